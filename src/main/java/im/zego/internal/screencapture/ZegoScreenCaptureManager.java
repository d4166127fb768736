/*
 * Drives Android screen and audio capture for native code through one static instance.
 * startScreenCapture stores the config and launches a no-title helper activity that asks the user
 * for projection consent. On approval it binds a foreground service, and the MediaProjection is
 * created and handed to the video and audio capturers only once that service is connected.
 * Failures and state changes go to native code through OnScreenCaptureExceptionOccurredNative with
 * the handle stored by setThis. The factory setters pick the publish channel used when capturers
 * are built, and stopCapture or destroyScreenCapture tear the session down.
 */
package im.zego.internal.screencapture;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Window;

import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoavkit2.screencapture.ZegoScreenCaptureFactory;

@TargetApi(21)
public class ZegoScreenCaptureManager {

    /**
     * Every static entry point and the nested activity act on this one instance, so a second start
     * while a projection is held is rejected rather than run in parallel.
     */
    private static final ZegoScreenCaptureManager instance = new ZegoScreenCaptureManager();
    /**
     * Native handle passed back on every callback; it is static, so setThis on any instance
     * changes it for all.
     */
    private static long mThis = 0;

    private Context context;

    private ZegoScreenCapture screenCapture;
    private ZegoAudioCapture audioCapture;
    private ZegoScreenCaptureFactory factory;

    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;
    private Intent mediaProjectionIntent;
    private int mediaProjectionResultCode;

    private boolean captureVideo;
    private boolean captureAudio;
    private boolean sourceAudio;
    private int sampleRate;
    private int channels;
    /**
     * Volatile so that a rectangle written by a config update is seen by whichever thread reads it
     * next.
     */
    private volatile Rect cropRect;
    /**
     * Stays -1 until a factory setter assigns a channel, and capturers built before that receive
     * -1.
     */
    private int publishChannel = -1;
    private ServiceConnection connection;

    public ZegoScreenCaptureManager() {

    }

    public static void startScreenCapture(Context context, ZegoScreenCaptureInnerConfig captureConfig) {
        // A live projection means a session is already running, so code 6 is reported and that
        // session is left untouched.
        if (instance.mediaProjection != null) {
            OnScreenCaptureExceptionOccurredNative(mThis, 6);
            return;
        }
        // The application context outlives the caller's activity, which matters because it is
        // later used to start an activity and bind a service.
        instance.context = context.getApplicationContext();
        instance.captureVideo = captureConfig.captureVideo;
        instance.captureAudio = captureConfig.captureAudio;
        instance.sampleRate = captureConfig.sampleRate;
        instance.channels = captureConfig.channel;
        instance.cropRect = captureConfig.cropRect;

        // captureConfig.cropRect must be non-null, because its fields are read here.
        String strCaptureConfig = String.format("captureVideo:%b, captureAudio:%b, sampleRate:%d, channel:%d, left:%d, top:%d, right:%d, bottom:%d",
                captureConfig.captureVideo,
                captureConfig.captureAudio,
                captureConfig.sampleRate,
                captureConfig.channel,
                captureConfig.cropRect.left,
                captureConfig.cropRect.top,
                captureConfig.cropRect.right,
                captureConfig.cropRect.bottom
        );

        instance.startCapture();
    }

    private void startCapture() {
        // Cached lazily; the assistant activity reads it to build the consent intent, so it must
        // be set before that activity starts.
        if (projectionManager == null) {
            projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }

        Intent intent = new Intent(context, ZegoScreenCaptureAssistantActivity.class);
        // Needed because the application context has no task of its own for the activity to launch
        // into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void saveMediaProjectionIntent(int resultCode, Intent data) {
        mediaProjectionIntent = data;
        mediaProjectionResultCode = resultCode;
    }

    private void bindForegroundService(int resultCode, Intent data) {
        // The consent result is stored first because getMediaProjection reads it later, after the
        // asynchronous service connect.
        saveMediaProjectionIntent(resultCode, data);

        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                ZegoScreenCaptureService.ZegoScreenCaptureLocalBinder lb = (ZegoScreenCaptureService.ZegoScreenCaptureLocalBinder)iBinder;
                // The service records a SecurityException from startForeground; in that case no
                // projection is created and code 4 is reported.
                if (lb.getService().occurSecurityException()) {
                    OnScreenCaptureExceptionOccurredNative(mThis, 4);
                }
                else {
                    // first start MediaProjection when service is connected.
                    instance.getMediaProjection();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Losing the service releases the projection here but leaves the capturers in
                // place until stopCapture runs.
                if (mediaProjection != null) {
                    mediaProjection.stop();
                    mediaProjection = null;
                }
                OnScreenCaptureExceptionOccurredNative(mThis, 7);
            }
        };
        Intent myServiceIntent = new Intent(context, ZegoScreenCaptureService.class);
        context.bindService(myServiceIntent , connection , Context.BIND_AUTO_CREATE);
    }

    private void getMediaProjection() {
        // projectionManager is non-null here because startCapture ran before consent was asked
        // for.
        MediaProjection projection = projectionManager.getMediaProjection(mediaProjectionResultCode, mediaProjectionIntent);
        // When the projection ends from outside, the whole session is torn down.
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                instance.stopCapture();
            }
        }, null);
        setMediaProjection(projection);
    }

    private void setMediaProjection(MediaProjection projection) {
        mediaProjection = projection;

        // Capturers are built once per session and reused; stopCapture nulls them, so the next
        // projection gets new ones bound to it.
        if (screenCapture == null) {
            screenCapture = new ZegoScreenCapture(context, factory, mediaProjection, publishChannel);
            screenCapture.setThis(mThis);
        }

        if (audioCapture == null) {
            audioCapture = new ZegoAudioCapture(context, channels, sampleRate, mediaProjection, publishChannel);
            audioCapture.setThis(mThis);
        }

        // Audio is configured only on API 29 and up; below that code 2 is reported and video still
        // proceeds.
        if (Build.VERSION.SDK_INT >= 29) {
            // Audio runs only when both flags are set: for example, captureAudio true with
            // sourceAudio false passes false.
            audioCapture.updateAudioConfig(captureAudio && sourceAudio, sampleRate, channels);
        }
        else {
            OnScreenCaptureExceptionOccurredNative(mThis, 2);
        }
        screenCapture.updateVideoConfig(captureVideo);
        screenCapture.updateVideoCropRect(cropRect);
    }

    public static void updateScreenCaptureConfig(ZegoScreenCaptureInnerConfig captureConfig) {
        instance.captureVideo = captureConfig.captureVideo;
        instance.captureAudio = captureConfig.captureAudio;
        instance.sampleRate = captureConfig.sampleRate;
        instance.channels = captureConfig.channel;
        instance.cropRect = captureConfig.cropRect;
        instance.updateMediaConfig();
    }

    private void updateMediaConfig() {
        // With no capturers there is no session yet, so code 5 is reported.
        if (audioCapture == null && screenCapture == null) {
            OnScreenCaptureExceptionOccurredNative(mThis, 5);
            return;
        }
        // On API 34 and up, turning video on while the screen capturer is idle tears down and
        // restarts the whole flow, asking for consent again instead of reusing the projection.
        if (Build.VERSION.SDK_INT >= 34 && !screenCapture.IsCapturing() && captureVideo == true) {
            stopCapture();
            startCapture();
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            audioCapture.updateAudioConfig(captureAudio && sourceAudio, sampleRate, channels);
        }
        else {
            OnScreenCaptureExceptionOccurredNative(mThis, 2);
        }
        screenCapture.updateVideoConfig(captureVideo);
        screenCapture.updateVideoCropRect(cropRect);
    }

    public static void stopScreenCapture() {
        instance.stopCapture();
    }

    /**
     * Synchronized because it runs both from API calls and from the projection's onStop callback.
     * Each step is null-guarded and nulls its field, so a repeated call does nothing; capturers
     * stop before the projection they read from.
     */
    private synchronized void stopCapture() {
        if (connection != null) {
            // Unbinding throws if the service is not bound; the error is swallowed so the rest of
            // the teardown still runs.
            try {
                context.unbindService(connection);
            }catch(Exception e) {

            }
            connection = null;
        }
        if (screenCapture != null) {
            screenCapture.stopCapture();
            screenCapture = null;
        }
        if (audioCapture != null) {
            audioCapture.stopCapture();
            audioCapture = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    public void setThis(long thisof) {
        mThis = thisof;
    }

    public static native void OnScreenCaptureExceptionOccurredNative(long thisof, int exception);

    /**
     * While a projection is live, switching channels is refused with code 6. Otherwise the factory
     * is removed from the old channel, created once and registered on the new one; for example,
     * moving from channel 0 to 1 clears channel 0 and then registers on 1.
     */
    public static void setVideoCaptureFactory(Context context, int publishChannel) {
        if (context == null) {
            return;
        }

        if (instance.mediaProjection != null) {
            if (instance.publishChannel != publishChannel) {
                OnScreenCaptureExceptionOccurredNative(mThis, 6);
                return;
            }
        }

        if (instance.publishChannel != publishChannel) {
            if (instance.factory != null) {
                ZegoExternalVideoCapture.setVideoCaptureFactory(null, instance.publishChannel);
            }
        }
        if (instance.factory == null) {
            instance.factory = new ZegoScreenCaptureFactory(context);
        }
        ZegoExternalVideoCapture.setVideoCaptureFactory(instance.factory, publishChannel);
        instance.context = context;
        instance.publishChannel = publishChannel;
        // Settings are reapplied only when a session already has capturers.
        if (instance.screenCapture != null) { 
            instance.updateMediaConfig();
        }
    }

    /**
     * Creates no factory; it only records the channel and whether audio is enabled, which
     * setMediaProjection and updateMediaConfig read.
     */
    public static void setAudioCaptureFactory(Context context, int publishChannel, boolean sourceAudio) {
        if (context == null) {
            return;
        }

        if (instance.mediaProjection != null) {
            if (instance.publishChannel != publishChannel) {
                OnScreenCaptureExceptionOccurredNative(mThis, 6);
                return;
            }
        }
        instance.context = context;
        instance.publishChannel = publishChannel;
        instance.sourceAudio = sourceAudio;
        if (instance.audioCapture != null)  {
            instance.updateMediaConfig();
        }
    }

    public static void destroyScreenCapture() {
        // Clears the factory from the current channel before releasing it, and resets sourceAudio
        // so a later session starts with audio off until it is enabled again.
        ZegoExternalVideoCapture.setVideoCaptureFactory(null, instance.publishChannel);
        if (instance.factory != null) {
            instance.factory.release();
            instance.factory = null;
        }
        instance.sourceAudio = false;
        instance.stopCapture();
    }

    /**
     * Exists because startActivityForResult needs an activity; it finishes itself as soon as the
     * consent result arrives.
     */
    public static class ZegoScreenCaptureAssistantActivity extends Activity {

        private final int REQUEST_CODE = 1001;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Relies on startCapture having set projectionManager before it launched this
            // activity.
            startActivityForResult(instance.projectionManager.createScreenCaptureIntent(), REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Approval binds the service and reports code 0, while a declined or unrelated result
            // reports code 4; in both cases no projection exists yet.
            if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
                instance.bindForegroundService(resultCode, data);
                OnScreenCaptureExceptionOccurredNative(mThis, 0);

            } else {
                OnScreenCaptureExceptionOccurredNative(mThis, 4);
            }
            finish();
        }
    }
}
