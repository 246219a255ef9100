package com.bravora.commonutils.utils;

import com.bravora.commonutils.helper.ApplicationHelper;

import java.io.File;

public class FileUtil {

    /**
     * Cache folder for message images, videos and GIFs. The returned path ends with a separator,
     * so callers append the file name directly.
     */
    public static String getCacheMessageDir() {
        File dir = new File(ApplicationHelper.getInstance().getContext().getCacheDir(), "message");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Returns <filesDir>/crash followed by sub, without a trailing separator.
     */
    public static String getCrashDir(String sub) {
        File dir = new File(ApplicationHelper.getInstance().getContext().getFilesDir(), "crash" + sub);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
