/*
 * Landscape playback controls for one device: the presenter searches a day's records and plays
 * them, and reports back through the IView callbacks, which draw the day on the time bar and show
 * problems as toasts. Taps on the bar seek, and the calendar picks another day, whose records are
 * then searched. Work starts once, through start, either from init when the fragment is visible or
 * from the first setEnabled(true) after the views are bound; after that setEnabled goes to the
 * presenter. The calendar dialog is created on first use and kept, so the record-schedule callback
 * reaches it only once it has been opened.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.CalendarPopupDialog;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.mvpdisplay.presenter.CommonEventControlPresenter;
import com.bravora.modulemain.widget.X35DateTimeBarView;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.event.EventProperty;

import java.util.Collections;
import java.util.List;

/**
 * Playback control of the display screen in landscape: the day's records on the time bar, a tap
 * seeks, the date opens the calendar (days with records marked), back returns to portrait and
 * live switches to live view. Tips show as toasts.
 */
public class X35EventControl4LandFragment extends X35DisplayFragment implements EventControlContact.IView {

    X35DateTimeBarView mDateTimeBar;
    JARecyclerView mDisplayFunctionEventControlLandRv;
    LinearLayout mPlaybackBottomLandLL;
    JARecyclerView mDateLandRv;
    View mSearchLoadingV;
    ImageView mScaleImgLeftIv;
    ImageView mScaleImgRightIv;
    TextView mLiveTv;
    FrameLayout mTitleBackFl;

    /**
     * Created with the fragment, so setArguments can hand it the bundle before any view exists;
     * registered with the base class in addPresenters.
     */
    protected final CommonEventControlPresenter mPresenter = new CommonEventControlPresenter();
    /**
     * Set by start and never cleared here; until it is set, setEnabled can only trigger start, and
     * after it setEnabled goes straight to the presenter.
     */
    private boolean mStarted;
    /**
     * Null until the calendar is first opened; the same dialog is then reused, with fresh
     * arguments each time.
     */
    private CalendarPopupDialog mCalendarDialog;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A null bundle is not passed on to the presenter.
        if (args != null) {
            mPresenter.setArguments(args);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.display_fragment_event_control_land;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        // The bar reports the time the user picked and it goes to the presenter unchanged; the
        // bar's own time is moved only by onSeekSuccess or showPlayTime, not here.
        mDateTimeBar.setOnTimeSelectListener(time -> mPresenter.seekToTime(time));
        // The calendar text view is looked up from the root view of the bottom layout, so it is
        // found anywhere in the screen's view tree, not only inside that layout.
        mPlaybackBottomLandLL.getRootView().findViewById(R.id.playback_calendar_land_tv).setOnClickListener(v -> showCalendar());
        // A fragment that isn't visible doesn't start here; a later setEnabled(true) starts it,
        // since mDateTimeBar is bound by then.
        if (getUserVisibleHint()) {
            start();
        }
    }

    @Override
    public void start() {
        // Keeps the presenter from being enabled twice, e.g. when init and setEnabled(true) both
        // run for a visible fragment.
        if (mStarted) {
            return;
        }
        mStarted = true;
        mPresenter.setEnabled(true, true);
    }

    @Override
    public void setEnabled(boolean enable, boolean detach) {
        super.setEnabled(enable, detach);
        if (!mStarted) {
            // A null mDateTimeBar means the views aren't bound yet, so starting is left to init; a
            // disable before start is ignored.
            if (enable && mDateTimeBar != null) {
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
        // The device id comes from the "uid_key" argument; without arguments it is null.
        return getArguments() == null ? null : getArguments().getString("uid_key");
    }

    @Override
    public void exit(boolean outside) {
        // Playback is stopped only when this fragment is the visible one; otherwise exit does
        // nothing.
        if (getUserVisibleHint()) {
            mPresenter.stopPlay();
        }
    }

    private void showCalendar() {
        if (mCalendarDialog == null) {
            mCalendarDialog = new CalendarPopupDialog();
            mCalendarDialog.enableLandMode(true);
            mCalendarDialog.setOnCalendarSelectListener((calendar, isClick) -> {
                // Only a tap on a day (isClick true) closes the dialog and searches that day;
                // other selection callbacks are ignored.
                if (isClick) {
                    mCalendarDialog.dismiss();
                    mPresenter.searchSameDayRecord(calendar.getTimeInMillis());
                }
            });
        }
        Bundle args = new Bundle();
        // The presenter's show time is in milliseconds and the dialog takes whole seconds as an
        // int, e.g. 90 000 ms becomes 90.
        args.putInt(CalendarPopupDialog.KEY_TIME_SELECTED, (int) (mPresenter.getShowTime() / 1000));
        mCalendarDialog.setArguments(args);
        mCalendarDialog.show(getChildFragmentManager(), "calendar");
        // Requested after showing, so the marks for days with records go through
        // showRecordSchedule into the dialog that now exists.
        mPresenter.loadRecordSchedule();
    }

    private void showDay(List<EventProperty> events) {
        // Element 0 of the search interval for the show time is the bar's origin; the time is then
        // reset to -1 until showPlayTime or onSeekSuccess sets one.
        int dayStart = CommonEventControlPresenter.getSearchTimeInterval(mPresenter.getShowTime())[0];
        mDateTimeBar.setEvents(dayStart, events);
        mDateTimeBar.setTime(-1);
    }

    private void showTips(int text) {
        // The search spinner is hidden for every tip; this layout has no tip view, so the text
        // appears as a toast.
        mSearchLoadingV.setVisibility(View.GONE);
        showToast(text);
    }

    @Override
    public void onSearchStart(int type) {
        // Shows the spinner with an empty day, so the previous day's records don't stay on the bar
        // while the new search runs.
        mSearchLoadingV.setVisibility(View.VISIBLE);
        showDay(Collections.emptyList());
    }

    @Override
    public void onSeekSuccess(int seekTime) {
        mDateTimeBar.setTime(seekTime);
    }

    @Override
    public void showNoCloudAndBuy() {
        // Empties the bar before the tip; this layout has no buy button, so the tip is only a
        // toast.
        showDay(Collections.emptyList());
        showTips(R.string.playback_no_cloud_buy_tips);
    }

    @Override
    public void showBatteryInfo(String batteryInfo, int lowLevel, boolean chargeStatus) {
    }

    @Override
    public void showBatteryReconnectTips() {
    }

    @Override
    public void showTFCardError() {
        showTips(R.string.playback_tf_card_error);
    }

    @Override
    public void showNoTFCard() {
        showTips(R.string.playback_no_tf_card);
    }

    @Override
    public void showNoTFCardWithCloud() {
        // Without a buy button in this layout, both no-card variants show the same tip as
        // showNoTFCard.
        showNoTFCard();
    }

    @Override
    public void showNoTFCardWithBuyCloud() {
        showNoTFCard();
    }

    @Override
    public void showPlayCompleted(boolean userAction) {
        showTips(R.string.playback_play_completed);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNoRecord() {
        showTips(R.string.playback_no_record_day);
    }

    @Override
    public void showRecordSchedule(List<EventProperty> events, int selectedIndex) {
        // Null until the calendar has been opened once; schedules that arrive before that are
        // dropped.
        if (mCalendarDialog != null) {
            mCalendarDialog.loadRecordSchedule(events);
        }
    }

    @Override
    public void showPlayTime(long playTime) {
        // Play time is in milliseconds and the bar works in seconds, e.g. 3 725 400 ms becomes
        // 3725, with the remainder truncated.
        mDateTimeBar.setTime((int) (playTime / 1000));
    }

    @Override
    public void showCloudExpiring(String remainingTime) {
    }

    @Override
    public void showSearchResult(boolean isSuccess, List<EventProperty> eventProperties, int showTime) {
        mSearchLoadingV.setVisibility(View.GONE);
        // On failure the bar stays empty from onSearchStart and a network tip is toasted; on
        // success the records are drawn from the origin of the presenter's show time.
        if (!isSuccess) {
            showTips(SrcStringManager.SRC_Preview_fail_check_network);
            return;
        }
        showDay(eventProperties);
    }

    @Override
    public void showNormalCloudLayout() {
    }

    @Override
    public void showNormalTFCardLayout() {
    }

    @Override
    public void requestSDWritePermissions() {
    }

    @Override
    public void handleHideLastPlayBack() {
    }

    @Override
    public void showCloudDisabledWithShare() {
    }

    @Override
    public void showCloudDisabledAndOpen() {
    }

    @Override
    public void showCloudCanMigration() {
    }

    @Override
    public void showTFCardForceFormatTips(boolean showForceFormat, boolean startNow, boolean playVideo) {
    }

    @Override
    public void hideErrorPrompt() {
    }

    @Override
    public void restart() {
        // Searches the day of the current show time again.
        mPresenter.searchSameDayRecord(mPresenter.getShowTime());
    }

    @Override
    public void showPlayError(int error, int channel) {
        showTips(SrcStringManager.SRC_Preview_fail_check_network);
    }

    @Override
    public void show4FirstFrame(int channel, int result) {
    }

    @Override
    public void showPanelState(boolean playing) {
    }

    // ---- clicks (bound by X35EventControl4LandFragment_ViewBinding) ----

    /**
     * Back to portrait playback.
     */
    void onBackClicked(View view) {
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    void onLiveClicked(View view) {
        // The switch to live view is handed to the display screen through mIDisplayView.
        mIDisplayView.change2Live();
    }
}
