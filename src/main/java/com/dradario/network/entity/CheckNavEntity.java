/*
 * Extends a check result with the IM server list obtained from navigation. toString repeats the
 * base success and resultList keys, then renders navResult through JsonHelper.toJsonObject under
 * the CheckNavEntity tag.
 */
package com.dradario.network.entity;

import com.dradario.network.util.JsonHelper;

/**
 * 导航校验结果实体类
 */
public class CheckNavEntity extends CheckBaseEntity {
    // 导航结果
    private IMServerListEntity navResult;

    public IMServerListEntity getNavResult() {
        return navResult;
    }

    public void setNavResult(IMServerListEntity navResult) {
        this.navResult = navResult;
    }

    @Override
    public String toString() {
        // 构建JSON字符串
        StringBuilder sb = new StringBuilder(512);
        sb.append("{\"@class\":\"CheckNavEntity\"");

        sb.append(",\"success\":").append(isSuccess());
        sb.append(",\"resultList\":").append(JsonHelper.toJsonArray(getResultList()));
        sb.append(",\"navResult\":").append(JsonHelper.toJsonObject(navResult));

        sb.append("}");

        return sb.toString();
    }
}
