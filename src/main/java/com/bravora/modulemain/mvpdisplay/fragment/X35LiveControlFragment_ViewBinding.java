/*
 * Connects the views of an inflated live-control layout to the fields of an
 * X35LiveControlFragment, and routes their clicks and touches to the fragment's handler methods
 * through ButterKnife's Unbinder contract. The constructor does every lookup against the source
 * view at once, so each listed id must exist in that layout. A missing id or a wrong widget type
 * makes construction fail with an IllegalStateException that quotes the descriptive field or
 * method string. Views that carry listeners are also kept in the private view fields so unbind can
 * detach those listeners later. unbind may run only once, and after it the fragment's bound view
 * fields are all null.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.RuleView;
import com.bravora.modulemain.widget.X35JARemoteSensor;

public class X35LiveControlFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the bindings; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private X35LiveControlFragment target;

  /**
   * Each view field below keeps one view that had a listener attached, solely so unbind can remove
   * that listener; views bound only to fragment fields are not kept here.
   */
  private View view20cd;

  private View view20d4;

  private View view20d6;

  private View view20d7;

  private View view20ce;

  private View view20cf;

  private View view2372;

  private View view22a0;

  private View view1a3d;

  private View view2370;

  private View view17bb;

  private View view146a;

  private View view146b;

  /**
   * target is final because the anonymous listeners capture it, so those listeners hold a
   * reference to the fragment until unbind removes them from their views.
   */
  public X35LiveControlFragment_ViewBinding(final X35LiveControlFragment target, View source) {
    this.target = target;

    // view is reused for each lookup that needs a listener: find the view, cast it into the
    // fragment field, remember it in a view field, then attach the listener.
    View view;
    target.mDisplayLiveControlFl = Utils.findRequiredViewAsType(source, R.id.display_live_control_fl, "field 'mDisplayLiveControlFl'", FrameLayout.class);
    target.mDisplayFunctionControlTopRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_top_rv, "field 'mDisplayFunctionControlTopRv'", RecyclerView.class);
    target.mDisplayPTZControlSensor = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_sensor_v, "field 'mDisplayPTZControlSensor'", X35JARemoteSensor.class);
    target.mZoomFocusLayout = Utils.findRequiredViewAsType(source, R.id.layout_zoom_focus, "field 'mZoomFocusLayout'", ConstraintLayout.class);
    target.mPresetLayout = Utils.findRequiredViewAsType(source, R.id.layout_preset, "field 'mPresetLayout'", ConstraintLayout.class);
    // The view is looked up untyped and cast separately so the same View instance can be stored in
    // the fragment field and kept for unbind; the string names both the field and the method, so a
    // failure message points at either.
    view = Utils.findRequiredView(source, R.id.ptz_pro_close, "field 'mClosePTZProBtn' and method 'hidePTZProView'");
    target.mClosePTZProBtn = Utils.castView(view, R.id.ptz_pro_close, "field 'mClosePTZProBtn'", Button.class);
    view20cd = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick reaches the
    // fragment handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hidePTZProView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_pro_open, "field 'mOpenPTZProIv' and method 'showPTZProView'");
    target.mOpenPTZProIv = Utils.castView(view, R.id.ptz_pro_open, "field 'mOpenPTZProIv'", ImageView.class);
    view20d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPTZProView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_pro_zoom_add, "field 'mPtzProZoomAddBtn' and method 'onPTZAdjustTouch'");
    target.mPtzProZoomAddBtn = Utils.castView(view, R.id.ptz_pro_zoom_add, "field 'mPtzProZoomAddBtn'", Button.class);
    view20d6 = view;
    // The zoom and focus buttons use raw touch listeners rather than clicks, so the fragment
    // receives every MotionEvent (down, move, up) instead of only completed taps; all four share
    // onPTZAdjustTouch and it must tell them apart by the view passed as p0.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The boolean returned by the fragment decides whether the event is consumed; true
        // bypasses the button's own touch handling, including its pressed state and click.
        return target.onPTZAdjustTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_pro_zoom_sub, "field 'mPtzProZoomSubBtn' and method 'onPTZAdjustTouch'");
    target.mPtzProZoomSubBtn = Utils.castView(view, R.id.ptz_pro_zoom_sub, "field 'mPtzProZoomSubBtn'", Button.class);
    view20d7 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onPTZAdjustTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_pro_focus_add, "field 'mPtzProFocusAddBtn' and method 'onPTZAdjustTouch'");
    target.mPtzProFocusAddBtn = Utils.castView(view, R.id.ptz_pro_focus_add, "field 'mPtzProFocusAddBtn'", Button.class);
    view20ce = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onPTZAdjustTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_pro_focus_sub, "field 'mPtzProFocusSubBtn' and method 'onPTZAdjustTouch'");
    target.mPtzProFocusSubBtn = Utils.castView(view, R.id.ptz_pro_focus_sub, "field 'mPtzProFocusSubBtn'", Button.class);
    view20cf = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onPTZAdjustTouch(p0, p1);
      }
    });
    // Plain views that need no listener are bound with one typed lookup and are not remembered for
    // unbind.
    target.mPtzProPresetEdit = Utils.findRequiredViewAsType(source, R.id.ptz_pro_preset_edit, "field 'mPtzProPresetEdit'", EditText.class);
    target.mLayoutFocusInfo = Utils.findRequiredViewAsType(source, R.id.layout_focus_info, "field 'mLayoutFocusInfo'", TextView.class);
    target.mLayoutPresetTitle = Utils.findRequiredViewAsType(source, R.id.layout_preset_title, "field 'mLayoutPresetTitle'", TextView.class);
    target.mDisplayFunctionControlBottomRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_bottom_rv, "field 'mDisplayFunctionControlBottomRv'", RecyclerView.class);
    target.mTalkTipsTv = Utils.findRequiredViewAsType(source, R.id.talk_tips_tv, "field 'mTalkTipsTv'", TextView.class);
    // The talk view gets both a click listener and a touch listener; Android runs the touch
    // listener first, so onTalkClicked fires only when target.onTouch returns false for the events
    // that make up the tap.
    view = Utils.findRequiredView(source, R.id.talk_iv, "field 'mTalkIv', method 'onTalkClicked', and method 'onTouch'");
    target.mTalkIv = Utils.castView(view, R.id.talk_iv, "field 'mTalkIv'", ImageView.class);
    view2372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTalkClicked(p0);
      }
    });
    // This second listener must also be removed in unbind; view2372 is the only kept view that is
    // cleared of two listeners.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.mTalkWaveIv = Utils.findRequiredViewAsType(source, R.id.talk_wave_iv, "field 'mTalkWaveIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.show_ptz_iv, "field 'mPtzShowIv' and method 'onShowPTZClicked'");
    target.mPtzShowIv = Utils.castView(view, R.id.show_ptz_iv, "field 'mPtzShowIv'", ImageView.class);
    view22a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowPTZClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_ptz_iv, "field 'mPtzHideIv' and method 'onHidePTZClicked'");
    target.mPtzHideIv = Utils.castView(view, R.id.hide_ptz_iv, "field 'mPtzHideIv'", ImageView.class);
    view1a3d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHidePTZClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_hand_up_ll, "field 'mTalkHandUpLl' and method 'onHandUpClicked'");
    target.mTalkHandUpLl = Utils.castView(view, R.id.talk_hand_up_ll, "field 'mTalkHandUpLl'", LinearLayout.class);
    view2370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandUpClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_playback_ll, "field 'mPlayBackLl' and method 'onPlayBackClicked'");
    target.mPlayBackLl = Utils.castView(view, R.id.display_playback_ll, "field 'mPlayBackLl'", LinearLayout.class);
    view17bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayBackClicked(p0);
      }
    });
    target.mPlayBackIv = Utils.findRequiredViewAsType(source, R.id.display_playback_iv, "field 'mPlayBackIv'", ImageView.class);
    // No type is given, so mLayoutCurtain is bound as a plain View and any widget class with this
    // id is accepted.
    target.mLayoutCurtain = Utils.findRequiredView(source, R.id.play_live_control_curtain, "field 'mLayoutCurtain'");
    target.ruleView = Utils.findRequiredViewAsType(source, R.id.vertical_ruleView, "field 'ruleView'", RuleView.class);
    target.mRuleViewText = Utils.findRequiredViewAsType(source, R.id.vertical_ruleView_text, "field 'mRuleViewText'", TextView.class);
    target.mRuleViewLayout = Utils.findRequiredViewAsType(source, R.id.ruleView_layout, "field 'mRuleViewLayout'", ConstraintLayout.class);
    target.mAdFloatContainerFl = Utils.findRequiredViewAsType(source, R.id.ad_float_container_fl, "field 'mAdFloatContainerFl'", FrameLayout.class);
    target.mAdBannerContainerFl = Utils.findRequiredViewAsType(source, R.id.ad_banner_container_fl, "field 'mAdBannerContainerFl'", FrameLayout.class);
    target.mCloudExpireContentTv = Utils.findRequiredViewAsType(source, R.id.cloud_expire_content_tv, "field 'mCloudExpireContentTv'", TextView.class);
    // These two buttons have no fragment field, so only the binding keeps them, in view146a and
    // view146b; their handlers take no view argument.
    view = Utils.findRequiredView(source, R.id.btn_pzt_do, "method 'onClickPtzProFastSetCall'");
    view146a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPtzProFastSetCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pzt_set, "method 'onClickPtzProPresetFastSetting'");
    view146b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPtzProPresetFastSetting();
      }
    });
  }

  /**
   * Reverses the constructor: it drops the fragment reference first so a repeated call throws,
   * nulls every bound fragment field so the fragment holds no views, then detaches each listener
   * so the views no longer reach the fragment through the captured target.
   */
  @Override
  public void unbind() {
    X35LiveControlFragment target = this.target;
    // A second call, or any call after clearing, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayLiveControlFl = null;
    target.mDisplayFunctionControlTopRv = null;
    target.mDisplayPTZControlSensor = null;
    target.mZoomFocusLayout = null;
    target.mPresetLayout = null;
    target.mClosePTZProBtn = null;
    target.mOpenPTZProIv = null;
    target.mPtzProZoomAddBtn = null;
    target.mPtzProZoomSubBtn = null;
    target.mPtzProFocusAddBtn = null;
    target.mPtzProFocusSubBtn = null;
    target.mPtzProPresetEdit = null;
    target.mLayoutFocusInfo = null;
    target.mLayoutPresetTitle = null;
    target.mDisplayFunctionControlBottomRv = null;
    target.mTalkTipsTv = null;
    target.mTalkIv = null;
    target.mTalkWaveIv = null;
    target.mPtzShowIv = null;
    target.mPtzHideIv = null;
    target.mTalkHandUpLl = null;
    target.mPlayBackLl = null;
    target.mPlayBackIv = null;
    target.mLayoutCurtain = null;
    target.ruleView = null;
    target.mRuleViewText = null;
    target.mRuleViewLayout = null;
    target.mAdFloatContainerFl = null;
    target.mAdBannerContainerFl = null;
    target.mCloudExpireContentTv = null;

    // Listeners must be detached from the kept views because each anonymous listener still
    // captures the fragment; a view that outlived the fragment would otherwise keep it reachable.
    view20cd.setOnClickListener(null);
    view20cd = null;
    view20d4.setOnClickListener(null);
    view20d4 = null;
    view20d6.setOnTouchListener(null);
    view20d6 = null;
    view20d7.setOnTouchListener(null);
    view20d7 = null;
    view20ce.setOnTouchListener(null);
    view20ce = null;
    view20cf.setOnTouchListener(null);
    view20cf = null;
    // Both listeners were set on the talk view, so both are removed before the reference is
    // dropped.
    view2372.setOnClickListener(null);
    view2372.setOnTouchListener(null);
    view2372 = null;
    view22a0.setOnClickListener(null);
    view22a0 = null;
    view1a3d.setOnClickListener(null);
    view1a3d = null;
    view2370.setOnClickListener(null);
    view2370 = null;
    view17bb.setOnClickListener(null);
    view17bb = null;
    view146a.setOnClickListener(null);
    view146a = null;
    view146b.setOnClickListener(null);
    view146b = null;
  }
}
