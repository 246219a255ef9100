/*
 * Holds the key, source and value strings used to build analytics log records. It also turns
 * screen keys, numeric codes and raw error text into the Chinese labels those records carry. Two
 * static initializers fill the lookup tables once at class load, and the public lookups only read
 * them afterwards. Screen keys for the registration and forgot-password flows are an activity name
 * plus a "_reg" or "_pwd" suffix, so one activity can map to a different title and page group in
 * each flow. Each message translator runs an ordered chain of substring checks where the first hit
 * wins, then tries the shared server-code table, and otherwise returns "其他：" followed by the raw
 * text.
 */
package com.bravora.commonutils.utils;

import android.text.TextUtils;

import com.bravora.commonutils.CommonUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ANSConstant {
    private static final String TAG = "ANSConstant";

    /**
     * Lowercase key; ANS_LOG_FILED_MSG holds the capitalized "Msg", so the two are different keys
     * even though they share the same letters.
     */
    public static final String ANS_LOG_FILED_SINGLE_MSG = "msg";

    public static final String ANS_LOG_FILED_USER_LOGIN_MODE = "UserLoginMode";
    public static final String ANS_LOG_FILED_USER_LOGIN_TIME = "Userlogintime";
    public static final String ANS_LOG_FILED_ENTRANCE_NAME = "Entrancename";
    public static final String ANS_LOG_FILED_STATUS = "Status";
    // 能力值
    public static final String ANS_LOG_FILED_ABILITY = "Ability";
    public static final String ANS_LOG_FILED_MSG = "Msg";
    // 时间
    public static final String ANS_LOG_FILED_TIME = "Time";
    // 设备ID
    public static final String ANS_LOG_FILED_DEVICE_ID = "DeviceID";
    // 关键字
    public static final String ANS_LOG_FILED_WORD = "Word";
    // 添加方式
    public static final String ANS_LOG_FILED_ADD_TYPE = "AddType";
    // 添加路径
    public static final String ANS_LOG_FILED_ADD_PATH = "AddPath";
    // 设备数量
    public static final String ANS_LOG_FILED_DEVICE_CNT = "DeviceCnt";
    // 已安装应用包名与应用名
    public static final String ANS_LOG_FILED_PACKAGE_INSTALL_LIST = "AppPackageName";
    /**
     * Paired with ANS_LOG_FILED_PACKAGE_INSTALL_LIST above, which carries the package-name key,
     * while this one carries the app-name key.
     */
    public static final String ANS_LOG_FILED_PACKAGE_INSTALL_LIST_NAME = "AppName";
    // 消息设备数量
    public static final String ANS_LOG_FILED_MSG_DEVICE_CNT = "MsgDevicesCnt";
    /**
     * Counterpart key to "MsgDevicesCnt", marked by the "Un" prefix; the same pattern is used for
     * the image-message counts below.
     */
    public static final String ANS_LOG_FILED_MSG_DEVICE_NOT_CNT = "UnMsgDevicesCnt";
    // 有图消息设备数量
    public static final String ANS_LOG_FILED_MSG_IMG_CNT = "ImgMsgCnt";
    public static final String ANS_LOG_FILED_MSG_IMG_NOT_CNT = "UnImgMsgCnt";
    // 按钮状态
    public static final String ANS_LOG_FILED_BTN = "btn_status";
    // 注册方式
    public static final String ANS_LOG_FILED_REG_ACCOUNT_TYPE = "AccountType";
    //广告位id
    public static final String ANS_LOG_FILED_PLACEMENT_ID = "PlacementId";
    //广告请求id
    public static final String ANS_LOG_FILED_REQUEST_ID = "RequestId";
    //广告组id
    public static final String ANS_LOG_FILED_GROUP_ID = "GroupId";
    //广告聚合id
    public static final String ANS_LOG_FILED_AGGREGATION_ID = "AggregationId";
    //广告ecpm
    public static final String ANS_LOG_FILED_ECPM = "ecpm";
    //广告平台类型
    public static final String ANS_LOG_FILED_PLATFORM = "Platform";
    //是否为缓存广告
    public static final String ANS_LOG_FILED_IS_CACHE = "IsCache";
    //广告是否预加载
    public static final String ANS_LOG_FILED_LOAD_STATUS = "LoadStatus";
    //是否从后台进入
    public static final String ANS_LOG_FILED_IS_FROM_BACKGROUND = "$is_from_background";
    public static final String ANS_LOG_FILED_PLAY_BACK_NUM = "PlaybackNum";
    //时长
    public static final String ANS_LOG_FILED_DURATION = "Duration";
    // TF卡id
    public static final String ANS_LOG_FILED_CARD_LD = "TFLD";
    // TF卡状态
    public static final String ANS_LOG_FILED_CARD_STATUS = "TFStatus";
    // 错误状态
    public static final String ANS_LOG_FILED_ERROR_STATUS = "ErrorStatus";
    public static final String ANS_LOG_FILED_CLICK = "Click";
    //通道数量
    public static final String ANS_LOG_FILED_CHANNEL_CNT = "ChannelCnt";
    //广告类型
    public static final String ANS_LOG_FILED_AD_TYPE = "ADType";
    //设备类型
    public static final String ANS_LOG_FILED_DEVICE_TYPE = "DeviceType";
    //试用包类型
    public static final String ANS_LOG_FILED_TRIAL_PACKAGE_TYPE = "TrialPackageType";
    //设备在线状态
    public static final String ANS_LOG_FILED_DEVICE_NET_TYPE = "DeviceNetType";
    //云存状态
    public static final String ANS_LOG_FILED_CLOUD_STATUS = "CloudStatus";
    //云存ID
    public static final String ANS_LOG_FILED_CLOUD_LD = "CloudLD";
    //首帧加载时长
    public static final String ANS_LOG_FILED_FIRST_PLOT_DUR = "FirstPlotDur";
    //播放总时长
    public static final String ANS_LOG_FILED_TIME_LINE_DUR = "TimeLineDur";
    //设备型号
    public static final String ANS_LOG_FILED_MODEL = "Model";
    /**
     * A separate key from ANS_LOG_FILED_ABILITY ("Ability"), so the two cannot be swapped for each
     * other.
     */
    public static final String ANS_LOG_FILED_ABILITY_SERVER = "Abilityserver";
    //页面标题数组
    public static final String ANS_LOG_FILED_ADD_PAGE_TITLE_ARR = "PageTitle_Array";




    /*************************************************************
     ************************* 来源 ****************************
     ************************************************************/
    // 播放
    public static final String ANS_LOG_SOURCE_PLOT_PREVIEW = "PreviewPlot";
    /**
     * Each playback entry point has its own source literal; keep the spellings exactly as they
     * are, since they are plain string values.
     */
    public static final String ANS_LOG_SOURCE_PLOT_ALARM_MSG = "AlarmPlot";
    public static final String ANS_LOG_SOURCE_PLOT_CARD = "CradPlot";
    public static final String ANS_LOG_SOURCE_PLOT_CLOUD = "CloudPlot";

    // 设备设置入口
    public static final String ANS_LOG_SOURCE_ENTER_DEV_SETTING = "EnterDeviceSetting";
    /**
     * Exit counterpart of ANS_LOG_SOURCE_ENTER_DEV_SETTING above.
     */
    public static final String ANS_LOG_SOURCE_EXIT_DEV_SETTING = "ExitDeviceSetting";
    // 设备列表
    public static final String ANS_LOG_SOURCE_DEVICE_LIST = "RefreshList";
    public static final String ANS_LOG_SOURCE_DEVICE_STATUS = "UpdateDevice";
    public static final String ANS_LOG_SOURCE_DEVICE_ADD = "AddDevice";
    // 消息数量
    public static final String ANS_LOG_SOURCE_ALARM_MSG_COUNT = "AlarmListView";
    // 免打扰情况
    public static final String ANS_LOG_SOURCE_ALARM_NOT_DISTURB = "Alarm_not_disturb";
    //进入回放
    public static final String ANS_LOG_SOURCE_CLICK_MSG_PLAYBACK = "AlarmPlaybackView";
    //收集应用信息
    public static final String ANS_LOG_SOURCE_PACKAGE_INSTALL_LIST = "CollectAppInformation";
    /** 忘记密码 */
    public static final String ANS_LOG_SOURCE_FORGET_PWD = "ForgetPsWord";
    /**
     * Source for leaving the forgot-password flow before it ends. The group tag and suffix below
     * feed clsCovertPageGroup and the "_pwd" keys of cls2TitleMap.
     */
    public static final String ANS_LOG_SOURCE_USER_FORGET_INTERRUPT = "ExitForgetPsWord";
    public static final String ANS_LOG_PAGE_GROUP_TAG_FORGET_PWD = "忘记密码";
    /**
     * Appended to activity names in the static initializer to build forgot-password screen keys,
     * e.g. "VerifyCodeActivity" + "_pwd" gives "VerifyCodeActivity_pwd".
     */
    public static final String ANS_LOG_PAGE_GROUP_TAG_FORGET_PWD_FIX = "_pwd";


    /** 注册 */
    public static final String ANS_LOG_SOURCE_USER_REG = "UserReg";
    public static final String ANS_LOG_SOURCE_USER_REG_INTERRUPT = "ExitUserReg";
    public static final String ANS_LOG_PAGE_GROUP_TAG_REG = "注册";
    /**
     * Suffix for registration screen keys. It keeps "VerifyCodeActivity_reg" distinct from
     * "VerifyCodeActivity_pwd", so each flow gets its own title and group.
     */
    public static final String ANS_LOG_PAGE_GROUP_TAG_REG_FIX = "_reg";

    /**
     * clsCovertPageGroup never returns this tag; it only yields the registration tag, the
     * forgot-password tag or "".
     */
    public static final String ANS_LOG_PAGE_GROUP_TAG_ADD_DEVICE = "设备添加";

    /* 云帐号登录注册*/
    public static final String ANS_LOG_SOURCE_USER_LOGIN = "Userlogin";
    public static final String ANS_LOG_SOURCE_USERLOGIN_BTN_CLICK = "Userlogin_btn_click";
    public static final String ANS_LOG_SOURCE_ADD_DEVICE_INTERRUPT = "ExitAddDevice";


    /* 注册-注册方式*/
    public static final String ANS_LOG_VALUE_USER_REG_ACCOUNT_PHONE = "手机";
    public static final String ANS_LOG_VALUE_USER_REG_ACCOUNT_EMAIL = "邮箱";

    /* 广告Source*/
    public static final String ANS_LOG_SOURCE_AD_CLICK = "ADClick";
    public static final String ANS_LOG_SOURCE_AD_SKIP_LOAD_REASON = "SkipAdlOAD";
    public static final String ANS_LOG_SOURCE_AD_FILL = "ADFill";
    public static final String ANS_LOG_SOURCE_AD_TIMEOUT = "ADTimeout";
    public static final String ANS_LOG_SOURCE_AD_DIALOG_CLOUD_FREE = "FreeCloudpackage";
    public static final String ANS_LOG_SOURCE_AD_DIALOG_CLOUD_VIDEO = "ADVideo";
    public static final String ANS_LOG_SOURCE_AD_DIALOG_4G = "Free4GTraffic";
    public static final String ANS_LOG_SOURCE_AD_INIT_SDK = "ADInitSDK";
    public static final String ANS_LOG_SOURCE_AD_PARAMETER = "ADParameter";
    public static final String ANS_LOG_SOURCE_AD_SHOW = "ADShow";
    public static final String ANS_LOG_SOURCE_AD_LOAD = "ADLoad";
    public static final String ANS_LOG_SOURCE_ADVIDEO_CLICK_BTN = "ADVideo_click_btn";
    public static final String ANS_LOG_SOURCE_ADVIDEO_CLAIM_RESULT = "ADVideo_Claim_Results";
    public static final String ANS_LOG_SOURCE_FREE_4G_TRAFFIC_CARD = "Free4GTraffic_card";
    public static final String ANS_LOG_SOURCE_FREE_4G_TRAFFIC_SETTING = "Free4GTraffic_setting";
    public static final String ANS_LOG_SOURCE_FREE_4G_TRAFFIC_SUSP = "Free4GTraffic_susp";
    public static final String ANS_LOG_SOURCE_WIFI_POPUP_5G = "WIFI_popup_5G";


    public static final String ANS_LOG_VALUE_CLOSE = "关闭";
    public static final String ANS_LOG_VALUE_OPEN = "开启";

    /*********************************************
     ************************* 事件结果 ****************************
     ********************************************/
    //设备掉线
    public static final String ANS_LOG_VALUE_DEVICE_OFFLINE = "设备离线";
    /**
     * A shorter offline text than ANS_LOG_VALUE_DEVICE_OFFLINE; the two are different values.
     */
    public static final String ANS_LOG_VALUE_OFFLINE = "离线";
    // 结果
    public static final String ANS_LOG_VALUE_SUCCESS = "成功";
    public static final String ANS_LOG_VALUE_FAILED = "失败";
    /**
     * addDeviceMsg2Content returns its own longer text for messages containing "Interruption", so
     * it does not produce this value.
     */
    public static final String ANS_LOG_VALUE_USER_INTERRUPT = "用户主动退出";

    /**
     * Maps screen keys to page titles. Keys are either bare activity names or activity names plus
     * a flow suffix, and they are filled only in the static block below.
     */
    private static final HashMap<String, String> cls2TitleMap = new HashMap<>();
    /**
     * Screen keys that form the registration page group. The list is assigned and filled only in
     * the static block, then read only by clsCovertPageGroup.
     */
    private static final ArrayList<String> _regPageGroup;
    /**
     * Screen keys that form the forgot-password page group. It mirrors _regPageGroup but uses the
     * "_pwd" suffix and the forgot-password security activity.
     */
    private static final ArrayList<String> _pwdPageGroup;
    static {
        // Runs once when the class loads. The final lists must be assigned here. The two
        // security-auth activities are stored without a suffix because their names already differ
        // between the flows.
        cls2TitleMap.put("RegisterActivity" + ANS_LOG_PAGE_GROUP_TAG_REG_FIX, "注册页");
        cls2TitleMap.put("GestureVerifyCodeActivity" + ANS_LOG_PAGE_GROUP_TAG_REG_FIX, "手势验证页");
        cls2TitleMap.put("VerifyCodeActivity" + ANS_LOG_PAGE_GROUP_TAG_REG_FIX, "设置密码页");
        cls2TitleMap.put("RegisterSecurityAuthActivity", "注册页");
        cls2TitleMap.put("PswSettingsActivity" + ANS_LOG_PAGE_GROUP_TAG_REG_FIX, "设置密码页");
        _regPageGroup = new ArrayList<>();
        _regPageGroup.add("RegisterActivity" + ANS_LOG_PAGE_GROUP_TAG_REG_FIX);
        _regPageGroup.add("GestureVerifyCodeActivity" + ANS_LOG_PAGE_GROUP_TAG_REG_FIX);
        _regPageGroup.add("VerifyCodeActivity" + ANS_LOG_PAGE_GROUP_TAG_REG_FIX);
        _regPageGroup.add("RegisterSecurityAuthActivity");
        _regPageGroup.add("PswSettingsActivity" + ANS_LOG_PAGE_GROUP_TAG_REG_FIX);


        // The same activity names are reused with "_pwd". For example, "RegisterActivity_pwd" maps
        // to 重置密码页, while "RegisterActivity_reg" maps to 注册页.
        cls2TitleMap.put("RegisterActivity" + ANS_LOG_PAGE_GROUP_TAG_FORGET_PWD_FIX, "重置密码页");
        cls2TitleMap.put("GestureVerifyCodeActivity" + ANS_LOG_PAGE_GROUP_TAG_FORGET_PWD_FIX, "手势验证页");
        cls2TitleMap.put("VerifyCodeActivity" + ANS_LOG_PAGE_GROUP_TAG_FORGET_PWD_FIX, "设置密码页");
        cls2TitleMap.put("ForgotPswSecurityAuthActivity", "重置密码页");
        cls2TitleMap.put("PswSettingsActivity" + ANS_LOG_PAGE_GROUP_TAG_FORGET_PWD_FIX, "设置密码页");
        _pwdPageGroup = new ArrayList<>();
        _pwdPageGroup.add("RegisterActivity" + ANS_LOG_PAGE_GROUP_TAG_FORGET_PWD_FIX);
        _pwdPageGroup.add("GestureVerifyCodeActivity" + ANS_LOG_PAGE_GROUP_TAG_FORGET_PWD_FIX);
        _pwdPageGroup.add("VerifyCodeActivity" + ANS_LOG_PAGE_GROUP_TAG_FORGET_PWD_FIX);
        _pwdPageGroup.add("ForgotPswSecurityAuthActivity");
        _pwdPageGroup.add("PswSettingsActivity" + ANS_LOG_PAGE_GROUP_TAG_FORGET_PWD_FIX);

        // Add-device screens are stored by plain activity name and belong to neither page group,
        // so clsCovertPageGroup returns "" for them. Several activities share one title, e.g. both
        // scan activities map to 扫码界面.
        cls2TitleMap.put("SmartScanActivity", "扫码界面");
        cls2TitleMap.put("CodeScanV5Activity", "扫码界面");
        cls2TitleMap.put("X35ConfirmScanDeviceActivity", "检查设备状态界面");
        cls2TitleMap.put("X35DevPowerOnActivity", "重置设备界面");
        cls2TitleMap.put("X35ConfigWifiActivity", "选择WiFi界面");
        cls2TitleMap.put("X35QrPairCodeActivity", "设备扫码界面");
        cls2TitleMap.put("X35ConnectDeviceAPGuidedActivity", "连接设备热点界面");
        cls2TitleMap.put("X35AutoConnectDeviceApGuideActivity", "连接设备热点界面");
        cls2TitleMap.put("X35Connect4GDeviceActivity", "配置网络界面");
        cls2TitleMap.put("X35ConnectQrDeviceActivity", "配置网络界面");
        cls2TitleMap.put("X35ConnectQrPairDeviceActivity", "配置网络界面");
        cls2TitleMap.put("X35ConnectWiredDeviceActivity", "配置网络界面");
        cls2TitleMap.put("X35DeviceNameActivity", "添加成功界面");
        cls2TitleMap.put("X35ConfigFailedActivity", "添加失败界面");
    }
    /**
     * Maps numeric string tags to page titles. A lookup needs the exact string: "2001" matches,
     * but an Integer 2001 or " 2001" finds nothing and gives null.
     */
    private static final HashMap<String, String> tag2Title = new HashMap<>();
    static {
        tag2Title.put("2001", "扫码界面");
        tag2Title.put("2002", "检查设备状态界面");
        tag2Title.put("2003", "重置设备界面");
        tag2Title.put("2005", "选择WiFi界面");
        tag2Title.put("2007", "设备扫码界面");
        tag2Title.put("2015", "连接设备热点界面");
        tag2Title.put("2009", "配置网络界面");
        tag2Title.put("2010", "添加成功界面");
        tag2Title.put("2013", "添加失败界面");

        // None of the titles from "2019" on appears in cls2TitleMap; they can only be reached by
        // tag.
        tag2Title.put("2019", "其他添加方式界面");
        tag2Title.put("2020", "局域网扫描界面（搜索设备）");
        tag2Title.put("2021", "局域网扫描界面（有搜索到设备）");
        tag2Title.put("2022", "局域网扫描界面（未搜索到设备）");
        tag2Title.put("2023", "ID添加设备界面");
        tag2Title.put("2024", "IP添加界面");
    }

    /**
     * Plain map lookup. An unknown key, or null, returns null, so callers must handle a missing
     * title.
     */
    public static String clsConvertTitle(String clsKeyName) {
        return cls2TitleMap.get(clsKeyName);
    }

    /**
     * Checks the registration group first, then the forgot-password group. No key is in both
     * lists, so the order does not change the result. For example, "VerifyCodeActivity_pwd" gives
     * 忘记密码, and an unlisted key gives "" rather than null.
     */
    public static String clsCovertPageGroup(String clsKeyName) {
        if (_regPageGroup != null && _regPageGroup.contains(clsKeyName)) {
            return ANS_LOG_PAGE_GROUP_TAG_REG;
        }
        if (_pwdPageGroup != null && _pwdPageGroup.contains(clsKeyName)) {
            return ANS_LOG_PAGE_GROUP_TAG_FORGET_PWD;
        }
        return "";
    }

    /**
     * Despite the parameter name, this expects a tag string such as "2010", not a class key.
     * Unknown tags return null.
     */
    public static String tagConvertTitle(String clsKeyName) {
        return tag2Title.get(clsKeyName);
    }


    /**
     * A String switch on a null code throws NullPointerException. Any code not listed is returned
     * unchanged, so the result can be the raw code itself, e.g. "-999" gives "-999".
     */
    public static String playbackErrorCode2Content(String code) {
        switch (code) {
            case "-10":
                return "连接失败";
            case "-20":
                return "认证错误";
            case "-30":
                return "连接数已满";
            case "-40":
                return "流使能关闭";
            case "-50":
                return "断开";
            case "-60":
                return "休眠";
            case "-70":
                return "云录像损坏";
            case "-80":
            // "-80" falls through to "-90", so both codes produce the same text.
            case "-90":
                return "电池摄像机电量低";
            case "-100":
                return "云录像过期";
            case "-110":
                return "连接超时";
            case "-120":
                return "连接关闭";
            case "-130":
                return "无流量";
            case "-140":
                return "云录像下载TS录像片段出错";
            case "-150":
                return "P2P登陆数已满";
            case "-160":
                return "锁卡";
            case "-170":
                return "套餐过期";
            case "-180":
                return "不支持第三方卡";
            case "-190":
                return "流量套餐异常";
            case "-200":
                return "4G试用次数用尽";
            case "-210":
                return "4G试用天数用尽";
            case "-220":
                return "4G试用倒计时";
            // The only non-negative code listed; "3" or "20" goes to default.
            case "2":
                return "连接播放源错误";
            default:
                return code;
        }
    }

    /**
     * Known codes 2 and 4 map straight to a label. Code 1 maps to a label only when msg contains
     * 离线. Any other non-zero code, or code 1 without that word, is packed into an "其他：" string. A
     * code of 0 always returns "".
     */
    public static String getOptCode2Content(int mOptCode, int optType, String msg) {
        String localContent = "";
        switch (mOptCode) {
            case 1:
                // msg is read here only, so a null msg throws only when mOptCode is 1. Elsewhere,
                // string concatenation turns null into "null".
                if (msg.contains("离线")) {
                    localContent = "设备离线";
                }
                break;
            case 2:
                localContent = "密码错误";
                break;
            case 4:
                localContent = "连接超时";
                break;
        }

        // Worked cases: (2, 5, "x") gives 密码错误; (1, 3, "timeout") gives "其他：1_3_timeout"; (0, 9,
        // "y") gives "".
        if (mOptCode != 0 && TextUtils.isEmpty(localContent)) {
            return "其他：" + mOptCode + "_" + optType + "_" + msg;
        } else {
            return localContent;
        }
    }

    /**
     * Builds a new list with one label per recognised capability code, in input order. Unknown
     * codes are skipped, and an empty input gives an empty list. A null list, or a null element
     * during unboxing, throws NullPointerException.
     */
    public static List<String> cap2Content(List<Integer> capabilityList) {
        List<String> mList = new ArrayList<>();
        for (int capabilityKey : capabilityList) {
            switch (capabilityKey) {
                case 6:
                    mList.add("鱼眼");
                    break;
                case 13:
                    mList.add("4G");
                    break;
                case 16:
                    mList.add("ONENET");
                    break;
                case 19:
                // 19 and 23 share one label, so the input [19, 23] yields two 电池机 entries;
                // duplicates are not removed.
                case 23:
                    mList.add("电池机");
                    break;
                case 24:
                    mList.add("枪球摄像机");
                    break;
                case 26:
                    mList.add("一键呼叫设备");
                    break;
                case 27:
                    mList.add("钱柜门铃");
                    break;
                case 28:
                    mList.add("基站门铃（双目）");
                    break;
                case 29:
                    mList.add("枪球摇头机");
                    break;
            }
        }

        return mList;
    }

    /**
     * Tests msg against each code or resource text in order and keeps the first hit. Because these
     * are substring tests, "code 3216" and "x6245" both hit the 624/3216 branch. A null msg throws
     * on the first contains call.
     */
    public static String regMsg2Content(String msg) {
        String content;
        if (msg.contains("3207") || msg.contains(getString(SrcStringManager.SRC_login_user_registered))) {
            content = "该用户已注册";
        } else if (msg.contains("3216") || msg.contains("624")) {
            content = "验证码错误";
        } else if (msg.contains("629") || msg.contains("3229") || msg.contains(getString(SrcStringManager.SRC_often))) {
            content = "操作太频繁";
        } else if (msg.contains("3238") || msg.contains(getString(SrcStringManager.SRC_Register_verification_failed))) {
            content = "验证失败";
        } else if (msg.contains("3232") || msg.contains(getString(SrcStringManager.SRC_send_verify_fail))) {
            content = "验证码发送失败";
        } else if (msg.contains("3201")) {
            content = "用户名格式错误";
        } else if (msg.contains(getString(SrcStringManager.SRC_login_invailid_phone_number))) {
            content = "无效手机号";
        } else if (msg.contains(getString(SrcStringManager.SRC_password_not_agree))) {
            content = "两次输入的密码不一致";
        } else if (msg.contains(getString(SrcStringManager.SRC_password_format_wrong))) {
            content = "密码格式有误";
        } else if (msg.contains(getString(SrcStringManager.SRC_cannot_contain_chinese))) {
            content = "不能含有中文";
        } else if (msg.contains(getString(SrcStringManager.SRC_an_unknown_error))) {
            content = "未知错误";
        } else {
            // Falls back to the server table; an empty result from it means no match, and the raw
            // text is kept after the "其他：" prefix.
            String serverContent = serverMsg2Content(msg);
            if (!TextUtils.isEmpty(serverContent)) {
                content = serverContent;
            } else {
                content = "其他：" + msg;
            }
        }
        return content;
    }

    /**
     * Uses the same scheme as regMsg2Content, but checks account-not-found and unbound-phone
     * first. Text holding both "3232" and "3238" gives 验证码发送失败 here, but 验证失败 in regMsg2Content,
     * because those two branches come in the opposite order.
     */
    public static String forgetPwdMsg2Content(String msg) {
        if (msg.contains("3210") || msg.contains(getString(SrcStringManager.SRC_login_user_does_not_exist))) {
            return "账号不存在";
        } else if (msg.contains("3233") || msg.contains(getString(SrcStringManager.SRC_password_not_bindingFailed_phone))) {
            return "手机号未被绑定";
        } else if (msg.contains("3216") || msg.contains("624")) {
            return "验证码错误";
        } else if (msg.contains("629") || msg.contains("3229") || msg.contains(getString(SrcStringManager.SRC_often))) {
            return "操作太频繁";
        } else if (msg.contains("3232") || msg.contains(getString(SrcStringManager.SRC_send_verify_fail))) {
            return "验证码发送失败";
        } else if (msg.contains("3238") || msg.contains(getString(SrcStringManager.SRC_Register_verification_failed))) {
            return "验证失败";
        } else if (msg.contains("3201")) {
            return "用户名格式错误";
        } else if (msg.contains(getString(SrcStringManager.SRC_password_not_agree))) {
            return "两次输入的密码不一致";
        } else if (msg.contains(getString(SrcStringManager.SRC_password_format_wrong))) {
            return "密码格式有误";
        } else if (msg.contains(getString(SrcStringManager.SRC_cannot_contain_chinese))) {
            return "不能含有中文";
        } else if (msg.contains(getString(SrcStringManager.SRC_an_unknown_error))) {
            return "未知错误";
        } else if(msg.contains(getString(SrcStringManager.SRC_login_invailid_phone_number))){
            return  "无效手机号";
        } else {
            String serverContent = serverMsg2Content(msg);
            if (!TextUtils.isEmpty(serverContent)) {
                return serverContent;
            } else {
                return "其他：" + msg;
            }
        }
    }

    /**
     * Uses only fixed codes and English phrases, with no resource lookups, so the result does not
     * depend on the context's strings.
     */
    public static String loginMsg2Content(String msg) {
        if (msg.contains("3208") || msg.contains("3101")) {
            return "用户名/密码错误";
        } else if (msg.contains("3210")) {
            return "账号不存在";
        } else if (msg.contains("3011")) {
            return "用户已被锁定";
        } else if (msg.contains("624")) {
            return "验证码错误";
        } else if (msg.contains("625")) {
            return "登录失败";
        } else if (msg.contains("3107")) {
            return "获取第三方登录信息错误";
        } else if (msg.contains("3108")) {
            return "无效重定向url";
        } else if (msg.contains("-1")) {
            return "网络异常";
        } else if (msg.contains("-2") || msg.contains("-4")) {
            return "微信登录异常";
        } else if (msg.contains("Invalid token")) {
            return "Token过期";
        } else if (msg.contains("Callback intent is null")) {
            return "line登陆中途退出";
        } else if (msg.contains("The resource owner denied the request")) {
            return "line登陆失败";
        } else {
            String serverContent = serverMsg2Content(msg);
            if (!TextUtils.isEmpty(serverContent)) {
                return serverContent;
            } else {
                return "其他：" + msg;
            }
        }
    }

    /**
     * Maps WeChat-style negative codes in order from -2 to -6. Unlike the other translators, an
     * unknown msg is returned unchanged, with no "其他：" prefix.
     */
    private static String WeChatLoginMsg2Content(String msg) {
        if (msg.contains("-2")) {
            return "用户取消";
        } else if (msg.contains("-3")) {
            return "发送失败";
        } else if (msg.contains("-4")) {
            return "认证被否决";
        } else if (msg.contains("-5")) {
            return "不支持错误";
        } else if (msg.contains("-6")) {
            return "被屏蔽所有操作，可能由于签名错误或无权限";
        } else {
            return msg;
        }
    }

    /**
     * Tries fixed phrases first, then step names through addDeviceTask2Content, then server codes,
     * then resource texts, and otherwise returns "其他：" plus msg. Each helper signals "no match"
     * with "", which TextUtils.isEmpty detects.
     */
    public static String addDeviceMsg2Content(String msg) {
        if (msg.contains("Use p2p connect device timeout") || msg.contains("P2P Connect Time Out")) {
            return "P2P连接失败";
        } else if (msg.contains("Interruption")) {
            return "用户主动退出添加流程";
        } else if (msg.contains("net work failed") || msg.contains("CONNECT_NO_NETWORK_FOR_LONG_TIME") || msg.contains("Net Disconnect")) {
            return "网络连接失败";
        } else if (msg.contains("password invalid")) {
            return "设备密码错误";
        } else if (msg.contains("device not in bind window")) {
            return "设备已超过添加时间";
        } else if (msg.contains("device has exists") || msg.contains("摄像机被绑定") || msg.contains("need authorize to bind")) {
            return "设备已被绑定";
        } else if (msg.contains("ID not exist")) {
            return "设备id不存在";
        } else if (msg.contains("3520")) {
            return "无效权限";
        } else if (msg.contains("3522")) {
            return "无效分享的token";
        } else if (msg.contains("3523")) {
            return "二维码已过期";
        } else if (msg.contains("3525")) {
            return "用户已拥有这个设备";
        } else if (msg.contains("device is offline")) {
            return "设备离线";
        } else {
            // Step names are checked before server codes, so "ADD_TO_SERVER 3004" gives 添加到服务器错误
            // instead of 服务端内部错误.
            String taskContent = addDeviceTask2Content(msg);
            if (!TextUtils.isEmpty(taskContent)) {
                return taskContent;
            } else {
                String serverContent = serverMsg2Content(msg);
                if (!TextUtils.isEmpty(serverContent)) {
                    return serverContent;
                } else {
                    // The resource-text check runs last, so it only applies when neither step
                    // names nor server codes matched.
                    String srcContent = addDeviceSrc2Content(msg);
                    if (!TextUtils.isEmpty(srcContent)) {
                        return srcContent;
                    } else {
                        return "其他：" + msg;
                    }
                }
            }
        }
    }

    /**
     * Matches uppercase step names inside msg and returns "" when none is present, which tells
     * addDeviceMsg2Content to keep searching.
     */
    private static String addDeviceTask2Content(String msg) {
        if (msg.contains("SEARCH_DEVICE_ON_SERVER")) {
            return "轮询服务器超时";
        } else if (msg.contains("CONNECT_DEVICE_2")) {
            return "P2P连接失败";
        } else if (msg.contains("WAIT_FOR_CONNECT_WIFI_AUTO")) {
            return "WiFi连接超时";
        } else if (msg.contains("SEND_WIFI_INFO_TO_DEVICE")) {
            return "发送WiFi信息给设备超时";
        } else if (msg.contains("QUERY_ID_BY_SESSION")) {
            return "通过session查询eseeid失败";
        } else if (msg.contains("GENERATE_PAIR_QRCODE")) {
            return "生成WiFi二维码超时";
        } else if (msg.contains("GET_APP_ADD_MODE")) {
            return "APP添加模式获取超时";
        } else if (msg.contains("GET_DEVICE_INFO_V2") || msg.contains("THIRD_DEVICE_PARAMS_V2")) {
            return "获取设备信息超时";
        } else if (msg.contains("LINKVISUAL_BIND")) {
            return "LKV绑定超时";
        } else if (msg.contains("SWITCH_2_LINKVISUAL")) {
            return "LKV开启超时";
        } else if (msg.contains("ADD_TO_SERVER")) {
            return "添加到服务器错误";
        } else if (msg.contains("GET_PRIVATE_INFO")) {
            return "获取私有数据失败";
        } else if (msg.contains("CONNECT_USER_WIFI")) {
            return "连接用户WiFi失败";
        } else if (msg.contains("SET_TIMEZONE_FOR_DEVICE")) {
            return "设置设备时区超时";
        } else if (msg.contains("SEARCH_DEVICE_2")) {
            return "组播搜索设备失败";
        } else if (msg.contains("GET_DEVICE_SETUP_INFO") || msg.contains("Get device info timeout")) {
            return "获取设备设置信息超时";
        } else {
            return "";
        }
    }

    /**
     * Compares msg with the texts the context resolves for these resource ids, so a hit needs msg
     * to contain the same wording. Returns "" when nothing matches.
     */
    private static String addDeviceSrc2Content(String msg) {
        if (msg.contains(getString(SrcStringManager.SRC_addDevice_network_failure)) ||
                msg.contains(getString(SrcStringManager.SRC_myDevice_networkAlert))) {
            return "网络连接失败";
        } else if (msg.contains(getString(SrcStringManager.SRC_adddevice_linkvisual_device_exclusively_occupied))) {
            return "设备已被绑定";
        } else if (msg.contains(getString(SrcStringManager.SRC_add_Wireless_connection_failed))) {
            return "设备连接失败";
        } else if (msg.contains(getString(SrcStringManager.SRC_cloud_id_inexistence)) ||
                msg.contains(getString(SrcStringManager.SRC_cloud_ID_illegal))) {
            return "设备id不存在";
        } else if (msg.contains(getString(SrcStringManager.SRC_adddevice_linkvisual_device))) {
            return "LKV设备添加超时";
        } else if (msg.contains(getString(SrcStringManager.SRC_addDevice_add_failure))) {
            return "添加失败";
        } else if (msg.contains(getString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15)) ||
                msg.contains(getString(SrcStringManager.SRC_addDevice_nickname_error))) {
            return "设备昵称格式错误";
        } else if (msg.contains(getString(SrcStringManager.SRC_addDevice_already_exists))) {
            return "该设备已添加";
        } else if (msg.contains(getString(SrcStringManager.SRC_devicelist_Device_offline))) {
            return "设备离线";
        } else {
            return "";
        }
    }

    /**
     * Shared fallback for every public translator. The three-digit codes are substring tests, so
     * "HTTP 5021" hits the "502" branch. Returns "" on no match.
     */
    private static String serverMsg2Content(String msg) {
        if (msg.contains("3004")) {
            return "服务端内部错误";
        } else if (msg.contains("3002")) {
            return "无效token";
        } else if (msg.contains("501")) {
            return "请求参数为空";
        } else if (msg.contains("502")) {
            return "请求缺失参数";
        } else if (msg.contains("503")) {
            return "请求参数非法";
        } else if (msg.contains("504")) {
            return "请求签名错误";
        } else if (msg.contains("Invalid parameters")) {
            return "请求参数错误";
        } else if (msg.contains("Invalid verify")) {
            return "请求verify参数错误";
        } else if (msg.contains("Invalid nonce")) {
            return "请求nonce参数错误";
        } else if (msg.contains("Invalid redirect url")) {
            return "请求redirect_url参数错误";
        } else if (msg.contains("UnknownHostException") || msg.contains("ConnectException")) {
            return "网络异常";
        } else if (msg.contains("SocketTimeoutException")) {
            return "网络超时";
        } else {
            return "";
        }
    }

    /**
     * Resolves a resource id through the context from CommonUtils.getContext() on every call. A
     * message with no early match therefore triggers one lookup per resource check.
     */
    private static String getString(int resId) {
        return CommonUtils.getContext().getString(resId);
    }
}
