/*
 * Butter Knife view binding for GroupChannelSelectActivity. The constructor looks up each
 * annotated view in the given root, assigns it to the activity's field, and wires the title-bar
 * right frame to onNextClicked through a debouncing listener. unbind clears those fields and
 * detaches the listener.
 */
package com.dalvafen.device.activity.server;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;
import com.bravora.commonutils.weight.JARecyclerView;

public class GroupChannelSelectActivity_ViewBinding implements Unbinder {
  private GroupChannelSelectActivity target;

  private View viewCommonTitleRightFl;

  public GroupChannelSelectActivity_ViewBinding(GroupChannelSelectActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public GroupChannelSelectActivity_ViewBinding(final GroupChannelSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mCommonTitleTv'", TextView.class);
    target.mCommonTitleRightTv = Utils.findRequiredViewAsType(source, R.id.common_title_right_tv, "field 'mCommonTitleRightTv'", TextView.class);
    // findRequiredView fails with the quoted description when the view is missing; the raw view is
    // kept so that unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.common_title_right_fl, "field 'mCommonTitleRightFl' and method 'onNextClicked'");
    target.mCommonTitleRightFl = Utils.castView(view, R.id.common_title_right_fl, "field 'mCommonTitleRightFl'", FrameLayout.class);
    viewCommonTitleRightFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.prompt_ll, "field 'mEmptyLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_list_rv, "field 'mRecyclerView'", JARecyclerView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupChannelSelectActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleTv = null;
    target.mCommonTitleRightTv = null;
    target.mCommonTitleRightFl = null;
    target.mEmptyLl = null;
    target.mRecyclerView = null;
    target.mEmptyTv = null;

    viewCommonTitleRightFl.setOnClickListener(null);
    viewCommonTitleRightFl = null;
  }
}
