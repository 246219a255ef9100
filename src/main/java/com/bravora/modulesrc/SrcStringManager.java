package com.bravora.modulesrc;

import com.dalvafen.eseecloud30.R;

/**
 * The shared texts of the app, as string resource ids. Each id is distinct, so callers may compare
 * them with ==.
 */
public class SrcStringManager {
    public static final int SRC_cloud_tips_cozy = R.string.SRC_cloud_tips_cozy;
    public static final int SRC_device_password_error = R.string.SRC_device_password_error;
    public static final int SRC_devicelist_wrong_user_name_password = R.string.SRC_devicelist_wrong_user_name_password;
    public static final int SRC_myDevice_offline = R.string.SRC_myDevice_offline;
    public static final int SRC_myDevice_online = R.string.SRC_myDevice_online;
    public static final int SRC_login_Eseecloud_Privacy_Policy = R.string.SRC_login_Eseecloud_Privacy_Policy;
    public static final int SRC_login_explain_1 = R.string.SRC_login_explain_1;
    public static final int SRC_login_explain_2 = R.string.SRC_login_explain_2;
    public static final int SRC_login_explain_agree = R.string.SRC_login_explain_agree;
    public static final int SRC_login_explain_refuse = R.string.SRC_login_explain_refuse;
    public static final int SRC_login_invailid_phone_number = R.string.SRC_login_invailid_phone_number;
    public static final int SRC_login_wrong_password_abnormal = R.string.SRC_login_wrong_password_abnormal;
    public static final int SRC_login_wrong_password_enter = R.string.SRC_login_wrong_password_enter;
    public static final int SRC_network_anomalies = R.string.SRC_network_anomalies;
    public static final int SRC_person_privacyPolicy = R.string.SRC_person_privacyPolicy;
    public static final int SRC_person_userPolicy = R.string.SRC_person_userPolicy;
    public static final int SRC_register_useApplyAgree = R.string.SRC_register_useApplyAgree;
    public static final int SRC_test_noInstallation_Wechat = R.string.SRC_test_noInstallation_Wechat;
    public static final int SRC_verify_code_sentAndChect = R.string.SRC_verify_code_sentAndChect;
}
