// Stand-in for the Zego Express SDK (media engine, not served by any registry): room login options.
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    public boolean isUserStatusNotify;
    public String token = "";
}
