/*
 * Connects ActivePanelDialog's view fields and click methods to the views under a root view, and
 * undoes that in unbind. The two-argument constructor looks up each view by id, casts it to the
 * field's type, and keeps each clickable view in a private field so unbind can detach its
 * listener. Every click passes through a DebouncingOnClickListener before it reaches the dialog's
 * handler method. The description strings name the field or method a view serves; if a required
 * view is missing, the lookup fails and reports that name. unbind nulls all view fields and
 * listener references, and it may run only once per instance.
 */
package com.bravora.modulemain.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class ActivePanelDialog_ViewBinding implements Unbinder {
  private ActivePanelDialog target;

  private View view155f;

  private View view1682;

  private View view2115;

  private View view1505;

  private View view19aa;

  private View view2535;

  public ActivePanelDialog_ViewBinding(ActivePanelDialog target) {
    // Searches the dialog window's decor view, so the window must already exist. ActivePanelDialog
    // itself binds with its inflated content view, which goes through the two-argument constructor
    // instead.
    this(target, target.getWindow().getDecorView());
  }

  public ActivePanelDialog_ViewBinding(final ActivePanelDialog target, View source) {
    this.target = target;

    // Reused temporary for views that need both a field assignment and a click listener.
    View view;
    target.rootFl = Utils.findRequiredViewAsType(source, R.id.root_fl, "field 'rootFl'", FrameLayout.class);
    target.cloudPanelLl = Utils.findRequiredViewAsType(source, R.id.cloud_panel_ll, "field 'cloudPanelLl'", LinearLayout.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cloud_storage_benefits_details_tv, "field 'cloudStorageBenefitsDetailsTv' and method 'onCloudStorageBenefitsDetailsClick'");
    target.cloudStorageBenefitsDetailsTv = Utils.castView(view, R.id.cloud_storage_benefits_details_tv, "field 'cloudStorageBenefitsDetailsTv'", TextView.class);
    view155f = view;
    // Debouncing suppresses rapid repeat clicks, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloudStorageBenefitsDetailsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.device_name_tv, "field 'deviceNameTv' and method 'onDeviceNameClick'");
    target.deviceNameTv = Utils.castView(view, R.id.device_name_tv, "field 'deviceNameTv'", TextView.class);
    view1682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceNameClick();
      }
    });
    target.cloudDaysTv = Utils.findRequiredViewAsType(source, R.id.cloud_days_tv, "field 'cloudDaysTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receive_cloud_btn, "field 'receiveCloudBtn' and method 'onReceiveCloudClick'");
    target.receiveCloudBtn = Utils.castView(view, R.id.receive_cloud_btn, "field 'receiveCloudBtn'", Button.class);
    view2115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceiveCloudClick();
      }
    });
    target.cloudDaysPb = Utils.findRequiredViewAsType(source, R.id.cloud_days_pb, "field 'cloudDaysPb'", ProgressBar.class);
    target.guideRl = Utils.findRequiredViewAsType(source, R.id.guide_rl, "field 'guideRl'", RelativeLayout.class);
    target.guideDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.guide_device_name_tv, "field 'guideDeviceNameTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.activeInfoLl = Utils.findRequiredViewAsType(source, R.id.active_info_ll, "field 'activeInfoLl'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // Views used only for clicks get no dialog field, just a private reference here so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onCloseClick'");
    view1505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_confirm_tv, "method 'onGuideConfirmClick'");
    view19aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade_cloud_btn, "method 'onUpgradeCloudClick'");
    view2535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeCloudClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivePanelDialog target = this.target;
    // A second call throws; target is cleared at once, so no later call can proceed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields null, dialog code that null-checks views, such as setDeviceWrapper, skips
    // view updates after unbinding.
    target.rootFl = null;
    target.cloudPanelLl = null;
    target.iconIv = null;
    target.cloudStorageBenefitsDetailsTv = null;
    target.deviceNameTv = null;
    target.cloudDaysTv = null;
    target.receiveCloudBtn = null;
    target.cloudDaysPb = null;
    target.guideRl = null;
    target.guideDeviceNameTv = null;
    target.titleTv = null;
    target.activeInfoLl = null;
    target.scrollView = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // listener classes.
    view155f.setOnClickListener(null);
    view155f = null;
    view1682.setOnClickListener(null);
    view1682 = null;
    view2115.setOnClickListener(null);
    view2115 = null;
    view1505.setOnClickListener(null);
    view1505 = null;
    view19aa.setOnClickListener(null);
    view19aa = null;
    view2535.setOnClickListener(null);
    view2535 = null;
  }
}
