/*
 * Binds the views of X35QrPairCodeActivity's layout into the activity's fields and sends clicks on
 * five of them to the activity. Four views go to onViewClicked, and cancel_tv goes to
 * onClickCancel. The constructor looks up each required view by id and casts it to the field's
 * type. It also keeps a private reference to every clickable view so that unbind can later clear
 * its listener. unbind must run once after construction, because a second call finds target
 * already null and throws.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class X35QrPairCodeActivity_ViewBinding implements Unbinder {
  private X35QrPairCodeActivity target;

  private View qrCodeView;

  private View soundWrongView;

  private View nextView;

  private View errorLlView;

  private View cancelView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups fail.
   */
  public X35QrPairCodeActivity_ViewBinding(X35QrPairCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public X35QrPairCodeActivity_ViewBinding(final X35QrPairCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description if the id is missing from
    // the layout, so removing qr_code_iv from the layout breaks binding at startup.
    view = Utils.findRequiredView(source, R.id.qr_code_iv, "field 'mQrCodeIv' and method 'onViewClicked'");
    target.mQrCodeIv = Utils.castView(view, R.id.qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
    qrCodeView = view;
    // A DebouncingOnClickListener ignores a second tap that arrives before the first click has
    // been released, so a fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share onViewClicked, so the activity has to tell them apart by
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'mTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sound_wrong_tv, "field 'mSoundWrongTv' and method 'onViewClicked'");
    target.mSoundWrongTv = Utils.castView(view, R.id.sound_wrong_tv, "field 'mSoundWrongTv'", TextView.class);
    soundWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'onViewClicked'");
    target.mNextTv = Utils.castView(view, R.id.next_tv, "field 'mNextTv'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.error_ll, "field 'mErrorLl' and method 'onViewClicked'");
    target.mErrorLl = Utils.castView(view, R.id.error_ll, "field 'mErrorLl'", LinearLayout.class);
    errorLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
    target.mDescScanIv = Utils.findRequiredViewAsType(source, R.id.desc_scan_iv, "field 'mDescScanIv'", ImageView.class);
    // cancel_tv has no field on the activity, so cancelView is the only reference unbind has to
    // it.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X35QrPairCodeActivity target = this.target;
    // A null target means unbind already ran, and a repeated call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views after unbinding.
    target.mQrCodeIv = null;
    target.mTipTv = null;
    target.mSoundWrongTv = null;
    target.mNextTv = null;
    target.mErrorLl = null;
    target.mErrorTv = null;
    target.mDescScanIv = null;

    // Removing each listener drops the anonymous class that captured target, so a view that
    // outlives the activity no longer keeps it reachable.
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    soundWrongView.setOnClickListener(null);
    soundWrongView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    errorLlView.setOnClickListener(null);
    errorLlView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
