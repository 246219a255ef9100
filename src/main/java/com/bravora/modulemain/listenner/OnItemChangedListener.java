package com.bravora.modulemain.listenner;

import android.view.View;

import com.dalvafen.modulelist.pojo.list.ListItemInfo;

/**
 * What a main-screen list's rows report to their screen. command names the row's action; the
 * adapter of each list says which numbers it sends.
 */
public interface OnItemChangedListener {

    void onItemCheckChanged(View convertView, ListItemInfo itemInfo, int position, boolean isChecked, int checkedCount);

    void onItemClicked(View view, ListItemInfo itemInfo, int position, int command, Object... args);

    void onChannelItemClicked(View view, ListItemInfo itemInfo, int position, int channelIndex, int command);

    void onTextChange(ListItemInfo itemInfo, int position, int command, CharSequence content);

    void onItemAttach(ListItemInfo itemInfo, int position);

    void onItemThirdAdClicked(ListItemInfo itemInfo, int position, int command);
}
