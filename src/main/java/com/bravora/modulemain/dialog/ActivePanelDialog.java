/*
 * Bottom-sheet dialog that shows one device's cloud-storage activity panel: a title, the nickname,
 * remaining cloud days, a receive button and info lines downloaded from a URL. setDeviceWrapper
 * fills the views from the wrapper's cloud data. It may be called before the layout is bound, when
 * it only stores the wrapper, and createDialogView replays it once the views exist. The receive
 * button runs an ordered chain of checks, logs each outcome, and hands the device to the listener
 * only when every check passes. The info text is fetched on a ThreadPool thread through the shared
 * mHttpURLConnection field, then rendered on the main thread, with the marker text turned into a
 * clickable span.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.helper.voice.ThreadPool;
import com.dalvafen.http.log.ans.ADVideoClickBtnLogger;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ActivePanelDialog extends X35BottomSheetDialog {

    @BindView(R2.id.root_fl)
    FrameLayout rootFl;
    @BindView(R2.id.cloud_panel_ll)
    LinearLayout cloudPanelLl;
    @BindView(R2.id.icon_iv)
    ImageView iconIv;
    @BindView(R2.id.cloud_storage_benefits_details_tv)
    TextView cloudStorageBenefitsDetailsTv;
    @BindView(R2.id.device_name_tv)
    TextView deviceNameTv;
    @BindView(R2.id.cloud_days_tv)
    TextView cloudDaysTv;
    @BindView(R2.id.receive_cloud_btn)
    Button receiveCloudBtn;
    @BindView(R2.id.cloud_days_pb)
    ProgressBar cloudDaysPb;
    @BindView(R2.id.guide_rl)
    RelativeLayout guideRl;
    @BindView(R2.id.guide_device_name_tv)
    TextView guideDeviceNameTv;
    @BindView(R2.id.title_tv)
    TextView titleTv;
    @BindView(R2.id.active_info_ll)
    LinearLayout activeInfoLl;
    @BindView(R2.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Marker text searched for in each downloaded info line; its range gets a highlight colour and
     * a GotoBuyClickableSpan.
     */
    private static final String GOTO_BUG = "去选购>";

    /**
     * Handler on the main looper, used to move rendering of downloaded lines back to the UI
     * thread, since the download runs on ThreadPool.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Context mContext;

    /**
     * Current device, package-visible so GotoBuyClickableSpan can read it; onReceiveCloudClick and
     * the logger dereference it, so it must be set before the receive button is tapped.
     */
    DeviceWrapper mWrapper;

    /**
     * Package-visible so GotoBuyClickableSpan can call it; every call site null-checks it.
     */
    ActivePanelDialog.OnClickListener mListener;

    /**
     * Child dialogs are created on first need and reused for later taps.
     */
    private SelectDeviceAdCloudDialog mSelectDeviceAdCloudDialog;
    private ForbidReceiveAdCloudDialog mForbidReceiveAdCloudDialog;

    public ActivePanelDialog(@NonNull Context context) {
        super(context);

        mContext = context;
    }

    @Override
    protected View createDialogView(Context context) {
        // Inflated without a parent; binding fills the view fields and click methods, so any view
        // access must come after this.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.main_dialog_active_panel, null);
        ButterKnife.bind(this, contentView);

        // Replays whatever wrapper was stored before the views existed, now that the fields are
        // non-null.
        setDeviceWrapper(mWrapper);

        // Show the guide once, when more than one single-channel device is available
        setOnShowListener(dialog -> {
            // The cache flag makes the guide a one-time event across all instances, and it is set
            // before showing.
            if (!HabitCache.getActivePanelGuide()) {
                // Counting stops at two because only "more than one" matters; devices being
                // removed or having several channels are skipped. With three eligible devices, the
                // loop breaks after the second.
                int count = 0;
                for (DeviceWrapper wrapper : DeviceListManager.getDefault().getList()) {
                    if (!wrapper.isRemoving() && wrapper.getChannelCount() <= 1) {
                        count++;

                        if (count > 1) {
                            break;
                        }
                    }
                }

                if (count > 1) {
                    HabitCache.setActivePanelGuide(true);

                    showGuide();
                }
            }
        });

        return contentView;
    }

    @Override
    protected void onStart() {
        super.onStart();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        int screenHeight = DisplayUtil.getDisplayMetrics(getContext()).heightPixels;
        // Integer math: on a 2400 px screen, 2400/3*2 = 1600, so topMargin = 800 and the panel
        // fills the lower two thirds while the window spans the full height.
        int topMargin = screenHeight - screenHeight / 3 * 2;
        params.width = DisplayUtil.getDisplayMetrics(getContext()).widthPixels;
        params.height = screenHeight;
        getWindow().setAttributes(params);

        FrameLayout.LayoutParams rootLayoutParams = (FrameLayout.LayoutParams) rootFl.getLayoutParams();
        rootLayoutParams.topMargin = topMargin;
        rootFl.setLayoutParams(rootLayoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ORs in the underline flag so the existing paint flags are kept.
        cloudStorageBenefitsDetailsTv.setPaintFlags(cloudStorageBenefitsDetailsTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Connection of the latest info download, written on the pool thread and read on the main
     * thread; only the start of a newer download sets it back to null.
     */
    private HttpURLConnection mHttpURLConnection;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Aborts a download that is still running when the dialog leaves the window.
        if (mHttpURLConnection != null) {
            mHttpURLConnection.disconnect();
        }
    }

    @OnClick(R2.id.close_iv)
    public void onCloseClick() {
        dismiss();
    }

    @OnClick(R2.id.guide_confirm_tv)
    public void onGuideConfirmClick() {
        guideRl.setVisibility(View.GONE);
    }

    @OnClick(R2.id.cloud_storage_benefits_details_tv)
    public void onCloudStorageBenefitsDetailsClick() {
        if (mListener != null) {
            mListener.onCloudBenefitsClick(mWrapper);
        }
    }

    @OnClick(R2.id.upgrade_cloud_btn)
    public void onUpgradeCloudClick() {
        if (mListener != null) {
            mListener.onGotoBuyClick(mWrapper);
        }
    }

    @OnClick(R2.id.device_name_tv)
    public void onDeviceNameClick() {
        if (mSelectDeviceAdCloudDialog == null) {
            mSelectDeviceAdCloudDialog = new SelectDeviceAdCloudDialog(mContext);
            // Picking another device in the selector reloads this whole panel through
            // setDeviceWrapper.
            mSelectDeviceAdCloudDialog.setListener(wrapper -> {
                setDeviceWrapper(wrapper);
            });
        }

        if (!mSelectDeviceAdCloudDialog.isShowing()) {
            mSelectDeviceAdCloudDialog.show();
        }

        // Runs on every tap, whether the selector was just shown or already visible, so it always
        // marks the device currently displayed.
        mSelectDeviceAdCloudDialog.selDeviceWrapper(mWrapper);
    }

    @OnClick(R2.id.receive_cloud_btn)
    public void onReceiveCloudClick() {
        // Checks run in this order and only the first failing one is reported: offline, bought
        // without free allowance, no attempts left today, day limit reached. Each branch logs its
        // reason, and only the final branch, with a null message, forwards to onLookRewardClick.
        if (mWrapper.getConnectDescription() != SrcStringManager.SRC_myDevice_online) {
            JAToast2.makeText(mContext, "当前设备已离线，请重连后再来领取云存").show();

            uploadAdVideoClickBtnLogger("设备离线");
        }else if (mWrapper.getCloud().hasBought(0) && !mWrapper.getCloud().activeFreeAllow(0)) {
            JAToast2.makeText(mContext, "当前设备已购买云存，已不符合活动条件").show();

            uploadAdVideoClickBtnLogger("设备已购买云存");
        } else if (mWrapper.getCloud().activityAllowTimes() <= 0) {
            JAToast2.makeText(mContext, "今日已领取所有奖励，请明天再来").show();

            uploadAdVideoClickBtnLogger("今日已领取所有奖励");
        } else if (!mWrapper.getCloud().activeDaysAllow(0)) {
            // The day-limit case shows a reused dialog instead of a toast.
            uploadAdVideoClickBtnLogger("已达最高领取天数");

            if (mForbidReceiveAdCloudDialog == null) {
                mForbidReceiveAdCloudDialog = new ForbidReceiveAdCloudDialog(mContext);
            }

            if (!mForbidReceiveAdCloudDialog.isShowing()) {
                mForbidReceiveAdCloudDialog.show();
            }
        } else {
            uploadAdVideoClickBtnLogger(null);

            if (mListener != null) {
                mListener.onLookRewardClick(mWrapper);
            }
        }
    }

    /**
     * Builds and uploads one click record describing the device and the outcome; a null msg marks
     * the success path.
     */
    private void uploadAdVideoClickBtnLogger(String msg) {
        ADVideoClickBtnLogger record = new ADVideoClickBtnLogger();
        record.DeviceID(mWrapper.getUID());
        record.Model(mWrapper.getModel());
        // DeviceNetType is 0 for multi-channel devices; otherwise it is 2 when LTE is supported
        // and 1 when not. For example, a single-channel LTE device logs 2.
        if (mWrapper.getChannelCount() > 1) {
            record.DeviceNetType(0);
        }else {
            record.DeviceNetType(mWrapper.getLTE().isSupport() ? 2 : 1);
        }
        record.DeviceType(mWrapper.getDeviceTypeName());
        record.ChannelCnt(mWrapper.getChannelCount());
        ThirdDeviceInfo thirdInfo = mWrapper.getInfo() != null ? mWrapper.getInfo().getThirdDeviceInfo() : null;
        // The second argument is true only when third-party info exists and its channel equals
        // "2".
        record.Ability(mWrapper.getInfo().getCapabilities(), thirdInfo != null && "2".equals(thirdInfo.getThirdChannel()));
        record.Msg(msg);

        record.upload();
    }

    public void setListener(ActivePanelDialog.OnClickListener listener) {
        mListener = listener;
    }

    private void showGuide() {
        // Scrolling to the top first puts the device name at its resting position before its
        // screen location is measured.
        scrollView.scrollTo(0, 0);

        // Posting delays the measurement until after layout, so getLocationOnScreen returns
        // laid-out coordinates.
        deviceNameTv.post(new Runnable() {
            @Override
            public void run() {
                int[] deviceNameLocation = new int[2];
                deviceNameTv.getLocationOnScreen(deviceNameLocation);

                RelativeLayout.LayoutParams guideDeviceNameLayoutParams = (RelativeLayout.LayoutParams) guideDeviceNameTv.getLayoutParams();
                guideDeviceNameLayoutParams.leftMargin = deviceNameLocation[0];
                // Screen coordinates minus the status bar height place the overlay's copy of the
                // name over the real one.
                guideDeviceNameLayoutParams.topMargin = deviceNameLocation[1] - StatusBarUtils.getStatusBarHeight(getContext());
                guideDeviceNameTv.setLayoutParams(guideDeviceNameLayoutParams);

                guideRl.setVisibility(View.VISIBLE);
                // Setting a null listener still makes the overlay clickable, so touches on it are
                // swallowed and only the confirm button hides it.
                guideRl.setOnClickListener(null);
            }
        });
    }

    /**
     * Stores the wrapper even when it is null. Each view update is null-checked because this may
     * run before binding.
     */
    public void setDeviceWrapper(DeviceWrapper wrapper) {
        mWrapper = wrapper;

        if (mWrapper == null) {
            return;
        }

        if (titleTv != null) {
            titleTv.setText(mWrapper.getCloud().activityPageTitleText());
        }

        if (deviceNameTv != null) {
            deviceNameTv.setText(mWrapper.getNickname());
        }

        if (guideDeviceNameTv != null) {
            guideDeviceNameTv.setText(mWrapper.getNickname());
        }

        if (receiveCloudBtn != null) {
            receiveCloudBtn.setText(mWrapper.getCloud().activityPageButtonText(0));

            if (mWrapper.getCloud().activeReceiveTimesAllow(0)) {
                receiveCloudBtn.setBackgroundResource(R.mipmap.freefunction_btn_available);
            } else {
                receiveCloudBtn.setBackgroundResource(R.mipmap.freefunction_btn_unavailable);
            }
        }

        int endTime = mWrapper.getCloud().getEndTime(0);
        // Negative values are clamped to 0: an end time of -3 shows "0" days and an empty progress
        // bar.
        if (endTime < 0) {
            endTime = 0;
        }

        if (cloudDaysTv != null) {
            cloudDaysTv.setText(String.format("当前设备剩余云存服务：%d天", endTime));
        }

        if (cloudDaysPb != null) {
            cloudDaysPb.setProgress(endTime);
        }

        // Every call with a bound container starts a new download that replaces the previous one.
        if (activeInfoLl != null) {
            downloadActiveInfo(mWrapper.getCloud().activityPageInfoText());
        }
    }

    public DeviceWrapper getDeviceWrapper() {
        return mWrapper;
    }

    private void downloadActiveInfo(String url) {
        // A null or empty URL skips the download and leaves the earlier lines in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Filled on the pool thread and read only in the posted runnable, which is queued after
        // reading has finished.
        List<String> infoList = new ArrayList<>();
        ThreadPool.execute(() -> {

            try {
                // Disconnects an earlier call's download, if any, before opening a new one.
                HttpURLConnection previous = mHttpURLConnection;
                if (previous != null) {
                    previous.disconnect();
                    mHttpURLConnection = null;
                }

                URL getUrl = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) getUrl.openConnection();
                mHttpURLConnection = connection;
                connection.setRequestMethod("GET");

                connection.connect();
                // Only a 200 response is read; any other status leaves the container unchanged.
                if (HttpURLConnection.HTTP_OK == connection.getResponseCode()) {

                    InputStream is = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                    try {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            infoList.add(line);
                        }
                    } finally {
                        reader.close();
                        is.close();

                        connection.disconnect();
                    }

                    // Views may only be changed on the main thread.
                    mHandler.post(() -> {
                        int topMarginDp = (int) DisplayUtil.dip2px(mContext, 10);
                        int lineSpaceDp = (int) DisplayUtil.dip2px(mContext, 3);

                        // Clears the lines from the previous render, so repeated calls do not
                        // stack duplicates.
                        activeInfoLl.removeAllViews();
                        for (String info : infoList) {
                            // The field becomes null only when another download starts, so seeing
                            // null abandons this batch and empties the container.
                            if (mHttpURLConnection == null) {
                                activeInfoLl.removeAllViews();

                                break;
                            }

                            TextView textView = new TextView(mContext);
                            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            textViewParams.topMargin = topMarginDp;
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            textView.setTextColor(Color.parseColor("#8D6666"));
                            textView.setLineSpacing(lineSpaceDp, 1.0F);
                            textView.setLayoutParams(textViewParams);
                            if (info.contains(GOTO_BUG)) {
                                // indexOf finds the first match, so only the first occurrence of
                                // the marker is styled and made clickable.
                                int gotoBugIndex = info.indexOf(GOTO_BUG);

                                SpannableString spannableString = new SpannableString(info);
                                ForegroundColorSpan textColorSpan = new ForegroundColorSpan(Color.parseColor("#F8B46C"));
                                GotoBuyClickableSpan gotoBuyClickableSpan = new GotoBuyClickableSpan(this);
                                spannableString.setSpan(gotoBuyClickableSpan, gotoBugIndex, gotoBugIndex + GOTO_BUG.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(textColorSpan, gotoBugIndex, gotoBugIndex + GOTO_BUG.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                textView.setText(spannableString);
                                // Without LinkMovementMethod, the ClickableSpan would not receive
                                // taps.
                                textView.setMovementMethod(LinkMovementMethod.getInstance());
                            } else {
                                textView.setText(info);
                            }

                            activeInfoLl.addView(textView);
                        }
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Callbacks for the three actions that leave this dialog; each one receives the dialog's
     * current wrapper.
     */
    public interface OnClickListener {

        void onCloudBenefitsClick(DeviceWrapper wrapper);

        void onLookRewardClick(DeviceWrapper wrapper);

        void onGotoBuyClick(DeviceWrapper wrapper);
    }
}
