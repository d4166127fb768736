/*
 * Voice recorder singleton whose ticks run on the main looper: startRecord prepares a
 * MediaRecorder and starts a 100 ms tick that reports volume and elapsed time. stopRecord or
 * cancelRecord end it through release, which stops the tick first. The recorder field doubles as
 * the recording flag, so each public method does nothing when it does not fit the state. A
 * recording ends as onError, onTooShort, onFinish or onCancel on the listener, when one is set.
 */
package com.obsarex.base.audio;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Records one voice message at a time into the cache dir (the microphone through the system's
 * recorder). stopRecord keeps it unless shorter than a second; cancelRecord drops it.
 */
public class RecordMp3Manager {
    public static final long MIN_DURATION_MS = 1000;
    private static final long TICK_MS = 100;
    private static final RecordMp3Manager INSTANCE = new RecordMp3Manager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecordStateListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public static RecordMp3Manager getInstance() {
        return INSTANCE;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // A second start while recording is ignored, so only one recording exists at a time.
        if (recorder != null) {
            return;
        }
        if (listener != null) {
            listener.onPrepare();
        }
        // The name carries the current time in ms, so each recording gets its own file.
        file = new File(Utils.getApp().getCacheDir(), "voice_" + System.currentTimeMillis() + ".mp3");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        // The clock starts only after start() succeeded, so the duration leaves out the setup.
        startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onStart();
        }
        handler.postDelayed(tick, TICK_MS);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            if (listener != null) {
                // getMaxAmplitude gives the peak since its last call, up to 32767, scaled here to
                // 0..100: e.g. 16384 * 100 / 32767 = 50.
                listener.onVolume(Math.min(100, recorder.getMaxAmplitude() * 100 / 32767));
                listener.onRecordTime(System.currentTimeMillis() - startTime);
            }
            // Reposts itself until release removes it.
            handler.postDelayed(this, TICK_MS);
        }
    };

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        // Measured before release, so the stopping time is not counted.
        long duration = System.currentTimeMillis() - startTime;
        boolean stopped = release();
        // With no listener the file stays in the cache dir whatever its length.
        if (listener == null) {
            return;
        }
        if (!stopped) {
            listener.onError();
        } else if (duration < MIN_DURATION_MS) {
            file.delete();
            listener.onTooShort();
        } else {
            listener.onFinish(file.getPath());
        }
    }

    public void cancelRecord() {
        if (recorder == null) {
            return;
        }
        // The stop result is ignored: a cancelled file is deleted either way.
        release();
        file.delete();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private boolean release() {
        // Stops the tick before the recorder goes away.
        handler.removeCallbacks(tick);
        boolean ok = true;
        try {
            recorder.stop();
        } catch (Exception e) {
            // A failing stop() makes this return false, which stopRecord reports as onError.
            ok = false;
        }
        recorder.release();
        // Null marks the manager idle again, so startRecord can run.
        recorder = null;
        return ok;
    }
}
