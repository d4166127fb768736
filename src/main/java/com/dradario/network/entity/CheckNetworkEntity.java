/*
 * Adds a region string to a check result. toString writes the base fields, then the region quoted
 * as it stands, so a null region prints as "null".
 */
package com.dradario.network.entity;

import com.dradario.network.util.JsonHelper;

public class CheckNetworkEntity extends CheckBaseEntity {
    // 区域
    private String region;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public String toString() {
        // 构建JSON字符串
        StringBuilder sb = new StringBuilder(512);
        sb.append("{\"@class\":\"CheckNetworkEntity\"");

        sb.append(",\"success\":").append(isSuccess());
        sb.append(",\"resultList\":").append(JsonHelper.toJsonArray(getResultList()));
        sb.append(",\"region\":\"").append(region).append("\"");

        sb.append("}");

        return sb.toString();
    }
}
