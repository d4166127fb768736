package com.owen.im.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Reads the boot info JSON the app keeps in its default preferences under "bootInfo".
 */
public class BootInfoSpUtil {
    private static final BootInfoSpUtil INSTANCE = new BootInfoSpUtil();

    public static BootInfoSpUtil getInstance() {
        return INSTANCE;
    }

    public String getBootInfoJson() {
        return SPUtils.getInstance().getString("bootInfo");
    }
}
