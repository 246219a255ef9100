package com.dalvafen.bussiness.player;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * Plays a channel's recordings from the device's TF card on a render pipe (type 1): from a time
 * at a speed; the first picture, the record time of each picture and the end of the recording go
 * to the listener on the main thread.
 */
public class EventPlayer implements Player {

    public interface Listener {
        void onFirstFrame();

        /**
         * The record time (epoch seconds) of the picture shown.
         */
        void onPlayTime(int time);

        /**
         * The recording played is over.
         */
        void onPlayEnd();
    }

    protected final MonitorDevice mDevice;
    protected final int mChannel;
    /**
     * The channel's camera, whose records are played: for a group, a channel of its own device.
     */
    protected final MonitorCamera mCamera;
    protected final RenderPipe mRenderPipe;
    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());
    protected volatile Listener mListener;
    protected volatile boolean mPlaying;
    protected volatile boolean mPaused;
    private volatile boolean mFirstFrame;
    protected volatile int mTime;
    protected volatile int mSpeed = 1;
    /**
     * Counts the plays, so the pictures of a play already left are dropped.
     */
    protected volatile int mPlayId;
    private volatile int mFrameCount;
    private final PlayProperty mProperty = new PlayProperty(changes -> {
    });

    public EventPlayer(MonitorDevice device, int channel, RenderPipe renderPipe) {
        mDevice = device;
        mChannel = channel;
        mCamera = device.getCamera(channel);
        mRenderPipe = renderPipe;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getViewHash() {
        return mRenderPipe.getView().hashCode();
    }

    /**
     * Plays from the time last set (seek).
     */
    @Override
    public void start() {
        play(mTime);
    }

    /**
     * Plays the recording holding the time (epoch seconds), from that time.
     */
    public void play(int time) {
        if (mPlaying) {
            stopStream();
        }
        mTime = time;
        mPlaying = true;
        mPaused = false;
        mProperty.put("PROP_PLAYBACK_STATE", true).commit();
        mFirstFrame = false;
        final int playId = ++mPlayId;
        mRenderPipe.showLoading(mChannel);
        openStream(time, playId);
    }

    protected void openStream(int time, int playId) {
        MonitorDevice device = mCamera.getParentDevice();
        device.connect();
        device.getConnector().openRecord(device.getConnectKey(), mCamera.getChannel(), time, mSpeed,
                new com.app.jagles.connect.JAConnectorV2.RecordFrameListener() {
                    @Override
                    public void onFrame(String connectKey, int channel, Bitmap frame, int frameTime) {
                        onPicture(playId, frame, frameTime);
                    }

                    @Override
                    public void onEnd(String connectKey, int channel) {
                        onStreamEnd(playId);
                    }
                });
    }

    protected void onPicture(int playId, Bitmap frame, int time) {
        if (playId != mPlayId || !mPlaying || mPaused) {
            return;
        }
        mTime = time;
        mFrameCount++;
        mRenderPipe.updateFrame(mChannel, frame);
        boolean first = !mFirstFrame;
        mFirstFrame = true;
        mMainHandler.post(() -> {
            Listener listener = mListener;
            if (playId != mPlayId || listener == null) {
                return;
            }
            if (first) {
                mRenderPipe.dismissLoading(mChannel);
                listener.onFirstFrame();
            }
            listener.onPlayTime(time);
        });
    }

    protected void onStreamEnd(int playId) {
        if (playId != mPlayId || !mPlaying) {
            return;
        }
        mPlaying = false;
        mMainHandler.post(() -> {
            Listener listener = mListener;
            mRenderPipe.dismissLoading(mChannel);
            if (playId == mPlayId && listener != null) {
                listener.onPlayEnd();
            }
        });
    }

    /**
     * Speed 1, 2, 4...; a recording being played goes on at the new speed.
     */
    public void setSpeed(int speed) {
        mSpeed = speed;
        if (mPlaying) {
            mDevice.getConnector().setRecordSpeed(mCamera.getParentDevice().getConnectKey(), mCamera.getChannel(), speed);
        }
    }

    public int getSpeed() {
        return mSpeed;
    }

    /**
     * Stops the pictures where they are; resume goes on from there.
     */
    public void pause() {
        if (!mPlaying || mPaused) {
            return;
        }
        mPaused = true;
        mProperty.put("PROP_PLAYBACK_STATE", false).commit();
        mPlayId++;
        stopStream();
    }

    public void resume() {
        if (mPaused) {
            play(mTime);
        }
    }

    public boolean isPaused() {
        return mPaused;
    }

    /**
     * The record time of the last picture shown.
     */
    public int getTime() {
        return mTime;
    }

    @Override
    public void stop() {
        mPlayId++;
        if (mPlaying) {
            stopStream();
        }
        mPlaying = false;
        mPaused = false;
        mRenderPipe.dismissLoading(mChannel);
    }

    protected void stopStream() {
        mDevice.getConnector().closeRecord(mCamera.getParentDevice().getConnectKey(), mCamera.getChannel());
    }

    @Override
    public boolean isPlaying(int channel) {
        return channel == mChannel && mPlaying && mFirstFrame;
    }

    @Override
    public boolean isStopped() {
        return !mPlaying;
    }

    @Override
    public int getFrameCount() {
        return mFrameCount;
    }

    /**
     * A recording is read from the card, not streamed live: no stream speed is measured.
     */
    @Override
    public int getAllStreamSpeed() {
        return 0;
    }

    /**
     * PROP_PLAYBACK_STATE: false while paused.
     */
    @Override
    public PlayProperty getProperty() {
        return mProperty;
    }
}
