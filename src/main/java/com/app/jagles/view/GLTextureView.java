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

    public void addOnPrepareCallBack(OnPrepareCallBack callBack) {
        mCallBacks.add(callBack);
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
