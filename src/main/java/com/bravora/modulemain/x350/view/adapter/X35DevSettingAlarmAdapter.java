package com.bravora.modulemain.x350.view.adapter;

import androidx.annotation.NonNull;

import com.bravora.modulemain.pojo.X35SettingItem;

/**
 * Rows of the detection alarm settings. While detection is off, every row but the on/off switch
 * is dimmed.
 */
public class X35DevSettingAlarmAdapter extends X35DevSettingCommonAdapter {

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        boolean detectionOn = true;
        for (X35SettingItem item : getData()) {
            if ("detection_setting_item_det_alarm_on_off".equals(item.getItemTag())) {
                detectionOn = item.isChecked();
            }
        }
        X35SettingItem item = getData().get(position);
        boolean master = "detection_setting_item_det_alarm_on_off".equals(item.getItemTag());
        holder.itemView.setAlpha(detectionOn || master || item.getItemType() == X35SettingItem.TYPE_SECTION ? 1f : 0.4f);
    }
}
