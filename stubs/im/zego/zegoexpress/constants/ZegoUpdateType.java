// Stand-in for the Zego Express SDK (media engine, not served by any registry): stream list change.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD, DELETE
}
