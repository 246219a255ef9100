/*
 * Binds the alert-message display screen's views to fields of a PushAlertMessageDisplayActivity
 * and routes their clicks and touches to its handler methods, using ButterKnife's lookup helpers.
 * The constructor first lets the base binding attach its own views. It then looks up each required
 * view by id, casts it where a field needs a specific type, and installs debouncing click
 * listeners that call back into the activity; the two talk buttons also get touch listeners. Every
 * view given a listener is also kept in a view7f0a… field, so unbind() can detach the listeners,
 * clear the activity's fields and then hand over to the base unbind().
 */
package com.bravora.modulemain.alertmessage;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

/**
 * Extends the base binding so that views shared with the base display activity are bound and
 * released there, while this class handles only the push-alert layout's extra views. The target
 * and listener views live from construction until unbind(), and unbind() may be called only once.
 */
public class PushAlertMessageDisplayActivity_ViewBinding extends BaseAlertMessageDisplayActivity_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind(). A null value is what makes a
   * second unbind() call fail.
   */
  private PushAlertMessageDisplayActivity target;

  /**
   * Each view7f0a… field holds a view that received a listener in the constructor. Several of
   * these views have no field on the activity, so this reference is the only way unbind() can
   * reach them to detach their listeners.
   */
  private View view7f0a0787;

  private View view7f0a087d;

  private View view7f0a0a1b;

  private View view7f0a088e;

  private View view7f0a07d8;

  private View view7f0a0b31;

  private View view7f0a02e4;

  private View view7f0a0ac9;

  private View view7f0a0b33;

  private View view7f0a0b35;

  private View view7f0a0a6b;

  private View view7f0a0a65;

  private View view7f0a0b32;

  private View view7f0a0782;

  private View view7f0a0a87;

  private View view7f0a0ada;

  private View view7f0a0ade;

  private View view7f0a04a1;

  private View view7f0a043c;

  private View view7f0a04a8;

  private View view7f0a09d6;

  private View view7f0a078a;

  private View view7f0a0646;

  private View view7f0a04d3;

  private View view7f0a0717;

  private View view7f0a029d;

  private View view7f0a0a21;

  private View view7f0a0785;

  private View view7f0a0a1d;

  /**
   * Uses the activity window's decor view as the lookup root. It must therefore run after the
   * activity's content view is in place; otherwise the required lookups below find nothing and
   * throw.
   */
  public PushAlertMessageDisplayActivity_ViewBinding(PushAlertMessageDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view so that lookups can be scoped to any hierarchy that contains all
   * the ids below. A missing id or a view of the wrong class makes ButterKnife's Utils throw an
   * IllegalStateException whose message is the quoted description string.
   */
  public PushAlertMessageDisplayActivity_ViewBinding(final PushAlertMessageDisplayActivity target,
      View source) {
    // Runs first so the base binding's fields are populated before any handler wired here can fire
    // and rely on them.
    super(target, source);

    // Stored before any listener is attached. The anonymous listeners capture the final
    // constructor parameter, so this field is kept only for unbind().
    this.target = target;

    // Views without handlers are fetched and cast in one step, and only their activity field keeps
    // them. unbind() therefore has no listener to detach for them.
    target.mDisplayBottomLiveLl = Utils.findRequiredViewAsType(source, R.id.alert_message_display_bottom_live_ll, "field 'mDisplayBottomLiveLl'", LinearLayout.class);
    target.mDisplayBottomPlaybackLl = Utils.findRequiredViewAsType(source, R.id.alert_message_display_bottom_playback_ll, "field 'mDisplayBottomPlaybackLl'", LinearLayout.class);
    // Scratch reference reused for every view that needs both a cast field and a listener. It is
    // found once with findRequiredView and then passed to castView, so the same instance is typed
    // for the field and saved for unbind().
    View view;
    view = Utils.findRequiredView(source, R.id.alert_message_voice_live_iv, "field 'mSoundLiveIv' and method 'onSoundClicked'");
    target.mSoundLiveIv = Utils.castView(view, R.id.alert_message_voice_live_iv, "field 'mSoundLiveIv'", ImageView.class);
    // Saved here before the listener is set so that unbind() can later call
    // setOnClickListener(null) on exactly this view.
    view7f0a0787 = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards an accepted one to doClick.
    // onSoundClicked is also wired to two further voice views further down, so the handler cannot
    // tell which of the three was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSoundClicked();
      }
    });
    // Both definition views, live and landscape, share one handler. Unlike most handlers, this one
    // is passed the clicked view, so the activity can tell the two apart.
    view = Utils.findRequiredView(source, R.id.alert_message_definition_live_iv, "field 'mDefinitionLiveIv' and method 'onDefinitionClicked'");
    target.mDefinitionLiveIv = Utils.castView(view, R.id.alert_message_definition_live_iv, "field 'mDefinitionLiveIv'", ImageView.class);
    view7f0a087d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDefinitionClicked(v);
      }
    });
    // The landscape siren icon and the siren layout further down both call onSirenClicked with no
    // argument.
    view = Utils.findRequiredView(source, R.id.alert_message_siren_land_iv, "field 'mSirenLandIv' and method 'onSirenClicked'");
    target.mSirenLandIv = Utils.castView(view, R.id.alert_message_siren_land_iv, "field 'mSirenLandIv'", ImageView.class);
    view7f0a0a1b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSirenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_definition_land_iv, "field 'mDefinitionLandIv' and method 'onDefinitionClicked'");
    target.mDefinitionLandIv = Utils.castView(view, R.id.alert_message_definition_land_iv, "field 'mDefinitionLandIv'", ImageView.class);
    view7f0a088e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDefinitionClicked(v);
      }
    });
    // These layouts and labels are only located and typed, not wired to handlers.
    target.mDownloadLandIv = Utils.findRequiredViewAsType(source, R.id.alert_message_download_land_iv, "field 'mDownloadLandIv'", ImageView.class);
    target.mTalkFlLand = Utils.findRequiredViewAsType(source, R.id.talk_fl_land, "field 'mTalkFlLand'", FrameLayout.class);
    target.mSurfaceTypeLiveLlLand = Utils.findRequiredViewAsType(source, R.id.surface_type_live_land, "field 'mSurfaceTypeLiveLlLand'", LinearLayout.class);
    target.mSurfaceTypePlaybackLlLand = Utils.findRequiredViewAsType(source, R.id.surface_type_playback_land, "field 'mSurfaceTypePlaybackLlLand'", LinearLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mSurfaceTypeLl = Utils.findRequiredViewAsType(source, R.id.surface_type_ll, "field 'mSurfaceTypeLl'", LinearLayout.class);
    // No class is given, so any View subclass is accepted here. The same holds for mFloatStatusV
    // and mDiverView below.
    target.mLiveStatusV = Utils.findRequiredView(source, R.id.live_status_v, "field 'mLiveStatusV'");
    target.mSurfaceTypeTv = Utils.findRequiredViewAsType(source, R.id.surface_type_tv, "field 'mSurfaceTypeTv'", TextView.class);
    target.mFloatStatusV = Utils.findRequiredView(source, R.id.float_live_status_v, "field 'mFloatStatusV'");
    target.mFloatSurfaceTypeTv = Utils.findRequiredViewAsType(source, R.id.float_surface_type_tv, "field 'mFloatSurfaceTypeTv'", TextView.class);
    // The close button of the float display calls onClickedCloseFloatWindow.
    view = Utils.findRequiredView(source, R.id.close_float_iv, "field 'mCloseFloatIv' and method 'onClickedCloseFloatWindow'");
    target.mCloseFloatIv = Utils.castView(view, R.id.close_float_iv, "field 'mCloseFloatIv'", ImageView.class);
    view7f0a0ac9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickedCloseFloatWindow();
      }
    });
    target.mFloatSurfaceTypeLl = Utils.findRequiredViewAsType(source, R.id.float_surface_type_ll, "field 'mFloatSurfaceTypeLl'", LinearLayout.class);
    target.mFunctionMenuFl = Utils.findRequiredViewAsType(source, R.id.alert_message_function_menu_fl, "field 'mFunctionMenuFl'", FrameLayout.class);
    target.mFunctionMenuFlLand = Utils.findRequiredViewAsType(source, R.id.alert_message_function_menu_fl_land, "field 'mFunctionMenuFlLand'", FrameLayout.class);
    target.mLoadingSkeletonLl = Utils.findRequiredViewAsType(source, R.id.loading_skeleton_ll, "field 'mLoadingSkeletonLl'", LinearLayout.class);
    // Fetched as the library's own JARecyclerView type, so the layout must declare that class at
    // this id or the cast fails.
    target.mEventListRv = Utils.findRequiredViewAsType(source, R.id.event_list_rv, "field 'mEventListRv'", JARecyclerView.class);
    // The whole one-key-call tips layout is clickable. Its separate close view,
    // one_key_call_tips_close, is wired further down to a different handler.
    view = Utils.findRequiredView(source, R.id.one_key_call_layout, "field 'mOneKeyCallTipsLayout' and method 'onOneKeyCallTipsClicked'");
    target.mOneKeyCallTipsLayout = Utils.castView(view, R.id.one_key_call_layout, "field 'mOneKeyCallTipsLayout'", ConstraintLayout.class);
    view7f0a0b33 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOneKeyCallTipsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_buy_tips_rl, "field 'mCloudBuyTipsRl' and method 'onCloudBuyTipsClicked'");
    target.mCloudBuyTipsRl = Utils.castView(view, R.id.cloud_buy_tips_rl, "field 'mCloudBuyTipsRl'", RelativeLayout.class);
    view7f0a0b35 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloudBuyTipsClicked();
      }
    });
    target.mGuideTipsLl = Utils.findRequiredViewAsType(source, R.id.guide_tips_ll, "field 'mGuideTipsLl'", LinearLayout.class);
    target.mLiveFunctionLl = Utils.findRequiredViewAsType(source, R.id.live_function_ll, "field 'mLiveFunctionLl'", LinearLayout.class);
    target.mTalkTv = Utils.findRequiredViewAsType(source, R.id.talk_tv, "field 'mTalkTv'", TextView.class);
    target.mTalkIv = Utils.findRequiredViewAsType(source, R.id.talk_iv, "field 'mTalkIv'", ImageView.class);
    target.mTalkingFl = Utils.findRequiredViewAsType(source, R.id.talking_fl, "field 'mTalkingFl'", FrameLayout.class);
    // This view gets both a click and a touch listener. Android calls the touch listener first,
    // and if onTalkingTouched returns true the event is consumed and the click handler
    // onTalkingClicked does not run for that gesture.
    view = Utils.findRequiredView(source, R.id.talking_iv, "field 'mTalkingIv', method 'onTalkingClicked', and method 'onTalkingTouched'");
    target.mTalkingIv = Utils.castView(view, R.id.talking_iv, "field 'mTalkingIv'", ImageView.class);
    view7f0a0a6b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTalkingClicked(v);
      }
    });
    // The handler's boolean is returned unchanged, so the activity decides whether the view's own
    // touch handling, and with it the click above, still happens.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTalkingTouched(v, event);
      }
    });
    // Hang-up is reachable from this portrait layout and from the landscape icon further down, and
    // both call the same no-argument handler.
    view = Utils.findRequiredView(source, R.id.talk_hand_up_ll, "field 'mTalkingHandUpLl' and method 'onHangUpClicked'");
    target.mTalkingHandUpLl = Utils.castView(view, R.id.talk_hand_up_ll, "field 'mTalkingHandUpLl'", LinearLayout.class);
    view7f0a0a65 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHangUpClicked();
      }
    });
    target.mTalkTipsTv = Utils.findRequiredViewAsType(source, R.id.talk_tips_tv, "field 'mTalkTipsTv'", TextView.class);
    target.mTalkWaveIv = Utils.findRequiredViewAsType(source, R.id.talk_wave_iv, "field 'mTalkWaveIv'", ImageView.class);
    // The landscape talk icon pairs a click handler, onTalkClicked, with the same touch handler
    // used by talking_iv. A true result from onTalkingTouched here likewise suppresses
    // onTalkClicked for that gesture.
    view = Utils.findRequiredView(source, R.id.talk_iv_land, "field 'mTalkIvLand', method 'onTalkClicked', and method 'onTalkingTouched'");
    target.mTalkIvLand = Utils.castView(view, R.id.talk_iv_land, "field 'mTalkIvLand'", ImageView.class);
    view7f0a0ada = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTalkClicked();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTalkingTouched(v, event);
      }
    });
    // Second entry point to onHangUpClicked, for landscape.
    view = Utils.findRequiredView(source, R.id.talk_hand_up_iv_land, "field 'mTalkingHandUpIvLand' and method 'onHangUpClicked'");
    target.mTalkingHandUpIvLand = Utils.castView(view, R.id.talk_hand_up_iv_land, "field 'mTalkingHandUpIvLand'", ImageView.class);
    view7f0a0ade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHangUpClicked();
      }
    });
    target.mTalkWaveIvLand = Utils.findRequiredViewAsType(source, R.id.talk_wave_iv_land, "field 'mTalkWaveIvLand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.siren_ll, "field 'mSirenLl' and method 'onSirenClicked'");
    target.mSirenLl = Utils.castView(view, R.id.siren_ll, "field 'mSirenLl'", LinearLayout.class);
    view7f0a04a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSirenClicked();
      }
    });
    // The portrait talk layout calls the same onTalkClicked as the landscape icon, but it has no
    // touch listener.
    view = Utils.findRequiredView(source, R.id.talk_ll, "field 'mTalkLl' and method 'onTalkClicked'");
    target.mTalkLl = Utils.castView(view, R.id.talk_ll, "field 'mTalkLl'", LinearLayout.class);
    view7f0a043c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTalkClicked();
      }
    });
    target.mSirenNumTv = Utils.findRequiredViewAsType(source, R.id.siren_num_tv, "field 'mSirenNumTv'", TextView.class);
    // The portrait screenshot layout and alert_message_screen_shot_land_iv further down both call
    // onClickCapture.
    view = Utils.findRequiredView(source, R.id.alert_message_screen_shot_ll, "field 'mScreenShotLl' and method 'onClickCapture'");
    target.mScreenShotLl = Utils.castView(view, R.id.alert_message_screen_shot_ll, "field 'mScreenShotLl'", LinearLayout.class);
    view7f0a04a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCapture();
      }
    });
    // The record layout and alert_message_record_land_cb further down both call onClickRecord.
    // mRecordTv, bound next, is only located, not wired.
    view = Utils.findRequiredView(source, R.id.alert_message_record_ll, "field 'mRecordLl' and method 'onClickRecord'");
    target.mRecordLl = Utils.castView(view, R.id.alert_message_record_ll, "field 'mRecordLl'", LinearLayout.class);
    view7f0a09d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRecord();
      }
    });
    target.mRecordTv = Utils.findRequiredViewAsType(source, R.id.alert_message_record_tv, "field 'mRecordTv'", TextView.class);
    // The save label is itself the click target, so it is both a typed field and a listener
    // holder.
    view = Utils.findRequiredView(source, R.id.alert_message_save_tv, "field 'mSaveTv' and method 'onClickSave'");
    target.mSaveTv = Utils.castView(view, R.id.alert_message_save_tv, "field 'mSaveTv'", TextView.class);
    view7f0a078a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave();
      }
    });
    target.mBottomFunctionLl = Utils.findRequiredViewAsType(source, R.id.bottom_function_ll, "field 'mBottomFunctionLl'", LinearLayout.class);
    // Calls onClickMoreEvent. The event list itself, mEventListRv, receives no listener here.
    view = Utils.findRequiredView(source, R.id.more_events_tv, "field 'mMoreEventTv' and method 'onClickMoreEvent'");
    target.mMoreEventTv = Utils.castView(view, R.id.more_events_tv, "field 'mMoreEventTv'", TextView.class);
    view7f0a0646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreEvent();
      }
    });
    target.mDiverView = Utils.findRequiredView(source, R.id.diver_view, "field 'mDiverView'");
    // Calls onClickCheckPlayback. The call-notify label bound next likewise triggers
    // onCallTipsClicked.
    view = Utils.findRequiredView(source, R.id.alert_message_check_playback_tv, "field 'mCheckPlaybackTv' and method 'onClickCheckPlayback'");
    target.mCheckPlaybackTv = Utils.castView(view, R.id.alert_message_check_playback_tv, "field 'mCheckPlaybackTv'", TextView.class);
    view7f0a04d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckPlayback();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_call_notify_tv, "field 'mCallNotifyTv' and method 'onCallTipsClicked'");
    target.mCallNotifyTv = Utils.castView(view, R.id.alert_message_call_notify_tv, "field 'mCallNotifyTv'", TextView.class);
    view7f0a0717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallTipsClicked();
      }
    });
    // From here on, views are bound only for their listeners, with no activity field. A missing id
    // still throws, because findRequiredView is used even without a field.
    view = Utils.findRequiredView(source, R.id.alert_message_full_screen_live_iv, "method 'onFullScreenClicked'");
    view7f0a02e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFullScreenClicked();
      }
    });
    // Three views, the live and normal full-screen icons plus the landscape back icon at
    // title_back_land_iv, all call onFullScreenClicked. Entering and leaving full screen therefore
    // go through one handler.
    view = Utils.findRequiredView(source, R.id.alert_message_full_screen_iv, "method 'onFullScreenClicked'");
    view7f0a07d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFullScreenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_land_iv, "method 'onFullScreenClicked'");
    view7f0a0b31 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFullScreenClicked();
      }
    });
    // Closing the one-key-call tips has its own handler, separate from tapping the tips layout.
    view = Utils.findRequiredView(source, R.id.one_key_call_tips_close, "method 'onOneKeyCallTipsCloseClicked'");
    view7f0a0b32 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOneKeyCallTipsCloseClicked();
      }
    });
    // Landscape counterpart of the record layout above, with the same handler.
    view = Utils.findRequiredView(source, R.id.alert_message_record_land_cb, "method 'onClickRecord'");
    view7f0a0782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRecord();
      }
    });
    // Calls onStretchingClicked. The screenshot landscape icon that follows reuses onClickCapture.
    view = Utils.findRequiredView(source, R.id.alert_message_stretching_iv, "method 'onStretchingClicked'");
    view7f0a0a87 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStretchingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_screen_shot_land_iv, "method 'onClickCapture'");
    view7f0a0a21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCapture();
      }
    });
    // Two more views, the plain and landscape voice icons, reuse onSoundClicked, which makes three
    // entry points in all, counting alert_message_voice_live_iv.
    view = Utils.findRequiredView(source, R.id.alert_message_voice_iv, "method 'onSoundClicked'");
    view7f0a0785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSoundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_voice_land_iv, "method 'onSoundClicked'");
    view7f0a0a1d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSoundClicked();
      }
    });
    // Calls onDisplayAreaFloatClicked. This is the last binding, and the constructor ends with
    // every listener installed.
    view = Utils.findRequiredView(source, R.id.display_area_fl_gun, "method 'onDisplayAreaFloatClicked'");
    view7f0a029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDisplayAreaFloatClicked();
      }
    });
  }

  /**
   * Releases what the constructor set up, in order: the activity's fields, then the listeners on
   * the saved views, then the base binding. The listeners capture the activity, so detaching them
   * keeps views that outlive this binding from holding on to it.
   */
  @Override
  public void unbind() {
    PushAlertMessageDisplayActivity target = this.target;
    // A second call finds target already null and throws instead of dereferencing the cleared
    // view7f0a… fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if a later step throws, a repeated unbind()
    // fails fast at the check above.
    this.target = null;

    // Only fields this binding assigned are cleared here. Views bound purely for listeners have no
    // activity field and are handled below.
    target.mDisplayBottomLiveLl = null;
    target.mDisplayBottomPlaybackLl = null;
    target.mSoundLiveIv = null;
    target.mDefinitionLiveIv = null;
    target.mSirenLandIv = null;
    target.mDefinitionLandIv = null;
    target.mDownloadLandIv = null;
    target.mTalkFlLand = null;
    target.mSurfaceTypeLiveLlLand = null;
    target.mSurfaceTypePlaybackLlLand = null;
    target.mTimeTv = null;
    target.mSurfaceTypeLl = null;
    target.mLiveStatusV = null;
    target.mSurfaceTypeTv = null;
    target.mFloatStatusV = null;
    target.mFloatSurfaceTypeTv = null;
    target.mCloseFloatIv = null;
    target.mFloatSurfaceTypeLl = null;
    target.mFunctionMenuFl = null;
    target.mFunctionMenuFlLand = null;
    target.mLoadingSkeletonLl = null;
    target.mEventListRv = null;
    target.mOneKeyCallTipsLayout = null;
    target.mCloudBuyTipsRl = null;
    target.mGuideTipsLl = null;
    target.mLiveFunctionLl = null;
    target.mTalkTv = null;
    target.mTalkIv = null;
    target.mTalkingFl = null;
    target.mTalkingIv = null;
    target.mTalkingHandUpLl = null;
    target.mTalkTipsTv = null;
    target.mTalkWaveIv = null;
    target.mTalkIvLand = null;
    target.mTalkingHandUpIvLand = null;
    target.mTalkWaveIvLand = null;
    target.mSirenLl = null;
    target.mTalkLl = null;
    target.mSirenNumTv = null;
    target.mScreenShotLl = null;
    target.mRecordLl = null;
    target.mRecordTv = null;
    target.mSaveTv = null;
    target.mBottomFunctionLl = null;
    target.mMoreEventTv = null;
    target.mDiverView = null;
    target.mCheckPlaybackTv = null;
    target.mCallNotifyTv = null;

    // Each saved view loses its click listener before its reference is dropped. The views may
    // still be attached to a window, so merely nulling the field would leave the activity
    // reachable.
    view7f0a0787.setOnClickListener(null);
    view7f0a0787 = null;
    view7f0a087d.setOnClickListener(null);
    view7f0a087d = null;
    view7f0a0a1b.setOnClickListener(null);
    view7f0a0a1b = null;
    view7f0a088e.setOnClickListener(null);
    view7f0a088e = null;
    view7f0a0ac9.setOnClickListener(null);
    view7f0a0ac9 = null;
    view7f0a0b33.setOnClickListener(null);
    view7f0a0b33 = null;
    view7f0a0b35.setOnClickListener(null);
    view7f0a0b35 = null;
    // The two views that also got a touch listener, this one and view7f0a0ada, clear it as well.
    view7f0a0a6b.setOnClickListener(null);
    view7f0a0a6b.setOnTouchListener(null);
    view7f0a0a6b = null;
    view7f0a0a65.setOnClickListener(null);
    view7f0a0a65 = null;
    view7f0a0ada.setOnClickListener(null);
    view7f0a0ada.setOnTouchListener(null);
    view7f0a0ada = null;
    view7f0a0ade.setOnClickListener(null);
    view7f0a0ade = null;
    view7f0a04a1.setOnClickListener(null);
    view7f0a04a1 = null;
    view7f0a043c.setOnClickListener(null);
    view7f0a043c = null;
    view7f0a04a8.setOnClickListener(null);
    view7f0a04a8 = null;
    view7f0a09d6.setOnClickListener(null);
    view7f0a09d6 = null;
    view7f0a078a.setOnClickListener(null);
    view7f0a078a = null;
    view7f0a0646.setOnClickListener(null);
    view7f0a0646 = null;
    view7f0a04d3.setOnClickListener(null);
    view7f0a04d3 = null;
    view7f0a0717.setOnClickListener(null);
    view7f0a0717 = null;
    view7f0a02e4.setOnClickListener(null);
    view7f0a02e4 = null;
    view7f0a07d8.setOnClickListener(null);
    view7f0a07d8 = null;
    view7f0a0b31.setOnClickListener(null);
    view7f0a0b31 = null;
    view7f0a0b32.setOnClickListener(null);
    view7f0a0b32 = null;
    view7f0a0782.setOnClickListener(null);
    view7f0a0782 = null;
    view7f0a0a87.setOnClickListener(null);
    view7f0a0a87 = null;
    view7f0a0a21.setOnClickListener(null);
    view7f0a0a21 = null;
    view7f0a0785.setOnClickListener(null);
    view7f0a0785 = null;
    view7f0a0a1d.setOnClickListener(null);
    view7f0a0a1d = null;
    view7f0a029d.setOnClickListener(null);
    view7f0a029d = null;

    // Runs last, so the base binding releases its own views and target only after this subclass
    // has finished with the shared target.
    super.unbind();
  }
}
