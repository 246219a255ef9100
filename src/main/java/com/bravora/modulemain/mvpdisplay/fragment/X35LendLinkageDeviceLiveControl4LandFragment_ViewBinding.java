/*
 * Binds the landscape live-control fragment's views from an inflated layout. The constructor looks
 * up each required id under the source view and stores the typed view in the fragment's fields. It
 * also attaches listeners that forward back, playback, talk and hand-up events to the fragment,
 * and keeps those four views here so unbind can detach their listeners later. The constructor runs
 * once after the layout exists and unbind once at teardown; after unbind the fragment's view
 * fields are null and must not be used.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.RuleView;
import com.bravora.modulemain.widget.X35JARemoteSensor;

public class X35LendLinkageDeviceLiveControl4LandFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone, and a second
   * unbind then fails.
   */
  private X35LendLinkageDeviceLiveControl4LandFragment target;

  /**
   * Views that received a listener are held separately so unbind can remove the listeners, which
   * capture the fragment.
   */
  private View titleBackFlView;

  private View playBackView;

  private View talkView;

  private View handUpView;

  public X35LendLinkageDeviceLiveControl4LandFragment_ViewBinding(final X35LendLinkageDeviceLiveControl4LandFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // missing from the layout, so a layout without this id fails here rather than later.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onBackClicked'");
    target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    titleBackFlView = view;
    // The debouncing listener drops a click that follows another too quickly, so rapid taps do not
    // call onBackClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    target.mDisplayFunctionControlTopRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_top_rv, "field 'mDisplayFunctionControlTopRv'", JARecyclerView.class);
    target.mDisplayPTZControlSensor = Utils.findRequiredViewAsType(source, R.id.display_ptz_control_sensor_v, "field 'mDisplayPTZControlSensor'", X35JARemoteSensor.class);
    view = Utils.findRequiredView(source, R.id.playback_iv, "field 'mPlayBackIv' and method 'onPlayBackClicked'");
    target.mPlayBackIv = Utils.castView(view, R.id.playback_iv, "field 'mPlayBackIv'", ImageView.class);
    playBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayBackClicked(p0);
      }
    });
    // Talk gets both a click and a touch listener; Android calls the touch listener first, and if
    // target.onTouch returns true the view's own touch handling, and with it the click, is
    // skipped.
    view = Utils.findRequiredView(source, R.id.talk_iv, "field 'mTalkIv', method 'onTalkClicked', and method 'onTouch'");
    target.mTalkIv = Utils.castView(view, R.id.talk_iv, "field 'mTalkIv'", ImageView.class);
    talkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTalkClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.mTalkWaveIv = Utils.findRequiredViewAsType(source, R.id.talk_wave_iv, "field 'mTalkWaveIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.talk_hand_up_iv, "field 'mTalkHandUpIv' and method 'onHandUpClicked'");
    target.mTalkHandUpIv = Utils.castView(view, R.id.talk_hand_up_iv, "field 'mTalkHandUpIv'", ImageView.class);
    handUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandUpClicked(p0);
      }
    });
    target.ruleView = Utils.findRequiredViewAsType(source, R.id.horizontal_ruleView, "field 'ruleView'", RuleView.class);
    target.mRuleViewText = Utils.findRequiredViewAsType(source, R.id.horizontal_ruleView_text, "field 'mRuleViewText'", TextView.class);
    target.mRuleViewLayout = Utils.findRequiredViewAsType(source, R.id.ruleView_layout, "field 'mRuleViewLayout'", ConstraintLayout.class);
    // mBottomBg keeps the plain View type, so no cast is checked for it.
    target.mBottomBg = Utils.findRequiredView(source, R.id.bottom_bg, "field 'mBottomBg'");
  }

  @Override
  public void unbind() {
    X35LendLinkageDeviceLiveControl4LandFragment target = this.target;
    // Reading and nulling target first makes a repeated unbind throw instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackFl = null;
    target.mDisplayFunctionControlTopRv = null;
    target.mDisplayPTZControlSensor = null;
    target.mPlayBackIv = null;
    target.mTalkIv = null;
    target.mTalkWaveIv = null;
    target.mTalkHandUpIv = null;
    target.ruleView = null;
    target.mRuleViewText = null;
    target.mRuleViewLayout = null;
    target.mBottomBg = null;

    // The anonymous listeners hold the fragment, so leaving them attached would let these views
    // keep it reachable after unbind.
    titleBackFlView.setOnClickListener(null);
    titleBackFlView = null;
    playBackView.setOnClickListener(null);
    playBackView = null;
    talkView.setOnClickListener(null);
    // Talk is the only view here with a touch listener, so it alone needs both listeners cleared.
    talkView.setOnTouchListener(null);
    talkView = null;
    handUpView.setOnClickListener(null);
    handUpView = null;
  }
}
