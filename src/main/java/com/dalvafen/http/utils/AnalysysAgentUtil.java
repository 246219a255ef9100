/*
 * Wraps the Analysys analytics agent used for event tracking. initAnalysys reads a config object
 * from JAODMManager, configures and starts the agent, and sets its upload, debug and config URLs.
 * It resolves the channel label from the manifest meta-data and then registers the baseline super
 * properties. checkAndSetSuperProperty builds those properties from the cached user token and
 * name, the network MAC address and the app bundle. The remaining public methods pass straight
 * through to AnalysysAgent for super properties, alias, click blacklists and the collection
 * switch.
 */
package com.dalvafen.http.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.analysys.AnalysysAgent;
import com.analysys.AnalysysConfig;
import com.analysys.EncryptEnum;
import com.dalvafen.http.ModuleHttp;
import com.dalvafen.http.api.VRCamOpenApi;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.utils.NetworkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalysysAgentUtil {
    /**
     * initAnalysys takes its app key and URLs from the JAGeneral config, not from these constants.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String APP_TEST_KEY = "YOUR_APP_TEST_KEY";
    private static final String CHANNEL_ID = "";//填写渠道编号
    private static final String UPLOAD_URL = "https://event-ubademo-portal.jiguang.cn";//上传地址
    private static final String CONFIG_URL = "https://event-ubademo-portal.jiguang.cn";//Ubabug配置地址
    private static final String SOCKET_URL = "wss://ubademo-portal.jiguang.cn/sendSnapShotAppMessage";//Ubabug调试地址
    private static final int DEBUG_MODE = 0;//调试模式，0不开启
    public static final String PREF_KEY_APP_KEY = "app_key";
    public static final String PREF_KEY_UPLOAD_URL = "upload_url";
    public static final String PREF_KEY_CHANNEL_ID = "channel_id";
    public static final String PREF_KEY_VISUAL_CONFIG_URL = "visual_config_url";
    public static final String PREF_KEY_VISUAL_DEBUG_URL = "visual_debug_url";

    /**
     * 初始化埋点SDK
     */
    public static void initAnalysys(Context mContext) {
        // Every per-build value (app key, upload URL, debug URL and config URL) is read from this
        // one config object.
        JAGeneral.AnalySysConfig config = JAODMManager.mJAODMManager.getJaGeneral().getAnalySysConfig();

        //是否打开debug调试模式
        AnalysysAgent.setDebugMode(mContext, DEBUG_MODE);

        // 实例化配置类
        AnalysysConfig analysysConfig = new AnalysysConfig();
        // 配置AppKey
        analysysConfig.setAppKey(config.getAppKey());
        // 自动收集用户信息
        analysysConfig.setAutoProfile(true);
        // 发送数据时采取AES加密
        analysysConfig.setEncryptType(EncryptEnum.AES);
        // 数据发送时校验时间差
        analysysConfig.setAllowTimeCheck(true);
        // 设置允许时间差
        analysysConfig.setMaxDiffTimeInterval(300L);
        // 自动捕获APP安装事件
        analysysConfig.setAutoInstallation(true);
        // 不自动捕获APP Heat Map事件
        analysysConfig.setAutoHeatMap(false);
        // 不自动捕获APP PageView事件
        analysysConfig.setAutoTrackPageView(false);
        // 不自动捕获APP PageView时长事件
        analysysConfig.setAutoPageViewDuration(false);
        // 不自动捕获APP Fragment PageView事件
        analysysConfig.setAutoTrackFragmentPageView(false);
        // 不自动捕获APP View Click事件
        analysysConfig.setAutoTrackClick(false);
        // 自动捕获APP Crash事件
        analysysConfig.setAutoTrackCrash(true);
        // 设置渠道信息
        analysysConfig.setChannel(getDisplayChannel(getChannelId(mContext)));
        analysysConfig.setAutoTrackDeviceId(true);
        // 调用初始化接口
        AnalysysAgent.init(mContext, analysysConfig);
        //设置上传地址
        AnalysysAgent.setUploadURL(mContext, config.getUploadURL());
        // Ubabug调试配置地址
        if (!TextUtils.isEmpty(config.getVisitorDebugURL())) {
            // The debug and config URLs are set only when the config supplies a non-empty value;
            // otherwise no call is made.
            AnalysysAgent.setVisitorDebugURL(mContext, config.getVisitorDebugURL());
        }
        // Ubabug配置地址
        if (!TextUtils.isEmpty(config.getVisitorConfigURL())) {
            AnalysysAgent.setVisitorConfigURL(mContext, config.getVisitorConfigURL());
        }

        // This runs after AnalysysAgent.init so the properties go to the started agent. It is
        // public, so it can be called again later to refresh user and urid.
        checkAndSetSuperProperty();
    }

    /**
     * 设置用户编号和设备信息
     */
    public static void checkAndSetSuperProperty() {
        // Collects only the properties that need setting now; an empty map means nothing is
        // registered.
        HashMap<String, Object> initProperties = new HashMap<>();
        UserCache userCache = UserCache.getInstance();
        String urid = "";
        String accessToken = userCache.getAccessToken();
        //token不为空时，从token中取出用户ID，并设置用户名
        if (!TextUtils.isEmpty(accessToken)) {
            try {
                if (!TextUtils.isEmpty(accessToken)) {
                    // The user ID is the second '-'-separated piece of the token, so "a-42-b"
                    // gives "42". A token without '-' splits into one piece and throws here. The
                    // exception is caught, and urid stays empty, so it is not added.
                    urid = accessToken.split("-")[1];
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            // The user name is added only when a token exists, so a logged-out cache contributes
            // neither user nor urid.
            String username = userCache.getUserName();
            if (!TextUtils.isEmpty(username)) {
                initProperties.put("user", username);
            }
        }
        if (!TextUtils.isEmpty(urid)) {
            initProperties.put("urid", urid);
        }
        // pma and apprb are written once: they are added only while the agent returns null for
        // them, so later calls do not overwrite earlier values.
        if (getSuperProperty(ModuleHttp.getContext(), "pma") == null) {
            //设置MAC地址
            String mac = NetworkUtil.getAddressMAC(ModuleHttp.getContext());
            initProperties.put("pma", mac);
        }
        if (getSuperProperty(ModuleHttp.getContext(), "apprb") == null) {
            //设置APP编号
            String bundel = VRCamOpenApi.REAL_APP_BUNDLE;
            initProperties.put("apprb", bundel);
        }

        // When the token is now empty, user and urid values that are already registered stay as
        // they are; only cleanUserSuperProperty removes them.
        if (!initProperties.isEmpty()) {
            registerSuperProperty(ModuleHttp.getContext(), initProperties);
        }
    }

    /**
     * 删除用户超级属性
     */
    public static void cleanUserSuperProperty() {
        //删除用户名超级属性
        unRegisterSuperProperty(ModuleHttp.getContext(), "user");
        //删除用户ID超级属性
        unRegisterSuperProperty(ModuleHttp.getContext(), "urid");
    }

    /**
     * 设置是否启用数据收集功能
     *
     * @param enable true表示可以收集数据，false表示不能收集数据
     */
    public static void setDataCollectEnable(boolean enable) {
        AnalysysAgent.setDataCollectEnable(enable);
    }

    /**
     * 通过View设置黑名单
     *
     * @param view 需要设置不统计页面的View
     */
    public static void setAutoClickBlackListByView(View view) {
        AnalysysAgent.setAutoClickBlackListByView(view);
    }

    /**
     * 通过视图类型设置进行黑名单
     *
     * @param viewTypes 不需要统计的视图类型
     */
    public static void setAutoClickBlackListByViewTypes(List<Class> viewTypes) {
        AnalysysAgent.setAutoClickBlackListByViewTypes(viewTypes);
    }

    /**
     * 通过页面名称设置黑名单
     *
     * @param fragmentPages 不需要统计的页面名称
     */
    public static void setAutoClickBlackListByPages(List<String> fragmentPages) {
        AnalysysAgent.setAutoClickBlackListByPages(fragmentPages);
    }

    /**
     * 设置用户身份标识alias
     *
     * @param context 上下文, 例如Application或者Activity对象
     * @param alias   当前用户新的标识
     */
    public static void setAlias(Context context, String alias) {
        AnalysysAgent.alias(context, alias);
    }

    /**
     * 添加或者更新一个超级属性
     *
     * @param context       上下文, 例如Application或者Activity对象
     * @param propertyKey   属性key（标识）
     * @param propertyValue 属性值
     */
    public static void registerSuperProperty(Context context, String propertyKey, Object propertyValue) {
        AnalysysAgent.registerSuperProperty(context, propertyKey, propertyValue);
    }

    /**
     * 添加或者更新多个超级属性
     *
     * @param context    context 上下文, 例如Application或者Activity对象
     * @param properties 注册为超级属性的属性集合
     */
    public static void registerSuperProperty(Context context, Map<String, Object> properties) {
        AnalysysAgent.registerSuperProperties(context, properties);
    }

    /**
     * 获取已设置超级属性的值
     *
     * @param context  Context 上下文, 例如Application或者Activity对象
     * @param propName 已设置的超级属性的属性
     * @return 属性值
     */
    public static Object getSuperProperty(Context context, String propName) {
        // checkAndSetSuperProperty treats a null result from this as "not set yet".
        return AnalysysAgent.getSuperProperty(context, propName);
    }

    /**
     * 获取已设置的所有超级属性
     *
     * @param context 上下文, 例如Application或者Activity对象
     * @return 包含所有超级属性的 Map。
     */
    public static Map<String, Object> getSuperProperties(Context context) {
        return AnalysysAgent.getSuperProperties(context);
    }

    /**
     * 删除已设置的超级属性
     *
     * @param context      Context 上下文, 例如Application或者Activity对象
     * @param propertyName 需删除的超级属性的Key(标识)
     */
    public static void unRegisterSuperProperty(Context context, String propertyName) {
        // cleanUserSuperProperty uses this to drop user and urid one name at a time.
        AnalysysAgent.unRegisterSuperProperty(context, propertyName);
    }

    /**
     * 清除所有自定义的超级属性
     *
     * @param context Context 上下文, 例如Application或者Activity对象
     */
    public static void clearSuperProperties(Context context) {
        AnalysysAgent.clearSuperProperties(context);
    }

    /**
     * 获取渠道ID
     */
    private static String getChannelId(Context context) {
        // Reads the AD_CHANNEL string from the application's manifest meta-data. When the package
        // lookup fails, the exception is printed and null is returned, and getDisplayChannel turns
        // null into its default label.
        String channelId = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo packageInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channelId = packageInfo.metaData.getString("AD_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelId;
    }

    /**
     * 获取渠道显示信息
     */
    private static String getDisplayChannel(String channelId) {
        // Maps a fixed set of channel IDs to display labels; null or an unlisted ID keeps the
        // default label.
        String channelName = "默认";
        if (channelId != null) {
            switch (channelId) {
                case "60a0fb7141bdc8a0":
                    channelName = "华为";
                    break;
                case "69776c28e80f1657":
                    channelName = "vivo";
                    break;
                case "d84a226622ab3bd3":
                    channelName = "应用宝";
                    break;
                case "9af5f5f10ce03280":
                    channelName = "魅族";
                    break;
                case "23de6c57ed49cf18":
                    channelName = "小米";
                    break;
                case "7984632d4bc2ebc9":
                    channelName = "oppo";
                    break;
                case "577ee35c42a2d8cb":
                    channelName = "谷歌";
                    break;
                case "258d7ce70e7032f2":
                    channelName = "官方";
                    break;
                default:
                    break;
            }
        }

        return channelName;
    }

}
