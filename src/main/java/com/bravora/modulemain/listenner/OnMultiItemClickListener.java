package com.bravora.modulemain.listenner;

import com.bravora.modulemain.pojo.MultiItemData;

/**
 * A tap on an entry of a choice list; true keeps the list open.
 */
public interface OnMultiItemClickListener {

    boolean onMultiItemClicked(int viewType, MultiItemData data, int position);
}
