package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.cloud.JACloudEvent;
import com.bravora.modulemain.cloud.JACloudEventPlayer;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.EventPlayer;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Playback control of a channel's records, from the device's TF card (EVENT_COMMON) or the cloud
 * (EVENT_CLOUD): searches a day's records, plays one, the next, at a speed, and seeks. It draws on
 * the render pipe of the player already on the view (live), or makes one.
 */
public class CommonEventControlPresenter extends BaseDisplayPresenter<EventControlContact.IView>
        implements EventControlContact.Presenter, EventPlayer.Listener {

    /**
     * The span searched for a day's records, in seconds: from the day's local midnight to the given
     * time.
     */
    public static int[] getSearchTimeInterval(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new int[]{(int) (calendar.getTimeInMillis() / 1000), (int) (millis / 1000)};
    }

    private static int dayStart(long millis) {
        return getSearchTimeInterval(millis)[0];
    }

    private Handler mHandler;
    private int mEventType = EventControlContact.EVENT_COMMON;
    private EventPlayer mEventPlayer;
    private long mShowTime = System.currentTimeMillis();
    private final List<EventProperty> mRecords = new ArrayList<>();
    private int mSelectedIndex = -1;
    private int mReplayMode;
    private int mSearchCacheTime;
    private int mLastBackToTime;
    private int mSearchId;
    private boolean mPausedOnPause;

    @Override
    public void setArguments(Bundle extras) {
        super.setArguments(extras);
        int eventType = extras.getInt(EventControlContact.BUNDLE_EVENT_TYPE, 0);
        if (eventType == 0) {
            // Devices with cloud storage bought play the cloud's records first.
            DeviceWrapper wrapper = getRealWrapper(mChannel);
            eventType = !wrapper.isFromShare() && wrapper.getCloud().hasBought(mChannel)
                    ? EventControlContact.EVENT_CLOUD : EventControlContact.EVENT_COMMON;
        }
        mEventType = eventType;
        if (mPlayer != null && mPlayer.getDevice() != mDevice) {
            // Another device picked on the open screen: its own players take the view, as when
            // the screen opens for it.
            mPlayer = null;
            init();
            getView().getGLSurfaceView().setRenderer(mRenderPipe);
        }
    }

    @Override
    protected void init() {
        mHandler = new Handler(Looper.getMainLooper());
        GLSurfaceViewOrg glSurface = getView().getGLSurfaceView();
        int viewHash = glSurface.hashCode();
        for (Player player : mDevice.getAttachPlayers(viewHash)) {
            if (player.getType() == 0 || player.getType() == 2) {
                mPlayer = (DevicePlayer) player;
                mRenderPipe = mPlayer.getCurrentRender();
                break;
            }
        }
        if (mPlayer == null) {
            mPlayer = (DevicePlayer) mDevice.createLivePlayer(viewHash);
            mRenderPipe = mPlayer.bindSurfaceView(glSurface);
        }
        createEventPlayer();
        getView().onRenderInit(mRenderPipe);
    }

    /** A record's frames reach the screen through the event player, not the live one. */
    @Override
    protected boolean isShowingVideo() {
        return mEventPlayer != null && mEventPlayer.isPlaying(mChannel);
    }

    /** A record is recorded from the pictures shown: they reach the render pipe, not the live player. */
    @Override
    public void startRecord() {
        if (getView() == null || mRenderPipe == null) {
            return;
        }
        if (!isShowingVideo()) {
            getView().showToast(SrcStringManager.SRC_play_record_fail);
            return;
        }
        mRecordPath = FileUtil.getRecordDir() + fileName(".mp4");
        mRenderPipe.startRecording(mRecordPath, mChannel);
        getView().showRecordStatus(0);
    }

    @Override
    public void stopRecord(boolean waitCp) {
        if (!isRecording(mChannel)) {
            return;
        }
        mRenderPipe.stopRecording(false);
        if (getView() == null) {
            return;
        }
        getView().hideRecordStatus();
        String cover = mRecordPath + ".jpg";
        getView().showCaptureResult(mRenderPipe.capture(mChannel, cover), cover, false);
        getView().showToast(SrcStringManager.SRC_play_record_saved);
    }

    @Override
    public boolean isRecording(int channel) {
        return mRenderPipe != null && mRenderPipe.isRecording();
    }

    private void createEventPlayer() {
        if (mEventPlayer != null) {
            mEventPlayer.stop();
        }
        mEventPlayer = mEventType == EventControlContact.EVENT_CLOUD
                ? new JACloudEventPlayer(mDevice, mChannel, mRenderPipe, getCloudEvent())
                : new EventPlayer(mDevice, mChannel, mRenderPipe);
        mEventPlayer.setListener(this);
    }

    /**
     * Where the records are played from: EVENT_COMMON the TF card, EVENT_CLOUD the cloud. The
     * day shown is searched again.
     */
    public void setEventType(int eventType) {
        if (eventType == mEventType) {
            return;
        }
        mEventType = eventType;
        createEventPlayer();
        if (isEnabled()) {
            searchSameDayRecord(mShowTime);
        }
    }

    public int getEventType() {
        return mEventType;
    }

    /**
     * The day shown (ms).
     */
    public long getShowTime() {
        return mShowTime;
    }

    private Events getCloudEvent() {
        Events cloudEvent = mCamera.getCloudEvent();
        if (cloudEvent == null) {
            cloudEvent = new JACloudEvent();
            mCamera.bindCloudEvent(cloudEvent);
        }
        return cloudEvent;
    }

    private Events getEvents() {
        return mEventType == EventControlContact.EVENT_CLOUD ? getCloudEvent() : mCamera.getEvents();
    }

    @Override
    public void setEnabled(boolean enabled, boolean play) {
        super.setEnabled(enabled, play);
        if (!play) {
            return;
        }
        if (enabled) {
            searchSameDayRecord(mShowTime);
        } else {
            stopPlay();
        }
    }

    @Override
    public void selectChannel(int channel) {
        int old = mChannel;
        super.selectChannel(channel);
        if (old != mChannel && mEventPlayer != null) {
            createEventPlayer();
        }
    }

    @Override
    public boolean isThirdDevice(String iotId) {
        return false;
    }

    @Override
    public boolean isNvrDevice() {
        return mWrapper.isNVR();
    }

    @Override
    public boolean isSupportFastMode() {
        return false;
    }

    @Override
    public Bundle getCloudIntroductionBundle() {
        return getCloudStoreBundle();
    }

    @Override
    public Bundle getCloudStoreBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", getRealWrapper(mChannel).getUID());
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 12);
        return bundle;
    }

    @Override
    public void gotoTfCardSetting() {
    }

    @Override
    public boolean forceFormatTFCard() {
        return false;
    }

    @Override
    public void cancelForceFormatTFCard() {
    }

    /**
     * The record holding the time, or else the first one after it; null when none.
     */
    @Override
    public EventProperty findEvent(int startTime) {
        for (EventProperty record : mRecords) {
            if (record.contains(startTime) || record.getStartTime() >= startTime) {
                return record;
            }
        }
        return null;
    }

    /**
     * The records from the one holding startTime on (all of the day when allRecord is 1).
     */
    @Override
    public List<EventProperty> findEvents(int allRecord, int startTime) {
        List<EventProperty> records = new ArrayList<>();
        for (EventProperty record : mRecords) {
            if (allRecord == 1 || record.getEndTime() > startTime) {
                records.add(record);
            }
        }
        return records;
    }

    /**
     * The day's records, of the given types ("1" timed, "2" alarm) or all when none is given.
     */
    @Override
    public List<EventProperty> getRecords(String... eventType) {
        List<EventProperty> records = new ArrayList<>();
        for (EventProperty record : mRecords) {
            if (eventType.length == 0) {
                records.add(record);
                continue;
            }
            for (String type : eventType) {
                if (String.valueOf(record.getType()).equals(type)) {
                    records.add(record);
                    break;
                }
            }
        }
        return records;
    }

    @Override
    public void setSearchCacheTime(int searchCacheTime) {
        mSearchCacheTime = searchCacheTime;
    }

    /**
     * Searches the day of the timestamp without playing.
     */
    @Override
    public void preSearchSameDayRecord(long initTimestamp) {
        search(initTimestamp, false);
    }

    @Override
    public void searchSameDayRecord(long defaultBackToTime) {
        searchSameDayRecord(defaultBackToTime, true);
    }

    /**
     * Searches the day of the time (ms) and, with isNeedInit, plays its first record. Cloud
     * records need a plan on the channel: without one the buy tip shows.
     */
    @Override
    public void searchSameDayRecord(long defaultBackToTime, boolean isNeedInit) {
        search(defaultBackToTime, isNeedInit);
    }

    private void search(long time, boolean play) {
        if (getView() == null) {
            return;
        }
        mShowTime = time;
        if (mEventPlayer != null) {
            mEventPlayer.stop();
        }
        mRecords.clear();
        mSelectedIndex = -1;
        if (mEventType == EventControlContact.EVENT_CLOUD && !getRealWrapper(mChannel).getCloud().hasBought(mChannel)) {
            getView().showNoCloudAndBuy();
            return;
        }
        getView().onSearchStart(mEventType);
        final int from = dayStart(time);
        final int to = from + 24 * 3600;
        final int searchId = ++mSearchId;
        final Events events = getEvents();
        events.newSession().from(from).to(to).addListener((device, error) -> mHandler.post(() -> {
            if (searchId != mSearchId || getView() == null) {
                return;
            }
            if (error == -2) {
                getView().showNoTFCard();
                return;
            }
            if (error < 0) {
                getView().showSearchResult(false, new ArrayList<>(), from);
                return;
            }
            mRecords.addAll(events.getRecords(from, to));
            if (mRecords.isEmpty()) {
                getView().showNoRecord();
                return;
            }
            getView().showSearchResult(true, new ArrayList<>(mRecords), from);
            if (play && isEnabled()) {
                startPlay(0);
            }
        })).commit();
    }

    /**
     * Pauses a playing record, or goes on with a paused one; true when it is paused now.
     */
    @Override
    public boolean pausePlay() {
        if (mEventPlayer == null) {
            return false;
        }
        if (mEventPlayer.isPaused()) {
            mEventPlayer.resume();
        } else {
            mEventPlayer.pause();
        }
        if (getView() != null) {
            getView().showPanelState(!mEventPlayer.isPaused());
        }
        return mEventPlayer.isPaused();
    }

    @Override
    public void recordPlotLog(int currentDefinition, boolean isPlay) {
    }

    @Override
    public DeviceWrapper getDeviceWrapper() {
        return mWrapper;
    }

    /**
     * Plays from the time (epoch seconds): in the record holding it, or from the start of the next
     * one; false when no record is at or after it.
     */
    @Override
    public boolean seekToTime(int seekTime) {
        EventProperty record = findEvent(seekTime);
        if (record == null || mEventPlayer == null) {
            return false;
        }
        mSelectedIndex = mRecords.indexOf(record);
        int time = record.contains(seekTime) ? seekTime : record.getStartTime();
        mEventPlayer.play(time);
        if (getView() != null) {
            getView().onSeekSuccess(time);
        }
        return true;
    }

    @Override
    public boolean startPlay(int selectedIndex) {
        return startPlay(selectedIndex, true);
    }

    @Override
    public boolean startPlay(int selectedIndex, boolean isShowLoading) {
        if (selectedIndex < 0 || selectedIndex >= mRecords.size() || mEventPlayer == null || getView() == null) {
            return false;
        }
        mSelectedIndex = selectedIndex;
        EventProperty record = mRecords.get(selectedIndex);
        if (isShowLoading) {
            getView().showLoading();
        }
        mEventPlayer.play(record.getStartTime());
        getView().showPlayTime(record.getStartTime() * 1000L);
        return true;
    }

    @Override
    public void onPause() {
        if (mEventPlayer != null) {
            mPausedOnPause = !mEventPlayer.isPaused();
            mEventPlayer.pause();
        }
    }

    /**
     * Plays the record after the one playing; false (play completed) when it was the day's last.
     */
    @Override
    public boolean playNext() {
        if (mSelectedIndex + 1 < mRecords.size()) {
            return startPlay(mSelectedIndex + 1);
        }
        if (getView() != null) {
            getView().showPlayCompleted(true);
        }
        return false;
    }

    @Override
    public void onResume() {
        if (mEventPlayer != null && mPausedOnPause) {
            mEventPlayer.resume();
        }
        mPausedOnPause = false;
    }

    @Override
    public void rememberLastBackToTime(int toTime) {
        mLastBackToTime = toTime;
    }

    /**
     * Searches the month of the day shown for the days that have records; the view gets them for
     * the calendar's marks.
     */
    @Override
    public void loadRecordSchedule() {
        if (mEventType == EventControlContact.EVENT_CLOUD && !getRealWrapper(mChannel).getCloud().hasBought(mChannel)) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mShowTime);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        final int from = dayStart(calendar.getTimeInMillis());
        calendar.add(Calendar.MONTH, 1);
        final int to = dayStart(calendar.getTimeInMillis());
        final Events events = getEvents();
        events.newSession().from(from).to(to).addListener((device, error) -> mHandler.post(() -> {
            if (getView() != null && error >= 0) {
                getView().showRecordSchedule(events.getRecords(from, to), mSelectedIndex);
            }
        })).commit();
    }

    /**
     * Plays from scaleTime (ms) where the time bar was let go; pause keeps the player paused.
     */
    @Override
    public void searchOnExistSession(boolean pause, long scaleTime) {
        if (seekToTime((int) (scaleTime / 1000)) && pause && !mEventPlayer.isPaused()) {
            mEventPlayer.pause();
        }
    }

    @Override
    public boolean maybeOnTrialTimeCountTimeOut() {
        return false;
    }

    @Override
    public boolean is4GSpeedLimited() {
        return false;
    }

    @Override
    public int getCurrentReplayMode() {
        return mReplayMode;
    }

    @Override
    public boolean reconnectAndPlay(int from) {
        mDevice.connect();
        if (mSelectedIndex >= 0) {
            return startPlay(mSelectedIndex);
        }
        searchSameDayRecord(mShowTime);
        return true;
    }

    /**
     * speed 1, 2, 4...; mode the replay mode the view shows.
     */
    @Override
    public void changeReplayMode(int speed, int mode) {
        mReplayMode = mode;
        if (mEventPlayer != null) {
            mEventPlayer.setSpeed(speed);
        }
    }

    /**
     * The speed records play at.
     */
    public int getSpeed() {
        return mEventPlayer == null ? 1 : mEventPlayer.getSpeed();
    }

    @Override
    public boolean stopPlay() {
        if (mEventPlayer != null) {
            mEventPlayer.stop();
        }
        return true;
    }

    @Override
    public void onFirstFrame() {
        if (getView() != null) {
            getView().hideErrorPrompt();
            getView().show4FirstFrame(mChannel, 1);
        }
    }

    @Override
    public void onPlayTime(int time) {
        if (getView() != null) {
            getView().showPlayTime(time * 1000L);
        }
    }

    /**
     * The record is over: the next one plays.
     */
    @Override
    public void onPlayEnd() {
        if (getView() == null || !isEnabled()) {
            return;
        }
        if (mSelectedIndex + 1 < mRecords.size()) {
            startPlay(mSelectedIndex + 1, false);
        } else {
            getView().showPlayCompleted(false);
        }
    }

    @Override
    public void onDetach() {
        if (mEventPlayer != null) {
            mEventPlayer.stop();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetach();
    }
}
