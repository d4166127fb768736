/*
 * Reads an audio file's duration through MediaMetadataRetriever and returns whole seconds, as a
 * long or an int.
 */
package com.owen.im.internal.tool;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;

import java.io.IOException;

public class MediaUtils {
    /**
     * @param recordPath .aac文件路径
     * @return 录制长度
     */

    public static long getDurationSeconds(String recordPath) {

        // An empty path or a missing file gives 0 without opening a retriever.
        if (TextUtils.isEmpty(recordPath)) {
            return 0;
        }

        if (!FileUtils.isFileExists(recordPath)) {
            return 0;
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        long d;
        try {
            mmr.setDataSource(recordPath);
            // The duration metadata is a millisecond string. A null or non-numeric value, or a
            // path the retriever rejects, throws a RuntimeException and gives 0.
            d = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            d = 0;
        } finally {
            try {
                // Released in finally so the retriever is freed on both paths.
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Integer division truncates: 2,999 ms gives 2.
        return d / 1000;
    }

    public static int getDurationSecondsAsInt(String recordPath) {
        if (TextUtils.isEmpty(recordPath)) {
            return 0;
        }

        if (!FileUtils.isFileExists(recordPath)) {
            return 0;
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        int d;
        try {
            mmr.setDataSource(recordPath);
            d = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            d = 0;
        } finally {
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return d / 1000;
    }
}
