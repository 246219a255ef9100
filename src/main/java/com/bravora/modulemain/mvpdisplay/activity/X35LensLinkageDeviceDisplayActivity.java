/*
 * Runs a device view screen with two linked video areas: a ball view drawn by a JAGLSurfaceView
 * and a gun view drawn by a GLTextureView. It swaps control fragments between live and playback,
 * each in a portrait and a landscape form. init binds views, then initData reads intent extras
 * into one shared Bundle that is handed to the presenter and to every fragment. initView then
 * either restores fragments or creates them and picks live or playback. onRenderInit takes the
 * render pipe and forwards its callbacks to every fragment in mFragments. Rotation reshapes the
 * layout: portrait stacks the two views, landscape makes one full screen and shrinks the other to
 * a corner window.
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
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.app.jagles.view.GLTextureView;
import com.app.jagles.view.ILoadingMask;
import com.app.jagles.view.JAGLSurfaceView;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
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
import com.bravora.commonutils.weight.SingleLineZoomTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.X35CalendarDialog;
import com.bravora.modulemain.helper.CLOrientationDetector;
import com.bravora.modulemain.helper.display.X35LensLinkageDisplayFunctionViewHelper;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogger;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulemain.mvpdisplay.contact.X35SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFloatFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35LendLinkageDeviceLiveControl4LandFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35LensLinkageDeviceEventControl4LandFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35LensLinkageDeviceEventControlFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35LensLinkageDeviceLiveControlFragment;
import com.bravora.modulemain.mvpdisplay.presenter.X35SurfaceConfigPresenter;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.widget.LensLinkageLoadingView;
import com.bravora.modulemain.widget.LensLinkageScreenshotNotifyView;
import com.bravora.modulemain.widget.OrderFrameLayout;
import com.bravora.modulemain.widget.TrigonView;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulemain.widget.X35LensLinkageView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 镜头联动设备播放界面
 */
public class X35LensLinkageDeviceDisplayActivity extends X35BaseDisplayActivity implements X35SurfaceConfigContact.IView {

    /**
     * Channel from the "channel" extra, default 0. When it is 0, the surface callback selects
     * channel 0 through the presenter and notifies the fragments; any other value is selected
     * directly on the render pipe.
     */
    private int mChannel;
    private String mUID;
    private int mFromType;

    /**
     * Becomes true only inside the render pipe's surface callback and is read back through
     * isSurfaceCreated().
     */
    private boolean mIsSurfaceCreated = false;

    /**
     * Set true by handle2Playback and false by handle2Live. It is saved as "IS_PLAYBACK" so a
     * recreated activity comes back in the same mode, and it picks the page name logged in
     * onResume and onPause.
     */
    private boolean mIsPlayback;
    /**
     * Set true by change2LangUI and false by change2PortUI, and saved as "IS_LANDUI". Several
     * title methods return early or hide their view while it is true.
     */
    private boolean mIsLandUI;
    /**
     * True only from an onCreate that has saved state until the end of the restore branch in
     * initView.
     */
    private boolean mRestore;
    /**
     * 是否在退出时更新外部页面用户感知的item
     */
    private volatile boolean shouldUpdateDeviceItem = false;
    /**
     * Set by change2Playback and cleared by change2Live. While it is set, showMobileDataTips(true)
     * records the request but leaves the banner hidden.
     */
    private boolean mForbidMobileDataTips;
    /**
     * Last value passed to showMobileDataTips; change2Live shows the banner again when this is
     * still true.
     */
    private boolean mShouldShowMobileDataTips;

    /**
     * Real display size stored as if the device were in portrait: width is the shorter side
     * whatever the orientation was at start.
     */
    private Size mScreenSize;
    /**
     * Arguments shared by the presenter and every fragment registered through addFragment. Keys
     * put later, such as "event_type" in change2Playback, go into this same bundle before the
     * event fragment is created.
     */
    private Bundle mBundle;
    /**
     * Newbie guide controller; non-null only while the night mode guide exists. It is cleared when
     * the guide is removed, on switching to landscape and in onDestroy.
     */
    private Controller mController;
    /**
     * Taken from the first onRenderInit call only; later calls are ignored. Many methods use it
     * without a null check, so they rely on rendering having started.
     */
    private RenderPipe mRenderPipe;
    private boolean mSoundOn;
    private DisplayLogCollector mLogger;
    /**
     * 16/9, about 1.778. The portrait display area height is screen width divided by this.
     */
    private final float mAspect = 16 * 1.0f / 9;
    /**
     * Height in pixels of each video area in portrait; 0 until initView computes it, and saved as
     * "DISPLAY_AREA_HEIGHT" so recreation can set padding before layout.
     */
    private int mDefaultDisplayAreaHeight = 0;
    private MultiItemWrapperWindow mChannelWindow;
    private MultiItemWrapperWindow mDisplayModeWindow;
    private X35BottomSheetDialog mCalendarDialogV2;

    private FloatWidgetContact.IView mFloatView;
    private CLOrientationDetector mOrientationListener;

    private final X35SurfaceConfigContact.Presenter mDisplayConfigPresenter = new X35SurfaceConfigPresenter();
    private TabLayout.Tab mCloudTab, mLocalTab;
    /**
     * Every control and float fragment registered through addFragment, with no duplicates. Render
     * callbacks, back, exit and leave checks walk it in insertion order.
     */
    private final List<X35DisplayFragment> mFragments = new ArrayList<>();
    /**
     * mLastDisplayFragment holds the fragment that was current before the latest mode switch;
     * isPlaybackCreated reads it.
     */
    private X35DisplayFragment mLastDisplayFragment, mCurrentDisplayFragment;
    private X35DisplayFragment mLiveControlFragment, mEventControlFragment, mFloatFragment;
    private X35DisplayFragment mEventControl4LandFragment, mLiveControl4LandFragment;
    /**
     * One helper shared by all fragments through addFragment; this activity updates the function
     * views with ids 39, 42 and 43 through it.
     */
    private final X35LensLinkageDisplayFunctionViewHelper mFunctionViewHelper = new X35LensLinkageDisplayFunctionViewHelper();
    /**
     * Latest display mode list passed to updateDisplayModeDialog; setDisplayMode looks up icon
     * resources in it.
     */
    private List<MultiItemData> mDisplayModes;
    private SystemBroadcastReceiver mSystemBroadcastReceiver;
    private AlertDialog mNotSupportDialog;
    /**
     * Countdown that closes the cloud promotion dialog. onFinish sets it back to null, and a
     * switch to landscape cancels it and calls onFinish directly so the dialog closes at once.
     */
    private CountDownTimer mCloudAdTimer;
    /**
     * Only increases, through setReConnectTimes; nothing in this activity resets it.
     */
    private int mReConnectTimes = 0;
    /**
     * @return 重新连接的尝试次数
     */
    public int getReConnectTimes() {return mReConnectTimes;}
    /**
     * 重新连接尝试次数累加
     */
    public void setReConnectTimes() {mReConnectTimes ++;}

    /**
     * Views below are bound by ButterKnife in init, so they are null before init runs.
     */
    @BindView(R.id.title_fl)FrameLayout mTitleFl;
    @BindView(R.id.title_content_ll)LinearLayout mTitleContentLl;
    @BindView(R.id.title_tv)TextView mTitleTv;
    @BindView(R.id.title_back_iv)ImageView mTitleBackIv;
    @BindView(R.id.title_playback)TabLayout mTitlePlayback;
    @BindView(R.id.title_flow_tv)TextView mTitleFlowTv;
    @BindView(R.id.title_playback_tab_fl)FrameLayout mTitlePlaybackTabFl;
    @BindView(R.id.title_playback_tab_divider)View mTitlePlaybackTabDivider;
    @BindView(R.id.title_settings_iv)ImageView mTitleSettingsIv;
    /**
     * setShouldChangeOrder(true) is used whenever the gun area is full screen in landscape and the
     * ball area is the small window; false otherwise.
     */
    @BindView(R.id.root_fl)OrderFrameLayout mRootFl;
    @BindView(R.id.play_live_control_fl)FrameLayout mPlayLiveControlFl;
    @BindView(R.id.play_event_control_fl)FrameLayout mPlayEventControlFl;
    @BindView(R.id.play_event_control_float_fl)FrameLayout mPlayEventControlFloatFl;
    @BindView(R.id.play_live_control_float_fl)FrameLayout mPlayLiveControlFloatFl;
    @BindView(R.id.play_control_fl)FrameLayout mPlayControlFl;
    @BindView(R.id.display_float_fl)FrameLayout mDisplayFloatFl;
    @BindView(R.id.display_area_fl)FrameLayout mDisplayAreaFl;
    @BindView(R.id.display_area_fl_gun)FrameLayout mDisplayAreaFlGun;
    @BindView(R.id.display_area_view_gun)GLTextureView mDisplayViewGun;
    @BindView(R.id.display_area_gl_view)JAGLSurfaceView mDisplayView;
    @BindView(R.id.mcv_ball)MaterialCardView mBallMcv;
    @BindView(R.id.mcv_gun)MaterialCardView mGunMcv;
    /**
     * Exposed only through getLinkageView, which returns null when the presenter reports no
     * linkage support.
     */
    @BindView(R.id.linkage_view)X35LensLinkageView mLinkageView;
    @BindView(R.id.display_area_linkage_view)FrameLayout mDisplayAreaLinkageView;
    @BindView(R.id.linkage_sensor_view)X35LensLinkageSensor mLinkageSensorView;
    @BindView(R.id.loading_clv_ball)LensLinkageLoadingView mLoadingClvBall;
    @BindView(R.id.loading_clv_gun)LensLinkageLoadingView mLoadingClvGun;
    @BindView(R.id.display_screenshot_snv)LensLinkageScreenshotNotifyView mDisplayScreenshotSnv;
    @BindView(R.id.display_screenshot_snv_land)LensLinkageScreenshotNotifyView mDisplayScreenshotSnvLand;
    @BindView(R.id.display_gun_play_error_view)View mDisplayGunPlayErrorView;
    @BindView(R.id.diver_view)View mDiverView;
    @BindView(R.id.ll_mobile_data_tips)LinearLayout mMobileDataTipsLl;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_lenslinkage_device_display_x35;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mDisplayConfigPresenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved flags are read before super.onCreate so they are already set when the base class's
        // onCreate runs.
        if (savedInstanceState != null) {
            mRestore = true;
            mIsPlayback = savedInstanceState.getBoolean("IS_PLAYBACK", false);
            mIsLandUI = savedInstanceState.getBoolean("IS_LANDUI", false);
            mDefaultDisplayAreaHeight = savedInstanceState.getInt("DISPLAY_AREA_HEIGHT", 0);
        }
        super.onCreate(savedInstanceState);
        // finish() does not stop the rest of this method; it only ends the activity once it
        // returns.
        if (DeviceListManager.getDefault() == null) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys must match the ones read back in onCreate.
        outState.putBoolean("IS_PLAYBACK", mIsPlayback);
        outState.putBoolean("IS_LANDUI", mIsLandUI);
        outState.putInt("DISPLAY_AREA_HEIGHT", mDefaultDisplayAreaHeight);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the page as shown here and as hidden in onPause, under the name for the current
        // mode.
        String page = mIsPlayback ? "PPlayback" : "PLive";
        GlobalPVStsLog.getInstance().save(page, true);
    }

    @Override
    protected void init() {
        // Views must be bound before initData and initView touch them. initData must run before
        // initView, which needs mScreenSize and mBundle.
        ButterKnife.bind(this);
        initData();
        initView();
        initStatusBar();
        ContactBridge.register(mFloatBridge);
    }

    @Override
    protected void onPause() {
        // Logs the split mode and, when a display mode above 0 is active, the install mode (0 for
        // wall mode, 1 otherwise) before the base onPause runs.
        if (mRenderPipe != null) {
            mLogger.spilt(mRenderPipe.getSplitMode());
            if (mRenderPipe.getDisplayMode() > 0) {
                mLogger.install(mRenderPipe.isWallMode() ? 0 : 1);
            }
        }
        super.onPause();
        String page = mIsPlayback ? "PPlayback" : "PLive";
        GlobalPVStsLog.getInstance().save(page, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes what init and initData set up: logs are uploaded, the orientation detector is
        // disabled, the render listener is detached, the screen-off receiver and float bridge are
        // unregistered, and the guide is removed.
        mLogger.upload();
        mOrientationListener.disable();
        if (mRenderPipe != null) {
            mRenderPipe.setOnRenderChangedListener(null);
        }
        if (mSystemBroadcastReceiver != null) {
            unregisterReceiver(mSystemBroadcastReceiver);
            mSystemBroadcastReceiver = null;
        }
        ContactBridge.unregister(mFloatBridge);
        if (mController != null) {
            mController.remove();
            mController = null;
        }
    }

    private void initData() {
        // Missing extras fall back to from 4 and channel 0. These three values are copied into
        // mBundle so every fragment gets them.
        mLogger = new DisplayLogger(this);
        mUID = getIntent().getStringExtra("uid_key");
        mFromType = getIntent().getIntExtra("from", 4);
        mChannel = getIntent().getIntExtra("channel", 0) ;

        mBundle = new Bundle();
        mBundle.putString("uid_key", mUID);
        mBundle.putInt("channel", mChannel);
        mBundle.putInt("from", mFromType);

        // -1 marks an absent timestamp, so the key is put only when the intent carries one.
        int timestamp = getIntent().getIntExtra("timestamp", -1);
        if (timestamp != -1) {
            mBundle.putInt("timestamp", timestamp);
        }
        boolean msgReply = getIntent().getBooleanExtra("msg_reply", false);
        if (msgReply) {
            mBundle.putBoolean("msg_reply", msgReply);
        }
        // A message_display_tag of 1 also forces msg_reply to true, even when the msg_reply extra
        // was false.
        int messageDisplayTag = getIntent().getIntExtra("message_display_tag", -1);
        if (1 == messageDisplayTag) {
            mBundle.putBoolean("msg_reply", true);
            mBundle.putInt("message_display_tag", messageDisplayTag);
        }
        // The presenter receives the bundle only after every key has been put.
        mDisplayConfigPresenter.setArguments(mBundle);

        // From types 21 and 7 mark the log as an alarm view; handleExit also treats these two
        // types specially, returning a result instead of routing to the main screen.
        if (mFromType == 21 || mFromType == 7) {
            mLogger.IsAlarm(true);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        // The 1080x1920 start value is overwritten on both branches below.
        mScreenSize = new Size(1080, 1920);
        // In landscape the metrics are swapped, so 2400x1080 landscape metrics are stored as width
        // 1080 and height 2400.
        if (isLandscapeDisplay()) {
            mScreenSize.setWidth(metrics.heightPixels);
            mScreenSize.setHeight(metrics.widthPixels);
        } else {
            mScreenSize.setWidth(metrics.widthPixels);
            mScreenSize.setHeight(metrics.heightPixels);
        }

        // Listens only for screen off, which forces an exit; unregistered in onDestroy.
        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter intent = new IntentFilter();
        intent.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mSystemBroadcastReceiver, intent);

        // Enabled here and disabled in onDestroy; requestOrientation forwards to it.
        mOrientationListener = new CLOrientationDetector(this);
        mOrientationListener.enable();
    }

    private void initView() {
        int directionFromLocale = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        // For right-to-left locales the back arrow is mirrored and the data tips banner uses its
        // mirrored background.
        if (directionFromLocale == View.LAYOUT_DIRECTION_RTL) {
            mTitleBackIv.setRotationY(180.0f);
            mMobileDataTipsLl.setBackgroundResource(R.drawable.main_item_x35_flow_rtl_shape_normal);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mTitleSettingsIv.setImageResource(R.mipmap.preview_icon_setup_black);
        // 设置loading状态
        mDisplayView.setILoadingMask(mLoadingClvBall);

        // The area height is screen width times 9/16, so a 1080 px wide screen gives 607 px (607.5
        // cut down).
        mDefaultDisplayAreaHeight = (int) (mScreenSize.getWidth() / mAspect);
        // On a fresh start the float fragment is created by getFloatFragment and added to
        // display_float_fl. After recreation the fragment manager already holds it, so it is only
        // re-registered and its view interface captured.
        mFloatFragment = findFragmentByTag(X35DisplayFloatFragment.class);
        if (mFloatFragment == null) {
            ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(),
                getFloatFragment(), R.id.display_float_fl);
        } else {
            mFloatView = (FloatWidgetContact.IView) mFloatFragment;
            addFragment(mFloatFragment);
        }
        // Each of the four control fragments the fragment manager brought back is kept only if it
        // matches the saved mode and orientation; the rest are removed. For example, saved
        // playback in portrait keeps only the portrait event fragment.
        if (mRestore) {
            X35DisplayFragment temp = findFragmentByTag(X35LensLinkageDeviceLiveControlFragment.class);
            if (temp != null) {
                if (!mIsPlayback && !mIsLandUI) {
                    addFragment(temp);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), temp);
                }
            }
            temp = findFragmentByTag(X35LendLinkageDeviceLiveControl4LandFragment.class);
            if (temp != null) {
                if (!mIsPlayback && mIsLandUI) {
                    addFragment(temp);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), temp);
                }
            }
            temp = findFragmentByTag(X35LensLinkageDeviceEventControlFragment.class);
            if (temp != null) {
                if (mIsPlayback && !mIsLandUI) {
                    addFragment(temp);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), temp);
                }
            }
            temp = findFragmentByTag(X35LensLinkageDeviceEventControl4LandFragment.class);
            if (temp != null) {
                if (mIsPlayback && mIsLandUI) {
                    addFragment(temp);
                } else {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), temp);
                }
            }
            // The mode switch runs before change2LangUI because that method reads
            // mCurrentDisplayFragment, which only the mode switch sets.
            if (mIsPlayback) {
                change2Playback(0);
            } else {
                change2Live();
            }
            if (mIsLandUI) {
                change2LangUI();
            }
            // Restored padding adds the standard title bar height on top of two area heights, e.g.
            // 2 * 607 plus the bar.
            if (0 != mDefaultDisplayAreaHeight) {
                mPlayControlFl.setPadding(0, 2 * mDefaultDisplayAreaHeight + getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height), 0, 0);
            }
            mRestore = false;
        }else {
            // Fresh start: from types 4 and 11 open live, every other type opens playback with no
            // event type.
            if (mFromType == 4 || mFromType == 11) {
                change2Live();
            }else {
                change2Playback(0);
            }
        }

    }

    //显示黑夜模式引导
    private void showNightModeNewGuide() {
        // The guide is built only when the preference says it should show. It is built even in
        // landscape, but shown only in portrait.
        SettingSharePreferencesManager preferencesManager = new SettingSharePreferencesManager(X35LensLinkageDeviceDisplayActivity.this, "setting");
        if (preferencesManager.shouldShowNightModeGuide()) {
            mController = NewbieGuide.with(this)
                .addGuidePage(
                    GuidePage.newInstance().setLayoutRes(R.layout.dialog_x35_preview_night_mode_tips)
                        .setEverywhereCancelable(false)
                        .addHighLight(mTitleSettingsIv, HighLight.Shape.CIRCLE, 0, 20, null)
                        .setOnLayoutInflatedListener((v, controller) -> {
                            LinearLayout dialogLayout = v.findViewById(R.id.dialog_ll);
                            TextView cancelBtn = v.findViewById(R.id.dialog_cancel_btn);
                            TextView confirmBtn = v.findViewById(R.id.dialog_confirm_btn);
                            TextView contentTv = v.findViewById(R.id.content_tv);
                            TextView content2Tv = v.findViewById(R.id.content2_tv);
                            TrigonView trigon = v.findViewById(R.id.trigon_view);

                            // The dialog takes 80% of the portrait screen width, e.g. 864 px on a
                            // 1080 px screen.
                            dialogLayout.getLayoutParams().width = (int) (mScreenSize.getWidth() * 0.8f);

                            cancelBtn.setText(SrcStringManager.SRC_devicelist_to_set);
                            confirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
                            content2Tv.setText(SrcStringManager.SRC_devicesetting_Settings_Picture_Night);

                            // The message reads: old label, the lamp control name in double
                            // quotes, then the "has been moved" text.
                            String lightControlTv = getString(SrcStringManager.SRC_play_lamp_control);

                            //提示旧版灯光控制功能已移动，并高亮功能名称
                            String text = String.format("%1$s \"%2$s\" %3$s", getString(SrcStringManager.SRC_devicesetting_The_old),
                                lightControlTv, getString(SrcStringManager.SRC_devicesetting_function_has_been_moved));
                            SpannableString spannableString = new SpannableString(text);
                            // start is one before the name so the opening quote is coloured, and
                            // end adds 2 to cover the closing quote. For text A "Lamp" B the name
                            // starts at 3, so start is 2 and end is 2 + 4 + 2 = 8, colouring
                            // indices 2 to 7, quotes included. The range is applied only when it
                            // lies strictly inside the text.
                            if (text.contains(lightControlTv)) {
                                int start = text.indexOf(lightControlTv) - 1;
                                int end = start + lightControlTv.length() + 2;
                                if (start > 0 && end < text.length()) {
                                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                                        .src_c1)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }

                            contentTv.append(spannableString);

                            // Cancel opens the frame setting page and removes the guide. Confirm
                            // removes the guide and sends the digital_zoom_guild flag over the
                            // live bridge.
                            cancelBtn.setOnClickListener(view -> {
                                mDisplayConfigPresenter.configFrameSettingPath();
                                if (mController != null) {
                                    mController.remove();
                                    mController = null;
                                }
                            });
                            confirmBtn.setOnClickListener(view -> {
                                if (mController != null) {
                                    mController.remove();
                                    mController = null;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("digital_zoom_guild", true);
                                ContactBridge.send(mLiveControlBridge, bundle);
                            });

                            // Posted so the dialog has been laid out and getTop is valid. The
                            // triangle points from 20 dp below the settings icon's centre down to
                            // the dialog top, which it spans from 10% to 90% of screen width, e.g.
                            // 108 to 972 px on a 1080 px screen.
                            dialogLayout.post(() -> {
                                int space = (int) DisplayUtil.dip2px(this, 20);
                                int triAnchorX = mTitleSettingsIv.getLeft() + mTitleSettingsIv.getWidth() / 2;
                                int triAnchorY = mTitleSettingsIv.getTop() + mTitleSettingsIv.getHeight() + space;
                                int triStartX = mScreenSize.getWidth() / 10;
                                int triEndX = mScreenSize.getWidth() - mScreenSize.getWidth() / 10;
                                trigon.setFirstPoint(triAnchorX, triAnchorY);
                                trigon.setSecondPoint(triStartX, dialogLayout.getTop() + space);
                                trigon.setThirdPoint(triEndX, dialogLayout.getTop() + space);
                                trigon.setVisibility(View.VISIBLE);
                            });
                        })
                )
                .alwaysShow(true)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    // If the guide appears while in landscape, it is removed at once and true is
                    // written to the night mode guide preference.
                    @Override
                    public void onShowed(Controller controller) {
                        //新手引导显示时，如果处于横屏，移除引导并更新新手引导显示状态
                        if (mIsLandUI && controller != null) {
                            controller.remove();
                            if (preferencesManager != null) {
                                preferencesManager.setShowNightModeGuide(true);
                            }
                        }
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        if (preferencesManager != null) {
                            preferencesManager.setShowNightModeGuide(false);
                        }
                        mController = null;
                    }
                })
                .setLabel("NIGHT_MODE_NEW_GUIDE")
                .build();
            // In landscape the guide is only built, not shown.
            if (!mIsLandUI) {
                mController.show();
            }
        }
    }

    private void initStatusBar() {
        // Gives a white status bar with dark icons over a root that fits system windows. It is run
        // again when portrait system UI visibility changes and when the device stays in portrait
        // across a configuration change.
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarCompatUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarDarkTheme(this, true);
    }

    /**
     * Each get*Fragment method creates its fragment at most once and registers it; the caller adds
     * it to a container. The two event fragments also become tab listeners of the playback
     * TabLayout.
     */
    private Fragment getFloatFragment() {
        if (mFloatFragment == null) {
            mFloatFragment = new X35DisplayFloatFragment();
            mFloatView = (FloatWidgetContact.IView) mFloatFragment;
            addFragment(mFloatFragment);
        }
        return mFloatFragment;
    }

    private Fragment getLiveFragment() {
        if (mLiveControlFragment == null) {
            mLiveControlFragment = new X35LensLinkageDeviceLiveControlFragment();
            addFragment(mLiveControlFragment);
        }
        return mLiveControlFragment;
    }

    private Fragment getEventFragment() {
        if (mEventControlFragment == null) {
            mEventControlFragment = new X35LensLinkageDeviceEventControlFragment();
            addFragment(mEventControlFragment);
            mTitlePlayback.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) mEventControlFragment);
        }
        return mEventControlFragment;
    }

    private Fragment getLiveFragment4Land() {
        if (mLiveControl4LandFragment == null) {
            mLiveControl4LandFragment = new X35LendLinkageDeviceLiveControl4LandFragment();
            addFragment(mLiveControl4LandFragment);
        }
        return mLiveControl4LandFragment;
    }

    private Fragment getEventFragment4Land() {
        if (mEventControl4LandFragment == null) {
            mEventControl4LandFragment = new X35LensLinkageDeviceEventControl4LandFragment();
            addFragment(mEventControl4LandFragment);
            mTitlePlayback.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) mEventControl4LandFragment);
        }
        return mEventControl4LandFragment;
    }

    private void addFragment(X35DisplayFragment fragment) {
        // Duplicates are skipped in the list, but arguments, helper and display view are set again
        // on every call.
        if (!mFragments.contains(fragment)) {
            mFragments.add(fragment);
        }
        fragment.setArguments(mBundle);
        fragment.setViewHelper(mFunctionViewHelper);
        fragment.setIDisplayView(this);
    }

    @Override
    public boolean isTalkCalling() {
        // These queries delegate to the current control fragment and return false when there is
        // none.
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
        // True only in live mode while no one-key call is active.
        return !mIsPlayback && !isOneKeyCalling();
    }

    @Override
    public boolean isRecording() {
        return mCurrentDisplayFragment != null && mCurrentDisplayFragment.checkRecording();
    }

    @Override
    public final void onBackPressed() {
        // System back and the title back button share handleExit; only the title button counts as
        // a user action, and neither forces the exit.
        handleExit(false, false);
    }

    @OnClick(R.id.title_back_iv)
    public final void onBackClicked(View v) {
        handleExit(true, false);
    }

    /**
     * mIsGoingFinish is set once an exit is under way. mCaptureResult is set by
     * showThumbCaptureResult and sent back to the main screen as part of the result extra.
     */
    private boolean mIsGoingFinish = false;
    private volatile boolean mCaptureResult = false;
    private void handleExit(boolean byUser, final boolean force) {
        // Unless forced, each fragment's back(byUser) must return true; the first false cancels
        // the exit and fragments after it are not asked.
        if (!force) {
            for (X35DisplayFragment fragment : mFragments) {
                if (!fragment.back(byUser)) {
                    return;
                }
            }
        }
        mIsGoingFinish = true;
        // Every fragment gets exit(force) before the activity leaves.
        for (X35DisplayFragment fragment : mFragments) {
            fragment.exit(force);
        }

        final boolean returnPrePage = getIntent().getBooleanExtra("return_pre_page", false);

        // A forced exit finishes at once and sets RESULT_OK only for return_pre_page with from
        // type 11. Otherwise a delay of 300 ms is used when a display mode is active and 200 ms
        // when it is 0. After it, from types 21 and 7, or return_pre_page with type 11, finish
        // with RESULT_OK. Every other case routes to the main screen with CLEAR_TOP, from 10 and a
        // result flag that is true after a thumbnail capture or a device item update.
        if (force) {
            if (returnPrePage && mFromType == 11) {
                setResult(RESULT_OK);
            }
            finish();
        } else {
            long delay = mRenderPipe.getDisplayMode() != 0 ? 300 : 200;
            mDisplayView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mFromType == 21
                        || mFromType == 7
                        || (returnPrePage && mFromType == 11)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                            .with("from", 10)
                            .with("result", mCaptureResult || shouldUpdateDeviceItem)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(X35LensLinkageDeviceDisplayActivity.this);
                    }
                }
            }, delay);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 101 with a non-negative first result (granted is 0, denied is -1)
        // initialises FileUtil.
        if (grantResults != null && grantResults.length > 0) {
            if (requestCode == 101 && grantResults[0] >= 0) {
                FileUtil.initialize(this);
            }
        }
    }

    @Override
    public void requestOrientation(int orientation) {
        mOrientationListener.requestOrientation(orientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The orientation is read before super.onConfigurationChanged runs.
        int originOrientation = getResources().getConfiguration().orientation;
        super.onConfigurationChanged(newConfig);
        // The calendar and display mode popups are dismissed on every configuration change.
        if (mCalendarDialogV2 != null && mCalendarDialogV2.isShowing()) {
            mCalendarDialogV2.dismiss();
        }
        if (mDisplayModeWindow != null && mDisplayModeWindow.isShowing()) {
            mDisplayModeWindow.dismiss();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            change2PortUI();
            // onFrameSizeChange holds its aspect update while the display is rotated, and it is
            // posted here once the screen is back in portrait.
            if (mFrameSizeChangeRunnable != null) {
                mDisplayView.post(mFrameSizeChangeRunnable);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            change2LangUI();
            // Cancelling the timer alone would leave the dialog open, so onFinish is called to
            // dismiss it.
            if (mCloudAdTimer != null) {
                mCloudAdTimer.cancel();
                mCloudAdTimer.onFinish();
            }
        }

        // The status bar is set up again only when the orientation was portrait before and after
        // the change.
        if (originOrientation == Configuration.ORIENTATION_PORTRAIT && originOrientation == newConfig.orientation) {
            initStatusBar();
        }
        // The chat float window is told about the rotation after the layout has switched.
        ChatFloatWindowManager.getInstance().screenRotation();
    }

    protected void change2PortUI() {
        mIsLandUI = false;
        // Undoes the landscape window setup: fullscreen and no-limits flags are cleared and the
        // insets listener is removed.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        final View view = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOnApplyWindowInsetsListener(null);
        }
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        // Each system UI visibility change forces the bars visible again and restores the status
        // bar and title.
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                initStatusBar();
                mTitleFl.setVisibility(View.VISIBLE);
            }
        });
        // The ball area sits at the top below the title, with its height falling back to a
        // dimension while the default height is 0. The float layer shares its params. The gun
        // area's params are changed in place to sit 2 dp below the ball area and are applied to
        // the linkage overlay. With title bar t and height 607, the gun top is t + 607 + 2 dp.
        mRootFl.setShouldChangeOrder(false);

        int statusBarHeight = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height_x35);
        FrameLayout.LayoutParams surfaceLp = (FrameLayout.LayoutParams) mDisplayAreaFl.getLayoutParams();
        surfaceLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        surfaceLp.height = (0 == mDefaultDisplayAreaHeight ? getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height) : mDefaultDisplayAreaHeight);
        surfaceLp.topMargin = statusBarHeight;
        surfaceLp.rightMargin = 0;
        surfaceLp.gravity = Gravity.CENTER_HORIZONTAL;
        mDisplayAreaFl.setLayoutParams(surfaceLp);
        mDisplayFloatFl.setLayoutParams(surfaceLp);

        FrameLayout.LayoutParams instLp = (FrameLayout.LayoutParams) mDisplayAreaFlGun.getLayoutParams();
        instLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        instLp.height = mDefaultDisplayAreaHeight;
        instLp.gravity = Gravity.NO_GRAVITY;
        instLp.topMargin = statusBarHeight + mDefaultDisplayAreaHeight + (int) DisplayUtil.dip2px(this, 2);
        instLp.rightMargin = 0;
        mDisplayAreaLinkageView.setLayoutParams(instLp);


        mDisplayScreenshotSnv.setVisibility(View.GONE);
        mDisplayScreenshotSnvLand.setVisibility(View.GONE);
        mTitleFl.setVisibility(View.VISIBLE);
        mDiverView.setVisibility(View.VISIBLE);
        // The linkage view returns only in live mode when the helper's set flag is enabled.
        if (!mIsPlayback && mFunctionViewHelper.isSetEnable()) {
            if (getLinkageView() != null) {
                getLinkageView().setVisibility(View.VISIBLE);
            }
        }

        // Neither card has a border in portrait.
        showBorder(false, mGunMcv);
        showBorder(false, mBallMcv);

        // 横屏切换竖屏，底部tab切换回原状态
        if (mCurrentDisplayFragment.isPlayback()) {
            change2Playback(0);
        } else {
            change2Live();
        }
    }

    protected void change2LangUI() {
        mIsLandUI = true;

        // Lets the video use the whole screen, including the area the system bars would take.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        final View view = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Insets are cleared so the video can draw under the system bars.
            view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    int t = insets.getSystemWindowInsetTop();
                    int b = insets.getSystemWindowInsetBottom();
                    int l = insets.getSystemWindowInsetLeft();
                    int r = insets.getSystemWindowInsetRight();
                    // From Android Q all system window insets are zeroed. Older versions zero only
                    // the top, so insets t=80, l=0, r=120, b=0 become 0, 0, 120, 0 (left, top,
                    // right, bottom).
                    if (t > 0 || l > 0 || r > 0 || b > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            insets = new WindowInsets.Builder(insets).setSystemWindowInsets(Insets.of(0, 0, 0, 0)).build();
                        } else {
                            insets = insets.replaceSystemWindowInsets(l, 0, r, b);
                        }
                    }
                    return insets;
                }
            });
        }

        // Navigation is hidden at first; every visibility change re-applies the immersive flags so
        // the bars hide again.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        });
        // The gun area becomes full screen and the ball area becomes the bordered corner window.
        mRootFl.setShouldChangeOrder(true);
        showBorder(true, mBallMcv);
        changeViewLayoutParams(mDisplayAreaFlGun, mDisplayAreaFl);

        mTitleFl.setVisibility(View.GONE);
        mDisplayScreenshotSnv.setVisibility(View.GONE);
        mDisplayScreenshotSnvLand.setVisibility(View.GONE);
        mDiverView.setVisibility(View.GONE);

        // The not-support dialog and the channel window are closed because they belong to the
        // portrait layout.
        if (mNotSupportDialog != null && mNotSupportDialog.isShowing()) {
            mNotSupportDialog.dismiss();
        }

        if (mChannelWindow != null && mChannelWindow.isShowing()) {
            mChannelWindow.dismiss();
        }

        // 竖屏切横屏，底部tab切换
        if (mCurrentDisplayFragment.isPlayback()) {
            change2LandPlayback();
        } else {
            change2LandLive();
        }

        // The guide is portrait only, so it is removed here.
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
    public GLTextureView getGLTextureView() {
        return mDisplayViewGun;
    }

    @Override
    public X35LensLinkageView getLinkageView() {
        // Callers must handle null, which means the presenter reports no linkage support.
        return mDisplayConfigPresenter.supportLinkage() ? mLinkageView : null;
    }

    @Override
    public X35LensLinkageSensor getLinkageSensor() {
        return mLinkageSensorView;
    }

    @Override
    public void showOrHideGunPlayErrorView(boolean show) {
        mDisplayGunPlayErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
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

    /**
     * Play button and record status calls go to the float fragment's view interface, captured when
     * the float fragment was registered.
     */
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
        return mFloatView != null && mFloatView.isPlayButtonShowing();
    }

    @Override
    public void showTitle(String title) {
        // The title bar is hidden in landscape, so the text is not updated there.
        if (mIsLandUI) {
            return;
        }
        mTitleTv.setText(title);
    }

    @Override
    public void showStreamSpeed(String speed) {
        // The speed string gets a KB/s suffix, e.g. "120" shows as "120KB/s".
        mTitleFlowTv.setText(speed + "KB/s");
    }

    @Override
    public void shouldShowStreamSpeed(boolean show) {
        // In landscape the speed is always hidden, whatever show says.
        if (mIsLandUI) {
            mTitleFlowTv.setVisibility(View.GONE);
            return;
        }
        mTitleFlowTv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSettingEntry(boolean show) {
        // In landscape the settings entry is always hidden.
        if (mIsLandUI) {
            mTitleSettingsIv.setVisibility(View.GONE);
            return;
        }
        mTitleSettingsIv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.title_settings_iv)
    void onSettingClicked(View v) {
        // Every fragment's leave() must agree; the first refusal cancels opening the settings.
        for(X35DisplayFragment fragment : mFragments){
            if(!fragment.leave()){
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
        // Read from the current configuration each time, not cached.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public Size getScreenSize() {
        return mScreenSize;
    }

    /**
     * Aspect update waiting to run after a frame size change; null when none is pending.
     */
    private Runnable mFrameSizeChangeRunnable;
    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        // Only the first render pipe is taken. Surface callback, render listener and loading mask
        // are wired before configBeforeSurfaceCreate runs last.
        if (mRenderPipe == null) {
            mRenderPipe = renderPipe;
            mRenderPipe.setSurfaceCallback((width, height) -> {
                // Once the surface exists, the orientation lock is released to UNSPECIFIED, the
                // flag is set and the presenter configures the pipe.
                mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                mIsSurfaceCreated = true;
                mDisplayConfigPresenter.configAfterSurfaceCreate(mRenderPipe, 2);

                if (mChannel == 0) {
                    mDisplayConfigPresenter.selectChannel(0);
                    // 通知各页面当前选中的画面
                    for(X35DisplayFragment fragment : mFragments){
                        fragment.onSelectScreenChanged(false, -1, 0);
                    }
                } else {
                    mRenderPipe.selectScreen(mChannel);
                }
            });
            mRenderPipe.setOnRenderChangedListener(new OnRenderChangedListener() {
                @Override
                public void onSingleClicked(int status, int screenIndex, int totalCount, int showScreenIndex) {
                    // In landscape a tap on the ball view first makes it the full screen view,
                    // then the tap goes to every fragment.
                    onDisplayAreaBallClicked();
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onSingleClicked(status, screenIndex, totalCount, showScreenIndex);
                    }
                }

                @Override
                public void onDoubleClicked(int status, int screenIndex, int totalCount, int showScreenIndex) {
                    // A double click with a total count of 0 hides the ball loading view.
                    if (totalCount == 0) {
                        if (mLoadingClvBall.getVisibility() == View.VISIBLE) {
                            mLoadingClvBall.setVisibility(View.GONE);
                        }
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
                    // Display modes 0 and 2 clear the border and 1 draws a white one.
                    if (displayMode == 2 || displayMode == 0) {
                        mRenderPipe.setBorderColor(0, 0);
                    } else if (displayMode == 1) {
                        mRenderPipe.setBorderColor(Color.WHITE, 0);
                    }
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onScreenVisibilityChanged(displayMode, dockOffset, screenIndexArray, task);
                    }
                }

                @Override
                public void onSelectScreenChanged(boolean multiMode, int channel, int screenIndex) {
                    // The presenter's channel is updated before fragments hear about the change.
                    // If cruise is on for the new screen and function view 39 exists, a sticky
                    // cruise_status true is sent to the float bridge.
                    mDisplayConfigPresenter.selectChannel(screenIndex);
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onSelectScreenChanged(multiMode, channel, screenIndex);
                    }
                    //如果手动切换窗口后开启了全景巡航，手动刷新全景巡航状态
                    if (mDisplayConfigPresenter.shouldUpdatePanoramaCruise() && mFunctionViewHelper != null && mRenderPipe != null && mFunctionViewHelper.getFunctionView(39) != null && mRenderPipe.cruiseEnable()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("cruise_status", true);
                        ContactBridge.sendByStick(mFloatBridge,bundle);
                    }
                }


                @Override
                public int getScene4PanoramaDoubleTap() {
                    return mDisplayConfigPresenter.getParam4PanoramaDoubleTap();
                }

                @Override
                public void onCruiseStop() {
                    // Shows a toast and sends a sticky cruise_status false to the float bridge.
                    showToast(SrcStringManager.SRC_preview_does_not_support_cruise);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("cruise_status", false);
                    ContactBridge.sendByStick(mFloatBridge, bundle);
                }

                @Override
                public void onFrameSizeChange(int index) {
                    // A 1920x1080 frame gives aspect 1920 / 1080, about 1.778. Any earlier pending
                    // runnable is removed so only the latest size applies. It is posted only at
                    // rotation 0 or 180; otherwise it waits for onConfigurationChanged to post it
                    // back in portrait.
                    Size size = mRenderPipe.getFrameSize(index);
                    if (size == null) {
                        return;
                    }
                    if (mFrameSizeChangeRunnable != null) {
                        mDisplayView.removeCallbacks(mFrameSizeChangeRunnable);
                    }
                    mFrameSizeChangeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mFrameSizeChangeRunnable = null;
                            mDisplayConfigPresenter.updateDisplayAspect(index, size.getWidth() * 1f / size.getHeight());
                        }
                    };
                    Display display = getWindowManager().getDefaultDisplay();
                    int rotation = display.getRotation();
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

            // Replaces the mask set in initView, so loading shows and hides on both the ball and
            // gun loading views. isLoadingShow always reports false, and page and split changes
            // are ignored.
            mDisplayView.setILoadingMask(new ILoadingMask() {
                @Override
                public void showLoading(int index) {
                    mLoadingClvBall.showLoading(index);
                    mLoadingClvGun.showLoading(index);
                }

                @Override
                public void hideLoading(int index) {
                    mLoadingClvBall.hideLoading(index);
                    mLoadingClvGun.hideLoading(index);
                }

                @Override
                public boolean isLoadingShow(int index) {
                    return false;
                }

                @Override
                public void setPage(int page) {

                }

                @Override
                public void setSplit(int split) {

                }
            });

            mDisplayConfigPresenter.configBeforeSurfaceCreate();
        }
    }

    @Override
    public void onGLRenderHelperInit(GLRenderHelper glRenderHelper) {

    }

    @Override
    public void setDisplayAspect(float aspect) {
        // The view is laid out again when setViewAspect returns true or the default height is
        // still 0.
        if (mDisplayView.setViewAspect(aspect) || 0 == mDefaultDisplayAreaHeight) {
            mDisplayView.requestLayout();
            updateDisplayRelativeLayout();
        }
    }

    @Override
    public final void showAspectDialog() {}

    @Override
    public void updateAspectDialog(Map<String, Integer> aspects, int defaultSelectPosition) {}

    @Override
    public void setDisplaySplitMode(int mode) {
        mRenderPipe.setSplit(mode);
    }

    @Override
    public void setDisplayMode(int mode) {
        // The pipe and presenter get the mode first. For modes above 0, options are refreshed for
        // the current wall mode and function views 42 and 43 take the icons of the first matching
        // entry in mDisplayModes, which must already be set.
        mRenderPipe.setDisplayMode(mode);
        mDisplayConfigPresenter.configDisplayMode(mode);
        if (mode > 0) {
            mDisplayConfigPresenter.configDisplayOption(mRenderPipe.isWallMode());

            for (MultiItemData data : mDisplayModes) {
                if (data.getValue() == mode) {
                    mFunctionViewHelper.setImageResId(42, false, data.getDisplayImgResId());
                    mFunctionViewHelper.setImageResId(43, false, data.getDisplayLandImgResId());
                    break;
                }
            }
        }
    }

    @Override
    public void setInstallMode(int installMode, boolean resetDisplayMode) {
        // Install mode 1 is wall mode. When resetDisplayMode is set, wall mode defaults to display
        // mode 3 and any other mode defaults to display mode 1.
        mRenderPipe.setWallMode(installMode == 1);

        if (resetDisplayMode) {
            if (installMode == 1) {
                setDisplayMode(3);
            } else {
                setDisplayMode(1);
            }
        }

        // Function view 39 shows as pressed only in wall mode.
        mFunctionViewHelper.setPressStatus(39, installMode == 1, false);
        mDisplayConfigPresenter.configInstallMode(installMode);
    }

    @Override
    public void showThumbCaptureResult() {
        // Only sets the flag that handleExit passes as the result to the main screen.
        mCaptureResult = true;
    }

    @Override
    public void showCaptureResult(boolean result, String capturePath, boolean shouldShowToast) {
        // Wrapped in runOnUiThread so callers on any thread can report a result. Only a successful
        // capture shows the notify view, choosing the one that matches the current orientation.
        runOnUiThread(() -> {
            if (shouldShowToast) {
                showToast(result ? SrcStringManager.SRC_play_screenshot_success : SrcStringManager.SRC_play_screenshot_fail);
            }
            if (result) {
                if (mIsLandUI) {
                    mDisplayScreenshotSnvLand.setPath(capturePath);
                    mDisplayScreenshotSnvLand.setVisibility(View.VISIBLE);
                } else {
                    mDisplayScreenshotSnv.setPath(capturePath);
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
        // Playback blocks the data tips banner and hides the linkage view and sensor. Its padding
        // is two area heights with no title bar offset, e.g. 1214 px for a 607 px area.
        mForbidMobileDataTips = true;
        if (getLinkageView() != null) {
            getLinkageView().setVisibility(View.GONE);
        }
        mLinkageSensorView.setVisibility(View.GONE);

        mPlayControlFl.setPadding(0, 2 * mDefaultDisplayAreaHeight, 0, 0);
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean notSame = handle2Playback(false);

        // The event fragment is looked up by tag first, so a restored instance is reused instead
        // of added twice. A non-zero eventType is passed on only when the fragment is newly
        // created.
        if (mEventControlFragment == null) {
            mEventControlFragment = findFragmentByTag(X35LensLinkageDeviceEventControlFragment.class);
            if (mEventControlFragment == null) {
                if (0 != eventType) {
                    mBundle.putInt("event_type", eventType);
                }
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(),
                        getEventFragment(), R.id.play_event_control_fl);
            } else {
                mTitlePlayback.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) mEventControlFragment);
                addFragment(mEventControlFragment);
            }
        } else if (mEventControlFragment.isAdded()) {
            // Coming from live, if the preview config forces local playback and both tabs exist,
            // the local tab is selected before the fragment is enabled.
            if (notSame) {
                if (JAODMManager.mJAODMManager.getJaPreviewPlayback().isForcePlayLocal() && mTitlePlayback.getTabCount() > 1) {
                    if (mLocalTab != null) {
                        mTitlePlayback.selectTab(mLocalTab);
                    }
                }
            }
            mEventControlFragment.setEnabled(true, notSame);
        }

        mCurrentDisplayFragment = mEventControlFragment;
        // Also clears the pending banner request, so a later return to live shows the banner only
        // if it is asked for again.
        showMobileDataTips(false);
    }

    @Override
    public void change2LandPlayback() {
        // Same switch as change2Playback but into the landscape event fragment inside
        // play_event_control_float_fl, with no padding or banner changes.
        if (getLinkageView() != null) {
            getLinkageView().setVisibility(View.GONE);
        }
        mLinkageSensorView.setVisibility(View.GONE);

        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean notSame = handle2Playback(true);

        if (mEventControl4LandFragment == null) {
            mEventControl4LandFragment = findFragmentByTag(X35LensLinkageDeviceEventControl4LandFragment.class);
            if (mEventControl4LandFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(),
                        getEventFragment4Land(), R.id.play_event_control_float_fl);
            } else {
                mTitlePlayback.addOnTabSelectedListener((TabLayout.OnTabSelectedListener) mEventControl4LandFragment);
                addFragment(mEventControl4LandFragment);
            }
        } else if (mEventControl4LandFragment.isAdded()) {
            if (notSame) {
                if (JAODMManager.mJAODMManager.getJaPreviewPlayback().isForcePlayLocal() && mTitlePlayback.getTabCount() > 1) {
                    if (mLocalTab != null) {
                        mTitlePlayback.selectTab(mLocalTab);
                    }
                }
            }
            mEventControl4LandFragment.setEnabled(true, notSame);
        }

        mCurrentDisplayFragment = mEventControl4LandFragment;
    }

    public boolean handle2Playback(boolean isLand) {
        mIsPlayback = true;
        // notSame is true when there is no current fragment or the current one is a live fragment.
        boolean notSame = mCurrentDisplayFragment != null ? !mCurrentDisplayFragment.isPlayback() : true;

        mTitleContentLl.setVisibility(View.GONE);
        mTitlePlaybackTabFl.setVisibility(View.VISIBLE);

        mPlayEventControlFl.setVisibility(isLand ? View.GONE : View.VISIBLE);
        mPlayEventControlFloatFl.setVisibility(isLand ? View.VISIBLE : View.GONE);
        // On a mode change, the live fragment for the target orientation is disabled. Otherwise
        // the event fragment for the other orientation is disabled, e.g. portrait to landscape
        // playback disables the portrait event fragment.
        X35DisplayFragment next = notSame ? (isLand ? mLiveControl4LandFragment : mLiveControlFragment) : (isLand ? mEventControlFragment : mEventControl4LandFragment);
        if (notSame) {
            if (isLand) {
                mPlayLiveControlFloatFl.setVisibility(View.GONE);
            } else {
                mPlayLiveControlFl.setVisibility(View.GONE);
            }
        }
        if (next != null) {
            next.setEnabled(false, notSame);
        }

        return notSame;
    }

    @Override
    public void change2Live() {
        // Live allows the banner again and shows it if a request was held back while in playback.
        mForbidMobileDataTips = false;
        if (mShouldShowMobileDataTips) {
            showMobileDataTips(true);
        }
        int statusBarHeight = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height_x35);
        // Live padding adds the title bar height, e.g. 1214 px plus the bar for a 607 px area.
        mPlayControlFl.setPadding(0, 2 * mDefaultDisplayAreaHeight + statusBarHeight, 0, 0);
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean notSame = handle2Live(false);

        if (mLiveControlFragment == null) {
            mLiveControlFragment = findFragmentByTag(X35LensLinkageDeviceLiveControlFragment.class);
            if (mLiveControlFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(),
                        getLiveFragment(), R.id.play_live_control_fl);
            } else {
                addFragment(mLiveControlFragment);
            }
        } else if (mLiveControlFragment.isAdded()) {
            mLiveControlFragment.setEnabled(true, notSame);
        }
        mCurrentDisplayFragment = mLiveControlFragment;

        // The night mode guide is offered each time live mode is entered while the presenter asks
        // for it.
        if (mDisplayConfigPresenter.shouldRemindLightNewly()) {
            showNightModeNewGuide();
        }
    }

    @Override
    public void change2LandLive() {
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean notSame = handle2Live(true);

        // setTotalOperation is called only when the landscape live fragment is first created or
        // restored; an existing one is just enabled.
        if (mLiveControl4LandFragment == null) {
            mLiveControl4LandFragment = findFragmentByTag(X35LendLinkageDeviceLiveControl4LandFragment.class);
            if (mLiveControl4LandFragment == null) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(),
                        getLiveFragment4Land(), R.id.play_live_control_float_fl);
            } else {
                addFragment(mLiveControl4LandFragment);
            }
            ((X35LendLinkageDeviceLiveControl4LandFragment) mLiveControl4LandFragment).setTotalOperation(notSame);
        } else if (mLiveControl4LandFragment.isAdded()) {
            mLiveControl4LandFragment.setEnabled(true, notSame);
        }

        mCurrentDisplayFragment = mLiveControl4LandFragment;
    }

    public boolean handle2Live(boolean isLand) {
        mIsPlayback = false;
        // notSame is true when there is no current fragment or the current one is a playback
        // fragment.
        boolean notSame = mCurrentDisplayFragment != null ? mCurrentDisplayFragment.isPlayback() : true;

        mTitleContentLl.setVisibility(View.VISIBLE);
        mTitlePlaybackTabFl.setVisibility(View.GONE);

        // On a mode change, the event fragment for the target orientation is disabled; otherwise
        // the live fragment for the other orientation is disabled.
        X35DisplayFragment next = notSame ? (isLand ? mEventControl4LandFragment : mEventControlFragment) : (isLand ? mLiveControlFragment : mLiveControl4LandFragment);
        mPlayLiveControlFl.setVisibility(isLand ? View.GONE : View.VISIBLE);
        mPlayLiveControlFloatFl.setVisibility(isLand ? View.VISIBLE : View.GONE);
        if (notSame) {
            if (isLand) {
                mPlayEventControlFloatFl.setVisibility(View.GONE);
            } else {
                mPlayEventControlFl.setVisibility(View.GONE);
            }
        }
        if (next != null) {
            next.setEnabled(false, notSame);
        }

        return notSame;
    }

    // 更新布局如果需要适配，同步修改此处的布局
    private void updateDisplayRelativeLayout() {
        // In landscape only the ball area height changes, to fill the parent. In portrait, with
        // title bar t and height 607, the ball starts at t, the divider at t + 607 and the gun at
        // t + 607 + 2 dp. Control padding is 1214 px plus t in live. The portrait event fragment
        // is also given the fixed 16/9 aspect.
        FrameLayout.LayoutParams surfaceLp = (FrameLayout.LayoutParams) mDisplayAreaFl.getLayoutParams();
        FrameLayout.LayoutParams instLp = (FrameLayout.LayoutParams) mDisplayAreaFlGun.getLayoutParams();
        FrameLayout.LayoutParams splitLp = (FrameLayout.LayoutParams) mDiverView.getLayoutParams();
        if (isLandscapeDisplay()) {
            surfaceLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            int statusBarHeight = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height_x35);
            surfaceLp.height = mDefaultDisplayAreaHeight;
            surfaceLp.topMargin = statusBarHeight;
            splitLp.topMargin = statusBarHeight + mDefaultDisplayAreaHeight;
            instLp.height = mDefaultDisplayAreaHeight;
            instLp.topMargin = statusBarHeight + mDefaultDisplayAreaHeight + (int) DisplayUtil.dip2px(this, 2);

            mPlayControlFl.setPadding(0, 2 * mDefaultDisplayAreaHeight + (mIsPlayback ? 0 : statusBarHeight), 0, 0);

            if (mEventControlFragment != null) {
                mEventControlFragment.updateAspect(mAspect);
            }
        }
        // The float layer shares the ball area's params and the linkage overlay shares the gun
        // area's.
        mDisplayAreaFl.setLayoutParams(surfaceLp);
        mDisplayFloatFl.setLayoutParams(surfaceLp);

        mDisplayAreaFlGun.setLayoutParams(instLp);
        mDisplayAreaLinkageView.setLayoutParams(instLp);
    }

    @OnClick({R.id.display_screenshot_snv, R.id.display_screenshot_snv_land})
    public void onScreenshotClicked(View view) {
        // The notify view is hidden even when a fragment then refuses to leave.
        view.setVisibility(View.GONE);
        for (X35DisplayFragment fragment : mFragments) {
            if (!fragment.leave()) {
                return;
            }
        }
        Router.build("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity").go(this);
    }

    // 横屏状态下，大屏可能是枪机，也可能是球机
    public void onDisplayAreaBallClicked() {
        // Only acts in landscape.
        if (!mIsLandUI) {
            return;
        }
        // The ball surface's grandparent is the ball area frame; if it already fills the screen,
        // the ball is already the large view.
        FrameLayout gl = (FrameLayout) getGLSurfaceView().getParent().getParent();
        if (gl.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
            return;
        }

        // The ball becomes full screen and the gun the bordered corner window; in live the linkage
        // overlay is hidden because it follows the gun area.
        mRootFl.setShouldChangeOrder(false);
        showBorder(true, mGunMcv);
        showBorder(false, mBallMcv);

        changeViewLayoutParams(mDisplayAreaFl, mDisplayAreaFlGun);
        if (!mIsPlayback && getLinkageView() != null) {
            getLinkageView().setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.display_area_fl_gun)
    public void onDisplayAreaGunClicked() {
        // In landscape with the ball full screen, the gun is restored as the full screen view and
        // the linkage view returns in live when enabled.
        if (mIsLandUI) {
            FrameLayout gl = (FrameLayout) getGLSurfaceView().getParent().getParent();
            if (gl.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
                mRootFl.setShouldChangeOrder(true);
                showBorder(true, mBallMcv);
                showBorder(false, mGunMcv);
                changeViewLayoutParams(mDisplayAreaFlGun, mDisplayAreaFl);
                if (!mIsPlayback && mFunctionViewHelper.isSetEnable() && getLinkageView() != null) {
                    getLinkageView().setVisibility(View.VISIBLE);
                }
            }
        }
        // In portrait the loop returns before reaching any fragment; in landscape every fragment
        // gets an all-zero single click.
        for (X35DisplayFragment fragment : mFragments) {
            if (!mIsLandUI) {
                return;
            }
            fragment.onSingleClicked(0, 0, 0, 0);
        }
    }

    @OnClick(R.id.iv_cancel)
    protected void onClickedCancelMobileDataTips() {
        // Closes the banner and clears the pending request.
        showMobileDataTips(false);
    }

    public void changeViewLayoutParams(FrameLayout maxSurfaceParent, FrameLayout minSurfaceParent) {
        // The large area gets zero margins and fills the parent. The float layer is given the same
        // params object, and the linkage overlay is too only when the gun is the large area.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) maxSurfaceParent.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        maxSurfaceParent.setLayoutParams(params);
        mDisplayFloatFl.setLayoutParams(params);
        if (maxSurfaceParent == mDisplayAreaFlGun) {
            mDisplayAreaLinkageView.setLayoutParams(params);
        }

        // The small area becomes 180x104 dp at the top end corner with 15 dp margins.
        params = (FrameLayout.LayoutParams) minSurfaceParent.getLayoutParams();
        params.width = (int) DisplayUtil.dip2px(this, (float) 180);
        params.height = (int) DisplayUtil.dip2px(this, (float) 104);
        params.gravity = Gravity.END;
        params.topMargin = (int) DisplayUtil.dip2px(this, (float) 15);
        params.rightMargin = (int) DisplayUtil.dip2px(this, (float) 15);
        minSurfaceParent.setLayoutParams(params);
    }

    public void showBorder(boolean isShow, MaterialCardView cardView) {
        // A shown border is a 1 dp stroke with 5 dp corners; hidden means no stroke and square
        // corners.
        cardView.setStrokeWidth(isShow ? (int) DisplayUtil.dip2px(this, (float) 1) : 0);
        cardView.setRadius(isShow ? (int) DisplayUtil.dip2px(this, (float) 5) : (float) 0);
    }

    @Override
    public void updateChannelDialog(int channelCount) {
        // Does nothing until showChannelDialog has built the window. Entries have values 0 to n-1
        // and titles numbered from 1, so 2 channels give values 0 and 1 titled with the channel
        // label plus " 1" and " 2".
        if (mChannelWindow == null) {
            return;
        }
        List<MultiItemData> channelDatas = new ArrayList<>(channelCount);
        for (int i = 0; i < channelCount; i ++) {
            MultiItemData data = new MultiItemData();
            data.setValue(i);
            data.setTitle(getResources().getString(SrcStringManager.SRC_channel) + " " + (i + 1));
            channelDatas.add(data);
        }
        mChannelWindow.setData(channelDatas);
    }

    @Override
    public void showChannelDialog(View anchor) {
        // Built once. Picking the current channel does nothing; any other pick resets the current
        // channel's zoom, drops a display mode above 0 back to 0, then selects the new screen.
        if (mChannelWindow == null) {
            mChannelWindow = new MultiItemWrapperWindow(this, 0, true);
            mChannelWindow.setWidth((int) DisplayUtil.dip2px(this, 78));
            mChannelWindow.setHeight((int) DisplayUtil.dip2px(this, 170));
            mChannelWindow.setBackground(getDrawable(R.drawable.main_shape_light_control_popup_window_bg));
            mChannelWindow.setTextType();
            mChannelWindow.setTextSize(DisplayUtil.sp2px(this, 11.5f));
            mChannelWindow.setSelectedTextColor(getResources().getColor(R.color.src_c60));
            mChannelWindow.setUnselectedTextColor(getResources().getColor(R.color.src_white));
            mChannelWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mChannelWindow.setMultiItemClickListener((index, data, type) -> {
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

            // The presenter is asked for channel options only when the window is first built.
            mDisplayConfigPresenter.configChannelOption();
        }
        // Each show marks the current channel and opens 18 dp above the anchor.
        mChannelWindow.setPosition(getChannel());
        mChannelWindow.show(anchor, 0, (int) -DisplayUtil.dip2px(this, 18));
    }

    @Override
    public void dismissChannelDialog() {
        if (mChannelWindow != null && mChannelWindow.isShowing()) {
            mChannelWindow.dismiss();
        }
    }

    @Override
    public void updateDisplayModeDialog(List<MultiItemData> data, int currentModeIndex) {
        // The list is kept even before the window exists, for setDisplayMode. In landscape live
        // the window widens by 40 dp per item, e.g. 4 items give 160 dp. Otherwise a showing
        // window's height becomes 33 dp per item, e.g. 132 dp.
        mDisplayModes = data;
        if (mDisplayModeWindow == null) {
            return;
        }
        mDisplayModeWindow.setPosition(currentModeIndex);
        mDisplayModeWindow.setData(data);
        if (isLandscapeDisplay() && !mCurrentDisplayFragment.isPlayback()) {
            mDisplayModeWindow.setLandMode(true, data.size());
            mDisplayModeWindow.update((int) DisplayUtil.dip2px(this, data.size() * 40), mDisplayModeWindow.getHeight());
        } else {
            mDisplayModeWindow.setLandMode(false, data.size());
            if (mDisplayModeWindow.isShowing()) {
                mDisplayModeWindow.update(mDisplayModeWindow.getWidth(), (int) DisplayUtil.dip2px(this, data.size() * 33));
            }
        }
    }

    private TextView createTabText(CharSequence title) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Tab label at 17 sp, at least 60 dp wide, black, centred on one line.
        TextView tabText = new SingleLineZoomTextView(this);
        tabText.setLayoutParams(params);
        tabText.setMinWidth((int) DisplayUtil.dip2px(this, 60));
        tabText.setTextSize(17);
        tabText.setText(title);
        tabText.setTextColor(Color.BLACK);
        tabText.setSingleLine();
        tabText.setGravity(Gravity.CENTER);
        return tabText;
    }

    private void createTabs(String localStoreTab) {
        String cloudStoreTab = getString(SrcStringManager.SRC_playback_storage_simplify);
        TextView cloudTabText, localTabText;
        // The longer label's tab is measured first. After its first portrait layout with a
        // non-zero width, the shorter tab copies its text size and width and the listener removes
        // itself, so both tabs match.
        if (cloudStoreTab.length() > localStoreTab.length()) {
            cloudTabText = createTabText(cloudStoreTab);
            localTabText = createTabText(localStoreTab);
            TextView finalCloudTabText = cloudTabText;
            TextView finalLocalTabText = localTabText;
            cloudTabText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && finalCloudTabText.getWidth() > 0) {
                        finalLocalTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalCloudTabText.getTextSize());
                        finalLocalTabText.setWidth(finalCloudTabText.getWidth());
                        finalCloudTabText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        } else {
            localTabText = createTabText(localStoreTab);
            cloudTabText = createTabText(cloudStoreTab);
            TextView finalCloudTabText = cloudTabText;
            TextView finalLocalTabText = localTabText;
            localTabText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && finalLocalTabText.getWidth() > 0) {
                        finalCloudTabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalLocalTabText.getTextSize());
                        finalCloudTabText.setWidth(finalLocalTabText.getWidth());
                        finalLocalTabText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

        mTitlePlayback.setTabIndicatorFullWidth(false);
        // Tag 1 marks the cloud tab and tag 2 the local tab; updateTabStatusWhenModeChanged reads
        // these tags.
        mCloudTab = mTitlePlayback.newTab().setTag(1);
        mCloudTab.setCustomView(cloudTabText);
        mLocalTab = mTitlePlayback.newTab().setTag(2);
        mLocalTab.setCustomView(localTabText);
    }

    private void addTab2Title(boolean showCloud, int playMode) {
        // In both branches the cloud tab, when shown, ends up at index 0. Play mode 2 selects
        // local and greys cloud. Other modes leave cloud first and grey the local label.
        if (playMode == 2) {
            mTitlePlayback.addTab(mLocalTab);
            if (showCloud) {
                mTitlePlayback.addTab(mCloudTab, 0);
                mTitlePlayback.selectTab(mLocalTab);
                ((TextView) mCloudTab.getCustomView()).setTextColor(getResources().getColor(R.color.common_utils_black_50_transparent));
            }
        } else {
            if (showCloud) {
                mTitlePlayback.addTab(mCloudTab);
            }
            mTitlePlayback.addTab(mLocalTab);
            ((TextView) mLocalTab.getCustomView()).setTextColor(getResources().getColor(R.color.common_utils_black_50_transparent));
        }
    }

    private boolean changeTabWhenModeChanged(boolean showCloud) {
        // Adds a new cloud tab at index 0 and returns true only when cloud is wanted and fewer
        // than two tabs exist. When cloud is unwanted and two exist, the tab at index 0 is
        // removed. This new tab uses a separate label string and does not get the width matching
        // from createTabs.
        if (showCloud) {
            if (mTitlePlayback.getTabCount() < 2) {
                mCloudTab = mTitlePlayback.newTab().setTag(1);
                mCloudTab.setCustomView(createTabText(getString(SrcStringManager.SRC_cloud_storage)));
                mTitlePlayback.addTab(mCloudTab, 0);
                return true;
            }
        } else {
            if (mTitlePlayback.getTabCount() == 2) {
                mTitlePlayback.removeTabAt(0);
            }
        }
        return false;
    }

    private TabLayout.OnTabSelectedListener getTabChangedListener() {
        // The current fragment is used when it listens to tabs; otherwise the portrait event
        // fragment, then the landscape one.
        return (TabLayout.OnTabSelectedListener) ((mCurrentDisplayFragment instanceof TabLayout.OnTabSelectedListener) ? mCurrentDisplayFragment : mEventControlFragment != null ? mEventControlFragment : mEventControl4LandFragment);
    }

    private void updateTabStatusWhenModeChanged(int savedMode, boolean tabAdded) {
        // selectTab on the tab that is already selected reports a reselection, not a selection.
        // When the wanted tab is already selected and no tab was just added, the colours are set
        // by hand and the listener is called directly.
        TabLayout.Tab currentSelected = mTitlePlayback.getTabAt(mTitlePlayback.getSelectedTabPosition());
        if (savedMode == 2) {
            if (!tabAdded && 2 == (Integer) currentSelected.getTag()) {
                // 当前已选中本地播放，手动更新tab状态并通知
                TextView temp = (TextView) mLocalTab.getCustomView();
                if (temp != null) {
                    temp.setTextColor(Color.BLACK);
                }
                temp = (TextView) mCloudTab.getCustomView();
                if (temp != null) {
                    temp.setTextColor(getResources().getColor(R.color.common_utils_black_50_transparent));
                }
                getTabChangedListener().onTabSelected(mLocalTab);
            } else {
                mTitlePlayback.selectTab(mLocalTab);
            }
        } else {
            if (!tabAdded && 2 != (Integer) currentSelected.getTag()) {
                // 当前已选中云存储播放，手动更新tab状态并通知
                TextView temp = (TextView) mLocalTab.getCustomView();
                if (temp != null) {
                    temp.setTextColor(getResources().getColor(R.color.common_utils_black_50_transparent));
                }
                temp = (TextView) mCloudTab.getCustomView();
                if (temp != null) {
                    temp.setTextColor(Color.BLACK);
                }
                getTabChangedListener().onTabSelected(mCloudTab);
            } else {
                mTitlePlayback.selectTab(mCloudTab);
            }
        }
    }

    @Override
    public void updatePlayModeSwitch(boolean cloudSupport, int playMode, int alarmType, String localStoreTab) {
        // Any non-zero answer from supportCloudEntry turns cloud playback off.
        if (mDisplayConfigPresenter.supportCloudEntry() != 0) {
            cloudSupport = false;
        }
        // The first call builds and adds the tabs; later calls add or remove the cloud tab and
        // then select the right one. The divider shows only when two tabs exist.
        if (mTitlePlayback.getTabCount() == 0) {
            createTabs(localStoreTab);
            addTab2Title(cloudSupport, playMode);
        } else {
            updateTabStatusWhenModeChanged(playMode, changeTabWhenModeChanged(cloudSupport));
        }
        mTitlePlaybackTabDivider.setVisibility(mTitlePlayback.getTabCount() < 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updatePlayModeSwitch(int playMode) {
        // Changes the selection only when both tabs exist.
        if (mTitlePlayback.getTabCount() > 1) {
            mTitlePlayback.selectTab(playMode == 2 ? mLocalTab : mCloudTab);
        }

    }


    @Override
    public void showDisplayModeWindow(View anchor) {
        // Built once. Picking value 3 resets the view position first, then the mode is applied to
        // the pipe and presenter and function views 42 and 43 take the item's icons.
        if (mDisplayModeWindow == null) {
            mDisplayModeWindow = new MultiItemWrapperWindow(this, 113);
            mDisplayModeWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int viewType, MultiItemData data, int position) {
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
        // Options are refreshed for the current wall mode on every show. Landscape playback opens
        // to the left of the anchor with an 11 dp left padding. Landscape live opens at the
        // anchor. Portrait opens shifted up by half the anchor's height.
        mDisplayConfigPresenter.configDisplayOption(mRenderPipe.isWallMode());
        if (isLandscapeDisplay()) {
            if (mCurrentDisplayFragment.isPlayback()) {
                mDisplayModeWindow.setBackground(getResources().getDrawable(R.mipmap.icon_playback_qj_left));
                mDisplayModeWindow.setViewPadding((int) DisplayUtil.dip2px(this, 11), 0, 0, 0);
                mDisplayModeWindow.showLeft(anchor, (int) DisplayUtil.dip2px(this, 3),
                    -(int) DisplayUtil.dip2px(this, 40), true, mRenderPipe.isWallMode());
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
        // The dialog is created once, with the cancel button hidden, and reused. Later calls show
        // it only when it is not already showing.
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
        // Does nothing before the render pipe exists.
        if (null != mRenderPipe) {
            mRenderPipe.enableKeepAspect(keep, channel);
        }
    }

    @Override
    public boolean isPlaybackCreated(boolean force, boolean isLand) {
        // Unless forced, returns false when the previous fragment was not a playback fragment;
        // otherwise reports whether the event fragment for the given orientation exists.
        if (!force && !(mLastDisplayFragment != null && mLastDisplayFragment.isPlayback())) {
            return false;
        }
        if (isLand) {
            return mEventControl4LandFragment != null;
        } else {
            return mEventControlFragment != null;
        }
    }

    /**
     * Registered in init and unregistered in onDestroy; cruise status is sent sticky through it.
     * It answers contact requests with null.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge(){
        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            return null;
        }
    };

    @Override
    public void showCloudPromotion(String from, Object image) {
        // Not shown while finishing or in landscape.
        if (isFinishing() || isLandscapeDisplay()) {
            return;
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_preview_cloud_promotion, null);
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(X35LensLinkageDeviceDisplayActivity.this)
            .setView(contentView).setCancelable(false).create();
        TextView countdown = contentView.findViewById(R.id.tv_countdown);
        CheckBox noTips = contentView.findViewById(R.id.cb_no_tips);
        ImageView ivBg = contentView.findViewById(R.id.iv_bg);
        noTips.setText(SrcStringManager.SRC_do_not_tip_always);

        // The "don't show again" box gets one tint for the IoT promotion and another for every
        // other source.
        if ("previewIotAd".equals(from)) {
            noTips.setTextColor(Color.parseColor("#4cffffff"));
            noTips.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#4cffffff")));
        } else {
            noTips.setTextColor(Color.parseColor("#dddddddd"));
            noTips.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#dddddddd")));
        }
        // Closing records "no tips" for this device when checked, dismisses and cancels the timer.
        contentView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (noTips.isChecked()) {
                mDisplayConfigPresenter.addCloudAdNoTips(mUID);
            }
            dialog.dismiss();
            if (mCloudAdTimer != null) {
                mCloudAdTimer.cancel();
            }
        });

        Glide.with(this).load(image).into(ivBg);

        // A tap opens the cloud store. "previewAd" passes from 26 with channel and uid,
        // "previewIotAd" passes from 22, and any other source passes nothing.
        ivBg.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            if ("previewAd".equals(from)) {
                bundle.putInt("from", 26);
                bundle.putInt("channel", mChannel);
                bundle.putString("uid_key", mUID);
            } else if ("previewIotAd".equals(from)) {
                bundle.putInt("from", 22);
            }
            Intent intent = new Intent(X35LensLinkageDeviceDisplayActivity.this, CloudStoreActivity03.class);
            intent.putExtras(bundle);
            startActivity(intent);
            dialog.dismiss();
            if (mCloudAdTimer != null) {
                mCloudAdTimer.cancel();
            }
            if (noTips.isChecked()) {
                mDisplayConfigPresenter.addCloudAdNoTips(mUID);
            }
        });
        // Five seconds with one tick per second; the label shows whole seconds left, e.g. 3200 ms
        // shows "3s". On finish it records "no tips" when checked, clears the field and dismisses.
        mCloudAdTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (X35LensLinkageDeviceDisplayActivity.this.isFinishing()) {
                    return;
                }
                long time = millisUntilFinished / 1000;
                countdown.setText(time + "s");
            }

            @Override
            public void onFinish() {
                if (X35LensLinkageDeviceDisplayActivity.this.isFinishing()) {
                    return;
                }
                if (noTips.isChecked()) {
                    mDisplayConfigPresenter.addCloudAdNoTips(mUID);
                }
                mCloudAdTimer = null;
                dialog.dismiss();
            }
        };
        mCloudAdTimer.start();

        dialog.show();
        // The window background is replaced with an empty ColorDrawable, so only the layout's own
        // background shows.
        if (dialog.getWindow() != null) {
            View decorView = dialog.getWindow().getDecorView();
            if (decorView != null) {
                decorView.setBackground(new ColorDrawable());
            }
        }
    }

    @Override
    public Dialog getCalendarDialog(boolean existingOnly) {
        // Creates the calendar dialog only when existingOnly is false.
        if(mCalendarDialogV2 == null && !existingOnly){
            mCalendarDialogV2 = new X35CalendarDialog(this);
        }
        return mCalendarDialogV2;
    }

    @Override
    public void updateSoundStatus(boolean isOn) {
        // Only stored and read back through getSoundStatus; nothing here acts on it.
        mSoundOn = isOn;
    }

    @Override
    public boolean getSoundStatus() {
        return mSoundOn;
    }

    @Override
    public void updateDeviceItemAfterExit() {
        // Only sets the flag; handleExit reads it when it builds the result extra.
        shouldUpdateDeviceItem = true;
    }

    @Override
    public void showMobileDataTips(boolean show) {
        // Does nothing when the banner view is missing. The request is recorded even when playback
        // keeps the banner hidden.
        if (mMobileDataTipsLl != null) {
            mShouldShowMobileDataTips = show;
            if (show) {
                if (mForbidMobileDataTips) {
                    return;
                }
                mMobileDataTipsLl.setVisibility(View.VISIBLE);
            } else {
                mMobileDataTipsLl.setVisibility(View.GONE);
            }
        }
    }

    private X35DisplayFragment findFragmentByTag(Class<? extends X35DisplayFragment> cls) {
        // Looks up by the class's simple name; returns null when no fragment has that tag, and the
        // cast assumes any match is a display fragment.
        return  (X35DisplayFragment) getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
    }

    private class SystemBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action is ignored; screen off forces an exit without asking the fragments.
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                handleExit(false, true);
            }
        }
    }

    /**
     * Target of the night mode guide's confirm button, which sends digital_zoom_guild; it answers
     * contact requests with null.
     */
    private final ContactBridge.Bridge mLiveControlBridge = new ContactBridge.Bridge(){

        @Override
        public String bridgeTag() {
            return "Live";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            return null;
        }
    };

}
