/*
 * Binds the list screen's layout views to X35MainListFragment fields and forwards clicks on the
 * top bar, the add button and the network warning close icon to the fragment. The constructor
 * resolves every id from the source view at once, so the layout must contain them all with
 * matching widget types, or construction fails with an IllegalStateException naming the field.
 * Only the three clickable views are kept in the binding. unbind can be called once; it nulls the
 * fragment's fields and removes those click listeners.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravora.modulemain.R;

public class X35MainListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its being null is what makes a second unbind throw.
   */
  private X35MainListFragment target;

  /**
   * Kept only to remove the click listener in unbind; view1e9e, alongside it, holds the close
   * icon, which has no fragment field.
   */
  private View view2446;

  private View view1331;

  private View view1e9e;

  /**
   * The final target parameter is captured by each anonymous listener, which ties the fragment's
   * lifetime to the listener-bearing views until unbind.
   */
  public X35MainListFragment_ViewBinding(final X35MainListFragment target, View source) {
    this.target = target;

    View view;
    target.mRootSrl = Utils.findRequiredViewAsType(source, R.id.root_srl, "field 'mRootSrl'", SmartRefreshLayout.class);
    target.mContentCl = Utils.findRequiredViewAsType(source, R.id.content_cl, "field 'mContentCl'", CoordinatorLayout.class);
    // Bound in two steps so one instance serves both the mTopBarAbl field and view2446; the click
    // handler receives the clicked view as p0.
    view = Utils.findRequiredView(source, R.id.top_bar_abl, "field 'mTopBarAbl' and method 'clickTopBar'");
    target.mTopBarAbl = Utils.castView(view, R.id.top_bar_abl, "field 'mTopBarAbl'", AppBarLayout.class);
    view2446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopBar(p0);
      }
    });
    target.mTopBarCtl = Utils.findRequiredViewAsType(source, R.id.top_bar_ctl, "field 'mTopBarCtl'", CollapsingToolbarLayout.class);
    target.mTitleLl = Utils.findRequiredViewAsType(source, R.id.title_ll, "field 'mTitleLl'", LinearLayout.class);
    target.mTopBarTl = Utils.findRequiredViewAsType(source, R.id.top_bar_tl, "field 'mTopBarTl'", Toolbar.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mNetworkFl = Utils.findRequiredViewAsType(source, R.id.network_fl, "field 'mNetworkFl'", FrameLayout.class);
    target.mServerStateFl = Utils.findRequiredViewAsType(source, R.id.server_state_fl, "field 'mServerStateFl'", FrameLayout.class);
    target.mTabRg = Utils.findRequiredViewAsType(source, R.id.tab_rg, "field 'mTabRg'", RadioGroup.class);
    target.mDevRb = Utils.findRequiredViewAsType(source, R.id.dev_rb, "field 'mDevRb'", RadioButton.class);
    target.mGroupRb = Utils.findRequiredViewAsType(source, R.id.group_rb, "field 'mGroupRb'", RadioButton.class);
    target.mListVp2 = Utils.findRequiredViewAsType(source, R.id.list_vp2, "field 'mListVp2'", ViewPager2.class);
    target.mTabIndicatorLl = Utils.findRequiredViewAsType(source, R.id.tab_contain_ll, "field 'mTabIndicatorLl'", LinearLayout.class);
    target.mIndicatorLl = Utils.findRequiredViewAsType(source, R.id.indicator_ll, "field 'mIndicatorLl'", LinearLayout.class);
    // Bound untyped, so mLeftTabV and mRightTabV accept any widget class in the layout.
    target.mLeftTabV = Utils.findRequiredView(source, R.id.left_tab_v, "field 'mLeftTabV'");
    target.mRightTabV = Utils.findRequiredView(source, R.id.right_tab_v, "field 'mRightTabV'");
    view = Utils.findRequiredView(source, R.id.add_ib, "field 'mAddIb' and method 'clickAdd'");
    target.mAddIb = Utils.castView(view, R.id.add_ib, "field 'mAddIb'", ImageButton.class);
    view1331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
    target.mAdInteractContainerFl = Utils.findRequiredViewAsType(source, R.id.ad_interact_container_fl, "field 'mAdInteractContainerFl'", FrameLayout.class);
    // The close icon has a handler but no fragment field; only the binding keeps it, in view1e9e.
    view = Utils.findRequiredView(source, R.id.network_close_iv, "method 'clickNetworkWarningClose'");
    view1e9e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetworkWarningClose(p0);
      }
    });
  }

  /**
   * Drops target first so a repeat call fails the null check, then nulls all fragment fields, then
   * detaches the three click listeners so the views stop referencing the fragment.
   */
  @Override
  public void unbind() {
    X35MainListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootSrl = null;
    target.mContentCl = null;
    target.mTopBarAbl = null;
    target.mTopBarCtl = null;
    target.mTitleLl = null;
    target.mTopBarTl = null;
    target.mHeadIv = null;
    target.mNetworkFl = null;
    target.mServerStateFl = null;
    target.mTabRg = null;
    target.mDevRb = null;
    target.mGroupRb = null;
    target.mListVp2 = null;
    target.mTabIndicatorLl = null;
    target.mIndicatorLl = null;
    target.mLeftTabV = null;
    target.mRightTabV = null;
    target.mAddIb = null;
    target.mAdInteractContainerFl = null;

    // Each listener is removed before its field is cleared, since once the field is null the view
    // can no longer be reached from here.
    view2446.setOnClickListener(null);
    view2446 = null;
    view1331.setOnClickListener(null);
    view1331 = null;
    view1e9e.setOnClickListener(null);
    view1e9e = null;
  }
}
