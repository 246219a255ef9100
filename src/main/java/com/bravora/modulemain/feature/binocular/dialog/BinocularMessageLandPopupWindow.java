/*
 * Shows a full-height popup at the screen's start edge that lists voice messages: four built-in
 * entries made in initData, then recordings that come back later through DataBus. init sets up the
 * view, adapter and dismiss listener before initData fills the list, so the adapter exists when
 * data arrives. Tapping a row passes the matching LocalAudioAnswerInfo to the OnMessageListener.
 * The add button passes only the recorded entries. show dims the host Activity window to 30% alpha
 * and the dismiss listener restores it, so the Context passed in must be an Activity.
 */
package com.bravora.modulemain.feature.binocular.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.feature.binocular.adapter.X35BinocularMessageAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class BinocularMessageLandPopupWindow extends PopupWindow {

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Cast to Activity in backgroundAlpha, so a non-Activity context throws ClassCastException
     * when the popup is shown or dismissed.
     */
    private Context mContext;
    /**
     * Created on the constructing thread's Looper, so the adapter refreshes posted to it run on
     * that thread.
     */
    Handler mHandler = new Handler();
    X35BinocularMessageAdapter mAdapter;
    private OnMessageListener mListener;

    /**
     * Built-in entries come first and recordings are appended after them. Row positions from the
     * adapter index straight into this list.
     */
    List<LocalAudioAnswerInfo> mMessageList;
    /**
     * Holds only the recorded entries from the last successful DataBus result and stays empty
     * until one arrives. This is the list onAddAudio receives.
     */
    List<LocalAudioAnswerInfo> mLocalAudioAnswerInfoList;

    public BinocularMessageLandPopupWindow(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void init() {
        // A transparent background drawable for the popup window. With outside-touchable set
        // below, a tap outside the popup dismisses it.
        setBackgroundDrawable(new ColorDrawable());
        initView();
        initData();
    }

    private void initView() {
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_binocular_message_land, null);
        setContentView(contentView);
        // Binding must come after setContentView because the lookups search getContentView();
        // recyclerView is null before this line.
        ButterKnife.bind(this, getContentView());
        setAnimationStyle(R.style.AnimationLeftFade);
        setOutsideTouchable(true);
        setTouchable(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new X35BinocularMessageAdapter(mContext,3);
        recyclerView.setAdapter(mAdapter);
        // The position is used directly as an index into mMessageList, so the adapter's rows must
        // stay in the same order as that list.
        mAdapter.setOnItemClickLister(position -> {
            if (mListener != null) {
                mListener.onBinocularMessage(mMessageList.get(position));
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Changes the alpha of the host Activity's whole window, not of the popup: 0.3f dims it behind
     * the popup and 1f restores it.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext). getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    private void initData() {
        mMessageList = new ArrayList<>();
        mLocalAudioAnswerInfoList = new ArrayList<>();
        // Both name fields get the same localized string. fromRecord false marks the entry as
        // built in rather than recorded.
        LocalAudioAnswerInfo info = new LocalAudioAnswerInfo();
        info.setAudioNameCN(mContext.getString(SrcStringManager.SRC_message_Ringtone_broadcast_1));
        info.setAudioNameEN(mContext.getString(SrcStringManager.SRC_message_Ringtone_broadcast_1));
        // A Chinese locale picks the file without a prefix, e.g. doorbell_voice_reply_help1.g711a;
        // any other locale picks the en_ one. Entries 2 to 4 repeat this pattern.
        info.setFileName(LanguageUtil.isZh(mContext) ? "doorbell_voice_reply_help1.g711a" : "en_doorbell_voice_reply_help1.g711a");
        info.setFromRecord(false);
        mMessageList.add(info);
        LocalAudioAnswerInfo info1 = new LocalAudioAnswerInfo();
        info1.setAudioNameCN(mContext.getString(SrcStringManager.SRC_message_Ringtone_broadcast_2));
        info1.setAudioNameEN(mContext.getString(SrcStringManager.SRC_message_Ringtone_broadcast_2));
        info1.setFileName(LanguageUtil.isZh(mContext) ? "doorbell_voice_reply_help2.g711a" : "en_doorbell_voice_reply_help2.g711a");
        info1.setFromRecord(false);
        mMessageList.add(info1);
        LocalAudioAnswerInfo info2 = new LocalAudioAnswerInfo();
        info2.setAudioNameCN(mContext.getString(SrcStringManager.SRC_message_Ringtone_broadcast_3));
        info2.setAudioNameEN(mContext.getString(SrcStringManager.SRC_message_Ringtone_broadcast_3));
        info2.setFileName(LanguageUtil.isZh(mContext) ? "doorbell_voice_reply_help3.g711a" : "en_doorbell_voice_reply_help3.g711a");
        info2.setFromRecord(false);
        mMessageList.add(info2);
        LocalAudioAnswerInfo info3 = new LocalAudioAnswerInfo();
        info3.setAudioNameCN(mContext.getString(SrcStringManager.SRC_message_Ringtone_broadcast_4));
        info3.setAudioNameEN(mContext.getString(SrcStringManager.SRC_message_Ringtone_broadcast_4));
        info3.setFileName(LanguageUtil.isZh(mContext) ? "doorbell_voice_reply_help4.g711a" : "en_doorbell_voice_reply_help4.g711a");
        info3.setFromRecord(false);
        mMessageList.add(info3);
        // The four built-in entries reach the adapter at once, before the asynchronous request
        // below returns.
        mAdapter.addMessageItems(mMessageList);

        //获取本地录音信息
        DataBus.requestForResult(57, new JFGBusCallbackAdapter() {
            @Override
            public void onResultGetLocalAudioAnswer(JFGResult jfgResult, ArrayList<LocalAudioAnswerInfo> infos) {
                // A negative code leaves both lists and the adapter unchanged.
                if (jfgResult.code >= 0) {
                    mMessageList.addAll(infos);
                    mAdapter.addMessageItems(mMessageList);
                    mAdapter.notifyDataSetChanged();
                    // Besides the direct refresh, two more are queued on mHandler's thread: one as
                    // soon as its queue reaches it and one 200 ms later.
                    mHandler.post(() -> mAdapter.notifyDataSetChanged());
                    mHandler.postDelayed(() -> mAdapter.notifyDataSetChanged(),200);
                    // Replaced rather than appended, so a repeated result does not pile up entries
                    // in the list passed to onAddAudio.
                    mLocalAudioAnswerInfoList.clear();
                    mLocalAudioAnswerInfoList.addAll(infos);
                }
            }
        });
    }

    /**
     * The popup is shown non-focusable first, so the immersive flags are set on its content before
     * it takes focus. It is then made focusable, and update() applies that change to the window
     * already on screen.
     */
    public void show(View parentView) {
        setFocusable(false);
        showAtLocation(parentView, Gravity.START, 0, 0);
        getContentView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setFocusable(true);
        update();
        // Dims the Activity once the popup is up; the dismiss listener set in initView brings
        // alpha back to 1f.
        backgroundAlpha(0.3f);
    }

    @OnClick(R2.id.add_tv)
    public void onClick(View v) {
        // The id check matches the one view bound to this method, add_tv.
        if (v.getId() == R.id.add_tv) {
            if (mListener != null) {
                mListener.onAddAudio(mLocalAudioAnswerInfoList);
            }
        }
    }
    /**
     * Callbacks fire only when a listener is set; without one, row taps and the add button do
     * nothing.
     */
    public interface OnMessageListener{
        void onBinocularMessage(LocalAudioAnswerInfo localAudioAnswerInfo);

        void onAddAudio(List<LocalAudioAnswerInfo> localAudioAnswerInfoList);
    }

    /**
     * Holds a single listener: a new call replaces the previous one, and null turns off both
     * callbacks.
     */
    public void setOnMessageListener(OnMessageListener listener){
        this.mListener = listener;
    }
}
