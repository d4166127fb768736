/*
 * Polls the free bytes of the app's storage on the main looper once a minute after a listener is
 * added. Whenever a reading is below LOW_SIZE and differs from the previous reading, every
 * listener is told. The watching flag, the last reading and the self-rescheduling check runnable
 * are shared state, and stopWatch resets all of them along with the listeners.
 */
package com.obsarex.base.store;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the free space once a minute while watching; listeners hear when it falls below
 * LOW_SIZE (each time it changes while low).
 */
public class DeviceStorageManager {
    /**
     * 200 MiB, which is 209,715,200 bytes.
     */
    public static final long LOW_SIZE = 200L * 1024 * 1024;
    private static final long INTERVAL_MS = 60_000;
    private static final DeviceStorageManager INSTANCE = new DeviceStorageManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<StorageSizeChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * -1 means there is no reading yet, so the first low reading is reported.
     */
    private long lastSize = -1;
    private boolean watching;

    public static DeviceStorageManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the listener and starts watching.
     */
    public void addSizeChangeListener(StorageSizeChangeListener listener) {
        listeners.addIfAbsent(listener);
        // Only the first listener starts the loop; later listeners join the loop already running.
        if (!watching) {
            watching = true;
            handler.post(check);
        }
    }

    /**
     * Stops watching and forgets the listeners.
     */
    public void stopWatch() {
        watching = false;
        handler.removeCallbacks(check);
        listeners.clear();
        lastSize = -1;
    }

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!watching) {
                return;
            }
            long size = AvailableSizeUtil.readAvailableSize(Utils.getApp());
            if (size < LOW_SIZE && size != lastSize) {
                for (StorageSizeChangeListener listener : listeners) {
                    listener.onSizeChanged(size);
                }
            }
            // Updated even when space is not low, so a later drop below the limit always differs
            // from this value and is reported.
            lastSize = size;
            handler.postDelayed(this, INTERVAL_MS);
        }
    };
}
