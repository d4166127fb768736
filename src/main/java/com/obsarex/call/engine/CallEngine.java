/*
 * Wraps one Zego Express engine for a call. init() creates it with the app id and routes its
 * callbacks through one handler, which turns room, publish, stream and device events into
 * CallEngineEvent calls on whatever listener is bound at that moment. The expected order is init,
 * bindEvent, loginRoom, startPublish, then startPreview for each member whose stream joins, and
 * release at the end. Every method that calls engine directly needs init first, since engine is
 * null until then. The boolean fields keep what was last asked of the engine, so the is... getters
 * answer without querying it.
 */
package com.obsarex.call.engine;

import android.app.Application;
import android.content.Context;
import android.view.TextureView;

import org.json.JSONObject;

import java.util.ArrayList;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

/**
 * Media of one call through the Zego engine: room login with the call's room id and token, this
 * device's stream published under the user's id, the other members' streams played into their
 * renderers, and microphone, speaker and camera switches.
 */
public class CallEngine {
    /**
     * Zego app id handed to the engine profile in init().
     */
    private final long appId;
    private ZegoExpressEngine engine;
    private CallEngineEvent event;
    private String selfId;
    private boolean micOpen = true;
    private boolean speakerOpen;
    private boolean cameraOpen;
    /**
     * Starts true, so the first switchCamara() asks for the back camera.
     */
    private boolean frontCamera = true;
    private boolean preview;

    public CallEngine(long appId) {
        this.appId = appId;
    }

    /**
     * Each callback reads event at the moment it fires, so unBindEvent() or release() silences all
     * of them without touching the engine.
     */
    private final IZegoEventHandler handler = new IZegoEventHandler() {
        @Override
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
            if (event == null) {
                return;
            }
            // Only CONNECTED, and DISCONNECTED with a nonzero error code, are reported; a
            // DISCONNECTED with code 0 and every other state pass silently, so an ordinary logout
            // raises no failure.
            if (state == ZegoRoomState.CONNECTED) {
                event.onLoginRoomSuccess(roomID);
            } else if (state == ZegoRoomState.DISCONNECTED && errorCode != 0) {
                event.onLoginRoomFailed(roomID, String.valueOf(errorCode));
            }
        }

        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
            if (event == null) {
                return;
            }
            // PUBLISHING means success; NO_PUBLISH with a nonzero code means failure, and the code
            // reaches the listener as its decimal string.
            if (state == ZegoPublisherState.PUBLISHING) {
                event.onPublishSuccess(streamID);
            } else if (state == ZegoPublisherState.NO_PUBLISH && errorCode != 0) {
                event.onPublishFailed(streamID, String.valueOf(errorCode));
            }
        }

        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
            if (event == null) {
                return;
            }
            // One callback may carry several streams, each reported on its own; any update type
            // other than ADD is taken as a removal.
            for (ZegoStream stream : streamList) {
                if (updateType == ZegoUpdateType.ADD) {
                    event.onStreamJoin(stream.streamID);
                } else {
                    // Playback stops before the listener hears of the leave, so it can drop the
                    // member's renderer once nothing plays into it; the null check covers a
                    // callback arriving after release().
                    if (engine != null) {
                        engine.stopPlayingStream(stream.streamID);
                    }
                    event.onStreamLeave(stream.streamID);
                }
            }
        }

        @Override
        public void onRemoteCameraStateUpdate(String streamID, ZegoRemoteDeviceState state) {
            if (event != null) {
                // Any state other than OPEN counts as muted.
                event.onStreamVideoMuteChange(streamID, state != ZegoRemoteDeviceState.OPEN);
            }
        }

        @Override
        public void onRemoteMicStateUpdate(String streamID, ZegoRemoteDeviceState state) {
            if (event != null) {
                event.onStreamAudioMuteChange(streamID, state != ZegoRemoteDeviceState.OPEN);
            }
        }

        @Override
        public void onNetworkQuality(String userID, ZegoStreamQualityLevel upstreamQuality, ZegoStreamQualityLevel downstreamQuality) {
            // An empty user id is this device.
            boolean self = userID == null || userID.isEmpty();
            // Upstream quality describes sending, so it is the one checked for this device; for
            // other users the downstream quality of their stream is checked.
            ZegoStreamQualityLevel level = self ? upstreamQuality : downstreamQuality;
            // Only BAD and DIE are reported; better levels send nothing, and no event marks
            // recovery.
            if (event != null && (level == ZegoStreamQualityLevel.BAD || level == ZegoStreamQualityLevel.DIE)) {
                // This device is reported under the id given to loginRoom(), so before any login
                // selfId is null.
                event.onNetworkQualityLow(self ? selfId : userID);
            }
        }
    };

    public void init(Context context) {
        ZegoEngineProfile profile = new ZegoEngineProfile();
        profile.appID = appId;
        profile.scenario = ZegoScenario.DEFAULT;
        // The profile takes the Application, so any Context from the app works here.
        profile.application = (Application) context.getApplicationContext();
        engine = ZegoExpressEngine.createEngine(profile, handler);
    }

    public void bindEvent(CallEngineEvent event) {
        this.event = event;
    }

    public void unBindEvent() {
        this.event = null;
    }

    public void loginRoom(String roomId, String token, String userId, String userName) {
        // Kept so network warnings about this device carry the user's id.
        this.selfId = userId;
        ZegoRoomConfig config = new ZegoRoomConfig();
        config.isUserStatusNotify = true;
        config.token = token;
        engine.loginRoom(roomId, new ZegoUser(userId, userName), config);
    }

    /**
     * Publishes this device: the camera only for video, previewed in the renderer when one is
     * given.
     */
    public void startPublish(String streamId, boolean isVideo, boolean openMic, TextureView renderer) {
        cameraOpen = isVideo;
        engine.enableCamera(isVideo);
        micOpen = openMic;
        engine.muteMicrophone(!openMic);
        // A video call starts on the loudspeaker and a voice call does not: isVideo false gives
        // speakerOpen false.
        speakerOpen = isVideo;
        engine.setAudioRouteToSpeaker(speakerOpen);
        if (renderer != null) {
            // The local preview starts only when a view is given; publishing goes ahead either
            // way.
            engine.startPreview(new ZegoCanvas(renderer));
        }
        engine.startPublishingStream(streamId);
        // Set once publishing is requested, not when onPublishSuccess arrives, so isPreview() is
        // true even if publishing then fails.
        preview = true;
    }

    /**
     * Plays another member's stream into that member's renderer.
     */
    public void startPreview(String streamId, TextureView renderer) {
        engine.startPlayingStream(streamId, new ZegoCanvas(renderer));
    }

    /**
     * True from startPublish() until release().
     */
    public boolean isPreview() {
        return preview;
    }

    public void openMic() {
        micOpen = true;
        engine.muteMicrophone(false);
    }

    public void closeMic() {
        micOpen = false;
        engine.muteMicrophone(true);
    }

    public boolean isMicOpen() {
        return micOpen;
    }

    public void openSpeaker() {
        speakerOpen = true;
        engine.setAudioRouteToSpeaker(true);
    }

    public void closeSpeaker() {
        speakerOpen = false;
        engine.setAudioRouteToSpeaker(false);
    }

    public boolean isSpeakerOpen() {
        return speakerOpen;
    }

    public void openCamara() {
        cameraOpen = true;
        engine.enableCamera(true);
    }

    public void closeCamara() {
        cameraOpen = false;
        engine.enableCamera(false);
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    /**
     * Flips the stored side before asking the engine, so repeated calls alternate front, back,
     * front.
     */
    public void switchCamara() {
        frontCamera = !frontCamera;
        engine.useFrontCamera(frontCamera);
    }

    public void release() {
        // Unbinding first keeps anything the logout below reports from reaching the listener.
        event = null;
        preview = false;
        if (engine != null) {
            engine.stopPreview();
            engine.logoutRoom();
            // destroyEngine acts on the shared engine instance, so engine is dropped afterwards
            // and init() is needed before any reuse.
            ZegoExpressEngine.destroyEngine(null);
            engine = null;
        }
    }
}
