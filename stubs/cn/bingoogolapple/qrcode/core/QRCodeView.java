// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode), not served by any registry: the scanner view.
// While the camera runs and spotting is on, it decodes the camera's picture and reports the text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.Map;

public abstract class QRCodeView extends RelativeLayout {
    private static final long SPOT_INTERVAL_MS = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;
    private boolean flashlightOn;
    private boolean scanRectShown;
    protected BarcodeType barcodeType = BarcodeType.ALL;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The hint map is ignored in this stub; in BGAQRCode it supplies the decode hints for a custom
     * barcode type.
     */
    public void setType(BarcodeType barcodeType, Map<?, ?> hintMap) {
        this.barcodeType = barcodeType;
    }

    /**
     * Only sets a flag here, whereas BGAQRCode opens the device camera and calls
     * onScanQRCodeOpenCameraError on failure, which this stub never does.
     */
    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOn = false;
    }

    public void showScanRect() {
        scanRectShown = true;
    }

    public void startSpotAndShowRect() {
        if (!cameraOn) {
            startCamera();
        }
        showScanRect();
        spotting = true;
        handler.removeCallbacks(spot);
        handler.post(spot);
    }

    public void stopSpot() {
        spotting = false;
        handler.removeCallbacks(spot);
    }

    public void openFlashlight() {
        flashlightOn = true;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Decodes a picture; null when it holds no code. */
    protected abstract String processBitmapData(Bitmap bitmap);

    private final Runnable spot = new Runnable() {
        @Override
        public void run() {
            if (!spotting || !cameraOn) {
                return;
            }
            Bitmap picture = CameraStandIn.takePicture();
            String result = picture == null ? null : processBitmapData(picture);
            if (result != null) {
                spotting = false;
                if (delegate != null) {
                    delegate.onScanQRCodeSuccess(result);
                }
            } else {
                handler.postDelayed(this, SPOT_INTERVAL_MS);
            }
        }
    };
}
