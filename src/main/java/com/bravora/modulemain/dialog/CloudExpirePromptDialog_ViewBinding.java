/*
 * Binds CloudExpirePromptDialog's eight view fields and two click handlers to views under a root,
 * and clears them again in unbind. The one-argument constructor uses the dialog window's decor
 * view as that root, so the content must already be set on the window. Each handler is wrapped in
 * a debouncing listener that calls the dialog method without passing the view along. unbind may
 * run once; a second call throws.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class CloudExpirePromptDialog_ViewBinding implements Unbinder {
  private CloudExpirePromptDialog target;

  private View confirmBtnView;

  private View closeIvView;

  @UiThread
  public CloudExpirePromptDialog_ViewBinding(CloudExpirePromptDialog target) {
    // Searches the whole decor view, so the inflated layout must already be attached to the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudExpirePromptDialog_ViewBinding(CloudExpirePromptDialog target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type throws, and the message carries
    // the quoted field or method name.
    target.deviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'deviceNameTv'", TextView.class);
    target.expireIv = Utils.findRequiredViewAsType(source, R.id.expire_iv, "field 'expireIv'", ImageView.class);
    target.remainTimesIv = Utils.findRequiredViewAsType(source, R.id.remain_times_iv, "field 'remainTimesIv'", ImageView.class);
    target.remainTimesTv = Utils.findRequiredViewAsType(source, R.id.remain_times_tv, "field 'remainTimesTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.promptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'promptTv'", TextView.class);
    target.cloudBenefitsRv = Utils.findRequiredViewAsType(source, R.id.cloud_benefits_rv, "field 'cloudBenefitsRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onConfirmClick'");
    // confirm_btn is both the confirmBtn field and the target of onConfirmClick, so it is looked
    // up once and then cast.
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onCloseClick'");
    // close_iv has no field; its view is kept only so that unbind can remove its listener.
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudExpirePromptDialog target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceNameTv = null;
    target.expireIv = null;
    target.remainTimesIv = null;
    target.remainTimesTv = null;
    target.titleTv = null;
    target.promptTv = null;
    target.cloudBenefitsRv = null;
    target.confirmBtn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
