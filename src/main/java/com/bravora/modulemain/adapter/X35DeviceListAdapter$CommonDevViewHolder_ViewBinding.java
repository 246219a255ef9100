/*
 * Wires the common device card holder to its item layout. The constructor finds each required
 * child of the root view, casts it to the type the holder's field expects, and stores it on the
 * holder. For clickable children it also sets a debounced click listener that forwards the tapped
 * view to a handler on the holder, and keeps that view in a private field. unbind then clears
 * every holder field and detaches those listeners, so the holder no longer points at the views
 * after it. The constructor must run first, and unbind may run once.
 */
package com.bravora.modulemain.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;

public class X35DeviceListAdapter$CommonDevViewHolder_ViewBinding implements Unbinder {
  private X35DeviceListAdapter.CommonDevViewHolder target;

  /**
   * Each private view field keeps a clickable child whose listener unbind must remove, because the
   * holder fields are nulled before the listeners are detached.
   */
  private View view7f0c05e5;

  private View view7f0c0569;

  private View view7f0c0596;

  private View view7f0c0888;

  private View view7f0c0588;

  private View view7f0c05a8;

  private View view7f0c0586;

  private View view7f0c058d;

  private View view7f0c057e;

  private View view7f0c05a2;

  private View view7f0c05b3;

  private View view7f0c05b1;

  private View view7f0c05a7;

  /**
   * Runs once per inflated item view, and every lookup below is required. If the layout lacks an
   * id or holds the wrong widget type, the binding fails with an IllegalStateException whose
   * message carries the quoted field and method description, for example field 'mNameTv' when
   * name_tv is missing.
   */
  public X35DeviceListAdapter$CommonDevViewHolder_ViewBinding(final X35DeviceListAdapter.CommonDevViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mApIv = Utils.findRequiredViewAsType(source, R.id.ap_iv, "field 'mApIv'", ImageView.class);
    // The view is looked up untyped first so the same reference can be both cast for the holder
    // field and given a listener. The string names both the field and the handler, so an error
    // message points at either.
    view = Utils.findRequiredView(source, R.id.service_iv, "field 'mServiceIv' and method 'clickService'");
    target.mServiceIv = Utils.castView(view, R.id.service_iv, "field 'mServiceIv'", ImageView.class);
    view7f0c05e5 = view;
    // The debouncing listener lets a quick double tap reach clickService once, because repeat
    // clicks are dropped until the first has been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickService(p0);
      }
    });
    // This view and the menu icon below both forward to clickMenu, so the handler receives the
    // tapped view and can tell the two apart by it if it needs to.
    view = Utils.findRequiredView(source, R.id.x35_item_more_tv, "field 'mMoreTv' and method 'clickMenu'");
    target.mMoreTv = Utils.castView(view, R.id.x35_item_more_tv, "field 'mMoreTv'", ScrollTextView.class);
    view7f0c0569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_iv, "field 'mMenuIv' and method 'clickMenu'");
    target.mMenuIv = Utils.castView(view, R.id.menu_iv, "field 'mMenuIv'", ImageView.class);
    view7f0c0596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
    // The id, state and play views are display-only, so they are only stored and get no listener.
    target.mIdTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'mIdTv'", TextView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", ScrollTextView.class);
    target.mPlayIv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'mPlayIv'", ImageView.class);
    // The major frame is the card's main tap area, and its clicks go to clickMajor.
    view = Utils.findRequiredView(source, R.id.major_fl, "field 'mMajorFl' and method 'clickMajor'");
    target.mMajorFl = Utils.castView(view, R.id.major_fl, "field 'mMajorFl'", FrameLayout.class);
    view7f0c0888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMajor(p0);
      }
    });
    // These three containers are stored for the holder to fill or show and hide, and no click is
    // bound on them.
    target.mThumbnailContentLl = Utils.findRequiredViewAsType(source, R.id.thumbnail_content_ll, "field 'mThumbnailContentLl'", LinearLayout.class);
    target.mDynamicFl = Utils.findRequiredViewAsType(source, R.id.dynamic_fl, "field 'mDynamicFl'", FrameLayout.class);
    target.mMenuRootLl = Utils.findRequiredViewAsType(source, R.id.menu_root_ll, "field 'mMenuRootLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cloud_tv, "field 'mCloudTv' and method 'clickCloud'");
    target.mCloudTv = Utils.castView(view, R.id.cloud_tv, "field 'mCloudTv'", ScrollTextView.class);
    view7f0c0588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloud(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_tv, "field 'mMessageTv' and method 'clickMessage'");
    target.mMessageTv = Utils.castView(view, R.id.message_tv, "field 'mMessageTv'", ScrollTextView.class);
    view7f0c05a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMessage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'mShareTv' and method 'clickShare'");
    target.mShareTv = Utils.castView(view, R.id.share_tv, "field 'mShareTv'", ScrollTextView.class);
    view7f0c0586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.playback_tv, "field 'mPlaybackTv' and method 'clickPlayback'");
    target.mPlaybackTv = Utils.castView(view, R.id.playback_tv, "field 'mPlaybackTv'", ScrollTextView.class);
    view7f0c058d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlayback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloud_video_tv, "field 'mCloudVideoTv' and method 'clickCloudVideo'");
    target.mCloudVideoTv = Utils.castView(view, R.id.cloud_video_tv, "field 'mCloudVideoTv'", ScrollTextView.class);
    view7f0c057e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCloudVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv, "field 'mSettingTv' and method 'clickSetting'");
    target.mSettingTv = Utils.castView(view, R.id.setting_tv, "field 'mSettingTv'", ScrollTextView.class);
    view7f0c05a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting(p0);
      }
    });
    // Taps anywhere on the IoT usage block go to clickIotInfo, and the action icon and action text
    // inside it have their own handler.
    view = Utils.findRequiredView(source, R.id.iot_4g_use_info, "field 'mIot4GUseInfoLayout' and method 'clickIotInfo'");
    target.mIot4GUseInfoLayout = Utils.castView(view, R.id.iot_4g_use_info, "field 'mIot4GUseInfoLayout'", ConstraintLayout.class);
    view7f0c05b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIotInfo(p0);
      }
    });
    target.mIot4GUseInfoContentTv = Utils.findRequiredViewAsType(source, R.id.iot_4g_use_info_content_tv, "field 'mIot4GUseInfoContentTv'", ScrollTextView.class);
    target.mIot4GUseInfoTitleTv = Utils.findRequiredViewAsType(source, R.id.iot_4g_use_info_title_tv, "field 'mIot4GUseInfoTitleTv'", TextView.class);
    target.mIot4GUseInfoTitleIv = Utils.findRequiredViewAsType(source, R.id.iot_4g_use_info_title_iv, "field 'mIot4GUseInfoTitleIv'", ImageView.class);
    // Both the action icon and the action text forward to clickIotRe, so either can trigger the
    // same action.
    view = Utils.findRequiredView(source, R.id.iot_4g_use_info_action_iv, "field 'mIot4GUseInfoActionIv' and method 'clickIotRe'");
    target.mIot4GUseInfoActionIv = Utils.castView(view, R.id.iot_4g_use_info_action_iv, "field 'mIot4GUseInfoActionIv'", ImageView.class);
    view7f0c05b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIotRe(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iot_4g_use_info_action_tv, "field 'mIot4GUseInfoActionTv' and method 'clickIotRe'");
    target.mIot4GUseInfoActionTv = Utils.castView(view, R.id.iot_4g_use_info_action_tv, "field 'mIot4GUseInfoActionTv'", TextView.class);
    view7f0c05a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIotRe(p0);
      }
    });
    // Kept as a plain View with no cast, so any widget type under this id satisfies the lookup.
    target.mIot4GUseInfoDeView = Utils.findRequiredView(source, R.id.iot_4g_use_info_de_iv, "field 'mIot4GUseInfoDeView'");
  }

  /**
   * Releases the holder's references to its views and removes every listener set in the
   * constructor, so a cleared binding no longer calls into the holder.
   */
  @Override
  public void unbind() {
    X35DeviceListAdapter.CommonDevViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every holder field that the constructor assigned is nulled, including the display-only ones.
    target.mNameTv = null;
    target.mApIv = null;
    target.mServiceIv = null;
    target.mMoreTv = null;
    target.mMenuIv = null;
    target.mIdTv = null;
    target.mStateTv = null;
    target.mPlayIv = null;
    target.mMajorFl = null;
    target.mThumbnailContentLl = null;
    target.mDynamicFl = null;
    target.mMenuRootLl = null;
    target.mCloudTv = null;
    target.mMessageTv = null;
    target.mShareTv = null;
    target.mPlaybackTv = null;
    target.mCloudVideoTv = null;
    target.mSettingTv = null;
    target.mIot4GUseInfoLayout = null;
    target.mIot4GUseInfoContentTv = null;
    target.mIot4GUseInfoTitleTv = null;
    target.mIot4GUseInfoTitleIv = null;
    target.mIot4GUseInfoActionIv = null;
    target.mIot4GUseInfoActionTv = null;
    target.mIot4GUseInfoDeView = null;

    // Each listener is removed from the exact view it was set on, then the stored reference is
    // dropped. Without this step, a click on a view that outlives the binding would still reach
    // the holder.
    view7f0c05e5.setOnClickListener(null);
    view7f0c05e5 = null;
    view7f0c0569.setOnClickListener(null);
    view7f0c0569 = null;
    view7f0c0596.setOnClickListener(null);
    view7f0c0596 = null;
    view7f0c0888.setOnClickListener(null);
    view7f0c0888 = null;
    view7f0c0588.setOnClickListener(null);
    view7f0c0588 = null;
    view7f0c05a8.setOnClickListener(null);
    view7f0c05a8 = null;
    view7f0c0586.setOnClickListener(null);
    view7f0c0586 = null;
    view7f0c058d.setOnClickListener(null);
    view7f0c058d = null;
    view7f0c057e.setOnClickListener(null);
    view7f0c057e = null;
    view7f0c05a2.setOnClickListener(null);
    view7f0c05a2 = null;
    view7f0c05b3.setOnClickListener(null);
    view7f0c05b3 = null;
    view7f0c05b1.setOnClickListener(null);
    view7f0c05b1 = null;
    view7f0c05a7.setOnClickListener(null);
    view7f0c05a7 = null;
  }
}
