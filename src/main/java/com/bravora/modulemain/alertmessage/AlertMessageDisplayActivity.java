/*
 * Shows the alarm messages of the selected device for one day, plays the clip or picture of the
 * chosen message, and filters the list by day, type, channel and device. Filter handlers set the
 * second-based window mStartTime..mEndTime and call requestAlertMessageList;
 * showAlertMessageListResult fills the adapter, selects and plays a message through itemClick, and
 * on an empty load-more may step the window back a day. Playback goes through
 * mEventControlPresenter, which is compared against the cloud and common presenters, while
 * mIsVideoPlaying, mIsPause and mLoadVideoSuccess gate the menus, recording and capture. A Handler
 * and two local broadcast receivers set up in initBase drive the new-message banner, the delayed
 * cloud tip and trial checks, and onDestroy tears them down.
 */
package com.bravora.modulemain.alertmessage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.app.jagles.util.Memory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;
import com.dalvafen.device.dialog.X35DeviceNoFlowTipsDialog;
import com.dalvafen.http.log.ans.MessageCenterPlotLogger;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.bravora.commonutils.base.RequestCallback;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.pojo.ThumbInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.X35MessageItemAdapter;
import com.bravora.modulemain.decoration.AlertMessageStickHeaderDecoration;
import com.bravora.modulemain.dialog.AlertMessageFilterDialog;
import com.bravora.modulemain.dialog.AlertMessageFilterTimeDialog;
import com.bravora.modulemain.dialog.AlertMessageListLandPopupWindow;
import com.bravora.modulemain.dialog.BuyCloudTipsPopupWindow;
import com.bravora.modulemain.pojo.FilterTypeInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

/**
 * Binds its views through ButterKnife, receives row clicks from the message adapter and change
 * notices from the observed DeviceWrapper; the presenters, player views and shared playback flags
 * it uses are inherited from the base class.
 */
public class AlertMessageDisplayActivity extends BaseAlertMessageDisplayActivity implements X35MessageItemAdapter.OnItemClickListener, Observer {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alert_message_display;
    }

    private X35MessageItemAdapter mAdapter;
    /**
     * Day the list shows. resetTime turns it into the seconds window, and handleTimeSelect
     * replaces it with the start picked in the time dialog.
     */
    private Date mSelectedDate;
    /**
     * Channels chosen in the channel filter. They are sent with a request only when the device has
     * more than one channel, and an empty list is labelled as all channels.
     */
    private List<Integer> mSelectChannels = new ArrayList<>();
    /**
     * Selected type filters. It starts as the single "all" entry, which getRequestTypeStringArray
     * turns into no type restriction (null); handleTypeSelect may also set it to null.
     */
    private List<FilterTypeInfo> mSelectTypeList;
    private LinearLayoutManager mLinearLayoutManager;
    private AlertMessageFilterDialog alertMessageFilterDialog;
    private AlertMessageFilterTimeDialog alertMessageFilterTimeDialog;
    private X35DeviceNoFlowTipsDialog deviceNoFlowTipsDialog;

    /**
     * Request window in epoch seconds. For a whole day mEndTime is one second before the next
     * local midnight; mPageTime is the load-more cursor, starting at mEndTime and then moved to
     * the time of the last item received.
     */
    private int mStartTime;
    private int mEndTime;
    private int mPageTime;

    /**
     * Set in initBase when the "from" extra equals 38; configFilter then swaps the normal filter
     * row for the single type filter on binocular devices and back on others.
     */
    private boolean mComeFromBinocularMessageCentre;

    /**
     * MM-dd for labels and yyyy-MM-dd for day parsing, both with Locale.US so digits are not
     * localized. requestTimeAllow resets mDateFormat1 to the default time zone, so a zone set in
     * initData lasts only until the first check.
     */
    protected SimpleDateFormat mDateFormat;
    protected SimpleDateFormat mDateFormat1;
    /**
     * Message passed in the "extra" intent extra. showAlertMessageListResult selects the row with
     * the same handled time and then clears this field, so the match happens only on the first
     * full load that contains it.
     */
    protected AlertMessageInfo mComingMessageInfo;
    /**
     * yyyy-MM-dd key of the opening day, used to look up the memory cache in afterPresenterInited.
     */
    private String dateStr;

    private BuyCloudTipsPopupWindow mBuyCloudTipsPopupWindow;
    private AlertMessageListLandPopupWindow alertMessageListLandPopupWindow;

    /**
     * Reacts to the net_work_change local broadcast. Any network other than "Gsm" makes the
     * presenter re-check trial info at once; on "Gsm" it clears hasSendOnTrialDecrement, so the
     * next first video frame runs that check in onFirstFrame.
     */
    private final BroadcastReceiver mDeviceNetWorkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "net_work_change".equals(intent.getAction())) {
                if (!"Gsm".equals(intent.getStringExtra("current_net_work"))) {
                    mConfigPresenter.checkIOTOnTrialInfo();
                } else {
                    hasSendOnTrialDecrement = false;
                }
            }
        }
    };

    @Override
    protected void afterPresenterInited() {
        super.afterPresenterInited();
        AlertMessageList cacheByDate = AlertMessageMemoryCacheTool.getInstance().getCacheByDate(dateStr);
        mAdapter.clearAlarmNativeAd(cacheByDate);
        if (cacheByDate != null && cacheByDate.getList() != null) {
            mHandler.postDelayed(() -> showAlertMessageListResult(true, false, cacheByDate), 1000);
        } else {
            requestAlertMessageList(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLoadVideoSuccess) {
            cancelAlphaAnimator();
            TimeoutManager.getInstance().doTask(mDisappearTag);
        }
        if (mIsVideoPlaying && !mIsPause) {
            mEventControlPresenter.seekToTime(mPlayTimeInSec + mPlayProgress);
        }
        mIsFinished = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLoadVideoSuccess) {
            cancelAlphaAnimator();
            TimeoutManager.getInstance().cancelTask(mDisappearTag);
        }
        if (mIsVideoPlaying) {
            if (!mIsPause) {
                mEventControlPresenter.stopPlay(true);
            }
            if (!mEventControlPresenter.checkRecording(null)) {
                mEventControlPresenter.stopRecord(false);
            }
            if (mIsSoundOn) {
                mEventControlPresenter.enableSound(false, true);
            }
        }
    }

    /**
     * Which filter started the last list request: 0 time, 1 type, 2 channel, -1 none.
     * handleNoAlertMsgUI uses it once to pick the empty-list text and then sets it back to -1.
     */
    private int filterType = -1;

    /**
     * The new-message banner hides NEW_MESSAGE_DELAY ms (5 s) after it appears;
     * NEW_MESSAGE_DELAY_WHAT is the Handler message that hides it.
     */
    private final static int NEW_MESSAGE_DELAY = 5000;
    private final static int NEW_MESSAGE_DELAY_WHAT = 170;

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(mDeviceNetWorkChangeReceiver);
        if (alertMessageFilterDialog != null && alertMessageFilterDialog.isShowing()) {
            alertMessageFilterDialog.dismiss();
        }
        if (alertMessageFilterTimeDialog != null && alertMessageFilterTimeDialog.isShowing()) {
            alertMessageFilterTimeDialog.dismiss();
        }
        if (deviceNoFlowTipsDialog != null && deviceNoFlowTipsDialog.isShowing()) {
            deviceNoFlowTipsDialog.dismiss();
        }
        dismissBuyCloudTips();
        DeviceWrapper selectDevice = mConfigPresenter.getSelectDevice();
        if (selectDevice != null) {
            selectDevice.removeObserver(this);
        }
        //  销毁时关闭视频
        mEventControlPresenter.stopPlay(true);
        TimeoutManager.getInstance().removeTask(mDisappearTag);
        if (mNewsReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mNewsReceiver);
            mNewsReceiver = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mAlertMessageLogger.Stay();
        mAlertMessageLogger.upload();
        super.onDestroy();
    }

    @Override
    protected void initBase(Intent intent) {
        super.initBase(intent);
        mComeFromBinocularMessageCentre = intent.getIntExtra("from", 0) == 38;
        mComingMessageInfo = (AlertMessageInfo) intent.getSerializableExtra("extra");
        DeviceWrapper selectDevice = mConfigPresenter.getSelectDevice();
        if (selectDevice != null) {
            selectDevice.addObserver(this);
        }
        mAlertMessageLogger.Page(5003);
        if (mNewsReceiver == null) {
            mNewsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("notification_arrived".equals(intent.getAction())) {
                        if (mConfigPresenter.getSelectDevice() == null) {
                            return;
                        }
                        String eseeid = intent.getStringExtra("uid_key");
                        // Shows the banner only for the device on screen and only when it is not
                        // already visible, so a burst of notifications starts one 5 s hide timer
                        // rather than one per notification.
                        if (mConfigPresenter.getSelectDevice().getUID().equals(eseeid) && mNewsTv.getVisibility() != View.VISIBLE) {
                            mNewsTv.setVisibility(View.VISIBLE);
                            if (mHandler != null) mHandler.sendEmptyMessageDelayed(NEW_MESSAGE_DELAY_WHAT, NEW_MESSAGE_DELAY);
                        }
                    }
                }
            };
            IntentFilter mFilter = new IntentFilter("notification_arrived");
            LocalBroadcastManager.getInstance(this).registerReceiver(mNewsReceiver, mFilter);
        }
        // Handles two delayed messages: NEW_MESSAGE_DELAY_WHAT hides the banner, and
        // BUY_CLOUD_TIPS shows the cloud tip only if the presenter says it is still due today for
        // this page's tag. Other codes are ignored.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case NEW_MESSAGE_DELAY_WHAT:
                        if (View.GONE != mNewsTv.getVisibility()) mNewsTv.setVisibility(View.GONE);
                        break;
                    case BUY_CLOUD_TIPS:
                        if (mConfigPresenter.checkTodayShouldShowBuyCloudTips(getDisplayViewTag())) {
                            showBuyCloudTips();
                        }
                        break;
                    default:
                }
            }
        };

        mSelectTypeList = new ArrayList<>();
        FilterTypeInfo filterTypeInfo = new FilterTypeInfo(1, "all", getString(SrcStringManager.SRC_AlarmMessage_all_type));
        mSelectTypeList.add(filterTypeInfo);
        IntentFilter networkFilter = new IntentFilter("net_work_change");
        LocalBroadcastManager.getInstance(getApplication()).registerReceiver(mDeviceNetWorkChangeReceiver, networkFilter);
    }

    /**
     * Switches the page to another device. Pending and visible cloud tips are dropped first, and
     * the observer moves from the old selected device to the new one before setArguments changes
     * the selection. Battery busy handling is turned off around the switch and on again
     * afterwards. The adapter is rebuilt because the dual-camera and linkage flags go only into
     * its constructor, and configFilter redoes the layout for the new device type.
     */
    private void updateDevice(DeviceWrapper deviceWrapper) {
        if (mHandler != null) mHandler.removeMessages(BUY_CLOUD_TIPS);
        dismissBuyCloudTips();
        DeviceWrapper selectDevice = mConfigPresenter.getSelectDevice();
        if (selectDevice != null) {
            selectDevice.removeObserver(this);
        }
        deviceWrapper.addObserver(this);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", deviceWrapper.getInfo().getEseeid());
        bundle.putInt("channel", 0);
        mConfigPresenter.handleBatteryBusyStatus(false);
        mConfigPresenter.setArguments(bundle);
        // Passes the channel of the message being shown, or -1 when none is selected.
        mConfigPresenter.onDeviceChange(mMessageInfo != null ? mMessageInfo.getChannel() : -1);
        mCloudEventControlPresenter.setArguments(bundle);
        mCommonEventControlPresenter.setArguments(bundle);
        mConfigPresenter.handleBatteryBusyStatus(true);
        initAdapter();
        configFilter();
    }

    @Override
    protected void initAnimation() {
        super.initAnimation();
        mPlayDisappearAnimation = getHideAnimator(mPlayLl, mFunctionMenuLl, mFunctionMenuLlLand);
        // Registers a 5000 ms timeout task that runs the hide animation for the play bar and both
        // menus on the UI thread; togglePlayInfoView and onResume trigger it with doTask, and
        // onPause cancels it.
        mDisappearTag = TimeoutManager.getInstance().addTask(5000, task -> runOnUiThread(() -> mPlayDisappearAnimation.start()));
    }

    /**
     * Sends the current window, type keys and channels to the presenter. A fresh request pages
     * from mEndTime, a load-more from mPageTime. Single-channel devices get null for channels.
     */
    private void requestAlertMessageList(boolean loadMore) {
        mConfigPresenter.requestAlertMessageList(loadMore, null, mStartTime, mEndTime, loadMore ? mPageTime : mEndTime,
                getRequestTypeStringArray(),
                mConfigPresenter.getSelectDevice().getInfo().getChannel_count() > 1 ? mSelectChannels : null);
    }

    /**
     * Builds the type keys for the request and returns null when nothing or only "all" is
     * selected. Some keys bring a companion key: "hd" adds "fd", "one_key_call" adds
     * "call_no_answer", "doorbell_call" adds "doorbell_no_answer". Example: [hd, one_key_call]
     * gives [hd, fd, one_key_call, call_no_answer].
     */
    private String[] getRequestTypeStringArray() {
        if (mSelectTypeList == null || mSelectTypeList.size() == 0)
            return null;
        if (mSelectTypeList.size() == 1 && "all".equals(mSelectTypeList.get(0).getKey())) {
            return null;
        }
        List<String> requestTypeStringList = new ArrayList<>();
        for (int i = 0; i < mSelectTypeList.size(); i++) {
            String type = mSelectTypeList.get(i).getKey();
            requestTypeStringList.add(type);
            if ("hd".equals(type)) {
                requestTypeStringList.add("fd");
            } else if ("one_key_call".equals(type)) {
                requestTypeStringList.add("call_no_answer");
            } else if ("doorbell_call".equals(type)) {
                requestTypeStringList.add("doorbell_no_answer");
            }
        }
        return requestTypeStringList.toArray(new String[0]);
    }

    @BindView(R2.id.complete_video_tv)
    TextView mAlertMessageCompleteVideoTv;

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R2.id.date_tv)
    TextView mDateTv;
    @BindView(R2.id.message_list_ll)
    LinearLayout mMessageListLl;
    @BindView(R2.id.msg_num_tv)
    TextView mMsgNumTv;
    @BindView(R2.id.list_holder_layout)
    View mListHolderLayout; // 用于加载时覆盖到列表，防止闪现残留数据
    @BindView(R2.id.alert_message_device_ll)
    LinearLayout mMessageDeviceSelectLl;
    @BindView(R2.id.alert_message_device_tv)
    TextView mAlertMessageDeviceTv;
    @BindView(R2.id.alert_message_day_ll)
    LinearLayout mMessageDaySelectLl;
    @BindView(R2.id.alert_message_day_tv)
    TextView mAlertMessageDayTv;
    @BindView(R2.id.alert_message_type_tv)
    TextView mAlertMessageTypeTv;
    @BindView(R2.id.alert_message_select_channel_ll)
    LinearLayout mSelectChannelLl;
    @BindView(R2.id.alert_message_select_channel_tv)
    TextView mSelectChannelTv;
    @BindView(R2.id.alert_message_select_type_binocular_ll)
    LinearLayout mMessageSelectTypeBinocularFilterLl;
    @BindView(R2.id.ll_message_filter)
    LinearLayout mMessageFilterLl;
    @BindView(R2.id.alert_message_select_type_binocular_tv)
    TextView mMessageSelectTypeBinocularTv;
    @BindView(R2.id.no_alert_message_ll)
    LinearLayout mNoAlertMessageLl;
    @BindView(R2.id.no_alert_message_tv)
    TextView mNoAlertMessageTv;
    @BindView(R2.id.no_alert_message_iv)
    ImageView mNoAlertMessageIv;
    @BindView(R2.id.tv_display_play_back)
    TextView mDisplayPlaybackTv;
    @BindView(R2.id.display_play_ll)
    LinearLayout mPlayLl;
    @BindView(R2.id.play_iv)
    ImageView mAlertMessagePausePlayIv;
    @BindView(R2.id.display_list_land_iv)
    ImageView mListLandIv;
    @BindView(R2.id.display_function_menu_ll)
    LinearLayout mFunctionMenuLl;
    @BindView(R2.id.display_function_menu_ll_land)
    LinearLayout mFunctionMenuLlLand;
    @BindView(R2.id.display_loading_fl_function)
    FrameLayout mFunctionMenuLoadPictureFl;
    @BindView(R2.id.fl_news)
    TextView mNewsTv;


    /**
     * Created once in initBase; unregistered and set to null in onDestroy.
     */
    private BroadcastReceiver mNewsReceiver;
    /**
     * Created in initBase and set to null in onDestroy; code that can run late checks it for null
     * first.
     */
    private Handler mHandler;

    @Override
    protected void initView() {
        super.initView();
        initAdapter();
        AlertMessageStickHeaderDecoration messageStickHeaderDecoration = new AlertMessageStickHeaderDecoration(this);
        mRecyclerView.addItemDecoration(messageStickHeaderDecoration);
        int calculateTextRect = messageStickHeaderDecoration.calculateTextRect(this);
        mDateTv.setWidth(calculateTextRect);
        messageStickHeaderDecoration.setOnDateChangeListener((date, messageNum) -> {
            if (! date.equals(mDateTv.getText().toString()) || ! messageNum.equals(mMsgNumTv.getText().toString())) {
                mDateTv.setText(date);
                mMsgNumTv.setText(messageNum);
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        if (null != mComingMessageInfo) {
            mDateFormat.setTimeZone(mComingMessageInfo.getHandledTime().getFormatTimezone());
            mAlertMessageDayTv.setText(mDateFormat.format(mComingMessageInfo.getHandledTime().time()));
        } else {
            mAlertMessageDayTv.setText(DateUtil.getDateStrMonthDay(new Date()));
        }
        mAlertMessageTypeTv.setText(SrcStringManager.SRC_AlarmMessage_all_type);
        mSelectChannelTv.setText(SrcStringManager.SRC_message_All_channels);
        // The channel filter is shown only for devices with more than one channel.
        mSelectChannelLl.setVisibility(mConfigPresenter.getSelectDevice().getInfo().getChannel_count() > 1 ? View.VISIBLE : View.GONE);

        mMessageDeviceSelectLl.setVisibility(DeviceListManager.getDefault().getListSize() > 1 ?
                View.VISIBLE : View.GONE);
        //  两个设备及以上才显示设备列表选择按钮
        if (mMessageDeviceSelectLl.getVisibility() == View.GONE) {
            // With the device button hidden, the day filter is centred and its left margin
            // removed.
            mMessageDaySelectLl.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mMessageDaySelectLl.getLayoutParams();
            linearParams.leftMargin = 0;
            mMessageDaySelectLl.setLayoutParams(linearParams);
        }
        if (DateUtil.getDateBetweenToDay(mSelectedDate) == 0) {
            mDateTv.setText(getString(SrcStringManager.SRC_MJRefreshHeaderDateTodayText));
        } else {
            mDateTv.setText(mDateFormat.format(mComingMessageInfo.getHandledTime().time()));
        }

        configFilter();
        Drawable drawable = mNewsTv.getBackground();
        if (drawable != null) {
            drawable.setAlpha(0x80);
            mNewsTv.setBackground(drawable);
        }
        // Pull-down resets the window to the whole selected day and reloads page one; pull-up asks
        // for the next page from mPageTime. Both stop the spinner at once, with no request, when
        // the selected day fails requestTimeAllow.
        mSwipeRefresh.setOnMultiListener(new SimpleMultiListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                mSwipeRefresh.resetNoMoreData();
                mNewsTv.setVisibility(View.GONE);
                resetTime();
                if (requestTimeAllow(mStartTime))
                    requestAlertMessageList(false);
                else
                    mSwipeRefresh.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (requestTimeAllow(mStartTime))
                    requestAlertMessageList(true);
                else
                    mSwipeRefresh.finishLoadMore();
            }
        });
        // The placeholder covers the list until the first result arrives;
        // showAlertMessageListResult hides it.
        mListHolderLayout.setVisibility(View.VISIBLE);
    }

    private void initAdapter() {
        // Creates a new adapter for the selected device and attaches it, dropping the previous
        // list contents and selection.
        mAdapter = new X35MessageItemAdapter(mConfigPresenter.getSelectDevice().isDualCameraDevice(),
                mConfigPresenter.getSelectDevice().isLensSupportLinkageDevice(),
                true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    private void configFilter() {
        // Binocular devices get the floating second picture with a border and no playback link.
        // For other devices the float is hidden, and if the video view sits in the small frame it
        // is moved back to full size. The binocular type filter replaces the usual filter row only
        // when the page was opened with the binocular flag.
        if (mConfigPresenter.getSelectDevice().isBinocularDevice()) {
            mDisplayAreaFlFloat.setVisibility(View.VISIBLE);
            mDisplayPlaybackTv.setVisibility(View.GONE);
            showBorder(true, mFloatMcv);
            changeViewLayoutParams(mDisplayFl, mDisplayAreaFlFloat);
            if (mComeFromBinocularMessageCentre) {
                mMessageFilterLl.setVisibility(View.GONE);
                mMessageSelectTypeBinocularFilterLl.setVisibility(View.VISIBLE);
                mMessageSelectTypeBinocularTv.setText(SrcStringManager.SRC_AlarmMessage_all_type);
                mSelectChannelLl.setVisibility(View.GONE);
            }
        } else {
            mDisplayAreaFlFloat.setVisibility(View.GONE);
            mDisplayPlaybackTv.setVisibility(View.VISIBLE);
            // The grandparent of the GL surface is the frame that gets resized when views swap; a
            // width other than MATCH_PARENT means it is in the small frame.
            FrameLayout videoView = (FrameLayout) getGLSurfaceView().getParent().getParent();
            if (videoView.getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT) {
                showBorder(false, mContainerMcv);
                changeViewLayoutParams(mDisplayFl, mDisplayAreaFlFloat);
            }
            if (mComeFromBinocularMessageCentre) {
                mMessageFilterLl.setVisibility(View.VISIBLE);
                mMessageSelectTypeBinocularFilterLl.setVisibility(View.GONE);
            }
            mSelectChannelTv.setText(SrcStringManager.SRC_message_All_channels);
            mSelectChannelLl.setVisibility(mConfigPresenter.getSelectDevice().getInfo().getChannel_count() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mDateFormat = new SimpleDateFormat("MM-dd", Locale.US);
        mDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        if (null != mComingMessageInfo) {
            mDateFormat1.setTimeZone(mComingMessageInfo.getHandledTime().getFormatTimezone());
            dateStr = mDateFormat1.format(mComingMessageInfo.getHandledTime().time());
        } else {
            dateStr = DateUtil.getDateStrYearMonthDay(new Date());
        }
        mSelectedDate = mDateFormat1.parse(dateStr, new ParsePosition(0));
        resetTime();
    }

    /**
     * Moves a second timestamp by whole calendar days in the default time zone. Calendar keeps the
     * local clock time, so a day across a daylight-saving change is 23 or 25 hours rather than
     * 86400 seconds, and month ends roll over. Example: a local midnight plus 1 day gives the next
     * local midnight.
     */
    private static int addDays(int start, int days) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(start * 1000L);
        day.add(Calendar.DAY_OF_MONTH, days);
        return (int) (day.getTimeInMillis() / 1000);
    }

    /**
     * Makes the window the whole selected day: start is its midnight in seconds, end one second
     * before the next midnight, and paging starts at the end. Example: midnight 1000000 on a
     * 24-hour day gives end and mPageTime 1086399. The header shows "today" or the MM-dd date.
     */
    private void resetTime() {
        mStartTime = (int) (mSelectedDate.getTime() / 1000);
        mEndTime = addDays(mStartTime, 1) - 1;
        mPageTime = mEndTime;
        if (DateUtil.getDateBetweenToDay(mSelectedDate) == 0) {
            mDateTv.setText(getString(SrcStringManager.SRC_MJRefreshHeaderDateTodayText));
        } else {
            mDateTv.setText(mDateFormat.format(mSelectedDate));
        }
    }

    @Override
    protected void changeLandView() {
        mDisplayScreenshotSnv.setVisibility(View.GONE);

        if (mConfigPresenter.getSelectDevice().isBinocularDevice()) {
            mDisplayScreenshotSnvBinocular.setVisibility(View.GONE);
            // Binocular devices re-run the swap-aware layout so both frames get the landscape
            // sizes.
            changeViewLayoutParams();
        } else {
            FrameLayout.LayoutParams displayParams = (FrameLayout.LayoutParams) mDisplayFl.getLayoutParams();
            displayParams.setMargins(0, 0, 0, 0);
            displayParams.height = -1;
            mDisplayFl.setLayoutParams(displayParams);
        }

        mTitleFl.setVisibility(View.GONE);

        mMessageListLl.setVisibility(View.GONE);

        // 横屏下相关按钮纠正显示控制
        mFullScreenIv.setVisibility(View.GONE);
        mSoundIv.setVisibility(View.GONE);
        mDownloadIv.setVisibility(View.GONE);
        mFunctionMenuLl.setVisibility(View.GONE);
        mListLandIv.setVisibility(View.VISIBLE);
        mFunctionMenuLlLand.setVisibility(View.VISIBLE);

        // 列表适配横屏的颜色
        if (mAdapter != null) mAdapter.setDark(true);

        // 播放按钮也适配显示
        LinearLayout.LayoutParams playParams = (LinearLayout.LayoutParams) mPauseIv.getLayoutParams();
        playParams.setMarginStart((int) DisplayUtil.dip2px(this, 30));
        mPauseIv.setLayoutParams(playParams);

        if (trialTipsTarget != null) trialTipsTarget.showTop((int) DisplayUtil.dip2px(this, 50));
    }

    @Override
    protected void changePortView() {
        if (alertMessageListLandPopupWindow != null && alertMessageListLandPopupWindow.isShowing()) {
            alertMessageListLandPopupWindow.dismiss();
        }
        mDisplayScreenshotSnv.setVisibility(View.GONE);

        if (mConfigPresenter.getSelectDevice().isBinocularDevice()) {
            mDisplayScreenshotSnvBinocular.setVisibility(View.GONE);
            changeViewLayoutParams();
        } else {
            FrameLayout.LayoutParams displayParams = (FrameLayout.LayoutParams) mDisplayFl.getLayoutParams();
            displayParams.height = mDisplayAreaHeight == 0 ? getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height) : mDisplayAreaHeight;
            mDisplayFl.setLayoutParams(displayParams);
        }

        mTitleFl.setVisibility(View.VISIBLE);

        mMessageListLl.setVisibility(View.VISIBLE);

        // 竖屏下相关按钮纠正显示控制
        mFullScreenIv.setVisibility(View.VISIBLE);
        mSoundIv.setVisibility(View.VISIBLE);

        if (mIsVideoPlaying) mFunctionMenuLl.setVisibility(View.VISIBLE);
        mFunctionMenuLlLand.setVisibility(View.GONE);
        mListLandIv.setVisibility(View.GONE);

        // 列表适配竖屏的颜色
        if (mAdapter != null) mAdapter.setDark(false);

        // 播放按钮也适配显示
        LinearLayout.LayoutParams playParams = (LinearLayout.LayoutParams) mPauseIv.getLayoutParams();
        playParams.setMarginStart((int) DisplayUtil.dip2px(this, 5));
        playParams.setMarginEnd(0);
        mPauseIv.setLayoutParams(playParams);

        if (trialTipsTarget != null) {
            // The trial tip offset is measured once from the title and display heights minus the
            // progress bar and 34 dp, then reused; 0 means not yet measured.
            if (trialTimeTipsOffset == 0) {
                trialTimeTipsOffset = mTitleFl.getHeight() + mDisplay.getHeight() - mProgressSb.getHeight() - (int) DisplayUtil.dip2px(this, 34);
            }
            trialTipsTarget.showTop(trialTimeTipsOffset);
        }
    }

    @Override
    void onClickedReload() {
        // 显示为没有消息的时候,点击刷新不应该刷新设备信息,而应该重新请求消息列表
        if (mNoAlertMessageLl.getVisibility() == View.VISIBLE) {
            hideDisplayReloadTipsView();
            requestAlertMessageList(false);
        } else {
            super.onClickedReload();
        }
    }

    @OnClick(R2.id.display_save_photo_ll)
    void onClickedSavePhoto() {
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
            return;
        }
        savePhoto();
    }

    @OnClick(R2.id.tv_display_play_back)
    void onClickedPlayback() {
        goPlayback();
        mAlertMessageLogger.PlaybackNum();
    }

    @OnClick(R2.id.complete_video_tv)
    void onCompleteVideoClicked() {
        //  播放时间为0时使用报警时间跳转
        if (mPlayTimeInSec == 0) {
            mPlayTimeInSec = (int) (mAlarmTimeInMillis / 1000);
        }
        mEventControlPresenter.stopPlay(true);
        beforeGotoOtherPage("PlayBack");
        mConfigPresenter.gotoCompleteVideo(mPlayTimeInSec, mEventControlPresenter.equals(mCloudEventControlPresenter), getDisplayViewTag());
    }

    @Override
    protected void updatePlayStatus(int playStatus) {
        mIsPause = playStatus != 1;
        mPauseIv.setImageResource(mIsPause ? R.mipmap.video_ic_pause_1 : R.mipmap.video_ic_playing);

        if (mMessageInfo != null && !hasBeginExit) {
            mMessageInfo.setPlayStatus(playStatus);
        }
        mAdapter.notifyItemChanged(mAdapter.getSelectedIndex(), "playStatus");
    }

    @OnClick(R2.id.display_list_land_iv)
    void onMessageListLandClicked() {
        if (mTipsLl.getVisibility() == View.VISIBLE)
            return;
        if (alertMessageListLandPopupWindow == null) {
            alertMessageListLandPopupWindow = new AlertMessageListLandPopupWindow(this);
            alertMessageListLandPopupWindow.setOnAlertMessageFilterListener(new AlertMessageListLandPopupWindow.OnAlertMessageFilterListener() {
                @Override
                public void onTypeSelectItemClick(List<FilterTypeInfo> typeSelectList) {
                    handleTypeSelect(typeSelectList);
                }

                @Override
                public void onTimeSelect(int startTime, int endTime) {
                    handleTimeSelect(startTime, endTime);
                }

            });
        }
        if (!alertMessageListLandPopupWindow.isShowing()) {
            alertMessageListLandPopupWindow.setAdapter(mAdapter);
            alertMessageListLandPopupWindow.setDate(mSelectedDate);
            alertMessageListLandPopupWindow.setTypeList(mSelectTypeList);
            alertMessageListLandPopupWindow.setDeviceWrapper(mConfigPresenter.getSelectDevice());
            alertMessageListLandPopupWindow.setEventControlPresenter(mEventControlPresenter);
            alertMessageListLandPopupWindow.showComeFromBinocularMessageCentreView(mComeFromBinocularMessageCentre);
            alertMessageListLandPopupWindow.show(mDisplay);
        }
    }

    /**
     * Time recording started, in milliseconds; used only to refuse a stop within one second.
     */
    private long startTime;

    @OnCheckedChanged({R2.id.display_record_cb, R2.id.display_record_cb_land})
    void onRecordCheckedChanged(boolean isCheck) {
        if (isLandscapeDisplay())
            mRecordCb.setChecked(isCheck);
        else
            mRecordLandCb.setChecked(isCheck);
        if (isCheck) {
            if (mEventControlPresenter.isRecording(mMessageInfo.getChannel())) {
                return;
            }
            if (!mIsVideoPlaying || mIsPause) {
                showToast(SrcStringManager.SRC_preview_wait_tips);
                mRecordCb.setChecked(false);
                mRecordLandCb.setChecked(false);
                return;
            }
            if (!PermissionUtil.isHasSDCardWritePermission(this)) {
                PermissionUtil.requestSDCardWrite(this);
                mRecordCb.setChecked(false);
                mRecordLandCb.setChecked(false);
                return;
            }
            mEventControlPresenter.startRecord();
            startTime = System.currentTimeMillis();
            mAlertMessageLogger.RecordNum();
        } else {
            if (System.currentTimeMillis() - startTime < 1000) {
                JAToast.show(this, SrcStringManager.SRC_deviceSetting_time_too_short_prompt);
                mRecordCb.setChecked(true);
                mRecordLandCb.setChecked(true);
                return;
            }
            mEventControlPresenter.stopRecord(true);
        }
    }

    @OnClick({R2.id.display_screenshot_siv, R2.id.display_screenshot_siv_land})
    void onClickCapture() {
        if (!mIsVideoPlaying || mIsPause) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            return;
        }
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
            return;
        }
        if (!Memory.hasEnoughMemory(52428800)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }
        mEventControlPresenter.capture();
        mAlertMessageLogger.ScreenShotNum();
    }

    @OnClick({R2.id.iv_display_sound_on_combined, R2.id.display_list_sound_iv_land})
    void onSoundClicked() {
        mIsSoundOn = !mIsSoundOn;
        mEventControlPresenter.enableSound(mIsSoundOn, false, true);
        mSoundIv.setImageResource(mIsSoundOn ? R.mipmap.video_ic_sound : R.mipmap.video_ic_mute);
        mSoundLandIv.setImageResource(mIsSoundOn ? R.mipmap.video_ic_sound : R.mipmap.video_ic_mute);
    }

    @Override
    protected void beforeGotoOtherPage(String tag) {
        if (mHandler != null) mHandler.removeMessages(BUY_CLOUD_TIPS);
        if (!"Setting".equals(tag) && mMessageInfo != null) mMessageInfo.setPlayStatus(0);
        // 记录播放回看日志-前往云回放点击
        mConfigPresenter.uploadANSPlayBackLog(tag.equals("PlayBack"));
        if (!hasUpLoadPlotLog && "Exit".equals(tag)) {
            hasUpLoadPlotLog = true;
            mConfigPresenter.uploadANSPlayPlotLog();
        }
    }

    @Override
    public void showPlayError(int error, int channel) {
        super.showPlayError(error, channel);
        //  播放失败时上报日志
        if (!hasUpLoadPlotLog) {
            MessageCenterPlotLogger.get().Msg(error + "");
            MessageCenterPlotLogger.get().loadStatus(false);
            mConfigPresenter.uploadANSPlayPlotLog();
            hasUpLoadPlotLog = true;
        }
    }

    @Override
    protected void onFirstFrame(int channel, int result) {
        if (!mIsVideoPlaying) mIsVideoPlaying = true;
        mEventControlPresenter.enableSound(mIsSoundOn, false);

        if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
            //  驱动播放云回放耗时
            mAlertMessageLogger.CloudLD();
            MessageCenterPlotLogger.get().CloudLD();
        } else {
            //  驱动播放tf回放耗时
            mAlertMessageLogger.TFLD();
            MessageCenterPlotLogger.get().TFLD();
        }
        if (!hasUpLoadPlotLog) {
            MessageCenterPlotLogger.get().loadStatus(true);
            mConfigPresenter.uploadANSPlayPlotLog();
            hasUpLoadPlotLog = true;
        }

        mLoadVideoSuccess = true;
        hideLoadPictureView();
        updatePlayStatus(1);
        runOnUiThread(() -> {
            togglePlayInfoView(true);
        });
        if (trialTipsTarget == null || trialTipsTarget.hasTimeOut() || !hasSendOnTrialDecrement) {
            hasSendOnTrialDecrement = true;
            mConfigPresenter.checkIOTOnTrialInfo();
        }
    }

    /**
     * 显示播放器功能列表
     */
    @Override
    protected void togglePlayInfoView(boolean... show) {
        // With no argument, flips the menu of the current orientation; with one, forces it shown
        // or hidden. Example: portrait, menu visible, no argument gives GONE. Nothing happens in
        // portrait before a video loads or while the picture overlay is up. Showing restarts the
        // auto-hide timer and hides the thin progress bar; hiding shows that bar only while video
        // plays.
        if (!isLandscapeDisplay() && !mLoadVideoSuccess)
            return;
        if (mFunctionMenuLoadPictureFl.getVisibility() == View.VISIBLE)
            return;
        int justShow = -1;
        if (show.length > 0) justShow = show[0] ? View.VISIBLE : View.GONE;
        if (isLandscapeDisplay()) {
            if (justShow < 0) justShow = mFunctionMenuLlLand.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        } else {
            if (justShow < 0) justShow = mFunctionMenuLl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        }
        if (isLandscapeDisplay())
            mFunctionMenuLlLand.setVisibility(justShow);
        else
            mFunctionMenuLl.setVisibility(justShow);
        mPlayLl.setVisibility(justShow);

        if (justShow == View.VISIBLE) {
            mProgressSbHide.setVisibility(View.GONE);
            cancelAlphaAnimator();
            TimeoutManager.getInstance().doTask(mDisappearTag);
        } else {
            if (mIsVideoPlaying)
                mProgressSbHide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTitle(String title) {
        super.showTitle(title);
        mAlertMessageDeviceTv.setText(title);
    }

    @Override
    public void thumbClick(AlertMessageInfo messageInfo, int pos) {
    }

    @Override
    public void showAlertMessageListResult(boolean isSuccess, boolean loadMore, AlertMessageList alertMessageList) {
        // Runs on the UI thread and drops results that arrive after finishing or before the
        // adapter exists. Both refresh and load-more spinners are stopped, whichever was running.
        runOnUiThread(() -> {
            if (isFinishing() || mAdapter == null) {
                return;
            }
            if (mListHolderLayout.getVisibility() != View.GONE)
                mListHolderLayout.setVisibility(View.GONE);
            mSwipeRefresh.finishRefresh();
            mSwipeRefresh.finishLoadMore();
            // An empty page is handled as no data: the end of paging, or the empty-day tip.
            if (isSuccess && alertMessageList.getList() != null && !alertMessageList.getList().isEmpty()) {
                List<AlertMessageInfo> infoList = alertMessageList.getList();
                // A true loadMore appends the page to the existing list. A false one replaces
                // the list, picks a selection, starts playback and updates the total count.
                if (loadMore) {
                    mAdapter.addMessageItems(infoList);
                } else {
                    mAdapter.setMessageItems(infoList);
                    // Row 0 is the default; the loop moves the selection to the row whose handled
                    // time equals the incoming message's, and uses the incoming object itself as
                    // mMessageInfo.
                    int defaultSelectIndex = 0;
                    mMessageInfo = infoList.get(defaultSelectIndex);
                    if (null != mComingMessageInfo) {
                        for (int i = 0; i < infoList.size(); i++) {
                            AlertMessageInfo item = infoList.get(i);
                            if (mComingMessageInfo.getHandledTime().time() == item.getHandledTime().time()) {
                                defaultSelectIndex = i;
                                mMessageInfo = mComingMessageInfo;
                                mComingMessageInfo = null;
                                break;
                            }
                        }
                    }
                    mAdapter.setSelectedIndex(defaultSelectIndex);
                    // Selecting plays the row at once through itemClick. A non-first selection is
                    // scrolled to 50 dp from the top; the first row scrolls to the very top.
                    itemClick(alertMessageList.getList().get(defaultSelectIndex), defaultSelectIndex);
                    int offset = defaultSelectIndex == 0 ? 0 : (int) DisplayUtil.dip2px(this, 50);
                    mLinearLayoutManager.scrollToPositionWithOffset(defaultSelectIndex, offset);

                    if (mRecyclerView.getVisibility() != View.VISIBLE) {
                        mNoAlertMessageLl.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    // The total comes from the response count, not the size of this page.
                    mAlertMessageLogger.MsgCnt(alertMessageList.getCount());
                    if (alertMessageListLandPopupWindow != null && alertMessageListLandPopupWindow.isShowing()) {
                        alertMessageListLandPopupWindow.showListViewOrEmpty(true);
                    }
                    String messageNumStr = getString(SrcStringManager.SRC_messages_Total);
                    mMsgNumTv.setText(String.format(messageNumStr, alertMessageList.getCount() + ""));
                }
                // The time of the last item becomes the cursor for the next load-more.
                mPageTime = (int) infoList.get(infoList.size() - 1).getTime();
            } else {
                if (loadMore) {
                    List<AlertMessageInfo> infoList = mAdapter.getDataList();
                    if (infoList == null || infoList.isEmpty()) {
                        // With nothing loaded yet, load-more ends without marking no more data, so
                        // a later pull can try again.
                        mSwipeRefresh.finishLoadMore(0, true, false);
                    } else {
                        // Load-more has run out for the current window. Only with the default
                        // filters (all types, a whole calendar day and all channels) does it
                        // fall back to the previous calendar days. Any narrowed filter ends paging
                        // here with no more data.
                        if (!mAlertMessageTypeTv.getText().toString().equals(getString(SrcStringManager.SRC_AlarmMessage_all_type)) ||
                                mEndTime != addDays(mStartTime, 1) - 1 ||
                                !mSelectChannelTv.getText().toString().equals(getString(SrcStringManager.SRC_message_All_channels))) {
                            mSwipeRefresh.finishLoadMore(0, true, true);
                        } else {
                            // The oldest loaded item decides how far back to step. The code walks
                            // back at most two days before today. With today's local midnight T,
                            // yesterday's window runs from its midnight to T-1, and the day before
                            // ends one second before yesterday's midnight.
                            long olderTime = infoList.get(mAdapter.getItemCount() - 1).getHandledTime().time();
                            Date olderDate = new Date(olderTime);
                            int startTime = getCurrentDateStartTime();
                            int firstDayStartTime = addDays(startTime, -1);
                            int secondDayStartTime = addDays(startTime, -2);
                            // Example: oldest item is from today and the window is still today, so
                            // the window becomes yesterday's whole day; if the window was already
                            // yesterday, the window jumps to the day before.
                            if (DateUtil.getDateBetweenToDay(olderDate) == 0) {  // 第一天
                                if (mStartTime != firstDayStartTime) {
                                    mStartTime = firstDayStartTime;  // 跳转前一天
                                    mEndTime = startTime - 1;
                                } else {    // 第二天
                                    mStartTime = secondDayStartTime;
                                    mEndTime = firstDayStartTime - 1;
                                }
                                mPageTime = mEndTime;
                                requestAlertMessageList(true);
                            } else if (DateUtil.getDateBetweenToDay(olderDate) == 1) { // 第二天
                                if (mStartTime != secondDayStartTime) {
                                    mStartTime = secondDayStartTime;
                                    mPageTime = mEndTime = firstDayStartTime - 1;
                                    requestAlertMessageList(true);
                                } else {
                                    mSwipeRefresh.finishLoadMore(0, true, true);
                                }
                            } else {  // 第三天
                                mSwipeRefresh.finishLoadMore(0, true, true);
                            }
                        }
                    }
                } else {
                    // An empty or failed first page shows the empty state, and an open landscape
                    // popup switches to its empty view.
                    handleNoAlertMsgUI();
                    if (null != alertMessageListLandPopupWindow && alertMessageListLandPopupWindow.isShowing())
                        alertMessageListLandPopupWindow.showListViewOrEmpty(false);
                }
            }
        });
    }

    /**
     * Seconds of today's midnight in the default time zone.
     */
    public int getCurrentDateStartTime() {
        // 创建日历对象
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date date = calendar.getTime();
        return (int) (date.getTime() / 1000);
    }

    @Override
    public void itemClick(AlertMessageInfo messageInfo, int pos) {
        if (messageInfo.getPlayStatus() == 1 || messageInfo.getPlayStatus() == 2) {
            onClickedPause();
            return;
        } else if (messageInfo.getPlayStatus() == 3) {
            onReplayClicked();
            return;
        } else {
            /* 分两个点：
             1）上次消息的状态，还原播放状态；
             2）播放新的消息
            */
            if (mMessageInfo != null) {
                mMessageInfo.setPlayStatus(0);
            }
            mPauseIv.setImageResource(R.mipmap.video_ic_playing);
            mLoadVideoSuccess = false;
            if (mIsVideoPlaying) checkStopRecord(false);
            mEventControlPresenter.stopPlay(true);
        }
        mConfigPresenter.readMessage(messageInfo);
        mAdapter.setSelectedIndex(pos);

        mAlertMessageLogger.AlarmClick();
        String type = messageInfo.getType();
        if ("tf_error".equals(type)) {
            //  检查到TF卡异常
            showTipsView(getString(SrcStringManager.SRC_alarm_tf_exception),
                    getString(SrcStringManager.SRC_playback_Immediate_repair));
            return;
        }
        if ("tf_not_exist".equals(type)) {
            showTipsView(getString(SrcStringManager.SRC_playback_No_TFcard_found));
            return;
        }
        if ("bc_lowpower2".equals(type)) {
            //  电量过低
            String batteryKey = "";
            AlertMessageInfo.extraParam extraParam = messageInfo.getExtraParam();
            if (null != extraParam) {
                batteryKey = extraParam.getBckey();
            }
            showTipsView(getString(SrcStringManager.SRC_message_Battery_lower_charge, batteryKey), "");
            resetPlayProgress();
            return;
        }
        if ("one_key_call".equals(type)) {
            //  一键呼叫
            showTipsView(getString(SrcStringManager.SRC_call_device_called), "");
            resetPlayProgress();
            return;
        }
        if ("call_no_answer".equals(type)) {
            //  一键呼叫未接听
            showTipsView(getString(SrcStringManager.SRC_call_not_answered), "");
            resetPlayProgress();
            return;
        }

        // Compares the device's connect description resource id; the wrong-password state shows
        // the password tip instead of playing.
        if (SrcStringManager.SRC_devicelist_wrong_user_name_password == mConfigPresenter.getSelectDevice().getConnectDescription()) {
            showTipsView(getString(SrcStringManager.SRC_device_password_error));
            return;
        }

        // The previous channel is read before mMessageInfo is replaced and passed on to the
        // picture load.
        int lastChannel = mMessageInfo == null ? -1 : mMessageInfo.getChannel();
        int selectChannel = messageInfo.getChannel();
        mMessageInfo = messageInfo;
        loadPictureAndPlayVideo(lastChannel, selectChannel);

        // If the trial time is used up, the new play resets the trial count and clears the sent
        // flag so the next first frame checks again.
        runOnUiThread(() -> {
            if (trialTipsTarget != null && trialTipsTarget.hasTimeOut()) {
                hasSendOnTrialDecrement = false;
                trialTipsTarget.resetCountWithMax(mConfigPresenter.getIOTOnTrialPlayOnce());
                mOnTrialTimeOutTipsLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected boolean needStopPlay() {
        // 如果需要显示流量限制提示，则阻止视频播放
        if (mCommonEventControlPresenter.is4GSpeedLimited() && mCommonEventControlPresenter.equals(mEventControlPresenter)) {
            if (null != deviceNoFlowTipsDialog) {
                return true;
            }
            hideLoading();
            deviceNoFlowTipsDialog = new X35DeviceNoFlowTipsDialog(this, mEventControlPresenter.getDeviceWrapper());
            if (!deviceNoFlowTipsDialog.isShowing()) {
                deviceNoFlowTipsDialog.show();
            }
            return true;
        }
        return false;
    }

    /**
     * Hides the play bar and both menus while the picture overlay is up; togglePlayInfoView
     * refuses to show them until hideLoadPictureView clears it.
     */
    public void showLoadPictureView() {
        mPlayLl.setVisibility(View.GONE);
        mFunctionMenuLl.setVisibility(View.GONE);
        mFunctionMenuLlLand.setVisibility(View.GONE);
        mFunctionMenuLoadPictureFl.setVisibility(View.VISIBLE);
    }

    public void hideLoadPictureView() {
        mFunctionMenuLoadPictureFl.setVisibility(View.GONE);
        hideLoading();
    }

    /**
     * Points all three presenters at the message's channel, then shows the alarm picture if it can
     * be fetched and starts the clip either way. With no image URL a failure tip is shown and the
     * video starts at once. mThumbInfo stays null until a download succeeds, which decides the
     * loading view hideLoading clears.
     */
    private void loadPictureAndPlayVideo(int lastChannel, int selectChannel) {
        mConfigPresenter.selectChannel(selectChannel);
        mCloudEventControlPresenter.selectChannel(selectChannel);
        mCommonEventControlPresenter.selectChannel(selectChannel);
        String ossImageUrl = mMessageInfo.getOssImageUrl();
        mThumbInfo = null;
        if (TextUtils.isEmpty(ossImageUrl)) {
            showTipsView(getString(SrcStringManager.SRC_message_Failed_get_alarm_picture),
                    getString(SrcStringManager.SRC_message_View_playback_video));
            playVideo(mMessageInfo);
            return;
        }
        getImage(ossImageUrl, (success, save) -> {
            runOnUiThread(() -> {
                // The download can finish after the page closes, so the callback is dropped when
                // finishing.
                if (isFinishing()) {
                    return;
                }
                if (success && !TextUtils.isEmpty(save.getFilePath())) {
                    mThumbInfo = save;
                    mConfigPresenter.loadPicture(save.getFilePath(), lastChannel);
                    showLoadPictureView();
                } else {
                    showTipsView(getString(SrcStringManager.SRC_message_Failed_get_alarm_picture),
                            getString(SrcStringManager.SRC_message_View_playback_video));
                }
                playVideo(mMessageInfo);
            });
        });
    }

    /**
     * Downloads the URL to a local file with Glide and reports it as a JPEG ThumbInfo, or false
     * with null on an empty URL or a failed load. Returning false from both listener methods lets
     * Glide continue its normal handling; submit() starts the request without a view target.
     */
    private void getImage(String mUrl, RequestCallback<ThumbInfo> callback) {
        if(TextUtils.isEmpty(mUrl)){
            if (callback != null) {
                callback.result(false, null);
            }
            return;
        }
        Glide.with(this).
                asFile().
                load(mUrl).
                addListener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        if (callback != null) {
                            callback.result(false, null);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            ThumbInfo thumbInfo = new ThumbInfo();
                            thumbInfo.setMimeType("image/jpeg");
                            thumbInfo.setFilePath(resource.getAbsolutePath());
                            callback.result(true, thumbInfo);
                        }
                        return false;
                    }
                }).submit();
    }

    @Override
    protected void showTipsView(String tips, String... detail) {
        runOnUiThread(() -> {
            mTipsTv.setText(tips);
            mTipsBtn.setVisibility(View.VISIBLE);
            if (detail.length > 0 && detail[0].equals(getString(SrcStringManager.SRC_message_View_playback_video))
                    && mConfigPresenter.getSelectDevice().isBinocularDevice()) {
                mTipsBtn.setVisibility(View.GONE);
            }
            if (detail.length > 0 && detail[0].equals("")) {
                mTipsBtn.setVisibility(View.GONE);
            }
            else {
                mTipsBtn.setText(detail.length == 0 ? getString(SrcStringManager.SRC_devicelist_Offline_help_view) : detail[0] + ">");
            }
            mTipsBtn.setPaintFlags(mTipsBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mTipsLl.setVisibility(View.VISIBLE);

            hidePlayButton();
        });
        hideLoadPictureView();
    }

    @Override
    protected void showLoadFailTips() {
        super.showLoadFailTips();
        if (mThumbInfo != null && isLandscapeDisplay()) {
            mFunctionMenuLlLand.setVisibility(View.VISIBLE);
            mProgressSbHide.setVisibility(View.GONE);
            cancelAlphaAnimator();
            TimeoutManager.getInstance().cancelTask(mDisappearTag);
        }
    }

    @OnClick(R2.id.alert_message_day_ll)
    void onClickAlertMessageTimeFilter(View view) {
        handleClickTimeFilter(view);
        mAlertMessageLogger.DateFilterCnt();
    }

    @OnClick({R2.id.alert_message_device_ll, R2.id.alert_message_select_type_binocular_ll,
            R2.id.alert_message_select_channel_ll, R2.id.alert_message_type_ll})
    void onClickAlertMessageFilter(View view) {
        handleClickFilter(view);
    }

    @OnClick(R2.id.fl_news)
    public void clickNews(View view) {
        view.setVisibility(View.GONE);
        mSwipeRefresh.autoRefresh();
    }

    /**
     * 处理时间过滤
     */
    private void handleClickTimeFilter(View view) {
        // The time dialog is made once with the day selected at that moment and reused; a tap
        // while it is open closes it. Device and date marks are refreshed on every open.
        if (alertMessageFilterTimeDialog == null) {
            alertMessageFilterTimeDialog = new AlertMessageFilterTimeDialog(this, mSelectedDate);
            alertMessageFilterTimeDialog.setOnAlertMessageTimeSelectListener((startTime, endTime) -> {
                if (!mEventControlPresenter.checkRecording(null)) {
                    showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
                    return;
                }
                handleTimeSelect(startTime, endTime);
            });
        }
        if (alertMessageFilterTimeDialog.isShowing()) {
            alertMessageFilterTimeDialog.dismiss();
        } else {
            alertMessageFilterTimeDialog.show();
            alertMessageFilterTimeDialog.setDeviceWrapper(mConfigPresenter.getSelectDevice());
            alertMessageFilterTimeDialog.checkDateDotMark();
        }
    }

    /**
     * 处理报警消息筛选弹窗逻辑显示
     */
    private void handleClickFilter(View v) {
        // One dialog serves three modes passed to initData: 1 type (also for the binocular type
        // button), 2 device, 3 channel. Its listener applies the choice and hides the banner.
        // Choosing a device first pauses playing video and mutes sound, and clears the channel
        // selection.
        if (alertMessageFilterDialog == null) {
            alertMessageFilterDialog = new AlertMessageFilterDialog(this);
            alertMessageFilterDialog.setOnAlertMessageItemClickListener(new AlertMessageFilterDialog.OnAlertMessageListener() {

                @Override
                public void onTypeSelectItemClick(List<FilterTypeInfo> typeSelectList) {
                    handleTypeSelect(typeSelectList);
                    if (mNewsTv.getVisibility() != View.GONE) {
                        mNewsTv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onDeviceItemClick(DeviceWrapper deviceWrapper) {
                    if (!mIsPause) {
                        mEventControlPresenter.stopPlay();
                        mIsPause = true;
                        mEventControlPresenter.enableSound(false, true);
                    }
                    mSelectChannels.clear();
                    handleDeviceSelect(deviceWrapper);
                    if (mNewsTv.getVisibility() != View.GONE) {
                        mNewsTv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onChannelSelectItemClick(List<Integer> mSelectChannels) {
                    handleChannelSelect(mSelectChannels);
                    if (mNewsTv.getVisibility() != View.GONE) {
                        mNewsTv.setVisibility(View.GONE);
                    }
                }
            });
        }
        if (alertMessageFilterDialog.isShowing()) {
            alertMessageFilterDialog.dismiss();
        } else {
            alertMessageFilterDialog.show();
            if (v.getId() == R.id.alert_message_type_ll ||
                    v.getId() == R.id.alert_message_select_type_binocular_ll) {
                alertMessageFilterDialog.initData(1, mSelectTypeList, mConfigPresenter.getSelectDevice());
                mAlertMessageLogger.TypeFilterCnt();
            } else if (v.getId() == R.id.alert_message_device_ll) {
                alertMessageFilterDialog.initData(2, mConfigPresenter.getSelectDevice());
                mAlertMessageLogger.DeviceFilterCnt();
            } else if (v.getId() == R.id.alert_message_select_channel_ll) {
                AlertMessageFilterDialog.ChannelInfo channelInfo = new AlertMessageFilterDialog.ChannelInfo();
                channelInfo.setChannels(mSelectChannels);
                channelInfo.setChannelCount(mConfigPresenter.getSelectDevice().getChannelCount());
                alertMessageFilterDialog.initData(3, channelInfo);
                mAlertMessageLogger.ChannelFilterCnt();
            }
        }
    }

    /**
     * 处理时间选择
     */
    private void handleTimeSelect(int startTime, int endTime) {
        // Refused while recording. Takes the dialog's start and end as they are; when they are not
        // one whole day, load-more treats the window as narrowed and stops at its end. filterType
        // 0 makes an empty result show the no-message-that-day text. A day rejected by
        // requestTimeAllow empties the list without a request.
        if (!mEventControlPresenter.checkRecording(null)) {
            showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
            return;
        }
        long stamp = (long) startTime * 1000;
        mSelectedDate = new Date(stamp);
        mAlertMessageDayTv.setText(DateUtil.longToMdDate((long) startTime));
        if (DateUtil.getDateBetweenToDay(mSelectedDate) == 0) {
            mDateTv.setText(getString(SrcStringManager.SRC_MJRefreshHeaderDateTodayText));
        } else {
            mDateTv.setText(DateUtil.longToMdDate((long) startTime));
        }
        mStartTime = startTime;
        mEndTime = endTime;
        if (requestTimeAllow(mStartTime)) {
            filterType = 0;
            requestAlertMessageList(false);
        } else
            handleNoAllowRequestTimeUI();
        mSwipeRefresh.resetNoMoreData();
    }

    /**
     * 处理设备选择
     */
    private void handleDeviceSelect(DeviceWrapper deviceWrapper) {
        // Refused while recording; picking the current device does nothing, and a device without
        // message permission shows a toast. Otherwise the device switches, the channel filter
        // resets to all, the window resets to the selected day, the type filter resets when it
        // does not fit, the list reloads, and any trial tip is stopped, dismissed and discarded.
        if (!mEventControlPresenter.checkRecording(null)) {
            showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
            return;
        }
        if (deviceWrapper != null && !deviceWrapper.getUID().equals(mConfigPresenter.getSelectDevice().getUID())) {
            if (mConfigPresenter.isNoSharePermissionDev(deviceWrapper)) {
                showToast(SrcStringManager.SRC_devicelist_no_permissions_view_message);
                return;
            }
            updateDevice(deviceWrapper);
            mSelectChannelTv.setText(SrcStringManager.SRC_message_All_channels);
            mSelectChannelLl.setVisibility(mConfigPresenter.getSelectDevice().getInfo().getChannel_count() > 1 ?
                    View.VISIBLE : View.GONE);
            resetTime();
            if (shouldResetTypeList(deviceWrapper)) {
                mSelectTypeList.clear();
                FilterTypeInfo typeInfo = new FilterTypeInfo(1, "all", getString(SrcStringManager.SRC_AlarmMessage_all_type));
                mSelectTypeList.add(typeInfo);
                mAlertMessageTypeTv.setText(SrcStringManager.SRC_AlarmMessage_all_type);
            }
            if (requestTimeAllow(mStartTime))
                requestAlertMessageList(false);
            else
                handleNoAllowRequestTimeUI();
            mSwipeRefresh.resetNoMoreData();

            if (trialTipsTarget != null) {
                trialTipsTarget.pauseCount();
                trialTipsTarget.resetCountWithMax(mConfigPresenter.getIOTOnTrialPlayOnce());
                trialTipsTarget.dismissImmediately();
                trialTipsTarget = null;
            }
            mOnTrialTimeOutTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @param deviceWrapper 当前设备列表选择的设备
     * @return true 需要重置类型列表
     * false 不需要重置
     */
    private boolean shouldResetTypeList(DeviceWrapper deviceWrapper) {
        // Checks only the first selected type. A one-key-call type resets on a device without that
        // feature. For a binocular device any first key other than doorbell_call,
        // doorbell_no_answer, forced_demolition, someone_stays or someone_pass resets, "all"
        // included; for other devices one of those five resets. An empty list never resets.
        int listSize = mSelectTypeList.size();
        if (listSize > 0) {
            String typeKey = mSelectTypeList.get(0).getKey();
            //  不是一键呼叫设备却选择了一键呼叫类型
            if (typeKey.equals("one_key_call") && !deviceWrapper.isOneKeyCallDev()) {
                return true;
            }
            if (deviceWrapper.isBinocularDevice()) {
                return !(typeKey.equals("doorbell_call")
                        || typeKey.equals("doorbell_no_answer")
                        || typeKey.equals("forced_demolition")
                        || typeKey.equals("someone_stays")
                        || typeKey.equals("someone_pass"));
            } else {
                return typeKey.equals("doorbell_call")
                        || typeKey.equals("doorbell_no_answer")
                        || typeKey.equals("forced_demolition")
                        || typeKey.equals("someone_stays")
                        || typeKey.equals("someone_pass");
            }
        }
        return false;
    }

    /**
     * 处理通道选择
     */
    private void handleChannelSelect(List<Integer> selectChannels) {
        // Refused while recording. Keeps the dialog's list object itself. The label says all
        // channels when none or every channel is chosen, otherwise the count: 2 of 4 channels
        // formats "2" into the selected-channels text. The window resets to the whole day and
        // filterType 2 picks the per-channel empty text.
        if (!mEventControlPresenter.checkRecording(null)) {
            showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
            return;
        }
        mSelectChannels = selectChannels;
        if (mSelectChannels.size() == 0 || mConfigPresenter.getSelectDevice().getChannelCount() == mSelectChannels.size()) {
            mSelectChannelTv.setText(SrcStringManager.SRC_message_All_channels);
        } else {
            String channelSelectedStr = getString(SrcStringManager.SRC_message_Selected_channels);
            mSelectChannelTv.setText(String.format(channelSelectedStr, mSelectChannels.size() + ""));
        }
        resetTime();
        if (requestTimeAllow(mStartTime)) {
            filterType = 2;
            requestAlertMessageList(false);
        } else
            handleNoAllowRequestTimeUI();
        mSwipeRefresh.resetNoMoreData();
    }

    /**
     * 处理类型选择
     */
    private void handleTypeSelect(List<FilterTypeInfo> typeSelectList) {
        // Refused while recording. Both type labels show all types for null or a single "all", the
        // description for one other type, or the count for several. A null list is stored as it
        // is, and requests then carry no type filter. filterType 1 picks the empty-type text.
        if (!mEventControlPresenter.checkRecording(null)) {
            showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
            return;
        }
        if (typeSelectList == null) {
            mAlertMessageTypeTv.setText(SrcStringManager.SRC_AlarmMessage_all_type);
            mMessageSelectTypeBinocularTv.setText(SrcStringManager.SRC_AlarmMessage_all_type);
        } else if (typeSelectList.size() == 1) {
            if ("all".equals(typeSelectList.get(0).getKey())) {
                mAlertMessageTypeTv.setText(SrcStringManager.SRC_AlarmMessage_all_type);
                mMessageSelectTypeBinocularTv.setText(SrcStringManager.SRC_AlarmMessage_all_type);
            } else {
                mAlertMessageTypeTv.setText(typeSelectList.get(0).getDesc());
                mMessageSelectTypeBinocularTv.setText(typeSelectList.get(0).getDesc());
            }
        } else {
            String typeSelectedStr = getString(SrcStringManager.SRC_message_Selected_types);
            mAlertMessageTypeTv.setText(String.format(typeSelectedStr, typeSelectList.size() + ""));
            mMessageSelectTypeBinocularTv.setText(String.format(typeSelectedStr, typeSelectList.size() + ""));
        }
        mSelectTypeList = typeSelectList;
        resetTime();
        if (requestTimeAllow(mStartTime)) {
            filterType = 1;
            requestAlertMessageList(false);
        } else
            handleNoAllowRequestTimeUI();
        mSwipeRefresh.resetNoMoreData();
    }

    /**
     * 根据startTime判断和当前时间相差是否在3天内
     */
    private boolean requestTimeAllow(int startTime) {
        // Compares calendar days: now and the start are cut to their yyyy-MM-dd day in the default
        // zone and parsed back to midnight. A gap of 3 × 86400 s or more is refused. Example:
        // today's midnight T refuses a start on the day at T - 259200 and allows T - 172800.
        // Setting the zone here also changes mDateFormat1 for later uses.
        if (mDateFormat1 != null) {
            mDateFormat1.setTimeZone(TimeZone.getDefault());
            Date nowDate = mDateFormat1.parse(mDateFormat1.format(new Date()), new ParsePosition(0));
            Date requestDate = mDateFormat1.parse(mDateFormat1.format(startTime * 1000L), new ParsePosition(0));
            if (nowDate != null && requestDate != null &&
                    ((int) (nowDate.getTime() / 1000) - (int) (requestDate.getTime() / 1000) >= 86400 * 3))
                return false;
        }
        return true;
    }


    /**
     * Empty state for a day outside the allowed range: stops the video and hides its controls,
     * clears the list, and shows the earlier-message text plus a no-message tip whose button the
     * empty detail hides.
     */
    private void handleNoAllowRequestTimeUI() {
        if (mIsVideoPlaying) {
            mEventControlPresenter.stopPlay(true);
            mPlayLl.setVisibility(View.GONE);
            mFunctionMenuLl.setVisibility(View.GONE);
            mProgressSbHide.setVisibility(View.GONE);
            mIsVideoPlaying = false;
            mLoadVideoSuccess = false;
        }
        mAdapter.setMessageItems(null);
        resetPlayProgress();
        hidePlayButton();
        hideDisplayReloadTipsView();
        mNoAlertMessageLl.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mNoAlertMessageTv.setText(getString(SrcStringManager.SRC_message_earlier_message_not));
        showTipsView(getString(SrcStringManager.SRC_message_No_alarm_message_1), "");
        mNoAlertMessageIv.setImageResource(R.mipmap.playlist_img_alarm);
        mMsgNumTv.setText("");
    }

    /**
     * Empty state after a request that returned nothing. With a network, filterType picks the text
     * for a time, type or channel filter and is reset to -1 so it applies once; without one, the
     * network image and a reload tip are shown instead.
     */
    private void handleNoAlertMsgUI() {
        if (mIsVideoPlaying) {
            mEventControlPresenter.stopPlay(true);
            mIsVideoPlaying = false;
            mLoadVideoSuccess = false;
        }
        mMsgNumTv.setText("");
        resetPlayProgress();
        hidePlayButton();
        hideTipsView();
        hideDisplayReloadTipsView();

        runOnUiThread(() -> {
            mNoAlertMessageLl.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            if (NetworkUtil.isNetworkConnected(this)) {
                if (filterType == 0) {
                    filterType = -1;
                    mNoAlertMessageTv.setText(getString(SrcStringManager.SRC_alarmMessage_no_message_that_day));
                } else if (filterType == 1) {
                    mNoAlertMessageTv.setText(getString(SrcStringManager.SRC_message_no_message_type));
                    filterType = -1;
                } else if (filterType == 2) {
                    mNoAlertMessageTv.setText(getString(SrcStringManager.SRC_alarmMessage_ch_no_message));
                    filterType = -1;
                } else {
                    mNoAlertMessageTv.setText(getString(SrcStringManager.SRC_message_No_alarm_message));
                }
                showTipsView(getString(SrcStringManager.SRC_message_No_alarm_message_1));
                mNoAlertMessageIv.setImageResource(R.mipmap.playlist_img_alarm);
            } else {
                mNoAlertMessageIv.setImageResource(R.mipmap.playlist_img_network);
                mNoAlertMessageTv.setText(getString(SrcStringManager.SRC_message_No_network));
                showDisplayReloadTipsView();
            }
        });
    }

    @Override
    public void showPlayCompleted(boolean isCompleted) {
        super.showPlayCompleted(isCompleted);
        if (isLandscapeDisplay())
            mFunctionMenuLlLand.setVisibility(View.GONE);
        else
            mFunctionMenuLl.setVisibility(View.GONE);
        mPlayLl.setVisibility(View.GONE);
    }

    @Override
    public void showPlayButton() {
        if (mPlayProgress != 0) {
            mPlayEndLL.setVisibility(View.VISIBLE);
            mReplayTv.setVisibility(View.VISIBLE);
            if (mConfigPresenter.getSelectDevice().isBinocularDevice()) {
                mAlertMessageCompleteVideoTv.setVisibility(View.GONE);
                mAlertMessagePausePlayIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onClickedPause() {
        if (!mIsVideoPlaying) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            return;
        }
        if (!mIsPause) {
            mEventControlPresenter.pausePlay();
            mIsPause = true;
            mPlayEndLL.setVisibility(View.VISIBLE);
            mReplayTv.setVisibility(View.GONE);
            if (mConfigPresenter.getSelectDevice().isBinocularDevice()) {
                mAlertMessageCompleteVideoTv.setVisibility(View.GONE);
                mAlertMessagePausePlayIv.setVisibility(View.VISIBLE);
            }
        } else {
            mEventControlPresenter.seekToTime(mPlayTimeInSec);
            mIsPause = false;
            mPlayEndLL.setVisibility(View.GONE);
        }
        mPauseIv.setImageResource(mIsPause ? R.mipmap.video_ic_pause_1 : R.mipmap.video_ic_playing);
        updatePlayStatus(mIsPause ? 2 : 1);
    }

    @OnClick(R2.id.play_iv)
    protected void onClickedPlay() {
        onClickedPause();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        mPlayLl.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        if (mThumbInfo == null) {
            mLoadingLL.setVisibility(View.GONE);
        } else {
            mDisplayLoadingLl.setVisibility(View.GONE);
            mDisplayLoadingIv.clearAnimation();
        }
    }

    @Override
    public void showNoTFCardWithBuyCloud() {
        super.showNoTFCardWithBuyCloud();
        //  延时显示购买云存储提示
        if (mHandler != null) mHandler.sendEmptyMessageDelayed(BUY_CLOUD_TIPS, SHOW_OR_HIDE_CLOUD_BUY_TIPS_TIME);
    }

    /**
     * Handler code for the cloud tip, sent SHOW_OR_HIDE_CLOUD_BUY_TIPS_TIME ms (10 s) after the
     * no-TF-card state; device switches and leaving the page remove it.
     */
    public static final int BUY_CLOUD_TIPS = 187;
    private static final int SHOW_OR_HIDE_CLOUD_BUY_TIPS_TIME = 10 * 1000;

    private void showBuyCloudTips() {
        // Created on first use and anchored to the list; tapping it opens the cloud store with
        // this page's referrer. Later calls only re-show it when hidden.
        if (mBuyCloudTipsPopupWindow == null) {
            mBuyCloudTipsPopupWindow = new BuyCloudTipsPopupWindow(this, mRecyclerView);
            mBuyCloudTipsPopupWindow.setLayoutClickListener(v -> {
                mConfigPresenter.goCloudStore(ReferConstant.CloudStoreV03.REFER_ALARM_MESSAGE_PLAYBACK.referTag);
                mAlertMessageLogger.CloudBannerNum();
            });
            mBuyCloudTipsPopupWindow.show();
        } else {
            if (!mBuyCloudTipsPopupWindow.isShowing()) {
                mBuyCloudTipsPopupWindow.show();
            }
        }
    }

    private void dismissBuyCloudTips() {
        // Drops the popup and its listener, so the next show builds a new one.
        if (mBuyCloudTipsPopupWindow != null) {
            mBuyCloudTipsPopupWindow.setLayoutClickListener(null);
            mBuyCloudTipsPopupWindow.dismissImmediately();
            mBuyCloudTipsPopupWindow = null;
        }
    }

    @Override
    protected void onPwdModifySuccess() {
        //  修改密码成功,重新播放
        itemClick(mAdapter.getDataList().get(mAdapter.getSelectedIndex()),
                mAdapter.getSelectedIndex());
    }

    @Override
    public void update(Observable o, Object arg) {
        if (mAdapter != null && arg instanceof DeviceWrapper) {
            DeviceWrapper deviceWrapper = (DeviceWrapper) arg;
            DeviceWrapper selectDeviceWrapper = mConfigPresenter.getSelectDevice();
            if (deviceWrapper.getUID().equals(selectDeviceWrapper.getUID())) {
                mAdapter.refreshItemThumb();
            } else {
                selectDeviceWrapper.removeObserver(this);
            }
        }
    }

    public String getCurrentDeviceUid() {
        // Null when the presenter or its selected device is missing.
        if (mConfigPresenter == null || mConfigPresenter.getSelectDevice() == null) {
            return null;
        }
        return mConfigPresenter.getSelectDevice().getUID();
    }

    @Override
    protected void updateDisplayRelativeLayout() {
        super.updateDisplayRelativeLayout();

        // For binocular devices the floating frame is full height in landscape and the measured
        // display height in portrait.
        if (mConfigPresenter.getSelectDevice().isBinocularDevice()) {
            ViewGroup.LayoutParams params = mDisplayAreaFlFloat.getLayoutParams();
            if (isLandscapeDisplay()) {
                params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            } else {
                params.height = mDisplayAreaHeight;
            }
            mDisplayAreaFlFloat.setLayoutParams(params);
            mDisplayAreaFlFloat.requestLayout();
        }
    }

    public void changeViewLayoutParams(FrameLayout view, FrameLayout displayAreaFlFloat) {
        // Makes view the main display and displayAreaFlFloat the inset at the top end with a 15 dp
        // end margin, plus 15 dp top in landscape. The main view is full width, with a 20 dp top
        // margin and the display height in portrait, full height in landscape. The root is told to
        // change child order when the float container becomes main.
        mRootFl.setShouldChangeOrder(view == mDisplayAreaFlFloat);
        FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        videoParams.setMargins(0, isLandscapeDisplay() ? 0 : (int) DisplayUtil.dip2px(this, 20), 0, 0);
        videoParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoParams.height = isLandscapeDisplay() ? ViewGroup.LayoutParams.MATCH_PARENT : mDisplayAreaHeight;
        view.setLayoutParams(videoParams);

        FrameLayout.LayoutParams floatParams = (FrameLayout.LayoutParams) displayAreaFlFloat.getLayoutParams();
        //  竖屏状态 106/57 dp 横屏状态 180/104 dp
        floatParams.width = (int) DisplayUtil.dip2px(this, isLandscapeDisplay() ? 180 : 106);
        floatParams.height = (int) DisplayUtil.dip2px(this, isLandscapeDisplay() ? 104 : 57);
        floatParams.gravity = Gravity.END;
        floatParams.topMargin = (int) DisplayUtil.dip2px(this, isLandscapeDisplay() ? 15 : 0);
        floatParams.rightMargin = (int) DisplayUtil.dip2px(this, 15);
        displayAreaFlFloat.setLayoutParams(floatParams);
    }

    public void changeViewLayoutParams() {
        // Re-applies main and inset sizes for the current orientation without swapping: if the
        // video view is full width the float container stays main, otherwise mDisplayFl does.
        FrameLayout videoView = (FrameLayout) getGLTextureView().getParent().getParent();
        int width = videoView.getLayoutParams().width;
        if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
            FrameLayout.LayoutParams displayParams = (FrameLayout.LayoutParams) mDisplayAreaFlFloat.getLayoutParams();
            displayParams.setMargins(0, isLandscapeDisplay() ? 0 : (int) DisplayUtil.dip2px(this, 20), 0, 0);
            displayParams.height = isLandscapeDisplay() ? ViewGroup.LayoutParams.MATCH_PARENT : mDisplayAreaHeight;
            mDisplayAreaFlFloat.setLayoutParams(displayParams);

            FrameLayout.LayoutParams floatParams = (FrameLayout.LayoutParams) mDisplayFl.getLayoutParams();
            floatParams.width = (int) DisplayUtil.dip2px(this, isLandscapeDisplay() ? 180 : 106);
            floatParams.height = (int) DisplayUtil.dip2px(this, isLandscapeDisplay() ? 104 : 57);
            floatParams.setMargins(0, isLandscapeDisplay() ? (int) DisplayUtil.dip2px(this, 15) : 0, (int) DisplayUtil.dip2px(this, 15), 0);
            mDisplayFl.setLayoutParams(floatParams);
        } else {
            FrameLayout.LayoutParams displayParams = (FrameLayout.LayoutParams) mDisplayFl.getLayoutParams();
            displayParams.setMargins(0, isLandscapeDisplay() ? 0 : (int) DisplayUtil.dip2px(this, 20), 0, 0);
            displayParams.height = isLandscapeDisplay() ? ViewGroup.LayoutParams.MATCH_PARENT : mDisplayAreaHeight;
            mDisplayFl.setLayoutParams(displayParams);

            FrameLayout.LayoutParams floatParams = (FrameLayout.LayoutParams) mDisplayAreaFlFloat.getLayoutParams();
            floatParams.width = (int) DisplayUtil.dip2px(this, isLandscapeDisplay() ? 180 : 106);
            floatParams.height = (int) DisplayUtil.dip2px(this, isLandscapeDisplay() ? 104 : 57);
            floatParams.setMargins(0, isLandscapeDisplay() ? (int) DisplayUtil.dip2px(this, 15) : 0, (int) DisplayUtil.dip2px(this, 15), 0);
            mDisplayAreaFlFloat.setLayoutParams(floatParams);
        }
    }

    public void showBorder(boolean show, MaterialCardView cardView) {
        // A shown border is a 1 dp stroke with 5 dp corners; hidden means no stroke and square
        // corners.
        cardView.setStrokeWidth(show ? (int) DisplayUtil.dip2px(this, 1) : 0);
        cardView.setRadius(show ? (int) DisplayUtil.dip2px(this, 5) : 0);
    }

    @Override
    public void onDisplayAreaClicked() {
        // Only for binocular devices: tapping the main area while the video sits in the small
        // frame moves it back to full size and calls changeScaleEnabled(true, false).
        if (!mConfigPresenter.getSelectDevice().isBinocularDevice()) {
            return;
        }
        FrameLayout videoView = (FrameLayout) getGLSurfaceView().getParent().getParent();
        int width = videoView.getLayoutParams().width;
        if (width != ViewGroup.LayoutParams.MATCH_PARENT) {
            showBorder(true , mFloatMcv);
            showBorder(false , mContainerMcv);
            changeViewLayoutParams(mDisplayFl, mDisplayAreaFlFloat);
            changeScaleEnabled(true , false);
        }
    }

    @OnClick(R2.id.display_area_fl_floating)
    @Override
    public void onDisplayAreaFloatClicked() {
        // Only while video plays. When the video is full size, tapping the inset swaps the inset
        // content into the main area; otherwise the tap toggles the play menus.
        if (!mIsVideoPlaying) {
            return;
        }
        FrameLayout videoView = (FrameLayout) getGLSurfaceView().getParent().getParent();
        int width = videoView.getLayoutParams().width;
        if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
            showBorder(true , mContainerMcv);
            showBorder(false , mFloatMcv);
            changeViewLayoutParams(mDisplayAreaFlFloat, mDisplayFl);
            changeScaleEnabled(false , true);
        } else {
            togglePlayInfoView();
        }
    }

    @Override
    public void hideIOTOnTrialTips(DeviceWrapper device, int result, boolean notify) {
        // Ignored after finishing or after onDestroy cleared the Handler; the work is posted
        // through it. A visible trial tip is dismissed, its count reset with
        // getIOTOnTrialPlayOnce, and the timeout layout hidden.
        if (isFinishing()) {
            return;
        }
        if (mHandler != null) {
            mHandler.post(() -> {
                if (trialTipsTarget != null && trialTipsTarget.isShow()) {
                    trialTipsTarget.dismissImmediately();
                    trialTipsTarget.resetCountWithMax(mConfigPresenter.getIOTOnTrialPlayOnce());
                    mOnTrialTimeOutTipsLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void showCloudExpiring(String message) {

    }

    @Override
    protected int getDisplayViewTag() {
        return 2;
    }
}
