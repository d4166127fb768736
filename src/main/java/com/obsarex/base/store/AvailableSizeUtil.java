package com.obsarex.base.store;

import android.content.Context;
import android.os.StatFs;

import com.blankj.utilcode.util.ThreadUtils;

/**
 * Free space of the app's storage, read off the main thread.
 */
public class AvailableSizeUtil {

    public interface Callback {
        void onResult(long availableSize);
    }

    public static long readAvailableSize(Context context) {
        StatFs statFs = new StatFs(context.getFilesDir().getPath());
        return statFs.getAvailableBytes();
    }

    /**
     * Hands the free bytes to the callback on the main thread.
     */
    public static void getAvailableSize(Context context, Callback callback) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Long>() {
            @Override
            public Long doInBackground() {
                return readAvailableSize(context);
            }

            @Override
            public void onSuccess(Long result) {
                callback.onResult(result);
            }
        });
    }
}
