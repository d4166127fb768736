// Stand-in for the Zego Express SDK (media engine, not served by any registry): room connection states.
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED, CONNECTING, CONNECTED
}
