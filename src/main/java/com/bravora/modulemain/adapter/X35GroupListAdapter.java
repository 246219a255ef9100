/*
 * Lists groups below an optional header: the screen supplies mItems through updateListItems and
 * may call addHeaderView, and every position is translated through a header offset of 0 or 1.
 * getItem, getItemCount, updateItem and click all apply that same offset, so they stay consistent
 * as the header is added. Each holder wires its clicks once, when it is created, and at click time
 * resolves the row from the holder's current adapter position. It then reports the row, that
 * position and a command number to the single OnItemChangedListener.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the group list: an optional header on top, then the items the screen gives: groups
 * (DeviceWrapper rows of TYPE_GROUP), the "create a group" row (TYPE_ADD) and a loading row
 * (TYPE_LOADING). A group row sends command 1 (play), 2 (delete), 3 (edit) and 4 (playback); the
 * create row sends command 5.
 */
public class X35GroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values must stay distinct, because onCreateViewHolder picks the layout by type; any
     * type not listed gets the group layout.
     */
    public static final int TYPE_GROUP = 7;
    public static final int TYPE_ADD = 9;
    public static final int TYPE_HEADER = 16;
    public static final int TYPE_LOADING = 18;

    private final Context mContext;
    private final List<ListItemInfo> mItems = new ArrayList<>();
    /**
     * Null until addHeaderView; once set, it is never cleared here.
     */
    private ListItemInfo mHeader;
    private OnItemChangedListener mListener;

    /**
     * odmStyle: the ODM layout of the list, which only differs in having no header; the screen
     * decides that through addHeaderView.
     */
    public X35GroupListAdapter(Context context, boolean odmStyle) {
        mContext = context;
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the items below the header.
     */
    public void updateListItems(List<ListItemInfo> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Puts a header row above the items; it stays through updateListItems.
     */
    public void addHeaderView() {
        if (mHeader == null) {
            mHeader = new ListItemInfo();
            mHeader.setViewType(TYPE_HEADER);
            // Only the first call inserts the row; later calls do nothing.
            notifyItemInserted(0);
        }
    }

    /**
     * The row at position, header included, or null outside the list.
     */
    public ListItemInfo getItem(int position) {
        // Example with a header and 3 items: position 0 is the header, position 2 is mItems index
        // 1, and position 4 gives null.
        int offset = mHeader == null ? 0 : 1;
        if (position == 0 && mHeader != null) {
            return mHeader;
        }
        int index = position - offset;
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    /**
     * Redraws the row of the item.
     */
    public void updateItem(DeviceWrapper item) {
        int index = mItems.indexOf(item);
        if (index >= 0) {
            // Adds the header offset, so with a header present mItems index 0 redraws row 1.
            notifyItemChanged(index + (mHeader == null ? 0 : 1));
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size() + (mHeader == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case TYPE_HEADER:
                return new PlainHolder(inflater.inflate(R.layout.main_item_x35_group_header, parent, false));
            case TYPE_LOADING:
                return new PlainHolder(inflater.inflate(R.layout.main_item_x35_group_loading, parent, false));
            case TYPE_ADD:
                return new AddHolder(inflater.inflate(R.layout.main_item_x35_group_add, parent, false));
            default:
                return new GroupHolder(inflater.inflate(R.layout.main_item_x35_group, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header, loading and add rows have fixed content, so only group rows bind data.
        if (holder instanceof GroupHolder) {
            ((GroupHolder) holder).bind((DeviceWrapper) getItem(position));
        }
    }

    private void click(View view, RecyclerView.ViewHolder holder, int command) {
        // The position is read at click time rather than captured at bind, so the listener gets
        // the row the holder shows now; a holder whose row was removed reports NO_POSITION and the
        // click is dropped.
        int position = holder.getAdapterPosition();
        ListItemInfo item = position == RecyclerView.NO_POSITION ? null : getItem(position);
        if (mListener != null && item != null) {
            // The position passed counts the header, so the listener must use getItem or subtract
            // the offset itself.
            mListener.onItemClicked(view, item, position, command);
        }
    }

    static class PlainHolder extends RecyclerView.ViewHolder {
        PlainHolder(View itemView) {
            super(itemView);
        }
    }

    class AddHolder extends RecyclerView.ViewHolder {
        AddHolder(View itemView) {
            super(itemView);
            // The whole create container sends command 5.
            itemView.findViewById(R.id.group_add_ll).setOnClickListener(v -> click(v, this, 5));
        }
    }

    class GroupHolder extends RecyclerView.ViewHolder {
        final TextView mNameTv;
        final TextView mCountTv;

        GroupHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.group_name_tv);
            mCountTv = itemView.findViewById(R.id.group_count_tv);
            itemView.findViewById(R.id.group_play_fl).setOnClickListener(v -> click(v, this, 1));
            itemView.findViewById(R.id.group_delete_tv).setOnClickListener(v -> click(v, this, 2));
            itemView.findViewById(R.id.group_edit_tv).setOnClickListener(v -> click(v, this, 3));
            itemView.findViewById(R.id.group_playback_tv).setOnClickListener(v -> click(v, this, 4));
        }

        void bind(DeviceWrapper wrapper) {
            mNameTv.setText(wrapper.getNickname());
            // The channel count picks the plural form and fills the number, so 1 and 3 can read
            // differently.
            mCountTv.setText(mContext.getResources().getQuantityString(R.plurals.main_group_camera_count,
                    wrapper.getChannelCount(), wrapper.getChannelCount()));
        }
    }
}
