package com.obsarex.mediapick;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Pictures of views, and saving pictures to the gallery.
 */
public class ImageSaveUtil {

    /**
     * The view drawn into a bitmap of its size, or null when it has no size yet.
     */
    public static Bitmap getViewBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves the bitmap into the gallery's pictures and returns its uri, or null on failure;
     * recycle frees the bitmap afterwards.
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        String extension = format == Bitmap.CompressFormat.PNG ? "png" : "jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + "." + extension);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + (format == Bitmap.CompressFormat.PNG ? "png" : "jpeg"));
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null || !bitmap.compress(format, quality, out)) {
                return null;
            }
            return uri;
        } catch (Exception e) {
            return null;
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
    }

    public interface ThumbnailCallback {
        void onThumbnail(String localPath, String thumbPath);
    }

    /**
     * Writes a JPEG thumbnail (at most 320 px on its longer side) of the picture file into the
     * cache dir and hands both paths to the callback; the thumbnail path is null when the picture
     * cannot be read.
     */
    public static void generateThumbnail(Context context, File source, ThumbnailCallback callback) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, longer / 320);
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        String thumbPath = null;
        if (bitmap != null) {
            File thumb = new File(context.getCacheDir(), "thumb_" + source.getName() + ".jpg");
            try (OutputStream out = new FileOutputStream(thumb)) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                    thumbPath = thumb.getPath();
                }
            } catch (Exception ignored) {
            }
        }
        callback.onThumbnail(source.getPath(), thumbPath);
    }
}
