/*
 * Holds the constants and contract for event video playback: playback types, Bundle keys, message
 * codes, and the presenter and view interfaces. The presenter exposes searching, playing, seeking,
 * pausing and stopping of records. IView, built on IPlayView, exposes the display callbacks,
 * several of them as empty defaults.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.modulemain.mvpdisplay.view.IBaseDisplayPresenter;
import com.bravora.modulemain.mvpdisplay.view.IPlayView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class EventControlContact {

    /**
     * 播放录像类型：普通 事件
     */
    public static final int EVENT_COMMON = 0x01;
    public static final int EVENT_CLOUD = 0x02;

    /**
     * Bundle Key
     */
    public static final String BUNDLE_EVENT_TYPE = "event_type";
    /**
     * Each key must stay unique, because a duplicate value would make two entries overwrite each
     * other in one Bundle. The two CLOUD_EXPIRE keys depart from the event_ prefix that the rest
     * use.
     */
    public static final String BUNDLE_EVENT_STOP = "event_event_stop";
    public static final String BUNDLE_EVENT_TIME = "event_time";
    public static final String BUNDLE_EVENT_HAS_DATA = "event_has_data";
    public static final String BUNDLE_EVENT_SCALE = "event_scale";
    public static final String CLOUD_EXPIRE_3_DAY_AFTER = "cloud_expire_3_day_after";
    public static final String CLOUD_EXPIRE_1_DAY_AFTER = "cloud_expire_1_day_after";
    public static final String BUNDLE_SELECTED_INDEX = "event_selected_index";
    public static final String BUNDLE_DATE_CHANGED = "event_date_changed";
    public static final String BUNDLE_DATE_CHANGED_WITH_PLAY = "event_date_changed_with_play";

    /**
     * In decimal the codes are 22, 33, 44, 55 and 66, and 77 below continues that step of 11. Keep
     * new codes distinct so a switch on them cannot confuse two messages.
     */
    public static final int MSG_OF_DATE_CHANGED = 0x16;
    public static final int MSG_OF_DATE_START_PLAY = 0x21;
    public static final int MSG_OF_HIDE_TIMEBAR_MOVE_TIME = 0x2c;
    public static final int MSG_AUTO_PLAY_NEXT = 0x37;
    public static final int MSG_SHOW_BUY_CLOUD_TIPS = 0x42;
    public static final int MSG_HANDLE_ON_TRIAL_TIPS = 77;

    public interface Presenter extends IBaseDisplayPresenter<IView> {
        boolean isThirdDevice(String iotId);

        boolean isNvrDevice();

        boolean isSupportFastMode();

        Bundle getCloudIntroductionBundle();

        Bundle getCloudStoreBundle();

        void gotoTfCardSetting();

        boolean forceFormatTFCard();

        void cancelForceFormatTFCard();

        @Override
        boolean isOnToday(long showTime);

        EventProperty findEvent(int startTime);

        List<EventProperty> findEvents(int allRecord, int startTime);

        /**
         * Takes varargs, so a call with no event types is legal and implementations must cope with
         * an empty array.
         */
        List<EventProperty> getRecords(String... eventType);

        void setSearchCacheTime(int searchCacheTime);

        void preSearchSameDayRecord(long initTimestamp);

        void searchSameDayRecord(long defaultBackToTime);

        void searchSameDayRecord(long defaultBackToTime, boolean isNeedInit);

        boolean pausePlay();

        void recordPlotLog(int currentDefinition, boolean isPlay);

        DeviceWrapper getDeviceWrapper();

        boolean seekToTime(int seekTime);

        boolean startPlay(int selectedIndex);

        void onPause();

        boolean playNext();

        void onResume();

        void rememberLastBackToTime(int toTime);

        void loadRecordSchedule();

        /**
         * Works like startPlay(int) but takes an explicit isShowLoading flag that chooses whether
         * loading is shown.
         */
        boolean startPlay(int selectedIndex, boolean isShowLoading);

        void searchOnExistSession(boolean pause, long scaleTime);

        boolean maybeOnTrialTimeCountTimeOut();

        boolean is4GSpeedLimited();

        int getCurrentReplayMode();

        boolean reconnectAndPlay(int from);

        void changeReplayMode(int speed, int mode);

        boolean stopPlay();

        /**
         * The default ignores force and just calls stopPlay(), so force has an effect only in
         * implementations that override this method.
         */
        default boolean stopPlay(boolean force) {
            return stopPlay();
        }

        /**
         * SOURCE retention means the annotation is discarded at compile time and cannot be seen by
         * reflection; it declares no members.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface THIRD_CHANNEL {
        }
    }

    public interface IView extends IPlayView {

        void onSearchStart(int type);

        void onSeekSuccess(int seekTime);

        void showNoCloudAndBuy();

        void showBatteryInfo(String batteryInfo, int lowLevel, boolean chargeStatus);

        void showBatteryReconnectTips();

        void showTFCardError();

        void showNoTFCard();

        void showNoTFCardWithCloud();

        void showNoTFCardWithBuyCloud();

        void showPlayCompleted(boolean userAction);

        /**
         * This and the other empty defaults below do nothing, so callers get no visible effect
         * from a view that does not override them.
         */
        default void showExpirePlayCompleted(boolean userAction, boolean expired) {

        }

        void showLoading();

        void showNoRecord();

        void showRecordSchedule(List<EventProperty> events, int selectedIndex);

        void showPlayTime(long playTime);

        /**
         * The default does not forward to showPlayTime(long), so calling this form on a view that
         * does not override it shows no time.
         */
        default void showPlayTime(long playTime, int type) {

        }

        void showCloudExpiring(String remainingTime);

        void showSearchResult(boolean isSuccess, List<EventProperty> eventProperties, int showTime);

        void showNormalCloudLayout();

        void showNormalTFCardLayout();

        void requestSDWritePermissions();

        void handleHideLastPlayBack();

        void showCloudDisabledWithShare();

        void showCloudDisabledAndOpen();

        void showCloudCanMigration();

        void showTFCardForceFormatTips(boolean showForceFormat, boolean startNow, boolean playVideo);

        void hideErrorPrompt();

        void restart();

        default void sendReplayState(int state) {

        }

        default void showCloudUpgradeTips() {

        }
    }
}
