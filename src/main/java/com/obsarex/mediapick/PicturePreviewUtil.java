/*
 * Opens the picker library's full-screen previewer over pictures and videos: each model becomes a
 * LocalMedia, typed MP4 or JPEG by its video flag, and Glide loads them.
 */
package com.obsarex.mediapick;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full-screen preview of pictures and videos (the original when known, else the shown path).
 */
public class PicturePreviewUtil {

    public static void preview(Context context, PreviewModel model) {
        // A single model is previewed as a one-item list starting at index 0.
        preview(context, Collections.singletonList(model), 0);
    }

    public static void preview(Context context, List<PreviewModel> models, int index) {
        ArrayList<LocalMedia> medias = new ArrayList<>();
        for (PreviewModel model : models) {
            // The original is preferred when set; a null or empty origin falls back to the shown
            // path.
            String path = TextUtils.isEmpty(model.getOriginPath()) ? model.getPath() : model.getOriginPath();
            LocalMedia media = LocalMedia.generateLocalMedia(path, model.isVideo() ? PictureMimeType.ofMP4() : PictureMimeType.ofJPEG());
            medias.add(media);
        }
        // An empty model list opens nothing.
        if (medias.isEmpty()) {
            return;
        }
        // The start index is clamped into range: with three items, 5 becomes 2 and -1 becomes 0.
        PictureSelector.create(context)
                .openPreview()
                .setImageEngine(GlideEngine.getInstance())
                .startActivityPreview(Math.max(0, Math.min(index, medias.size() - 1)), false, medias);
    }
}
