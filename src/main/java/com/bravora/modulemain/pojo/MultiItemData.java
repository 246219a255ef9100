/*
 * Holds one choice's int value, its title and four drawable resource ids; each is set and read
 * through a plain setter and getter, with no checks and no links between fields.
 */
package com.bravora.modulemain.pojo;

/**
 * One entry of a pop-up choice list (channel, display mode, definition): its value, title and
 * pictures.
 */
public class MultiItemData {

    /**
     * Unset fields keep their defaults, 0 for the value and the resource ids and null for the
     * title, so a reader cannot tell an unset id from 0.
     */
    private int mValue;
    private String mTitle;
    private int mSelectedImgResId;
    private int mUnselectedImgResId;
    private int mDisplayImgResId;
    private int mDisplayLandImgResId;

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        mValue = value;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getSelectedImgResId() {
        return mSelectedImgResId;
    }

    public void setSelectedImgResId(int selectedImgResId) {
        mSelectedImgResId = selectedImgResId;
    }

    public int getUnselectedImgResId() {
        return mUnselectedImgResId;
    }

    public void setUnselectedImgResId(int unselectedImgResId) {
        mUnselectedImgResId = unselectedImgResId;
    }

    public int getDisplayImgResId() {
        return mDisplayImgResId;
    }

    public void setDisplayImgResId(int displayImgResId) {
        mDisplayImgResId = displayImgResId;
    }

    public int getDisplayLandImgResId() {
        return mDisplayLandImgResId;
    }

    public void setDisplayLandImgResId(int displayLandImgResId) {
        mDisplayLandImgResId = displayLandImgResId;
    }
}
