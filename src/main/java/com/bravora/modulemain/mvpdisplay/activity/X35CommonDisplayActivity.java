/*
 * Hosts the live, playback and one-key-call screens for one device channel, swapping control
 * fragments under a single GL video surface as mode and orientation change. Intent extras are
 * copied into one shared argument bundle that the presenter and every control fragment receive, so
 * they all work on the same uid, channel and entry type. The render pipe arrives through
 * onRenderInit, and its callbacks are forwarded to every registered fragment in mFragments.
 * Portrait and landscape each have their own fragment and container, and the change2* methods keep
 * exactly one of them enabled. Exit, settings and resource navigation first ask each fragment
 * whether it allows leaving.
 */
package com.bravora.modulemain.mvpdisplay.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.jagles.video.GLRenderHelper;
import com.app.jagles.view.JAGLSurfaceView;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderChangedListener;
import com.dalvafen.http.log.collector.GlobalPVStsLog;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.kf5.sdk.helpcenter.ui.ChatFloatWindowManager;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.X35BaseDisplayActivity;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.ActivityUtils;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.commonutils.weight.ScreenshotNotifyView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.X35CalendarDialog;
import com.bravora.modulemain.helper.CLOrientationDetector;
import com.bravora.modulemain.helper.display.X35DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogger;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulemain.mvpdisplay.contact.X35SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFloatFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35EventControl4LandFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35EventControlFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35LiveControl4LandFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35LiveControlFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35OneKeyCallControlFragment;
import com.bravora.modulemain.mvpdisplay.presenter.X35SurfaceConfigPresenter;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.widget.CustomLoadingView;
import com.bravora.modulemain.widget.TrigonView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the presenter's view and as the display view shared by all control fragments, which is
 * why most callbacks fan out over mFragments.
 */
public class X35CommonDisplayActivity extends X35BaseDisplayActivity implements X35SurfaceConfigContact.IView {
    /**
     * Width-to-height ratio for the portrait video view; with a 1080 px wide screen, 1080 /
     * 1.7777778 gives a default view height of 607 px.
     */
    private final float mAspect = 1.7777778f;
    /**
     * Always holds portrait dimensions: width is the short side and height the long side, whatever
     * the orientation at creation.
     */
    private Size mScreenSize;
    @BindView(R2.id.display_rl)
    FrameLayout mDisplayAreaFl;
    @BindView(R2.id.display_sv)
    JAGLSurfaceView mDisplayView;
    @BindView(R2.id.title_back_iv)
    ImageView mTitleBackIv;
    @BindView(R2.id.title_fl)
    FrameLayout mTitleFl;
    @BindView(R2.id.title_flow_tv)
    TextView mTitleFlowTv;
    @BindView(R2.id.title_normal_fl)
    FrameLayout mTitleNormalFl;
    @BindView(R2.id.title_tv)
    TextView mTitleTv;
    @BindView(R2.id.title_settings_iv)
    ImageView mTitleSettingsIv;
    @BindView(R2.id.toolbar_one_key_call_tv)
    TextView mTitleOneKeyCallTv;


    @BindView(R2.id.display_loading_clv)
    CustomLoadingView mLoadingClv;
    @BindView(R2.id.root_fl)
    FrameLayout mRootFl;
    //实时模块
    @BindView(R2.id.play_live_control_fl)
    FrameLayout mPlayLiveControlFl;
    @BindView(R2.id.play_live_control_float_fl)
    FrameLayout mPlayLiveControlFloatFl;
    //回放模块
    @BindView(R2.id.play_event_control_fl)
    FrameLayout mPlayEventControlFl;
    @BindView(R2.id.play_event_control_float_fl)
    FrameLayout mPlayEventControlFloatFl;
    @BindView(R2.id.play_control_fl)
    FrameLayout mPlayControlFl;
    @BindView(R2.id.display_screenshot_snv)
    ScreenshotNotifyView mDisplayScreenshotSnv;
    @BindView(R2.id.display_float_fl)
    FrameLayout mDisplayFloatFl;
    @BindView(R2.id.play_one_key_call_control_fl)
    FrameLayout mPlayOneKeyCallControlFl;
    private boolean mIsSurfaceCreated = false;
    /**
     * True while the landscape (full-screen) control layout is active; saved across recreation so
     * the matching fragment survives restore.
     */
    private boolean mIsLandUI;
    /**
     * True when a playback fragment is current; it picks the page-view log key and which fragments
     * are kept on restore.
     */
    private boolean mIsPlayback;
    /**
     * Set once exit has started; nothing in this class reads it again.
     */
    private boolean mIsGoingFinish = false;
    private String mUID;
    private int mChannel;
    /**
     * Set only when the activity is recreated from saved state; initView uses it to re-adopt or
     * remove fragments the fragment manager brought back.
     */
    private boolean mRestore;
    private CLOrientationDetector mOrientationListener;
    //是否捕获到截图的标识
    private volatile boolean mCaptureResult = false;
    /**
     * Set when the device list entry should refresh after exit; it is folded into the "result"
     * extra only on the one-key-call exit path.
     */
    private volatile boolean shouldUpdateDeviceItem = false;
    private DisplayLogCollector mLogger;
    private int mFromType;
    //默认显示区域高度,用于横竖屏切换时恢复默认高度
    private int mDefaultDisplayAreaHeight = 0;
    //默认显示界面高度，竖屏时的界面高度
    private int mDefaultDisplayViewHeight = 0;
    /**
     * Fraction of the display area height used to shift the texture up in portrait; computed in
     * updateDisplayRelativeLayout and reapplied by change2PortUI.
     */
    private float mVerticalOffset = 0f;
    //默认显示界面垂直偏移量
    private int mDefaultDisplayViewVerticalOffset = 0;
    private MultiItemWrapperWindow mChannelWindow;
    private MultiItemWrapperWindow mDisplayModeWindow;
    private AlertDialog mNotSupportDialog;
    private RenderPipe mRenderPipe;
    private List<MultiItemData> mDisplayModes;
    /**
     * Pending aspect update from the last frame-size change; it is kept but not posted while in
     * landscape, and onConfigurationChanged posts it when portrait returns.
     */
    private Runnable mFrameSizeChangeRunnable;
    private final X35SurfaceConfigContact.Presenter mDisplayConfigPresenter = new X35SurfaceConfigPresenter();
    /**
     * Every control fragment that receives render callbacks and is asked on back, leave and exit;
     * addFragment keeps it free of duplicates.
     */
    private final List<X35DisplayFragment> mFragments = new ArrayList<>();
    /**
     * The fragment whose mode is active now; handleExit, isRecording and the change2*UI methods
     * query it, so it must be set before any of them runs.
     */
    private X35DisplayFragment mCurrentDisplayFragment;
    private X35DisplayFragment mOneKeyCallControlFragment;
    private X35DisplayFragment mLiveControlFragment;
    private X35DisplayFragment mLiveControl4LandFragment;
    private X35DisplayFragment mEventControlFragment;
    private X35DisplayFragment mEventControl4LandFragment;
    /**
     * Fragment that was current before the last mode switch; isPlaybackCreated checks it to tell
     * whether playback was already running.
     */
    private X35DisplayFragment mLastDisplayFragment;
    private X35DisplayFragment mFloatFragment;
    private FloatWidgetContact.IView mFloatView;
    private final X35DisplayFunctionViewHelper mFunctionViewHelper = new X35DisplayFunctionViewHelper();
    /**
     * Arguments shared by reference with the presenter and all fragments; later puts such as
     * event_type are seen by whoever reads it afterwards.
     */
    private Bundle mBundle;
    private boolean mSoundOn;
    private X35BottomSheetDialog mCalendarDialogV2;
    private SystemBroadcastReceiver mSystemBroadcastReceiver;
    /**
     * Handle of the night-mode guide overlay; cleared by the guide's own callbacks, by landscape
     * switching and in onDestroy so the overlay is removed only once.
     */
    private Controller mController;
    /**
     * Counter that only grows through setReConnectTimes; nothing here resets it.
     */
    private int mReConnectTimes = 0;

    public int getReConnectTimes() {
        return mReConnectTimes;
    }

    public void setReConnectTimes() {
        mReConnectTimes ++;
    }

    /**
     * 云服务广告
     */
    private CountDownTimer mCloudAdTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_display_x35;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mDisplayConfigPresenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved mode and orientation flags are read before the base onCreate so they are
        // already in place when initView decides which restored fragments to keep.
        if (savedInstanceState != null) {
            mRestore = true;
            mIsPlayback = savedInstanceState.getBoolean("IS_PLAYBACK", false);
            mIsLandUI = savedInstanceState.getBoolean("IS_LANDUI", false);
            mDefaultDisplayAreaHeight = savedInstanceState.getInt("DISPLAY_AREA_HEIGHT", 0);
        }
        super.onCreate(savedInstanceState);

        // Without a device list manager the screen cannot work, so it finishes; this check runs
        // after the base onCreate, so the UI has already been built.
        if (DeviceListManager.getDefault() == null) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the same three keys onCreate reads back; the area height is saved so the restored
        // portrait layout can reuse it instead of recomputing.
        outState.putBoolean("IS_PLAYBACK", mIsPlayback);
        outState.putBoolean("IS_LANDUI", mIsLandUI);
        outState.putInt("DISPLAY_AREA_HEIGHT", mDefaultDisplayAreaHeight);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-view logging pairs a start entry here with an end entry in onPause under the same
        // key, chosen by whether playback is showing.
        String page = mIsPlayback ? "PPlayback" : "PLive";
        GlobalPVStsLog.getInstance().save(page, true);
    }

    @Override
    protected void init() {
        // Views must be bound before initData and initView touch them, and initData must run first
        // because initView uses mScreenSize and mBundle.
        ButterKnife.bind(this);
        initData();
        initView();
        initStatusBar();

        // Registers the "float" bridge so sticky cruise-status messages sent later in this class
        // have a registered endpoint; it is unregistered in onDestroy.
        ContactBridge.register(mFloatBridge);
    }

    @Override
    protected void onPause() {
        if (mRenderPipe != null) {
            // Records the split mode every time; the install mode is logged only when a display
            // mode above 0 is active, as 1 for non-wall mounting and 0 for wall mounting.
            mLogger.spilt(mRenderPipe.getSplitMode());
            if (mRenderPipe.getDisplayMode() > 0) {
                mLogger.install(!mRenderPipe.isWallMode() ? 1 : 0);
            }
        }
        super.onPause();
        String page = mIsPlayback ? "PPlayback" : "PLive";
        GlobalPVStsLog.getInstance().save(page, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLogger.upload();
        mOrientationListener.disable();
        if (mRenderPipe != null) {
            mRenderPipe.setOnRenderChangedListener(null);
        }
        if (mSystemBroadcastReceiver != null) {
            unregisterReceiver(mSystemBroadcastReceiver);
            mSystemBroadcastReceiver = null;
        }

        // Must mirror the register call in init, otherwise the bridge would outlive the activity.
        ContactBridge.unregister(mFloatBridge);

        if (mCloudAdTimer != null) {
            CountDownTimer cloudAdTimer = mCloudAdTimer;
            cloudAdTimer.cancel();
            cloudAdTimer.onFinish();
        }

        if (mController != null) {
            mController.remove();
            mController = null;
        }
    }

    private void initData() {
        mLogger = new DisplayLogger(this);
        // Defaults when extras are missing: from is 4, which leads to the live screen, and channel
        // is 0.
        mUID = getIntent().getStringExtra("uid_key");
        mFromType = getIntent().getIntExtra("from", 4);
        mChannel = getIntent().getIntExtra("channel", 0);
        mBundle = new Bundle();
        mBundle.putString("uid_key", mUID);
        mBundle.putInt("channel", mChannel);
        mBundle.putInt("from", mFromType);
        // timestamp and msg_reply are copied only when present, so fragments can treat an absent
        // key as "not requested".
        int timestamp = getIntent().getIntExtra("timestamp", -1);
        if (timestamp != -1) {
            mBundle.putInt("timestamp", timestamp);
        }
        boolean isReplyAlarm = getIntent().getBooleanExtra("msg_reply", false);
        if (isReplyAlarm) {
            mBundle.putBoolean("msg_reply", isReplyAlarm);
        }
        // A display tag of exactly 1 also forces msg_reply to true, even when the msg_reply extra
        // was false.
        int displayTag = getIntent().getIntExtra("message_display_tag", -1);
        if (1 == displayTag) {
            mBundle.putBoolean("msg_reply", true);
            mBundle.putInt("message_display_tag", displayTag);
        }
        // The presenter gets the same bundle object the fragments will get, so both see the same
        // arguments.
        mDisplayConfigPresenter.setArguments(mBundle);

        // Entry types 21 and 7 mark the session as an alarm in the display log; handleExit treats
        // the same two values as return-to-caller.
        if (mFromType == 21 || mFromType == 7) {
            mLogger.IsAlarm(true);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // The 1080x1920 default is overwritten right away; in landscape the real width and height
        // are swapped, e.g. a 2400x1080 landscape reading becomes 1080 wide and 2400 high.
        mScreenSize = new Size(1080, 1920);
        if (isLandscapeDisplay()) {
            mScreenSize.setWidth(displayMetrics.heightPixels);
            mScreenSize.setHeight(displayMetrics.widthPixels);
        } else {
            mScreenSize.setWidth(displayMetrics.widthPixels);
            mScreenSize.setHeight(displayMetrics.heightPixels);
        }

        // Screen-off events trigger a forced exit through SystemBroadcastReceiver; the receiver is
        // unregistered in onDestroy.
        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter systemFilter = new IntentFilter();
        systemFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mSystemBroadcastReceiver, systemFilter);
        // The detector handles all later orientation requests, so it must exist before any
        // change2* call, including those made from initView.
        mOrientationListener = new CLOrientationDetector(this);
        mOrientationListener.enable();
    }

    private void initView() {
        // In right-to-left locales the back arrow is mirrored so it points the right way.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mTitleBackIv.setRotationY(180f);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mTitleSettingsIv.setImageResource(R.mipmap.preview_icon_setup);
        mDisplayView.setILoadingMask(mLoadingClv);

        // Portrait defaults: with 1080x1920, the view height is 1080 / 1.7777778 = 607 and the
        // area height is 1920 / 2 = 960; onCreate may already have restored the area height, and
        // this line overwrites it.
        mDefaultDisplayViewHeight = (int) (mScreenSize.getWidth() / mAspect);
        mDefaultDisplayAreaHeight = mScreenSize.getHeight() / 2;

        //加载浮动部分
        mFloatFragment = findFragmentByTag(X35DisplayFloatFragment.class);
        // When the float fragment is not restored, getFloatFragment creates and registers it
        // before it is added; a restored one only needs its view reference and registration.
        if (mFloatFragment == null) {
            ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getFloatFragment(),
                    R.id.display_float_fl);
        } else {
            mFloatView = (FloatWidgetContact.IView) mFloatFragment;
            addFragment(mFloatFragment);
        }

        // On restore, each control fragment brought back by the fragment manager is kept only if
        // it fits the saved mode and orientation; the rest are removed so two fragments never
        // drive the same controls.
        if (mRestore) {
            //Live
            X35DisplayFragment liveControlFragment = findFragmentByTag(X35LiveControlFragment.class);
            if (liveControlFragment != null) {
                // The portrait live fragment is kept only for live, non-landscape state; the
                // one-key-call fragment below uses the same rule.
                if ((!mIsPlayback && !mIsLandUI)) {
                    addFragment(liveControlFragment);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), liveControlFragment);
                }
            }

            X35DisplayFragment liveControl4LandFragment = findFragmentByTag(X35LiveControl4LandFragment.class);
            if (liveControl4LandFragment != null) {
                if ((!mIsPlayback && mIsLandUI)) {
                    addFragment(liveControl4LandFragment);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), liveControl4LandFragment);
                }
            }
            //Playback
            X35DisplayFragment eventControlFragment = findFragmentByTag(X35EventControlFragment.class);
            if (eventControlFragment != null) {
                if ((mIsPlayback && !mIsLandUI)) {
                    addFragment(eventControlFragment);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), eventControlFragment);
                }
            }

            X35DisplayFragment eventControl4LandFragment = findFragmentByTag(X35EventControl4LandFragment.class);
            if (eventControl4LandFragment != null) {
                if ((mIsPlayback && mIsLandUI)) {
                    addFragment(eventControl4LandFragment);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), eventControl4LandFragment);
                }
            }
            //one key
            X35DisplayFragment oneKeyCallControlFragment = findFragmentByTag(X35OneKeyCallControlFragment.class);
            if (oneKeyCallControlFragment != null) {
                if ((!mIsPlayback && !mIsLandUI)) {
                    addFragment(oneKeyCallControlFragment);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), oneKeyCallControlFragment);
                }
            }
            // Entry type 37 always reopens the one-key-call screen; any other type rebuilds live
            // or playback, then switches to landscape if that was the saved state.
            if (mFromType == 37) {
                change2OneKeyCall();
            } else {
                if (mIsPlayback) {
                    change2Playback(0);
                } else {
                    change2Live();
                }
                if (mIsLandUI) {
                    change2LangUI();
                }
                // Pushes the control container below the display area plus the title bar, e.g. 960
                // plus the title height, so the controls start under the video.
                if (mDefaultDisplayAreaHeight != 0) {
                    mPlayControlFl.setPadding(0, mDefaultDisplayAreaHeight + getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height), 0, 0);
                }
                mRestore = false;
            }

        } else {
            // On a fresh start, entry types 4 and 11 open live view, 37 opens one-key call and
            // every other type opens playback.
            if (mFromType == 37) {
                change2OneKeyCall();

            } else {
                if (mFromType == 4 || mFromType == 11) {
                    change2Live();
                } else {
                    change2Playback(0);
                }
            }
        }


    }

    /**
     * 新引导页
     */
    private void showNightModeNewGuide() {
        // The guide is built only when the settings preference says it is still pending;
        // alwaysShow lets that preference, not the guide library's own count, decide.
        final SettingSharePreferencesManager preferencesManager = new SettingSharePreferencesManager(this, "setting");
        if (preferencesManager.shouldShowNightModeGuide()) {
            mController = NewbieGuide.with(this)
                    .addGuidePage(GuidePage.newInstance()
                            .setLayoutRes(R.layout.dialog_x35_preview_night_mode_tips)
                            .setEverywhereCancelable(false)
                            .addHighLight(mTitleSettingsIv, HighLight.Shape.CIRCLE, 0, 20, null)
                            .setOnLayoutInflatedListener((view, controller) -> {
                                LinearLayout linearLayout = view.findViewById(R.id.dialog_ll);
                                TextView cancelTv = view.findViewById(R.id.dialog_cancel_btn);
                                TextView confirmTv = view.findViewById(R.id.dialog_confirm_btn);
                                TextView contentTv = view.findViewById(R.id.content_tv);
                                TextView content2Tv = view.findViewById(R.id.content2_tv);
                                TrigonView trigonView = view.findViewById(R.id.trigon_view);
                                // The guide card is 80% of the portrait width, e.g. 864 px on a
                                // 1080 px screen.
                                linearLayout.getLayoutParams().width = (int) (mScreenSize.getWidth() * (8 / 10f));
                                cancelTv.setText(SrcStringManager.SRC_devicelist_to_set);
                                confirmTv.setText(SrcStringManager.SRC_newbie_guide_text_1);
                                content2Tv.setText(SrcStringManager.SRC_devicesetting_Settings_Picture_Night);
                                //红外灯光控制引导
                                String lampStr = getString(SrcStringManager.SRC_play_lamp_control);
                                // The highlighted span starts one character before the lamp text
                                // and ends one after it so the surrounding quotes are coloured
                                // too; e.g. in Old "Lamp" moved, the text sits at 5, so the span
                                // runs from 4 to 10 (exclusive). It is applied only when start is
                                // above 0 and end is before the string's end.
                                String contentStr = String.format("%1$s \"%2$s\" %3$s", getString(SrcStringManager.SRC_devicesetting_The_old), lampStr, getString(SrcStringManager.SRC_devicesetting_function_has_been_moved));
                                SpannableString spannableString = new SpannableString(contentStr);
                                if (contentStr.contains(lampStr)) {
                                    int start = contentStr.indexOf(lampStr) - 1;
                                    int end = start + lampStr.length() + 2;
                                    if (start > 0 && end < contentStr.length()) {
                                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c1)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                                contentTv.append(spannableString);

                                // "Go to settings" opens the frame setting path and then removes
                                // the overlay; the null check keeps a second tap from removing it
                                // twice.
                                cancelTv.setOnClickListener(view1 -> {
                                    mDisplayConfigPresenter.configFrameSettingPath();
                                    if (mController != null) {
                                        mController.remove();
                                        mController = null;
                                    }
                                });
                                // Confirm closes the overlay and asks the Live bridge to continue
                                // with the digital zoom guide.
                                confirmTv.setOnClickListener(view1 -> {
                                    if (mController != null) {
                                        mController.remove();
                                        mController = null;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("digital_zoom_guild", true);
                                    ContactBridge.send(mLiveControlBridge, bundle);
                                });
                                // Posted so the card is laid out before its top is read; the
                                // arrow's apex sits 20 dp below the settings icon centre and its
                                // base spans 10%–90% of the screen width, e.g. 108 to 972 px on a
                                // 1080 px screen.
                                linearLayout.post(() -> {
                                    int margin = (int) DisplayUtil.dip2px(this, 20);
                                    int startX = mTitleSettingsIv.getLeft() + mTitleSettingsIv.getWidth() / 2;
                                    int startY = mTitleSettingsIv.getTop() + mTitleSettingsIv.getHeight() + margin;
                                    int startX2 = mScreenSize.getWidth() / 10;
                                    int startX3 = mScreenSize.getWidth() - mScreenSize.getWidth() / 10;
                                    trigonView.setFirstPoint(startX, startY);
                                    trigonView.setSecondPoint(startX2, linearLayout.getTop() + margin);
                                    trigonView.setThirdPoint(startX3, linearLayout.getTop() + margin);
                                    trigonView.setVisibility(View.VISIBLE);
                                });
                            }))
                    .alwaysShow(true)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                            // If the guide appears while in landscape, it is removed at once and
                            // the preference is set back to true, so it is still pending for the
                            // next portrait display.
                            if (mIsLandUI) {
                                if (controller != null) {
                                    controller.remove();
                                    if (preferencesManager != null) {
                                        preferencesManager.setShowNightModeGuide(true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            // Any other removal marks the guide as seen and clears the handle so
                            // later removals are skipped.
                            if (preferencesManager != null) {
                                preferencesManager.setShowNightModeGuide(false);
                            }
                            mController = null;
                        }
                    })
                    .setLabel("NIGHT_MODE_NEW_GUIDE")
                    .build();
            // The guide is built in any orientation but shown only in portrait.
            if (!mIsLandUI) {
                mController.show();
            }
        }
    }

    /**
     * 设置状态栏沉浸式样式
     */
    private void initStatusBar() {
        // The root no longer fits system windows, so the title must be pushed down by the status
        // bar height by hand while the bar becomes fully transparent.
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        setTitleTopMargin(StatusBarCompatUtil.getStatusBarHeight(this));
        StatusBarCompatUtil.setStatusBarFullTransparent(this);

    }

    /**
     * Changing the margin does nothing if the title has no margin-capable layout params.
     */
    private void setTitleTopMargin(int top) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTitleFl.getLayoutParams();
        if (marginLayoutParams != null) {
            marginLayoutParams.topMargin = top;
            mTitleFl.setLayoutParams(marginLayoutParams);
        }
    }


    /**
     * All get*Fragment helpers work the same way: create the fragment once, register it through
     * addFragment, and return it for the caller to attach.
     */
    private Fragment getFloatFragment() {
        if (mFloatFragment == null) {
            mFloatFragment = new X35DisplayFloatFragment();
            mFloatView = (FloatWidgetContact.IView) mFloatFragment;
            addFragment(mFloatFragment);
        }
        return mFloatFragment;
    }

    private Fragment getOneKeyCallFragment() {
        if (mOneKeyCallControlFragment == null) {
            mOneKeyCallControlFragment = new X35OneKeyCallControlFragment();
            addFragment(mOneKeyCallControlFragment);
        }
        return mOneKeyCallControlFragment;
    }

    private Fragment getLiveFragment() {
        if (mLiveControlFragment == null) {
            mLiveControlFragment = new X35LiveControlFragment();
            addFragment(mLiveControlFragment);
        }
        return mLiveControlFragment;
    }

    private Fragment getEventFragment() {
        if (mEventControlFragment == null) {
            mEventControlFragment = new X35EventControlFragment();
            addFragment(mEventControlFragment);
        }
        return mEventControlFragment;
    }

    private Fragment getLiveFragment4Land() {
        if (mLiveControl4LandFragment == null) {
            mLiveControl4LandFragment = new X35LiveControl4LandFragment();
            addFragment(mLiveControl4LandFragment);
        }
        return mLiveControl4LandFragment;
    }

    private Fragment getEventFragment4Land() {
        if (mEventControl4LandFragment == null) {
            mEventControl4LandFragment = new X35EventControl4LandFragment();
            addFragment(mEventControl4LandFragment);
        }
        return mEventControl4LandFragment;
    }

    /**
     * Every fragment gets the same bundle, function-view helper and display view, whether it is
     * new or restored; calling this again for a fragment already in the list is harmless.
     */
    private void addFragment(X35DisplayFragment fragment) {
        if (!mFragments.contains(fragment)) {
            mFragments.add(fragment);
        }
        fragment.setArguments(mBundle);
        fragment.setViewHelper(mFunctionViewHelper);
        fragment.setIDisplayView(this);
    }

    @Override
    public boolean isTalkCalling() {
        return mCurrentDisplayFragment != null && mCurrentDisplayFragment.isCalling();
    }

    @Override
    public boolean isOneKeyCalling() {
        return mCurrentDisplayFragment != null && mCurrentDisplayFragment.isOneKeyCall();
    }

    @Override
    public String getCurrentDeviceId() {
        return mUID;
    }

    @Override
    public boolean isLivePlay() {
        // One-key call counts as neither live nor playback.
        return !mIsPlayback && !isOneKeyCalling();
    }

    @Override
    public final void onBackPressed() {
        handleExit(false, false);
    }

    @OnClick(R2.id.title_back_iv)
    public final void onBackClicked(View view) {

        handleExit(true, false);
    }

    private void handleExit(boolean fromButton, boolean forceExit) {
        // During one-key call, back either returns to live view (when opened for the same device)
        // or also opens the main page; either way the call fragment handles back and the activity
        // closes with a slide-down animation. No other fragment is consulted.
        if (mCurrentDisplayFragment.isOneKeyCall()) {
            if (getIntent().getBooleanExtra("is_open", false)) {
                //后台直接打开详情
                if (getIntent().getBooleanExtra("is_same_device", false)) {
                    change2Live();
                    return;
                } else {
                    Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                            .with("from", 10)
                            .with("result", mCaptureResult || shouldUpdateDeviceItem)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .go(this);
                }
            }
            mCurrentDisplayFragment.back(fromButton);
            finish();
            overridePendingTransition(R.anim.bottom_push_in,R.anim.bottom_push_out);
            return;
        }
        // Any fragment returning false from back() cancels the exit, e.g. to close its own panel
        // first; a forced exit skips this check.
        if (!forceExit) {
            for (X35DisplayFragment fragment : mFragments) {
                if (!fragment.back(fromButton)) {
                    return;
                }
            }
        }
        // Every fragment is told to exit, including disabled ones, before navigation starts.
        mIsGoingFinish = true;
        for (X35DisplayFragment fragment : mFragments) {
            fragment.exit(forceExit);
        }
        final boolean returnPrePage = getIntent().getBooleanExtra("return_pre_page", false);
        if (!forceExit) {
            //jump to main page
            long timeDelay = mRenderPipe.getDisplayMode() != 0 ? 300 : 200;
            // Navigation waits 300 ms when a display mode other than 0 is active and 200 ms
            // otherwise. Entry types 7 and 21, or 11 with return_pre_page, return RESULT_OK to the
            // caller; all others open the main page with CLEAR_TOP.
            mDisplayView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (mFromType == 7 || mFromType == 21 || (returnPrePage && mFromType == 11)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                                .with("from", 10)
                                .with("ad_interstitial_show", !mCurrentDisplayFragment.isPlayback())
                                .with("result", mCaptureResult)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .go(X35CommonDisplayActivity.this);
                    }

                }
            }, timeDelay);
        } else {
            // A forced exit (screen off) finishes at once and sets a result only for entry type 11
            // with return_pre_page.
            if (returnPrePage && mFromType == 11) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null && grantResults.length > 0) {
            // grantResults[0] >= 0 means the first permission was granted, as PackageManager
            // reports granted as 0 and denied as -1.
            if (requestCode == 101 && grantResults[0] >= 0) {
                FileUtil.initialize(this);

            }
        }
    }

    @Override
    public void requestOrientation(int requestedOrientation) {
        mOrientationListener.requestOrientation(requestedOrientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The old orientation is read before the base call replaces the configuration, so a
        // portrait-to-portrait change can be detected below.
        int oldScreenOrientation = getResources().getConfiguration().orientation;
        super.onConfigurationChanged(newConfig);
        //dismiss calendar dialog
        if (mCalendarDialogV2 != null && mCalendarDialogV2.isShowing()) {
            mCalendarDialogV2.dismiss();

        }
        //dismiss display mode window
        if (mDisplayModeWindow != null && mDisplayModeWindow.isShowing()) {
            mDisplayModeWindow.dismiss();
        }
        // A frame-size update held back while in landscape is posted now that the screen is
        // portrait again.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            change2PortUI();
            if (mFrameSizeChangeRunnable != null) {
                mDisplayView.post(mFrameSizeChangeRunnable);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            change2LangUI();
            // Calling onFinish directly closes the cloud promotion dialog, because that dialog is
            // not shown in landscape.
            if (mCloudAdTimer != null) {
                mCloudAdTimer.cancel();
                mCloudAdTimer.onFinish();
            }
        }
        // When the configuration changes but the orientation stays portrait, only the status bar
        // styling is reapplied.
        if (oldScreenOrientation == newConfig.orientation && oldScreenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            initStatusBar();
        }

        ChatFloatWindowManager.getInstance().screenRotation();
    }

    /**
     * Undoes everything change2LangUI set: the full-screen flags, the inset override and the
     * immersive listener. It then restores the portrait area and loading-view sizes and re-enters
     * live or playback so the portrait fragment becomes current.
     */
    protected void change2PortUI() {
        mIsLandUI = false;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // FLAG_FULLSCREEN is cleared through the attributes rather than clearFlags, keeping the
        // other flags unchanged.
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        final View view = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOnApplyWindowInsetsListener(null);
        }
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Whenever the system UI visibility changes in portrait, the bars are forced visible again
        // and the title is re-laid below the status bar.
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                initStatusBar();
                mTitleFl.setVisibility(View.VISIBLE);
            }
        });
        mRenderPipe.setIsX35Display(true);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mDisplayAreaFl.getLayoutParams();
        // Falls back to the layout's default height dimension if no portrait area height has been
        // computed yet.
        lp.height = mDefaultDisplayAreaHeight == 0 ?
                getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height) :
                mDefaultDisplayAreaHeight;
        mDisplayAreaFl.setLayoutParams(lp);
        FrameLayout.LayoutParams loadingParam = (FrameLayout.LayoutParams) mLoadingClv.getLayoutParams();
        loadingParam.topMargin = mDefaultDisplayViewVerticalOffset;
        loadingParam.height = mDefaultDisplayViewHeight;
        mLoadingClv.setLayoutParams(loadingParam);
        mLoadingClv.updateWidthAndHeight(mScreenSize.getWidth(), loadingParam.height);
        mDisplayScreenshotSnv.setVisibility(View.GONE);
        mTitleFl.setVisibility(View.VISIBLE);
        // Reapplies the same upward texture shift updateDisplayRelativeLayout computed for
        // portrait; change2LangUI sets it to 0.
        mRenderPipe.setTextureVerticalOffset(-mVerticalOffset, mChannel);

        // The current fragment's mode, not mIsPlayback, decides which portrait fragment is
        // enabled.
        if (mCurrentDisplayFragment.isPlayback()) {
            change2Playback(0);
        } else {
            change2Live();
        }
    }

    /**
     * Switches to immersive full screen and stretches the display area and loading view over the
     * whole screen. It then hides the title and any portrait-only popups before enabling the
     * landscape fragment for the current mode.
     */
    protected void change2LangUI() {
        mIsLandUI = true;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        final View view = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Zeroes the system window insets on Android Q and later; before Q, only the top inset
            // is dropped so the video can run under the status bar.
            view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    int top = insets.getSystemWindowInsetTop();
                    int bottom = insets.getSystemWindowInsetBottom();
                    int left = insets.getSystemWindowInsetLeft();
                    int right = insets.getSystemWindowInsetRight();
                    if (top > 0 || left > 0 || right > 0 || bottom > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // Android Q 实现沉浸式全屏
                            insets = new WindowInsets.Builder(insets).setSystemWindowInsets(Insets.of(0, 0, 0, 0)).build();
                        } else {
                            // 去掉顶部内边距，重新设置Insets值
                            insets = insets.replaceSystemWindowInsets(left, 0, right, bottom);
                        }
                    }

                    return insets;
                }
            });
        }
        // Any later visibility change reapplies full immersive flags, so the bars hide again after
        // the user briefly brings them up.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        });
        mRenderPipe.setIsX35Display(false);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mDisplayAreaFl.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        // -1 is MATCH_PARENT, so the display area fills the screen.
        lp.height = -1;
        mDisplayAreaFl.setLayoutParams(lp);

        FrameLayout.LayoutParams loadingParam = (FrameLayout.LayoutParams) mLoadingClv.getLayoutParams();
        loadingParam.topMargin = 0;
        loadingParam.height = -1;
        mLoadingClv.setLayoutParams(loadingParam);
        // The loading view gets landscape dimensions by passing the portrait height and width
        // swapped.
        mLoadingClv.updateWidthAndHeight(mScreenSize.getHeight(), mScreenSize.getWidth());
        mDisplayScreenshotSnv.setVisibility(View.GONE);
        mTitleFl.setVisibility(View.GONE);

        mRenderPipe.setTextureVerticalOffset(0, mChannel);

        // The not-supported dialog and channel window belong to the portrait layout, so they are
        // closed here.
        if (mNotSupportDialog != null && mNotSupportDialog.isShowing()) {
            mNotSupportDialog.dismiss();
        }
        if (mChannelWindow != null && mChannelWindow.isShowing()) {
            mChannelWindow.dismiss();
        }
        if (mCurrentDisplayFragment.isPlayback()) {
            change2LandPlayback();
        } else {
            change2LandLive();
        }
        // The night-mode guide points at the title bar, which is hidden in landscape, so the
        // overlay is removed.
        if (mController != null) {
            mController.remove();
            mController = null;
        }
    }

    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mDisplayView;
    }

    @Override
    public boolean isSurfaceCreated() {
        return mIsSurfaceCreated;
    }

    @Override
    public int getChannel() {
        return mDisplayConfigPresenter.getChannel();
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mLogger;
    }

    @Override
    public void showPlayButton() {
        mFloatView.showPlayButton();
    }

    @Override
    public void hidePlayButton() {
        mFloatView.hidePlayButton();
    }

    @Override
    public boolean isPlayButtonShowing() {
        // Null-safe unlike the show/hide methods above, so it can be queried before the float
        // fragment is attached.
        return mFloatView != null && mFloatView.isPlayButtonShowing();
    }

    @Override
    public void showTitle(String title) {
        // In landscape the title bar is hidden, so title updates are dropped; they are not
        // replayed when portrait returns.
        if (mIsLandUI) {
            return;
        }
        mTitleTv.setText(title);
        mTitleOneKeyCallTv.setText(title);
    }


    @Override
    public void showStreamSpeed(String speed) {
        mTitleFlowTv.setText(speed + "KB/s");
    }

    @Override
    public void shouldShowStreamSpeed(boolean show) {
        if (mIsLandUI) {
            mTitleFlowTv.setVisibility(View.GONE);
        } else {
            mTitleFlowTv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showSettingEntry(boolean show) {
        if (mIsLandUI) {
            mTitleSettingsIv.setVisibility(View.GONE);
        } else {
            mTitleSettingsIv.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }

    @OnClick(R2.id.title_settings_iv)
    void onSettingClicked(View v) {
        // Any fragment may veto leaving, e.g. while recording or talking, and then settings do not
        // open.
        for (X35DisplayFragment fragment : mFragments) {
            if (!fragment.leave()) {
                return;
            }
        }
        mDisplayConfigPresenter.configSettingPath();
    }

    @Override
    public void goSettings(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void markSingleScreen(boolean singleScreen) {
        mRenderPipe.markSingleScreen(singleScreen);
    }

    @Override
    public boolean isLandscapeDisplay() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public Size getScreenSize() {
        return mScreenSize;
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        // Only the first render pipe is adopted; later calls are ignored, so listeners are never
        // registered twice.
        if (mRenderPipe == null) {
            mRenderPipe = renderPipe;
            // Runs when the GL surface exists. It unlocks orientation (except during one-key call,
            // which stays portrait), marks the surface ready and lets the presenter finish its
            // setup with the vertical offset.
            mRenderPipe.setSurfaceCallback((w, h) -> {
                if (mCurrentDisplayFragment == null || !mCurrentDisplayFragment.isOneKeyCall()) {
                    mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                mIsSurfaceCreated = true;
                //0.1为冗余高度
                float verticalOffset = mDefaultDisplayAreaHeight / (1f * mDefaultDisplayViewHeight) + 0.1f;
                // Offset is area height over view height plus 0.1 extra room, e.g. 960 / 607 + 0.1
                // ≈ 1.68.
                mDisplayConfigPresenter.configAfterSurfaceCreate(mRenderPipe, verticalOffset);
                //switch channel
                if (mChannel == 0) {
                    mDisplayConfigPresenter.selectChannel(0);
                    //需要给每个页面派发初始化频道信息
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onSelectScreenChanged(false, -1, 0);
                    }
                } else {
                    mRenderPipe.selectScreen(mChannel);
                }

            });
            mRenderPipe.setOnRenderChangedListener(new OnRenderChangedListener() {
                @Override
                public void onSingleClicked(int status, int screenIndex, int totalCount, int showScreenIndex) {
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onSingleClicked(status, screenIndex, totalCount, showScreenIndex);
                    }
                }

                @Override
                public void onDoubleClicked(int status, int screenIndex, int totalCount, int showScreenIndex) {
                    // A double tap with status 0 hides the loading overlay if it is still showing.
                    if (status == 0 && mLoadingClv.getVisibility() == View.VISIBLE) {
                        mLoadingClv.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onScaleZoomBack(float scale, float ratioX, float ratioY) {
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onScaleZoomBack(scale, ratioX, ratioY);
                    }
                }

                @Override
                public void onPageChanged(int offset, int pageIndex, int total, int showScreenIndex) {
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onPageChanged(offset, pageIndex, total, showScreenIndex);
                    }
                }

                @Override
                public void onScroll(int scrollState) {
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onScroll(scrollState);
                    }
                }

                @Override
                public void onScreenVisibilityChanged(int displayMode, int[] dockOffset, int[] screenIndexArray, int[] task) {
                    // Display modes 0 and 2 clear the screen border, mode 1 draws it opaque white,
                    // and other modes leave it unchanged.
                    if (displayMode == 2 || displayMode == 0) {
                        mRenderPipe.setBorderColor(0, 0);
                    } else if (displayMode == 1) {
                        mRenderPipe.setBorderColor(0xFFFFFFFF, 0);
                    }
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onScreenVisibilityChanged(displayMode, dockOffset, screenIndexArray, task);
                    }
                }

                @Override
                public void onSelectScreenChanged(boolean multiMode, int channel, int screenIndex) {
                    //use channel delegate of Live Playback presenter
                    mDisplayConfigPresenter.selectChannel(screenIndex);
                    // The presenter is switched first, by screen index, so fragments reading the
                    // channel during their callbacks see the new one.
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onSelectScreenChanged(multiMode, channel, screenIndex);
                    }
                    // Sends a sticky cruise-on status to the float bridge only when the presenter
                    // asks for it, function view 39 exists and the pipe reports cruise as enabled.
                    if (mDisplayConfigPresenter.shouldUpdatePanoramaCruise()
                            && mFunctionViewHelper != null && mRenderPipe!=null
                            && mFunctionViewHelper.getFunctionView(39) != null && mRenderPipe.cruiseEnable()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("cruise_status", true);
                        ContactBridge.sendByStick(mFloatBridge, bundle);
                    }
                }


                @Override
                public int getScene4PanoramaDoubleTap() {
                    return mDisplayConfigPresenter.getParam4PanoramaDoubleTap();
                }

                @Override
                public void onCruiseStop() {
                    showToast(SrcStringManager.SRC_preview_does_not_support_cruise);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("cruise_status", false);
                    ContactBridge.sendByStick(mFloatBridge, bundle);
                }

                @Override
                public void onFrameSizeChange(int index) {
                    Size frameSize = mRenderPipe.getFrameSize(index);
                    // Without a known frame size no aspect can be derived, so the event is
                    // ignored.
                    if (frameSize == null) {
                        return;
                    }
                    // Any earlier pending update is cancelled, so only the latest frame size is
                    // applied.
                    if (mFrameSizeChangeRunnable != null) {
                        mDisplayView.removeCallbacks(mFrameSizeChangeRunnable);
                    }
                    // Aspect is frame width over height, e.g. 1920x1080 gives 1.7778; the field is
                    // cleared when the runnable runs so onConfigurationChanged does not post it
                    // again.
                    mFrameSizeChangeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mFrameSizeChangeRunnable = null;
                            mDisplayConfigPresenter.updateDisplayAspect(index, frameSize.getWidth() * 1f / frameSize.getHeight());
                        }
                    };
                    //竖屏检查下该回调
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    // Posted only when the device is upright (rotation 0 or 180); otherwise it
                    // waits in mFrameSizeChangeRunnable.
                    if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
                        mDisplayView.post(mFrameSizeChangeRunnable);
                    }
                }

                @Override
                public void onCustomScaleChange(float scale, boolean multiChannel) {
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onCustomScaleChange(scale, multiChannel);
                    }
                }
            });
            mDisplayConfigPresenter.configBeforeSurfaceCreate();
        }
    }

    @Override
    public void onGLRenderHelperInit(GLRenderHelper glRenderHelper) {

    }

    @Override
    public void updateAspectDialog(Map<String, Integer> supportRatios, int currentRatio) {

    }

    @Override
    public void setDisplayAspect(float aspect) {
        // The layout is recalculated when the view reports a changed aspect, or when no area
        // height has been set yet.
        if (mDisplayView.setViewAspect(aspect) || mDefaultDisplayAreaHeight == 0) {
            mDisplayView.requestLayout();
            updateDisplayRelativeLayout();
        }
    }

    @Override
    public void setDisplaySplitMode(int split) {
        mRenderPipe.setSplit(split);
    }

    @Override
    public void setDisplayMode(int mode) {
        mRenderPipe.setDisplayMode(mode);
        mDisplayConfigPresenter.configDisplayMode(mode);
        // Only modes above 0 update the display options and the icons of function views 42 and 43,
        // using the first entry in mDisplayModes whose value equals the mode.
        if (mode > 0) {
            mDisplayConfigPresenter.configDisplayOption(mRenderPipe.isWallMode());
            for (MultiItemData item : mDisplayModes) {
                if (item.getValue() == mode) {
                    mFunctionViewHelper.setImageResId(42, false, item.getDisplayImgResId());
                    mFunctionViewHelper.setImageResId(43, false, item.getDisplayLandImgResId());
                    break;
                }
            }
        }
    }

    @Override
    public void setInstallMode(int mode, boolean resetDisplayMode) {
        // Install mode 1 turns wall mode on; with resetDisplayMode, mode 1 switches to display mode 3
        // and any other mode to display mode 1.
        mRenderPipe.setWallMode(mode == 1);
        if (resetDisplayMode) {
            if (mode == 1) {
                setDisplayMode(3);
            } else {
                setDisplayMode(1);
            }
        }
        // Function view 39 is shown pressed only for install mode 1.
        mFunctionViewHelper.setPressStatus(39, mode == 1, false);
        mDisplayConfigPresenter.configInstallMode(mode);
    }

    @Override
    public void showThumbCaptureResult() {
        mCaptureResult = true;
    }

    @Override
    public void showCaptureResult(boolean success, String path, boolean show) {
        // Posted to the UI thread so the toast and the thumbnail view are touched only there,
        // whatever thread reports the capture.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    showToast(success ? SrcStringManager.SRC_play_screenshot_success : SrcStringManager.SRC_play_screenshot_fail);
                }
                if (success) {
                    // The thumbnail is hidden, given the new path at a 16:9 ratio, then shown
                    // again; failed captures leave the old thumbnail as it was.
                    mDisplayScreenshotSnv.setVisibility(View.GONE);
                    mDisplayScreenshotSnv.setPath(path, 16, 9, true);
                    mDisplayScreenshotSnv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showRecordStatus(int recordStatus) {
        mFloatView.showRecordStatus(recordStatus);
    }

    @Override
    public void hideRecordStatus() {
        mFloatView.hideRecordStatus();
    }

    @Override
    public void change2Playback(int eventType) {
        // change2Playback and the three other change methods below share one shape. They remember
        // the previous fragment, let handle2* set containers and disable the outgoing fragment,
        // then attach or re-enable the target fragment and make it current.
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean create = handle2Playback(false);
        // If the fragment field is still empty, the fragment manager is checked by tag first so a
        // restored instance is reused instead of duplicated.
        if (mEventControlFragment == null) {
            mEventControlFragment = findFragmentByTag(X35EventControlFragment.class);
            if (mEventControlFragment == null) {
                // event_type goes into the shared bundle only when a new fragment is created, so
                // the new fragment sees it in its arguments.
                if (eventType != 0) {
                    mBundle.putInt("event_type", eventType);
                }
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getEventFragment(),
                        R.id.play_event_control_fl);
            } else {
                addFragment(mEventControlFragment);
            }
        } else {
            // An existing fragment is re-enabled only if it is attached; when playback starts from
            // live and the configuration forces local playback, the portrait event fragment is
            // switched to local before being enabled.
            if (mEventControlFragment.isAdded()) {
                if (create) {
                    if (JAODMManager.mJAODMManager.getJaPreviewPlayback().isForcePlayLocal()) {
                        ((X35EventControlFragment) mEventControlFragment).forcePlayLocal();
                    }
                }
                mEventControlFragment.setEnabled(true, create);
            }
        }
        mCurrentDisplayFragment = mEventControlFragment;
    }

    @Override
    public void change2LandPlayback() {
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean create = handle2Playback(true);
        // Landscape playback uses its own fragment in the float container; it is found or created
        // the same way as the portrait one.
        if (mEventControl4LandFragment == null) {
            mEventControl4LandFragment = findFragmentByTag(X35EventControl4LandFragment.class);
            if (mEventControl4LandFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getEventFragment4Land(),
                        R.id.play_event_control_float_fl);
            } else {
                addFragment(mEventControl4LandFragment);
            }
        } else {
            if (mEventControl4LandFragment.isAdded()) {
                mEventControl4LandFragment.setEnabled(true, create);
            }
        }
        mCurrentDisplayFragment = mEventControl4LandFragment;
    }

    /**
     * create is true when the current fragment is not playback, meaning playback is being entered
     * rather than rotated. Entering disables the live fragment of the target orientation, while
     * rotating disables the event fragment of the other orientation, e.g. landscape to portrait
     * disables mEventControl4LandFragment.
     */
    public boolean handle2Playback(boolean isFullScreen) {
        mIsPlayback = true;
        // A null current fragment counts as entering playback, which is the case on first start.
        boolean create = mCurrentDisplayFragment == null || !mCurrentDisplayFragment.isPlayback();

        mPlayEventControlFl.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        mPlayEventControlFloatFl.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);

        X35DisplayFragment disableFragment;
        // On entry, the live container for the target orientation is hidden too; the other live
        // container is left as it was.
        if (create) {
            if (isFullScreen) {
                mPlayLiveControlFloatFl.setVisibility(View.GONE);
                disableFragment = mLiveControl4LandFragment;
            } else {
                mPlayLiveControlFl.setVisibility(View.GONE);
                disableFragment = mLiveControlFragment;
            }

        } else {
            if (isFullScreen) {
                disableFragment = mEventControlFragment;
            } else {
                disableFragment = mEventControl4LandFragment;
            }
        }
        if (disableFragment != null) {
            disableFragment.setEnabled(false, create);
        }
        return create;
    }

    /**
     * 一键呼叫
     */
    private void change2OneKeyCall() {
        // Shows the call background and call title, hides the normal title and locks the screen to
        // portrait; the surface callback keeps that lock while this fragment is current.
        mLastDisplayFragment = mCurrentDisplayFragment;
        mRootFl.setBackground(getResources().getDrawable(R.mipmap.call_bg));
        mPlayOneKeyCallControlFl.setVisibility(View.VISIBLE);
        mTitleOneKeyCallTv.setVisibility(View.VISIBLE);
        mTitleNormalFl.setVisibility(View.GONE);
        mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Found by tag or created on first use; an existing attached instance is always re-enabled
        // with create set to true.
        if (mOneKeyCallControlFragment == null) {
            mOneKeyCallControlFragment = findFragmentByTag(X35OneKeyCallControlFragment.class);
            if (mOneKeyCallControlFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getOneKeyCallFragment(),
                        R.id.play_one_key_call_control_fl);
            } else {
                addFragment(mOneKeyCallControlFragment);
            }
        } else {
            if (mOneKeyCallControlFragment.isAdded()) {
                mOneKeyCallControlFragment.setEnabled(true, true);
            }
        }

        mCurrentDisplayFragment = mOneKeyCallControlFragment;
    }

    @Override
    public void change2Live() {

        // Same flow as change2Playback for the portrait live fragment.
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean create = handle2Live(false);
        if (mLiveControlFragment == null) {
            mLiveControlFragment = findFragmentByTag(X35LiveControlFragment.class);
            if (mLiveControlFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getLiveFragment(),
                        R.id.play_live_control_fl);
            } else {
                addFragment(mLiveControlFragment);
            }
        } else {
            if (mLiveControlFragment.isAdded()) {
                mLiveControlFragment.setEnabled(true, create);
            }
        }
        mCurrentDisplayFragment = mLiveControlFragment;
        // The night-mode guide is checked only when entering portrait live view.
        if (mDisplayConfigPresenter.shouldRemindLightNewly()) {
            showNightModeNewGuide();
        }
    }

    @Override
    public void change2LandLive() {
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean create = handle2Live(true);
        if (mLiveControl4LandFragment == null) {
            mLiveControl4LandFragment = findFragmentByTag(X35LiveControl4LandFragment.class);
            if (mLiveControl4LandFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getLiveFragment4Land(),
                        R.id.play_live_control_float_fl);
            } else {
                addFragment(mLiveControl4LandFragment);
            }
            ((X35LiveControl4LandFragment) mLiveControl4LandFragment).setTotalOperation(create);
        } else {
            if (mLiveControl4LandFragment.isAdded()) {
                mLiveControl4LandFragment.setEnabled(true, create);
            }
        }
        mCurrentDisplayFragment = mLiveControl4LandFragment;
    }

    /**
     * Mirrors handle2Playback for live view. create is true when leaving playback (or on first
     * start), and then the event fragment for the target orientation is disabled; otherwise the
     * live fragment of the other orientation is disabled.
     */
    public boolean handle2Live(boolean isFullScreen) {
        mIsPlayback = false;
        boolean create = mCurrentDisplayFragment == null || mCurrentDisplayFragment.isPlayback();
        // Leaving one-key call hides the call UI, restores the normal title and background, frees
        // orientation again and always shows the portrait live container.
        if (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isOneKeyCall()) {
            mCurrentDisplayFragment.setUserVisibleHint(false);
            mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            mPlayOneKeyCallControlFl.setVisibility(View.GONE);
            mTitleOneKeyCallTv.setVisibility(View.GONE);
            mTitleNormalFl.setVisibility(View.VISIBLE);
            mRootFl.setBackgroundColor(getResources().getColor(R.color.src_c56));
            mPlayLiveControlFl.setVisibility(View.VISIBLE);
        } else {
            mPlayLiveControlFl.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
            mPlayLiveControlFloatFl.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        }
        X35DisplayFragment disableFragment;
        if (create) {
            if (isFullScreen) {
                mPlayEventControlFloatFl.setVisibility(View.GONE);
                disableFragment = mEventControl4LandFragment;
            } else {
                mPlayEventControlFl.setVisibility(View.GONE);
                disableFragment = mEventControlFragment;
            }
        } else {
            if (isFullScreen) {
                disableFragment = mLiveControlFragment;
            } else {
                disableFragment = mLiveControl4LandFragment;
            }
        }
        if (disableFragment != null) {
            disableFragment.setEnabled(false, create);
        }
        return create;
    }


    /**
     * Landscape lets the display area fill the screen. Portrait sets the area to its default
     * height, shifts the texture and loading view to leave room for the status bar and bottom
     * menu, and pads the controls to start above the menu.
     */
    private void updateDisplayRelativeLayout() {
        ViewGroup.LayoutParams layoutParams = mDisplayAreaFl.getLayoutParams();
        if (isLandscapeDisplay()) {
            layoutParams.height = -1;
        } else {
            FrameLayout.LayoutParams loadingParams = (FrameLayout.LayoutParams) mLoadingClv.getLayoutParams();
            int statusBarHeight = StatusBarCompatUtil.getStatusBarHeight(this);
            int titleHeight = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height_x35);
            int bottomMenuHeight = (int) DisplayUtil.dip2px(this, 54);
            // e.g. status bar 72, title 132 and a 54 dp menu of 162 px give (72 + 132 - 162) / 2 =
            // 21 px of vertical offset for the loading view.
            mDefaultDisplayViewVerticalOffset = (statusBarHeight + titleHeight - bottomMenuHeight) / 2;
            layoutParams.height = mDefaultDisplayAreaHeight;
            // Half the status bar height as a fraction of the area, e.g. 72 / 960 / 2 = 0.0375; it
            // is applied negated, shifting the texture upward.
            mVerticalOffset = statusBarHeight * 1f / mDefaultDisplayAreaHeight / 2f;
            mRenderPipe.setTextureVerticalOffset(-mVerticalOffset, mChannel);
            // The view aspect becomes screen width over area height, e.g. 1080 / 960 = 1.125.
            mDisplayView.setNewViewAspect(mScreenSize.getWidth() * 1f / mDefaultDisplayAreaHeight);
            loadingParams.height = mDefaultDisplayViewHeight;
            loadingParams.topMargin = mDefaultDisplayViewVerticalOffset;
            // Controls start where the bottom menu begins, e.g. 960 - 162 = 798 px from the top.
            mPlayControlFl.setPadding(0, mDefaultDisplayAreaHeight - bottomMenuHeight, 0, 0);
            //callback to control fragment to regulate dynamic control view
            if (null != mEventControlFragment) {
                mEventControlFragment.updateAspect(mAspect);
            }

            mLoadingClv.setLayoutParams(loadingParams);
            mLoadingClv.updateWidthAndHeight(mScreenSize.getWidth(), mDefaultDisplayViewHeight);
        }
        mDisplayAreaFl.setLayoutParams(layoutParams);
        mDisplayAreaFl.requestLayout();

    }


    @OnClick(R2.id.display_screenshot_snv)
    public void onScreenshotClicked() {

        // The thumbnail is hidden before the leave check, so it disappears even when a fragment
        // vetoes the navigation.
        mDisplayScreenshotSnv.setVisibility(View.GONE);
        for (X35DisplayFragment fragment : mFragments) {
            if (!fragment.leave()) {
                return;
            }
        }
        Router.build("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity")
                .go(this);
    }

    @Override
    public void updateChannelDialog(int channelCount) {

        // Channel data is ignored until the window has been created by showChannelDialog.
        if (mChannelWindow == null) {
            return;
        }

        List<MultiItemData> channels = new ArrayList<>(channelCount);
        for (int i = 0; i < channelCount; i++) {
            MultiItemData data = new MultiItemData();
            data.setValue(i);
            // Values are 0-based while titles are 1-based, e.g. value 2 is listed as channel 3.
            data.setTitle(getResources().getString(SrcStringManager.SRC_channel) + " " + ( i + 1 ));
            channels.add(data);
        }
        mChannelWindow.setData(channels);
    }

    @Override
    public void showChannelDialog(View anchor) {
        // The window is built once. configChannelOption runs only on that first creation, and the
        // selected row is refreshed on every show.
        if (mChannelWindow == null) {
            mChannelWindow = new MultiItemWrapperWindow(this, 0, true);
            mChannelWindow.setWidth((int) DisplayUtil.dip2px(this, 78.0f));
            mChannelWindow.setHeight((int) DisplayUtil.dip2px(this, 170.0f));
            mChannelWindow.setBackground(getDrawable(R.drawable.main_shape_light_control_popup_window_bg));
            mChannelWindow.setTextType();
            mChannelWindow.setTextSize(DisplayUtil.sp2px(this, 11.5f));
            mChannelWindow.setSelectedTextColor(getResources().getColor(R.color.src_c60));
            mChannelWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mChannelWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mChannelWindow.setMultiItemClickListener((viewType, data, position) -> {
                // Choosing the current channel does nothing; otherwise the old screen's zoom is
                // reset and any special display mode is turned off before switching.
                if (data.getValue() == getChannel()) {
                    return false;
                }
                mRenderPipe.resetScaleScreen(getChannel());
                if (mRenderPipe.getDisplayMode() > 0) {
                    mRenderPipe.setDisplayMode(0);
                }
                mRenderPipe.selectScreen(data.getValue());
                return false;
            });
            mDisplayConfigPresenter.configChannelOption();
        }
        mChannelWindow.setPosition(getChannel());
        mChannelWindow.show(anchor, 0, (int) -DisplayUtil.dip2px(this, 18.0f));
    }

    @Override
    public void dismissChannelDialog() {
        if (mChannelWindow != null && mChannelWindow.isShowing()) {
            mChannelWindow.dismiss();
        }
    }

    @Override
    public void updateDisplayModeDialog(List<MultiItemData> modes, int position) {
        // The list is stored even when the window does not exist yet, because setDisplayMode looks
        // up icons in it.
        mDisplayModes = modes;
        if (mDisplayModeWindow == null) {
            return;
        }
        mDisplayModeWindow.setPosition(position);
        mDisplayModeWindow.setData(modes);
        // Landscape live lays the modes out horizontally at 40 dp each (e.g. 4 modes give 160 dp);
        // otherwise a showing window is resized to 33 dp per mode vertically.
        if (isLandscapeDisplay() && !mCurrentDisplayFragment.isPlayback()) {
            mDisplayModeWindow.setLandMode(true, modes.size());
            mDisplayModeWindow.update((int) DisplayUtil.dip2px(this, 40 * modes.size()), mDisplayModeWindow.getHeight());
        } else {
            mDisplayModeWindow.setLandMode(false, modes.size());
            if (mDisplayModeWindow.isShowing()) {
                mDisplayModeWindow.update(mDisplayModeWindow.getWidth(), (int) DisplayUtil.dip2px(this, 33 * modes.size()));
            }
        }
    }

    @Override
    public final void showAspectDialog() {
        //ignore for not support
    }

    @Override
    public void showDisplayModeWindow(View anchor) {
        // The listener is created with the window; picking mode 3 first resets the view position,
        // then applies the mode and updates the icons of function views 42 and 43.
        if (mDisplayModeWindow == null) {
            mDisplayModeWindow = new MultiItemWrapperWindow(this, 113);
            mDisplayModeWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int viewType, MultiItemData data, int position) {
                    // Display options are refreshed on every show so the list matches the current
                    // wall-mode setting.
                    if (data.getValue() == 3) {
                        mRenderPipe.resetPosition(false, 0);
                    }
                    mRenderPipe.setDisplayMode(data.getValue());
                    mDisplayConfigPresenter.configDisplayMode(data.getValue());
                    mFunctionViewHelper.setImageResId(42, false, data.getDisplayImgResId());
                    mFunctionViewHelper.setImageResId(43, false, data.getDisplayLandImgResId());
                    return false;
                }
            });
            mDisplayModeWindow.setImageType();
        }
        mDisplayConfigPresenter.configDisplayOption(mRenderPipe.isWallMode());
        // Landscape playback opens the window to the left of the anchor with its own background
        // and padding; portrait raises it by half the anchor's height.
        if (isLandscapeDisplay()) {
            if (mCurrentDisplayFragment.isPlayback()) {
                mDisplayModeWindow.setBackground(getResources().getDrawable(R.mipmap.icon_playback_qj_left));
                mDisplayModeWindow.setViewPadding((int) DisplayUtil.dip2px(this, 11), 0, 0, 0);
                mDisplayModeWindow.showLeft(anchor, (int) DisplayUtil.dip2px(this, 3),
                        - (int) DisplayUtil.dip2px(this, 40), true, mRenderPipe.isWallMode());
            } else {
                mDisplayModeWindow.setBackground(getResources().getDrawable(R.drawable.circle_white_bg));
                mDisplayModeWindow.setViewPadding(0, 0, 0, 0);
                mDisplayModeWindow.addWidth(0);
                mDisplayModeWindow.show(anchor, 0, 0);
            }
        } else {
            mDisplayModeWindow.setBackground(getResources().getDrawable(R.drawable.circle_white_bg));
            mDisplayModeWindow.setViewPadding(0, 0, 0, 0);
            mDisplayModeWindow.addWidth(0);
            mDisplayModeWindow.show(anchor, 0, -(anchor.getHeight() / 2));
        }
    }

    @Override
    public void dismissDisplayModeWindow() {
        if (mDisplayModeWindow != null && mDisplayModeWindow.isShowing()) {
            mDisplayModeWindow.dismiss();
        }
    }

    @Override
    public void showNotSupportDialog() {
        // The dialog is built and shown once, its texts and single confirm button set after that
        // first show; later calls only show it again if hidden.
        if (mNotSupportDialog == null) {
            mNotSupportDialog = new AlertDialog(this);
            mNotSupportDialog.show();
            mNotSupportDialog.contentTv.setText(getResources().getString(SrcStringManager.SRC_addDevice_port_not_support));
            mNotSupportDialog.confirmBtn.setText(getResources().getString(SrcStringManager.SRC_confirm));
            mNotSupportDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mNotSupportDialog.cancelBtn.setVisibility(View.GONE);
        }
        if (!mNotSupportDialog.isShowing()) {
            mNotSupportDialog.show();
        }
    }

    @Override
    public void keepOriginAspect(boolean keep, int channel) {
        if (mRenderPipe != null) {
            mRenderPipe.enableKeepAspect(keep, channel);
        }
    }

    @Override
    public boolean isPlaybackCreated(boolean force, boolean isFullScreen) {
        // Unless forced, playback counts as created only if the previous fragment was playback;
        // the answer is then whether the fragment for the requested orientation exists.
        if (!force) {
            if (mLastDisplayFragment == null || !mLastDisplayFragment.isPlayback()) {
                return false;
            }
        }
        return isFullScreen ? mEventControl4LandFragment != null : mEventControlFragment != null;
    }

    @Override
    public void showCloudPromotion(String name, Object url) {
        // Promotions are skipped while finishing or in landscape; onConfigurationChanged also
        // closes one that is open when the screen turns.
        if (isFinishing() || isLandscapeDisplay()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_preview_cloud_promotion, null);
        final androidx.appcompat.app.AlertDialog adDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setView(view).setCancelable(false).create();

        TextView tvClose = view.findViewById(R.id.tv_countdown);
        CheckBox cbTips = view.findViewById(R.id.cb_no_tips);
        ImageView cardBg = view.findViewById(R.id.iv_bg);
        cbTips.setText(SrcStringManager.SRC_do_not_tip_always);
        // The checkbox colour depends on the promotion name; "previewIotAd" gets one colour and
        // every other name the other.
        if ("previewIotAd".equals(name)){
            cbTips.setTextColor(Color.parseColor("#4cffffff"));
            cbTips.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#4cffffff")));
        }else{
            cbTips.setTextColor(Color.parseColor("#dddddddd"));
            cbTips.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#dddddddd")));
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (cbTips.isChecked()) {
                mDisplayConfigPresenter.addCloudAdNoTips(mUID);
            }
            adDialog.dismiss();
            if (null != mCloudAdTimer) {
                mCloudAdTimer.cancel();
            }
        });
        Glide.with(this).load(url).into(cardBg);

        view.findViewById(R.id.iv_bg).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // "previewAd" opens the cloud store with entry 26 plus channel and uid, "previewIotAd"
            // with entry 22, and any other name with an empty bundle.
            if ("previewAd".equals(name)) {
                //如果是智能云存储广告，跳转到云服务详情页并告诉详情页从哪个入口进入
                bundle.putInt("from", 26);
                bundle.putInt("channel", mChannel);
                bundle.putString("uid_key", mUID);
            } else if ("previewIotAd".equals(name)) {
                bundle.putInt("from", 22);
            }
            Intent intent = new Intent(this, CloudStoreActivity03.class);
            intent.putExtras(bundle);
            startActivity(intent);
            adDialog.dismiss();
            if (null != mCloudAdTimer) {
                mCloudAdTimer.cancel();
            }
            if (cbTips.isChecked()) {
                mDisplayConfigPresenter.addCloudAdNoTips(mUID);
            }
        });
        // Auto-closes after 5 s, showing whole seconds left with integer division, e.g. 3400 ms
        // left shows 3s.
        mCloudAdTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing()) {
                    tvClose.setText(millisUntilFinished / 1000L + "s");
                }
            }

            @Override
            public void onFinish() {
                // On timeout the no-tips choice is saved the same way as on manual close, and the
                // timer field is cleared.
                if (!isFinishing()) {
                    if (cbTips.isChecked()) {
                        mDisplayConfigPresenter.addCloudAdNoTips(mUID);
                    }
                    mCloudAdTimer = null;
                }
                adDialog.dismiss();
            }
        }.start();
        adDialog.show();
        // A blank ColorDrawable replaces the window background so only the promotion card is
        // visible.
        if (adDialog.getWindow() != null) {
            View decorView = adDialog.getWindow().getDecorView();
            if (decorView != null) {
                decorView.setBackground(new ColorDrawable());
            }
        }

    }

    /**
     * 获取回放界面的日历对象
     */
    @Override
    public Dialog getCalendarDialog(boolean existingOnly) {
        // The calendar is created only when existingOnly is false; otherwise this returns the
        // existing dialog, or null if none has been made.
        if (mCalendarDialogV2 == null && !existingOnly) {
            mCalendarDialogV2 = new X35CalendarDialog(this);
        }
        return mCalendarDialogV2;
    }

    @Override
    public void updateSoundStatus(boolean soundOn) {
        mSoundOn = soundOn;
    }


    @Override
    public boolean getSoundStatus() {
        return mSoundOn;
    }

    @Override
    public boolean isRecording() {
        return mCurrentDisplayFragment != null && mCurrentDisplayFragment.checkRecording();
    }

    /**
     * Fragments are looked up by their simple class name, which is the tag they are added with.
     */
    private X35DisplayFragment findFragmentByTag(Class<? extends X35DisplayFragment> fragmentClass) {
        return (X35DisplayFragment) getSupportFragmentManager().findFragmentByTag(fragmentClass.getSimpleName());
    }

    @Override
    public void updateDeviceItemAfterExit() {
        shouldUpdateDeviceItem = true;
    }

    private class SystemBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                // A screen-off event forces an exit: fragments cannot veto it and the activity
                // finishes without delay.
                case Intent.ACTION_SCREEN_OFF:
                    handleExit(false, true);
                    break;
            }
        }
    }

    /**
     * Endpoint tagged "float" that receives sticky cruise-status bundles; it returns nothing when
     * contacted.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(Bundle data) {
            return null;
        }
    };

    /**
     * Target tagged "Live" for the digital zoom guide message; unlike mFloatBridge, it is not
     * registered by this class.
     */
    private final ContactBridge.Bridge mLiveControlBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "Live";
        }

        @Override
        public Object onContactAvailable(Bundle data) {
            return null;
        }
    };

}
