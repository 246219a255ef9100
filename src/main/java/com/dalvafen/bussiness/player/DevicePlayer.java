package com.dalvafen.bussiness.player;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.app.jagles.view.GLTextureView;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays a device's channels on one view. start opens the stream of every channel once its device
 * is connected (connecting it first; a group's channels are cameras on their own devices); the pictures go to the render pipe, the first one of each
 * channel and the connection errors (-20 wrong password, -10 unreachable) to the listener, on the
 * main thread (the first pictures to the first-frame listener when one is set). It records a
 * channel as a clip of JPEG pictures, and takes the sound switch and the stream (0 HD, 1 SD)
 * through its property. Snapshots and recordings asked with a code or a record callback report
 * their end to the capture and record callbacks.
 */
public class DevicePlayer implements Player {

    private final MonitorDevice mDevice;
    private final int mViewHash;
    private final int mType;
    private final int mChannelCount;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final PlayProperty mProperty;
    private final boolean[] mPlaying;
    private final boolean[] mFirstFrameShown;
    private final FileOutputStream[] mRecordOut;
    private final long[] mRecordStart;
    private final String[] mRecordPath;
    private final List<CaptureCallback> mCaptureCallbacks = new CopyOnWriteArrayList<>();
    private volatile RecordCallback mRecordCallback;
    private volatile OnRenderedFirstFrameListener mFirstFrameListener;
    private volatile int mFrameCount;
    private volatile int mStreamSpeed;
    private int mBytesThisSecond;
    private long mSecondStart;
    private int mCropMode;
    private RenderPipe mRenderPipe;
    private volatile boolean mStarted;
    private volatile boolean mPaused;
    private volatile boolean mAudioEnabled;
    private volatile OnPlayErrorListener mErrorListener;
    private volatile FrameResultListener mFrameResultListener;
    private volatile GLTextureView mTextureView;

    private final DeviceEventCallback mConnectCallback = new DeviceEventCallback() {
        @Override
        public void onConnectChanged(MonitorDevice device, int status, int channel) {
            if (!mStarted) {
                return;
            }
            if (status == 6) {
                openStreams();
            } else if (status == 10 || status == 11) {
                int error = status == 10 ? -20 : -10;
                mMainHandler.post(() -> {
                    for (int i = 0; i < mChannelCount; i++) {
                        if (mDevice.isConnected(i)) {
                            continue;
                        }
                        mPlaying[i] = false;
                        OnPlayErrorListener listener = mErrorListener;
                        if (listener != null) {
                            listener.onPlayError(mDevice, error, i);
                        }
                    }
                });
            }
        }
    };

    public DevicePlayer(MonitorDevice device, int viewHash, int type) {
        mDevice = device;
        mViewHash = viewHash;
        mType = type;
        mChannelCount = device.getChannelCount();
        mPlaying = new boolean[mChannelCount];
        mFirstFrameShown = new boolean[mChannelCount];
        mRecordOut = new FileOutputStream[mChannelCount];
        mRecordStart = new long[mChannelCount];
        mRecordPath = new String[mChannelCount];
        mProperty = new PlayProperty(this::onPropertyCommit);
    }

    public MonitorDevice getDevice() {
        return mDevice;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public int getViewHash() {
        return mViewHash;
    }

    public RenderPipe bindSurfaceView(GLSurfaceViewOrg view) {
        mRenderPipe = new RenderPipe(view, mChannelCount);
        return mRenderPipe;
    }

    /**
     * The second view of dual-lens cameras; a plain camera has none to draw there.
     */
    /**
     * The view of the second lens (dual-lens and binocular cameras): the second lens's stream of
     * channel 0 is shown there while playing.
     */
    public void bindTextureView(GLTextureView view) {
        mTextureView = view;
        if (mStarted && mPlaying.length > 0 && mPlaying[0]) {
            openSecondLens();
        }
    }

    private void openSecondLens() {
        int stream = (Integer) mProperty.get("PROP_STREAM_MODE", 0);
        mDevice.getConnector().openSecondLensStream(mDevice.getConnectKey(), 0, stream, (connectKey, ch, frame) -> {
            GLTextureView view = mTextureView;
            if (mStarted && !mPaused && view != null) {
                view.showFrame(frame);
            }
        });
    }

    public RenderPipe getCurrentRender() {
        return mRenderPipe;
    }

    /**
     * Taken up again by a new screen on the same view.
     */
    public void reuse() {
        for (int i = 0; i < mChannelCount; i++) {
            mFirstFrameShown[i] = false;
        }
    }

    public PlayProperty getProperty() {
        return mProperty;
    }

    public void setOnPlayErrorListener(OnPlayErrorListener listener) {
        mErrorListener = listener;
    }

    public void setFrameResultListener(FrameResultListener listener) {
        mFrameResultListener = listener;
    }

    public void setOnRenderedFirstFrameListener(OnRenderedFirstFrameListener listener) {
        mFirstFrameListener = listener;
    }

    public void addCaptureCallback(CaptureCallback callback) {
        mCaptureCallbacks.add(callback);
    }

    public void setRecordCallback(RecordCallback callback) {
        mRecordCallback = callback;
    }

    /**
     * How the pictures of a dual-lens camera are cut: 0 whole, 1 and 2 cropped.
     */
    public void setCropMode(int cropMode) {
        mCropMode = cropMode;
    }

    public int getCropMode() {
        return mCropMode;
    }

    /**
     * Shows the loading state and opens the streams, connecting the device first when needed.
     */
    @Override
    public void start() {
        mStarted = true;
        mPaused = false;
        mDevice.registerEventCallback(mConnectCallback);
        for (int i = 0; i < mChannelCount; i++) {
            mFirstFrameShown[i] = false;
            if (mRenderPipe != null) {
                mRenderPipe.showLoading(i);
            }
        }
        if (mDevice.isConnected(0)) {
            openStreams();
        } else {
            mDevice.connect();
        }
    }

    private void openStreams() {
        boolean secondLensOpen = mPlaying.length > 0 && mPlaying[0];
        for (int i = 0; i < mChannelCount; i++) {
            if (!mDevice.isConnected(i) || mPlaying[i]) {
                continue;
            }
            mPlaying[i] = true;
            int stream = (Integer) mProperty.get("PROP_STREAM_MODE", i);
            mDevice.dispatchStreamStatus(13, i);
            openStream(i, stream);
        }
        if (mTextureView != null && !secondLensOpen) {
            openSecondLens();
        }
    }

    /**
     * Opens the stream of the channel's camera: for a group, its channel on its own device.
     */
    private void openStream(int channel, int stream) {
        MonitorCamera camera = mDevice.getCamera(channel);
        MonitorDevice device = camera.getParentDevice();
        device.getConnector().openStream(device.getConnectKey(), camera.getChannel(), stream,
                (connectKey, ch, frame) -> onFrame(channel, frame));
    }

    private void closeStream(int channel) {
        MonitorCamera camera = mDevice.getCamera(channel);
        camera.getParentDevice().getConnector().closeStream(camera.getParentDevice().getConnectKey(), camera.getChannel());
    }

    private void onFrame(int channel, Bitmap frame) {
        if (!mStarted || mPaused) {
            return;
        }
        if (mRenderPipe != null) {
            mRenderPipe.updateFrame(channel, frame);
        }
        countFrame(frame);
        writeRecordFrame(channel, frame);
        if (!mFirstFrameShown[channel]) {
            mFirstFrameShown[channel] = true;
            mDevice.dispatchStreamStatus(15, channel);
            mMainHandler.post(() -> {
                if (mRenderPipe != null) {
                    mRenderPipe.dismissLoading(channel);
                }
                OnRenderedFirstFrameListener listener = mFirstFrameListener != null ? mFirstFrameListener : mErrorListener;
                if (listener != null) {
                    listener.onRenderedFirstFrame(mDevice, channel, 1);
                }
            });
        }
    }

    private synchronized void countFrame(Bitmap frame) {
        mFrameCount++;
        long now = System.currentTimeMillis();
        if (now - mSecondStart >= 1000) {
            mStreamSpeed = now - mSecondStart < 2000 ? mBytesThisSecond : 0;
            mBytesThisSecond = 0;
            mSecondStart = now;
        }
        mBytesThisSecond += frame.getByteCount();
    }

    @Override
    public int getFrameCount() {
        return mFrameCount;
    }

    @Override
    public int getAllStreamSpeed() {
        return mStreamSpeed;
    }

    @Override
    public boolean isStopped() {
        return !mStarted;
    }

    @Override
    public void stop() {
        mStarted = false;
        mDevice.unregisterEventCallback(mConnectCallback);
        for (int i = 0; i < mChannelCount; i++) {
            stopRecord(i);
            if (mPlaying[i]) {
                closeStream(i);
            }
            mPlaying[i] = false;
        }
    }

    public void pause() {
        mPaused = true;
        mProperty.put("PROP_PLAYBACK_STATE", false).commit();
    }

    public boolean resume() {
        if (!mPaused) {
            return false;
        }
        mPaused = false;
        mProperty.put("PROP_PLAYBACK_STATE", true).commit();
        return true;
    }

    public boolean isPaused() {
        return mPaused;
    }

    @Override
    public boolean isPlaying(int channel) {
        return channel >= 0 && channel < mChannelCount && mPlaying[channel] && mFirstFrameShown[channel];
    }

    public boolean isHardwareOn() {
        return (Boolean) mProperty.get("PROP_HARDWARE_ON", 0);
    }

    public boolean isAudioEnabled() {
        return mAudioEnabled;
    }

    public void enableAudio(boolean enable) {
        mAudioEnabled = enable;
    }

    /**
     * Writes the channel's current picture to path as JPEG; false when none is shown yet.
     */
    public boolean capture(int channel, String path) {
        return mRenderPipe != null && mRenderPipe.capture(channel, path);
    }

    /**
     * Writes the channel's current picture to path; the capture callbacks get the result with
     * the code.
     */
    public void capture(String path, int code, int channel) {
        boolean result = capture(channel, path);
        mMainHandler.post(() -> {
            for (CaptureCallback callback : mCaptureCallbacks) {
                callback.onCapture(result, channel, code);
            }
        });
    }

    /**
     * Records the channel to path; the record callback hears the start, the length as pictures
     * arrive and the stop. singleChannel: the device has one channel.
     */
    public void startRecording(String path, int channel, boolean singleChannel) {
        if (startRecord(channel, path)) {
            mRecordPath[channel] = path;
            RecordCallback callback = mRecordCallback;
            if (callback != null) {
                callback.onRecordStart();
            }
        }
    }

    /**
     * Ends the channel's recording; the record callback gets the file.
     */
    public void stopRecording(int channel, boolean needCapture) {
        if (stopRecord(channel)) {
            RecordCallback callback = mRecordCallback;
            if (callback != null) {
                callback.onRecordStop(mRecordPath[channel], needCapture);
            }
        }
    }

    /**
     * Starts writing the channel's pictures to path; false when it cannot.
     */
    public synchronized boolean startRecord(int channel, String path) {
        if (channel < 0 || channel >= mChannelCount || mRecordOut[channel] != null || !isPlaying(channel)) {
            return false;
        }
        try {
            mRecordOut[channel] = new FileOutputStream(path);
        } catch (IOException e) {
            return false;
        }
        mRecordStart[channel] = System.currentTimeMillis();
        if (mRenderPipe != null && mRenderPipe.getFrame(channel) != null) {
            writeRecordFrame(channel, mRenderPipe.getFrame(channel));
        }
        return true;
    }

    /**
     * Ends the channel's recording; false when none was running.
     */
    public synchronized boolean stopRecord(int channel) {
        if (channel < 0 || channel >= mChannelCount || mRecordOut[channel] == null) {
            return false;
        }
        try {
            mRecordOut[channel].close();
        } catch (IOException ignored) {
        }
        mRecordOut[channel] = null;
        return true;
    }

    private synchronized void writeRecordFrame(int channel, Bitmap frame) {
        FileOutputStream out = mRecordOut[channel];
        if (out == null) {
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 70, jpeg);
        try {
            out.write(jpeg.toByteArray());
        } catch (IOException e) {
            stopRecording(channel, false);
            return;
        }
        RecordCallback callback = mRecordCallback;
        if (callback != null) {
            callback.onRecording((int) (System.currentTimeMillis() - mRecordStart[channel]), channel);
        }
    }

    public synchronized boolean isRecording(int channel) {
        return channel >= 0 && channel < mChannelCount && mRecordOut[channel] != null;
    }

    /**
     * Seconds recorded on the channel, or -1 when it is not recording.
     */
    public synchronized int getRecordingDuration(int channel) {
        if (!isRecording(channel)) {
            return -1;
        }
        return (int) ((System.currentTimeMillis() - mRecordStart[channel]) / 1000);
    }

    @SuppressWarnings("unchecked")
    private void onPropertyCommit(Map<String, Object> changes) {
        Object mode = changes.get("PROP_STREAM_MODE");
        if (mode instanceof Map) {
            Map<String, Integer> values = (Map<String, Integer>) mode;
            MonitorCamera camera = mDevice.getCamera(values.get("PROP_CHANNEL"));
            camera.getParentDevice().getConnector().changeStream(camera.getParentDevice().getConnectKey(), camera.getChannel(), values.get("PROP_STREAM_MODE"));
        }
        Object state = changes.get("PROP_STREAM_STATE");
        if (state instanceof Map && mStarted) {
            for (Map.Entry<Integer, Boolean> entry : ((Map<Integer, Boolean>) state).entrySet()) {
                int channel = entry.getKey();
                if (channel < 0 || channel >= mChannelCount) {
                    continue;
                }
                if (entry.getValue() && !mPlaying[channel] && mDevice.isConnected(channel)) {
                    mPlaying[channel] = true;
                    openStream(channel, (Integer) mProperty.get("PROP_STREAM_MODE", channel));
                } else if (!entry.getValue() && mPlaying[channel]) {
                    mPlaying[channel] = false;
                    closeStream(channel);
                }
            }
        }
    }
}
