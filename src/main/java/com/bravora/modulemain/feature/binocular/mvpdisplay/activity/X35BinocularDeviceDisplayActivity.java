/*
 * Runs the live and playback screen of a two-lens device. The ball lens draws into a
 * JAGLSurfaceView driven by a RenderPipe, and the gun lens into a GLTextureView driven by a
 * GLRenderHelper. In portrait the two are stacked; in landscape one is full screen and the other
 * is a corner inset. The change2 methods swap in control fragments for the live, playback, one-key
 * call and force-demolition states, and register each with shared arguments and this activity.
 * Render events from both listeners go to all registered fragments, and a surface-config presenter
 * answers through the view methods.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.activity;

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
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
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

import com.app.hubert.guide.core.Controller;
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
import com.bravora.modulemain.R2;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.X35CalendarDialog;
import com.bravora.modulemain.feature.binocular.mvpdisplay.fragment.X35BinocularCallControlFragment;
import com.bravora.modulemain.feature.binocular.mvpdisplay.fragment.X35BinocularDeviceLiveControl4LandFragment;
import com.bravora.modulemain.feature.binocular.mvpdisplay.fragment.X35BinocularDeviceLiveControlFragment;
import com.bravora.modulemain.feature.binocular.mvpdisplay.fragment.X35BinocularForceDemolitionControlFragment;
import com.bravora.modulemain.helper.CLOrientationDetector;
import com.bravora.modulemain.helper.display.X35DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.helper.log.DisplayLogger;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulemain.mvpdisplay.contact.X35SurfaceConfigContact;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFloatFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35DisplayFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35LensLinkageDeviceEventControl4LandFragment;
import com.bravora.modulemain.mvpdisplay.fragment.X35LensLinkageDeviceEventControlFragment;
import com.bravora.modulemain.mvpdisplay.presenter.X35SurfaceConfigPresenter;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.widget.LensLinkageLoadingView;
import com.bravora.modulemain.widget.LensLinkageScreenshotNotifyView;
import com.bravora.modulemain.widget.OrderFrameLayout;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Activity and presenter view in one. The RenderPipe and GLRenderHelper fields stay null until
 * their init callbacks run. The fragments list is the only route by which render, click and exit
 * events reach the control panels.
 */
public class X35BinocularDeviceDisplayActivity extends X35BaseDisplayActivity implements X35SurfaceConfigContact.IView{

    /**
     * Ball lens view. In landscape, the height of its parent's parent decides which lens is
     * currently full screen. initView gives it the ball loading view as a mask before onRenderInit
     * replaces that mask.
     */
    @BindView(6194)
    JAGLSurfaceView mDisplayView;
    /**
     * Gun lens view, exposed through getGLTextureView. Its touches come back through the
     * GLRenderHelper listener rather than the RenderPipe one.
     */
    @BindView(6197)
    GLTextureView mDisplayViewGun;


    /**
     * Ball container. In portrait it sits under the title with one lens-area height. In landscape
     * it is either full screen or the 180 by 104 dp inset set by changeViewLayoutParams.
     */
    @BindView(R2.id.display_area_fl)
    FrameLayout mDisplayAreaFl;

    /**
     * Gun container. In portrait it sits one lens height plus a divider below the ball. Tapping it
     * in landscape makes the gun the full-screen lens.
     */
    @BindView(R2.id.display_area_fl_gun)
    FrameLayout mDisplayAreaFlGun;

    /**
     * Holds the float fragment. In portrait it spans both lenses plus the divider, or only one
     * lens during a call or force demolition. In landscape it fills the screen.
     */
    @BindView(R2.id.display_float_fl)
    FrameLayout mDisplayFloatFl;

    @BindView(R2.id.play_live_control_fl)
    FrameLayout mPlayLiveControlFl;

    @BindView(R2.id.play_live_control_float_fl)
    FrameLayout mPlayLiveControlFloatFl;

    @BindView(R2.id.play_event_control_fl)
    FrameLayout mPlayEventControlFl;

    @BindView(R2.id.play_event_control_float_fl)
    FrameLayout mPlayEventControlFloatFl;

    /**
     * Its top padding, not its position, keeps the control panels below the lens areas. Every
     * layout change that alters the lens height therefore also resets this padding.
     */
    @BindView(R2.id.play_control_fl)
    FrameLayout mPlayControlFl;

    @BindView(R2.id.play_one_key_call_control_fl)
    FrameLayout mPlayOneKeyCallControlFl;

    @BindView(R2.id.play_force_demolition_control_fl)
    FrameLayout mPlayForceDemolitionControlFl;

    @BindView(R2.id.main_activity_device_title_fl)
    FrameLayout mTitleFl;

    @BindView(R2.id.main_activity_device_title_normal_fl)
    FrameLayout mTitleNormalFl;

    @BindView(R2.id.main_activity_device_title_one_key_call_tv)
    TextView mTitleOneKeyCallTv;

    @BindView(R2.id.main_activity_device_title_force_demolition_fl)
    FrameLayout mTitleForceDemolitionFl;

    @BindView(R2.id.main_activity_device_title_force_demolition_tv)
    TextView mForceDemolitionTv;

    @BindView(R2.id.main_activity_device_title_back_iv)
    ImageView mTitleBackIv;

    @BindView(R2.id.main_activity_device_title_content_ll)
    LinearLayout mTitleContentLl;

    @BindView(R2.id.main_activity_device_title_tv)
    TextView mTitleTv;

    @BindView(R2.id.main_activity_device_title_flow_tv)
    TextView mTitleFlowTv;

    @BindView(R2.id.main_activity_device_title_settings_iv)
    ImageView mTitleSettingsIv;

    @BindView(R2.id.main_activity_device_title_playback)
    TabLayout mTitlePlayback;

    @BindView(R2.id.main_activity_device_playback_tab_divider)
    View mTitlePlaybackTabDivider;

    @BindView(R2.id.main_activity_device_playback_tab_fl)
    FrameLayout mTitlePlaybackTabFl;

    @BindView(R2.id.main_activity_device_ball_mcv)
    MaterialCardView mBallMcv;

    @BindView(R2.id.main_activity_device_gun_mcv)
    MaterialCardView mGunMcv;

    @BindView(R2.id.main_activity_display_screenshot_snv)
    LensLinkageScreenshotNotifyView mDisplayScreenshotSnv;

    @BindView(R2.id.main_activity_display_screenshot_snv_land)
    LensLinkageScreenshotNotifyView mDisplayScreenshotSnvLand;

    @BindView(R2.id.display_area_diver_view)
    View mDiverView;

    /**
     * Told to change child order only while the gun is the full-screen lens in landscape. The
     * portrait and ball-full layouts turn it off.
     */
    @BindView(R2.id.main_activity_device_display_root_fl)
    OrderFrameLayout mRootFl;

    @BindView(R2.id.device_loading_clv_ball)
    LensLinkageLoadingView mLoadingClvBall;

    @BindView(R2.id.device_loading_clv_gun)
    LensLinkageLoadingView mLoadingClvGun;

    /**
     * Channel popup, built lazily by showChannelDialog. updateChannelDialog drops its data until
     * the popup exists.
     */
    private MultiItemWrapperWindow mChannelWindow;

    /**
     * Last list given to updateDisplayModeDialog. setDisplayMode searches it for the icons of the
     * chosen mode.
     */
    private List<MultiItemData> mDisplayModes;
    private MultiItemWrapperWindow mDisplayModeWindow;
    private AlertDialog mNotSupportDialog;
    private X35BottomSheetDialog mCalendarDialogV2;

    /**
     * Real screen size stored as if in portrait. When started in landscape, initData swaps the
     * measured width and height.
     */
    private Size mScreenSize;
    private DisplayLogCollector mLogger;
    private RenderPipe mRenderPipe;
    private GLRenderHelper mGLRenderHelper;

    /**
     * Set once the RenderPipe surface callback fires. Nothing in this class sets it back to false.
     */
    private boolean mIsSurfaceCreated = false;
    /**
     * Set when an exit gets past the fragments' back checks.
     */
    private boolean mIsGoingFinish = false;
    /**
     * Volatile, so a write made on another thread is visible when the exit result extra is built
     * on the UI thread.
     */
    private volatile boolean mCaptureResult = false;
    /**
     * Set by updateDeviceItemAfterExit. It is read only on the call or force-demolition exit path,
     * where it is ORed with the capture flag into the result extra.
     */
    private volatile boolean shouldUpdateDeviceItem = false;
    private SystemBroadcastReceiver mSystemBroadcastReceiver;

    private X35DisplayFragment mEventControlFragment;
    private X35DisplayFragment mLiveControlFragment;
    private X35DisplayFragment mEventControl4LandFragment;
    private X35DisplayFragment mLiveControl4LandFragment;
    private X35DisplayFragment mOneKeyCallControlFragment;
    private X35DisplayFragment mForceDemolitionControlFragment;
    /**
     * Height of one lens area, computed in initView as the portrait width divided by 16:9; for
     * example, 1080 / 1.778 gives 607 px. It is saved across recreation, but initView recomputes
     * it anyway. A value of 0 makes setDisplayAspect force a relayout.
     */
    private int mDefaultDisplayAreaHeight = 0;

    /**
     * 16:9 as a float, about 1.778. It sets each lens area's height and is passed to the event
     * fragment as its aspect.
     */
    private final float mAspect = 16 * 1f / 9;
    /**
     * True only while recreating from saved state. initView uses it to keep or drop restored
     * fragments, and clears it only on the live path.
     */
    private boolean mRestore;
    private boolean mIsPlayback;
    private boolean mIsLandUI;
    private Bundle mBundle;
    /**
     * Entry type from the from extra, default 4. Values 37 and 39 open the call and
     * force-demolition states, and 21, 7 and 11 change how exit returns.
     */
    private int mFromType;
    private String mUID;
    private int mChannel;
    private boolean mSoundOn;

    /**
     * Presenter for channels, display and install modes and cloud tabs. It is added to the base
     * presenter list in addPresenters and given the shared Bundle in initData.
     */
    private final X35SurfaceConfigContact.Presenter mDisplayConfigPresenter = new X35SurfaceConfigPresenter();

    /**
     * Fragments in registration order. Back, leave and render events walk it in this order, and
     * the first fragment that refuses back or leave stops the walk.
     */
    private final List<X35DisplayFragment> mFragments = new ArrayList<>();

    private final X35DisplayFunctionViewHelper mFunctionViewHelper = new X35DisplayFunctionViewHelper();

    private TabLayout.Tab mCloudTab;
    private TabLayout.Tab mLocalTab;
    private CountDownTimer mCloudAdTimer;
    /**
     * Fragment of the present state. Its isPlayback, isOneKeyCall and isForceDemolition answers
     * decide exit, layout and status-bar handling.
     */
    private X35DisplayFragment mCurrentDisplayFragment;
    /**
     * Fragment that was current before the latest change2 call. isPlaybackCreated treats a
     * playback fragment here as proof that playback was created.
     */
    private X35DisplayFragment mLastDisplayFragment;
    /**
     * Pending aspect update from the latest frame-size change. Only one exists at a time. While
     * the screen is rotated it waits here until the switch to portrait posts it.
     */
    private Runnable mFrameSizeChangeRunnable;
    private CLOrientationDetector mOrientationListener;
    /**
     * Reconnect count kept for callers. setReConnectTimes adds one per call, and nothing here
     * resets it.
     */
    private int mReConnectTimes = 0;
    /**
     * The float fragment seen through its widget interface. Play-button and record-status calls
     * are forwarded to it.
     */
    private FloatWidgetContact.IView mFloatView;

    private X35DisplayFragment mFloatFragment;

    public int getReConnectTimes() {
        return mReConnectTimes;
    }

    /**
     * Takes no value; each call increments the count by one.
     */
    public void setReConnectTimes() {
        mReConnectTimes++;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_binocular_device_display_x35;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mDisplayConfigPresenter);
    }


    /**********************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************
     ***********************************************************************************   life cycle methods   ***********************************************************************************
     **********************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored flags are read before super.onCreate, so work triggered by the superclass
        // already sees them. Missing keys fall back to false, false and 0.
        if (null != savedInstanceState) {
            mRestore = true;
            mIsPlayback = savedInstanceState.getBoolean("IS_PLAYBACK", false);
            mIsLandUI = savedInstanceState.getBoolean("IS_LANDUI", false);
            mDefaultDisplayAreaHeight = savedInstanceState.getInt("DISPLAY_AREA_HEIGHT", 0);
        }
        super.onCreate(savedInstanceState);
        // Without a default device list manager, finish is requested, but onCreate still returns
        // normally.
        if (DeviceListManager.getDefault() == null) {
            finish();
        }
    }

    /**
     * Keys must match those read in onCreate. The height is saved, but initView recomputes it from
     * the screen width.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("IS_PLAYBACK", mIsPlayback);
        outState.putBoolean("IS_LANDUI", mIsLandUI);
        outState.putInt("DISPLAY_AREA_HEIGHT", mDefaultDisplayAreaHeight);
        super.onSaveInstanceState(outState);
    }
    /**
     * Controller that is removed and cleared both on destroy and on switching to landscape.
     */
    private  Controller mController;
    /**
     * The page name follows mIsPlayback at call time. Switching between live and playback while
     * visible makes the resume and pause entries use different names.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String page = mIsPlayback ? "PPlayback" : "PLive";
        GlobalPVStsLog.getInstance().save(page, true);
    }


    @Override
    protected void init() {
        // Views are bound before initView touches them. initView needs mScreenSize and mFromType
        // from initData, and initStatusBar needs the current fragment chosen by initView. The
        // float bridge registered here is unregistered in onDestroy.
        ButterKnife.bind(this);
        initData();
        initView();
        initStatusBar();
        ContactBridge.register(mFloatBridge);
    }
    /**
     * Before pausing, the split mode is logged. When a display mode above 0 is active, the install
     * mode is also logged: 1 for non-wall and 0 for wall. Nothing is logged before the pipe
     * exists.
     */
    @Override
    protected void onPause() {
        if (null != mRenderPipe) {
            mLogger.spilt(mRenderPipe.getSplitMode());
            if (mRenderPipe.getDisplayMode() > 0) {
                mLogger.install(!mRenderPipe.isWallMode() ? 1 : 0);
            }
        }
        super.onPause();
        String page = mIsPlayback ? "PPlayback" : "PLive";
        GlobalPVStsLog.getInstance().save(page, false);
    }

    /**
     * Uploads the log, stops orientation sensing and clears both render listeners, so late render
     * callbacks no longer reach this activity. The receiver field is nulled after unregistering so
     * that it is unregistered only once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLogger.upload();
        mOrientationListener.disable();
        if (null != mRenderPipe)
            mRenderPipe.setOnRenderChangedListener(null);
        if(null!=mGLRenderHelper)
            mGLRenderHelper.setOnRenderChangedListener(null);
        if (null != mSystemBroadcastReceiver) {
            unregisterReceiver(mSystemBroadcastReceiver);
            mSystemBroadcastReceiver = null;
        }
        ContactBridge.unregister(mFloatBridge);
        if (mController != null) {
            mController.remove();
            mController = null;
        }
    }

    /*******************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************
     ***********************************************************************************   local methods   ***********************************************************************************
     *******************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/

    private void initData() {
        // Copies the uid, channel and from extras into one Bundle that the presenter and every
        // fragment receive. The timestamp is added only when the extra is present and not -1.
        mLogger = new DisplayLogger(this);
        mUID = getIntent().getStringExtra("uid_key");
        mFromType = getIntent().getIntExtra("from", 4);
        mChannel = getIntent().getIntExtra("channel", 0);
        mBundle = new Bundle();
        mBundle.putString("uid_key", mUID);
        mBundle.putInt("channel", mChannel);
        mBundle.putInt("from", mFromType);
        int timestamp = getIntent().getIntExtra("timestamp", -1);
        if (timestamp != -1) {
            mBundle.putInt("timestamp", timestamp);
        }
        mDisplayConfigPresenter.setArguments(mBundle);
        // The same values 21 and 7 later make the delayed exit return RESULT_OK instead of routing
        // to the main activity.
        if (mFromType == 21 || mFromType == 7) {
            mLogger.IsAlarm(true);
        }
        // Real metrics include the system bar areas. In landscape the pair is swapped, so a 2340
        // by 1080 landscape reading becomes width 1080 and height 2340. The 1080 by 1920 start
        // value is always overwritten.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        mScreenSize = new Size(1080, 1920);
        if (isLandscapeDisplay()) {
            mScreenSize.setWidth(metrics.heightPixels);
            mScreenSize.setHeight(metrics.widthPixels);
        } else {
            mScreenSize.setWidth(metrics.widthPixels);
            mScreenSize.setHeight(metrics.heightPixels);
        }
        // Screen-off broadcasts trigger an immediate exit through SystemBroadcastReceiver. The
        // receiver is unregistered in onDestroy.
        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mSystemBroadcastReceiver, filter);

        // Detector used by the change2 methods and requestOrientation to lock or release the
        // orientation. It is disabled in onDestroy.
        mOrientationListener = new CLOrientationDetector(this);
        mOrientationListener.enable();
    }

    private void initView() {
        // The back arrow is mirrored for right-to-left locales.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mTitleBackIv.setRotationY(180f);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mTitleSettingsIv.setImageResource(R.mipmap.preview_icon_setup);

        // Temporary loading mask. onRenderInit later installs one that drives both lens loading
        // views.
        mDisplayView.setILoadingMask(mLoadingClvBall);

        // Lens height from the portrait width: 1080 px gives (int)(1080 / 1.778) = 607 px. This
        // replaces any height restored in onCreate.
        mDefaultDisplayAreaHeight = (int) (mScreenSize.getWidth() / mAspect);

        // After recreation the fragment manager still holds the float fragment, so it is
        // re-registered instead of added twice. Otherwise getFloatFragment creates and registers a
        // new one.
        mFloatFragment = findFragmentByTag(X35DisplayFloatFragment.class);
        if(mFloatFragment==null) {
            ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getFloatFragment(), R.id.display_float_fl);
        }else{
            mFloatView = (FloatWidgetContact.IView)mFloatFragment;
            addFragment(mFloatFragment);
        }
        // Each control fragment left from before recreation is kept only if it matches the
        // restored state. The portrait live, call and force-demolition panels need neither
        // playback nor landscape. The landscape live panel needs landscape without playback. Each
        // event panel needs playback in its own orientation. Mismatched fragments are removed from
        // the fragment manager.
        if (mRestore) {
            X35DisplayFragment fragment = findFragmentByTag(X35BinocularDeviceLiveControlFragment.class);
            if (null != fragment) {
                if (mIsPlayback || mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                } else {
                    addFragment(fragment);
                }
            }
            fragment = findFragmentByTag(X35BinocularDeviceLiveControl4LandFragment.class);
            if (null != fragment) {
                if (mIsPlayback || !mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                } else {
                    addFragment(fragment);
                }
            }
            fragment = findFragmentByTag(X35LensLinkageDeviceEventControlFragment.class);
            if (null != fragment) {
                if (!mIsPlayback || mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                } else {
                    addFragment(fragment);
                }
            }
            fragment = findFragmentByTag(X35LensLinkageDeviceEventControl4LandFragment.class);
            if (null != fragment) {
                if (!mIsPlayback || !mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                } else {
                    addFragment(fragment);
                }
            }

            fragment = findFragmentByTag(X35BinocularCallControlFragment.class);
            if (null != fragment) {
                if (mIsPlayback || mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                } else {
                    addFragment(fragment);
                }
            }

            fragment = findFragmentByTag(X35BinocularForceDemolitionControlFragment.class);
            if (null != fragment) {
                if (mIsPlayback || mIsLandUI) {
                    ActivityUtils.removeFragment(getSupportFragmentManager(), fragment);
                } else {
                    addFragment(fragment);
                }
            }

            // From types 37 and 39 reopen the call and force-demolition states. Any other type
            // restores live, and adds the landscape layout if it was saved.
            if (mFromType == 37) {
                change2OneKeyCall();
            } else if (mFromType == 39) {
                change2ForceDemolition();
            } else {
                change2Live();
                if (mIsLandUI) {
                    change2LangUI();
                }
                // Applied after change2Live, so this padding of two lens heights plus the title
                // bar height matches the two-lens padding that change2Live set.
                if (0 != mDefaultDisplayAreaHeight) {
                    mPlayControlFl.setPadding(0, mDefaultDisplayAreaHeight * 2 + getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height), 0, 0);
                }
                // Cleared only on this path; the call and force-demolition paths leave mRestore
                // true.
                mRestore = false;
            }
        } else {
            if (mFromType == 37) {
                change2OneKeyCall();
            } else if (mFromType == 39) {
                change2ForceDemolition();
            } else {
                change2Live();
            }
        }
    }

    private void initStatusBar() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);
        StatusBarUtils.setTranslucentStatus(this);
        //防拆
        if (null != mCurrentDisplayFragment && mCurrentDisplayFragment.isForceDemolition()) {
            // Force-demolition screens get a colored status bar with dark icons; every other state
            // gets a black bar. handle2Live sets black with light icons when leaving force
            // demolition.
            StatusBarCompatUtil.setStatusBarColor(this, getResources().getColor(R.color.src_c93));
            StatusBarUtils.setStatusBarDarkTheme(this, true);
        } else {
            StatusBarCompatUtil.setStatusBarColor(this, Color.BLACK);
        }
    }

    /**
     * Each getter here creates its fragment at most once, registers it through addFragment and
     * returns it. The callers then add the returned fragment to its container.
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
            mOneKeyCallControlFragment = new X35BinocularCallControlFragment();
            addFragment(mOneKeyCallControlFragment);
        }
        return mOneKeyCallControlFragment;
    }

    private Fragment getForceDemolitionFragment() {
        if (mForceDemolitionControlFragment == null) {
            mForceDemolitionControlFragment = new X35BinocularForceDemolitionControlFragment();
            addFragment(mForceDemolitionControlFragment);
        }
        return mForceDemolitionControlFragment;
    }

    private Fragment getLiveFragment() {
        if (mLiveControlFragment == null) {
            mLiveControlFragment = new X35BinocularDeviceLiveControlFragment();
            addFragment(mLiveControlFragment);
        }
        return mLiveControlFragment;
    }

    /**
     * Event fragments are also subscribed to the title tab bar here. Creation happens once per
     * field value, so each instance is subscribed once.
     */
    private Fragment getEventFragment() {
        if (mEventControlFragment == null) {
            mEventControlFragment = new X35LensLinkageDeviceEventControlFragment();
            addFragment(mEventControlFragment);
            mTitlePlayback.addOnTabSelectedListener((X35LensLinkageDeviceEventControlFragment) mEventControlFragment);
        }
        return mEventControlFragment;
    }

    private Fragment getLiveFragment4Land() {
        if (mLiveControl4LandFragment == null) {
            mLiveControl4LandFragment = new X35BinocularDeviceLiveControl4LandFragment();
            addFragment(mLiveControl4LandFragment);
        }
        return mLiveControl4LandFragment;
    }

    private Fragment getEventFragment4Land() {
        if (mEventControl4LandFragment == null) {
            mEventControl4LandFragment = new X35LensLinkageDeviceEventControl4LandFragment();
            addFragment(mEventControl4LandFragment);
            mTitlePlayback.addOnTabSelectedListener((X35LensLinkageDeviceEventControl4LandFragment) mEventControl4LandFragment);
        }
        return mEventControl4LandFragment;
    }

    /**
     * The contains check keeps a fragment from receiving each event twice. Arguments, view helper
     * and display view are set again on every call, including for fragments found after
     * recreation.
     */
    private void addFragment(X35DisplayFragment fragment) {
        if (!mFragments.contains(fragment)) {
            mFragments.add(fragment);
        }
        fragment.setArguments(mBundle);
        fragment.setViewHelper(mFunctionViewHelper);
        fragment.setIDisplayView(this);
    }


    /**********************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************
     ***********************************************************************************   interface methods   ***********************************************************************************
     **********************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************************/

    @Override
    public boolean isTalkCalling() {
        // Both call checks ask the current state fragment and are false before one is chosen.
        return null != mCurrentDisplayFragment && mCurrentDisplayFragment.isCalling();
    }

    @Override
    public boolean isOneKeyCalling() {
        return null != mCurrentDisplayFragment && mCurrentDisplayFragment.isOneKeyCall();
    }

    @Override
    public String getCurrentDeviceId() {
        return mUID;
    }

    @Override
    public boolean isLivePlay() {
        // Live means neither playback nor an active one-key call.
        return !mIsPlayback && !isOneKeyCalling();
    }

    @Override
    public boolean isRecording() {
        // Recording is reported by the current state fragment only, and is false before one
        // exists.
        if(mCurrentDisplayFragment!=null)
            return mCurrentDisplayFragment.checkRecording();
        return false;
    }

    @Override
    public final void onBackPressed() {
        // System back uses the same exit path as the title button, with fromButton false.
        handleExit(false, false);
    }

    /**
     * The title back icon and a second view bound by raw id both exit with fromButton true.
     */
    @OnClick({R2.id.main_activity_device_title_back_iv, 9230})
    public final void onBackClicked(View view) {
        handleExit(true, false);
    }

    /**
     * Call and force-demolition states skip the fragments' veto. When opened with is_open and
     * is_same_device, the screen falls back to live and stays. With is_open on another device, it
     * routes to the main activity with clear-top and the capture or device-update result. It then
     * finishes like the plain case, with a bottom slide animation.
     */
    private void handleExit(boolean fromButton, boolean exitNow) {
        if (mCurrentDisplayFragment.isOneKeyCall() || mCurrentDisplayFragment.isForceDemolition()) {
            if (getIntent().getBooleanExtra("is_open", false)) {
                if (getIntent().getBooleanExtra("is_same_device", false)) {
                    change2Live();
                    return;
                } else {
                    Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity").with("from", 10).with("result", mCaptureResult || shouldUpdateDeviceItem).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(this);
                }
            }
            mCurrentDisplayFragment.back(fromButton);
            finish();
            overridePendingTransition(R.anim.bottom_push_in, R.anim.bottom_push_out);
            return;
        }
        //do back
        if (!exitNow) {
            // Unless exiting now, each fragment's back is asked in list order, and the first false
            // return cancels the exit. Fragments after it are not asked.
            for (X35DisplayFragment fragment : mFragments) {
                if (!fragment.back(fromButton)) {
                    return;
                }
            }
        }
        //do exit
        mIsGoingFinish = true;
        //正常退出
        for (X35DisplayFragment fragment : mFragments) {
            // All fragments, not only the current one, are told to exit, with exitNow passed
            // through.
            fragment.exit(exitNow);
        }
        // return_pre_page together with from 11 means the caller expects RESULT_OK.
        boolean returnPrePage = getIntent().getBooleanExtra("return_pre_page", false);
        // A screen-off exit finishes at once, without the delay or the main-activity route.
        if (exitNow) {
            if (returnPrePage && mFromType == 11) {
                setResult(RESULT_OK);
            }
            finish();
        } else {
            // Otherwise navigation waits 200 ms, or 300 ms when the pipe's display mode is not 0,
            // and runs on the ball view's message queue.
            long delay = 200;
            if (null != mRenderPipe && mRenderPipe.getDisplayMode() != 0) {
                delay = 300;
            }
            mDisplayView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // From 21 or 7, or from 11 with return_pre_page, sets RESULT_OK and finishes.
                    // All other entries route to the main activity with clear-top and only the
                    // capture flag, and do not call finish here.
                    if (mFromType == 21 || mFromType == 7 || (returnPrePage && mFromType == 11)) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity").with("from", 10).with("result", mCaptureResult).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(X35BinocularDeviceDisplayActivity.this);
                    }
                }
            }, delay);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request 101 initializes file storage only when the first result is granted. The
        // platform's granted value is 0 and denied is -1, hence the >= 0 check. Empty results,
        // such as a cancelled request, are ignored.
        if (grantResults != null && grantResults.length > 0) {
            if (requestCode == 101) {
                if (grantResults[0] >= 0) {
                    FileUtil.initialize(this);
                }
            }
        }
    }

    @Override
    public void requestOrientation(int orientation) {
        mOrientationListener.requestOrientation(orientation);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int oldOrientation = getResources().getConfiguration().orientation;
        super.onConfigurationChanged(newConfig);
        // Open calendar and display-mode popups are dismissed on every configuration change.
        if (null != mCalendarDialogV2 && mCalendarDialogV2.isShowing()) {//日历dialog消失
            mCalendarDialogV2.dismiss();
        }

        if (null != mDisplayModeWindow && mDisplayModeWindow.isShowing()) {
            mDisplayModeWindow.dismiss();
        }
        // Portrait rebuilds the stacked layout and posts any frame-size aspect update that arrived
        // while rotated. Landscape rebuilds the full-screen layout and runs the ad timer's finish
        // step, which dismisses the promotion dialog and clears the timer field.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            change2PortUI();
            if (mFrameSizeChangeRunnable != null) {
                mDisplayView.post(mFrameSizeChangeRunnable);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            change2LangUI();
            if (null != mCloudAdTimer) {
                mCloudAdTimer.cancel();
                mCloudAdTimer.onFinish();
            }
        }
        if (oldOrientation == Configuration.ORIENTATION_PORTRAIT && oldOrientation == newConfig.orientation) {
            initStatusBar();
        }
        // The chat float window manager is told about every configuration change, not only
        // rotations.
        ChatFloatWindowManager.getInstance().screenRotation();
    }

    /**
     * 切换竖屏布局
     */
    protected void change2PortUI() {
        // Undoes change2LangUI. It clears the full-screen and no-limits flags and drops the inset
        // listener. It also keeps the system bars visible and reapplies the status bar and title
        // whenever the system UI visibility changes.
        mIsLandUI = false;

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // 把 decorView 的 padding 设置取消
        final View view = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOnApplyWindowInsetsListener(null);
        }

        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                initStatusBar();
                mTitleFl.setVisibility(View.VISIBLE);
            }
        });

        mRootFl.setShouldChangeOrder(false);
        //显示标题
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height_x35);
        // Divider thickness is 0.5 dp rounded down: 1 px at density 3, but 0 at density 1.
        int mDivWidth = (int) DisplayUtil.dip2px(this, 0.5f);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mDisplayAreaFl.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Falls back to a fixed dimension only while the computed lens height is still 0.
        params.height = mDefaultDisplayAreaHeight == 0 ? getResources().getDimensionPixelSize(R.dimen.main_display_area_default_height) : mDefaultDisplayAreaHeight;
        params.topMargin = titleHeight;
        params.rightMargin = 0;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mDisplayAreaFl.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) mDisplayFloatFl.getLayoutParams();
        params.topMargin = titleHeight;
        // The float overlay spans both lenses and the divider, for example 607 * 2 + 1 = 1215 px.
        params.height = mDefaultDisplayAreaHeight * 2 + mDivWidth;
        mDisplayFloatFl.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) mDisplayAreaFlGun.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = mDefaultDisplayAreaHeight;
        params.gravity = Gravity.NO_GRAVITY;
        // The gun starts below the title, ball and divider; with a 607 px lens and a 1 px divider
        // it sits 608 px below the title.
        params.topMargin = titleHeight + mDefaultDisplayAreaHeight + mDivWidth;
        params.rightMargin = 0;
        mDisplayAreaFlGun.setLayoutParams(params);

        mDisplayScreenshotSnv.setVisibility(View.GONE);
        mDisplayScreenshotSnvLand.setVisibility(View.GONE);
        mTitleFl.setVisibility(View.VISIBLE);

        mDiverView.setVisibility(View.VISIBLE);

        // Neither card has a border in portrait. The control panel returns to live, and both the
        // pipe and the gun helper accept scale and scroll.
        showBorder(false, mGunMcv);
        showBorder(false, mBallMcv);
        change2Live();
        changeScaleEnabled(true, true);
    }

    /**
     * 切换横屏布局
     */
    protected void change2LangUI() {
        // Makes the window full screen and lets it draw under the system bars. It then hides
        // navigation and reapplies immersive flags whenever the system UI changes visibility.
        mIsLandUI = true;

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // 把 decorView 的 padding 设置取消
        final View view = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // When any system inset is nonzero, API 29 and later get all four zeroed.
                    // Older versions keep left, right and bottom and zero only the top, so top 80
                    // and bottom 126 become 0 and 126.
                    int topInset = insets.getSystemWindowInsetTop();
                    int bottomInset = insets.getSystemWindowInsetBottom();
                    int leftInset = insets.getSystemWindowInsetLeft();
                    int rightInset = insets.getSystemWindowInsetRight();
                    if (topInset > 0 || leftInset > 0 || rightInset > 0 || bottomInset > 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            insets = new WindowInsets.Builder(insets)
                                    .setSystemWindowInsets(Insets.of(0, 0, 0, 0))
                                    .build();
                        } else {
                            insets = insets.replaceSystemWindowInsets(leftInset, 0, rightInset, bottomInset);
                        }

                    }

                    return insets;
                }
            });
        }
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        });

        // Landscape starts with the ball full screen and the gun as a bordered inset, with only
        // the pipe keeping scale and scroll.
        showBorder(true, mGunMcv);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mDisplayFloatFl.getLayoutParams();
        params.topMargin = 0;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mDisplayFloatFl.setLayoutParams(params);

        changeViewLayoutParams(mDisplayAreaFl, mDisplayAreaFlGun);
        changeScaleEnabled(true, false);
        // The title, screenshot notices and divider are hidden, and any open not-supported dialog
        // or channel popup is dismissed.
        mTitleFl.setVisibility(View.GONE);

        mDisplayScreenshotSnv.setVisibility(View.GONE);
        mDisplayScreenshotSnvLand.setVisibility(View.GONE);
        mDiverView.setVisibility(View.GONE);

        if (null != mNotSupportDialog && mNotSupportDialog.isShowing()) {
            mNotSupportDialog.dismiss();
        }

        if (null != mChannelWindow && mChannelWindow.isShowing()) {
            mChannelWindow.dismiss();
        }

        // The landscape live panel then replaces the portrait one, and any controller is removed.
        change2LandLive();
        if (mController != null) {
            mController.remove();
            mController = null;
        }
    }


    /**
     * 获取JAGLSurfaceView
     */
    @Override
    public GLSurfaceViewOrg getGLSurfaceView() {
        return mDisplayView;
    }

    @Override
    public GLTextureView getGLTextureView() {
        return mDisplayViewGun;
    }

    @Override
    public boolean isSurfaceCreated() {
        return mIsSurfaceCreated;
    }

    @Override
    public int getChannel() {
        // The channel comes from the presenter, which is updated on every screen selection, not
        // from the launch extra.
        return mDisplayConfigPresenter.getChannel();
    }

    @Override
    public DisplayLogCollector getLogger() {
        return mLogger;
    }

    @Override
    public void showPlayButton() {
        // Forwarded to the float fragment, which must already be registered; isPlayButtonShowing
        // instead answers false when it is not.
        mFloatView.showPlayButton();
    }

    @Override
    public void hidePlayButton() {
        mFloatView.hidePlayButton();
    }
    @Override
    public boolean isPlayButtonShowing() {
        return mFloatView != null ? mFloatView.isPlayButtonShowing() : false;
    }

    @Override
    public void showTitle(String title) {
        // Ignored in landscape. Otherwise all three headers get the same text, so the normal, call
        // and force-demolition titles agree.
        if (mIsLandUI) {
            return;
        }
        mTitleTv.setText(title);
        mTitleOneKeyCallTv.setText(title);
        mForceDemolitionTv.setText(title);
    }

    @Override
    public void showStreamSpeed(String speed) {
        // Appends the unit to the given text, so "128" shows as 128KB/s.
        mTitleFlowTv.setText(speed + "KB/s");
    }

    @Override
    public void shouldShowStreamSpeed(boolean show) {
        // Landscape always hides the speed, whatever show says.
        if (mIsLandUI) {
            mTitleFlowTv.setVisibility(View.GONE);
        } else {
            mTitleFlowTv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showSettingEntry(boolean show) {
        // Landscape always hides the settings entry, whatever show says.
        if (mIsLandUI) {
            mTitleSettingsIv.setVisibility(View.GONE);
        } else {
            mTitleSettingsIv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R2.id.main_activity_device_title_settings_iv)
    void onSettingClicked(View view) {
        // Each fragment may refuse to leave. The first refusal stops the walk, and the presenter
        // is not asked to open settings.
        for (X35DisplayFragment fragment : mFragments) {
            if (!fragment.leave()) {
                return;
            }
        }
        mDisplayConfigPresenter.configSettingPath();
    }

    @Override
    public void goSettings(Intent intent) {
        // The presenter builds the settings intent; this method only starts it.
        startActivity(intent);
    }

    @Override
    public void markSingleScreen(boolean singleScreen) {
        mRenderPipe.markSingleScreen(singleScreen);
    }


    @Override
    public boolean isLandscapeDisplay() {
        // Reads the live configuration, so it reflects the orientation at call time, not the one
        // used in initData.
        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public Size getScreenSize() {
        return mScreenSize;
    }

    @OnClick({R2.id.main_activity_display_screenshot_snv, R2.id.main_activity_display_screenshot_snv_land})
    public void onScreenshotClicked(View view) {
        // The notice is hidden before the fragments are asked, so it stays hidden even if one
        // refuses to leave.
        view.setVisibility(View.GONE);
        for (X35DisplayFragment fragment : mFragments) {
            if (!fragment.leave()) {
                return;
            }
        }
        Router.build("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity").go(this);
    }

    /**
     * Landscape only. If the ball's grandparent is not full height, the ball is the inset. The
     * lenses then swap back to ball full screen with a bordered gun inset, and scale input goes to
     * the pipe only. The pipe's single-click listener calls this before passing the tap to
     * fragments.
     */
    public void onDisplayAreaBallClicked() {
        if (mIsLandUI) {
            FrameLayout p = (FrameLayout) getGLSurfaceView().getParent().getParent();
            if (p.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
                mRootFl.setShouldChangeOrder(false);
                showBorder(true, mGunMcv);
                showBorder(false, mBallMcv);
                changeViewLayoutParams(mDisplayAreaFl, mDisplayAreaFlGun);
                changeScaleEnabled(true, false);
            }
        }
    }

    @OnClick(R2.id.display_area_fl_gun)
    public void onDisplayAreaGunClicked() {
        // The reverse swap. If the ball is full height, the gun becomes full screen, the ball gets
        // the border and only the gun helper accepts scale. Portrait taps skip the swap.
        if (mIsLandUI) {
            FrameLayout p = (FrameLayout) getGLSurfaceView().getParent().getParent();
            if (p.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
                mRootFl.setShouldChangeOrder(true);
                showBorder(true, mBallMcv);
                showBorder(false, mGunMcv);
                changeViewLayoutParams(mDisplayAreaFlGun, mDisplayAreaFl);
                changeScaleEnabled(false, true);
            }
        }
        // Every fragment gets a single click at zero coordinates, whether or not a swap happened.
        for (X35DisplayFragment fragment : mFragments) {
            fragment.onSingleClicked(0, 0, 0, 0);
        }
    }

    /**
     * Makes maxSurfaceParent full screen with no margins, and minSurfaceParent the inset: 180 by
     * 104 dp at the top end with 15 dp margins. At density 3 that is 540 by 312 px with 45 px
     * margins. The gravity of maxSurfaceParent is left as it was.
     */
    public void changeViewLayoutParams(FrameLayout maxSurfaceParent, FrameLayout minSurfaceParent) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) maxSurfaceParent.getLayoutParams();

        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        maxSurfaceParent.setLayoutParams(layoutParams);

        layoutParams = (FrameLayout.LayoutParams) minSurfaceParent.getLayoutParams();
        layoutParams.width = (int) DisplayUtil.dip2px(this, 180);
        layoutParams.height = (int) DisplayUtil.dip2px(this, 104);
        layoutParams.gravity = Gravity.END;
        layoutParams.topMargin = (int) DisplayUtil.dip2px(this, 15);
        layoutParams.rightMargin = (int) DisplayUtil.dip2px(this, 15);
        minSurfaceParent.setLayoutParams(layoutParams);
    }

    public void showBorder(boolean show, MaterialCardView card) {
        // A shown border is 1 dp wide with 5 dp corners; hiding sets both to 0. The stroke color
        // is not set here.
        card.setStrokeWidth(show ? (int) DisplayUtil.dip2px(this, 1) : 0);
        card.setRadius(show ? (int) DisplayUtil.dip2px(this, 5) : 0);
    }

    /**
     * 更新通道选择框
     *
     * @param channelCount
     */
    @Override
    public void updateChannelDialog(int channelCount) {
        // Before the popup exists, the count is dropped. Entries carry 0-based values and 1-based
        // titles, so a count of 3 gives values 0, 1 and 2 labelled 1 to 3. A count of 0 gives an
        // empty list.
        if (mChannelWindow == null) {
            return;
        }
        List<MultiItemData> data = new ArrayList<>(channelCount);
        for (int i = 0; i < channelCount; i++) {
            MultiItemData itemData = new MultiItemData();
            itemData.setValue(i);
            itemData.setTitle(getResources().getString(SrcStringManager.SRC_channel) + " " + (i + 1));
            data.add(itemData);
        }
        mChannelWindow.setData(data);
    }

    @Override
    public void showChannelDialog(View view) {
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
            // Picking another channel resets zoom on the current one, drops any display mode above
            // 0 back to 0 and selects the new screen. Picking the current channel does nothing.
            mChannelWindow.setMultiItemClickListener((position, data, tag) -> {
                if (data.getValue() != getChannel()) {
                    mRenderPipe.resetScaleScreen(getChannel());

                    if (mRenderPipe.getDisplayMode() > 0) {
                        mRenderPipe.setDisplayMode(0);
                    }
                    mRenderPipe.selectScreen(data.getValue());
                }
                return false;
            });
            // Channel options are configured only once, when the popup is first built.
            mDisplayConfigPresenter.configChannelOption();
        }
        // Each show highlights the current channel and raises the popup 18 dp above its default
        // anchor position.
        mChannelWindow.setPosition(getChannel());
        int yOffset = -(int) DisplayUtil.dip2px(this, 18);
        mChannelWindow.show(view, 0, yOffset);
    }

    @Override
    public void dismissChannelDialog() {
        if (null != mChannelWindow && mChannelWindow.isShowing()) {
            mChannelWindow.dismiss();
        }
    }

    /**
     * 更新显示模式选择框
     *
     * @param displayModes
     * @param position
     */
    @Override
    public void updateDisplayModeDialog(List<MultiItemData> displayModes, int position) {
        // The list is stored even before the window exists. Landscape live lays the modes out in a
        // row at 40 dp per item, so 3 modes give 120 dp width. Otherwise they form a column at 33
        // dp per item, 99 dp tall for 3, resized only while showing.
        this.mDisplayModes = displayModes;
        if (null != mDisplayModeWindow) {
            mDisplayModeWindow.setPosition(position);
            mDisplayModeWindow.setData(displayModes);
            if (isLandscapeDisplay() && !mCurrentDisplayFragment.isPlayback()) {
                mDisplayModeWindow.setLandMode(true, displayModes.size());
                mDisplayModeWindow.update((int) DisplayUtil.dip2px(this, displayModes.size() * 40), mDisplayModeWindow.getHeight());
            } else {
                mDisplayModeWindow.setLandMode(false, displayModes.size());
                if (mDisplayModeWindow.isShowing()) {
                    mDisplayModeWindow.update(mDisplayModeWindow.getWidth(), (int) DisplayUtil.dip2px(this, displayModes.size() * 33));
                }
            }
        }
    }


    /**
     * Tab label: at least 60 dp wide, 17 sp, black, on a single centered line.
     */
    private TextView createTabText(CharSequence text) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        TextView textView = new SingleLineZoomTextView(this);
        textView.setLayoutParams(layoutParams);
        textView.setMinWidth((int) DisplayUtil.dip2px(this, 60));
        textView.setTextSize(17);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * 回放TabLayout 创建文字显示
     */
    private void createTabs(String localStoreTab) {
        // Measures the longer of the two labels. Once that label has a width in portrait, the
        // other tab copies its text size and width so both tabs match, and the listener removes
        // itself. In landscape it keeps waiting. With equal lengths, the local label is the one
        // measured.
        TextView cloudTv, localTv;
        String cloudStoreTab = getString(SrcStringManager.SRC_playback_storage_simplify);
        if (cloudStoreTab.length() > localStoreTab.length()) {
            cloudTv = createTabText(cloudStoreTab);
            localTv = createTabText(localStoreTab);
            TextView finalLocalTv = localTv;
            TextView finalCloudTv = cloudTv;
            cloudTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int ovt = getResources().getConfiguration().orientation;
                    if (ovt == Configuration.ORIENTATION_PORTRAIT && finalCloudTv.getWidth() > 0) {
                        finalLocalTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalCloudTv.getTextSize());
                        finalLocalTv.setWidth(finalCloudTv.getWidth());
                        finalCloudTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        } else {
            localTv = createTabText(localStoreTab);
            cloudTv = createTabText(cloudStoreTab);
            TextView finalLocalTv = localTv;
            TextView finalCloudTv = cloudTv;
            localTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int ovt = getResources().getConfiguration().orientation;
                    if (ovt == Configuration.ORIENTATION_PORTRAIT && finalLocalTv.getWidth() > 0) {
                        finalCloudTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, finalLocalTv.getTextSize());
                        finalCloudTv.setWidth(finalLocalTv.getWidth());
                        finalLocalTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
        mTitlePlayback.setTabIndicatorFullWidth(false);
        //云存储
        mCloudTab = mTitlePlayback.newTab();
        // Tags 1 and 2 mark the cloud and local tabs; updateTabStatusWhenModeChanged reads them to
        // tell which is selected. The tabs are only created here; addTab2Title adds them.
        mCloudTab.setTag(1);
        mCloudTab.setCustomView(cloudTv);
        //本地存储
        mLocalTab = mTitlePlayback.newTab();
        mLocalTab.setTag(2);
        mLocalTab.setCustomView(localTv);
    }

    /**
     * 添加Tab到标题中
     */
    private void addTab2Title(boolean supportCloudEntry, int mode) {
        // Mode 2 adds local, inserts cloud in front if supported, selects local and dims cloud.
        // Other modes add cloud first if supported, then local, dimmed. TabLayout selects the
        // first tab added to an empty bar, so cloud is selected when present and local otherwise.
        if (mode == 2) {
            mTitlePlayback.addTab(mLocalTab);
            if (supportCloudEntry) {
                mTitlePlayback.addTab(mCloudTab, 0);
                mTitlePlayback.selectTab(mLocalTab);
                ((TextView) mCloudTab.getCustomView()).setTextColor(getResources().getColor(R.color.common_utils_black_50_transparent));
            }
        } else {
            if (supportCloudEntry) {
                mTitlePlayback.addTab(mCloudTab);
            }
            mTitlePlayback.addTab(mLocalTab);
            ((TextView) mLocalTab.getCustomView()).setTextColor(getResources().getColor(R.color.common_utils_black_50_transparent));
        }
    }

    /**
     * 根据播放模式改变TabLayout的tab
     */
    private boolean changeTabWhenModeChanged(boolean supportCloudVal) {
        // When cloud is supported and fewer than two tabs exist, adds a freshly built cloud tab at
        // the front and returns true; only this case returns true. When unsupported with two tabs,
        // removes index 0, the cloud tab. The new tab uses a different label string from
        // createTabs.
        if (supportCloudVal) {//支持云存，增加云存tab
            if (mTitlePlayback.getTabCount() < 2) {
                mCloudTab = mTitlePlayback.newTab();
                mCloudTab.setTag(1);
                mCloudTab.setCustomView(createTabText(getString(SrcStringManager.SRC_cloud_storage)));
                mTitlePlayback.addTab(mCloudTab, 0);
                return true;
            }
        } else {//不支持云存，移除云存tab
            if (mTitlePlayback.getTabCount() == 2) {
                mTitlePlayback.removeTabAt(0);
            }
        }
        return false;
    }

    private TabLayout.OnTabSelectedListener getTabChangedListener() {
        // Prefers the current fragment when it listens to tab changes, else the portrait event
        // fragment, else the landscape one.
        X35DisplayFragment listener = mCurrentDisplayFragment;
        if (!(listener instanceof TabLayout.OnTabSelectedListener)) {
            listener = mEventControlFragment;
            if (listener == null) {
                listener = mEventControl4LandFragment;
            }
        }
        return (TabLayout.OnTabSelectedListener) listener;
    }

    private void updateTabStatusWhenModeChanged(int mode, boolean tabChanged) {
        TabLayout.Tab currentTab;
        currentTab = mTitlePlayback.getTabAt(mTitlePlayback.getSelectedTabPosition());
        if (mode == 2) {//本地播放
            // selectTab on the tab already selected reports a reselection, not a selection. So
            // when the wanted tab is already selected and no tab was just added, the colors are
            // set by hand and the listener is called directly. Local selected with mode 2 takes
            // this path; cloud selected with mode 2 calls selectTab on local.
            if (!tabChanged && 2 == ((int) currentTab.getTag())) {
                TextView textView = (TextView) mLocalTab.getCustomView();
                if (null != textView) {
                    textView.setTextColor(Color.BLACK);
                }
                textView = (TextView) mCloudTab.getCustomView();
                if (null != textView) {
                    textView.setTextColor(getResources().getColor(R.color.common_utils_black_50_transparent));
                }
                getTabChangedListener().onTabSelected(mLocalTab);
            } else {
                mTitlePlayback.selectTab(mLocalTab);
            }
        } else {//云存播放
            if (!tabChanged && 2 != ((int) currentTab.getTag())) {
                TextView textView = (TextView) mLocalTab.getCustomView();
                if (null != textView) {
                    textView.setTextColor(getResources().getColor(R.color.common_utils_black_50_transparent));
                }
                textView = (TextView) mCloudTab.getCustomView();
                if (null != textView) {
                    textView.setTextColor(Color.BLACK);
                }
                getTabChangedListener().onTabSelected(mCloudTab);
            } else {
                mTitlePlayback.selectTab(mCloudTab);
            }
        }
    }

    @Override
    public void updatePlayModeSwitch(boolean supportCloudVal, int mode, int defaultView, String localStoreTab) {
        // The cloud tab appears only when the presenter's cloud-entry check returns 0 and the
        // caller also allows it.
        supportCloudVal = mDisplayConfigPresenter.supportCloudEntry() == 0 && supportCloudVal;
        // The first call builds and adds the tabs; later calls adjust the existing bar.
        if (mTitlePlayback.getTabCount() == 0) {//创建新的Tab item
            createTabs(localStoreTab);
            addTab2Title(supportCloudVal, mode);
        } else {//修改已存在的Tab item
            boolean tabChanged = changeTabWhenModeChanged(supportCloudVal);
            updateTabStatusWhenModeChanged(mode, tabChanged);
        }
        // The divider shows only when both tabs are present.
        mTitlePlaybackTabDivider.setVisibility(mTitlePlayback.getTabCount() < 2 ? View.GONE : View.VISIBLE);
    }

    /**
     * 根据标识选中某个模式
     */
    @Override
    public void updatePlayModeSwitch(int storeType) {
        // With one tab there is nothing to switch. Store type 2 selects local, anything else
        // cloud.
        if (mTitlePlayback.getTabCount() > 1) {
            mTitlePlayback.selectTab(storeType == 2 ? mLocalTab : mCloudTab);
        }
    }

    /**
     * 显示显示模式选择窗口
     *
     * @param view
     */
    @Override
    public void showDisplayModeWindow(View view) {
        // Built once. Choosing value 3 first resets the view position. The mode is then set on the
        // pipe and presenter, and the function view icons keyed 42 and 43 get the mode's portrait
        // and landscape images.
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

        // Options are configured for the current wall mode each time before showing.
        mDisplayConfigPresenter.configDisplayOption(mRenderPipe.isWallMode());
        // Landscape playback anchors a bubble on the left with 11 dp inner padding, offset 3 dp
        // right and 40 dp up. Landscape live and portrait use the round background, with portrait
        // raised by half the anchor's height.
        if (isLandscapeDisplay()) {
            if (mCurrentDisplayFragment.isPlayback()) {
                mDisplayModeWindow.setBackground(getResources().getDrawable(R.mipmap.icon_playback_qj_left));
                mDisplayModeWindow.setViewPadding((int) DisplayUtil.dip2px(this, 11), 0, 0, 0);
                int xoff = (int) DisplayUtil.dip2px(this, 3);
                int yoff = -(int) DisplayUtil.dip2px(this, 40);
                mDisplayModeWindow.showLeft(view, xoff, yoff, true, mRenderPipe.isWallMode());
            } else {
                mDisplayModeWindow.setBackground(getResources().getDrawable(R.drawable.circle_white_bg));
                mDisplayModeWindow.setViewPadding(0, 0, 0, 0);
                mDisplayModeWindow.addWidth(0);
                mDisplayModeWindow.show(view, 0, 0);
            }
        } else {
            mDisplayModeWindow.setBackground(getResources().getDrawable(R.drawable.circle_white_bg));
            mDisplayModeWindow.setViewPadding(0, 0, 0, 0);
            mDisplayModeWindow.addWidth(0);
            mDisplayModeWindow.show(view, 0, -(view.getHeight() / 2));
        }
    }

    @Override
    public void dismissDisplayModeWindow() {
        if (null != mDisplayModeWindow && mDisplayModeWindow.isShowing()) {
            mDisplayModeWindow.dismiss();
        }
    }

    /**
     * 显示不支持弹窗
     */
    @Override
    public void showNotSupportDialog() {
        // Built and shown on first use, with its text set after that first show and the cancel
        // button hidden. Later calls only show it again if it is hidden.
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
    public final void showAspectDialog() {
        //不支持画面比例
    }

    @Override
    public void updateAspectDialog(Map<String, Integer> supportMap, int currRatio) {
        //不支持画面比例
    }

    /**
     * 设置显示比例
     *
     * @param aspect
     */
    @Override
    public void setDisplayAspect(float aspect) {
        // Relayout happens when the view reports a changed aspect, or while the lens height is
        // still 0. The lens height itself is not recomputed here.
        boolean shouldLayout = mDisplayView.setViewAspect(aspect);
        if (shouldLayout || 0 == mDefaultDisplayAreaHeight) {//默认播放区域高度异常的时候，重新布局
            mDisplayView.requestLayout();
            updateDisplayRelativeLayout();
        }
    }

    @Override
    public void keepOriginAspect(boolean keep, int channel) {
        if (null != mRenderPipe) {
            mRenderPipe.enableKeepAspect(keep, channel);
        }
    }

    /**
     * 设置分屏显示
     *
     * @param splitMode
     */
    @Override
    public void setDisplaySplitMode(int splitMode) {
        mRenderPipe.setSplit(splitMode);
    }

    @Override
    public void setDisplayMode(int mode) {
        // The mode is applied to the pipe and presenter. For modes above 0, options are refreshed
        // for the wall mode and icons copied from the first matching entry of the last list given
        // to updateDisplayModeDialog. Mode 0 leaves the icons unchanged.
        mRenderPipe.setDisplayMode(mode);
        mDisplayConfigPresenter.configDisplayMode(mode);
        if (mode > 0) {
            mDisplayConfigPresenter.configDisplayOption(mRenderPipe.isWallMode());
            for (MultiItemData displayMode : mDisplayModes) {
                if (displayMode.getValue() == mode) {
                    mFunctionViewHelper.setImageResId(42, false, displayMode.getDisplayImgResId());
                    mFunctionViewHelper.setImageResId(43, false, displayMode.getDisplayLandImgResId());
                    break;
                }
            }
        }
    }

    @Override
    public void setInstallMode(int installMode, boolean resetDisplayMode) {
        // Install mode 1 means wall mode. When a reset is asked, wall mode gets display mode 3 and
        // any other gets 1. Function view 39 is shown pressed only in wall mode.
        mRenderPipe.setWallMode(installMode == 1);
        if (resetDisplayMode) {
            if (installMode == 1) {
                setDisplayMode(3);
            } else {
                setDisplayMode(1);
            }
        }

        mFunctionViewHelper.setPressStatus(39, installMode == 1, false);
        mDisplayConfigPresenter.configInstallMode(installMode);
    }

    @Override
    public void showThumbCaptureResult() {
        // Only marks that a capture happened; the flag travels as the result extra when exiting to
        // the main activity.
        mCaptureResult = true;
    }

    @Override
    public void showCaptureResult(boolean success, String path, boolean needToast) {
        // Runs on the UI thread, so callers may report from any thread. A failed capture shows no
        // notice; a success shows the notice for the current layout with the file path.
        runOnUiThread(() -> {
            if (needToast) {
                showToast(success ? SrcStringManager.SRC_play_screenshot_success : SrcStringManager.SRC_play_screenshot_fail);
            }
            if (success) {
                if (mIsLandUI) {
                    mDisplayScreenshotSnvLand.setPath(path);
                    mDisplayScreenshotSnvLand.setVisibility(View.VISIBLE);
                } else {
                    mDisplayScreenshotSnv.setPath(path);
                    mDisplayScreenshotSnv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 显示录像提示
     */
    @Override
    public void showRecordStatus(int recordStatus) {
        mFloatView.showRecordStatus(recordStatus);
    }

    /**
     * 隐藏录像提示
     */
    @Override
    public void hideRecordStatus() {
        mFloatView.hideRecordStatus();
    }


    /**
     * 切换回放
     */
    @Override
    public void change2Playback(int eventType) {
        // Portrait playback padding is two lens heights with no title term, unlike live.
        mPlayControlFl.setPadding(0, mDefaultDisplayAreaHeight * 2, 0, 0);
        mLastDisplayFragment = mCurrentDisplayFragment;
        // handle2Playback returns true when arriving from a non-playback state or from none.
        boolean playbackBefore = handle2Playback(false);
        //loadFragments
        if (null == mEventControlFragment) {
            // A missing field is first looked up by tag, as after recreation. Only a brand-new
            // fragment gets the event type, and only when it is nonzero; it is written into the
            // shared Bundle before the fragment is added.
            mEventControlFragment = findFragmentByTag(X35LensLinkageDeviceEventControlFragment.class);
            if (null == mEventControlFragment) {
                if (eventType != 0) {//传递事件类型
                    mBundle.putInt("event_type", eventType);
                }
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getEventFragment(), R.id.play_event_control_fl);
            } else {
                mTitlePlayback.addOnTabSelectedListener((X35LensLinkageDeviceEventControlFragment) mEventControlFragment);
                addFragment(mEventControlFragment);
            }
        } else if (mEventControlFragment.isAdded()) {
            // Re-entering from live with force-local playback configured and both tabs present
            // switches to the local tab before the fragment is enabled.
            if (playbackBefore && JAODMManager.mJAODMManager.getJaPreviewPlayback().isForcePlayLocal() && mTitlePlayback.getTabCount() > 1 && null != mLocalTab) {
                mTitlePlayback.selectTab(mLocalTab);
            }
            mEventControlFragment.setEnabled(true, playbackBefore);
        }
        // A field that exists but is not added still becomes current without being enabled.
        mCurrentDisplayFragment = mEventControlFragment;
    }

    /**
     * 横屏切换回放
     */
    @Override
    public void change2LandPlayback() {
        // Landscape twin of change2Playback. It uses the same lookup, tab and enable steps with
        // the float event container, and skips the padding and event type.
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean playbackBefore = handle2Playback(true);
        //loadFragments
        if (null == mEventControl4LandFragment) {
            mEventControl4LandFragment = findFragmentByTag(X35LensLinkageDeviceEventControl4LandFragment.class);
            if (null == mEventControl4LandFragment) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getEventFragment4Land(), R.id.play_event_control_float_fl);
            } else {
                mTitlePlayback.addOnTabSelectedListener((X35LensLinkageDeviceEventControl4LandFragment) mEventControl4LandFragment);
                addFragment(mEventControl4LandFragment);
            }
        } else if (mEventControl4LandFragment.isAdded()) {
            if (playbackBefore && JAODMManager.mJAODMManager.getJaPreviewPlayback().isForcePlayLocal() && mTitlePlayback.getTabCount() > 1 && null != mLocalTab) {
                mTitlePlayback.selectTab(mLocalTab);
            }
            mEventControl4LandFragment.setEnabled(true, playbackBefore);
        }
        mCurrentDisplayFragment = mEventControl4LandFragment;
    }

    /**
     * Marks playback, swaps the title content for the tab bar and shows the event container for
     * the orientation. It returns true when the previous fragment was not a playback one or none
     * existed; the live container of the target orientation is then hidden and its live fragment
     * disabled. Otherwise the event fragment of the other orientation is disabled.
     */
    public boolean handle2Playback(boolean island) {
        mIsPlayback = true;
        boolean playbackBefore = mCurrentDisplayFragment == null ? true : !mCurrentDisplayFragment.isPlayback();
        mTitleContentLl.setVisibility(View.GONE);
        mTitlePlaybackTabFl.setVisibility(View.VISIBLE);
        mPlayEventControlFl.setVisibility(island ? View.GONE : View.VISIBLE);
        mPlayEventControlFloatFl.setVisibility(island ? View.VISIBLE : View.GONE);

        X35DisplayFragment beforeFragment;
        if (playbackBefore) {
            if (island) {
                mPlayLiveControlFloatFl.setVisibility(View.GONE);
                beforeFragment = mLiveControl4LandFragment;
            } else {
                mPlayLiveControlFl.setVisibility(View.GONE);
                beforeFragment = mLiveControlFragment;
            }
        } else {
            beforeFragment = island ? mEventControlFragment : mEventControl4LandFragment;
        }
        if (beforeFragment != null) {
            beforeFragment.setEnabled(false, playbackBefore);
        }
        return playbackBefore;
    }

    /**
     * Call state: sets the call background and title, hides the divider and normal title and locks
     * portrait. The call fragment is then found, created or re-enabled, and made current.
     */
    private void change2OneKeyCall() {
        mLastDisplayFragment = mCurrentDisplayFragment;
        mRootFl.setBackground(getResources().getDrawable(R.mipmap.call_bg));
        mPlayOneKeyCallControlFl.setVisibility(View.VISIBLE);
        mTitleOneKeyCallTv.setVisibility(View.VISIBLE);
        mDiverView.setVisibility(View.GONE);
        mTitleNormalFl.setVisibility(View.GONE);
        mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //loadFragments
        if (null == mOneKeyCallControlFragment) {
            mOneKeyCallControlFragment = findFragmentByTag(X35BinocularCallControlFragment.class);
            if (null == mOneKeyCallControlFragment) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getOneKeyCallFragment(), R.id.play_one_key_call_control_fl);
            } else {
                addFragment(mOneKeyCallControlFragment);
            }
        } else if (mOneKeyCallControlFragment.isAdded()) {
            mOneKeyCallControlFragment.setEnabled(true, true);
        }
        mCurrentDisplayFragment = mOneKeyCallControlFragment;
    }

    /**
     * Same steps as the call state, with a solid background color and the force-demolition
     * container and title.
     */
    private void change2ForceDemolition() {
        mLastDisplayFragment = mCurrentDisplayFragment;
        mRootFl.setBackgroundColor(getResources().getColor(R.color.src_c93));
        mPlayForceDemolitionControlFl.setVisibility(View.VISIBLE);
        mTitleForceDemolitionFl.setVisibility(View.VISIBLE);
        mDiverView.setVisibility(View.GONE);
        mTitleNormalFl.setVisibility(View.GONE);
        mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (null == mForceDemolitionControlFragment) {
            mForceDemolitionControlFragment = findFragmentByTag(X35BinocularForceDemolitionControlFragment.class);
            if (null == mForceDemolitionControlFragment) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getForceDemolitionFragment(), R.id.play_force_demolition_control_fl);
            } else {
                addFragment(mForceDemolitionControlFragment);
            }
        } else if (mForceDemolitionControlFragment.isAdded()) {
            mForceDemolitionControlFragment.setEnabled(true, true);
        }
        mCurrentDisplayFragment = mForceDemolitionControlFragment;
    }

    @Override
    public void change2Live() {
        // Live padding covers two lenses plus the title, for example 607 * 2 + 150 = 1364 px for a
        // 150 px title.
        int titleH = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height_x35);
        mPlayControlFl.setPadding(0, mDefaultDisplayAreaHeight * 2 + titleH, 0, 0);
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean pbBefore = handle2Live(false);
        //loadFragments
        if (null == mLiveControlFragment) {
            // Looks up by tag first, then creates. An existing added fragment is re-enabled with
            // whether the previous state was playback.
            mLiveControlFragment = findFragmentByTag(X35BinocularDeviceLiveControlFragment.class);
            if (null == mLiveControlFragment) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getLiveFragment(), R.id.play_live_control_fl);
            } else {
                addFragment(mLiveControlFragment);
            }
        } else if (mLiveControlFragment.isAdded()) {
            mLiveControlFragment.setEnabled(true, pbBefore);
        }
        mCurrentDisplayFragment = mLiveControlFragment;
    }

    @Override
    public void change2LandLive() {
        mLastDisplayFragment = mCurrentDisplayFragment;
        boolean pbBefore = handle2Live(true);
        //loadFragments
        if (null == mLiveControl4LandFragment) {
            // setTotalOperation receives that flag whether the fragment was just created or found
            // by tag, but not when the field was already set.
            mLiveControl4LandFragment = findFragmentByTag(X35BinocularDeviceLiveControl4LandFragment.class);
            if (null == mLiveControl4LandFragment) {
                ActivityUtils.addFragmentToActivityWithTag(getSupportFragmentManager(), getLiveFragment4Land(), R.id.play_live_control_float_fl);
            } else {
                addFragment(mLiveControl4LandFragment);
            }
            ((X35BinocularDeviceLiveControl4LandFragment) mLiveControl4LandFragment).setTotalOperation(pbBefore);
        } else if (mLiveControl4LandFragment.isAdded()) {
            mLiveControl4LandFragment.setEnabled(true, pbBefore);
        }
        mCurrentDisplayFragment = mLiveControl4LandFragment;
    }
    /**
     * Returns true when the current fragment is a playback one or none exists. Leaving a call or
     * force demolition marks that fragment not user-visible, hides its panel and releases the
     * orientation lock. It also shows the normal title, divider and portrait live container. Force
     * demolition additionally turns the background and status bar black with light icons.
     */
    public boolean handle2Live(boolean isLand) {
        mIsPlayback = false;
        boolean playbackBefore = mCurrentDisplayFragment == null ? true : mCurrentDisplayFragment.isPlayback();
        mTitleContentLl.setVisibility(View.VISIBLE);
        mTitlePlaybackTabFl.setVisibility(View.GONE);
        mPlayLiveControlFl.setVisibility(isLand ? View.GONE : View.VISIBLE);
        mPlayLiveControlFloatFl.setVisibility(isLand ? View.VISIBLE : View.GONE);

        if (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isOneKeyCall()) {
            mCurrentDisplayFragment.setUserVisibleHint(false);
            mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            mPlayOneKeyCallControlFl.setVisibility(View.GONE);
            mTitleOneKeyCallTv.setVisibility(View.GONE);
            mTitleNormalFl.setVisibility(View.VISIBLE);
            mPlayLiveControlFl.setVisibility(View.VISIBLE);
            mDiverView.setVisibility(View.VISIBLE);
        } else if (mCurrentDisplayFragment != null && mCurrentDisplayFragment.isForceDemolition()) {
            // 空出位置
            mCurrentDisplayFragment.setUserVisibleHint(false);
            mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            mPlayForceDemolitionControlFl.setVisibility(View.GONE);
            mRootFl.setBackgroundColor(Color.BLACK);
            StatusBarCompatUtil.setStatusBarColor(this, Color.BLACK);
            StatusBarUtils.setStatusBarDarkTheme(this, false);
            mTitleForceDemolitionFl.setVisibility(View.GONE);
            mTitleNormalFl.setVisibility(View.VISIBLE);
            mPlayLiveControlFl.setVisibility(View.VISIBLE);
            mDiverView.setVisibility(View.VISIBLE);
        } else {
            mTitlePlaybackTabFl.setVisibility(View.GONE);
            mPlayLiveControlFl.setVisibility(isLand ? View.GONE : View.VISIBLE);
            mPlayLiveControlFloatFl.setVisibility(isLand ? View.VISIBLE : View.GONE);
        }

        mTitleContentLl.setVisibility(View.VISIBLE);
        X35DisplayFragment beforeFragment;
        // Coming from playback hides and disables the event panel of the target orientation.
        // Otherwise the live fragment of the other orientation is disabled.
        if (playbackBefore) {
            if (isLand) {
                mPlayEventControlFloatFl.setVisibility(View.GONE);
                beforeFragment = mEventControl4LandFragment;
            } else {
                mPlayEventControlFl.setVisibility(View.GONE);
                beforeFragment = mEventControlFragment;
            }
        } else {
            beforeFragment = isLand ? mLiveControlFragment : mLiveControl4LandFragment;
        }
        if (beforeFragment != null) {
            beforeFragment.setEnabled(false, playbackBefore);
        }
        return playbackBefore;
    }



    /**
     * Landscape only stretches the ball to full height. Portrait restacks ball, divider and gun
     * from the lens height. During a call or force demolition the controls start below one lens
     * and the float overlay covers only the ball. Otherwise they start below both lenses, with the
     * overlay covering both and the divider.
     */
    private void updateDisplayRelativeLayout() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mDisplayAreaFl.getLayoutParams();
        FrameLayout.LayoutParams paramsGun = (FrameLayout.LayoutParams) mDisplayAreaFlGun.getLayoutParams();
        FrameLayout.LayoutParams paramsDiver = (FrameLayout.LayoutParams) mDiverView.getLayoutParams();
        FrameLayout.LayoutParams paramsFloat = (FrameLayout.LayoutParams) mDisplayFloatFl.getLayoutParams();

        if (isLandscapeDisplay()) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            int titleH = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height_x35);
            int mDivWidth = (int) DisplayUtil.dip2px(this, 0.5f);

            params.height = mDefaultDisplayAreaHeight;
            params.topMargin = titleH;

            paramsDiver.topMargin = mDefaultDisplayAreaHeight + titleH;

            paramsGun.height = mDefaultDisplayAreaHeight;
            paramsGun.topMargin = mDefaultDisplayAreaHeight + titleH + mDivWidth;

            paramsFloat.topMargin = titleH;
            if (null != mCurrentDisplayFragment && (mCurrentDisplayFragment.isOneKeyCall() || mCurrentDisplayFragment.isForceDemolition())) {
                mPlayControlFl.setPadding(0, mDefaultDisplayAreaHeight + titleH, 0, 0);
                paramsFloat.height = mDefaultDisplayAreaHeight;
            } else {
                mPlayControlFl.setPadding(0, mDefaultDisplayAreaHeight * 2 + titleH, 0, 0);
                paramsFloat.height = mDefaultDisplayAreaHeight * 2 + mDivWidth;
            }

            // The portrait event fragment is told the 16:9 lens aspect.
            if (mEventControlFragment != null) {
                mEventControlFragment.updateAspect(mAspect);
            }
        }
        mDisplayAreaFl.setLayoutParams(params);
        mDisplayFloatFl.setLayoutParams(paramsFloat);
        mDisplayAreaFlGun.setLayoutParams(paramsGun);
    }


    @Override
    public boolean isPlaybackCreated(boolean created, boolean isLandscape) {
        // A playback fragment in the previous state counts as created. The answer is then whether
        // the event fragment for the asked orientation exists. For example: created false,
        // previous fragment the portrait event one, isLandscape true and no landscape fragment
        // gives false.
        created = created || (mLastDisplayFragment != null && mLastDisplayFragment.isPlayback());
        if (created) {
            return isLandscape ? mEventControl4LandFragment != null : mEventControlFragment != null;
        }
        return false;
    }

    /**
     * 显示CloudPromotion
     */
    @Override
    public void showCloudPromotion(String tableName, Object resourceUrl) {
        // Skipped while finishing or in landscape. Rotating to landscape later ends the dialog
        // through the timer's finish step.
        if (isFinishing() || isLandscapeDisplay()) {
            return;
        }
        final View customView = LayoutInflater.from(this).inflate(R.layout.dialog_preview_cloud_promotion, null);
        final androidx.appcompat.app.AlertDialog cloudPromotionDialog = new androidx.appcompat.app.AlertDialog.Builder(X35BinocularDeviceDisplayActivity.this).setView(customView).setCancelable(false).create();
        TextView tvCountDown = customView.findViewById(R.id.tv_countdown);
        CheckBox cbNoTips = customView.findViewById(R.id.cb_no_tips);
        ImageView ivBg = customView.findViewById(R.id.iv_bg);
        cbNoTips.setText(SrcStringManager.SRC_do_not_tip_always);
        // The previewIotAd table gets a different checkbox tint.
        if ("previewIotAd".equals(tableName)) {
            cbNoTips.setTextColor(Color.parseColor("#4cffffff"));
            cbNoTips.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#4cffffff")));
        } else {
            cbNoTips.setTextColor(Color.parseColor("#dddddddd"));
            cbNoTips.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#dddddddd")));
        }
        // Close records the do-not-show choice if checked, dismisses the dialog and cancels the
        // countdown.
        customView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (cbNoTips.isChecked()) {
                mDisplayConfigPresenter.addCloudAdNoTips(mUID);
            }
            cloudPromotionDialog.dismiss();
            if (null != mCloudAdTimer) mCloudAdTimer.cancel();
        });

        Glide.with(X35BinocularDeviceDisplayActivity.this).load(resourceUrl).into(ivBg);
        ivBg.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The ad image opens the cloud store. The previewAd table passes from 26 with channel
            // and uid, previewIotAd passes from 22, and any other table passes no extras.
            if ("previewAd".equals(tableName)) {
                bundle.putInt("from", 26);
                bundle.putInt("channel", mChannel);
                bundle.putString("uid_key", mUID);
            } else if ("previewIotAd".equals(tableName)) {
                bundle.putInt("from", 22);
            }
            Intent intent = new Intent(X35BinocularDeviceDisplayActivity.this, CloudStoreActivity03.class);
            intent.putExtras(bundle);
            startActivity(intent);
            cloudPromotionDialog.dismiss();
            if (null != mCloudAdTimer) mCloudAdTimer.cancel();
            if (cbNoTips.isChecked()) {
                mDisplayConfigPresenter.addCloudAdNoTips(mUID);
            }
        });
        // Five-second countdown with one-second ticks. The label shows whole seconds left, so 4987
        // ms shows 4s. Expiry records the checkbox choice, clears the timer field and dismisses
        // the dialog.
        mCloudAdTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                if (!isFinishing()) {
                    tvCountDown.setText((l / 1000) + "s");
                }
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    if (cbNoTips.isChecked()) {
                        mDisplayConfigPresenter.addCloudAdNoTips(mUID);
                    }
                    mCloudAdTimer = null;
                    cloudPromotionDialog.dismiss();
                }
            }
        }.start();
        cloudPromotionDialog.show();
        Window window = cloudPromotionDialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // An empty ColorDrawable has color 0, so the window behind the custom view is
                // transparent.
                decorView.setBackground(new ColorDrawable());
            }
        }
    }

    @Override
    public Dialog getCalendarDialog(boolean existingOnly) {
        if (null == mCalendarDialogV2 && !existingOnly) {
            mCalendarDialogV2 = new X35CalendarDialog(this);
        }
        return mCalendarDialogV2;
    }

    @Override
    public void updateSoundStatus(boolean soundOpen) {
        mSoundOn = soundOpen;
    }

    @Override
    public boolean getSoundStatus() {
        return mSoundOn;
    }

    @Override
    public void updateDeviceItemAfterExit() {
        // Read only on the call or force-demolition exit path.
        shouldUpdateDeviceItem = true;
    }

    private X35DisplayFragment findFragmentByTag(Class<? extends X35DisplayFragment> tag) {
        // Finds fragments tagged with their class's simple name. The result is cast, so another
        // fragment type under that tag would fail at the cast.
        return (X35DisplayFragment) getSupportFragmentManager().findFragmentByTag(tag.getSimpleName());
    }

    private class SystemBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (null == action){
                return;
            }
            // Screen off calls handleExit with exitNow true, so fragments cannot veto and the
            // activity finishes at once. Broadcasts without an action are ignored.
            if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                //如果是锁屏 点击power关闭屏幕执行finish
                handleExit(false, true);
            }
        }
    }

    //region 枪球切换
    private void changeScaleEnabled(boolean ballEnabled, boolean gunEnabled) {
        // ballEnabled goes to the ball pipe and gunEnabled to the gun helper, and either is skipped
        // while not yet initialized. Portrait passes true for both; ball-full landscape passes
        // true and false; gun-full passes false and true.
        if (null != mRenderPipe) {
            mRenderPipe.enableScale(ballEnabled);
            mRenderPipe.enableScroll(ballEnabled);
        }
        if (null != mGLRenderHelper) {
            mGLRenderHelper.enableScale(gunEnabled);
            mGLRenderHelper.enableScroll(gunEnabled);
        }
    }
    //endregion

    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        // Bridge tagged float, registered in init. Sticky cruise_status messages are sent through
        // it when cruise is reported on or stopped, and it returns no contact itself.
        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(Bundle args) {
            return null;
        }
    };
    private final ContactBridge.Bridge mLiveControlBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "Live";
        }

        @Override
        public Object onContactAvailable(Bundle args) {
            return null;
        }
    };

    @Override
    public void onRenderInit(RenderPipe pipe) {
        // Only the first pipe is taken; later calls are ignored.
        if (null == mRenderPipe) {
            mRenderPipe = pipe;
            pipe.setSurfaceCallback((width, height) -> {
                if (mCurrentDisplayFragment == null || !mCurrentDisplayFragment.isOneKeyCall() && !mCurrentDisplayFragment.isForceDemolition()) {
                    mOrientationListener.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
                // configAfterSurfaceCreate runs when the surface reports its size.
                mIsSurfaceCreated = true;
                mDisplayConfigPresenter.configAfterSurfaceCreate(mRenderPipe, 2.0f);

                // Channel 0 is selected through the presenter and announced to fragments as a
                // non-single screen -1. Any other launch channel is selected on the pipe.
                if (0 == mChannel) {
                    // 主动选择默认通道
                    mDisplayConfigPresenter.selectChannel(0);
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
                    // Ball taps first restore the ball to full screen in landscape, then reach
                    // every fragment with the tap details.
                    onDisplayAreaBallClicked();

                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onSingleClicked(status, screenIndex, totalCount, showScreenIndex);
                    }
                }

                @Override
                public void onDoubleClicked(int status, int screenIndex, int totalCount, int showScreenIndex) {
                    // A double tap reporting a total count of 0 hides the ball loading view if it
                    // is shown.
                    if (totalCount == 0 && mLoadingClvBall.getVisibility() == View.VISIBLE) {
                        mLoadingClvBall.setVisibility(View.GONE);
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
                    // Display mode 0 or 2 clears the border and 1 draws it white. Other modes
                    // leave it as it is, and fragments are told in every case.
                    if (displayMode == 2 || displayMode == 0) {
                        mRenderPipe.setBorderColor(Color.TRANSPARENT, 0);
                    } else if (displayMode == 1) {
                        mRenderPipe.setBorderColor(Color.WHITE, 0);
                    }
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onScreenVisibilityChanged(displayMode, dockOffset, screenIndexArray, task);
                    }
                }

                @Override
                public void onSelectScreenChanged(boolean multiMode, int channel, int screenIndex) {
                    // The presenter records the selected channel first, which getChannel then
                    // returns.
                    mDisplayConfigPresenter.selectChannel(screenIndex);
                    for (X35DisplayFragment fragment : mFragments) {
                        fragment.onSelectScreenChanged(multiMode, channel, screenIndex);
                    }

                    // Cruise on is reported to the float bridge only when the presenter wants
                    // panorama cruise updates, function view 39 exists and the pipe reports cruise
                    // enabled.
                    if (mDisplayConfigPresenter.shouldUpdatePanoramaCruise() && mFunctionViewHelper != null && mRenderPipe != null) {
                        if (mFunctionViewHelper.getFunctionView(39) != null) {
                            if (mRenderPipe.cruiseEnable()) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("cruise_status", true);
                                ContactBridge.sendByStick(mFloatBridge, bundle);
                            }
                        }
                    }
                }

                @Override
                public int getScene4PanoramaDoubleTap() {
                    return mDisplayConfigPresenter.getParam4PanoramaDoubleTap();
                }

                @Override
                public void onCruiseStop() {
                    // Stopping cruise shows a toast and sends a sticky false status.
                    showToast(SrcStringManager.SRC_preview_does_not_support_cruise);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("cruise_status", false);
                    ContactBridge.sendByStick(mFloatBridge, bundle);
                }

                @Override
                public void onFrameSizeChange(int index) {
                    // Unknown sizes are ignored, and a newer change cancels the pending update.
                    // The aspect is width over height, so 1920 by 1080 gives 1.778. It is posted
                    // now only at rotation 0 or 180; otherwise it waits for the switch to
                    // portrait.
                    Size frameSize = mRenderPipe.getFrameSize(index);
                    if (frameSize == null) return;
                    if (mFrameSizeChangeRunnable != null) {
                        mDisplayView.removeCallbacks(mFrameSizeChangeRunnable);
                        mFrameSizeChangeRunnable = null;
                    }
                    mFrameSizeChangeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Cleared before running, so the portrait switch never posts a
                            // finished update again.
                            mFrameSizeChangeRunnable = null;
                            mDisplayConfigPresenter.updateDisplayAspect(index, (frameSize.getWidth() * 1.0f) / frameSize.getHeight());
                        }
                    };
                    int orientation = getWindowManager().getDefaultDisplay().getRotation();
                    if (orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_180) {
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
            // Replaces the ball-only mask from initView, so loading shows and hides on both lens
            // views together. isLoadingShow always answers false, and split and page are ignored.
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
                public void setSplit(int split) {

                }

                @Override
                public void setPage(int page) {

                }
            });
            // Presenter setup before the surface exists runs once, after the listeners are in
            // place.
            mDisplayConfigPresenter.configBeforeSurfaceCreate();
        }
    }

    @Override
    public void onGLRenderHelperInit(GLRenderHelper glRenderHelper) {
        // Each call replaces the helper and its listener. Only single taps are used: they make the
        // gun full screen in landscape and notify the fragments.
        mGLRenderHelper = glRenderHelper;
        mGLRenderHelper.setOnRenderChangedListener(new OnRenderChangedListener() {
            @Override
            public void onSingleClicked(int status, int screenIndex, int totalCount, int showScreenIndex) {
                onDisplayAreaGunClicked();
            }

            @Override
            public void onDoubleClicked(int status, int screenIndex, int totalCount, int showScreenIndex) {

            }

            @Override
            public void onScaleZoomBack(float scale, float ratioX, float ratioY) {

            }

            @Override
            public void onPageChanged(int offset, int pageIndex, int total, int showScreenIndex) {

            }

            @Override
            public void onScroll(int scrollState) {

            }

            @Override
            public void onScreenVisibilityChanged(int displayMode, int[] dockOffset, int[] screenIndexArray, int[] task) {

            }

            @Override
            public void onSelectScreenChanged(boolean multiMode, int channel, int screenIndex) {

            }

            @Override
            public int getScene4PanoramaDoubleTap() {
                return 0;
            }

            @Override
            public void onCruiseStop() {

            }

            @Override
            public void onFrameSizeChange(int index) {

            }

            @Override
            public void onCustomScaleChange(float scale, boolean multiChannel) {

            }
        });
    }
}
