package com.bravora.commonutils.odm.round2;

/**
 * Login, register and forgot-password part of the ODM configuration.
 */
public class JALoginRegisterForgot {

    private LoginBean login = new LoginBean();

    public LoginBean getLogin() {
        return login;
    }

    public static class LoginBean {

        private PrivacyPolicyBean privacyPolicy = new PrivacyPolicyBean();

        public PrivacyPolicyBean getPrivacyPolicy() {
            return privacyPolicy;
        }
    }

    /**
     * A privacy policy address of this variant; empty means the app's built-in page.
     */
    public static class PrivacyPolicyBean {

        private String url = "";

        public String getUrl() {
            return url;
        }
    }
}
