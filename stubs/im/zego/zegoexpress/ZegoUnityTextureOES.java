// Stand-in for the Zego Express SDK's Unity renderer helpers (not served by any registry): the external
// (camera/decoder) texture a SurfaceTexture feeds; the stand-in draws nothing.
package im.zego.zegoexpress;

public class ZegoUnityTextureOES {
    public ZegoUnityTextureOES(Object eglContext, int width, int height, int esVersion) {
    }

    public int getTextureID() {
        return 0;
    }

    public void configCanvas(int frameWidth, int frameHeight, int viewWidth, int viewHeight, int viewMode) {
    }

    public void draw(float[] transformMatrix) {
    }

    public void drawES3(float[] transformMatrix) {
    }

    public void destory() {
    }
}
