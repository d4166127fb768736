/*
 * Turns video frames delivered to an Android SurfaceTexture, which is backed by an external OES
 * texture, into an ordinary 2D texture by drawing through a framebuffer, and exposes that
 * texture's id through getTextureID. Call init and setESVer first; getSurfaceTexture then creates
 * the OES texture and SurfaceTexture, or setTexturePack adopts ones built elsewhere, and either
 * way this object is registered as the frame listener. onFrameAvailable only raises a flag. Each
 * call to updateSurfaceTexture or updateSurfaceTextureES3 latches the newest image, builds the 2D
 * target and FBO at view size if needed, and draws into them with the current transform matrix.
 * updateVideoSize and TextureView size events drop the target so the next update rebuilds it, and
 * uninit tears everything down and restores the default sizes and mode.
 */
package im.zego.zegoexpress;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.TextureView;

import im.zego.zegoexpress.ve_gl.EglBase;
import im.zego.zegoexpress.ve_gl.GlRectDrawer;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

@TargetApi(19)
public class ZegoUnityAndroidRenderer implements TextureView.SurfaceTextureListener, SurfaceTexture.OnFrameAvailableListener {

    private static final int MAX_POOL_SIZE = 3;

    private static final String TAG = "ZegoUnityAndroidRenderer";
    /**
     * Framebuffer that wraps mUnityTexture; it is created with it and destroyed with it.
     */
    private ZegoUnityFBO mFBO;
    private GlRectDrawer drawer;
    private EglBase eglBase;

    /**
     * Frame sizes describe the source video and view sizes the output texture; all four start at
     * 640x360, and uninit restores that. They are volatile, so values written by updateVideoSize
     * are visible to the thread that runs the update.
     */
    private volatile int mFrameWidth = 640;
    private volatile int mFrameHeight = 360;
    private volatile int mViewWidth = 640;
    private volatile int mViewHeight = 360;

    private HandlerThread mThread = null;
    private Handler mHandler = null;

    private TextureView mTextureView = null;
    private SurfaceTexture mSurfaceTexture = null;

    /**
     * 4x4 matrix filled from the SurfaceTexture on each update and reused, so no array is
     * allocated per frame.
     */
    private float[] mTransMatrix  = new float[16];
    /**
     * -1 means unset: getSurfaceTexture and setTexturePack do nothing until setESVer supplies a
     * version.
     */
    private int esVersion = -1;

    /**
     * Passed to configCanvas on every draw; the default 2 is restored by uninit.
     */
    private volatile int viewMode = 2;


    private int channel = -1;


    private ConcurrentLinkedQueue<SideInfo> mSideInfoQueue = null;
    private int mDataLen = 10;
    private Object q_lock_ = new Object();
    private Object q_lock_params = new Object();

    /**
     * Set to 1 by onFrameAvailable and cleared to 0 by each update method before it latches a
     * frame.
     */
    volatile int is_frame_available_ = 0;

    private ZegoUnityTexture2D mUnityTexture = null;
    private ZegoUnityTextureOES mTextureOES = null;

    /**
     * Set by updateVideoSize when a size changes; the next update clears it and releases the 2D
     * target and FBO so they are rebuilt at the new view size.
     */
    volatile boolean recreate_texture_ = false;

    /**
     * Not reset on release, so it keeps the previous id until the next update creates a new
     * texture.
     */
    volatile int unityTextureId = 0;

    volatile boolean is_init_ = false;

    /**
     * Stored by setSeq and returned by getSeq; nothing else in this class reads it.
     */
    private int seq_ = -1;


    /**
     * Per-frame record of a pixel buffer, its timestamp in nanoseconds and its source dimensions.
     */
    public static class SideInfo {
        public ByteBuffer buffer;
        public long timeStampNs;
        int srcWidth;
        int srcHeight;
    }


    /**
     * Frees only the output side, the 2D texture and the FBO. The SurfaceTexture and OES texture
     * stay alive so input keeps flowing, and the next update recreates the output lazily.
     */
    private void releaseSurfaceSafe() {
        if (null != mUnityTexture) {
            mUnityTexture.destory();
            mUnityTexture = null;
        }


        if (null != mFBO) {
            mFBO.destroy();
            mFBO = null;
        }

    }

    /**
     * Full teardown. The listener is detached before release so no further onFrameAvailable
     * callbacks arrive for the released SurfaceTexture.
     */
    private void releaseTexture() {


        if (null != mSurfaceTexture) {
            String.format("mSurfaceTexture release, id:%s, thread:%s", mSurfaceTexture.toString(), Thread.currentThread().getName());
            mSurfaceTexture.setOnFrameAvailableListener(null);
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }

        if (null != mTextureOES) {
            mTextureOES.destory();
            mTextureOES = null;
        }


        if (null != mFBO) {
            mFBO.destroy();
            mFBO = null;
        }


        if (null != mUnityTexture) {
            mUnityTexture.destory();
            mUnityTexture = null;
        }
    }


    public int getSeq() {
        return seq_;
    }

    /**
     * Returns the existing SurfaceTexture if there is one. Otherwise it creates an OES texture and
     * a SurfaceTexture bound to that texture's id, or returns null when the renderer is not
     * initialised or no ES version is set.
     */
    public SurfaceTexture getSurfaceTexture() {
        if (!is_init_) {
            return null;
        }
        if (null != mSurfaceTexture) {
            return mSurfaceTexture;
        }

        if (esVersion == -1) {
            return null;
        }
        mTextureOES = new ZegoUnityTextureOES(null, 0, 0, esVersion);
        mSurfaceTexture = new SurfaceTexture(mTextureOES.getTextureID());
        mSurfaceTexture.setOnFrameAvailableListener(this);
        String.format("getSurfaceTexture, id:%s, thread:%s", mSurfaceTexture.toString(), Thread.currentThread().getName());
        return mSurfaceTexture;
    }

    public int getTextureID() {
        return unityTextureId;
    }


    public void init(int channel) {
        is_init_ = true;
        this.channel = channel;
    }


    /**
     * Only records that a frame is pending; the image is latched later by an update method.
     */
    public void onFrameAvailable(SurfaceTexture texture) {
        is_frame_available_ = 1;
    }

    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        String.format("onSurfaceTextureAvailable, w:%d, h:%d", width, height);

    }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture itself. Here only the
     * output target is dropped.
     */
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        String.format("onSurfaceTextureSizeChanged");
        releaseSurfaceSafe();
        return false;
    }

    /**
     * A resize drops the output target; the next update rebuilds it at mViewWidth by mViewHeight.
     */
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        String.format("onSurfaceTextureSizeChanged, w:%d, h:%d", width, height);

        releaseSurfaceSafe();
    }


    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        String.format("onSurfaceTextureUpdated");
    }

    public void setESVer(int ver) {
        esVersion = ver;
    }


    public void setSeq(int seq) {
        seq_ = seq;
    }

    /**
     * Adopts an externally created OES texture and SurfaceTexture instead of creating them. It
     * returns early when both are already held, and pack must be non-null because it is
     * dereferenced.
     */
    public void setTexturePack(ZegoUnityTexturePack pack) {
        String.format("setTexturePack, channel:%d", channel);

        if (!is_init_) {
            return;
        }

        if (null != mSurfaceTexture && null != mTextureOES) {
            return;
        }


        if (esVersion == -1) {
            return;
        }

        mTextureOES = pack.oesTexture;

        mSurfaceTexture = pack.surfaceTexture;
        if (null != mSurfaceTexture) {
            mSurfaceTexture.setOnFrameAvailableListener(this);
        }


        String.format("setTexturePack, channel:%d, id:%s, thread:%s", channel, String.valueOf(mSurfaceTexture), Thread.currentThread().getName());




    }


    public void setViewMode(int mode) {

        String.format("setViewMode, mode:%d", mode);

        viewMode = mode;
    }

    /**
     * Always returns 0. is_init_ is cleared first so the update methods and getSurfaceTexture
     * refuse to work during and after the release.
     */
    public int uninit() {
        is_init_ = false;


        releaseTexture();


        mFrameWidth = 640;
        mFrameHeight = 360;

        mViewWidth = 640;
        mViewHeight = 360;

        viewMode = 2;

        return 0;
    }

    /**
     * Per-frame render for GLES 2. updateTexImage must run on the thread that owns the GL context.
     * The flag is cleared before latching, so a frame that arrives during the latch raises it
     * again.
     */
    public void updateSurfaceTexture() {

        if (!is_init_) {
            return;
        }


        if (null == mSurfaceTexture) {
            return;
        }

        is_frame_available_ = 0;


        mSurfaceTexture.updateTexImage();

        // Example: after updateVideoSize(1280, 720, 1920, 1080), this call releases the old target
        // and the block below creates a 1920x1080 texture and FBO.
        if (recreate_texture_) {
            recreate_texture_ = false;
            releaseSurfaceSafe();
        }

        if (null == mUnityTexture) {
            mUnityTexture = new ZegoUnityTexture2D(null, mViewWidth, mViewHeight, 1);
            unityTextureId = mUnityTexture.getTextureID();
            String.format("new ZegoUnityTexture2D, channel:%d, id:%d, frame width:%d,height:%d", channel, unityTextureId, mViewWidth, mViewHeight);

            mFBO = new ZegoUnityFBO(mUnityTexture, 1);
        }




        mSurfaceTexture.getTransformMatrix(mTransMatrix);



        // Between FBOBegin and FBOEnd, draws go into mUnityTexture rather than the screen.
        mFBO.FBOBegin();


            // Lets the OES drawer fit the frame size into the view size according to viewMode.
            mTextureOES.configCanvas(mFrameWidth, mFrameHeight, mViewWidth, mViewHeight, viewMode);



            // The viewport covers the whole target texture.
            GLES20.glViewport(0, 0, mViewWidth, mViewHeight);
            ZegoUnityUtils.checkGlError("glViewport");



            mTextureOES.draw(mTransMatrix);

        mFBO.FBOEnd();

    }

    /**
     * Same steps as updateSurfaceTexture, except that GL errors are checked and the drawing is
     * done through the ES3 paths.
     */
    public void updateSurfaceTextureES3() {

        if (!is_init_) {
            return;
        }


        if (null == mSurfaceTexture) {
            return;
        }

        is_frame_available_ = 0;


        mSurfaceTexture.updateTexImage();

        if (recreate_texture_) {
            recreate_texture_ = false;
            releaseSurfaceSafe();
        }

        if (null == mUnityTexture) {
            mUnityTexture = new ZegoUnityTexture2D(null, mViewWidth, mViewHeight, 1);
            unityTextureId = mUnityTexture.getTextureID();
            String.format("new ZegoUnityTexture2D, channel:%d, id:%d, frame width:%d,height:%d", channel, unityTextureId, mViewWidth, mViewHeight);

            mFBO = new ZegoUnityFBO(mUnityTexture, 1);
        }




        mSurfaceTexture.getTransformMatrix(mTransMatrix);


        mFBO.FBOBegin();

            mTextureOES.configCanvas(mFrameWidth, mFrameHeight, mViewWidth, mViewHeight, viewMode);


            GLES20.glViewport(0, 0, mViewWidth, mViewHeight);
            ZegoUnityUtils.checkGlErrorES3("glViewport");


            mTextureOES.drawES3(mTransMatrix);

        mFBO.FBOEnd();

    }


    /**
     * Ignores the call if any dimension is zero or negative. The target is flagged for recreation
     * only when at least one of the four values differs, so repeating the same sizes costs
     * nothing.
     */
    public void updateVideoSize(final int frame_width, final int frame_height, final int view_width, final int view_height) {

        if (frame_width <= 0 || frame_height <= 0 || view_width <= 0 || view_height <= 0) {

            String.format("updateVideoSize, invalid param, ignore.");
            return;
        }

        if (mFrameWidth != frame_width || mFrameHeight != frame_height || mViewWidth != view_width || mViewHeight != view_height) {

            recreate_texture_ = true;

            mFrameWidth = frame_width;
            mFrameHeight = frame_height;

            mViewWidth = view_width;
            mViewHeight = view_height;


            String.format("updateVideoSize, frame_w:%d, frame_h:%d, view_w:%d, view_h:%d", frame_width, frame_height, view_width, view_height);
        }


    }

}
