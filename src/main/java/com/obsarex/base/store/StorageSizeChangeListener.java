package com.obsarex.base.store;

/**
 * The free space dropped below the watch limit.
 */
public interface StorageSizeChangeListener {
    void onSizeChanged(long newSize);
}
