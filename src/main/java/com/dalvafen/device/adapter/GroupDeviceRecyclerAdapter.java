/*
 * Holds the devices offered for a group and gives each bound row a fresh
 * GroupChannelRecyclerAdapter over that device's channel list, with itself as parent. The
 * selection is stored only in the channels' checked flags and is recomputed on every call; channel
 * adapters ask this class for the listener and the current selection size. Tapping a row header
 * flips the device's expand flag, rebinds that row and tells the listener.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvafen.device.R;
import com.dalvafen.device.pojo.GroupChannelInfo;
import com.dalvafen.device.pojo.GroupDeviceInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The devices offered for a group, each a row that a tap expands to show its channels (two a
 * line). The selection is the checked channels of all devices, in the order they were checked.
 */
public class GroupDeviceRecyclerAdapter extends RecyclerView.Adapter<GroupDeviceRecyclerAdapter.DeviceHolder> {

    private final Context mContext;
    /**
     * The list belongs to this adapter, but its elements are the caller's objects, so expand and
     * check changes are made on those objects.
     */
    private final List<GroupDeviceInfo> mDevices = new ArrayList<>();
    private GroupChannelRecyclerAdapter.OnGroupItemChangedListener mListener;

    public GroupDeviceRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Can be set before or after data arrives, because the channel adapters fetch it on each tap.
     */
    public void setListener(GroupChannelRecyclerAdapter.OnGroupItemChangedListener listener) {
        mListener = listener;
    }

    GroupChannelRecyclerAdapter.OnGroupItemChangedListener getListener() {
        return mListener;
    }

    /**
     * Null empties the list; every row is redrawn either way.
     */
    public void setData(List<GroupDeviceInfo> devices) {
        mDevices.clear();
        if (devices != null) {
            mDevices.addAll(devices);
        }
        notifyDataSetChanged();
    }

    /**
     * The camera ids of the checked channels, in the order they were checked.
     */
    public List<Long> getCameraIdList() {
        // Collects the checked channels device by device, then sorts them: checked channels with
        // indexes 7, 2 and 5 give their camera ids in the order 2, 5, 7.
        List<GroupChannelInfo> checked = new ArrayList<>();
        for (GroupDeviceInfo device : mDevices) {
            for (GroupChannelInfo channel : device.getChannelList()) {
                if (channel.isChecked()) {
                    checked.add(channel);
                }
            }
        }
        checked.sort(Comparator.comparingInt(GroupChannelInfo::getIndex));
        List<Long> ids = new ArrayList<>();
        for (GroupChannelInfo channel : checked) {
            ids.add(channel.getCameraId());
        }
        // Its size is the current selection count that a channel tap adds one to or takes one
        // from.
        return ids;
    }

    /**
     * The ids of the devices with a checked channel.
     */
    public List<String> getSelectDeviceList() {
        // Stops at the first checked channel of each device, so each device id appears once, in
        // the order of mDevices.
        List<String> ids = new ArrayList<>();
        for (GroupDeviceInfo device : mDevices) {
            for (GroupChannelInfo channel : device.getChannelList()) {
                if (channel.isChecked()) {
                    ids.add(device.getEseeid());
                    break;
                }
            }
        }
        return ids;
    }

    @NonNull
    @Override
    public DeviceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_group_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceHolder holder, int position) {
        GroupDeviceInfo device = mDevices.get(position);
        holder.mNameTv.setText(device.getName());
        // A new channel adapter on every bind, so a rebind rebuilds the grid from the channels'
        // current flags.
        holder.mChannelRv.setAdapter(new GroupChannelRecyclerAdapter(mContext, device.getChannelList(), this));
        holder.mChannelRv.setVisibility(device.isExpand() ? View.VISIBLE : View.GONE);
        // The arrow points the other way (180 degrees) while the row is expanded.
        holder.mExpandIv.setRotation(device.isExpand() ? 180 : 0);
        holder.mHeaderLl.setOnClickListener(v -> {
            // Re-reads the position at tap time, since the bound position can be stale;
            // NO_POSITION means the row is gone.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            GroupDeviceInfo item = mDevices.get(pos);
            item.setExpand(!item.isExpand());
            // Rebinding the row applies the new visibility of the channel grid and the new arrow
            // rotation.
            notifyItemChanged(pos);
            if (mListener != null) {
                mListener.onGroupItemVisibilityChanged(pos, item.isExpand());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    static class DeviceHolder extends RecyclerView.ViewHolder {
        final View mHeaderLl;
        final TextView mNameTv;
        final ImageView mExpandIv;
        final RecyclerView mChannelRv;

        DeviceHolder(View itemView) {
            super(itemView);
            mHeaderLl = itemView.findViewById(R.id.group_device_header_ll);
            mNameTv = itemView.findViewById(R.id.group_device_name_tv);
            mExpandIv = itemView.findViewById(R.id.group_device_expand_iv);
            mChannelRv = itemView.findViewById(R.id.group_channel_rv);
            // Lays channels out in two columns; nested scrolling is off so scroll gestures are
            // handled by the outer list.
            mChannelRv.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            mChannelRv.setNestedScrollingEnabled(false);
        }
    }
}
