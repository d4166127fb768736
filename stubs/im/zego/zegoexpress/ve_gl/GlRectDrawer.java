// Stand-in for the Zego Express SDK's GL helpers (not served by any registry): a rectangle drawer, only
// named as a field type.
package im.zego.zegoexpress.ve_gl;

public class GlRectDrawer {
}
