/*
 * Binds X35SelectConnectActivity's layout into its fields and click handlers. The wired and Wi-Fi
 * layouts choose the connection type, next_tv advances, and cancel_tv asks to exit. Views that
 * have both a field and a handler are cast into the field and also kept privately for unbinding,
 * while next_tv and cancel_tv only get listeners. unbind clears the four fields, detaches every
 * listener, and throws if it is called a second time.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class X35SelectConnectActivity_ViewBinding implements Unbinder {
  private X35SelectConnectActivity target;

  private View connectLandLayoutView;

  private View connectWiFiLayoutView;

  private View nextView;

  private View cancelView;

  public X35SelectConnectActivity_ViewBinding(X35SelectConnectActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run, as it does
    // in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public X35SelectConnectActivity_ViewBinding(final X35SelectConnectActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, and the message names the field and the
    // handler.
    view = Utils.findRequiredView(source, R.id.x35_select_connect_wired_layout, "field 'mConnectLandLayout' and method 'connectLandLayoutClick'");
    target.mConnectLandLayout = Utils.castView(view, R.id.x35_select_connect_wired_layout, "field 'mConnectLandLayout'", ConstraintLayout.class);
    connectLandLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // connectLandLayoutClick sets connectType to 0 and shows only the wired check mark.
        target.connectLandLayoutClick(p0);
      }
    });
    // The check-mark icons get fields but no listeners; only their parent layouts react to taps.
    target.mConnectLandSelectIv = Utils.findRequiredViewAsType(source, R.id.x35_select_connect_wired_select_iv, "field 'mConnectLandSelectIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.x35_select_connect_wifi_layout, "field 'mConnectWiFiLayout' and method 'connectWiFiLayoutClick'");
    target.mConnectWiFiLayout = Utils.castView(view, R.id.x35_select_connect_wifi_layout, "field 'mConnectWiFiLayout'", ConstraintLayout.class);
    connectWiFiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectWiFiLayoutClick(p0);
      }
    });
    target.mConnectWiFidSelectIv = Utils.findRequiredViewAsType(source, R.id.x35_select_connect_wifi_select_iv, "field 'mConnectWiFidSelectIv'", ImageView.class);
    // next_tv has no field on the activity, so nextView is the only handle used to clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'nextClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick(p0);
      }
    });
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
    X35SelectConnectActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConnectLandLayout = null;
    target.mConnectLandSelectIv = null;
    target.mConnectWiFiLayout = null;
    target.mConnectWiFidSelectIv = null;

    // Detaching the listeners drops the anonymous classes that captured target, so the views no
    // longer keep the activity reachable.
    connectLandLayoutView.setOnClickListener(null);
    connectLandLayoutView = null;
    connectWiFiLayoutView.setOnClickListener(null);
    connectWiFiLayoutView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
