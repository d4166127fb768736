/*
 * Classifies the device maker by comparing lowercased Build.BRAND and Build.MANUFACTURER against
 * fixed names. Every check reads those fields fresh and keeps no state.
 */
package com.obsarex.im.mine.util;

import android.os.Build;

import java.util.Locale;

/**
 * Tells the phone maker from Build.BRAND / Build.MANUFACTURER, for the background-keeping guide.
 */
public class BrandUtils {

    public static String getCompany() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    /**
     * A name matches only by exact equality with either field after lowercasing with Locale.ROOT,
     * so "HUAWEI" matches "huawei" but "huawei-x" does not. A null field counts as "".
     */
    private static boolean is(String... names) {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        String company = getCompany();
        for (String name : names) {
            if (brand.equals(name) || company.equals(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return is("huawei");
    }

    public static boolean isHonor() {
        return is("honor");
    }

    public static boolean isOppo() {
        return is("oppo", "realme");
    }

    public static boolean isOnePlus() {
        return is("oneplus");
    }

    public static boolean isVivo() {
        return is("vivo", "iqoo");
    }

    public static boolean isXiaomi() {
        // Example: brand "Redmi" with manufacturer "Xiaomi". is("xiaomi") is true through the
        // manufacturer, but isRedmi is also true, so this returns false.
        return is("xiaomi") && !isRedmi();
    }

    public static boolean isRedmi() {
        // Checks the brand alone; the manufacturer never makes this true.
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        return brand.equals("redmi");
    }

    public static boolean isSmartisan() {
        return is("smartisan");
    }

    public static boolean isSamsung() {
        return is("samsung");
    }
}
