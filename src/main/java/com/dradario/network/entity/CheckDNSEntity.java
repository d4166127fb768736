/*
 * Extends a check result with the navigation nodes produced by the DNS stage. toString repeats the
 * base success and resultList keys under its own @class tag and adds dnsResult as a JSON array.
 */
package com.dradario.network.entity;

import com.dradario.network.util.JsonHelper;

import java.util.List;

public class CheckDNSEntity extends CheckBaseEntity {
    private List<NavigationNodeEntity> dnsResult;

    public List<NavigationNodeEntity> getDnsResult() {
        return dnsResult;
    }

    public void setDnsResult(List<NavigationNodeEntity> dnsResult) {
        this.dnsResult = dnsResult;
    }

    @Override
    public String toString() {
        // 构建JSON字符串
        StringBuilder sb = new StringBuilder(512);
        sb.append("{\"@class\":\"CheckDNSEntity\"");

        sb.append(",\"success\":").append(isSuccess());
        sb.append(",\"resultList\":").append(JsonHelper.toJsonArray(getResultList()));
        sb.append(",\"dnsResult\":").append(JsonHelper.toJsonArray(dnsResult));

        sb.append("}");

        return sb.toString();
    }
}
