package com.obsarex.base.utils;

import com.google.gson.Gson;

/**
 * The app's one Gson instance.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
