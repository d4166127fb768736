/*
 * Pairs a contract address with a list of RPC node strings; both are set by the constructor and
 * can be replaced afterward through the setters.
 */
package com.dradario.network.entity;

import java.util.List;

public class RpcConfig {

    private String contractAddress;

    private List<String> rpcNodes;

    /**
     * The constructor and setRpcNodes keep the given list reference, so later edits to that list
     * by the caller show here.
     */
    public RpcConfig(String contractAddress, List<String> rpcNodes) {
        this.contractAddress = contractAddress;
        this.rpcNodes = rpcNodes;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public List<String> getRpcNodes() {
        return rpcNodes;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public void setRpcNodes(List<String> rpcNodes) {
        this.rpcNodes = rpcNodes;
    }
}
