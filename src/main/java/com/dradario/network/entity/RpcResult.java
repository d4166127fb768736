/*
 * Holds a value string, an rpcUrl string and a costTimeMs long; all three are final, set once in
 * the constructor, and readable only through getters.
 */
package com.dradario.network.entity;

public class RpcResult {
    private final String value;
    private final String rpcUrl;
    private final long costTimeMs;

    public RpcResult(String value, String rpcUrl, long costTimeMs) {
        this.value = value;
        this.rpcUrl = rpcUrl;
        this.costTimeMs = costTimeMs;
    }

    public long getCostTimeMs() {
        return costTimeMs;
    }

    public String getRpcUrl() {
        return rpcUrl;
    }

    public String getValue() {
        return value;
    }


    @Override
    public String toString() {
        // For value "abc", rpcUrl "n1" and 42 this prints RpcResult{value='abc', rpcUrl='n1',
        // costTimeMs=42}; a null string prints as null inside the quotes.
        return "RpcResult{" +
                "value='" + value + '\'' +
                ", rpcUrl='" + rpcUrl + '\'' +
                ", costTimeMs=" + costTimeMs +
                '}';
    }
}
