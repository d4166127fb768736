package com.owen.im.utils;

import com.tencent.mmkv.MMKV;

/**
 * The shared default MMKV store of the SDK.
 */
public class MMKVUtil {
    public static MMKV getInstance() {
        return MMKV.defaultMMKV();
    }
}
