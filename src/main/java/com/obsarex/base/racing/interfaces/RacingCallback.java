package com.obsarex.base.racing.interfaces;

import com.obsarex.base.racing.models.BootErrorInfo;
import com.obsarex.jimsdk.model.BootInfo;
import com.drasano.code.ErrorCodeBuilder;

import java.util.List;

/**
 * Result of enterprise racing: a BootInfo on success, or error code info (non-null) on failure.
 */
public interface RacingCallback {
    void onResult(BootInfo info, List<BootErrorInfo> errorInfoList, String server, ErrorCodeBuilder.ErrorCodeInfo errorCodeInfo);
}
