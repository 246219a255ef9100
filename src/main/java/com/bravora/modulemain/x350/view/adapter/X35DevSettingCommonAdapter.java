/*
 * Binds X35SettingItem rows into a RecyclerView. setNewData copies the items into the adapter's
 * own list, and each item's type picks a section layout or a common layout. Binding fills a row's
 * title, texts, icons, switch and arrow from its item. Listeners receive the row's current
 * position at the moment of the tap or toggle, and subclasses can read getData to style a row by
 * looking at other items.
 */
package com.bravora.modulemain.x350.view.adapter;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a device settings list. A tap on a clickable row goes to the item click listener; a
 * switch row's switch goes to the switch listener.
 */
public class X35DevSettingCommonAdapter extends RecyclerView.Adapter<X35DevSettingCommonAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(X35DevSettingCommonAdapter adapter, View view, int position);
    }

    public interface OnSwitchButtonListener {
        void onCheckedChanged(CompoundButton button, int position, boolean checked);
    }

    /**
     * Owned by the adapter: callers' lists are copied in, and getData hands out this same list.
     */
    private final List<X35SettingItem> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnSwitchButtonListener mSwitchButtonListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setSwitchButtonListener(OnSwitchButtonListener listener) {
        mSwitchButtonListener = listener;
    }

    /**
     * A null list clears the rows, and every change rebinds the whole list.
     */
    public void setNewData(List<X35SettingItem> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<X35SettingItem> getData() {
        return mData;
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type other than a section uses the common layout, switch rows included.
        int layout = viewType == X35SettingItem.TYPE_SECTION ? R.layout.x35_devset_item_section : R.layout.x35_devset_item_common;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        X35SettingItem item = mData.get(position);
        holder.title.setText(item.getTitle());
        // A layout without a subtitle view gets only its title. Any layout that has a subtitle
        // view must also hold the other row views, or the lines below throw.
        if (holder.subTitle == null) {
            return;
        }
        holder.subTitle.setText(item.getSubTitle());
        holder.subTitle.setVisibility(TextUtils.isEmpty(item.getSubTitle()) ? View.GONE : View.VISIBLE);
        holder.rightText.setText(item.getRightText());
        holder.rightText.setBackground(item.getRightTextBg());
        // A color of 0 means none was set. In that case the layout's own right-text colors are
        // restored, so a recycled row does not keep an earlier row's color.
        if (item.getRightTextColor() != 0) {
            holder.rightText.setTextColor(item.getRightTextColor());
        } else {
            holder.rightText.setTextColor(holder.rightTextColors);
        }
        // A resource id above 0 shows the icon; 0 or less hides it.
        holder.rightIcon.setVisibility(item.getRightIconId() > 0 ? View.VISIBLE : View.GONE);
        if (item.getRightIconId() > 0) {
            holder.rightIcon.setImageResource(item.getRightIconId());
        }
        holder.startImg.setVisibility(item.getItemStartImg() > 0 ? View.VISIBLE : View.GONE);
        if (item.getItemStartImg() > 0) {
            holder.startImg.setImageResource(item.getItemStartImg());
        }
        holder.startText.setText(item.getImgItemStartDec());
        holder.startText.setVisibility(TextUtils.isEmpty(item.getImgItemStartDec()) ? View.GONE : View.VISIBLE);
        boolean isSwitch = item.getItemType() == X35SettingItem.TYPE_SWITCH;
        // Clearing the listener before setChecked stops the rebinding itself from reporting a
        // toggle for the new row.
        holder.switchButton.setOnCheckedChangeListener(null);
        holder.switchButton.setVisibility(isSwitch ? View.VISIBLE : View.GONE);
        holder.switchButton.setChecked(item.isChecked());
        holder.switchButton.setOnCheckedChangeListener((button, checked) -> {
            // The position is read when the switch changes rather than captured at bind time,
            // since the row may have moved since then. NO_POSITION, for a removed row or a pending
            // update, is dropped.
            int pos = holder.getBindingAdapterPosition();
            if (mSwitchButtonListener != null && pos != RecyclerView.NO_POSITION) {
                mSwitchButtonListener.onCheckedChanged(button, pos, checked);
            }
        });
        // The arrow never shows on a switch row, even when showNext is set.
        holder.next.setVisibility(item.isShowNext() && !isSwitch ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(item.isClickable() ? v -> {
            int pos = holder.getBindingAdapterPosition();
            if (mItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mItemClickListener.onItemClick(this, v, pos);
            }
        } : null);
        // Needed because setOnClickListener(null) does not undo the clickable state left by an
        // earlier bind with a listener.
        holder.itemView.setClickable(item.isClickable());
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subTitle;
        final TextView rightText;
        final ColorStateList rightTextColors;
        final ImageView rightIcon;
        final ImageView startImg;
        final TextView startText;
        final CompoundButton switchButton;
        final ImageView next;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.devset_item_title_tv);
            subTitle = itemView.findViewById(R.id.devset_item_sub_title_tv);
            rightText = itemView.findViewById(R.id.devset_item_right_tv);
            // The layout's own text colors, kept so binding can restore them when an item sets no
            // color. Null when the layout has no right text view.
            rightTextColors = rightText != null ? rightText.getTextColors() : null;
            rightIcon = itemView.findViewById(R.id.devset_item_right_iv);
            startImg = itemView.findViewById(R.id.devset_item_start_iv);
            startText = itemView.findViewById(R.id.devset_item_start_tv);
            switchButton = itemView.findViewById(R.id.devset_item_switch);
            next = itemView.findViewById(R.id.devset_item_next_iv);
        }
    }
}
