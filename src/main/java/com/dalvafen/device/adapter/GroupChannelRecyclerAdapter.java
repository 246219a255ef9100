/*
 * Shows one device's channels as checkable tiles, each with a thumbnail loaded from a file path or
 * a placeholder image. A tap toggles the channel's checked flag in place, and the parent
 * GroupDeviceRecyclerAdapter later reads those flags to build the whole selection. Both the
 * listener and the current selection size come from the parent at the moment of the tap, so a
 * listener set on the parent after this adapter was built still applies.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvafen.device.R;
import com.dalvafen.device.pojo.GroupChannelInfo;

import java.io.File;
import java.util.List;

/**
 * The channels of one device in the group channel list. A tap asks the listener with the count
 * the selection would have; the channel is checked or unchecked only if the listener agrees.
 */
public class GroupChannelRecyclerAdapter extends RecyclerView.Adapter<GroupChannelRecyclerAdapter.ChannelHolder> {

    public interface OnGroupItemChangedListener {
        /**
         * A channel was tapped; selectChannelCount is how many channels would be selected after
         * it. Returning false leaves the channel as it was.
         */
        boolean onGroupChannelItemClicked(View view, GroupChannelInfo channelInfo, int selectChannelCount);

        /**
         * The device at position was expanded (true) or folded.
         */
        void onGroupItemVisibilityChanged(int position, boolean isVisible);
    }

    private final Context mContext;
    /**
     * Kept as passed in, without a copy; the click handler changes the checked state of these
     * elements in place.
     */
    private final List<GroupChannelInfo> mChannels;
    private final GroupDeviceRecyclerAdapter mParent;

    /**
     * Package-private; GroupDeviceRecyclerAdapter creates one for each device row it binds and
     * passes itself as parent.
     */
    GroupChannelRecyclerAdapter(Context context, List<GroupChannelInfo> channels, GroupDeviceRecyclerAdapter parent) {
        mContext = context;
        mChannels = channels;
        mParent = parent;
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_group_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
        GroupChannelInfo info = mChannels.get(position);
        // Channels are counted from zero but shown from one, so channel 0 is displayed as number
        // 1.
        holder.mNameTv.setText(mContext.getString(R.string.device_group_channel_name, info.getChannel() + 1));
        holder.mCheckIv.setVisibility(info.isChecked() ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(info.isChecked());
        // A null or empty path falls back to the placeholder; setting it also replaces any image
        // that a recycled holder still shows.
        if (!TextUtils.isEmpty(info.getThumbPath())) {
            Glide.with(mContext).load(new File(info.getThumbPath())).into(holder.mThumbIv);
        } else {
            holder.mThumbIv.setImageResource(R.drawable.device_group_thumb_bg);
        }
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's current position instead of the bound one, which can be stale;
            // NO_POSITION means the item is no longer in the list.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            GroupChannelInfo channel = mChannels.get(pos);
            boolean check = !channel.isChecked();
            // The count covers all devices, not just this list: with 3 channels checked in total,
            // tapping an unchecked channel passes 4 and tapping a checked one passes 2.
            int count = mParent.getCameraIdList().size() + (check ? 1 : -1);
            OnGroupItemChangedListener listener = mParent.getListener();
            // With no listener every tap is accepted; with one, a false return leaves the channel
            // unchanged and nothing is redrawn.
            if (listener != null && !listener.onGroupChannelItemClicked(v, channel, count)) {
                return;
            }
            channel.setChecked(check);
            // Only a newly checked channel calls writeIndex; the parent sorts checked channels by
            // getIndex to put them in order.
            if (check) {
                channel.writeIndex();
            }
            // Rebinds just this tile, which updates the check icon and the selected state.
            notifyItemChanged(pos);
        });
    }

    @Override
    public int getItemCount() {
        return mChannels.size();
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        final ImageView mThumbIv;
        final TextView mNameTv;
        final ImageView mCheckIv;

        ChannelHolder(View itemView) {
            super(itemView);
            mThumbIv = itemView.findViewById(R.id.group_channel_thumb_iv);
            mNameTv = itemView.findViewById(R.id.group_channel_name_tv);
            mCheckIv = itemView.findViewById(R.id.group_channel_check_iv);
        }
    }
}
