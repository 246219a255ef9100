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
    public static final int SRC_message_No_network = R.string.SRC_message_No_network;
    public static final int SRC_cloud_refresh_fail = R.string.SRC_cloud_refresh_fail;
    public static final int SRC_cloud_network_weakness_prompt = R.string.SRC_cloud_network_weakness_prompt;
    public static final int SRC_message_No_system_notifications = R.string.SRC_message_No_system_notifications;
    public static final int SRC_MJRefreshBackFooterNoMoreDataText = R.string.SRC_MJRefreshBackFooterNoMoreDataText;
    public static final int SRC_Service_map_not_support_map_function = R.string.SRC_Service_map_not_support_map_function;
    public static final int SRC_local_mode_tips = R.string.SRC_local_mode_tips;
    public static final int SRC_login = R.string.SRC_login;
    public static final int SRC_cancel = R.string.SRC_cancel;
    public static final int SRC_my_store = R.string.SRC_my_store;
    public static final int SRC_square = R.string.SRC_square;
    public static final int SRC_completion = R.string.SRC_completion;
    public static final int SRC_delete = R.string.SRC_delete;
    public static final int SRC_devSetting_delete_toFail = R.string.SRC_devSetting_delete_toFail;
    public static final int SRC_device_Select_video_channel = R.string.SRC_device_Select_video_channel;
    public static final int SRC_device_change_group_name = R.string.SRC_device_change_group_name;
    public static final int SRC_device_group_Upper_limit = R.string.SRC_device_group_Upper_limit;
    public static final int SRC_device_group_give_name = R.string.SRC_device_group_give_name;
    public static final int SRC_device_group_least_one_camera = R.string.SRC_device_group_least_one_camera;
    public static final int SRC_device_group_name = R.string.SRC_device_group_name;
    public static final int SRC_device_grouping_delete = R.string.SRC_device_grouping_delete;
    public static final int SRC_device_manage_group = R.string.SRC_device_manage_group;
    public static final int SRC_devicelist_group_without_device = R.string.SRC_devicelist_group_without_device;
    public static final int SRC_edit = R.string.SRC_edit;
    public static final int SRC_free_trial_4G_cannot_grouped = R.string.SRC_free_trial_4G_cannot_grouped;
    public static final int SRC_next = R.string.SRC_next;
}
