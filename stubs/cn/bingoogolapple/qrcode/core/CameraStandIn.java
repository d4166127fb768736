// Stand-in for the camera behind BGAQRCode's scanner view (a device): it hands the scanner the
// picture last put in front of it.
package cn.bingoogolapple.qrcode.core;

import android.graphics.Bitmap;

public final class CameraStandIn {
    private static Bitmap picture;

    private CameraStandIn() {
    }

    /** Puts a picture in front of the camera; null takes it away. */
    public static void setPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    static Bitmap takePicture() {
        return picture;
    }
}
