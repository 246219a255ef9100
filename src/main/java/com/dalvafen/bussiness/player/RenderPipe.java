package com.dalvafen.bussiness.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.app.jagles.view.ILoadingMask;
import com.app.jagles.view.JAGLSurfaceView;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws a player's channels on its surface view. It holds the last picture of every channel, the
 * selected screen, the split mode (index into 1, 4, 9, 16 screens) and the display options, and
 * tells the screen about taps, screen selection and frame size changes. The native renderer is not
 * available here: the pictures are drawn on the view's canvas. It also takes snapshots and records
 * the pictures it shows of one channel (a clip of JPEG pictures), reporting to its callbacks.
 */
public class RenderPipe implements GLSurfaceViewOrg.Renderer {

    public interface SurfaceCallback {
        void onSurfaceCreated(int width, int height);
    }

    private static final int[] SPLIT_SCREENS = {1, 4, 9, 16};

    private final GLSurfaceViewOrg mView;
    private final int mChannelCount;
    private final Bitmap[] mFrames;
    private final Size[] mFrameSizes;
    private final boolean[] mLoading;
    private final boolean[] mThumbSaved;
    private final boolean[] mKeepAspect;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private SurfaceCallback mSurfaceCallback;
    private OnRenderChangedListener mListener;
    private boolean mSurfaceCreated;
    private int mSelected;
    private int mSplitMode;
    private int mDisplayMode;
    private boolean mWallMode;
    private boolean mScrollEnabled = true;
    private boolean mDoubleClickEnabled;
    private boolean mSingleScreen;
    private boolean mIsX35Display = true;
    private float mVerticalOffset;
    private int mBorderColor;
    private CaptureCallback mCaptureCallback;
    private RecordCallback mRecordCallback;
    private FileOutputStream mRecordOut;
    private String mRecordPath;
    private int mRecordChannel;
    private long mRecordStart;

    public RenderPipe(GLSurfaceViewOrg view, int channelCount) {
        mView = view;
        mChannelCount = Math.max(1, channelCount);
        mFrames = new Bitmap[mChannelCount];
        mFrameSizes = new Size[mChannelCount];
        mLoading = new boolean[mChannelCount];
        mThumbSaved = new boolean[mChannelCount];
        mKeepAspect = new boolean[mChannelCount];
        view.setRenderer(this);
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSingleClicked(0, mSelected, mChannelCount, mSelected);
            }
        });
    }

    public GLSurfaceViewOrg getView() {
        return mView;
    }

    public void setSurfaceCallback(SurfaceCallback callback) {
        mSurfaceCallback = callback;
        if (mSurfaceCreated && mView.getWidth() > 0) {
            callback.onSurfaceCreated(mView.getWidth(), mView.getHeight());
        }
    }

    public void setOnRenderChangedListener(OnRenderChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        boolean first = !mSurfaceCreated;
        mSurfaceCreated = true;
        if (first && mSurfaceCallback != null) {
            mSurfaceCallback.onSurfaceCreated(width, height);
        }
    }

    /**
     * Takes a decoded picture of a channel, on any thread. A new picture size is reported to the
     * listener.
     */
    public void updateFrame(int channel, Bitmap frame) {
        if (channel < 0 || channel >= mChannelCount) {
            return;
        }
        Size old = mFrameSizes[channel];
        mFrames[channel] = frame;
        mFrameSizes[channel] = new Size(frame.getWidth(), frame.getHeight());
        writeRecordFrame(channel, frame);
        mView.requestRender();
        if (old == null || old.getWidth() != frame.getWidth() || old.getHeight() != frame.getHeight()) {
            mMainHandler.post(() -> {
                if (mListener != null) {
                    mListener.onFrameSizeChange(channel);
                }
            });
        }
    }

    /**
     * The last picture of a channel, or null before the first frame.
     */
    public Bitmap getFrame(int channel) {
        return channel >= 0 && channel < mChannelCount ? mFrames[channel] : null;
    }

    public boolean hasFrame(int channel) {
        return getFrame(channel) != null;
    }

    /**
     * Writes the channel's current picture as a JPEG file; false when there is none.
     */
    public boolean capture(int channel, String path) {
        Bitmap frame = getFrame(channel);
        if (frame == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    public void setCaptureCallback(CaptureCallback callback) {
        mCaptureCallback = callback;
    }

    public void setRecordCallback(RecordCallback callback) {
        mRecordCallback = callback;
    }

    /**
     * Writes the channel's picture to path; the capture callback gets the result with the code on
     * the main thread.
     */
    public void capture(String path, int code, int channel) {
        boolean result = capture(channel, path);
        mMainHandler.post(() -> {
            if (mCaptureCallback != null) {
                mCaptureCallback.onCapture(result, channel, code);
            }
        });
    }

    /**
     * Whether the next recording takes the sound too: the clips here hold pictures only, so there
     * is no sound to take.
     */
    public void recordWithAudio(boolean withAudio) {
    }

    /**
     * Records the pictures shown of the channel to path, from the current one on.
     */
    public synchronized void startRecording(String path, int channel) {
        if (mRecordOut != null) {
            return;
        }
        try {
            mRecordOut = new FileOutputStream(path);
        } catch (IOException e) {
            return;
        }
        mRecordPath = path;
        mRecordChannel = channel;
        mRecordStart = System.currentTimeMillis();
        if (mRecordCallback != null) {
            mRecordCallback.onRecordStart();
        }
        Bitmap frame = getFrame(channel);
        if (frame != null) {
            writeRecordFrame(channel, frame);
        }
    }

    public synchronized void stopRecording(boolean needCapture) {
        if (mRecordOut == null) {
            return;
        }
        try {
            mRecordOut.close();
        } catch (IOException ignored) {
        }
        mRecordOut = null;
        if (mRecordCallback != null) {
            mRecordCallback.onRecordStop(mRecordPath, needCapture);
        }
    }

    public synchronized boolean isRecording() {
        return mRecordOut != null;
    }

    private synchronized void writeRecordFrame(int channel, Bitmap frame) {
        if (mRecordOut == null || channel != mRecordChannel) {
            return;
        }
        try {
            mRecordOut.write(toJpeg(frame, 70));
        } catch (IOException e) {
            stopRecording(false);
            return;
        }
        if (mRecordCallback != null) {
            mRecordCallback.onRecording((int) (System.currentTimeMillis() - mRecordStart), channel);
        }
    }

    private static byte[] toJpeg(Bitmap frame, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /**
     * The channel's current picture as JPEG bytes, or null.
     */
    public byte[] captureJpeg(int channel) {
        Bitmap frame = getFrame(channel);
        if (frame == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    public Size getFrameSize(int channel) {
        return channel >= 0 && channel < mChannelCount ? mFrameSizes[channel] : null;
    }

    @Override
    public void onDrawFrame(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        if (mSplitMode == 0) {
            drawChannel(canvas, mSelected, new RectF(0, 0, width, height));
            return;
        }
        int screens = SPLIT_SCREENS[Math.min(mSplitMode, SPLIT_SCREENS.length - 1)];
        int columns = (int) Math.sqrt(screens);
        float cellW = width / (float) columns;
        float cellH = height / (float) columns;
        int page = mSelected / screens;
        for (int i = 0; i < screens; i++) {
            int channel = page * screens + i;
            if (channel >= mChannelCount) {
                break;
            }
            RectF cell = new RectF((i % columns) * cellW, (i / columns) * cellH,
                    (i % columns + 1) * cellW, (i / columns + 1) * cellH);
            drawChannel(canvas, channel, cell);
            if (channel == mSelected && mBorderColor != 0) {
                Paint border = new Paint();
                border.setStyle(Paint.Style.STROKE);
                border.setColor(mBorderColor);
                canvas.drawRect(cell, border);
            }
        }
    }

    private void drawChannel(Canvas canvas, int channel, RectF area) {
        Bitmap frame = getFrame(channel);
        if (frame == null) {
            return;
        }
        RectF target = new RectF(area);
        if (mKeepAspect[channel]) {
            float scale = Math.min(area.width() / frame.getWidth(), area.height() / frame.getHeight());
            float w = frame.getWidth() * scale;
            float h = frame.getHeight() * scale;
            target.set(area.centerX() - w / 2, area.centerY() - h / 2, area.centerX() + w / 2, area.centerY() + h / 2);
        }
        if (mIsX35Display && mSplitMode == 0) {
            target.offset(0, mVerticalOffset * area.height());
        }
        canvas.drawBitmap(frame, new Rect(0, 0, frame.getWidth(), frame.getHeight()), target, mPaint);
    }

    public void showLoading(int channel) {
        if (channel >= 0 && channel < mChannelCount) {
            mLoading[channel] = true;
        }
        updateLoadingMask();
    }

    public void dismissLoading(int channel) {
        if (channel >= 0 && channel < mChannelCount) {
            mLoading[channel] = false;
        }
        updateLoadingMask();
    }

    public boolean isLoadingShow(int channel) {
        return channel >= 0 && channel < mChannelCount && mLoading[channel];
    }

    /**
     * The mask over the video follows the selected channel's loading state.
     */
    private void updateLoadingMask() {
        if (!(mView instanceof JAGLSurfaceView)) {
            return;
        }
        ILoadingMask mask = ((JAGLSurfaceView) mView).getILoadingMask();
        if (mask == null) {
            return;
        }
        boolean loading = isLoadingShow(mSelected);
        mMainHandler.post(() -> {
            if (loading) {
                mask.showLoading();
            } else {
                mask.hideLoading();
            }
        });
    }

    public boolean isThumbSaved(int channel) {
        return channel >= 0 && channel < mChannelCount && mThumbSaved[channel];
    }

    public void saveThumb(int channel) {
        if (channel >= 0 && channel < mChannelCount) {
            mThumbSaved[channel] = true;
        }
    }

    /**
     * Selects a screen (channel) and tells the listener.
     */
    public void selectScreen(int channel) {
        if (channel < 0 || channel >= mChannelCount) {
            return;
        }
        mSelected = channel;
        mView.requestRender();
        updateLoadingMask();
        mMainHandler.post(() -> {
            if (mListener != null) {
                mListener.onSelectScreenChanged(mSplitMode != 0, channel, channel);
            }
        });
    }

    public int getSelectedScreen() {
        return mSelected;
    }

    public void setSplit(int splitMode) {
        mSplitMode = Math.max(0, Math.min(splitMode, SPLIT_SCREENS.length - 1));
        mView.requestRender();
        if (mListener != null) {
            int screens = SPLIT_SCREENS[mSplitMode];
            int page = mSelected / screens;
            int count = Math.min(screens, mChannelCount - page * screens);
            int[] visible = new int[Math.max(count, 0)];
            for (int i = 0; i < visible.length; i++) {
                visible[i] = page * screens + i;
            }
            mListener.onScreenVisibilityChanged(mDisplayMode, null, visible, null);
        }
    }

    public int getSplitMode() {
        return mSplitMode;
    }

    public void markSingleScreen(boolean single) {
        mSingleScreen = single;
    }

    public void setDisplayMode(int mode) {
        mDisplayMode = mode;
        mView.requestRender();
    }

    public int getDisplayMode() {
        return mDisplayMode;
    }

    public void setWallMode(boolean wallMode) {
        mWallMode = wallMode;
    }

    public boolean isWallMode() {
        return mWallMode;
    }

    private volatile boolean mScaleEnabled = true;

    public void enableScroll(boolean enable) {
        mScrollEnabled = enable;
    }

    public boolean isScrollEnabled() {
        return mScrollEnabled;
    }

    /**
     * Whether pinching zooms the picture.
     */
    public void enableScale(boolean enable) {
        mScaleEnabled = enable;
    }

    public void enableDoubleClick(boolean enable) {
        mDoubleClickEnabled = enable;
    }

    public void enableKeepAspect(boolean keep, int channel) {
        if (channel >= 0 && channel < mChannelCount) {
            mKeepAspect[channel] = keep;
            mView.requestRender();
        }
    }

    public void setIsX35Display(boolean isX35Display) {
        mIsX35Display = isX35Display;
    }

    public void setTextureVerticalOffset(float offset, int channel) {
        mVerticalOffset = offset;
        mView.requestRender();
    }

    public void setBorderColor(int color, int channel) {
        mBorderColor = color;
        mView.requestRender();
    }

    /**
     * Zoom of a channel back to 1.
     */
    public void resetScaleScreen(int channel) {
        mView.setScaleX(1f);
        mView.setScaleY(1f);
    }

    /**
     * Back to the default view angle of a panorama mode.
     */
    public void resetPosition(boolean animated, int channel) {
        mView.requestRender();
    }

    /**
     * Cruise (automatic turning) of a panorama picture; plain pictures have none.
     */
    public boolean cruiseEnable() {
        return mDisplayMode > 0;
    }

    /**
     * The number of screens shown; the pipe keeps pictures for as many channels as it was made
     * with, so this only selects the first screen again when it was past the count.
     */
    public void setScreenCount(int count) {
        if (getSelectedScreen() >= count) {
            selectScreen(0);
        }
    }

    public void setBorderColor(int color) {
        setBorderColor(color, getSelectedScreen());
    }

    /**
     * No on-screen text (time, names) over the pictures.
     */
    public void disableOSDTexture() {
        mView.requestRender();
    }

    public boolean isKeepAspect(int channel) {
        return channel >= 0 && channel < mChannelCount && mKeepAspect[channel];
    }

    /**
     * Keeps (or stretches) the aspect of every channel's picture.
     */
    public void switchFullScreenEnableKeepAspect(boolean keep) {
        for (int i = 0; i < mChannelCount; i++) {
            mKeepAspect[i] = keep;
        }
        mView.requestRender();
    }

    /**
     * Shows the picture file on the channel's screen (e.g. an alarm picture before its clip).
     */
    public void loadImageTexture(String path, int channelCount, int channel) {
        Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            updateFrame(channel, bitmap);
        }
    }

    /**
     * A lens-linkage device's picture: the same picture on the channel's screen.
     */
    public void loadLensLinkageImageTexture(String path, int channelCount, int channel, boolean supportLinkage) {
        loadImageTexture(path, channelCount, channel);
    }

    /**
     * Takes the channel's picture off its screen.
     */
    public void removeImageTexture(int channel) {
        if (channel >= 0 && channel < mChannelCount) {
            mFrames[channel] = null;
            mView.requestRender();
        }
    }
}
