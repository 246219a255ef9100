package com.bravora.modulemain.alertmessage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.widget.GalleryViewPager;
import com.bravora.modulemain.R;

/**
 * Binds AlertMessageHeadGalleryActivity's pager and page label, and its close button to
 * onCLickClose through a debouncing listener.
 */
public class AlertMessageHeadGalleryActivity_ViewBinding implements Unbinder {
  private AlertMessageHeadGalleryActivity target;

  private View closeView;

  @UiThread
  public AlertMessageHeadGalleryActivity_ViewBinding(AlertMessageHeadGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertMessageHeadGalleryActivity_ViewBinding(final AlertMessageHeadGalleryActivity target, View source) {
    this.target = target;

    View view;
    target.mGalleryVp = Utils.findRequiredViewAsType(source, R.id.gallery_vp, "field 'mGalleryVp'", GalleryViewPager.class);
    target.mPageTv = Utils.findRequiredViewAsType(source, R.id.page_tv, "field 'mPageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.page_close, "method 'onCLickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertMessageHeadGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGalleryVp = null;
    target.mPageTv = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
