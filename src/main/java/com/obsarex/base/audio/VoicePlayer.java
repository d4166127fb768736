/*
 * Plays voice messages through one shared MediaPlayer, with currentId and listener recording whose
 * playback it is. play() first tears down any current playback through stop(), then builds and
 * starts a new player synchronously. It then posts the progress runnable on the main-thread
 * handler every TICK_MS until stop() or onDestroy() removes it. stop() is the one path that
 * reports onComplete: from a toggle, a new play, natural completion, a failed start, or release()
 * with the matching id.
 */
package com.obsarex.base.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one voice message at a time. Playing the one already playing with toggle stops it;
 * starting another stops the current one first (which is reported complete).
 */
public class VoicePlayer {
    private static final long TICK_MS = 200;
    private static final VoicePlayer INSTANCE = new VoicePlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String currentId;
    private VoicePlayListener listener;

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    public void play(VoicePlayListener listener, String id, String path, Context context, boolean toggle) {
        // A paused message is not playing, so toggling its id restarts it from the beginning
        // instead of resuming.
        if (toggle && id.equals(currentId) && isPlaying()) {
            stop();
            return;
        }
        stop();
        this.listener = listener;
        this.currentId = id;
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            // Natural completion goes through stop(), so the listener hears onComplete and the
            // ticks end.
            player.setOnCompletionListener(mp -> stop());
            player.prepare();
            player.start();
        } catch (Exception e) {
            // A source that fails to open or prepare still reports onComplete for this id, without
            // an onStart before it.
            stop();
            return;
        }
        listener.onStart(id);
        handler.postDelayed(progress, TICK_MS);
    }

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player == null || listener == null) {
                return;
            }
            int duration = player.getDuration();
            // Integer percent: position 1500 ms of 6000 ms gives 1500*100/6000 = 25; an unknown
            // duration of 0 or less reports 0.
            listener.onProgress(currentId, duration > 0 ? player.getCurrentPosition() * 100 / duration : 0);
            handler.postDelayed(this, TICK_MS);
        }
    };

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    /**
     * Stops playback and reports the current message complete.
     */
    public void stop() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        // The fields are cleared before the callback, so a listener that calls play() from
        // onComplete starts from a clean state that this stop will not undo.
        VoicePlayListener done = listener;
        String id = currentId;
        listener = null;
        currentId = null;
        if (done != null) {
            done.onComplete(id);
        }
    }

    /**
     * Stops playback when it is of the given message.
     */
    public void release(String id) {
        if (id != null && id.equals(currentId)) {
            stop();
        }
    }

    /**
     * Same teardown as stop(), but the listener is dropped without being told.
     */
    public void onDestroy() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
        listener = null;
        currentId = null;
    }
}
