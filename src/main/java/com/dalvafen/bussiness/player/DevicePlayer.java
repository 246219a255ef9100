package com.dalvafen.bussiness.player;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.app.jagles.view.GLTextureView;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Plays a device's channels on one view. start opens the stream of every channel once the device
 * is connected (connecting it first); the pictures go to the render pipe, the first one of each
 * channel and the connection errors (-20 wrong password, -10 unreachable) to the listener, on the
 * main thread. It records a channel as a clip of JPEG pictures, and takes the sound switch and the
 * stream (0 HD, 1 SD) through its property.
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
        for (int i = 0; i < mChannelCount; i++) {
            final int channel = i;
            mPlaying[i] = true;
            int stream = (Integer) mProperty.get("PROP_STREAM_MODE", i);
            mDevice.dispatchStreamStatus(13, i);
            mDevice.getConnector().openStream(mDevice.getConnectKey(), i, stream,
                    (connectKey, ch, frame) -> onFrame(channel, frame));
        }
        if (mTextureView != null) {
            openSecondLens();
        }
    }

    private void onFrame(int channel, Bitmap frame) {
        if (!mStarted || mPaused) {
            return;
        }
        if (mRenderPipe != null) {
            mRenderPipe.updateFrame(channel, frame);
        }
        writeRecordFrame(channel, frame);
        if (!mFirstFrameShown[channel]) {
            mFirstFrameShown[channel] = true;
            mDevice.dispatchStreamStatus(15, channel);
            mMainHandler.post(() -> {
                if (mRenderPipe != null) {
                    mRenderPipe.dismissLoading(channel);
                }
                OnPlayErrorListener listener = mErrorListener;
                if (listener != null) {
                    listener.onRenderedFirstFrame(mDevice, channel, 1);
                }
            });
        }
    }

    @Override
    public void stop() {
        mStarted = false;
        mDevice.unregisterEventCallback(mConnectCallback);
        for (int i = 0; i < mChannelCount; i++) {
            stopRecord(i);
            if (mPlaying[i]) {
                mDevice.getConnector().closeStream(mDevice.getConnectKey(), i);
            }
            mPlaying[i] = false;
        }
    }

    public void pause() {
        mPaused = true;
    }

    public boolean resume() {
        if (!mPaused) {
            return false;
        }
        mPaused = false;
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
        } catch (IOException ignored) {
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
            int channel = values.get("PROP_CHANNEL");
            mDevice.getConnector().changeStream(mDevice.getConnectKey(), channel, values.get("PROP_STREAM_MODE"));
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
                    int stream = (Integer) mProperty.get("PROP_STREAM_MODE", channel);
                    mDevice.getConnector().openStream(mDevice.getConnectKey(), channel, stream,
                            (connectKey, ch, frame) -> onFrame(channel, frame));
                } else if (!entry.getValue() && mPlaying[channel]) {
                    mPlaying[channel] = false;
                    mDevice.getConnector().closeStream(mDevice.getConnectKey(), channel);
                }
            }
        }
    }
}
