/*
 * Shows a list of voice-message entries in a RecyclerView and styles each row for one of three
 * dialog styles fixed at construction. addMessageItems replaces the adapter's own copy of the list
 * and redraws. onBindViewHolder picks colors, backgrounds and which of the play icon, arrow and
 * send label show, based on the style. The holder's onClick turns a tap into an OnItemClickLister
 * call with the row position, filtered by style and by the tapped view. The style constants come
 * from BinocularMessageDialog, so the adapter and the dialog must agree on them.
 */
package com.bravora.modulemain.feature.binocular.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.feature.binocular.dialog.BinocularMessageDialog;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35BinocularMessageAdapter extends RecyclerView.Adapter<X35BinocularMessageAdapter.X35BinocularMessageHolder> {

    private Context context;
    private List<LocalAudioAnswerInfo> mItemInfoList;
    /**
     * One of the BinocularMessageDialog STYLE_ constants; any other value leaves rows unstyled in
     * onBindViewHolder and makes onClick ignore every tap.
     */
    private int mStyle;

    private OnItemClickLister mOnItemClickLister;

    public X35BinocularMessageAdapter(Context context, int style) {
        this.context = context;
        this.mStyle = style;
        this.mItemInfoList = new ArrayList<>();
    }


    @NonNull
    @Override
    public X35BinocularMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.x35_binocular_message_item, parent, false);
        return new X35BinocularMessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull X35BinocularMessageHolder holder, int position) {
        String name = mItemInfoList.get(position).getAudioNameCN();
        holder.titleTv.setText(name);
        switch (mStyle) {
            case BinocularMessageDialog.STYLE_PREVIEW:
                holder.titleTv.setTextColor(context.getResources().getColor(R.color.src_text_c40));
                holder.sendTv.setBackgroundResource(R.drawable.shape_blue_round_rect_30);
                holder.sendTv.setTextColor(context.getResources().getColor(R.color.src_text_c68));
                holder.playIv.setVisibility(View.GONE);
                holder.sendTv.setVisibility(View.VISIBLE);
                break;
            case BinocularMessageDialog.STYLE_SETTING:
                holder.titleTv.setTextColor(context.getResources().getColor(R.color.src_text_c40));
                // The custom-voice row is found by comparing its title with the localized
                // custom-voice string; e.g. a row titled with exactly that text gets arrowRightIv
                // visible and playIv gone, and every other row gets the reverse.
                if (TextUtils.equals(context.getResources().getString(com.bravora.modulesrc.SrcStringManager.SRC_deviceSetting_Custom_voice), name)){
                    holder.playIv.setVisibility(View.GONE);
                    holder.arrowRightIv.setVisibility(View.VISIBLE);
                }else {
                    holder.playIv.setVisibility(View.VISIBLE);
                    holder.arrowRightIv.setVisibility(View.GONE);
                }
                holder.sendTv.setVisibility(View.GONE);
                break;
            case BinocularMessageDialog.STYLE_CALLING:
                holder.titleTv.setTextColor(context.getResources().getColor(R.color.src_white));
                holder.sendTv.setBackgroundResource(R.drawable.shape_blue_round_soild_rect_30);
                holder.sendTv.setTextColor(context.getResources().getColor(R.color.src_white));
                holder.playIv.setVisibility(View.GONE);
                holder.sendTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Copies the items into the adapter's own list instead of keeping the caller's list, so later
     * changes by the caller show only after another call; an empty list clears all rows.
     */
    public void addMessageItems(List<LocalAudioAnswerInfo> items) {
        mItemInfoList.clear();
        mItemInfoList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItemInfoList.size();
    }

    public class X35BinocularMessageHolder extends RecyclerView.ViewHolder{

        @BindView(R2.id.system_message_item_ll)
        LinearLayout systemMessageItemLl;
        @BindView(R2.id.title_tv)
        TextView titleTv;
        @BindView(R2.id.play_iv)
        ImageView playIv;
        @BindView(R2.id.arrow_right_iv)
        ImageView arrowRightIv;
        @BindView(R2.id.send_tv)
        TextView sendTv;

        public X35BinocularMessageHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }



        @OnClick({R2.id.send_tv,R2.id.system_message_item_ll})
        void onClick(View view) {
            // The position falls outside this range when the holder is no longer bound or the data
            // changed since layout (NO_POSITION is -1), so such taps are dropped instead of
            // indexing past the list.
            final int position = getBindingAdapterPosition();
            if (position < 0 || position >= mItemInfoList.size()) {
                return;
            }

            // Setting style reacts only to the whole row, preview only to the send label, and
            // calling style to either view; all other combinations are ignored.
            if ( mStyle == BinocularMessageDialog.STYLE_SETTING && view.getId() == R.id.system_message_item_ll) {
                if (null != mOnItemClickLister) {
                    mOnItemClickLister.onItemClick(position);
                }
            } else if ((view.getId() == R.id.send_tv && mStyle == BinocularMessageDialog.STYLE_PREVIEW)
                    || mStyle == BinocularMessageDialog.STYLE_CALLING
            ) {
                if (null != mOnItemClickLister) {
                    mOnItemClickLister.onItemClick(position);
                }
            }
        }
    }

    public interface OnItemClickLister {
        void onItemClick(int position);
    }

    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        this.mOnItemClickLister = onItemClickLister;

    }
}
