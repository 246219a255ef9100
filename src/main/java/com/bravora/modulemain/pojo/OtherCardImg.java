package com.bravora.modulemain.pojo;

/**
 * The picture shown for a SIM card that cannot be recharged in the app.
 */
public class OtherCardImg {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
