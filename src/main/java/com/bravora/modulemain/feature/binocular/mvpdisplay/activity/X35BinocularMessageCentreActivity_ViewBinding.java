/*
 * Connects the message-centre activity to its layout: the constructor looks up each view by
 * resource id, assigns it to a field on the activity, and attaches debounced click listeners that
 * forward taps to activity methods. The one-argument constructor searches the window's decor view,
 * so the activity's layout has to be set before binding. Five clickable views are also held here
 * so that unbind() can detach their listeners. Calling unbind() clears both the activity's fields
 * and the listeners, and it may run only once per binding.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.activity;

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
import com.bravora.commonutils.weight.BatteryView;
import com.bravora.modulemain.R;

public class X35BinocularMessageCentreActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(). A null value marks this binding as already cleared.
   */
  private X35BinocularMessageCentreActivity target;

  /**
   * This and the next four view fields are kept only so unbind() can remove their click listeners.
   * The back button has no field on the activity, so titleBackIvView is its sole reference.
   */
  private View titleSettingIvView;

  private View liveViewLlView;

  private View newsTvView;

  private View messageSelectTypeBinocularFilterLlView;

  private View titleBackIvView;

  public X35BinocularMessageCentreActivity_ViewBinding(X35BinocularMessageCentreActivity target) {
    // Uses the whole window as the search root. If the layout is not yet inflated, the
    // required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public X35BinocularMessageCentreActivity_ViewBinding(final X35BinocularMessageCentreActivity target,
      View source) {
    this.target = target;

    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.title_bg_fl, "field 'mTitleFl'", FrameLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    View view;
    // A single lookup serves both the field and the listener. The description string appears in
    // the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.title_setting_iv, "field 'mTitleSettingsIv' and method 'onSettingClicked'");
    target.mTitleSettingsIv = Utils.castView(view, R.id.title_setting_iv, "field 'mTitleSettingsIv'", ImageView.class);
    titleSettingIvView = view;
    // The debouncing listener suppresses rapid repeated taps, so onSettingClicked is not run twice
    // for a double tap. Unlike the other handlers, it receives no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked();
      }
    });
    target.mDateLl = Utils.findRequiredViewAsType(source, R.id.date_ll, "field 'mDateLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_view_ll, "field 'mLiveViewLl' and method 'onLiveClicked'");
    target.mLiveViewLl = Utils.castView(view, R.id.live_view_ll, "field 'mLiveViewLl'", LinearLayout.class);
    liveViewLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself to the activity handler.
        target.onLiveClicked(p0);
      }
    });
    target.mBatteryLl = Utils.findRequiredViewAsType(source, R.id.battery_ll, "field 'mBatteryLl'", LinearLayout.class);
    target.mBatteryBv = Utils.findRequiredViewAsType(source, R.id.battery_bv, "field 'mBatteryBv'", BatteryView.class);
    target.mBatteryTv = Utils.findRequiredViewAsType(source, R.id.battery_tv, "field 'mBatteryTv'", TextView.class);
    target.mMessageListLl = Utils.findRequiredViewAsType(source, R.id.message_list_ll, "field 'mMessageListLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.msg_swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.msg_date_tv, "field 'mDateTv'", TextView.class);
    target.mNoAlertMessageLl = Utils.findRequiredViewAsType(source, R.id.no_alert_message_ll, "field 'mNoAlertMessageLl'", LinearLayout.class);
    target.mNoAlertMessageIv = Utils.findRequiredViewAsType(source, R.id.no_alert_message_iv, "field 'mNoAlertMessageIv'", ImageView.class);
    target.mNoAlertMessageTv = Utils.findRequiredViewAsType(source, R.id.no_alert_message_tv, "field 'mNoAlertMessageTv'", TextView.class);
    target.mMsgNumTv = Utils.findRequiredViewAsType(source, R.id.msg_num_tv, "field 'mMsgNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.news_tv, "field 'mNewsTv' and method 'clickNews'");
    target.mNewsTv = Utils.castView(view, R.id.news_tv, "field 'mNewsTv'", TextView.class);
    newsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNews(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mListHolderLayout = Utils.findRequiredView(source, R.id.list_holder_layout, "field 'mListHolderLayout'");
    view = Utils.findRequiredView(source, R.id.alert_message_select_type_binocular_ll, "field 'mMessageSelectTypeBinocularFilterLl' and method 'onClickAlertMessageFilter'");
    target.mMessageSelectTypeBinocularFilterLl = Utils.castView(view, R.id.alert_message_select_type_binocular_ll, "field 'mMessageSelectTypeBinocularFilterLl'", LinearLayout.class);
    messageSelectTypeBinocularFilterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessageFilter(p0);
      }
    });
    target.mMessageSelectTypeBinocularTv = Utils.findRequiredViewAsType(source, R.id.alert_message_select_type_binocular_tv, "field 'mMessageSelectTypeBinocularTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
    // The back button is looked up only to attach its click handler. The activity gets no field
    // for it.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onBackClicked'");
    titleBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    X35BinocularMessageCentreActivity target = this.target;
    // A second unbind() call on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so the state check above catches any later
    // call.
    this.target = null;

    // Nulling each bound field stops the activity from keeping references to its views after
    // unbinding.
    target.mTitleFl = null;
    target.mTitleTv = null;
    target.mTitleSettingsIv = null;
    target.mDateLl = null;
    target.mLiveViewLl = null;
    target.mBatteryLl = null;
    target.mBatteryBv = null;
    target.mBatteryTv = null;
    target.mMessageListLl = null;
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mDateTv = null;
    target.mNoAlertMessageLl = null;
    target.mNoAlertMessageIv = null;
    target.mNoAlertMessageTv = null;
    target.mMsgNumTv = null;
    target.mNewsTv = null;
    target.mListHolderLayout = null;
    target.mMessageSelectTypeBinocularFilterLl = null;
    target.mMessageSelectTypeBinocularTv = null;
    target.mDescTv = null;

    // Removing the listeners drops the anonymous callbacks, which capture the activity. Each view
    // reference is then cleared.
    titleSettingIvView.setOnClickListener(null);
    titleSettingIvView = null;
    liveViewLlView.setOnClickListener(null);
    liveViewLlView = null;
    newsTvView.setOnClickListener(null);
    newsTvView = null;
    messageSelectTypeBinocularFilterLlView.setOnClickListener(null);
    messageSelectTypeBinocularFilterLlView = null;
    titleBackIvView.setOnClickListener(null);
    titleBackIvView = null;
  }
}
