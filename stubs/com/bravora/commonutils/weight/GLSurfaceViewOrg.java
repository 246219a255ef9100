// Stand-in for the GL surface view the native renderer draws on (no GL here); only the members the app calls.
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * The video surface. The native GL renderer is not available here, so the view hands its canvas to
 * the renderer set on it (a plain stand-in that draws the decoded pictures) and reports the
 * surface size once it is laid out.
 */
public class GLSurfaceViewOrg extends View {

    public interface Renderer {
        void onSurfaceChanged(int width, int height);

        void onDrawFrame(Canvas canvas);
    }

    private Renderer mRenderer;
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    public GLSurfaceViewOrg(Context context) {
        super(context);
    }

    public GLSurfaceViewOrg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderer(Renderer renderer) {
        mRenderer = renderer;
        if (mSurfaceWidth > 0 && mSurfaceHeight > 0) {
            renderer.onSurfaceChanged(mSurfaceWidth, mSurfaceHeight);
        }
    }

    /**
     * Asks for the next frame to be drawn; safe from any thread.
     */
    public void requestRender() {
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mSurfaceWidth = w;
        mSurfaceHeight = h;
        if (mRenderer != null && w > 0 && h > 0) {
            mRenderer.onSurfaceChanged(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRenderer != null) {
            mRenderer.onDrawFrame(canvas);
        }
    }
}
