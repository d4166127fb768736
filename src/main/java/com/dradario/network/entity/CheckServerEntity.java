/*
 * Server-stage check result with no fields of its own; toString matches the base output except for
 * its CheckServerEntity @class tag.
 */
package com.dradario.network.entity;

import com.dradario.network.util.JsonHelper;

/**
 * 服务器连接结果实体类
 */
public class CheckServerEntity extends CheckBaseEntity {
    @Override
    public String toString() {
        // 构建JSON字符串
        StringBuilder sb = new StringBuilder(512);
        sb.append("{\"@class\":\"CheckServerEntity\"");

        sb.append(",\"success\":").append(isSuccess());
        sb.append(",\"resultList\":").append(JsonHelper.toJsonArray(getResultList()));

        sb.append("}");

        return sb.toString();
    }
}
