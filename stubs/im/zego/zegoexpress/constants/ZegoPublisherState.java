// Stand-in for the Zego Express SDK (media engine, not served by any registry): publishing states.
package im.zego.zegoexpress.constants;

public enum ZegoPublisherState {
    NO_PUBLISH, PUBLISH_REQUESTING, PUBLISHING
}
