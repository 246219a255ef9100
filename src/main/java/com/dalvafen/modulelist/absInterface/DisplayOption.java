package com.dalvafen.modulelist.absInterface;

/**
 * What the app remembers of a device's last display, for use before the device answers again.
 */
public class DisplayOption {
    private String mMultiNetStyle;

    /**
     * The network the multi-network device was last on ("Gsm" for 4G), or null.
     */
    public String getMultiNetStyle() {
        return mMultiNetStyle;
    }

    public void setMultiNetStyle(String multiNetStyle) {
        mMultiNetStyle = multiNetStyle;
    }
}
