/*
 * Connects X35AlertMessageFragment's view fields and click handlers to its inflated layout through
 * ButterKnife. The constructor finds each required view by id in source, casts it where the field
 * needs a specific type, and attaches debounced click listeners that call the fragment's handlers
 * with the clicked view. Four clickable views are kept here so that unbind can detach their
 * listeners after it clears the fragment's fields. unbind may be called only once; a second call
 * throws.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;

public class X35AlertMessageFragment_ViewBinding implements Unbinder {
  private X35AlertMessageFragment target;

  /**
   * Clickable views kept for unbind. filterView has no fragment field, so this is the only
   * reference to it.
   */
  private View notifyCloseView;

  private View ignoreCloseView;

  private View newsView;

  private View filterView;

  /**
   * All lookups are required, so a layout missing any of these ids makes construction throw
   * IllegalStateException naming the field or method.
   */
  public X35AlertMessageFragment_ViewBinding(final X35AlertMessageFragment target, View source) {
    this.target = target;

    View view;
    target.mDateLl = Utils.findRequiredViewAsType(source, R.id.date_ll, "field 'mDateLl'", LinearLayout.class);
    target.mListContentSrl = Utils.findRequiredViewAsType(source, R.id.list_content_srl, "field 'mListContentSrl'", SmartRefreshLayout.class);
    target.mMessageListRv = Utils.findRequiredViewAsType(source, R.id.message_list_rv, "field 'mMessageListRv'", RecyclerView.class);
    target.mNotifyContentFl = Utils.findRequiredViewAsType(source, R.id.notify_content_fl, "field 'mNotifyContentFl'", FrameLayout.class);
    target.mNotifyRemindTv = Utils.findRequiredViewAsType(source, R.id.notify_remind_tv, "field 'mNotifyRemindTv'", TextView.class);
    // The field and the click target share one lookup. The cast checks that the view is an
    // ImageView and fails with the field description if it is not.
    view = Utils.findRequiredView(source, R.id.notify_close_iv, "field 'mNotifyCloseIv' and method 'clickNotifyClose'");
    target.mNotifyCloseIv = Utils.castView(view, R.id.notify_close_iv, "field 'mNotifyCloseIv'", ImageView.class);
    notifyCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // These handlers receive the clicked View v, so clickNotifyClose and the other fragment
        // handlers must each take a View parameter.
        target.clickNotifyClose(v);
      }
    });
    target.mIgnoreMessageContentFl = Utils.findRequiredViewAsType(source, R.id.ignore_message_content_fl, "field 'mIgnoreMessageContentFl'", FrameLayout.class);
    target.mIgnoreMessageTv = Utils.findRequiredViewAsType(source, R.id.ignore_message_tv, "field 'mIgnoreMessageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ignore_message_close_iv, "field 'mIgnoreMessageCloseIv' and method 'clickIgnoreMessageClose'");
    target.mIgnoreMessageCloseIv = Utils.castView(view, R.id.ignore_message_close_iv, "field 'mIgnoreMessageCloseIv'", ImageView.class);
    ignoreCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIgnoreMessageClose(v);
      }
    });
    target.mEventLl = Utils.findRequiredViewAsType(source, R.id.event_ll, "field 'mEventLl'", LinearLayout.class);
    target.mPicIv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'mPicIv'", ImageView.class);
    target.mMessageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'mMessageTv'", TextView.class);
    target.mFilterContentLl = Utils.findRequiredViewAsType(source, R.id.filter_content_ll, "field 'mFilterContentLl'", LinearLayout.class);
    target.mFilterTypeRv = Utils.findRequiredViewAsType(source, R.id.filter_type_rv, "field 'mFilterTypeRv'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.news_tv, "field 'mNewsTv' and method 'clickNews'");
    target.mNewsTv = Utils.castView(view, R.id.news_tv, "field 'mNewsTv'", TextView.class);
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickNews(v);
      }
    });
    // mListHolderLayout stays a plain View with no cast.
    target.mListHolderLayout = Utils.findRequiredView(source, R.id.list_holder_layout, "field 'mListHolderLayout'");
    // The filter image is bound only for its click. Its debounce flag is shared with the other
    // listeners, so taps that land before the main thread re-enables clicks are dropped.
    view = Utils.findRequiredView(source, R.id.filter_iv, "method 'clickFilter'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFilter(v);
      }
    });
  }

  @Override
  public void unbind() {
    X35AlertMessageFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateLl = null;
    target.mListContentSrl = null;
    target.mMessageListRv = null;
    target.mNotifyContentFl = null;
    target.mNotifyRemindTv = null;
    target.mNotifyCloseIv = null;
    target.mIgnoreMessageContentFl = null;
    target.mIgnoreMessageTv = null;
    target.mIgnoreMessageCloseIv = null;
    target.mEventLl = null;
    target.mPicIv = null;
    target.mMessageTv = null;
    target.mFilterContentLl = null;
    target.mFilterTypeRv = null;
    target.mNewsTv = null;
    target.mListHolderLayout = null;

    // Listeners are removed through the kept views after the fields are nulled, which releases
    // each anonymous listener's reference to the fragment.
    notifyCloseView.setOnClickListener(null);
    notifyCloseView = null;
    ignoreCloseView.setOnClickListener(null);
    ignoreCloseView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
