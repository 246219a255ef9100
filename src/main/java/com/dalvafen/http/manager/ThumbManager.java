package com.dalvafen.http.manager;

import android.content.Context;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.dalvafen.http.pojo.device.ThumbInfo;

import java.io.File;

/**
 * The pictures last saved of device channels, one file a channel in the app's thumb folder.
 */
public class ThumbManager {
    private static final ThumbManager sInstance = new ThumbManager();

    public static ThumbManager getInstance() {
        return sInstance;
    }

    /**
     * The channel's saved picture, or null when none has been saved.
     */
    public ThumbInfo getThumb(String deviceId, int channel) {
        Context context = ApplicationHelper.getInstance().getContext();
        if (context == null || deviceId == null) {
            return null;
        }
        File file = new File(new File(context.getFilesDir(), "thumb"), deviceId + "_" + channel + ".jpg");
        return file.isFile() ? new ThumbInfo(file.getAbsolutePath()) : null;
    }
}
