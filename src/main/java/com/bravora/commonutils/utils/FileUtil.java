package com.bravora.commonutils.utils;

import android.content.Context;

import com.bravora.commonutils.helper.ApplicationHelper;

import java.io.File;

public class FileUtil {

    /**
     * Creates the app's folders before anything downloads or writes into them.
     */
    public static void initialize(Context context) {
        new File(context.getCacheDir(), "message").mkdirs();
        new File(context.getFilesDir(), "crash").mkdirs();
    }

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
