/*
 * Runs a dedicated GL thread that owns an EGL context drawing into a SurfaceTexture, and turns
 * touch gestures on a GLTextureView into pan and zoom of that view. Video frames from
 * renderVideoTexture or updateBuffer, and image paths from loadImageTexture, are posted as
 * messages to the GL thread's handler, which passes them to the renderer and marks a redraw as
 * pending. A self-rescheduling draw message checks every 40 ms and only draws and swaps when
 * something was loaded since the last draw. The constructor starts the thread and queues EGL setup
 * ahead of the first draw message, and destory tears everything down on that same thread. Gesture
 * handling starts with bindTextureViewGesture, which creates the detectors that onTouch uses.
 */
package com.app.jagles.video;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.app.jagles.util.ImageUtil;
import com.app.jagles.view.GLTextureView;
import com.dalvafen.bussiness.player.RenderLoad;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class GLRenderHelper implements RenderLoad, View.OnTouchListener{

    /**
     * Called on the GL thread with the EGL context current; drawFrame swaps buffers right after it
     * returns.
     */
    public interface GLRenderer {
        void drawFrame();
    }

    /**
     * Carries the updateBuffer arguments to the GL thread inside Message.obj.
     */
    class ImageInfo{
        int width,height,offset;
        long handle;

        public ImageInfo(int width, int height, int offset, long handle) {
            this.width = width;
            this.height = height;
            this.offset = offset;
            this.handle = handle;
        }
    }

    private EGL10 mEgl;
    /**
     * These stay at the EGL "no" sentinels until initGL runs on the GL thread, and destoryGL
     * resets the context and surface back to them.
     */
    private EGLDisplay mEglDisplay = EGL10.EGL_NO_DISPLAY;
    private EGLContext mEglContext = EGL10.EGL_NO_CONTEXT;
    private EGLSurface mEglSurface = EGL10.EGL_NO_SURFACE;

    /**
     * Attribute key passed with value 2 when the context is created.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT         = 4;

    private static final int MSG_LOAD_TEXTURE = 2;
    private static final int MSG_DRAW = 3;
    private static final int MSG_LOAD_IMAGE_TEXTURE = 5;

    private SurfaceTexture mSurfaceTexture;
    private final HandlerThread mGLThread;
    private final Handler mGLHandler;
    /**
     * Starts true, so the first draw tick draws. Each load sets it, and drawFrame clears it. It is
     * only read or written on the GL thread.
     */
    private boolean mShouldDraw = true;
    private GLRenderer mRenderer;

    //双击放大缩小值
    private static final int[] SCALE_VALUES = {1, 2, 4};
    //视图拖动
    private boolean mScrollEnabled = true;
    /**
     * Gates both double-tap stepping and pinch zoom.
     */
    private boolean mScaleEnabled = true;
    private GLTextureView mGlTextureView;
    private MyGestureListener mMyGestureListener;
    private GestureDetector mGesDetector;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Written from gesture callbacks and read by runnables posted to the view. Pinch keeps it
     * between the first and last SCALE_VALUES.
     */
    private float mCurrentScale = 1.0f;
    /**
     * True while a double tap has left the view zoomed above 1. While it is set, onTouch ignores
     * pinch gestures until a later double tap wraps the scale back to 1.
     */
    private boolean mDoubleTapScaled = false;
    private OnRenderChangedListener mListener;

    public GLRenderHelper(SurfaceTexture texture, GLRenderer renderer) {
        mSurfaceTexture = texture;
        mRenderer = renderer;

        // The texture's hash code is appended so threads serving different textures get distinct
        // names.
        mGLThread = new HandlerThread("GLProducer" + texture.hashCode());
        mGLThread.start();

        // Every EGL and GL call runs in this handler or in runnables posted to it, because the
        // context is made current only on this thread.
        mGLHandler = new Handler(mGLThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOAD_TEXTURE:
                        ImageInfo info = (ImageInfo) msg.obj;
                        loadTexture(info.width,info.height,info.offset,info.handle);
                        // No draw happens here; the next MSG_DRAW tick sees the flag and draws.
                        mShouldDraw = true;
                        break;
                    case MSG_LOAD_IMAGE_TEXTURE:
                        String path = (String) msg.obj;
                        Bitmap map = ImageUtil.loadBitmap(path);
                        ((GLRendererImpl)mRenderer).loadImageTexture(map);
                        mShouldDraw = true;
                        break;
                    case MSG_DRAW:
                        if (mShouldDraw) {
                            drawFrame();
                        }
                        // Re-queued whether or not it drew, so the loop ticks about 25 times a
                        // second (1000 / 40) until MSG_DRAW is removed.
                        sendEmptyMessageDelayed(MSG_DRAW, 40);
                        break;
                    default:
                        break;
                }
            }
        };

        // Posted before any MSG_DRAW exists and ahead of any later load message, so the context is
        // current before the renderer is first used.
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                initGL();
                if (mRenderer != null) {
                    ((GLRendererImpl) mRenderer).initGL();
                    ((GLRendererImpl) mRenderer).initTexture();
                }
                // Starts the periodic draw loop only after EGL and renderer setup succeed.
                mGLHandler.sendEmptyMessage(MSG_DRAW);
            }
        });
    }

    @Override
    public void writeAudioFrame(byte[] buffer) {

    }

    @Override
    public void renderVideoTexture(int format, int type, byte[] rgb888b, long textureID,
                                   int width, int height, boolean isBack, int rotation, int mirror,
                                   int decodeType, long frameIndex) {

        // Only size and textureID are forwarded, as the handle with offset 0; the format,
        // rotation, mirror and other arguments are not used here.
        updateBuffer(width, height, 0, textureID);
    }

    //with image
    public void loadImageTexture(String imagePath){
        Message msg = Message.obtain();
        msg.what = MSG_LOAD_IMAGE_TEXTURE;
        msg.obj = imagePath;
        mGLHandler.sendMessage(msg);
    }

    /**
     * Builds EGL state in order: display, initialize, config, context, window surface, then make
     * current. Each failed step throws with the EGL error string, on the GL thread.
     */
    private void initGL() {
        mEgl = (EGL10) EGLContext.getEGL();
        mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (mEglDisplay == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetdisplay failed : " +
                    GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

        // Receives the major and minor EGL version.
        int[] version = new int[2];
        if (!mEgl.eglInitialize(mEglDisplay, version)) {
            throw new RuntimeException("eglInitialize failed : " +
                    GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

        int renderableType = EGL_OPENGL_ES2_BIT;

        //设置配置项
        int attribList[] = {
                EGL10.EGL_BUFFER_SIZE, 32,//颜色深度
                EGL10.EGL_ALPHA_SIZE, 8,//透明度
                EGL10.EGL_BLUE_SIZE, 8,// 每一个颜色缓冲区的位数
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_RED_SIZE, 8,
                // Set the renderable type, EGL_OPENGL_ES2_BIT specify the ES2.0
                EGL10.EGL_RENDERABLE_TYPE, renderableType,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
                EGL10.EGL_NONE

        };

        // Asks for at most one matching config and uses the first.
        EGLConfig configs[] = new EGLConfig[1];
        int[] configSpec = new int[1];
        if (!mEgl.eglChooseConfig(mEglDisplay, attribList, configs, 1, configSpec)) {
            throw new RuntimeException("eglChooseConfig failed : " +
                    GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

        //attrib_list 可指定Context的版本等信息， EGL_CONTEXT_CLIENT_VERSION的取值为：2的2.0版本，3的3.0版本
        //可以分别为OpenGL的es版本
        int[] attr = {EGL_CONTEXT_CLIENT_VERSION,2,EGL10.EGL_NONE};
        // Context is created with no share context, so its textures belong to this helper's thread
        // only.
        mEglContext = mEgl.eglCreateContext(mEglDisplay, configs[0],
                EGL10.EGL_NO_CONTEXT, attr);

        // Window surface over the SurfaceTexture, so each eglSwapBuffers delivers a frame to that
        // texture's consumer.
        mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, configs[0],
                mSurfaceTexture, null);

        if (mEglSurface == EGL10.EGL_NO_SURFACE || mEglContext == EGL10.EGL_NO_CONTEXT) {
            if (mEgl.eglGetError() == EGL10.EGL_BAD_NATIVE_WINDOW) {
                throw new RuntimeException("eglCreateWindowSurface returned  EGL_BAD_NATIVE_WINDOW. ");
            }
            throw new RuntimeException("eglCreateWindowSurface failed : " +
                    GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

        // Binds context and surface to the GL thread. All later GL calls must come through
        // mGLHandler.
        if (!mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
            throw new RuntimeException("eglMakeCurrent failed : " +
                    GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

    }

    /**
     * Safe to call from any thread, since it only queues a message. Loads are not merged: several
     * calls between two ticks each load a texture, but only one draw follows.
     */
    public void updateBuffer(int width, int height, int offset, long handle) {
        Message msg = Message.obtain();
        ImageInfo info = new ImageInfo(width,height,offset,handle);

        msg.what = MSG_LOAD_TEXTURE;
        msg.obj = info;
        mGLHandler.sendMessage(msg);
    }

    /**
     * Unbinds before destroying so neither object is still current when it is released.
     */
    private void destoryGL() {
        mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_CONTEXT);
        mEgl.eglDestroyContext(mEglDisplay, mEglContext);
        mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
        mEglContext = EGL10.EGL_NO_CONTEXT;
        mEglSurface = EGL10.EGL_NO_SURFACE;
    }

    private void loadTexture(int width, int height, int offset, long handle) {
        ((GLRendererImpl)mRenderer).loadTexture(width, height, offset, handle);
    }

    /**
     * Swaps even when there is no renderer, then clears the redraw flag until the next load.
     */
    private void drawFrame() {
        if (mRenderer != null) {
            mRenderer.drawFrame();
        }

        mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);
        mShouldDraw = false;
    }

    /**
     * Removes pending loads and draws from the caller's thread, then queues teardown behind
     * whatever the GL thread is handling. MSG_DRAW is removed again inside, because a draw that
     * was running may have re-queued itself. Queued image loads are not removed and run before
     * teardown. quit then discards anything left.
     */
    public void destory() {
        mGLHandler.removeMessages(MSG_LOAD_TEXTURE);
        mGLHandler.removeMessages(MSG_DRAW);
        mGLHandler.post(new Runnable() {
            @Override
            public void run() {
                mGLHandler.removeMessages(MSG_DRAW);
                destoryGL();
                mGLThread.quit();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When the view is disabled or there is no renderer, events are ignored but still
        // consumed.
        if(v.isEnabled() && mRenderer != null) {
            // One pointer goes to the tap and scroll detector. Two or more go to pinch only when
            // scaling is enabled and no double-tap zoom is active.
            if(event.getPointerCount()== 1){
                mGesDetector.onTouchEvent(event);
                if(event.getAction() == MotionEvent.ACTION_UP){
                    mMyGestureListener.onUp();
                }
            }else if(mScaleEnabled && !mDoubleTapScaled){
                mScaleGestureDetector.onTouchEvent(event);
            }

        }
        // Always consumes the event so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * 设置视图偏移
     * @param diffX X方向的差值
     * @param diffY Y方向的差值
     */
    private void setSelfPivot(float diffX, float diffY) {
        // Moving the pivot shifts which part of the scaled view stays visible, so this is how a
        // drag pans the zoomed image.
        float pivotX = mGlTextureView.getPivotX() + diffX;
        float pivotY = mGlTextureView.getPivotY() + diffY;

        // Keeps the pivot within the view. Negative coordinates snap to 0, and values beyond the
        // width or height snap to that edge.
        if (pivotX < 0 && pivotY < 0) {
            pivotX = pivotY = 0;
        } else if (pivotX > 0 && pivotY < 0) {
            if (pivotX > mGlTextureView.getWidth()) {
                pivotX = mGlTextureView.getWidth();
            }
            pivotY = 0;
        } else if (pivotX < 0 && pivotY > 0) {
            if (pivotY > mGlTextureView.getHeight()) {
                pivotY = mGlTextureView.getHeight();
            }
            pivotX = 0;
        } else {
            if (pivotX < 0) {
                pivotX = 0;
            }
            if (pivotY < 0) {
                pivotY = 0;
            }
            if (pivotX > mGlTextureView.getWidth()) {
                pivotX = mGlTextureView.getWidth();
            }
            if (pivotY > mGlTextureView.getHeight()) {
                pivotY = mGlTextureView.getHeight();
            }
        }

        // Example with a 100x50 view: pivot (90, 40) plus diff (20, 15) gives (110, 55). That
        // falls to the last branch and becomes (100, 50).
        mGlTextureView.setPivotX(pivotX);
        mGlTextureView.setPivotY(pivotY);
    }

    /**
     * Returns the first step above the current scale, wrapping to the first step once the last is
     * reached. Tracing it: 1 gives 2, 2 gives 4, 4 runs past the end and gives 1, and a pinched
     * 1.5 gives 2.
     */
    private float getNextScale() {
        int i = 0;
        while (mCurrentScale >= SCALE_VALUES[i]) {
            i++;
            if(i >= SCALE_VALUES.length){
                i = 0;
                break;
            }
        }
        // Landing on index 0 means the double tap zoomed back out, so pinch is allowed again.
        if(i == 0){
            mDoubleTapScaled = false;
        }else{
            mDoubleTapScaled = true;
        }
        return SCALE_VALUES[i];
    }

    /**
     * mCurrentScale changes at once, but the view's scale is set in a runnable posted to the view.
     */
    private void scaleToNextValue(float pivotX, float pivotY) {
        mCurrentScale = getNextScale();
        mGlTextureView.post(new Runnable() {
            @Override
            public void run() {
                mGlTextureView.setScaleX(mCurrentScale);
                mGlTextureView.setScaleY(mCurrentScale);
            }
        });
    }

    /**
     * Must run before touches reach onTouch, which uses the detectors created here. This object
     * also becomes the view's touch listener.
     */
    public void bindTextureViewGesture(GLTextureView glTextureView){
        mGlTextureView = glTextureView;

        mMyGestureListener = new MyGestureListener();
        mGesDetector = new GestureDetector(mGlTextureView.getContext(),mMyGestureListener);
        mScaleGestureDetector = new ScaleGestureDetector(mGlTextureView.getContext(),new MyScaleGestureListener());

        mGlTextureView.setOnTouchListener(this);
    }

    public void enableScroll(boolean enable){
        mScrollEnabled = enable;
    }

    public void enableScale(boolean enable){
        mScaleEnabled = enable;
    }

    public void setOnRenderChangedListener(OnRenderChangedListener l){
        mListener = l;
    }

    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
            if (mScrollEnabled) {
                // Each pivot update is posted to the view, and the captured distances are applied
                // in posting order.
                mGlTextureView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Previous point minus current point, so dragging right or down moves the
                        // pivot left or up.
                        setSelfPivot(distanceX, distanceY);
                    }
                });
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // With scaling off, the double tap is consumed with no zoom and no listener call.
            if (!mScaleEnabled) {
                return true;
            } else {
                scaleToNextValue(e.getX(), e.getY());

                if (mListener != null) {
                    // The listener gets zeros, not the tap position.
                    mListener.onDoubleClicked(0, 0, 0, 0);
                }
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // GestureDetector fires this only once no second tap follows, so a double tap never
            // also produces a single click.
            if (mRenderer == null) {
                return true;
            }
            if (mListener != null) {
                mListener.onSingleClicked(0, 0, 0, 0);
            }

            return true;
        }

        public void onUp() {
        }
    }

    private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Example: scale 3 with a factor of 1.5 gives 4.5, which is clamped to 4.
            float scaleFactor = detector.getScaleFactor();
            // 防抖
            if (Math.abs(scaleFactor - 1.0f) < 0.01f) {
                // Returning false stops the detector from resetting its reference span, so small
                // changes build up until they pass the threshold.
                return false;
            }

            float tempCurrentScale = mCurrentScale * scaleFactor;
            if (tempCurrentScale > SCALE_VALUES[SCALE_VALUES.length - 1]) {
                tempCurrentScale = SCALE_VALUES[SCALE_VALUES.length - 1];
            } else if (tempCurrentScale < SCALE_VALUES[0]) {
                tempCurrentScale = SCALE_VALUES[0];
            }
            // Pinch does not change mDoubleTapScaled. Pinch only runs while that flag is false.
            mCurrentScale = tempCurrentScale;
            mGlTextureView.post(new Runnable() {
                @Override
                public void run() {
                    mGlTextureView.setScaleX(mCurrentScale);
                    mGlTextureView.setScaleY(mCurrentScale);
                }
            });
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    }
}
