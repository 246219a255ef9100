// Stand-in for the native EGL library behind javax.microedition.khronos.egl (no GL under Robolectric);
// only the members the app calls, the others are unsupported. It has one display, hands out contexts and
// window surfaces by handle and keeps the surface made current on each thread; a handle it did not hand
// out fails as EGL fails, with the error eglGetError reports.
package com.google.android.gles_jni;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10 {

    private static final long DISPLAY = 1;
    private final AtomicLong mNextHandle = new AtomicLong(DISPLAY + 1);
    private final Set<Long> mContexts = ConcurrentHashMap.newKeySet();
    private final Set<Long> mSurfaces = ConcurrentHashMap.newKeySet();
    /** The surface drawn on by the context current on a thread. */
    private final ThreadLocal<Long> mCurrentSurface = new ThreadLocal<>();
    private final ThreadLocal<Integer> mError = ThreadLocal.withInitial(() -> EGL_SUCCESS);

    private boolean failed(int error) {
        mError.set(error);
        return false;
    }

    private static boolean isDisplay(EGLDisplay display) {
        return display instanceof EGLDisplayImpl && ((EGLDisplayImpl) display).mEGLDisplay == DISPLAY;
    }

    @Override
    public EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return new EGLDisplayImpl(DISPLAY);
    }

    @Override
    public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
        if (!isDisplay(display)) {
            return failed(EGL_BAD_DISPLAY);
        }
        // Always reports version 1.4, whereas real EGL reports the version the driver implements.
        if (majorMinor != null) {
            majorMinor[0] = 1;
            majorMinor[1] = 4;
        }
        return true;
    }

    /** One configuration, whatever the attributes ask for. */
    @Override
    public boolean eglChooseConfig(EGLDisplay display, int[] attributes, EGLConfig[] configs, int size, int[] count) {
        if (!isDisplay(display)) {
            return failed(EGL_BAD_DISPLAY);
        }
        // Real EGL can match no config for the attributes and then sets the count to zero, which
        // never happens here.
        if (configs != null && size > 0) {
            configs[0] = new EGLConfigImpl(DISPLAY);
        }
        count[0] = 1;
        return true;
    }

    @Override
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attributes) {
        if (!isDisplay(display)) {
            failed(EGL_BAD_DISPLAY);
            return EGL_NO_CONTEXT;
        }
        // The share context and attribute list are ignored, whereas real EGL rejects a bad one.
        long handle = mNextHandle.getAndIncrement();
        mContexts.add(handle);
        return new EGLContextImpl(handle);
    }

    @Override
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attributes) {
        if (!isDisplay(display)) {
            failed(EGL_BAD_DISPLAY);
            return EGL_NO_SURFACE;
        }
        if (window == null) {
            failed(EGL_BAD_NATIVE_WINDOW);
            return EGL_NO_SURFACE;
        }
        long handle = mNextHandle.getAndIncrement();
        mSurfaces.add(handle);
        return new EGLSurfaceImpl(handle);
    }

    @Override
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        if (!isDisplay(display)) {
            return failed(EGL_BAD_DISPLAY);
        }
        // The read surface is never checked, while real EGL rejects a bad one with
        // EGL_BAD_SURFACE.
        if (!mContexts.contains(((EGLContextImpl) context).mEGLContext)) {
            return failed(EGL_BAD_CONTEXT);
        }
        long surface = ((EGLSurfaceImpl) draw).mEGLSurface;
        if (!mSurfaces.contains(surface)) {
            return failed(EGL_BAD_SURFACE);
        }
        mCurrentSurface.set(surface);
        return true;
    }

    @Override
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        // The display is not checked, so a bad one gives no EGL_BAD_DISPLAY as in real EGL.
        long handle = ((EGLSurfaceImpl) surface).mEGLSurface;
        Long current = mCurrentSurface.get();
        if (current == null || current != handle || !mSurfaces.contains(handle)) {
            return failed(EGL_BAD_SURFACE);
        }
        return true;
    }

    @Override
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        // The display argument is ignored here and in eglDestroySurface, unlike real EGL.
        return mContexts.remove(((EGLContextImpl) context).mEGLContext) || failed(EGL_BAD_CONTEXT);
    }

    @Override
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        return mSurfaces.remove(((EGLSurfaceImpl) surface).mEGLSurface) || failed(EGL_BAD_SURFACE);
    }

    @Override
    public int eglGetError() {
        int error = mError.get();
        mError.set(EGL_SUCCESS);
        return error;
    }

    @Override
    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attributes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attributes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
        throw new UnsupportedOperationException();
    }

    @Override
    public EGLContext eglGetCurrentContext() {
        throw new UnsupportedOperationException();
    }

    @Override
    public EGLDisplay eglGetCurrentDisplay() {
        throw new UnsupportedOperationException();
    }

    @Override
    public EGLSurface eglGetCurrentSurface(int readdraw) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String eglQueryString(EGLDisplay display, int name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean eglReleaseThread() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean eglTerminate(EGLDisplay display) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean eglWaitGL() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean eglWaitNative(int engine, Object bindTarget) {
        throw new UnsupportedOperationException();
    }
}
