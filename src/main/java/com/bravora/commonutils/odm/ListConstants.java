package com.bravora.commonutils.odm;

/**
 * Build-time switches of this app variant.
 */
public class ListConstants {

    /** The app uses the X35 look (its dialogs, lists and main screen). */
    public static final boolean X35_STYLE_ENABLED = true;
}
