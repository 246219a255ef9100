/*
 * Base screen for live barcode scanning with the camera. Each resume builds a fresh CameraManager
 * and a new SurfaceView, and puts the view behind the other children of mRootFl. When that surface
 * is created, initCamera opens the camera and starts a CaptureHandler that decodes industrial and
 * QR formats, and the prompt text, flash icon and button row are placed around the framing
 * rectangle. Pause undoes this: the handler is quit, then the camera driver is closed, then the
 * surface callback is detached. Subclasses supply the layout and the reaction to a camera error,
 * and may shift the frame or extend decode, tap and flash handling.
 */
package com.dalvafen.device.zxing.android;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.zxing.camera.CameraManager;
import com.dalvafen.device.zxing.decode.DecodeFormatManager;
import com.dalvafen.device.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Collection;
import java.util.EnumSet;

public abstract class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, ResultPointCallback,
        ViewfinderView.OnFrameTapListener {

    private static final String TAG = "CaptureActivity";

    /**
     * Recreated on every onResume and closed in each onPause; toggleFlash null-checks it because
     * it does not exist before the first resume.
     */
    protected CameraManager mCameraManager;
    /**
     * Built lazily in initCamera and nulled in onPause after quitSynchronously, so it exists only
     * between a successful camera open and the next pause.
     */
    private CaptureHandler mCaptureHandler;
    @BindView(3471)
    protected ViewfinderView mFinderView;
    private InactivityTimer mInactivityTimer;
    /**
     * Replaced on each resume; the old instance is removed from mRootFl first so only one preview
     * surface stays in the layout.
     */
    private SurfaceView mSurface;
    @BindView(3492)
    protected LinearLayout mFunctionBtnLl;
    @BindView(3845)
    TextView mPromptTv;
    @BindView(3614)
    ImageView mLightIv;
    @BindView(3913)
    FrameLayout mRootFl;
    @BindView(3184)
    FrameLayout mCommonTitlBgFl;

    /**
     * Makes onSurfaceCreated reposition the overlay views once per activity instance, not again
     * when the surface is recreated after a later resume.
     */
    protected boolean mRelayoutView = false;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up the annotated views, and binding
        // must come before initView, which uses mLightIv and mFinderView.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: ");
        super.onResume();
        mCameraManager = new CameraManager(getApplication());
        mCameraManager.setFrameOffsetPoint(getFrameOffsetRatio());
        if (mSurface != null) {
            mRootFl.removeView(mSurface);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mSurface = new SurfaceView(this);
        // Index 0 puts the preview beneath the existing children, so the finder view and buttons
        // draw on top of it.
        mRootFl.addView(mSurface, 0, params);
        SurfaceHolder surfaceHolder = mSurface.getHolder();
        // Camera opening waits for surfaceCreated on this holder, which calls initCamera once the
        // new surface exists.
        surfaceHolder.addCallback(this);
        mInactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause: ");
        super.onPause();
        // The handler is quit before closeDriver runs, and it is nulled so initCamera builds a new
        // one after the next resume.
        if (mCaptureHandler != null) {
            mCaptureHandler.quitSynchronously();
            mCaptureHandler = null;
        }
        mInactivityTimer.onPause();
        mCameraManager.closeDriver();
        // Detaching stops the old surface's later callbacks from reaching this activity; the view
        // itself is removed on the next resume.
        if (mSurface != null) {
            mSurface.getHolder().removeCallback(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer and finder view are released only here, once per instance, while the camera is
        // closed on every pause.
        mInactivityTimer.shutdown();
        mFinderView.release();
    }

    private void initData() {
        mInactivityTimer = new InactivityTimer(this);
    }

    private void initView() {
        if (!isSupportFlash()) {
            mLightIv.setVisibility(View.GONE);
        }
        mFinderView.setOnFrameTapListener(this);
    }

    @Override
    public void onFrameTap(Point touchPoint) {
        Log.d(TAG, "onFrameTap() called with: touchPoint = [" + touchPoint + "]");
    }

    /**
     * The default (0, 0) leaves the frame unshifted; an override is passed to setFrameOffsetPoint
     * on each resume.
     */
    protected Point getFrameOffsetRatio() {
        return new Point(0, 0);
    }

    protected boolean initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A camera that is already open counts as success, without reopening it or rebuilding the
        // handler.
        if (mCameraManager.isOpen()) {
            return true;
        }
        try {
            // Bottom padding plus twice the default padding; for example, padding 0 and a 16 px
            // dimension give an offset of 32.
            int offset = mSurface.getPaddingBottom() + getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding) * 2;
            mCameraManager.openDriver(surfaceHolder, offset);
            int orientation = getResources().getConfiguration().orientation;
            // 竖屏
            mCameraManager.setCameraOrientation(orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1);
            if (mCaptureHandler == null) {
                // Adding both format groups to an empty EnumSet yields one set without duplicates
                // for the decoder.
                Collection<BarcodeFormat> decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
                decodeFormats.addAll(DecodeFormatManager.INDUSTRIAL_FORMATS);
                decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);

                mCaptureHandler = new CaptureHandler(this, decodeFormats, null, null, mCameraManager);
            }
            return true;
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
        }
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated: ");
        boolean success = initCamera(holder);
        if (!success) {
            onCameraError();
        }
        // The frames are still read and passed on after a failed open, so subclasses receive them
        // together with the failure flag.
        Rect frame = mCameraManager.getFramingRect(true);
        Rect previewFrame = mCameraManager.getFramingRectInPreview();
        onSurfaceCreated(success, frame, previewFrame);
        mFinderView.setFrame(frame);
        mFinderView.setPreviewFrame(previewFrame);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed: ");
    }

    protected void onSurfaceCreated(boolean openCameraSuccess, Rect frame, Rect previewFrame) {
        if (!mRelayoutView) {
            mRelayoutView = true;

            int margin = getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPromptTv.getLayoutParams();
            // 横屏
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // With a 16 px margin and frame.top at 400, landscape puts the prompt's top at 400
                // - 42 = 358 and portrait puts it at 400 - 64 = 336.
                params.topMargin = frame.top - (margin * 2 + 10);
            } else {
                params.topMargin = frame.top - (margin * 4);
            }
            mPromptTv.setLayoutParams(params);

            params = (FrameLayout.LayoutParams) mLightIv.getLayoutParams();
            // Places the icon so its bottom edge sits one margin above frame.bottom; getHeight is
            // 0 if the icon has not been measured yet.
            params.topMargin = frame.bottom - mLightIv.getHeight() - margin;
            mLightIv.setLayoutParams(params);
            // A GONE icon, meaning the device has no flash, stays gone; otherwise the icon is
            // shown only if the camera opened.
            if (mLightIv.getVisibility() != View.GONE) {
                mLightIv.setVisibility(openCameraSuccess ? View.VISIBLE : View.INVISIBLE);
            }

            params = (FrameLayout.LayoutParams) mFunctionBtnLl.getLayoutParams();
            // 横屏
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // With frame.bottom at 800 and a 16 px margin, the row starts at 832 in landscape
                // and at 864 in portrait.
                params.topMargin = frame.bottom + margin * 2;
            } else {
                params.topMargin = frame.bottom + margin * 4;
            }
            mFunctionBtnLl.setLayoutParams(params);
        }
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
    }

    /**
     * Here only the inactivity timer is reset; subclasses extend this to act on the decoded
     * result.
     */
    public void handleDecode(Result result, Bitmap barcode, float scaleFactor, boolean fromLiveScan) {
        mInactivityTimer.onActivity();
    }

    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    public CaptureHandler getCaptureHandler() {
        return mCaptureHandler;
    }

    public void drawViewfinder() {
    }

    protected abstract void onCameraError();

    protected void restartPreviewAndDecode() {
        if (mCaptureHandler != null) {
            // Sends message code 3 after 4000 ms; nothing is sent while the handler is null, such
            // as after onPause.
            mCaptureHandler.sendEmptyMessageDelayed(3, 4000);
        }
    }

    private boolean isSupportFlash() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * Returns the manager's result, or -1 if no manager has been created yet.
     */
    protected int toggleFlash() {
        if (mCameraManager != null) {
            return mCameraManager.toggleFlash();
        }
        return -1;
    }
}
