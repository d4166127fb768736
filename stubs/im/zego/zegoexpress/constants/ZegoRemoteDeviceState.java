// Stand-in for the Zego Express SDK (media engine, not served by any registry): a remote camera/mic state.
package im.zego.zegoexpress.constants;

public enum ZegoRemoteDeviceState {
    OPEN, MUTE
}
