package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;
import com.bumptech.glide.Glide;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The alarm messages of a device, newest first: each row shows the picture, the time, the type
 * and how far its clip has played. One row is selected (the one shown above the list).
 */
public class X35MessageItemAdapter extends RecyclerView.Adapter<X35MessageItemAdapter.ItemHolder> {

    public interface OnItemClickListener {
        void itemClick(AlertMessageInfo item, int position);

        void thumbClick(AlertMessageInfo item, int position);
    }

    private final boolean mDualCamera;
    private final boolean mLensLinkage;
    private final boolean mShowThumb;
    private final List<AlertMessageInfo> mItems = new ArrayList<>();
    private OnItemClickListener mListener;
    private int mSelectedIndex = -1;
    private boolean mDark;
    private boolean mFocusTextColor;

    public X35MessageItemAdapter(boolean dualCamera, boolean lensLinkage, boolean showThumb) {
        mDualCamera = dualCamera;
        mLensLinkage = lensLinkage;
        mShowThumb = showThumb;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setMessageItems(List<AlertMessageInfo> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mSelectedIndex = -1;
        notifyDataSetChanged();
    }

    public void addMessageItems(List<AlertMessageInfo> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = mItems.size();
        mItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public List<AlertMessageInfo> getDataList() {
        return mItems;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int index) {
        int old = mSelectedIndex;
        mSelectedIndex = index;
        if (old >= 0 && old < mItems.size()) {
            notifyItemChanged(old);
        }
        if (index >= 0 && index < mItems.size()) {
            notifyItemChanged(index);
        }
    }

    /** Landscape: light text on the dark list. */
    public void setDark(boolean dark) {
        mDark = dark;
        notifyDataSetChanged();
    }

    /** The selected row's text is drawn in the focus colour. */
    public void setFocusTextColor(boolean focus) {
        mFocusTextColor = focus;
        notifyDataSetChanged();
    }

    /** Pictures may have changed (the device came online): draw them again. */
    public void refreshItemThumb() {
        notifyDataSetChanged();
    }

    /** The list holds no ad rows: nothing to take out of a cached list. */
    public void clearAlarmNativeAd(AlertMessageList list) {
    }

    /** The text of a message type. */
    public static String typeName(Context context, String type) {
        if ("motion".equals(type)) {
            return context.getString(SrcStringManager.SRC_AlarmMessage_type_motion);
        } else if ("human".equals(type)) {
            return context.getString(SrcStringManager.SRC_AlarmMessage_type_human);
        } else if ("sound".equals(type)) {
            return context.getString(SrcStringManager.SRC_AlarmMessage_type_sound);
        }
        return type == null ? "" : type;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.alert_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        AlertMessageInfo item = mItems.get(position);
        Context context = holder.itemView.getContext();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
        format.setTimeZone(item.getHandledTime().getFormatTimezone());
        holder.timeTv.setText(format.format(new Date(item.getHandledTime().time())));
        String type = typeName(context, item.getType());
        if ((mDualCamera || mLensLinkage) && item.getChannel() > 0) {
            type = type + " (" + (item.getChannel() + 1) + ")";
        }
        holder.typeTv.setText(type);
        bindStatus(holder, item);
        boolean selected = position == mSelectedIndex;
        holder.itemView.setSelected(selected);
        int color = selected && mFocusTextColor ? R.color.alert_day_selected
                : mDark ? R.color.alert_text_dark : R.color.alert_day_normal;
        holder.timeTv.setTextColor(context.getResources().getColor(color));
        holder.typeTv.setTextColor(context.getResources().getColor(color));
        holder.unreadV.setVisibility(item.isRead() ? View.INVISIBLE : View.VISIBLE);
        holder.thumbIv.setVisibility(mShowThumb ? View.VISIBLE : View.GONE);
        if (mShowThumb && item.getOssImageUrl() != null) {
            Glide.with(context).load(item.getOssImageUrl()).into(holder.thumbIv);
        } else {
            Glide.with(context).clear(holder.thumbIv);
        }
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos != RecyclerView.NO_POSITION) {
                item.setRead(true);
                mListener.itemClick(mItems.get(pos), pos);
            }
        });
        holder.thumbIv.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos != RecyclerView.NO_POSITION) {
                mListener.thumbClick(mItems.get(pos), pos);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (position >= 0 && position < mItems.size()) {
            bindStatus(holder, mItems.get(position));
        }
    }

    private void bindStatus(ItemHolder holder, AlertMessageInfo item) {
        Context context = holder.itemView.getContext();
        String status;
        switch (item.getPlayStatus()) {
            case 1:
            case 2:
                status = context.getString(SrcStringManager.SRC_AlarmMessage_playing);
                break;
            case 3:
                status = context.getString(SrcStringManager.SRC_AlarmMessage_played);
                break;
            default:
                status = "";
        }
        if (item.getVideoDuration() > 0) {
            status = status + " " + item.getVideoDuration() + "s";
        }
        holder.statusTv.setText(status.trim());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView thumbIv;
        final TextView timeTv;
        final TextView typeTv;
        final TextView statusTv;
        final View unreadV;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            thumbIv = itemView.findViewById(R.id.alert_item_thumb_iv);
            timeTv = itemView.findViewById(R.id.alert_item_time_tv);
            typeTv = itemView.findViewById(R.id.alert_item_type_tv);
            statusTv = itemView.findViewById(R.id.alert_item_status_tv);
            unreadV = itemView.findViewById(R.id.alert_item_unread_v);
        }
    }
}
