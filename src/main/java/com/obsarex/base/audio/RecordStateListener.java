package com.obsarex.base.audio;

/**
 * Progress of a voice recording; called on the main thread.
 */
public interface RecordStateListener {
    void onPrepare();

    void onStart();

    /**
     * Time recorded so far, in milliseconds.
     */
    void onRecordTime(long timeInMills);

    /**
     * Loudness of the last interval (0-100).
     */
    void onVolume(int maxVolume);

    void onTooShort();

    void onError();

    void onCancel();

    void onFinish(String mp3FilePath);
}
