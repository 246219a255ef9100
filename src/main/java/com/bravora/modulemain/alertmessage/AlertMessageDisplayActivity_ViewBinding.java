/*
 * Binds the alert message screen's layout views into fields of AlertMessageDisplayActivity and
 * routes their clicks and check changes to the activity's handler methods. The parent binding runs
 * first for the fields declared on the base screen, then this constructor looks up each view by id
 * and fails fast if one is missing or of the wrong type. Views that carry a listener are also kept
 * in private fields so that unbind can detach the listeners. unbind then clears the activity's
 * fields and hands over to the parent, and may be called only once.
 */
package com.bravora.modulemain.alertmessage;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravora.modulemain.R;

/**
 * Each private view field below exists only so unbind can remove the listener it was given. Views
 * that are only assigned to the activity need no such field.
 */
public class AlertMessageDisplayActivity_ViewBinding extends BaseAlertMessageDisplayActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. Its null state is what marks the binding as already
   * cleared.
   */
  private AlertMessageDisplayActivity target;

  private View listLandView;

  private View dayLlView;

  private View deviceLlView;

  private View selectChannelLlView;

  private View newsTvView;

  private View selectTypeBinocularLlView;

  private View completeVideoTvView;

  private View pausePlayIvView;

  private View displayPlaybackTvView;

  /**
   * The two record check boxes are stored as plain View and cast back to CompoundButton both when
   * binding and in unbind.
   */
  private View recordCbView;

  private View recordLandCbView;

  private View saveIvView;

  private View screenShotIvView;

  private View screenShotLandIvView;

  private View voiceIvView;

  private View voiceLandIvView;

  private View typeLlView;

  private View displayAreaFlGunView;

  public AlertMessageDisplayActivity_ViewBinding(AlertMessageDisplayActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window,
    // not only in its content view, can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AlertMessageDisplayActivity_ViewBinding(final AlertMessageDisplayActivity target,
      View source) {
    // The parent binds its own fields before any of the fields below are set.
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout. The
    // quoted description only appears in that error message.
    target.mPlayLl = Utils.findRequiredViewAsType(source, R.id.alert_message_play_ll, "field 'mPlayLl'", LinearLayout.class);
    View view;
    // The description names both the field and the handler, because this one view serves as a
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.alert_message_list_land_iv, "field 'mListLandIv' and method 'onMessageListLandClicked'");
    // castView re-checks the type of the view already found instead of searching the id again.
    target.mListLandIv = Utils.castView(view, R.id.alert_message_list_land_iv, "field 'mListLandIv'", ImageView.class);
    listLandView = view;
    // A shared flag in DebouncingOnClickListener blocks further clicks on any debounced view until
    // a posted task re-enables it. A rapid double tap therefore runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageListLandClicked();
      }
    });
    target.mFunctionMenuLoadPictureFl = Utils.findRequiredViewAsType(source, R.id.alert_message_function_menu_load_picture_fl, "field 'mFunctionMenuLoadPictureFl'", FrameLayout.class);
    target.mFunctionMenuLl = Utils.findRequiredViewAsType(source, R.id.alert_message_function_menu_ll, "field 'mFunctionMenuLl'", LinearLayout.class);
    target.mFunctionMenuLlLand = Utils.findRequiredViewAsType(source, R.id.alert_message_function_menu_ll_land, "field 'mFunctionMenuLlLand'", LinearLayout.class);
    target.mMessageListLl = Utils.findRequiredViewAsType(source, R.id.message_list_ll, "field 'mMessageListLl'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.msg_swipe_refresh, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.alert_message_day_ll, "field 'mMessageDaySelectLl' and method 'onClickAlertMessageTimeFilter'");
    target.mMessageDaySelectLl = Utils.castView(view, R.id.alert_message_day_ll, "field 'mMessageDaySelectLl'", LinearLayout.class);
    dayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the handler can tell which filter row was tapped.
        target.onClickAlertMessageTimeFilter(p0);
      }
    });
    // The device, channel, binocular type and type rows all route to onClickAlertMessageFilter, so
    // that handler must branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.alert_message_device_ll, "field 'mMessageDeviceSelectLl' and method 'onClickAlertMessageFilter'");
    target.mMessageDeviceSelectLl = Utils.castView(view, R.id.alert_message_device_ll, "field 'mMessageDeviceSelectLl'", LinearLayout.class);
    deviceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessageFilter(p0);
      }
    });
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.msg_date_tv, "field 'mDateTv'", TextView.class);
    target.mAlertMessageDayTv = Utils.findRequiredViewAsType(source, R.id.alert_message_day_tv, "field 'mAlertMessageDayTv'", TextView.class);
    target.mAlertMessageTypeTv = Utils.findRequiredViewAsType(source, R.id.alert_message_type_tv, "field 'mAlertMessageTypeTv'", TextView.class);
    target.mAlertMessageDeviceTv = Utils.findRequiredViewAsType(source, R.id.alert_message_device_tv, "field 'mAlertMessageDeviceTv'", TextView.class);
    target.mNoAlertMessageLl = Utils.findRequiredViewAsType(source, R.id.no_alert_message_ll, "field 'mNoAlertMessageLl'", LinearLayout.class);
    target.mNoAlertMessageIv = Utils.findRequiredViewAsType(source, R.id.no_alert_message_iv, "field 'mNoAlertMessageIv'", ImageView.class);
    target.mNoAlertMessageTv = Utils.findRequiredViewAsType(source, R.id.no_alert_message_tv, "field 'mNoAlertMessageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alert_message_select_channel_ll, "field 'mSelectChannelLl' and method 'onClickAlertMessageFilter'");
    target.mSelectChannelLl = Utils.castView(view, R.id.alert_message_select_channel_ll, "field 'mSelectChannelLl'", LinearLayout.class);
    selectChannelLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessageFilter(p0);
      }
    });
    target.mSelectChannelTv = Utils.findRequiredViewAsType(source, R.id.alert_message_select_channel_tv, "field 'mSelectChannelTv'", TextView.class);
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
    // Bound without a type check, so the field receives whatever view carries this id.
    target.mListHolderLayout = Utils.findRequiredView(source, R.id.list_holder_layout, "field 'mListHolderLayout'");
    target.mMessageFilterLl = Utils.findRequiredViewAsType(source, R.id.message_filter_ll, "field 'mMessageFilterLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.alert_message_select_type_binocular_ll, "field 'mMessageSelectTypeBinocularFilterLl' and method 'onClickAlertMessageFilter'");
    target.mMessageSelectTypeBinocularFilterLl = Utils.castView(view, R.id.alert_message_select_type_binocular_ll, "field 'mMessageSelectTypeBinocularFilterLl'", LinearLayout.class);
    selectTypeBinocularLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessageFilter(p0);
      }
    });
    target.mMessageSelectTypeBinocularTv = Utils.findRequiredViewAsType(source, R.id.alert_message_select_type_binocular_tv, "field 'mMessageSelectTypeBinocularTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alert_message_complete_video_tv, "field 'mAlertMessageCompleteVideoTv' and method 'onCompleteVideoClicked'");
    target.mAlertMessageCompleteVideoTv = Utils.castView(view, R.id.alert_message_complete_video_tv, "field 'mAlertMessageCompleteVideoTv'", TextView.class);
    completeVideoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed.
        target.onCompleteVideoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_pause_play_iv, "field 'mAlertMessagePausePlayIv' and method 'onClickedPlay'");
    target.mAlertMessagePausePlayIv = Utils.castView(view, R.id.alert_message_pause_play_iv, "field 'mAlertMessagePausePlayIv'", ImageView.class);
    pausePlayIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.display_playback_tv, "field 'mDisplayPlaybackTv' and method 'onClickedPlayback'");
    target.mDisplayPlaybackTv = Utils.castView(view, R.id.display_playback_tv, "field 'mDisplayPlaybackTv'", TextView.class);
    displayPlaybackTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedPlayback();
      }
    });
    // Nothing on the activity holds this check box; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.alert_message_record_cb, "method 'onRecordCheckedChanged'");
    recordCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is forwarded. The portrait and landscape boxes share one
        // handler, which cannot tell them apart.
        target.onRecordCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_record_land_cb, "method 'onRecordCheckedChanged'");
    recordLandCbView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRecordCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_save_iv, "method 'onClickedSavePhoto'");
    saveIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedSavePhoto();
      }
    });
    // Screenshot, sound and record controls come in portrait and landscape copies that call the
    // same handler.
    view = Utils.findRequiredView(source, R.id.alert_message_screen_shot_iv, "method 'onClickCapture'");
    screenShotIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCapture();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_screen_shot_land_iv, "method 'onClickCapture'");
    screenShotLandIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCapture();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_voice_iv, "method 'onSoundClicked'");
    voiceIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSoundClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.alert_message_voice_land_iv, "method 'onSoundClicked'");
    voiceLandIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSoundClicked();
      }
    });
    // This filter row has a handler but no activity field, unlike the other filter rows bound
    // earlier.
    view = Utils.findRequiredView(source, R.id.alert_message_type_ll, "method 'onClickAlertMessageFilter'");
    typeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlertMessageFilter(p0);
      }
    });
    // The last binding; unbind detaches listeners in the same order the views were bound here.
    view = Utils.findRequiredView(source, R.id.display_area_fl_gun, "method 'onDisplayAreaFloatClicked'");
    displayAreaFlGunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisplayAreaFloatClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AlertMessageDisplayActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind hits the guard above.
    this.target = null;

    // Nulling the fields drops the activity's references to views of a layout that is going away.
    target.mPlayLl = null;
    target.mListLandIv = null;
    target.mFunctionMenuLoadPictureFl = null;
    target.mFunctionMenuLl = null;
    target.mFunctionMenuLlLand = null;
    target.mMessageListLl = null;
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mMessageDaySelectLl = null;
    target.mMessageDeviceSelectLl = null;
    target.mDateTv = null;
    target.mAlertMessageDayTv = null;
    target.mAlertMessageTypeTv = null;
    target.mAlertMessageDeviceTv = null;
    target.mNoAlertMessageLl = null;
    target.mNoAlertMessageIv = null;
    target.mNoAlertMessageTv = null;
    target.mSelectChannelLl = null;
    target.mSelectChannelTv = null;
    target.mMsgNumTv = null;
    target.mNewsTv = null;
    target.mListHolderLayout = null;
    target.mMessageFilterLl = null;
    target.mMessageSelectTypeBinocularFilterLl = null;
    target.mMessageSelectTypeBinocularTv = null;
    target.mAlertMessageCompleteVideoTv = null;
    target.mAlertMessagePausePlayIv = null;
    target.mDisplayPlaybackTv = null;

    // Detaching each listener breaks the link from the view back to the activity through the
    // anonymous listener, before the stored view reference itself is dropped.
    listLandView.setOnClickListener(null);
    listLandView = null;
    dayLlView.setOnClickListener(null);
    dayLlView = null;
    deviceLlView.setOnClickListener(null);
    deviceLlView = null;
    selectChannelLlView.setOnClickListener(null);
    selectChannelLlView = null;
    newsTvView.setOnClickListener(null);
    newsTvView = null;
    selectTypeBinocularLlView.setOnClickListener(null);
    selectTypeBinocularLlView = null;
    completeVideoTvView.setOnClickListener(null);
    completeVideoTvView = null;
    pausePlayIvView.setOnClickListener(null);
    pausePlayIvView = null;
    displayPlaybackTvView.setOnClickListener(null);
    displayPlaybackTvView = null;
    ((CompoundButton) recordCbView).setOnCheckedChangeListener(null);
    // Check boxes lose their checked-change listener here, since they never had a click listener
    // set.
    recordCbView = null;
    ((CompoundButton) recordLandCbView).setOnCheckedChangeListener(null);
    recordLandCbView = null;
    saveIvView.setOnClickListener(null);
    saveIvView = null;
    screenShotIvView.setOnClickListener(null);
    screenShotIvView = null;
    screenShotLandIvView.setOnClickListener(null);
    screenShotLandIvView = null;
    voiceIvView.setOnClickListener(null);
    voiceIvView = null;
    voiceLandIvView.setOnClickListener(null);
    voiceLandIvView = null;
    typeLlView.setOnClickListener(null);
    typeLlView = null;
    displayAreaFlGunView.setOnClickListener(null);
    displayAreaFlGunView = null;

    // The parent clears its own fields last, after this class has released everything it bound.
    super.unbind();
  }
}
