// Stand-in for the camera SDK's native GL renderer; only the members the app calls.
package com.app.jagles.video;

import android.graphics.Bitmap;

/**
 * The renderer behind GLRenderHelper. The native GL renderer is not available here: this plain
 * stand-in keeps the last texture it was given (size and handle, or a loaded picture) and counts
 * the frames drawn, so GLRenderHelper's own logic runs above it.
 */
public class GLRendererImpl implements GLRenderHelper.GLRenderer {

    private int mWidth;
    private int mHeight;
    private long mHandle;
    private Bitmap mImage;
    private int mDrawnFrames;

    public void initGL() {
    }

    public void initTexture() {
        mWidth = 0;
        mHeight = 0;
    }

    public void loadTexture(int width, int height, int offset, long handle) {
        mWidth = width;
        mHeight = height;
        mHandle = handle;
    }

    public void loadImageTexture(Bitmap bitmap) {
        mImage = bitmap;
        if (bitmap != null) {
            mWidth = bitmap.getWidth();
            mHeight = bitmap.getHeight();
        }
    }

    @Override
    public void drawFrame() {
        mDrawnFrames++;
    }

    public int getDrawnFrames() {
        return mDrawnFrames;
    }
}
