package com.owen.im.internal.cache.file;

import android.text.TextUtils;

import java.io.File;

/**
 * File name helpers for file messages.
 */
public class FileUtil {

    /**
     * The last path segment.
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) return "";
        return new File(path).getName();
    }

    /**
     * The lower-case extension without the dot, or "" when the name has none.
     */
    public static String getFileType(String name) {
        if (TextUtils.isEmpty(name)) return "";
        int i = name.lastIndexOf('.');
        return i >= 0 && i < name.length() - 1 ? name.substring(i + 1).toLowerCase() : "";
    }

    public static String getExtension(String name) {
        return getFileType(name);
    }

    public static File getFile(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }
}
