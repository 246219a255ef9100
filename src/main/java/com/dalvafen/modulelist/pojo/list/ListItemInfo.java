package com.dalvafen.modulelist.pojo.list;

/**
 * An item of a list screen; the view type picks the row layout that shows it.
 */
public class ListItemInfo {
    private int mViewType;

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }
}
