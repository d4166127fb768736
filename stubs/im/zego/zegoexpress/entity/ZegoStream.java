// Stand-in for the Zego Express SDK (media engine, not served by any registry): a published stream of a room.
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public ZegoUser user;
    public String streamID;
}
