/*
 * Gets the OAID, VAID and AAID identifiers through the MdidSdkHelper SDK from one lazily created
 * shared instance. init loads a PEM certificate from the app assets, hands it to the SDK, sets a
 * timeout and starts the SDK with this object as the IIdentifierListener. The SDK's answer arrives
 * in onSupport, which stores the three ids and tells the optional AppIdsUpdater. The native
 * library is loaded in the static initializer, so it is present before any instance exists, and
 * the getters return null until a supported result has been stored.
 */
package com.dalvafen.modulelogin.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OAIDUtil implements IIdentifierListener {
    public static final String TAG = "DemoHelper";

    public static final int HELPER_VERSION_CODE = 20220815;

    public static final String ASSET_FILE_NAME_CERT = "cert.pem";

    private static OAIDUtil mInstance;

    private OAIDUtil() {
        int sdkVersionCode = MdidSdkHelper.SDK_VERSION_CODE;
    }

    /**
     * Creates the instance on the first call; the second null check inside the lock stops a thread
     * that waited on the lock from creating another one.
     */
    public static OAIDUtil getInstance() {
        if (mInstance == null) {
            synchronized (OAIDUtil.class) {
                if (mInstance == null) {
                    mInstance = new OAIDUtil();
                }
            }
        }
        return mInstance;
    }

    private boolean mIsInit = false;

    private AppIdsUpdater mAppIdsUpdater;

    public void init(Context context) {
        init(context, null);
    }

    public void init(Context context, AppIdsUpdater updater) {
        // The flag is set before any SDK call, so a failed or throwing init is never retried and
        // every later call, including the updater it passes, is ignored.
        if(!mIsInit) {
            mIsInit = true;
            mAppIdsUpdater = updater;
            try {
                MdidSdkHelper.InitCert(context, loadPemFromAssetFile(context, ASSET_FILE_NAME_CERT));
                MdidSdkHelper.setGlobalTimeout(5000);
                // The SDK's return code is passed to onFailed unchanged, while any exception
                // thrown during certificate loading or SDK setup is reported as -1.
                int errCode = MdidSdkHelper.InitSdk(context, false, true, false, false, this);
                if (errCode != 1008610) {
                    // 如果不等于1008610，则代表配置OAID失败
                    if (mAppIdsUpdater != null) {
                        mAppIdsUpdater.onFailed(errCode);
                    }
                }
            } catch (Exception e) {
                if (mAppIdsUpdater != null) {
                    mAppIdsUpdater.onFailed(-1);
                }
            }
        }
    }

    public boolean isInit() {
        return mIsInit;
    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        // Ids are stored only when supported; otherwise earlier values stay as they were and the
        // updater gets -1.
        if(idSupplier.isSupported()) {
            mOAID = idSupplier.getOAID();
            mVAID = idSupplier.getVAID();
            mAAID = idSupplier.getAAID();
            if(mAppIdsUpdater != null) {
                mAppIdsUpdater.onIdsValid();
            }
        } else {
            if(mAppIdsUpdater != null) {
                mAppIdsUpdater.onFailed(-1);
            }
        }
    }

    private String mOAID;
    private String mVAID;
    private String mAAID;

    public String getOAID() {
        return mOAID;
    }

    public String getVAID() {
        return mVAID;
    }

    public String getAAID() {
        return mAAID;
    }

    public static String loadPemFromAssetFile(Context context, String assetName) {
        String result = "";
        try (InputStream is = context.getAssets().open(assetName);
             BufferedReader in = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder buf = new StringBuilder();
            String line;
            // readLine drops line terminators and a newline is appended after each line, so
            // "A\r\nB" becomes "A\nB\n".
            while ((line = in.readLine()) != null) {
                buf.append(line);
                buf.append('\n');
            }
            result = buf.toString();
        } catch (IOException e) {
            result = "";
        }
        return result;
    }

    static {
        System.loadLibrary("msaoaidsec");
    }

    public interface AppIdsUpdater {
        void onIdsValid();

        /**
         * @param code 错误码
         */
        void onFailed(int code);
    }
}
