/*
 * Keeps a thread-safe map from an integer sequence number to a pack that holds an OES texture and
 * the SurfaceTexture created on it, so surfaces can be prepared ahead of time and later handed out
 * or released by sequence. init must set the ES version before createOneSurface will build
 * anything. eraseTexturePack hands a pack to the caller without releasing it, while
 * releaseSurfaceTextureFromSeq removes the pack and frees its textures.
 */
package im.zego.zegoexpress;

import android.graphics.SurfaceTexture;

import java.util.concurrent.ConcurrentHashMap;

public  class ZegoUnitySurfaceTexture {

    private static final String TAG = "ZegoUnitySurfaceTexture";

    private ConcurrentHashMap<Integer, ZegoUnityTexturePack> textureMap = new ConcurrentHashMap<Integer, ZegoUnityTexturePack>();

    /**
     * -1 means unset, and createOneSurface fails while it stays that way.
     */
    private int esVersion = -1;




    /**
     * Returns -1 when no ES version is set. It returns 0 both after creating a pack and when seq
     * already exists, and in that second case the existing pack is kept and not replaced.
     */
    public int createOneSurface(int seq) {
        if (esVersion == -1) {
            return -1;
        }
        if (textureMap.containsKey(seq)) {
            return 0;
        }


        ZegoUnityTextureOES texture_oes = new ZegoUnityTextureOES(null, 0, 0, esVersion);
        SurfaceTexture st = new SurfaceTexture(texture_oes.getTextureID());
        ZegoUnityTexturePack pack = new ZegoUnityTexturePack(texture_oes, st);

        String.format("createOneSurface, seq:%d, thread:%s", seq, Thread.currentThread().getName());

        textureMap.put(seq, pack);
        return 0;
    }

    /**
     * Removes and returns the pack, or null when seq is absent; the caller then owns its textures.
     */
    public ZegoUnityTexturePack eraseTexturePack(int seq) {
        ZegoUnityTexturePack pack =  textureMap.remove(seq);
        String.format("eraseTexturePack, seq:%d, id:%s, thread:%s", seq, pack == null ? "" : String.valueOf(pack.surfaceTexture), Thread.currentThread().getName());
        return pack;
    }

    public SurfaceTexture getSurfaceTexture(int seq) {
        ZegoUnityTexturePack pack = textureMap.get(seq);
        SurfaceTexture st = null;
        if (null != pack) {
            st = pack.surfaceTexture;
        }

        String.format("getSurfaceTexture, seq:%d, id:%s, thread:%s", seq, st == null ? "" : st.toString(), Thread.currentThread().getName());
        return st;
    }

    public void init(int es_ver) {
        esVersion = es_ver;
    }


    public void releaseSurfaceTextureFromSeq(int seq) {
        ZegoUnityTexturePack pack =  eraseTexturePack(seq);
        if (null != pack) {
            pack.releaseAllTexture();
        }
    }

    /**
     * Removes every entry without calling releaseAllTexture on any of them, and leaves esVersion
     * unchanged.
     */
    public void uninit() {
        textureMap.clear();
    }
}
