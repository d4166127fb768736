// Stand-in for the Zego Express SDK's Unity renderer helpers (not served by any registry): GL error checks
// of a renderer that issues no GL work.
package im.zego.zegoexpress;

public class ZegoUnityUtils {
    public static void checkGlError(String op) {
    }

    public static void checkGlErrorES3(String op) {
    }
}
