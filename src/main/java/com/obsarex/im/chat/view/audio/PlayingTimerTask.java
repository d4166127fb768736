/*
 * Advances an AudioPlayingView by one tick per run, filling bars until all are filled, then stops
 * the view's timers.
 */
package com.obsarex.im.chat.view.audio;

import java.util.TimerTask;

/**
 * 计时器更新
 */
 class PlayingTimerTask extends TimerTask {

    /**
     * Must be set before the task runs, since run uses it without a null check.
     */
    public AudioPlayingView playingView;

    @Override
    public void run() {
        // The timer runs on its own thread; the view is updated on the main thread.
        playingView.post(() -> {
            playingView.elapsed++;
            playingView.progress = (int) (playingView.elapsed * playingView.pointStep);
            if (playingView.progress >= playingView.pointerNum) {
                playingView.progress = playingView.pointerNum;
            }
            // On the last tick every bar is filled even if elapsed times pointStep truncates to
            // one short.
            if (playingView.elapsed == playingView.voiceLength){
                playingView.progress = playingView.pointerNum;
            }
            if(playingView.progress == playingView.pointerNum){
                playingView.stopTimers();
            }
            playingView.invalidate();
        });
    }
}
