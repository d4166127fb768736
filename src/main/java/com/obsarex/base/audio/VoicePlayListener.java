package com.obsarex.base.audio;

/**
 * Playback of a voice message, by the id it was started with; called on the main thread.
 */
public interface VoicePlayListener {
    void onStart(String id);

    /**
     * Percent played.
     */
    void onProgress(String id, int progress);

    void onComplete(String id);
}
