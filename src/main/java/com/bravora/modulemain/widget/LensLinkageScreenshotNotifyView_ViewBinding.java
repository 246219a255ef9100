/*
 * Looks up the ImageView with id iv_screenshot_1 in a source view and assigns it to the target's
 * mScreenShotIv1 field. unbind clears that field and the held target, so a second unbind throws
 * IllegalStateException.
 */
package com.bravora.modulemain.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class LensLinkageScreenshotNotifyView_ViewBinding implements Unbinder {
  private LensLinkageScreenshotNotifyView target;

  @UiThread
  public LensLinkageScreenshotNotifyView_ViewBinding(LensLinkageScreenshotNotifyView target) {
    // The target serves as its own source, so the lookup searches its own children.
    this(target, target);
  }

  @UiThread
  public LensLinkageScreenshotNotifyView_ViewBinding(LensLinkageScreenshotNotifyView target, View source) {
    this.target = target;

    target.mScreenShotIv1 = Utils.findRequiredViewAsType(source, R.id.iv_screenshot_1, "field 'mScreenShotIv1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LensLinkageScreenshotNotifyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreenShotIv1 = null;
  }
}
