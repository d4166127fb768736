/*
 * Measures and empties two cache folders off the main thread, then reports a formatted size string
 * or a completion signal through the listener given by the caller.
 */
package com.obsarex.im.mine.util;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

/**
 * The app's cache: the internal and external cache folders. Size and clearing run on an IO thread
 * and report on the main thread.
 */
public class CacheUtils {

    public interface CalculationListener {
        void onCalculated(String size);
    }

    public interface ClearCacheListener {
        void onCleared();
    }

    private static File[] cacheDirs(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, so both loops
        // skip null entries.
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    public static void calculateSize(Context context, CalculationListener listener) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() {
                long size = 0;
                for (File dir : cacheDirs(context)) {
                    if (dir != null && dir.exists()) {
                        // getLength walks the folder recursively and adds up file sizes.
                        size += FileUtils.getLength(dir);
                    }
                }
                // byte2FitMemorySize picks a unit that fits the total and keeps two decimals. When
                // neither folder exists, size stays 0 and a zero size is still formatted and
                // reported.
                return ConvertUtils.byte2FitMemorySize(size, 2);
            }

            @Override
            public void onSuccess(String result) {
                listener.onCalculated(result);
            }
        });
    }

    public static void clearAll(Context context, ClearCacheListener listener) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                for (File dir : cacheDirs(context)) {
                    if (dir != null && dir.exists()) {
                        // Removes the folder's contents but keeps the folder itself, so the cache
                        // directories stay usable afterwards.
                        FileUtils.deleteAllInDir(dir);
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                // Runs only after both folders are processed. listener must be non-null, since it
                // is called without a check.
                listener.onCleared();
            }
        });
    }
}
