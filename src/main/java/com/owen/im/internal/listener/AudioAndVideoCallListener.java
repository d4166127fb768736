package com.owen.im.internal.listener;

import com.owen.im.internal.model.message.call.ICallEvent;

/**
 * @Description 音视频监听者
 */
public interface AudioAndVideoCallListener {
    /**
     * 音视频通话状态变更回调，如：通话中--->通话已挂断
     * @param event 音视频状态事件
     */
    void onCallStatusChanged(ICallEvent event);
}
