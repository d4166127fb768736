package com.obsarex.mediapick;

/**
 * A picture or video to preview: the path shown and the original's path.
 */
public class PreviewModel {
    private final String path;
    private final String originPath;
    private final boolean video;

    public PreviewModel(String path, String originPath) {
        this(path, originPath, false);
    }

    public PreviewModel(String path, String originPath, boolean video) {
        this.path = path;
        this.originPath = originPath;
        this.video = video;
    }

    public String getPath() {
        return path;
    }

    public String getOriginPath() {
        return originPath;
    }

    public boolean isVideo() {
        return video;
    }
}
