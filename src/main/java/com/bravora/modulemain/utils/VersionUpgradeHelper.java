/*
 * Relays app upgrade progress and status from whatever code performs the upgrade to one registered
 * listener, through a shared single instance. The TYPE_VERSION_* constants are the values meant
 * for the type argument of onVersionUpdate.
 */
package com.bravora.modulemain.utils;

/**
 * 版本升级帮助类
 */
public class VersionUpgradeHelper {

    public static final int TYPE_VERSION_DOWNLOAD = 0;
    public static final int TYPE_VERSION_INSTALL = 1;
    public static final int TYPE_VERSION_FAILED = 2;

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static VersionUpgradeHelper sHelper;
    private OnVersionUpdateListener mListener;

    private VersionUpgradeHelper() {
    }

    public static VersionUpgradeHelper getInstance() {
        if (sHelper == null) {
            sHelper = new VersionUpgradeHelper();
        }
        return sHelper;
    }

    public OnVersionUpdateListener getListener() {
        return mListener;
    }

    /**
     * Only one listener is held; a new call replaces the previous one, and passing null clears it.
     */
    public void setListener(OnVersionUpdateListener listener) {
        mListener = listener;
    }

    /**
     * 版本更新事件监听器
     */
    public interface OnVersionUpdateListener {

        /**
         * 版本更新进度变化
         * @param progress 当前升级进度
         */
        void onProgress(int progress);

        /**
         * 版本更新状态
         * @param type 当前版本更新状态
         * @param version 当前版本号
         * @param isForce 是否强制更新
         * @param isSilent 是否后台静默安装
         */
        void onVersionUpdate(int type, String version, boolean isForce, boolean isSilent);

    }

}
