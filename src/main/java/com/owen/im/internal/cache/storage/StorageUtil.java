/*
 * Static helpers over the shared ExternalStorage instance. initStorage forwards to its init, and
 * the path helpers delegate to its lookups, so initStorage must come first. hasEnoughSpace
 * separately queries free space on the external storage volume.
 */
package com.owen.im.internal.cache.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

public class StorageUtil {

    public static String getTypePath(StorageType storageType) {
         return ExternalStorage.getInstance().getTypePath(storageType);
    }

    @SuppressWarnings("unused")
    public static String getOthersPath(String str, String str1) {
        // Resolves str inside the others folder through the same path as getFilePath.
        return getFilePath(str, StorageType.TYPE_OTHERS);
    }

    /**
     * Creates any missing parent folders of the resolved path but never the file itself. It
     * returns null when the resolved path is empty.
     */
    public static String getOrCreateFilePath(Context context, String filePath, StorageType storageType, boolean isDirectory) {
         String newFilePath = ExternalStorage.getInstance().getFilePath(filePath, storageType);

        if (TextUtils.isEmpty(newFilePath))
            return null;

        File genFile = new File(newFilePath);
         File parentFile = genFile.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }

        return newFilePath;
    }

    public static String getFilePath(String filePath, StorageType storageType) {
        // Passes a null context and isDirectory false.
        return getOrCreateFilePath(null, filePath, storageType, false);
    }


    public static void initStorage(Context context, String rootPath){
        ExternalStorage.getInstance().init(context, rootPath);
    }

    /**
     * Free space is the block size times the available block count. For example, 4096 × 5120 =
     * 20971520 bytes satisfies a request of 20971520.
     */
    public static boolean hasEnoughSpace(long miniMeasure) {
        String sdDir = Environment.getExternalStorageDirectory().getPath();
        StatFs sf = new StatFs(sdDir);
        long blockSize = sf.getBlockSizeLong();
        long blockCount = sf.getAvailableBlocksLong();
        long availCount = blockSize * blockCount;
        return availCount >= miniMeasure;
    }
}
