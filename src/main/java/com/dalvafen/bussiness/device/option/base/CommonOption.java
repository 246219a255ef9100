package com.dalvafen.bussiness.device.option.base;

import com.app.jagles.realDevice.JADevice;
import com.dalvafen.bussiness.device.option.Options;

import org.json.JSONObject;

/**
 * Settings that also keep the whole answer the device last gave, as JSON.
 */
public class CommonOption extends Options {

    private JSONObject mGettingOptionObj;

    public CommonOption(JADevice device) {
        super(device);
    }

    public JSONObject getGettingOptionObj() {
        return mGettingOptionObj;
    }

    public void setGettingOptionObj(JSONObject gettingOptionObj) {
        mGettingOptionObj = gettingOptionObj;
    }
}
