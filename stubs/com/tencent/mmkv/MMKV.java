// Stand-in for MMKV (com.tencent:mmkv): its native library loads only on Android. Keeps the values in memory per store id.
package com.tencent.mmkv;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {
    private static final Map<String, MMKV> STORES = new ConcurrentHashMap<>();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    /**
     * No check here, while MMKV throws IllegalStateException when initialize was not called first.
     */
    public static MMKV mmkvWithID(String mmapID) {
        return STORES.computeIfAbsent(mmapID, id -> new MMKV());
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    public String getString(String key, String defValue) {
        String value = values.get(key);
        return value != null ? value : defValue;
    }

    public MMKV putString(String key, String value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
        return this;
    }

    public MMKV remove(String key) {
        values.remove(key);
        return this;
    }

    public boolean commit() {
        return true;
    }

    public void clearAll() {
        values.clear();
    }

    public void clearMemoryCache() {
    }
}
