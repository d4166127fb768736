package com.obsarex.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

/**
 * Picture helpers.
 */
public class BitmapUtils {

    /**
     * The text of the QR code in the picture file, or null when there is none.
     */
    public static String decodeQrCode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : QRCodeDecoder.syncDecodeQRCode(bitmap);
    }
}
