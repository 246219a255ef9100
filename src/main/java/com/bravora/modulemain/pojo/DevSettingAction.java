package com.bravora.modulemain.pojo;

/**
 * A setting changed on a sub-screen, sent back to the list that opened it: whether the function
 * is now on, and the text its row shows.
 */
public class DevSettingAction {
    private final boolean enable;
    private final String text;

    public DevSettingAction(boolean enable, String text) {
        this.enable = enable;
        this.text = text;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getText() {
        return text;
    }
}
