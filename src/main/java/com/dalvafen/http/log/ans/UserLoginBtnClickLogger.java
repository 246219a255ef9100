package com.dalvafen.http.log.ans;

import com.dalvafen.http.log.CommonStsLog;

/**
 * A tap on one of the login screens' buttons.
 */
public class UserLoginBtnClickLogger extends CommonStsLog {

    private final int mButton;

    private UserLoginBtnClickLogger(int button) {
        mButton = button;
    }

    /**
     * Logs the tap at once. Buttons: 3 login problem, 4 area code, 5 get code, 6 resend code,
     * 7 code not received.
     */
    public static void clickAndUpload(int button) {
        new UserLoginBtnClickLogger(button).upload();
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    protected void beforeGenContent() {
        put("btn_status", mButton);
    }

    @Override
    public String getSource() {
        return "Userlogin_btn_click";
    }
}
