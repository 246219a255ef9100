/*
 * Wires the views of X35LensLinkageDeviceLiveControlFragment to its fields and sends their clicks
 * and touches to its methods, then undoes all of that in unbind. The constructor finds each view
 * by id under source, casts it to the field's type and assigns it on target. Views that carry a
 * listener are also kept in this object's own view fields. Every listener calls straight into
 * target, so the fragment must stay usable while bound. unbind may run only once; afterwards the
 * fragment's view fields are null and none of the listeners still points at it.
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

/**
 * Holds the bound fragment plus one reference per view that got a listener, so unbind can detach
 * those listeners even after the fragment's fields are cleared.
 */
public class X35LensLinkageDeviceLiveControlFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private X35LensLinkageDeviceLiveControlFragment target;

  /**
   * Listener-bearing views are kept here rather than read back from target, because unbind nulls
   * target's fields before it removes the listeners; the two preset buttons wired at the end have
   * no target field at all.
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
   * source is the root to search, and every id must exist under it: findRequiredView throws with
   * the quoted description in its message when a view is missing, and castView throws when the
   * view is not of the requested class. target is final so the anonymous listeners can capture it.
   */
  public X35LensLinkageDeviceLiveControlFragment_ViewBinding(final X35LensLinkageDeviceLiveControlFragment target,
      View source) {
    this.target = target;

    // Scratch slot reused for each view that needs both a field assignment and a listener.
    View view;
    target.mDisplayLiveControlFl = Utils.findRequiredViewAsType(source, R.id.display_live_control_fl, "field 'mDisplayLiveControlFl'", FrameLayout.class);
    target.mDisplayFunctionControlTopRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_top_rv, "field 'mDisplayFunctionControlTopRv'", RecyclerView.class);
    target.mDisplayPTZControlSensor = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_sensor_v, "field 'mDisplayPTZControlSensor'", X35JARemoteSensor.class);
    target.mZoomFocusLayout = Utils.findRequiredViewAsType(source, R.id.layout_zoom_focus, "field 'mZoomFocusLayout'", ConstraintLayout.class);
    target.mPresetLayout = Utils.findRequiredViewAsType(source, R.id.layout_preset, "field 'mPresetLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ptz_pro_close, "field 'mClosePTZProBtn' and method 'hidePTZProView'");
    target.mClosePTZProBtn = Utils.castView(view, R.id.ptz_pro_close, "field 'mClosePTZProBtn'", Button.class);
    view20cd = view;
    // A debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap calls hidePTZProView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hidePTZProView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_pro_open, "field 'mOpenPTZProIv' and method 'showPTZProView'");
    target.mOpenPTZProIv = Utils.castView(view, R.id.ptz_pro_open, "field 'mOpenPTZProIv'", ImageView.class);
    view20d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPTZProView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_pro_zoom_add, "field 'mPtzProZoomAddBtn' and method 'onPTZAdjustTouch'");
    target.mPtzProZoomAddBtn = Utils.castView(view, R.id.ptz_pro_zoom_add, "field 'mPtzProZoomAddBtn'", Button.class);
    view20d6 = view;
    // A touch listener hands the fragment every MotionEvent from press to release instead of a
    // single click; the boolean it returns tells Android whether the event was consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPTZAdjustTouch(v, event);
      }
    });
    // Zoom minus and both focus buttons below share onPTZAdjustTouch; the fragment tells the four
    // apart by the v argument.
    view = Utils.findRequiredView(source, R.id.ptz_pro_zoom_sub, "field 'mPtzProZoomSubBtn' and method 'onPTZAdjustTouch'");
    target.mPtzProZoomSubBtn = Utils.castView(view, R.id.ptz_pro_zoom_sub, "field 'mPtzProZoomSubBtn'", Button.class);
    view20d7 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPTZAdjustTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_pro_focus_add, "field 'mPtzProFocusAddBtn' and method 'onPTZAdjustTouch'");
    target.mPtzProFocusAddBtn = Utils.castView(view, R.id.ptz_pro_focus_add, "field 'mPtzProFocusAddBtn'", Button.class);
    view20ce = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPTZAdjustTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.ptz_pro_focus_sub, "field 'mPtzProFocusSubBtn' and method 'onPTZAdjustTouch'");
    target.mPtzProFocusSubBtn = Utils.castView(view, R.id.ptz_pro_focus_sub, "field 'mPtzProFocusSubBtn'", Button.class);
    view20cf = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onPTZAdjustTouch(v, event);
      }
    });
    // Views with no listener need only findRequiredViewAsType, which does lookup and cast in one
    // step, and are not tracked for unbind.
    target.mPtzProPresetEdit = Utils.findRequiredViewAsType(source, R.id.ptz_pro_preset_edit, "field 'mPtzProPresetEdit'", EditText.class);
    target.mLayoutFocusInfo = Utils.findRequiredViewAsType(source, R.id.layout_focus_info, "field 'mLayoutFocusInfo'", TextView.class);
    target.mLayoutPresetTitle = Utils.findRequiredViewAsType(source, R.id.layout_preset_title, "field 'mLayoutPresetTitle'", TextView.class);
    target.mDisplayFunctionControlBottomRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_bottom_rv, "field 'mDisplayFunctionControlBottomRv'", RecyclerView.class);
    target.mTalkTipsTv = Utils.findRequiredViewAsType(source, R.id.talk_tips_tv, "field 'mTalkTipsTv'", TextView.class);
    // The talk button gets both a click listener and a touch listener on the same view.
    view = Utils.findRequiredView(source, R.id.talk_iv, "field 'mTalkIv', method 'onTalkClicked', and method 'onTouch'");
    target.mTalkIv = Utils.castView(view, R.id.talk_iv, "field 'mTalkIv'", ImageView.class);
    view2372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTalkClicked(v);
      }
    });
    // If target.onTouch returns true for an event, Android skips the view's own onTouchEvent, so
    // the click listener above fires only for gestures where onTouch returned false.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.mTalkWaveIv = Utils.findRequiredViewAsType(source, R.id.talk_wave_iv, "field 'mTalkWaveIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.show_ptz_iv, "field 'mPtzShowIv' and method 'onShowPTZClicked'");
    target.mPtzShowIv = Utils.castView(view, R.id.show_ptz_iv, "field 'mPtzShowIv'", ImageView.class);
    view22a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowPTZClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hide_ptz_iv, "field 'mPtzHideIv' and method 'onHidePTZClicked'");
    target.mPtzHideIv = Utils.castView(view, R.id.hide_ptz_iv, "field 'mPtzHideIv'", ImageView.class);
    view1a3d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHidePTZClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_hand_up_ll, "field 'mTalkHandUpLl' and method 'onHandUpClicked'");
    target.mTalkHandUpLl = Utils.castView(view, R.id.talk_hand_up_ll, "field 'mTalkHandUpLl'", LinearLayout.class);
    view2370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHandUpClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_playback_ll, "field 'mPlayBackLl' and method 'onPlayBackClicked'");
    target.mPlayBackLl = Utils.castView(view, R.id.display_playback_ll, "field 'mPlayBackLl'", LinearLayout.class);
    view17bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayBackClicked(v);
      }
    });
    target.mPlayBackIv = Utils.findRequiredViewAsType(source, R.id.display_playback_iv, "field 'mPlayBackIv'", ImageView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mLayoutCurtain = Utils.findRequiredView(source, R.id.play_live_control_curtain, "field 'mLayoutCurtain'");
    target.ruleView = Utils.findRequiredViewAsType(source, R.id.vertical_ruleView, "field 'ruleView'", RuleView.class);
    target.mRuleViewText = Utils.findRequiredViewAsType(source, R.id.vertical_ruleView_text, "field 'mRuleViewText'", TextView.class);
    target.mRuleViewLayout = Utils.findRequiredViewAsType(source, R.id.ruleView_layout, "field 'mRuleViewLayout'", ConstraintLayout.class);
    // Only a method is bound for this button and the next; view146a and view146b are the sole
    // references later used to detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_pzt_do, "method 'onClickPtzProFastSetCall'");
    view146a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPtzProFastSetCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pzt_set, "method 'onClickPtzProPresetFastSetting'");
    view146b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPtzProPresetFastSetting();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first while the rest of the method still reaches the
    // fragment.
    X35LensLinkageDeviceLiveControlFragment target = this.target;
    // A second unbind fails here instead of running into the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the fragment's references to its views, so the fragment no longer keeps
    // them reachable.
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

    // Each listener captures target, so removing it breaks the link from the view back to the
    // fragment; the stored view field is nulled right after.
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
    // The talk view had two listeners, so both are removed.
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
