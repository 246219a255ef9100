/*
 * Binds the views of a code-scanning screen (CaptureActivity and its subclasses without a binding
 * of their own) into its fields, written by hand in the style of the generated bindings: the
 * finder view, the function buttons, the prompt, the light, the root frame (the camera's surface
 * goes in its back) and the title background. unbind clears the fields and throws if it is called
 * a second time.
 */
package com.dalvafen.device.zxing.android;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.dalvafen.device.zxing.view.ViewfinderView;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  public CaptureActivity_ViewBinding(CaptureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaptureActivity_ViewBinding(CaptureActivity target, View source) {
    this.target = target;

    target.mFinderView = Utils.findRequiredViewAsType(source, R.id.capture_viewfinder_view, "field 'mFinderView'", ViewfinderView.class);
    target.mFunctionBtnLl = Utils.findRequiredViewAsType(source, R.id.capture_function_btn_ll, "field 'mFunctionBtnLl'", LinearLayout.class);
    target.mPromptTv = Utils.findRequiredViewAsType(source, R.id.capture_prompt_tv, "field 'mPromptTv'", TextView.class);
    target.mLightIv = Utils.findRequiredViewAsType(source, R.id.capture_light_iv, "field 'mLightIv'", ImageView.class);
    target.mRootFl = Utils.findRequiredViewAsType(source, R.id.capture_root_fl, "field 'mRootFl'", FrameLayout.class);
    target.mCommonTitlBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mCommonTitlBgFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CaptureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFinderView = null;
    target.mFunctionBtnLl = null;
    target.mPromptTv = null;
    target.mLightIv = null;
    target.mRootFl = null;
    target.mCommonTitlBgFl = null;
  }
}
