package com.obsarex.call.engine;

/**
 * What the call engine reports about the room, this device's stream and the other members'
 * streams (a stream id is the member's user id).
 */
public interface CallEngineEvent {
    void onLoginRoomSuccess(String roomId);

    void onLoginRoomFailed(String roomId, String msg);

    void onNetworkQualityLow(String userId);

    void onPublishSuccess(String streamId);

    void onPublishFailed(String streamId, String msg);

    void onStreamJoin(String streamId);

    void onStreamLeave(String streamId);

    void onStreamVideoMuteChange(String streamId, boolean isMute);

    void onStreamAudioMuteChange(String streamId, boolean isMute);
}
