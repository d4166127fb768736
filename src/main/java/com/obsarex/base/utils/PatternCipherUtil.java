/*
 * Keeps each user's pattern lock in SPUtils preferences under three keys, each a fixed prefix plus
 * the MD5 of the user id. A pattern is a list of point indices saved as one comma-joined string
 * and parsed back on read. An absent or empty value means no pattern, which is also what the
 * lock-enabled check reports. The wrong-draw count reads as 0 when nothing is stored.
 */
package com.obsarex.base.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.obsarex.jimsdk.utils.MD5Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-user pattern lock storage: the pattern's point indices, the count of wrong draws, and the
 * password-verification record. Keys are built from the user id's MD5.
 */
public class PatternCipherUtil {
    private static final String INDEX = "pattern_index_";
    private static final String ERROR_COUNT = "pattern_error_count_";
    private static final String PASSWORD = "pattern_password_";

    private static String key(String prefix, String userUid) {
        // A null id is hashed as the empty string, so every null-id call shares one set of keys.
        return prefix + MD5Util.md5(userUid == null ? "" : userUid);
    }

    /**
     * The saved pattern, or null when none is saved.
     */
    public static List<Integer> getPattern(String userUid) {
        String stored = SPUtils.getInstance().getString(key(INDEX, userUid), "");
        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        List<Integer> pattern = new ArrayList<>();
        // E.g. the list [0, 4, 8] is saved as "0,4,8" and parsed back to the same list in draw
        // order.
        for (String index : stored.split(",")) {
            pattern.add(Integer.parseInt(index));
        }
        return pattern;
    }

    public static void savePattern(String userUid, List<Integer> pattern) {
        // The true flag makes SPUtils commit the write at once instead of applying it later.
        SPUtils.getInstance().put(key(INDEX, userUid), TextUtils.join(",", pattern), true);
    }

    public static boolean hasPattern(String userUid) {
        return getPattern(userUid) != null;
    }

    public static boolean isPatternLockEnable(String userUid) {
        return hasPattern(userUid);
    }

    public static void clearIndex(String userUid) {
        SPUtils.getInstance().remove(key(INDEX, userUid), true);
    }

    public static int getErrorCount(String userUid) {
        return SPUtils.getInstance().getInt(key(ERROR_COUNT, userUid), 0);
    }

    public static void increaseErrorCount(String userUid) {
        // Reads then writes: a stored 2 becomes 3, and with nothing stored the first call writes
        // 1.
        SPUtils.getInstance().put(key(ERROR_COUNT, userUid), getErrorCount(userUid) + 1, true);
    }

    public static void clearErrorCount(String userUid) {
        SPUtils.getInstance().remove(key(ERROR_COUNT, userUid), true);
    }

    public static void clearPassword(String userUid) {
        SPUtils.getInstance().remove(key(PASSWORD, userUid), true);
    }
}
