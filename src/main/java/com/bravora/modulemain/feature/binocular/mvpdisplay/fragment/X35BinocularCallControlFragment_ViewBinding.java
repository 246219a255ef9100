/*
 * Connects the call-control fragment to its inflated layout. The constructor looks up each
 * required view under source, stores it in the fragment's fields, and routes clicks on five views
 * to the fragment's handler methods. unbind undoes both steps. It may run once after construction,
 * because a second call throws. The clickable views are also kept in private fields here, and
 * those copies exist only so their listeners can be removed later.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35BinocularCallControlFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. A null value means the bindings were
   * already cleared.
   */
  private X35BinocularCallControlFragment target;

  /**
   * The clickable-view fields are never read except in unbind, where each one's listener is
   * detached.
   */
  private View view19c0;

  private View view1981;

  private View view1e05;

  private View view13eb;

  private View view2371;

  /**
   * Every lookup is required, so a layout missing any id fails at once with the quoted
   * description. For example, if hangup_iv is absent, the error names both mHandUpIv and
   * onHandUpClicked. The fragment's fields must be visible from this package for the direct
   * assignments to compile.
   */
  public X35BinocularCallControlFragment_ViewBinding(final X35BinocularCallControlFragment target,
      View source) {
    this.target = target;

    View view;
    target.mCallingTv = Utils.findRequiredViewAsType(source, R.id.calling_tv, "field 'mCallingTv'", TextView.class);
    target.mCallingIv = Utils.findRequiredViewAsType(source, R.id.calling_iv, "field 'mCallingIv'", ImageView.class);
    target.mHandUpLl = Utils.findRequiredViewAsType(source, R.id.hangup_ll, "field 'mHandUpLl'", LinearLayout.class);
    // One lookup feeds both the field and the listener. castView then checks the class, so the
    // bind fails if hangup_iv turns out not to be an ImageView.
    view = Utils.findRequiredView(source, R.id.hangup_iv, "field 'mHandUpIv' and method 'onHandUpClicked'");
    target.mHandUpIv = Utils.castView(view, R.id.hangup_iv, "field 'mHandUpIv'", ImageView.class);
    view19c0 = view;
    // The library's debouncing listener ignores further clicks until the main thread has handled
    // the current one, so a quick double tap calls onHandUpClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandUpClicked(p0);
      }
    });
    target.mHandUpTv = Utils.findRequiredViewAsType(source, R.id.hangup_tv, "field 'mHandUpTv'", TextView.class);
    target.mAnswerLl = Utils.findRequiredViewAsType(source, R.id.answer_ll, "field 'mAnswerLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.answer_iv, "field 'mAnswerIv' and method 'onAnswerClicked'");
    target.mAnswerIv = Utils.castView(view, R.id.answer_iv, "field 'mAnswerIv'", ImageView.class);
    view13eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswerClicked(p0);
      }
    });
    target.mAnswerTv = Utils.findRequiredViewAsType(source, R.id.answer_tv, "field 'mAnswerTv'", TextView.class);
    target.mTalkHandUpFl = Utils.findRequiredViewAsType(source, R.id.talk_hand_up_fl, "field 'mTalkHandUpFl'", FrameLayout.class);
    target.mTalkWaveIv = Utils.findRequiredViewAsType(source, R.id.talk_wave_iv, "field 'mTalkWaveIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.go_preview_tv, "field 'mGoPreviewTv' and method 'onGoPreviewClicked'");
    target.mGoPreviewTv = Utils.castView(view, R.id.go_preview_tv, "field 'mGoPreviewTv'", TextView.class);
    view1981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoPreviewClicked(p0);
      }
    });
    // talk_ing_iv and message_ll have no fragment field. The reference stored here is the only one
    // kept, and it serves solely to remove the listener.
    view = Utils.findRequiredView(source, R.id.talk_ing_iv, "method 'onTalkHandUpClicked'");
    view2371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTalkHandUpClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_ll, "method 'onMessageClicked'");
    view1e05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X35BinocularCallControlFragment target = this.target;
    // A repeated unbind ends here, because the first call already nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCallingTv = null;
    target.mCallingIv = null;
    target.mHandUpLl = null;
    target.mHandUpIv = null;
    target.mHandUpTv = null;
    target.mAnswerLl = null;
    target.mAnswerIv = null;
    target.mAnswerTv = null;
    target.mTalkHandUpFl = null;
    target.mTalkWaveIv = null;
    target.mGoPreviewTv = null;

    // Each anonymous listener captured target directly. Leaving the listeners attached would keep
    // the fragment reachable from its old views even after its fields are cleared.
    view19c0.setOnClickListener(null);
    view19c0 = null;
    view13eb.setOnClickListener(null);
    view13eb = null;
    view1981.setOnClickListener(null);
    view1981 = null;
    view2371.setOnClickListener(null);
    view2371 = null;
    view1e05.setOnClickListener(null);
    view1e05 = null;
  }
}
