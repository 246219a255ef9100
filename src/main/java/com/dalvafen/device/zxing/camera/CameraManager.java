package com.dalvafen.device.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The back camera of a scan screen: opens it on the screen's surface, runs its preview, hands
 * single preview frames (NV21) to the decoder, and works out the finder frame: a centred square
 * of 5/8 of the screen's shorter side, moved by the offset ratio, and the same part of the
 * preview picture.
 */
public class CameraManager {

    private final Context mContext;
    private Camera mCamera;
    private boolean mPreviewing;
    private Point mOffsetRatio = new Point(0, 0);
    private int mBottomOffset;
    /** 0 portrait (the preview is turned 90 degrees on screen), 1 landscape. */
    private int mOrientation;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private Rect mFramingRect;
    private Rect mFramingRectInPreview;
    private boolean mFlashOn;

    public CameraManager(Context context) {
        mContext = context;
    }

    /**
     * Moves the finder frame from the centre by x and y percent of the screen's width and height.
     */
    public void setFrameOffsetPoint(Point ratio) {
        mOffsetRatio = ratio == null ? new Point(0, 0) : ratio;
        mFramingRect = null;
        mFramingRectInPreview = null;
    }

    /**
     * Opens the camera on the surface. bottomOffset: the space (pixels) the frame keeps free above
     * the screen's bottom edge.
     */
    public synchronized void openDriver(SurfaceHolder holder, int bottomOffset) throws IOException {
        Camera camera = mCamera;
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera to open");
            }
            mCamera = camera;
        }
        mBottomOffset = bottomOffset;
        camera.setPreviewDisplay(holder);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = choosePreviewSize(parameters);
        if (size != null) {
            mPreviewWidth = size.width;
            mPreviewHeight = size.height;
        } else {
            mPreviewWidth = 640;
            mPreviewHeight = 480;
        }
        parameters.setPreviewSize(mPreviewWidth, mPreviewHeight);
        camera.setParameters(parameters);
        mFramingRect = null;
        mFramingRectInPreview = null;
    }

    /**
     * The supported preview size nearest in pixels to the screen's, else the current one.
     */
    private Camera.Size choosePreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return parameters.getPreviewSize();
        }
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        long screenPixels = (long) metrics.widthPixels * metrics.heightPixels;
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (best == null || Math.abs((long) size.width * size.height - screenPixels)
                    < Math.abs((long) best.width * best.height - screenPixels)) {
                best = size;
            }
        }
        return best;
    }

    public synchronized boolean isOpen() {
        return mCamera != null;
    }

    /**
     * 0 portrait, 1 landscape: the preview is turned to stand upright on the screen.
     */
    public synchronized void setCameraOrientation(int orientation) {
        mOrientation = orientation;
        if (mCamera != null) {
            mCamera.setDisplayOrientation(orientation == 0 ? 90 : 0);
        }
        mFramingRectInPreview = null;
    }

    /**
     * The open camera, null when closed (its frames come through requestPreviewFrame).
     */
    public synchronized Camera getCamera() {
        return mCamera;
    }

    public synchronized void closeDriver() {
        if (mCamera != null) {
            stopPreview();
            mCamera.release();
            mCamera = null;
            mFlashOn = false;
        }
        mFramingRect = null;
        mFramingRectInPreview = null;
    }

    public synchronized void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (mCamera != null && mPreviewing) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mPreviewing = false;
        }
    }

    /**
     * Sends the next preview frame to the handler as message what, with the frame's width and
     * height as arg1 and arg2 and the NV21 bytes as obj.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (mCamera != null && mPreviewing) {
            final int width = mPreviewWidth;
            final int height = mPreviewHeight;
            mCamera.setOneShotPreviewCallback((data, camera) ->
                    handler.obtainMessage(what, width, height, data).sendToTarget());
        }
    }

    /**
     * The finder frame on the screen; recalculate to work it out again.
     */
    public synchronized Rect getFramingRect(boolean recalculate) {
        if (mFramingRect == null || recalculate) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            int side = Math.min(width, height) * 5 / 8;
            int left = (width - side) / 2 + width * mOffsetRatio.x / 100;
            int top = (height - side) / 2 + height * mOffsetRatio.y / 100;
            if (mBottomOffset > 0 && top + side > height - mBottomOffset) {
                top = Math.max(0, height - mBottomOffset - side);
            }
            mFramingRect = new Rect(left, top, left + side, top + side);
            mFramingRectInPreview = null;
        }
        return mFramingRect;
    }

    /**
     * The part of the preview picture that the finder frame shows; null before the camera is open.
     */
    public synchronized Rect getFramingRectInPreview() {
        if (mFramingRectInPreview == null) {
            if (mPreviewWidth == 0 || mPreviewHeight == 0) {
                return null;
            }
            Rect frame = new Rect(getFramingRect(false));
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            Rect rect;
            if (mOrientation == 0) {
                // The preview's x runs down the portrait screen, its y across it.
                rect = new Rect(frame.top * mPreviewWidth / screenHeight, frame.left * mPreviewHeight / screenWidth,
                        frame.bottom * mPreviewWidth / screenHeight, frame.right * mPreviewHeight / screenWidth);
            } else {
                rect = new Rect(frame.left * mPreviewWidth / screenWidth, frame.top * mPreviewHeight / screenHeight,
                        frame.right * mPreviewWidth / screenWidth, frame.bottom * mPreviewHeight / screenHeight);
            }
            if (!rect.intersect(0, 0, mPreviewWidth, mPreviewHeight)) {
                rect.set(0, 0, mPreviewWidth, mPreviewHeight);
            }
            mFramingRectInPreview = rect;
        }
        return mFramingRectInPreview;
    }

    /**
     * The luminance of the preview frame's part inside the finder frame (the whole frame when the
     * finder is not known).
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null || rect.right > width || rect.bottom > height) {
            rect = new Rect(0, 0, width, height);
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }

    /**
     * Turns the camera's light on or off; 1 on, 0 off, -1 when there is no open camera or light.
     */
    public synchronized int toggleFlash() {
        if (mCamera == null) {
            return -1;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
            return -1;
        }
        mFlashOn = !mFlashOn;
        parameters.setFlashMode(mFlashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
        return mFlashOn ? 1 : 0;
    }
}
