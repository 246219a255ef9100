/*
 * Binds the portrait live-control fragment to its layout. The constructor looks up each required
 * view under source and fills fifteen fragment fields. It then attaches debounced click listeners
 * to seven views that forward to the fragment's handlers. unbind nulls the fields and detaches
 * those listeners. In this binding, clicks go to the LinearLayout rows (call_ll, message_ll,
 * change_voice_ll, hangup_ll and three voice rows). The icon views are held as plain fields with
 * no listener. A second unbind throws.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35BinocularDeviceLiveControlFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound. unbind sets it to null and uses that null to reject a repeated
   * call.
   */
  private X35BinocularDeviceLiveControlFragment target;

  /**
   * The view fields hold the clickable rows only so unbind can clear their listeners.
   */
  private View view19c1;

  private View view1481;

  private View view1e05;

  private View view14be;

  private View view2517;

  private View view1f46;

  private View view1c14;

  /**
   * source must hold every id below. A missing id, or a widget of an unexpected class, throws with
   * the quoted description. For example, a missing call_ll reports both mCallLl and onCallClicked.
   */
  public X35BinocularDeviceLiveControlFragment_ViewBinding(
      final X35BinocularDeviceLiveControlFragment target, View source) {
    this.target = target;

    View view;
    target.mDisplayLiveControlFl = Utils.findRequiredViewAsType(source, R.id.display_live_control_fl, "field 'mDisplayLiveControlFl'", FrameLayout.class);
    // In this layout the view only needs to be a RecyclerView.
    target.mDisplayFunctionControlTopRv = Utils.findRequiredViewAsType(source, R.id.display_function_control_top_rv, "field 'mDisplayFunctionControlTopRv'", RecyclerView.class);
    // The row is fetched once, cast for mCallLl, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.call_ll, "field 'mCallLl' and method 'onCallClicked'");
    target.mCallLl = Utils.castView(view, R.id.call_ll, "field 'mCallLl'", LinearLayout.class);
    view1481 = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a double tap places one onCallClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClicked(p0);
      }
    });
    // call_iv gets no listener in this binding. The call click is wired to call_ll.
    target.mCallIv = Utils.findRequiredViewAsType(source, R.id.call_iv, "field 'mCallIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.message_ll, "field 'mMessageLl' and method 'onMessageClicked'");
    target.mMessageLl = Utils.castView(view, R.id.message_ll, "field 'mMessageLl'", LinearLayout.class);
    view1e05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClicked(p0);
      }
    });
    target.mCallNormalLl = Utils.findRequiredViewAsType(source, R.id.call_normal_ll, "field 'mCallNormalLl'", LinearLayout.class);
    target.mCallingLl = Utils.findRequiredViewAsType(source, R.id.calling_ll, "field 'mCallingLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.change_voice_ll, "field 'mChangeVoiceLl' and method 'onChangeVoiceClicked'");
    target.mChangeVoiceLl = Utils.castView(view, R.id.change_voice_ll, "field 'mChangeVoiceLl'", LinearLayout.class);
    view14be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeVoiceClicked(p0);
      }
    });
    target.mVoiceTypeLl = Utils.findRequiredViewAsType(source, R.id.voice_type_ll, "field 'mVoiceTypeLl'", LinearLayout.class);
    // The voice icons and wave images are fields only. Their clicks are bound through the
    // uncle_ll, original_ll and joker_ll rows further down.
    target.mUncleIv = Utils.findRequiredViewAsType(source, R.id.uncle_iv, "field 'mUncleIv'", ImageView.class);
    target.mUncleWaveIv = Utils.findRequiredViewAsType(source, R.id.uncle_wave_iv, "field 'mUncleWaveIv'", ImageView.class);
    target.mOriginalIv = Utils.findRequiredViewAsType(source, R.id.original_iv, "field 'mOriginalIv'", ImageView.class);
    target.mOriginalWaveIv = Utils.findRequiredViewAsType(source, R.id.original_wave_iv, "field 'mOriginalWaveIv'", ImageView.class);
    target.mJokerIv = Utils.findRequiredViewAsType(source, R.id.joker_iv, "field 'mJokerIv'", ImageView.class);
    target.mJokerWaveIv = Utils.findRequiredViewAsType(source, R.id.joker_wave_iv, "field 'mJokerWaveIv'", ImageView.class);
    // hangup_ll has no fragment field. view19c1 is the only reference kept, and it is used just to
    // clear the listener.
    view = Utils.findRequiredView(source, R.id.hangup_ll, "method 'onHangUpClicked'");
    view19c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHangUpClicked(p0);
      }
    });
    // uncle_ll, original_ll and joker_ll all call onVoiceClicked. Each passes its own row as the
    // argument, which is the only difference between the three listeners.
    view = Utils.findRequiredView(source, R.id.uncle_ll, "method 'onVoiceClicked'");
    view2517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.original_ll, "method 'onVoiceClicked'");
    view1f46 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joker_ll, "method 'onVoiceClicked'");
    view1c14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X35BinocularDeviceLiveControlFragment target = this.target;
    // A second unbind stops here, since the first one already nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayLiveControlFl = null;
    target.mDisplayFunctionControlTopRv = null;
    target.mCallLl = null;
    target.mCallIv = null;
    target.mMessageLl = null;
    target.mCallNormalLl = null;
    target.mCallingLl = null;
    target.mChangeVoiceLl = null;
    target.mVoiceTypeLl = null;
    target.mUncleIv = null;
    target.mUncleWaveIv = null;
    target.mOriginalIv = null;
    target.mOriginalWaveIv = null;
    target.mJokerIv = null;
    target.mJokerWaveIv = null;

    // Each listener captured target directly. Removing the listeners stops the old views from
    // keeping the fragment alive. The removals are independent of each other, so their order does
    // not matter.
    view1481.setOnClickListener(null);
    view1481 = null;
    view1e05.setOnClickListener(null);
    view1e05 = null;
    view14be.setOnClickListener(null);
    view14be = null;
    view19c1.setOnClickListener(null);
    view19c1 = null;
    view2517.setOnClickListener(null);
    view2517 = null;
    view1f46.setOnClickListener(null);
    view1f46 = null;
    view1c14.setOnClickListener(null);
    view1c14 = null;
  }
}
