package com.owen.im.internal.cache.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers for file messages.
 */
public class FileUtil {

    /**
     * The last path segment.
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) return "";
        return new File(path).getName();
    }

    /**
     * The lower-case extension without the dot, or "" when the name has none.
     */
    public static String getFileType(String name) {
        if (TextUtils.isEmpty(name)) return "";
        int i = name.lastIndexOf('.');
        return i >= 0 && i < name.length() - 1 ? name.substring(i + 1).toLowerCase() : "";
    }

    public static String getExtension(String name) {
        return getFileType(name);
    }

    public static File getFile(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /**
     * A size for display, e.g. 1536 -> "1.500KB".
     */
    public static String formatFileSize(long size) {
        return ConvertUtils.byte2FitMemorySize(size);
    }

    /**
     * An image made ready to send: re-encoded as JPEG (quality 80) into the app's cache directory
     * when that makes it smaller; GIFs and anything that cannot be decoded are returned as given.
     */
    public static File compressImage(File file) {
        if (file == null || !file.isFile() || "gif".equals(getFileType(file.getName()))) return file;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) return file;
        File out = new File(Utils.getApp().getCacheDir(), "compress_" + file.getName() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            return file;
        } finally {
            bitmap.recycle();
        }
        return out.length() > 0 && out.length() < file.length() ? out : file;
    }
}
