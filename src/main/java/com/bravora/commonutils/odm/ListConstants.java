package com.bravora.commonutils.odm;

/**
 * Build-time switches of this app variant.
 */
public class ListConstants {

    /** The app uses the X35 look (its dialogs, lists and main screen). */
    public static final boolean X35_STYLE_ENABLED = true;

    /** The app is a customer's (ODM) build that offers the service map; this variant is not. */
    public static final boolean ODM_STYLE = false;
    /** Whether this variant treats a gateway like a recorder. */
    public static final boolean ODM_GW_USE_AS_NVR = false;
}
