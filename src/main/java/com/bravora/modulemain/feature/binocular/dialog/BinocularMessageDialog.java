/*
 * Shows a bottom sheet of voice messages in one of three styles and reacts to picks. The
 * constructor first runs initView, which styles the sheet and creates the adapter and the
 * main-thread handler. It then runs initData, which builds four built-in entries, asks the data
 * bus for the saved answer audio and hands the list to the adapter. The two bus callbacks share
 * mMessageList, mLocalAudioAnswerInfoList, mAdapter and mHandler with this class. A row tap plays
 * a clip, starts the custom-voice flow or reports the message to OnMessageListener, and the player
 * stops on dismiss and onPause.
 */
package com.bravora.modulemain.feature.binocular.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioFormat;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.util.AudioFilePlayUtil;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.feature.binocular.adapter.X35BinocularMessageAdapter;
import com.bravora.modulesrc.SrcStringManager;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bottom sheet listing the built-in voice messages and the saved answer audio; setting style also
 * adds a custom-voice entry.
 */
public class BinocularMessageDialog extends X35BottomSheetDialog {
    @BindView(R2.id.add_tv)
    TextView addTv;
    @BindView(R2.id.message_rv)
    JARecyclerView messageRv;
    /**
     * Posts to the main looper; the bus callbacks use it so that their list and adapter updates
     * run on the UI thread.
     */
    Handler mHandler;
    @BindView(R2.id.root_ll)
    LinearLayout rootLl;
    @BindView(R2.id.title_tv)
    TextView titleTv;



    private int mStyle = STYLE_PREVIEW;
    OnMessageListener mListener;
    private Context mContext;

    X35BinocularMessageAdapter mAdapter;
    /**
     * Holds only the saved answer audio, without the built-ins; the bus callbacks fill or replace
     * it and it is handed to onAddAudio, so it stays empty until a non-empty reply arrives.
     */
    List<LocalAudioAnswerInfo> mLocalAudioAnswerInfoList;

    public static final int STYLE_PREVIEW = 1;
    public static final int STYLE_SETTING = 2;
    public static final int STYLE_CALLING = 3;


    /**
     * Built-ins first, then the custom-voice entry in setting style, then saved entries; the item
     * click listener indexes this list by adapter position, which works because the adapter always
     * receives a copy of this list in the same order.
     */
    List<LocalAudioAnswerInfo> mMessageList;

    private AudioFilePlayUtil mAudioFilePlayUtil;

    public BinocularMessageDialog(Context context, int style, OnMessageListener listener) {
        super(context);
        mContext = context;
        mStyle = style;
        mListener = listener;
        // initView styles the bound views and creates mAdapter, which initData fills at its end,
        // so these two calls must stay in this order.
        initView();
        initData();
    }

    @Override
    protected View createDialogView(Context context) {
        // Inflated without a parent; ButterKnife.bind then fills the @BindView fields from this
        // root, and initView needs those fields.
        mRootView = LayoutInflater.from(context).inflate(R.layout.binocular_message_dialog, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void dismiss() {
        // Stops any clip first so that playback does not continue after the sheet closes.
        stopAudio();
        super.dismiss();
    }

    public void initData() {

        mMessageList = new ArrayList<>();
        mLocalAudioAnswerInfoList = new ArrayList<>();

        LocalAudioAnswerInfo messageInfo = new LocalAudioAnswerInfo();
        boolean isOver = false;
        Resources resources = getContext().getResources();
        // Built-in message names are read in English unless the app language is Chinese
        if (!LanguageUtil.isZh(getContext())) {
            isOver = true;
            // updateConfiguration changes the shared Resources, so every string read until the
            // restore below comes out in English.
            Configuration config = resources.getConfiguration();
            config.locale = Locale.ENGLISH;
            resources.updateConfiguration(config, null);
        }
        messageInfo.setAudioNameCN(resources.getString(com.bravora.modulesrc.SrcStringManager.SRC_message_Ringtone_broadcast_1));
        messageInfo.setAudioNameEN(resources.getString(com.bravora.modulesrc.SrcStringManager.SRC_message_Ringtone_broadcast_1));
        // E.g. when LanguageUtil.isZh is false, the first entry uses
        // en_doorbell_voice_reply_help1.g711a, which the click handler opens from the assets
        // because fromRecord is false.
        messageInfo.setFileName(LanguageUtil.isZh(getContext()) ? "doorbell_voice_reply_help1.g711a" : "en_doorbell_voice_reply_help1.g711a");
        messageInfo.setFromRecord(false);
        mMessageList.add(messageInfo);

        messageInfo = new LocalAudioAnswerInfo();
        messageInfo.setAudioNameCN(resources.getString(com.bravora.modulesrc.SrcStringManager.SRC_message_Ringtone_broadcast_2));
        messageInfo.setAudioNameEN(resources.getString(com.bravora.modulesrc.SrcStringManager.SRC_message_Ringtone_broadcast_2));
        messageInfo.setFileName(LanguageUtil.isZh(getContext()) ? "doorbell_voice_reply_help2.g711a" : "en_doorbell_voice_reply_help2.g711a");
        messageInfo.setFromRecord(false);
        mMessageList.add(messageInfo);


        messageInfo = new LocalAudioAnswerInfo();
        messageInfo.setAudioNameCN(resources.getString(com.bravora.modulesrc.SrcStringManager.SRC_message_Ringtone_broadcast_3));
        messageInfo.setAudioNameEN(resources.getString(com.bravora.modulesrc.SrcStringManager.SRC_message_Ringtone_broadcast_3));
        messageInfo.setFileName(LanguageUtil.isZh(getContext()) ? "doorbell_voice_reply_help3.g711a" : "en_doorbell_voice_reply_help3.g711a");
        messageInfo.setFromRecord(false);
        mMessageList.add(messageInfo);

        messageInfo = new LocalAudioAnswerInfo();
        messageInfo.setAudioNameCN(resources.getString(com.bravora.modulesrc.SrcStringManager.SRC_message_Ringtone_broadcast_4));
        messageInfo.setAudioNameEN(resources.getString(com.bravora.modulesrc.SrcStringManager.SRC_message_Ringtone_broadcast_4));
        messageInfo.setFileName(LanguageUtil.isZh(getContext()) ? "doorbell_voice_reply_help4.g711a" : "en_doorbell_voice_reply_help4.g711a");
        messageInfo.setFromRecord(false);
        mMessageList.add(messageInfo);


        // Puts the default locale back, only when the English switch above was made, so later
        // string reads use it again.
        if(isOver) {
            Configuration config = resources.getConfiguration();
            config.locale = Locale.getDefault();
            resources.updateConfiguration(config, null);
        }




        // Every style shows the built-ins now, and the saved entries are appended when the bus
        // answers. Setting style also ends the built-ins with the custom-voice entry.
        if (STYLE_PREVIEW == mStyle || STYLE_CALLING == mStyle || STYLE_SETTING == mStyle) {
            // Request the saved answer audio list and append it to the built-in messages
            DataBus.requestForResult(57, new BinocularMessageDialog$1(this));
        }
        // The bus reply is posted through mHandler, so when initData runs on the main thread the
        // saved entries land after this entry. This entry has no file name and is told apart only
        // by its title.
        if (STYLE_SETTING == mStyle) {
            LocalAudioAnswerInfo messageInfo2 = new LocalAudioAnswerInfo();
            messageInfo2.setAudioNameCN(getContext().getString(com.bravora.modulesrc.SrcStringManager.SRC_deviceSetting_Custom_voice));
            messageInfo2.setAudioNameEN(getContext().getString(com.bravora.modulesrc.SrcStringManager.SRC_deviceSetting_Custom_voice));
            mMessageList.add(messageInfo2);
        }

        // Shows the built-ins at once; the first bus callback calls addMessageItems again later
        // with the grown list.
        mAdapter.addMessageItems(mMessageList);
    }


    public void initView() {
        // Preview labels the bottom button as add voice, while setting and calling label it
        // cancel, which matches onAddClicked dismissing in those styles; calling also uses a dark
        // background with a dimmed white title.
        switch (mStyle) {
            case STYLE_PREVIEW:
                rootLl.setBackgroundResource(R.drawable.main_preview_bottom_pop_bg);
                titleTv.setTextColor(getContext().getResources().getColor(R.color.src_text_c1));
                titleTv.setAlpha(1f);
                addTv.setBackgroundResource(R.drawable.dialog_edit_x35_confirm_selector);
                addTv.setText(SrcStringManager.SRC_deviceSetting_Add_voice);
                addTv.setTextColor(getContext().getResources().getColor(R.color.src_white));
                break;
            case STYLE_SETTING:
                rootLl.setBackgroundResource(R.drawable.main_preview_bottom_pop_bg);
                titleTv.setTextColor(getContext().getResources().getColor(R.color.src_text_c1));
                titleTv.setAlpha(1f);
                addTv.setBackgroundResource(R.drawable.dialog_edit_x35_cancel_selector);
                addTv.setText(SrcStringManager.SRC_cancel);
                addTv.setTextColor(getContext().getResources().getColor(R.color.src_text_c40));
                break;
            case STYLE_CALLING:
                rootLl.setBackgroundResource(R.drawable.main_preview_bottom_pop_black_bg);
                titleTv.setTextColor(getContext().getResources().getColor(R.color.src_white));
                titleTv.setAlpha(0.6f);
                addTv.setBackgroundResource(R.drawable.dialog_edit_x35_cancel_selector);
                addTv.setText(SrcStringManager.SRC_cancel);
                addTv.setTextColor(getContext().getResources().getColor(R.color.src_text_c40));
                break;

        }

        messageRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new X35BinocularMessageAdapter(mContext, mStyle);
        // Created here, before initData issues the bus request whose callback posts to it.
        mHandler = new Handler(Looper.getMainLooper());

        messageRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickLister(position -> {
            LocalAudioAnswerInfo info = mMessageList.get(position);
             // Setting style never reports a pick: the custom-voice row fetches the saved list for
             // onAddAudio and any other row previews its clip, whereas preview and calling pass
             // the tapped entry to onBinocularMessage.
             if (STYLE_SETTING == mStyle) {
                if (TextUtils.equals(getContext().getString(com.bravora.modulesrc.SrcStringManager.SRC_deviceSetting_Custom_voice),info.getAudioNameCN())) {
                    // Without a listener the fetch is skipped, since its only result goes to
                    // onAddAudio.
                    if (null != mListener) {
                        DataBus.requestForResult(57, new BinocularMessageDialog$2(this));
                    }
                }else {
                    try {
                        // Recorded entries are read from the audio directory and built-ins from
                        // the app assets; if opening fails, the exception is swallowed and nothing
                        // new starts playing.
                        playAudio(true, info.isFromRecord() ? new FileInputStream(FileUtil.getAudioDir(info.getFileName())) : getContext().getApplicationContext().getAssets().open(info.getFileName()), null);
                    } catch (Exception ignore) {

                    }
                }
             } else {
                if (null != mListener) {
                    mListener.onBinocularMessage(info);
                }
             }

        });
    }

    /**
     * Only stops playback and leaves the sheet open; nothing in this class calls it.
     */
    public void onPause() {
        stopAudio();
    }

    @OnClick({R2.id.add_tv})
    public final void onAddClicked(View view) {

        // In these two styles the button reads cancel; in preview it passes the saved list, which
        // is still empty if the bus has not answered yet.
        if (STYLE_SETTING == mStyle || STYLE_CALLING == mStyle) {
            dismiss();
        }else {
            if (null != mListener) {
                mListener.onAddAudio(mLocalAudioAnswerInfoList);
            }
        }

    }

    /**
     * The player is built once for 8000 Hz mono 16-bit PCM, and stopping before each start makes a
     * new tap replace the clip already playing.
     */
    private void playAudio(boolean isAsset, InputStream source, AudioFilePlayUtil.OnCompletionListener listener) {
        if (mAudioFilePlayUtil == null) {
            mAudioFilePlayUtil = new AudioFilePlayUtil(8000,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        }

        mAudioFilePlayUtil.stopPlay();
        mAudioFilePlayUtil.startPlay(isAsset, source, listener);
    }

    private void stopAudio() {
        if (null != mAudioFilePlayUtil) {
            mAudioFilePlayUtil.stopPlay();
        }
    }

    /**
     * onAddAudio receives only the saved answer audio list, never the built-ins;
     * onBinocularMessage receives the entry tapped in preview or calling style.
     */
    public interface OnMessageListener {
        void onAddAudio(List<LocalAudioAnswerInfo> messageList);

        void onBinocularMessage(LocalAudioAnswerInfo info);
    }
}
