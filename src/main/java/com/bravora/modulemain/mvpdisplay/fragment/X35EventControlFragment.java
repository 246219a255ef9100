/*
 * Portrait playback controls for one device, driven by two presenters. The event-control presenter
 * searches a day's records from the card or the cloud and plays them, reporting through the
 * EventControlContact callbacks. The config presenter sets up functions, block colours and banner
 * ads through the EventConfigContact callbacks. Tips, the buy-cloud button, the spinner, the time
 * bar and the date and time labels follow those callbacks, and the record type follows the radio
 * group, whose listener is attached only after the initial check. Playback starts once through
 * start, either from init when visible or from the first setEnabled(true) after the views are
 * bound; after that it follows the fragment's visibility and lifecycle.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.X35CalendarDialog;
import com.bravora.modulemain.mvpdisplay.contact.EventConfigContact;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.CommonEventControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35EventConfigPresenter;
import com.bravora.modulemain.widget.X35DateTimeBarView;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Playback control of the display screen (portrait): records of a day from the TF card or the
 * cloud on the time bar, the first one played; the calendar picks another day (days with records
 * marked), pause, next and speed act on the record playing, a tap on the time bar seeks. A day
 * without records, a missing card, or cloud without a plan show their tip.
 */
public class X35EventControlFragment extends X35DisplayFragment implements EventControlContact.IView,
        EventConfigContact.IView {

    /**
     * Speeds that changeSpeed cycles through in this order, wrapping from the last back to the
     * first.
     */
    private static final int[] SPEEDS = {1, 2, 4};

    JARecyclerView mDisplayFunctionControlRv;
    LinearLayout mPlaybackFunctionLl;
    RadioGroup mPlaybackRecordTypeRg;
    RadioButton mPlaybackCloudRecordRb;
    RadioButton mPlaybackTfRecordRb;
    LinearLayout mPlaybackTimeViewLl;
    FrameLayout mADCloudBannerMiddleContainerFl;
    JARecyclerView mDateRv;
    X35DateTimeBarView mDateTimeBar;
    View mSearchLoadingV;
    ImageView mScaleImgLeftIv;
    ImageView mScaleImgRightIv;
    TextView mEventType1Tv;
    LinearLayout mHumanoidLayout;
    TextView mEventType2Tv;
    LinearLayout mLiveLl;
    TextView mLiveTv;
    TextView mPlaybackAllTv;
    LinearLayout mFreeCloudLl;
    TextView mDownTimeTv;
    TextView mPackageContentTv;
    FrameLayout mAdCloudBannerContainerFl;
    FrameLayout mAdTFBannerContainerFl;
    ImageView mCloudMovementTipsIv;
    LinearLayout mPlaybackExpireTipsLl;
    TextView mPlaybackExpireTipsTv;
    LinearLayout mPlaybackCloudCloseTipsLl;

    protected final CommonEventControlPresenter mPresenter = new CommonEventControlPresenter();
    /**
     * Gets the same arguments as mPresenter and follows the same selected channel; it drives the
     * function setup, the event block colours and the banners.
     */
    protected final X35EventConfigPresenter mConfigPresenter = new X35EventConfigPresenter();
    /**
     * Set by forcePlayLocal and read in init, so a call made before init still switches the
     * presenter to card records.
     */
    private boolean mForcePlayLocal;
    private boolean mStarted;
    /**
     * These views aren't bound fields; init fetches them by id, so they are null before init runs.
     */
    private TextView mTipsTv;
    private TextView mBuyCloudTv;
    private TextView mPlayTimeTv;
    private TextView mPauseTv;
    private TextView mSpeedTv;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mPresenter.setArguments(args);
            mConfigPresenter.setArguments(args);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.display_fragment_event_control;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
        addToPresenters(mConfigPresenter);
    }

    @Override
    protected void init() {
        // Found through the root of mPlaybackFunctionLl, so ids anywhere in the screen's view tree
        // resolve.
        mTipsTv = getViewById(R.id.playback_tips_tv);
        mBuyCloudTv = getViewById(R.id.playback_buy_cloud_tv);
        mPlayTimeTv = getViewById(R.id.playback_time_tv);
        mPauseTv = getViewById(R.id.playback_pause_tv);
        mSpeedTv = getViewById(R.id.playback_speed_tv);
        getViewById(R.id.playback_calendar_tv).setOnClickListener(v -> showCalendar());
        getViewById(R.id.playback_next_tv).setOnClickListener(v -> mPresenter.playNext());
        mPauseTv.setOnClickListener(v -> mPresenter.pausePlay());
        mSpeedTv.setOnClickListener(v -> changeSpeed());
        // Opens the cloud store with the bundle the presenter builds.
        mBuyCloudTv.setOnClickListener(v -> Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03")
                .with(mPresenter.getCloudStoreBundle()).go(this));
        mDateTimeBar.setOnTimeSelectListener(time -> mPresenter.seekToTime(time));
        // Must come before initRecordType, which reads the event type to choose the checked
        // button.
        if (mForcePlayLocal) {
            mPresenter.setEventType(EventControlContact.EVENT_COMMON);
        }
        initRecordType(mPresenter.getEventType() == EventControlContact.EVENT_CLOUD);
        // Function setup and both banners are requested here, and their results return through the
        // EventConfigContact callbacks.
        mConfigPresenter.configFunction();
        mConfigPresenter.loadTFBannerAd();
        mConfigPresenter.loadCloudBannerAd();
        // Sets the speed label from the presenter's current speed before any change is made.
        updateSpeed();
        if (getUserVisibleHint()) {
            start();
        }
    }

    /**
     * Cloud or card records are picked on the radio group; the lens-linkage screen picks them on
     * its title's tabs.
     */
    protected void initRecordType(boolean cloud) {
        (cloud ? mPlaybackCloudRecordRb : mPlaybackTfRecordRb).setChecked(true);
        // The listener is attached after the initial check, so that check doesn't call
        // setEventType; from then on each change of button sets the presenter's type.
        mPlaybackRecordTypeRg.setOnCheckedChangeListener((group, checkedId) -> mPresenter.setEventType(
                checkedId == R.id.playback_cloud_record_rb ? EventControlContact.EVENT_CLOUD : EventControlContact.EVENT_COMMON));
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getViewById(int id) {
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the result is
        // assigned, and an unknown id gives null.
        return (T) mPlaybackFunctionLl.getRootView().findViewById(id);
    }

    @Override
    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mPresenter.setEnabled(true, true);
    }

    /**
     * Plays the device's own (TF card) records rather than the cloud's.
     */
    public void forcePlayLocal() {
        // Before init the buttons are null and only the flag counts; after init, checking the card
        // button fires the group listener, which sets the common event type.
        mForcePlayLocal = true;
        if (mPlaybackTfRecordRb != null) {
            mPlaybackTfRecordRb.setChecked(true);
        }
    }

    @Override
    public void setEnabled(boolean enable, boolean detach) {
        super.setEnabled(enable, detach);
        if (!mStarted) {
            // A bound mPlaybackFunctionLl means the views exist; before that, init decides whether
            // to start.
            if (enable && mPlaybackFunctionLl != null) {
                start();
            }
            return;
        }
        // The other part (orientation) plays on the same picture, so this one always stops or
        // searches its day again.
        mPresenter.setEnabled(enable, true);
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

    @Override
    public String getDeviceId() {
        return getArguments() == null ? null : getArguments().getString("uid_key");
    }

    @Override
    public void exit(boolean outside) {
        if (getUserVisibleHint()) {
            mPresenter.stopPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle calls reach the presenter only after start and only while this fragment is the
        // one shown.
        if (mStarted && getUserVisibleHint()) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mStarted && getUserVisibleHint()) {
            // The presenter is paused before the fragment's own pause runs.
            mPresenter.onPause();
        }
        super.onPause();
    }

    @Override
    public void onSelectScreenChanged(boolean multiMode, int channel, int screenIndex) {
        // A negative screen index is ignored; otherwise both presenters move to that channel.
        if (screenIndex >= 0) {
            mPresenter.selectChannel(screenIndex);
            mConfigPresenter.selectChannel(screenIndex);
        }
    }

    private void showCalendar() {
        // Comes from the base display fragment; anything other than an X35CalendarDialog, null
        // included, leaves the calendar closed.
        Dialog dialog = getCalendarDialog(false);
        if (!(dialog instanceof X35CalendarDialog)) {
            return;
        }
        X35CalendarDialog calendarDialog = (X35CalendarDialog) dialog;
        // Unlike the landscape dialog, this one takes the show time in milliseconds.
        calendarDialog.setSelectedTime(mPresenter.getShowTime());
        // Every selection, a click or not, searches that day, and the dialog isn't dismissed here.
        calendarDialog.setOnCalendarSelectListener((calendar, isClick) ->
                mPresenter.searchSameDayRecord(calendar.getTimeInMillis()));
        calendarDialog.show();
        // The month's records come back through showRecordSchedule as marks.
        mPresenter.loadRecordSchedule();
    }

    private void changeSpeed() {
        int speed = mPresenter.getSpeed();
        // The next speed after the current one is taken from SPEEDS: 2 gives 4, and 4 wraps to 1;
        // a speed not in the list, e.g. 8, falls back to SPEEDS[0], which is 1.
        int next = SPEEDS[0];
        for (int i = 0; i < SPEEDS.length; i++) {
            if (SPEEDS[i] == speed) {
                next = SPEEDS[(i + 1) % SPEEDS.length];
            }
        }
        // Keeps the current replay mode and changes only the speed.
        mPresenter.changeReplayMode(next, mPresenter.getCurrentReplayMode());
        // The label reads the speed back from the presenter rather than using next.
        updateSpeed();
    }

    private void updateSpeed() {
        mSpeedTv.setText(getString(R.string.playback_speed_format, mPresenter.getSpeed()));
    }

    private void showTips(int text, boolean buyCloud) {
        mSearchLoadingV.setVisibility(View.GONE);
        mTipsTv.setText(text);
        mTipsTv.setVisibility(View.VISIBLE);
        // The buy button shows only with tips that offer buying; other tips hide it.
        mBuyCloudTv.setVisibility(buyCloud ? View.VISIBLE : View.GONE);
    }

    private void showDay(List<EventProperty> events) {
        int dayStart = CommonEventControlPresenter.getSearchTimeInterval(mPresenter.getShowTime())[0];
        mDateTimeBar.setEvents(dayStart, events);
        mDateTimeBar.setTime(-1);
        // The date label shows the day of the show time, formatted with Locale.US in the device's
        // default time zone.
        mPlaybackAllTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(mPresenter.getShowTime())));
    }

    // ---- EventControlContact.IView ----

    @Override
    public void onSearchStart(int type) {
        // Clears any previous tip and buy button, shows the spinner, then empties the bar and
        // resets the date label to the show time.
        hideErrorPrompt();
        mSearchLoadingV.setVisibility(View.VISIBLE);
        showDay(java.util.Collections.emptyList());
    }

    @Override
    public void onSeekSuccess(int seekTime) {
        mDateTimeBar.setTime(seekTime);
    }

    @Override
    public void showNoCloudAndBuy() {
        showDay(java.util.Collections.emptyList());
        // Together with showNoTFCardWithBuyCloud, the only tip that shows the buy button.
        showTips(R.string.playback_no_cloud_buy_tips, true);
    }

    @Override
    public void showBatteryInfo(String batteryInfo, int lowLevel, boolean chargeStatus) {
    }

    @Override
    public void showBatteryReconnectTips() {
    }

    @Override
    public void showTFCardError() {
        showTips(R.string.playback_tf_card_error, false);
    }

    @Override
    public void showNoTFCard() {
        showTips(R.string.playback_no_tf_card, false);
    }

    @Override
    public void showNoTFCardWithCloud() {
        showNoTFCard();
    }

    @Override
    public void showNoTFCardWithBuyCloud() {
        showTips(R.string.playback_no_tf_card, true);
    }

    @Override
    public void showPlayCompleted(boolean userAction) {
        showTips(R.string.playback_play_completed, false);
    }

    @Override
    public void showLoading() {
        // Only clears tips; no spinner is shown here.
        hideErrorPrompt();
    }

    @Override
    public void showNoRecord() {
        showTips(R.string.playback_no_record_day, false);
    }

    /**
     * The records of the month shown go to the calendar's marks.
     */
    @Override
    public void showRecordSchedule(List<EventProperty> events, int selectedIndex) {
        // Nothing happens unless the base class returns an X35CalendarDialog.
        Dialog dialog = getCalendarDialog(false);
        if (dialog instanceof X35CalendarDialog) {
            ((X35CalendarDialog) dialog).setRecordSchedule(events);
        }
    }

    @Override
    public void showPlayTime(long playTime) {
        mDateTimeBar.setTime((int) (playTime / 1000));
        // The bar gets whole seconds, while the label formats the full millisecond time as a clock
        // time in the default time zone.
        mPlayTimeTv.setText(new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(playTime)));
    }

    @Override
    public void showCloudExpiring(String remainingTime) {
        mPlaybackExpireTipsTv.setText(remainingTime);
        mPlaybackExpireTipsLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchResult(boolean isSuccess, List<EventProperty> eventProperties, int showTime) {
        mSearchLoadingV.setVisibility(View.GONE);
        // On failure the empty bar from onSearchStart stays and a network tip is shown without the
        // buy button.
        if (!isSuccess) {
            showTips(SrcStringManager.SRC_Preview_fail_check_network, false);
            return;
        }
        showDay(eventProperties);
    }

    @Override
    public void showNormalCloudLayout() {
        // If this changes the checked state, the group listener fires and sets the presenter to
        // cloud records.
        mPlaybackCloudRecordRb.setChecked(true);
    }

    @Override
    public void showNormalTFCardLayout() {
        // Likewise sets the common (card) type through the group listener when the check changes.
        mPlaybackTfRecordRb.setChecked(true);
    }

    @Override
    public void requestSDWritePermissions() {
    }

    @Override
    public void handleHideLastPlayBack() {
    }

    @Override
    public void showCloudDisabledWithShare() {
        // Both cloud-disabled cases show the same close-tips layout.
        mPlaybackCloudCloseTipsLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCloudDisabledAndOpen() {
        mPlaybackCloudCloseTipsLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCloudCanMigration() {
    }

    @Override
    public void showTFCardForceFormatTips(boolean showForceFormat, boolean startNow, boolean playVideo) {
    }

    @Override
    public void hideErrorPrompt() {
        // Both views are hidden together; onPlayBackContentClicked reads their visibility to
        // decide on a retry.
        mTipsTv.setVisibility(View.GONE);
        mBuyCloudTv.setVisibility(View.GONE);
    }

    @Override
    public void restart() {
        mPresenter.searchSameDayRecord(mPresenter.getShowTime());
    }

    // ---- IPlayView ----

    @Override
    public void showPlayError(int error, int channel) {
        // Any play error, whatever the code or channel, shows the network tip.
        showTips(SrcStringManager.SRC_Preview_fail_check_network, false);
    }

    @Override
    public void show4FirstFrame(int channel, int result) {
        // A first frame clears the tips and sets the button to offer pause.
        hideErrorPrompt();
        mPauseTv.setText(R.string.playback_pause);
    }

    @Override
    public void showPanelState(boolean playing) {
        // The button offers the opposite of the current state.
        mPauseTv.setText(playing ? R.string.playback_pause : R.string.playback_play);
    }

    // ---- EventConfigContact.IView ----

    @Override
    public void bindCruiseFunction() {
    }

    @Override
    public void unbindCruiseFunction() {
    }

    @Override
    public void bindPanoramaFunction() {
    }

    @Override
    public void unbindPanoramaFunction() {
    }

    @Override
    public void bindFastReplayFunction() {
    }

    @Override
    public void unbindFastReplayFunction() {
    }

    @Override
    public void bindCloudServiceFunction() {
    }

    @Override
    public void unbindCloudServiceFunction() {
    }

    @Override
    public void bindDownloadVideoFunction() {
    }

    @Override
    public void unbindDownloadVideoFunction() {
    }

    @Override
    public void unbindInstallModeFunction() {
    }

    @Override
    public void bindAspectFunction() {
    }

    @Override
    public void setEventBlockColor(int startTime, int endTime) {
        // Handed to the time bar unchanged.
        mDateTimeBar.setEventBlockColor(startTime, endTime);
    }

    @Override
    public void bindChangeChannelFunction() {
    }

    @Override
    public void showTFBannerAd(View adView, View line) {
        showBanner(mAdTFBannerContainerFl, adView, line);
    }

    @Override
    public void showCloudBannerAd(View adView, View line) {
        showBanner(mAdCloudBannerContainerFl, adView, line);
    }

    private void showBanner(FrameLayout container, View adView, View close) {
        // A null ad view leaves the container as it was, whether hidden or showing an older ad.
        if (adView == null) {
            return;
        }
        // Old views are removed first so repeated loads don't stack banners; the close view is
        // added last and so lies on top in the FrameLayout.
        container.removeAllViews();
        container.addView(adView);
        if (close != null) {
            container.addView(close);
        }
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void closeCloudBannerAd() {
        // Clears and hides the cloud banner; a later showCloudBannerAd can fill it again.
        mAdCloudBannerContainerFl.removeAllViews();
        mAdCloudBannerContainerFl.setVisibility(View.GONE);
    }

    @Override
    public void closeTFBannerAd() {
        mAdTFBannerContainerFl.removeAllViews();
        mAdTFBannerContainerFl.setVisibility(View.GONE);
    }

    @Override
    public void clickBannerAd(ADInfo.DataBean bean, int index) {
        // A null bundle from the config presenter means no store page is opened.
        Bundle bundle = mConfigPresenter.handleSelfAd(bean, index);
        if (bundle != null) {
            Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03").with(bundle).go(this);
        }
    }

    @Override
    public void startBrowserWithIntent(Uri uri) {
        // Opens the uri with an ACTION_VIEW intent.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void updatePlayModeSwitch(boolean enabled, int currentMode, int currentImgId, String modeName) {
    }

    @Override
    public void showIOTOnTrialTips(DeviceWrapper deviceWrapper, int channel, String remaining) {
    }

    @Override
    public void hideIOTOnTrialTips(DeviceWrapper deviceWrapper, int channel, boolean onTrial) {
    }

    // ---- clicks (bound by X35EventControlFragment_ViewBinding) ----

    void onLiveClicked(View view) {
        mIDisplayView.change2Live();
    }

    /**
     * The date shown: opens the calendar.
     */
    void onAllRecClicked(View view) {
        showCalendar();
    }

    void clickCloudExpire(View view) {
        // Opens the same cloud store page as the buy button, with the presenter's bundle.
        Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03")
                .with(mPresenter.getCloudStoreBundle()).go(this);
    }

    /**
     * A tap on the tip retries the search of the day shown.
     */
    void onPlayBackContentClicked() {
        // A retry needs a visible tip with no buy button beside it, so a tap on a tip that offers
        // buying doesn't search again.
        if (mTipsTv.getVisibility() == View.VISIBLE && mBuyCloudTv.getVisibility() != View.VISIBLE) {
            restart();
        }
    }

    void onCloudCloseGotoOpenClicked(View view) {
        // Opens the same cloud store page, with the presenter's bundle.
        Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03")
                .with(mPresenter.getCloudStoreBundle()).go(this);
    }
}
