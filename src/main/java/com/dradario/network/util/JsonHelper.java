/*
 * Builds JSON text by hand for entity toString methods. Objects contribute their own toString,
 * Strings are quoted, and null becomes the literal null.
 */
package com.dradario.network.util;

import java.util.List;

/**
 * 实体 toString 拼接 JSON 的辅助方法：对象用其 toString，字符串加引号，null 写作 null
 */
public class JsonHelper {

    public static String toJsonObject(Object object) {
        return object == null ? "null" : object.toString();
    }

    public static String toJsonArray(List<?> list) {
        if (list == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            Object item = list.get(i);
            // Strings are wrapped in quotes as they are, with no escaping. Other items rely on
            // their own toString, so ["a", 1, null] becomes ["a",1,null].
            sb.append(item instanceof String ? "\"" + item + "\"" : toJsonObject(item));
        }
        return sb.append("]").toString();
    }

    public static String toJsonStringArray(List<String> list) {
        // Only narrows the parameter type. Output is the same as toJsonArray.
        return toJsonArray(list);
    }
}
