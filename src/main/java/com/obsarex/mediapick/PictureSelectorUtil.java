/*
 * Wraps the picker library's gallery screens and turns what the user picked into files the rest of
 * the code can read. The three selectors differ only in media kind, count and size filter, and
 * each uses the shared Glide engine with the camera entry hidden. getFile resolves a pick to a
 * readable file, and the video helpers write JPEG stills into the cache dir through writeJpeg.
 */
package com.obsarex.mediapick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picking pictures and videos from the gallery, and files and thumbnails for what was picked.
 */
public class PictureSelectorUtil {

    /**
     * One picture.
     */
    public static void selectImage(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        // SINGLE mode lets the user pick only one picture.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.getInstance())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDisplayCamera(false)
                .forResult(listener);
    }

    /**
     * Up to nine pictures.
     */
    public static void selectPictures(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.getInstance())
                .setMaxSelectNum(9)
                .isDisplayCamera(false)
                .forResult(listener);
    }

    /**
     * Up to nine pictures or videos of at most maxSizeMb megabytes each.
     */
    public static void openImageVideoSelector(Activity activity, long maxSizeMb, OnResultCallbackListener<LocalMedia> listener) {
        // The size filter is passed as maxSizeMb times 1024, so a limit of 5 becomes 5120.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.getInstance())
                .setMaxSelectNum(9)
                .setFilterMaxFileSize(maxSizeMb * 1024)
                .isDisplayCamera(false)
                .forResult(listener);
    }

    /**
     * A file of the picked media (the compressed one when there is one); content uris are copied
     * into the cache dir. Null when it cannot be read.
     */
    public static File getFile(Context context, LocalMedia media) {
        // A compressed copy wins over the real path; either is used only if it names an existing
        // file.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath() : media.getRealPath();
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return new File(path);
        }
        String available = media.getAvailablePath();
        if (TextUtils.isEmpty(available)) {
            return null;
        }
        // A plain path gives its File, or null when nothing is there.
        if (!available.startsWith("content://")) {
            File file = new File(available);
            return file.exists() ? file : null;
        }
        // Content uris cannot be opened as files, so the stream is copied into the cache dir under
        // the media's file name, or the current time in milliseconds when it has none; an earlier
        // copy with the same name is overwritten.
        File target = new File(context.getCacheDir(), media.getFileName() == null ? String.valueOf(System.currentTimeMillis()) : media.getFileName());
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(available));
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return target;
        } catch (Exception e) {
            // Any failure while opening or copying gives null.
            return null;
        }
    }

    /**
     * A JPEG of the video's first frame in the cache dir, or null.
     */
    public static File createVideoCover(Context context, File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getPath());
            // Time 0 asks for the frame at the start of the video; no frame gives null.
            Bitmap frame = retriever.getFrameAtTime(0);
            return frame == null ? null : writeJpeg(context, frame, video.getName() + "_cover.jpg", 90);
        } catch (Exception e) {
            return null;
        } finally {
            // Release runs on every path, and its own failure is swallowed so it cannot replace
            // the result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A small JPEG thumbnail of a video file, at the given quality, in the cache dir, or null.
     */
    public static File getThumbnailFile(Context context, File video, int quality) {
        // MINI_KIND asks the platform for its small thumbnail size; null when the video cannot be
        // decoded.
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(video.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
        return thumb == null ? null : writeJpeg(context, thumb, video.getName() + "_thumb.jpg", quality);
    }

    private static File writeJpeg(Context context, Bitmap bitmap, String name, int quality) {
        // The name comes from the video's name, so a later call for the same video writes over the
        // same cache file.
        File file = new File(context.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
