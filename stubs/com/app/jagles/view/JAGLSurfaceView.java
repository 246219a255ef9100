// Stand-in for the camera SDK's GL video view (no GL here); only the members the app calls.
package com.app.jagles.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bravora.commonutils.weight.GLSurfaceViewOrg;

/**
 * The display screen's video view: it keeps the aspect ratio it is given (width / height) inside
 * the width it gets, and carries the loading indicator the render pipe shows and hides.
 */
public class JAGLSurfaceView extends GLSurfaceViewOrg {

    private ILoadingMask mLoadingMask;
    private float mViewAspect;

    public JAGLSurfaceView(Context context) {
        super(context);
    }

    public JAGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setILoadingMask(ILoadingMask loadingMask) {
        mLoadingMask = loadingMask;
    }

    public ILoadingMask getILoadingMask() {
        return mLoadingMask;
    }

    /**
     * Sets the aspect of the view; true when it changed, so the caller lays it out again.
     */
    public boolean setViewAspect(float aspect) {
        if (aspect <= 0 || aspect == mViewAspect) {
            return false;
        }
        mViewAspect = aspect;
        return true;
    }

    /**
     * Sets the aspect of the area the view fills, without asking for a new layout.
     */
    public void setNewViewAspect(float aspect) {
        if (aspect > 0) {
            mViewAspect = aspect;
        }
    }

    public float getViewAspect() {
        return mViewAspect;
    }
}
