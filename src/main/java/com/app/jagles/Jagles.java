/*
 * Runs app startup setup: binds the connector from JAConnectorV2.getInstance() to JADevice, copies
 * font and logo assets into the app's private files directory on a task given to ThreadPool, and
 * registers a video decode service with ThumbHelper. The fonts are copied once, gated by a
 * preferences flag. The logo is checked against the asset on every start. initializeFile is called
 * on its own and gives native code a crash-log directory.
 */
package com.app.jagles;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.helper.VideoDecodeServiceImpl;
import com.app.jagles.helper.voice.ThreadPool;
import com.app.jagles.realDevice.JADevice;
import com.bravora.commonutils.helper.ThumbHelper;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Jagles {
    /**
     * The connector is bound on the calling thread before the asset copy is submitted.
     */
    public static void initialize(final Context applicationContext) {
        initJAConnector(applicationContext);

        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                handleWriteFont(applicationContext);
                handleWriteLogo(applicationContext);
            }
        });

        ThumbHelper.initialize(new VideoDecodeServiceImpl());
    }

    /**
     * Crash logs go to a "jni" subfolder of the crash directory, tagged with the app version name.
     */
    public static void initializeFile(Context context) {
        JAConnectorV2.initJNICrash(FileUtil.getCrashDir("") + "/jni", "" + AppVersionUtil.getAppVersionName(context));
    }

    private static void initJAConnector(Context mContext) {
        JAConnectorV2.initialize();
        JADevice.bindConnector(JAConnectorV2.getInstance());
    }

    private static void handleWriteFont(Context mContext) {
        SharedPreferences pre = mContext.getSharedPreferences("GLVideo", Context.MODE_PRIVATE);
        // The flag defaults to true, so a fresh install or cleared preferences triggers the copy.
        boolean isfirtuse = pre.getBoolean("first2", true);
        if (!isfirtuse) {
            return;
        }
        final String strAry[] = {"asc24.font", "hzk24.font"};
        AssetManager assetMgr = mContext.getAssets();
        // If either copy throws, the flag stays true and both fonts are copied again on the next
        // start.
        try {
            for (String str : strAry) {
                writeFile(mContext, assetMgr, str);
            }
            // Fonts are copied only once; mark them as written
            SharedPreferences.Editor ed = pre.edit();
            ed.putBoolean("first2", false);
            ed.commit();
        } catch (IOException e) {
        }
    }

    private static void handleWriteLogo(Context mContext) {
        AssetManager assetManager = mContext.getAssets();
        AssetFileDescriptor fd = null;
        try {
            // If the asset cannot be opened, fd stays null and the else branch below runs.
            fd = assetManager.openFd("gles_loading.png");
        } catch (IOException ignored) {
        }

        boolean needWriteLogo;
        String logoFilePath = mContext.getFilesDir().getPath() + File.separator + "gles_loading.png";
        File logoFile = new File(logoFilePath);
        if (fd != null) {
            // Rewrite the logo when it is missing or differs in size from the asset
            needWriteLogo = !logoFile.exists() || fd.getLength() != logoFile.length();
            try {
                fd.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // For example, a 4,096-byte asset against a 4,000-byte file gives true and the copy
            // runs. Equal sizes skip the copy even if the contents differ.
            if (needWriteLogo) {
                try {
                    writeFile(mContext, assetManager, "gles_loading.png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Removes any logo copied earlier when the asset is unavailable.
            if(logoFile.exists()){
                logoFile.delete();
            }
        }
    }

    /**
     * Copies an asset to a file of the same name, replacing any existing file, in 1 KB chunks. The
     * finally blocks close both streams even when a read or write fails, and the IOException then
     * reaches the caller.
     */
    private static void writeFile(Context mContext, AssetManager assetMgr, String strName) throws IOException {
        InputStream is = assetMgr.open(strName);
        try {
            String strPath = mContext.getFilesDir().getPath() + File.separator + strName;
            File file = new File(strPath);
            if (file.exists()) file.delete();
            try {
                // A failure here is only logged, because the FileOutputStream below creates the
                // file itself or throws.
                file.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            FileOutputStream os = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int count;
                while ((count = is.read(buffer)) != -1) {
                    os.write(buffer, 0, count);
                }
                os.flush();
            } finally {
                os.close();
            }
        } finally {
            is.close();
        }
    }
}
