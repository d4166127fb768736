// Stand-in for the Zego Express SDK's engine (media engine, not served by any registry): a device and
// renderer that captures and draws nothing. Rooms live in this process: engines logged in to the same
// room see each other's streams, camera and microphone states. Events arrive on the main thread.
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

/**
 * Simulates a media engine inside one process. Only one shared instance exists at a time, and
 * rooms live in a static map from room ID to engines. Logging in, publishing, stopping, muting or
 * toggling the camera posts stream or device events to the other engines in the same room. Each
 * event runs on the main looper and is skipped if destroyEngine has already cleared the handler.
 * Preview, playback, speaker route and camera facing only store or ignore their arguments.
 */
public class ZegoExpressEngine {
    private static final Map<String, List<ZegoExpressEngine>> ROOMS = new ConcurrentHashMap<>();
    private static ZegoExpressEngine engine;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IZegoEventHandler eventHandler;
    private String roomID;
    private ZegoUser user;
    private String publishStreamID;
    private boolean frontCamera = true;
    private ZegoCanvas previewCanvas;
    private final Map<String, ZegoCanvas> playing = new ConcurrentHashMap<>();

    private ZegoExpressEngine() {
    }

    public static ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine();
        }
        engine.eventHandler = eventHandler;
        return engine;
    }

    public static void destroyEngine(Runnable callback) {
        ZegoExpressEngine e = engine;
        engine = null;
        if (e != null) {
            e.logoutRoom();
            e.eventHandler = null;
        }
        if (callback != null) {
            callback.run();
        }
    }

    public void loginRoom(String roomID, ZegoUser user, ZegoRoomConfig config) {
        this.roomID = roomID;
        this.user = user;
        List<ZegoExpressEngine> room = ROOMS.computeIfAbsent(roomID, k -> new CopyOnWriteArrayList<>());
        room.add(this);
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, null));
        ArrayList<ZegoStream> present = new ArrayList<>();
        for (ZegoExpressEngine other : room) {
            if (other != this && other.publishStreamID != null) {
                present.add(other.stream());
            }
        }
        if (!present.isEmpty()) {
            post(h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, present, null));
        }
    }

    public void logoutRoom() {
        if (roomID == null) {
            return;
        }
        stopPublishingStream();
        List<ZegoExpressEngine> room = ROOMS.get(roomID);
        if (room != null) {
            room.remove(this);
            if (room.isEmpty()) {
                ROOMS.remove(roomID);
            }
        }
        String old = roomID;
        roomID = null;
        playing.clear();
        post(h -> h.onRoomStateUpdate(old, ZegoRoomState.DISCONNECTED, 0, null));
    }

    public void startPublishingStream(String streamID) {
        publishStreamID = streamID;
        post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, null));
        ArrayList<ZegoStream> list = new ArrayList<>(Collections.singletonList(stream()));
        for (ZegoExpressEngine other : others()) {
            other.post(h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, list, null));
        }
    }

    public void stopPublishingStream() {
        if (publishStreamID == null) {
            return;
        }
        ArrayList<ZegoStream> list = new ArrayList<>(Collections.singletonList(stream()));
        String rid = roomID;
        for (ZegoExpressEngine other : others()) {
            other.post(h -> h.onRoomStreamUpdate(rid, ZegoUpdateType.DELETE, list, null));
        }
        publishStreamID = null;
    }

    public void startPreview(ZegoCanvas canvas) {
        previewCanvas = canvas;
    }

    public void stopPreview() {
        previewCanvas = null;
    }

    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        playing.put(streamID, canvas == null ? new ZegoCanvas(null) : canvas);
    }

    public void stopPlayingStream(String streamID) {
        playing.remove(streamID);
    }

    public void muteMicrophone(boolean mute) {
        ZegoRemoteDeviceState state = mute ? ZegoRemoteDeviceState.MUTE : ZegoRemoteDeviceState.OPEN;
        for (ZegoExpressEngine other : others()) {
            other.post(h -> h.onRemoteMicStateUpdate(publishStreamID, state));
        }
    }

    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
    }

    public void enableCamera(boolean enable) {
        ZegoRemoteDeviceState state = enable ? ZegoRemoteDeviceState.OPEN : ZegoRemoteDeviceState.MUTE;
        for (ZegoExpressEngine other : others()) {
            other.post(h -> h.onRemoteCameraStateUpdate(publishStreamID, state));
        }
    }

    public void useFrontCamera(boolean enable) {
        frontCamera = enable;
    }

    private ZegoStream stream() {
        ZegoStream s = new ZegoStream();
        s.user = user;
        s.streamID = publishStreamID;
        return s;
    }

    /**
     * Returns no engines unless this one is in a room and publishing, so mute and camera changes
     * made before startPublishingStream notify nobody.
     */
    private List<ZegoExpressEngine> others() {
        List<ZegoExpressEngine> list = new ArrayList<>();
        List<ZegoExpressEngine> room = roomID == null ? null : ROOMS.get(roomID);
        if (room != null && publishStreamID != null) {
            for (ZegoExpressEngine e : room) {
                if (e != this) {
                    list.add(e);
                }
            }
        }
        return list;
    }

    private interface Event {
        void send(IZegoEventHandler h);
    }

    private void post(Event event) {
        handler.post(() -> {
            IZegoEventHandler h = eventHandler;
            if (h != null) {
                event.send(h);
            }
        });
    }
}
