package com.bravora.commonutils.utils;

import android.content.Context;

import com.bravora.commonutils.helper.ApplicationHelper;

import java.io.File;
import android.graphics.Bitmap;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    private static boolean sExternalDownloadInit;

    /**
     * Creates the app's folders before anything downloads or writes into them.
     */
    public static void initialize(Context context) {
        new File(context.getCacheDir(), "message").mkdirs();
        new File(context.getFilesDir(), "crash").mkdirs();
        File images = new File(getExternalDownloadDir("images"));
        File videos = new File(getExternalDownloadDir("videos"));
        images.mkdirs();
        videos.mkdirs();
        sExternalDownloadInit = images.isDirectory() && videos.isDirectory();
    }

    /**
     * The folder downloads and saved snapshots go to, in the app's external files (its own files
     * when there is no external storage); sub names a folder in it, null the folder itself. No
     * trailing separator.
     */
    public static String getExternalDownloadDir(String sub) {
        Context context = ApplicationHelper.getInstance().getContext();
        File root = context.getExternalFilesDir(null);
        File dir = new File(root == null ? context.getFilesDir() : root, "download");
        return (sub == null ? dir : new File(dir, sub)).getAbsolutePath();
    }

    /**
     * Whether initialize has made the download folders.
     */
    public static boolean isExternalDownloadFilesPathInit() {
        return sExternalDownloadInit;
    }

    public static String getDownloadImage(String fileName) {
        return getExternalDownloadDir("images") + File.separator + fileName;
    }

    public static String getDownloadVideo(String fileName) {
        return getExternalDownloadDir("videos") + File.separator + fileName;
    }

    /**
     * Cache folder for the covers of recordings; ends with a separator.
     */
    public static String getCacheThumbDir() {
        File dir = new File(ApplicationHelper.getInstance().getContext().getCacheDir(), "thumb");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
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

    /**
     * Path of an ad image kept for the next start, in the files folder "adv".
     */
    public static String getIMGADV(String fileName) {
        File dir = new File(ApplicationHelper.getInstance().getContext().getFilesDir(), "adv");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * Writes the bitmap as a JPEG to path; false when it could not be written.
     */
    public static boolean savePicCache(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    private static String dir(String name) {
        File dir = new File(ApplicationHelper.getInstance().getContext().getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The album's pictures (screenshots); ends with a separator.
     */
    public static String getScreenshotDir() {
        return dir("album/images");
    }

    /**
     * The album's videos (recordings); ends with a separator.
     */
    /**
     * Makes the folder when missing; its path without a trailing separator.
     */
    public static String createFileDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Where downloaded cloud videos are kept.
     */
    public static String getBackupDir() {
        return dir("album/backup");
    }

    public static String getRecordDir() {
        return dir("album/videos");
    }

    /**
     * The device thumbnails shown in the list; ends with a separator.
     */
    public static String getThumbDir() {
        return dir("thumb");
    }

    /**
     * A recorded voice reply by file name.
     */
    public static String getAudioDir(String fileName) {
        return dir("audio") + fileName;
    }
}
