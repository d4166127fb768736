/*
 * Collects, in order, every substring matched by Android's Patterns.WEB_URL, which also matches
 * bare domains without a scheme; null text gives an empty list.
 */
package com.obsarex.jimsdk.utils;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 取出文本中的网址，按出现顺序
     */
    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        if (text == null) {
            return urls;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }
}
