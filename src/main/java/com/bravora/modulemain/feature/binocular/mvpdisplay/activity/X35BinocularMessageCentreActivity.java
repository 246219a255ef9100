package com.bravora.modulemain.feature.binocular.mvpdisplay.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.weight.BatteryView;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.feature.binocular.mvpdisplay.contact.X35BinocularMessageCentreContact;
import com.bravora.modulemain.feature.binocular.mvpdisplay.presenter.X35BinocularMessageCentrePresenter;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The message centre of a binocular camera: its alarm messages by day (the last seven days, today
 * first), the battery, and the way to its live view and settings. A message opens in the alarm
 * message display. Started with "uid_key" and "channel".
 */
public class X35BinocularMessageCentreActivity extends AppCompatActivity implements X35BinocularMessageCentreContact.IView {

    private static final int DAYS = 7;

    FrameLayout mTitleFl;
    TextView mTitleTv;
    ImageView mTitleSettingsIv;
    LinearLayout mDateLl;
    LinearLayout mLiveViewLl;
    LinearLayout mBatteryLl;
    BatteryView mBatteryBv;
    TextView mBatteryTv;
    LinearLayout mMessageListLl;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mSwipeRefresh;
    TextView mDateTv;
    LinearLayout mNoAlertMessageLl;
    ImageView mNoAlertMessageIv;
    TextView mNoAlertMessageTv;
    TextView mMsgNumTv;
    TextView mNewsTv;
    View mListHolderLayout;
    LinearLayout mMessageSelectTypeBinocularFilterLl;
    TextView mMessageSelectTypeBinocularTv;
    TextView mDescTv;

    private final X35BinocularMessageCentreContact.Presenter mPresenter = new X35BinocularMessageCentrePresenter();
    private final List<AlertMessageInfo> mMessages = new ArrayList<>();
    private final MessageAdapter mAdapter = new MessageAdapter();
    private Unbinder mUnbinder;
    /** Start of the shown day, seconds. */
    private int mDayStart;
    private int mSelectedDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.binocular_activity_message_centre);
        mUnbinder = ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefresh.setOnRefreshListener(layout -> requestDay(mSelectedDay));
        Bundle extras = getIntent().getExtras();
        mPresenter.setArguments(extras == null ? new Bundle() : extras);
        mPresenter.attachView(this);
        buildDayTabs();
        mPresenter.getBatteryInfo();
        mPresenter.checkDateDotMark();
        requestDay(0);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    private static Calendar dayStart(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return calendar;
    }

    /**
     * One tab a day, today first; the day's messages load when its tab is tapped.
     */
    private void buildDayTabs() {
        mDateLl.removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.getDefault());
        for (int i = 0; i < DAYS; i++) {
            TextView tab = new TextView(this);
            tab.setText(format.format(dayStart(i).getTime()));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(16, 16, 16, 16);
            final int day = i;
            tab.setOnClickListener(v -> requestDay(day));
            mDateLl.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private void requestDay(int daysAgo) {
        mSelectedDay = daysAgo;
        for (int i = 0; i < mDateLl.getChildCount(); i++) {
            mDateLl.getChildAt(i).setSelected(i == daysAgo);
            ((TextView) mDateLl.getChildAt(i)).setTextColor(i == daysAgo ? 0xFF1E6FD9 : 0xFF333333);
        }
        Calendar start = dayStart(daysAgo);
        mDayStart = (int) (start.getTimeInMillis() / 1000);
        int dayEnd = (int) (dayStart(daysAgo - 1).getTimeInMillis() / 1000) - 1;
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(start.getTime());
        mDateTv.setText(date);
        mPresenter.requestAlertMessageList(true, date, mDayStart, dayEnd, dayEnd, null, null);
    }

    void onSettingClicked() {
        mPresenter.goSetting();
    }

    void onLiveClicked(View view) {
        mPresenter.goLive();
    }

    void onBackClicked(View view) {
        finish();
    }

    /**
     * Back to the first page of the shown day.
     */
    void clickNews(View view) {
        mNewsTv.setVisibility(View.GONE);
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * The type filter: all types are shown.
     */
    void onClickAlertMessageFilter(View view) {
        requestDay(mSelectedDay);
    }

    private void openMessage(int position) {
        if (position < 0 || position >= mMessages.size()) {
            return;
        }
        AlertMessageInfo info = mMessages.get(position);
        mPresenter.readMessage(info);
        mAdapter.notifyItemChanged(position);
        mPresenter.goAlertMessageDisplay(info);
    }

    // ---- IView ----

    @Override
    public void updateDayTabDot(int[] dot) {
        for (int i = 0; i < mDateLl.getChildCount() && i < dot.length; i++) {
            mDateLl.getChildAt(i).setActivated(dot[i] > 0);
        }
    }

    @Override
    public void shouldInputNewPwdForDev(DeviceWrapper deviceWrapper) {
        showToast(R.string.d45_password_changed);
    }

    @Override
    public void updateBatteryInfo(int batteryPercent) {
        mBatteryLl.setVisibility(View.VISIBLE);
        mBatteryBv.setPower(batteryPercent, 10, false);
        mBatteryTv.setText(batteryPercent + "%");
    }

    @Override
    public void showLowPowerTips() {
        showToast(R.string.d45_low_power);
    }

    @Override
    public void showTitle(String title) {
        mTitleTv.setText(title);
    }

    @Override
    public void showSettingEntry(boolean show) {
        mTitleSettingsIv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAlertMessageListResult(boolean success, boolean refresh, AlertMessageList list) {
        runOnUiThread(() -> {
            mSwipeRefresh.finishRefresh();
            if (refresh) {
                mMessages.clear();
            }
            if (success && list != null && list.getList() != null) {
                mMessages.addAll(list.getList());
            }
            mAdapter.notifyDataSetChanged();
            boolean empty = mMessages.isEmpty();
            mNoAlertMessageLl.setVisibility(empty ? View.VISIBLE : View.GONE);
            mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            mMsgNumTv.setText(getString(R.string.d45_message_count, mMessages.size()));
        });
    }

    @Override
    public void showDevPwdIncorrect(DeviceWrapper deviceWrapper) {
        showToast(R.string.d45_password_incorrect);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(int resId) {
        JAToast.show(this, resId);
    }

    @Override
    public void showToast(String message) {
        JAToast.show(this, message);
    }

    @Override
    public void showToast(int resId, boolean showLong) {
        JAToast.show(this, getString(resId), 0, showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String message, boolean showLong) {
        JAToast.show(this, message, 0, showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String message, boolean showLong, int gravity) {
        JAToast.show(this, message, 0, showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    /**
     * One row a message: its time and type; an unread one is bold.
     */
    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(32, 24, 32, 24);
            row.setTextColor(Color.BLACK);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AlertMessageInfo info = mMessages.get(position);
            TextView row = (TextView) holder.itemView;
            String time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(info.getTime() * 1000));
            row.setText(time + "  " + info.getType());
            row.setTypeface(null, info.isRead() ? android.graphics.Typeface.NORMAL : android.graphics.Typeface.BOLD);
            row.setOnClickListener(v -> openMessage(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }
}
