/*
 * Describes one settings row as a mutable holder that a list reads to draw it. Only the type is
 * fixed, at construction; the rest is filled through with* methods that return this so calls
 * chain, or through plain setters. By default a row shows its next arrow and is tappable, with no
 * start image, until told otherwise.
 */
package com.bravora.modulemain.pojo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

/**
 * One row of a device settings list. The type picks the row's look: 0 a plain row (title, right
 * text or icon, next arrow), 1 a section header (not tappable), 2 a row with a switch, 3 a row
 * with a sub-title and a button-like right text, 8 a row with a start image or label.
 */
public class X35SettingItem {

    public static final int TYPE_COMMON = 0;
    public static final int TYPE_SECTION = 1;
    public static final int TYPE_SWITCH = 2;
    public static final int TYPE_TEXT_COPY = 3;
    public static final int TYPE_IMG_TITLE = 8;

    /**
     * Final, so a row keeps its look for its whole life; a row of another type must be a new
     * object.
     */
    private final int itemType;
    private CharSequence title;
    private String subTitle;
    private CharSequence rightText;
    private int rightTextColor;
    private Drawable rightTextBg;
    private int rightIconId;
    /**
     * Both start true, so rows built without withShowNext(false) or withClickable(false) show the
     * arrow and react to taps.
     */
    private boolean showNext = true;
    private boolean clickable = true;
    private boolean checked;
    private String itemTag;
    private Bundle bundle;
    /**
     * Starts at -1, the no-image value, rather than at the int default 0.
     */
    private int itemStartImg = -1;
    private String imgItemStartDec;
    private int imgItemBgColor;

    public X35SettingItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The strings go straight into the CharSequence fields, so styled text can later replace them
     * through withTitle or withRightText.
     */
    public X35SettingItem(int itemType, String title, String subTitle, String rightText) {
        this.itemType = itemType;
        this.title = title;
        this.subTitle = subTitle;
        this.rightText = rightText;
    }

    public int getItemType() {
        return itemType;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * Chains with the other with* calls, e.g. new
     * X35SettingItem(TYPE_SWITCH).withTitle(t).withChecked(true).withShowNext(false).
     */
    public X35SettingItem withTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public CharSequence getRightText() {
        return rightText;
    }

    public void setRightText(CharSequence rightText) {
        this.rightText = rightText;
    }

    public X35SettingItem withRightText(CharSequence rightText) {
        this.rightText = rightText;
        return this;
    }

    /**
     * 0 keeps the row's default colour.
     */
    public int getRightTextColor() {
        return rightTextColor;
    }

    public X35SettingItem withRightTextColor(int color) {
        this.rightTextColor = color;
        return this;
    }

    public Drawable getRightTextBg() {
        return rightTextBg;
    }

    public X35SettingItem withRightTextBg(Drawable drawable) {
        this.rightTextBg = drawable;
        return this;
    }

    /**
     * 0 for no icon.
     */
    public int getRightIconId() {
        return rightIconId;
    }

    public X35SettingItem withRightIconId(int resId) {
        this.rightIconId = resId;
        return this;
    }

    public boolean isShowNext() {
        return showNext;
    }

    public X35SettingItem withShowNext(boolean showNext) {
        this.showNext = showNext;
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    public X35SettingItem withClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes the same field as withChecked, but does not return the row.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public X35SettingItem withChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public String getItemTag() {
        return itemTag;
    }

    public X35SettingItem withItemTag(String itemTag) {
        this.itemTag = itemTag;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Set only through this method, so the bundle stays null unless a caller attaches one.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * -1 for no start image.
     */
    public int getItemStartImg() {
        return itemStartImg;
    }

    public void setItemStartImg(int resId) {
        this.itemStartImg = resId;
    }

    public String getImgItemStartDec() {
        return imgItemStartDec;
    }

    public void setImgItemStartDec(String text) {
        this.imgItemStartDec = text;
    }

    public int getImgItemBgColor() {
        return imgItemBgColor;
    }

    /**
     * The value is stored as given, whether it is a colour or a resource id; the default is 0.
     */
    public X35SettingItem withImgItemBgColor(int colorRes) {
        this.imgItemBgColor = colorRes;
        return this;
    }
}
