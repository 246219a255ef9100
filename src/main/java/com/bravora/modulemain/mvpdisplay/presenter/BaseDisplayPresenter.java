/*
 * Holds the device, channel and player shared by the display presenters and the actions they have
 * in common. setArguments resolves the uid to a wrapper, looking in the device list first and then
 * the groups, and takes the device and the channel's camera from it. Most other methods use
 * mWrapper or mDevice, so setArguments comes first. Screenshots and recordings are named from the
 * UID, the 1-based channel and the current millis, while list thumbnails use the channel's place
 * on its own device. onDetach clears the enabled flag and stops a recording that is still running.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.text.format.DateUtils;

import com.app.jagles.video.GLRenderHelper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.mvpdisplay.view.IBaseDisplayPresenter;
import com.bravora.modulemain.mvpdisplay.view.IPlayView;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * The device, channel and player of a playing control part, and what every such part does with
 * them: sound, screenshots into the album, recordings and the device's list thumbnail. The
 * subclass creates mPlayer and mRenderPipe in init.
 */
public abstract class BaseDisplayPresenter<V extends IPlayView> extends BasePresenter<V> implements IBaseDisplayPresenter<V> {

    protected DeviceWrapper mWrapper;
    protected MonitorDevice mDevice;
    protected MonitorCamera mCamera;
    protected int mChannel;
    /**
     * Where the screen was opened from (the "from" extra).
     */
    protected int mFrom;
    /**
     * Both are left null here for a subclass to set, which is why the capture and record methods
     * test mPlayer for null.
     */
    protected DevicePlayer mPlayer;
    protected RenderPipe mRenderPipe;
    protected GLRenderHelper mGLRenderHelper;
    /**
     * Volatile so a change made on one thread is seen by threads that read isEnabled.
     */
    private volatile boolean mEnabled;
    /**
     * The chosen sound state is kept even with no player and is applied again at each first frame.
     */
    private boolean mSoundEnabled;
    /**
     * Set only when a recording starts; stopRecord names the cover after it.
     */
    protected String mRecordPath;

    @Override
    public void setArguments(Bundle extras) {
        String uid = extras.getString("uid_key");
        // The channel defaults to 0 and "from" to 4 when the extras lack them.
        mChannel = extras.getInt("channel", 0);
        mFrom = extras.getInt("from", 4);
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        mDevice = mWrapper.getDevice();
        mCamera = mDevice.getCamera(mChannel);
    }

    @Override
    public void setEnabled(boolean enabled, boolean play) {
        // Only the flag is stored here; the play argument is left for subclasses.
        mEnabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public void selectChannel(int channel) {
        // An out-of-range channel leaves both mChannel and mCamera as they were; with 4 channels,
        // selectChannel(4) changes nothing.
        if (channel < 0 || channel >= mDevice.getChannelCount()) {
            return;
        }
        mChannel = channel;
        mCamera = mDevice.getCamera(channel);
    }

    @Override
    public void enableSound(boolean enable, boolean restart, boolean... sync) {
        mSoundEnabled = enable;
        if (mPlayer != null) {
            mPlayer.enableAudio(enable);
        }
    }

    @Override
    public boolean isSoundEnabled() {
        return mSoundEnabled;
    }

    /**
     * The wrapper a channel's device is listed under: for a group the channel's own device.
     */
    protected DeviceWrapper getRealWrapper(int channel) {
        // A group's channel belongs to another device, whose wrapper is the parent device's extra.
        // The result is null when the group has no camera at that channel.
        if (mWrapper.isGroup()) {
            MonitorCamera camera = mDevice.getCamera(channel);
            return camera == null ? null : (DeviceWrapper) camera.getParentDevice().getExtra();
        }
        return mWrapper;
    }

    protected String fileName(String suffix) {
        // With UID "A1" on channel 0, this gives "A1_1_<millis>.jpg"; the channel is 1-based in
        // file names.
        return mWrapper.getUID() + "_" + (mChannel + 1) + "_" + System.currentTimeMillis() + suffix;
    }

    @Override
    public void capture() {
        if (getView() == null || mPlayer == null) {
            return;
        }
        String path = FileUtil.getScreenshotDir() + fileName(".jpg");
        // The capture is tried only while video is showing. Otherwise no file is written and
        // failure is reported.
        boolean success = isShowingVideo() && mPlayer.capture(mChannel, path);
        getView().showCaptureResult(success, path, true);
    }

    /**
     * The channel's video is showing, so its picture can be captured.
     */
    protected boolean isShowingVideo() {
        return mPlayer.isPlaying(mChannel);
    }

    @Override
    public void startRecord() {
        if (getView() == null || mPlayer == null) {
            return;
        }
        String path = FileUtil.getRecordDir() + fileName(".mp4");
        // The path is kept only when the recording really started.
        if (mPlayer.startRecord(mChannel, path)) {
            mRecordPath = path;
            getView().showRecordStatus(0);
        } else {
            getView().showToast(SrcStringManager.SRC_play_record_fail);
        }
    }

    @Override
    public void stopRecord(boolean waitCp) {
        // Nothing happens, not even a status update, when there is no player or no recording
        // stopped.
        if (mPlayer == null || !mPlayer.stopRecord(mChannel)) {
            return;
        }
        if (getView() == null) {
            return;
        }
        getView().hideRecordStatus();
        // The cover gets ".jpg" appended to the whole name, as in "x.mp4.jpg". The false flag
        // tells the view this is a cover, while capture passes true.
        String cover = mRecordPath + ".jpg";
        boolean hasCover = mPlayer.capture(mChannel, cover);
        getView().showCaptureResult(hasCover, cover, false);
        getView().showToast(SrcStringManager.SRC_play_record_saved);
    }

    /**
     * The file of the last recording started, or null.
     */
    public String getRecordPath() {
        return mRecordPath;
    }

    @Override
    public boolean isRecording(int channel) {
        return mPlayer != null && mPlayer.isRecording(channel);
    }

    @Override
    public boolean checkRecording(String type) {
        if (isRecording(mChannel)) {
            if (getView() != null && getContext() != null) {
                // The toast joins the "recording" text with the type of action that was refused.
                getView().showToast(getContext().getString(SrcStringManager.SRC_play_recording) + type);
            }
            return false;
        }
        return true;
    }

    /**
     * The first picture of a channel: the view is told and the sound follows the switch.
     */
    public void onRenderedFirstFrame(MonitorDevice device, int channel, int result) {
        if (mPlayer != null) {
            // The chosen sound state is applied to the new playback when its first picture
            // arrives.
            mPlayer.enableAudio(mSoundEnabled);
        }
        if (getView() != null) {
            getView().show4FirstFrame(channel, result);
        }
    }

    /**
     * Saves the channel's picture as the device's thumbnail in the list.
     */
    protected void captureThumb(int channel) {
        DeviceWrapper wrapper = getRealWrapper(channel);
        if (wrapper == null || mPlayer == null) {
            return;
        }
        // Unlike fileName, the channel here is 0-based and is the channel's place on its own
        // device, so the device's thumbnail is the same whether opened alone or in a group.
        String path = FileUtil.getThumbDir() + wrapper.getUID() + "_" + getRealChannel(channel) + ".jpg";
        if (mPlayer.capture(channel, path) && getView() != null) {
            getView().showThumbCaptureResult();
        }
    }

    /**
     * The channel's index on its own device: for a group the camera's place on its parent device.
     */
    private int getRealChannel(int channel) {
        if (!mWrapper.isGroup()) {
            return channel;
        }
        MonitorCamera camera = mDevice.getCamera(channel);
        // Compares cameras by identity to find the channel's index on its parent device.
        for (int i = 0; i < camera.getParentDevice().getChannelCount(); i++) {
            if (camera.getParentDevice().getCamera(i) == camera) {
                return i;
            }
        }
        // Falls back to the group's own index when the camera is not found.
        return channel;
    }

    @Override
    public boolean isOnToday(long showTime) {
        return DateUtils.isToday(showTime);
    }

    @Override
    public void onDetach() {
        // Disabling comes first, then any recording on the current channel is stopped so its file
        // is closed.
        mEnabled = false;
        if (mPlayer != null && isRecording(mChannel)) {
            mPlayer.stopRecord(mChannel);
        }
    }
}
