package com.dalvafen.modulelogin.event;

/**
 * Carries the outcome of a WeChat (and other third-party) login from the SDK's callback screen to
 * the login screen that started it.
 */
public class WXLoginEvent {

    private static final WXLoginEvent sInstance = new WXLoginEvent();

    private WXLoginListener mListener;

    public static WXLoginEvent getInstance() {
        return sInstance;
    }

    public WXLoginListener getWXLoginListener() {
        return mListener;
    }

    /**
     * One listener at a time; null removes it.
     */
    public void setWXLoginListener(WXLoginListener listener) {
        mListener = listener;
    }

    public interface WXLoginListener {

        /**
         * @param type     the login mode of the third party (4 WeChat)
         * @param needBind the account has no phone number yet
         */
        void wxLoginSuccessCallback(int type, boolean needBind);

        /**
         * @param objs error code, error message and, for WeChat, the error description
         */
        void wxLoginFailCallback(int type, Object... objs);
    }
}
