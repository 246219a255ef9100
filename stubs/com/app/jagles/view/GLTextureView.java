// Stand-in for the camera SDK's GL texture view of a second lens (no GL here); only the members the app calls.
package com.app.jagles.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.app.jagles.video.GLRenderHelper;
import com.app.jagles.video.GLRendererImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The second video view of dual-lens cameras. Its GLRenderHelper is created when the surface
 * texture becomes available; callers that come earlier wait through addOnPrepareCallBack.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface OnPrepareCallBack {
        void onPrepared();
    }

    private GLRenderHelper mRenderHelper;
    private volatile android.graphics.Bitmap mFrame;
    private final List<OnPrepareCallBack> mCallBacks = new ArrayList<>();

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public GLRenderHelper getRenderHelper() {
        return mRenderHelper;
    }

    /**
     * Shows a decoded picture of the second lens, on any thread; its render helper is given the
     * picture's size, and it is drawn when the view has a surface.
     */
    public void showFrame(android.graphics.Bitmap frame) {
        mFrame = frame;
        if (mRenderHelper != null) {
            mRenderHelper.updateBuffer(frame.getWidth(), frame.getHeight(), 0, 0);
        }
        if (!isAvailable()) {
            return;
        }
        android.graphics.Canvas canvas = lockCanvas();
        if (canvas != null) {
            canvas.drawBitmap(frame, null, new android.graphics.Rect(0, 0, getWidth(), getHeight()), null);
            unlockCanvasAndPost(canvas);
        }
    }

    /**
     * The last picture shown, or null before the first.
     */
    public android.graphics.Bitmap getFrame() {
        return mFrame;
    }

    public void addOnPrepareCallBack(OnPrepareCallBack callBack) {
        mCallBacks.add(callBack);
    }

    /**
     * No hardware layer gives this view its surface here, so it takes one once it is laid out and
     * reports it, as the layer would on its first draw.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!isAvailable() && w > 0 && h > 0) {
            SurfaceTexture surface = new SurfaceTexture(false);
            setSurfaceTexture(surface);
            onSurfaceTextureAvailable(surface, w, h);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mRenderHelper = new GLRenderHelper(surface, new GLRendererImpl());
        for (OnPrepareCallBack callBack : mCallBacks) {
            callBack.onPrepared();
        }
        mCallBacks.clear();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (mRenderHelper != null) {
            mRenderHelper.destory();
            mRenderHelper = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
