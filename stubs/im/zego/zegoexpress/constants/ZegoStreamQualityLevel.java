// Stand-in for the Zego Express SDK (media engine, not served by any registry): network quality grades.
package im.zego.zegoexpress.constants;

public enum ZegoStreamQualityLevel {
    EXCELLENT, GOOD, MEDIUM, BAD, DIE, UNKNOWN
}
