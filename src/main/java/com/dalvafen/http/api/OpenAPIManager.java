package com.dalvafen.http.api;

/**
 * Entry point to the cloud API. Every request goes to the one base address set with setBaseUrl.
 * Local mode is the experience mode, in which the app is used without an account.
 */
public class OpenAPIManager {
    private static volatile OpenAPIManager sInstance;
    private static volatile String sBaseUrl = "";

    private final UserController mUserController = new UserController();
    private final DeviceController mDeviceController = new DeviceController();
    private final CloudController mCloudController = new CloudController();
    private final IOTController mIOTController = new IOTController();
    private volatile boolean mLocalMode;

    public static OpenAPIManager getInstance() {
        if (sInstance == null) {
            synchronized (OpenAPIManager.class) {
                if (sInstance == null) {
                    sInstance = new OpenAPIManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Base address of the cloud server, e.g. "http://127.0.0.1:8080", without a trailing slash.
     */
    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl == null ? "" : baseUrl;
    }

    public static String url(String path) {
        return sBaseUrl + path;
    }

    public UserController getUserController() {
        return mUserController;
    }

    public DeviceController getDeviceController() {
        return mDeviceController;
    }

    public IOTController getIOTController() {
        return mIOTController;
    }

    public void enableLocalAPI(boolean enable) {
        mLocalMode = enable;
    }

    public boolean isLocalMode() {
        return mLocalMode;
    }

    public CloudController getCloudController() {
        return mCloudController;
    }
}
