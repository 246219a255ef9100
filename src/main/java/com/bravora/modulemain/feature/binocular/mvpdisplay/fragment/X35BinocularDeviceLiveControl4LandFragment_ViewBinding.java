/*
 * Binds the landscape live-control fragment to its layout. The constructor finds each required
 * view under source and fills fourteen fragment fields. It also attaches debounced click listeners
 * to eight views, each forwarding to a fragment handler. unbind nulls those fields and detaches
 * the listeners. The three voice views (uncle_iv, original_iv, joker_iv) share one handler, and
 * hangup_iv is bound only for its click. unbind may run once, and a second call throws
 * IllegalStateException.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class X35BinocularDeviceLiveControl4LandFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here is how a second unbind is
   * detected.
   */
  private X35BinocularDeviceLiveControl4LandFragment target;

  /**
   * Each view field mirrors one clickable view and is read only by unbind, to remove that view's
   * listener.
   */
  private View view23fa;

  private View view1480;

  private View view1e02;

  private View view14bd;

  private View view1f45;

  private View view1c13;

  private View view2516;

  private View view19c0;

  /**
   * source must contain every id below. A missing id, or a widget of the wrong class, throws with
   * the quoted field and method names. For example, a missing call_iv reports both mCallIv and
   * onCallClicked.
   */
  public X35BinocularDeviceLiveControl4LandFragment_ViewBinding(
      final X35BinocularDeviceLiveControl4LandFragment target, View source) {
    this.target = target;

    View view;
    // title_back_fl is both a field and a click target. The view is fetched once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onBackClicked'");
    target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    view23fa = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap on back runs onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // This layout's view must be a JARecyclerView, so the fragment's field must be of that type or
    // a supertype.
    target.mDisplayFunctionControlTopRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_top_rv, "field 'mDisplayFunctionControlTopRv'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.call_iv, "field 'mCallIv' and method 'onCallClicked'");
    target.mCallIv = Utils.castView(view, R.id.call_iv, "field 'mCallIv'", ImageView.class);
    view1480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_iv, "field 'mMessageIv' and method 'onMessage'");
    target.mMessageIv = Utils.castView(view, R.id.message_iv, "field 'mMessageIv'", ImageView.class);
    view1e02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessage(p0);
      }
    });
    target.mCallNormalLl = Utils.findRequiredViewAsType(source, R.id.call_normal_ll, "field 'mCallNormalLl'", LinearLayout.class);
    target.mCallingFl = Utils.findRequiredViewAsType(source, R.id.calling_fl, "field 'mCallingFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.change_voice_iv, "field 'mChangeVoiceIv' and method 'onChangeVoiceClicked'");
    target.mChangeVoiceIv = Utils.castView(view, R.id.change_voice_iv, "field 'mChangeVoiceIv'", ImageView.class);
    view14bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeVoiceClicked(p0);
      }
    });
    target.mVoiceTypeFl = Utils.findRequiredViewAsType(source, R.id.voice_type_fl, "field 'mVoiceTypeFl'", FrameLayout.class);
    // uncle_iv, original_iv and joker_iv all call onVoiceClicked. The only difference between the
    // three listeners is the view they pass as the argument.
    view = Utils.findRequiredView(source, R.id.uncle_iv, "field 'mUncleIv' and method 'onVoiceClicked'");
    target.mUncleIv = Utils.castView(view, R.id.uncle_iv, "field 'mUncleIv'", ImageView.class);
    view2516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClicked(p0);
      }
    });
    target.mUncleWaveIv = Utils.findRequiredViewAsType(source, R.id.uncle_wave_iv, "field 'mUncleWaveIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.original_iv, "field 'mOriginalIv' and method 'onVoiceClicked'");
    target.mOriginalIv = Utils.castView(view, R.id.original_iv, "field 'mOriginalIv'", ImageView.class);
    view1f45 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClicked(p0);
      }
    });
    target.mOriginalWaveIv = Utils.findRequiredViewAsType(source, R.id.original_wave_iv, "field 'mOriginalWaveIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.joker_iv, "field 'mJokerIv' and method 'onVoiceClicked'");
    target.mJokerIv = Utils.castView(view, R.id.joker_iv, "field 'mJokerIv'", ImageView.class);
    view1c13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClicked(p0);
      }
    });
    target.mJokerWaveIv = Utils.findRequiredViewAsType(source, R.id.joker_wave_iv, "field 'mJokerWaveIv'", ImageView.class);
    // The description names no field because hangup_iv is bound only for its click. view19c0 is
    // the sole reference kept to it.
    view = Utils.findRequiredView(source, R.id.hangup_iv, "method 'onHangUpClicked'");
    view19c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHangUpClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X35BinocularDeviceLiveControl4LandFragment target = this.target;
    // Reached on a repeated unbind, since the first call already set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the fragment reads null. Any fragment code that touches
    // them must not run after unbind.
    target.mTitleBackFl = null;
    target.mDisplayFunctionControlTopRv = null;
    target.mCallIv = null;
    target.mMessageIv = null;
    target.mCallNormalLl = null;
    target.mCallingFl = null;
    target.mChangeVoiceIv = null;
    target.mVoiceTypeFl = null;
    target.mUncleIv = null;
    target.mUncleWaveIv = null;
    target.mOriginalIv = null;
    target.mOriginalWaveIv = null;
    target.mJokerIv = null;
    target.mJokerWaveIv = null;

    // Each listener captured target. Clearing the listeners, not just the fields, stops the old
    // views from keeping the fragment reachable.
    view23fa.setOnClickListener(null);
    view23fa = null;
    view1480.setOnClickListener(null);
    view1480 = null;
    view1e02.setOnClickListener(null);
    view1e02 = null;
    view14bd.setOnClickListener(null);
    view14bd = null;
    view2516.setOnClickListener(null);
    view2516 = null;
    view1f45.setOnClickListener(null);
    view1f45 = null;
    view1c13.setOnClickListener(null);
    view1c13 = null;
    view19c0.setOnClickListener(null);
    view19c0 = null;
  }
}
