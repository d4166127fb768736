/*
 * Implements press-and-hold voice recording. A touch down asks for audio permission and, if the
 * finger is still down when permission is granted, starts the shared RecordMp3Manager recorder.
 * Releasing cancels the recording when the touch lies right of cancelX and stops it otherwise,
 * while moves report CANCEL_STATE or ALERT_STATE through the ChangeStateListener. The recorder
 * reports back through recordStateListener, which updates the time text, animates the volume icon
 * and stops at maxDuration. Each ending resets to FINISH_STATE before being passed on to the
 * AudioRecorderListener. The pressed, stopped and permissionGranted flags tie touches to recorder
 * callbacks so the release and the time limit don't both request a stop.
 */
package com.obsarex.im.chat.view.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.obsarex.base.audio.RecordMp3Manager;
import com.obsarex.base.audio.RecordStateListener;
import com.obsarex.jimsdk.permissions.PermissionsUtils;

import java.util.List;

/**
 * 录音机控制器
 */
public class AudioRecorderButton extends AppCompatButton {

    private static final String TAG = "AudioRecorderButton";

    /**
     * Values reported through ChangeStateListener; the button starts in ERROR_STATE until the
     * first update.
     */
    private static final int ERROR_STATE = 1;
    public static final int CANCEL_STATE = 4;
    private static final int ALERT_STATE = 3;
    private static final int MOVE_STATE = 2;
    private static final int FINISH_STATE = 5;

    public int state = ERROR_STATE;
    public AudioRecorderListener recordListener;

    public ChangeStateListener stateListener;

    public TextView timeView;
    /**
     * Limit in ms at which onRecordTime stops the recording: 60 000 plus 200, so 60 200 ms.
     */
    public long maxDuration = 60 * 1000 + 200;
    public VoicePlayingIcon voiceIcon;


    /**
     * True while the finger is down; the permission callback checks it so no recording starts
     * after an early release.
     */
    public boolean pressed = false;
    public boolean permissionGranted = false;
    /**
     * Set once a stop or cancel is requested for the current press; each touch down clears it.
     */
    public boolean stopped = false;
    public int cancelX;

    public void setAudioFinishRecorderListener(AudioRecorderListener listener) {
        recordListener = listener;
    }

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // recordStateListener is a field initializer, which runs before this constructor body, so
        // it is already non-null when registered here.
        RecordMp3Manager.getInstance().setRecordStateListener(recordStateListener);
        // In px; the release and the drag feedback both split at it.
        cancelX = 200;
    }

    public interface ChangeStateListener {
        void onStateChanged(int state);
    }

    public interface AudioRecorderListener {
        void onStop(boolean stopped);

        void onError();

        void onCancel();

        void onFinish(String mp3Path);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                stopped = false;
                // Permission is answered through a callback, so recording begins only inside
                // onGranted.
                PermissionsUtils.requestAudioPermission(new PermissionsUtils.PermissionsCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> grantedList) {
                        permissionGranted = true;
                        // The finger may already be lifted by the time permission arrives; then
                        // nothing starts.
                        if (pressed) {
                            updateState(MOVE_STATE);
                            RecordMp3Manager.getInstance().startRecord();
                        }
                    }

                    @Override
                    public void onDenied() {
                        permissionGranted = false;
                        // A denial ends the attempt through the listener's onCancel and
                        // FINISH_STATE.
                        cancelRecording();
                    }
                });
                // Returning true on down keeps this view receiving the move and up events that
                // follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                pressed = false;
                // Only ends a recording this press could have started; without permission, or
                // after the time limit already stopped it, the release does nothing.
                if (permissionGranted && !stopped) {
                    stopped = true;
                    // Release splits at cancelX, the same threshold the drag feedback below uses.
                    if (event.getX() > cancelX) {
                        RecordMp3Manager.getInstance().cancelRecord();
                    } else {
                        RecordMp3Manager.getInstance().stopRecord();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (permissionGranted && pressed) {
                    if (event.getX() > cancelX && event.getX() > 0) {
                        updateState(CANCEL_STATE);
                    } else {
                        updateState(ALERT_STATE);
                    }
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    public RecordStateListener recordStateListener = new RecordStateListener() {

        @Override
        public void onPrepare() {
        }

        @Override
        public void onRecordTime(long timeInMills) {
            LogUtils.dTag(TAG, "录制时间" + timeInMills);
            updateTimeText(timeInMills);
            // The stopped flag keeps a later release from asking the recorder to stop a second
            // time.
            if (timeInMills >= maxDuration && !stopped) {
                stopped = true;
                RecordMp3Manager.getInstance().stopRecord();
            }
        }

        @Override
        public void onStart() {
            LogUtils.dTag(TAG, "录制开始");
        }

        @Override
        public void onTooShort() {
            LogUtils.dTag(TAG, "录制时间太短");
            // recordListener.onStop gets true here and false from onCancel.
            stopRecording(true);
        }

        @Override
        public void onError() {
            LogUtils.dTag(TAG, "录制错误");
            handleError();
        }

        @Override
        public void onCancel() {
            LogUtils.dTag(TAG, "录制取消");
            stopRecording(false);
        }

        @Override
        public void onVolume(int maxVolume) {
            if (voiceIcon != null) {
                voiceIcon.animate(maxVolume);
            }
        }

        @Override
        public void onFinish(String mp3FilePath) {
            LogUtils.dTag(TAG, "录制完成路径：" + mp3FilePath);
            // State is reset before the path is handed on, matching the other endings.
            resetState();
            if (recordListener != null) {
                recordListener.onFinish(mp3FilePath);
            }
        }

    };

    public void setChangeStateListener(ChangeStateListener listener){
        stateListener = listener;
    }

    /**
     * Stores the state before notifying, so a listener reading the field sees the new value.
     */
    public final void updateState(int state){
        this.state = state;
        if (stateListener != null)
            stateListener.onStateChanged(state);
    }

    public void setVoiceImage(VoicePlayingIcon voiceImage){
        this.voiceIcon = voiceImage;
    }

    public void setVoiceLength(TextView timeView){
        this.timeView = timeView;
    }

    public final void updateTimeText(long timeInMills) {
        if (timeView != null) {
            // Minutes and seconds from ms; for example, 75 300 ms gives "01:15", shown as "•
            // 01:15".
            String text = String.format("%02d:%02d", timeInMills / 60000, timeInMills / 1000 % 60);
            timeView.setText("• " + text);
        }
    }

    /**
     * Like cancelRecording and handleError, it resets to FINISH_STATE before notifying the
     * listener.
     */
    public final void stopRecording(boolean b) {
        resetState();
        if (recordListener != null) {
            recordListener.onStop(b);
        }
    }

    public final void cancelRecording(){
        resetState();
        if (recordListener != null) {
            recordListener.onCancel();
        }
    }

    public final void handleError(){
        resetState();
        if (recordListener != null) {
            recordListener.onError();
        }
    }

    /**
     * Leaves stopped and permissionGranted untouched; the next touch down clears stopped, while
     * permissionGranted is only changed by the permission callback.
     */
    public final void resetState(){
        pressed = false;
        updateState(FINISH_STATE);
    }

}
