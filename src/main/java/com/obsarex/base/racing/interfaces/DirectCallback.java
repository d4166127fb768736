package com.obsarex.base.racing.interfaces;

import com.obsarex.jimsdk.model.BootInfo;

/**
 * Result of a direct connection; the BootInfo has no config info when the server gave none.
 */
public interface DirectCallback {
    void onSuccess(BootInfo info);
}
