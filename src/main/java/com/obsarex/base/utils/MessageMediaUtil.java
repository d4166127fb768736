package com.obsarex.base.utils;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * Whether picked media goes out as a plain file instead of an image or video message.
 */
public class MessageMediaUtil {
    public static final long MAX_IMAGE_SIZE = 10L * 1024 * 1024;
    public static final long MAX_VIDEO_SIZE = 100L * 1024 * 1024;

    /**
     * Images above 10 MB and GIFs picked as originals go as files.
     */
    public static boolean isImageSendAsFile(LocalMedia media, long size) {
        return size > MAX_IMAGE_SIZE || (media.isOriginal() && media.getMimeType() != null && media.getMimeType().contains("gif"));
    }

    /**
     * Videos above 100 MB go as files.
     */
    public static boolean isVideoSendAsFile(long size) {
        return size > MAX_VIDEO_SIZE;
    }
}
