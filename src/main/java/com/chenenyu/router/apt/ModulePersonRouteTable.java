/*
 * Fills a map supplied by the caller with route keys for the person module's activities, each
 * paired with the activity's Class object. handle is the sole method and only adds entries, so
 * every lookup depends on the map the caller passes. Several keys differ from their class's
 * qualified name: some lower-case the first letter, some shorten or change the name, and one names
 * a different class entirely. Callers must therefore use the key strings written here rather than
 * names derived from the classes. Every key starts with com.bradelor.moduleperson, so none of them
 * equals a key beginning com.bravora.modulemain.
 */
package com.chenenyu.router.apt;

import com.chenenyu.router.template.RouteTable;
import com.bradelor.moduleperson.activity.about.AboutActivity;
import com.bradelor.moduleperson.activity.alarm.DateSelectedActivity;
import com.bradelor.moduleperson.activity.alarm.MessageAlertActivity;
import com.bradelor.moduleperson.activity.alarm.MessageScreenInfoActivity;
import com.bradelor.moduleperson.activity.cloud.CloudExchangeActivity;
import com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivity;
import com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivityV2;
import com.bradelor.moduleperson.activity.cloud.CloudRebindActivity;
import com.bradelor.moduleperson.activity.cloud.CloudRebindActivityV2;
import com.bradelor.moduleperson.activity.cloud.CloudServiceNotBuyActivity;
import com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02;
import com.bradelor.moduleperson.activity.help.AddDeviceHelpActivity;
import com.bradelor.moduleperson.activity.help.AddHelpActivity;
import com.bradelor.moduleperson.activity.help.CloudFunctionHelp;
import com.bradelor.moduleperson.activity.help.CommonPreviewActivity;
import com.bradelor.moduleperson.activity.help.CommonProblemActivity;
import com.bradelor.moduleperson.activity.help.DianJiangStoreActivity;
import com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity;
import com.bradelor.moduleperson.activity.help.HelpPageActivity;
import com.bradelor.moduleperson.activity.help.MoreHelpActivity;
import com.bradelor.moduleperson.activity.help.OfflineHelpActivity;
import com.bradelor.moduleperson.activity.help.QuestHelpV2Activity;
import com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity;
import com.bradelor.moduleperson.activity.help.UsingHelpActivity;
import com.bradelor.moduleperson.activity.help.UsingHelpActivity02;
import com.bradelor.moduleperson.activity.information.BindAccountActivity;
import com.bradelor.moduleperson.activity.information.BindMailActivity;
import com.bradelor.moduleperson.activity.information.BindMobileActivity;
import com.bradelor.moduleperson.activity.information.CancellationActivity;
import com.bradelor.moduleperson.activity.information.CancellationResultActivity;
import com.bradelor.moduleperson.activity.information.CheckCancellationActivity;
import com.bradelor.moduleperson.activity.information.InputNewPasswordActivity;
import com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity;
import com.bradelor.moduleperson.activity.information.IotGetSupportActivity;
import com.bradelor.moduleperson.activity.information.LoginRecordActivity;
import com.bradelor.moduleperson.activity.information.ModifyPasswordActivity;
import com.bradelor.moduleperson.activity.information.PersonalInformationActivity;
import com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity;
import com.bradelor.moduleperson.activity.resource.NativeGalleryActivity;
import com.bradelor.moduleperson.activity.resource.NativePlayActivity;
import com.bradelor.moduleperson.activity.resource.NativeResourcesActivity02;
import com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity;
import com.bradelor.moduleperson.activity.setting.SettingActivity;
import com.bradelor.moduleperson.activity.share.DeviceShareManageActivity;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.bradelor.moduleperson.activity.systemmessage.SystemMessageActivity;
import com.bradelor.moduleperson.activity.systemmessage.SystemMessageDetailActivity;
import com.bradelor.moduleperson.activity.systemmessage.SystemMessageTypeActivity;
import com.bradelor.moduleperson.activity.terms.TermsServiceActivity;

import java.util.Map;

/**
 * Has no fields. Every call to handle writes the same 49 pairs, so calling it again on the same
 * map changes nothing after the first call.
 */
public class ModulePersonRouteTable implements RouteTable {
    /**
     * Map.put overwrites any value already stored under the same key. A null map, or one that
     * refuses put, fails at the first put before any entry is added.
     */
    @Override
    public void handle(Map<String, Class<?>> routes) {
        // The V2 and unsuffixed rebind activities get separate keys, so CloudRebindActivityV2 here
        // and CloudRebindActivity below resolve to different classes.
        routes.put("com.bradelor.moduleperson.activity.cloud.CloudRebindActivityV2", CloudRebindActivityV2.class);
        routes.put("com.bradelor.moduleperson.activity.cloud.CloudServiceNotBuyActivity", CloudServiceNotBuyActivity.class);
        routes.put("com.bradelor.moduleperson.activity.information.CheckCancellationActivity", CheckCancellationActivity.class);
        routes.put("com.bradelor.moduleperson.activity.terms.TermsServiceActivity", TermsServiceActivity.class);
        routes.put("com.bradelor.moduleperson.activity.information.CancellationActivity", CancellationActivity.class);
        routes.put("com.bradelor.moduleperson.activity.setting.SettingActivity", SettingActivity.class);
        routes.put("com.bradelor.moduleperson.activity.help.QuestHelpV2Activity", QuestHelpV2Activity.class);
        routes.put("com.bradelor.moduleperson.activity.cloud.CloudExchangeActivity", CloudExchangeActivity.class);
        routes.put("com.bradelor.moduleperson.activity.alarm.MessageScreenInfoActivity", MessageScreenInfoActivity.class);
        routes.put("com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivity", CloudOfflineRebindActivity.class);
        // The key starts with a lower-case i (inputNewPasswordActivity) while the class is
        // InputNewPasswordActivity. String matching is case-sensitive, so only the lower-case form
        // finds this route.
        routes.put("com.bradelor.moduleperson.activity.information.inputNewPasswordActivity", InputNewPasswordActivity.class);
        routes.put("com.bradelor.moduleperson.activity.systemmessage.SystemMessageDetailActivity", SystemMessageDetailActivity.class);
        routes.put("com.bradelor.moduleperson.activity.help.OfflineHelpActivity", OfflineHelpActivity.class);
        routes.put("com.bradelor.moduleperson.activity.help.UsingHelpActivity", UsingHelpActivity.class);
        // The key ends in TestWebViewCookiekActivity, yet the value is DianJiangStoreActivity, so
        // a lookup with this key opens that class. DianJiangStoreActivity's own qualified name is
        // not a key in this table.
        routes.put("com.bradelor.moduleperson.activity.help.TestWebViewCookiekActivity", DianJiangStoreActivity.class);
        routes.put("com.bradelor.moduleperson.activity.help.CommonProblemActivity", CommonProblemActivity.class);
        // The same lower-case pattern applies here: modifyPasswordActivity is the key for
        // ModifyPasswordActivity.
        routes.put("com.bradelor.moduleperson.activity.information.modifyPasswordActivity", ModifyPasswordActivity.class);
        routes.put("com.bradelor.moduleperson.activity.cloud.CloudRebindActivity", CloudRebindActivity.class);
        routes.put("com.bradelor.moduleperson.activity.cloud.CloudOfflineRebindActivityV2", CloudOfflineRebindActivityV2.class);
        routes.put("com.bradelor.moduleperson.activity.setting.MobileDataStatisticsActivity", MobileDataStatisticsActivity.class);
        // The 02 suffix is kept in this key, unlike the resources entry below, whose key drops it.
        routes.put("com.bradelor.moduleperson.activity.help.UsingHelpActivity02", UsingHelpActivity02.class);
        routes.put("com.bradelor.moduleperson.activity.information.LoginRecordActivity", LoginRecordActivity.class);
        routes.put("com.bradelor.moduleperson.activity.alarm.MessageAlertActivity", MessageAlertActivity.class);
        routes.put("com.bradelor.moduleperson.activity.information.BindMailActivity", BindMailActivity.class);
        routes.put("com.bradelor.moduleperson.activity.resource.NativeGalleryActivity", NativeGalleryActivity.class);
        routes.put("com.bradelor.moduleperson.activity.information.InputVerifyCodeActivity", InputVerifyCodeActivity.class);
        routes.put("com.bradelor.moduleperson.activity.systemmessage.SystemMessageActivity", SystemMessageActivity.class);
        routes.put("com.bradelor.moduleperson.activity.about.AboutActivity", AboutActivity.class);
        routes.put("com.bradelor.moduleperson.activity.information.CancellationResultActivity", CancellationResultActivity.class);
        // The key is nativeResourcesActivity, with a lower-case first letter and no 02 suffix,
        // while the class is NativeResourcesActivity02. Neither NativeResourcesActivity02 nor
        // NativeResourcesActivity matches any key in this table.
        routes.put("com.bradelor.moduleperson.activity.resource.nativeResourcesActivity", NativeResourcesActivity02.class);
        // Keyed under its own package, so it never collides with CloudStoreActivity03 from the
        // main module's table, even if both tables fill one map.
        routes.put("com.bradelor.moduleperson.activity.cloud.CloudStoreActivity02", CloudStoreActivity02.class);
        routes.put("com.bradelor.moduleperson.activity.systemmessage.SystemMessageTypeActivity", SystemMessageTypeActivity.class);
        routes.put("com.bradelor.moduleperson.activity.alarm.DateSelectedActivity", DateSelectedActivity.class);
        routes.put("com.bradelor.moduleperson.activity.resource.NativePlayActivity", NativePlayActivity.class);
        routes.put("com.bradelor.moduleperson.activity.information.BindMobileActivity", BindMobileActivity.class);
        // The key is personInformationActivity, which lower-cases the first letter and reads
        // person rather than Personal, while the class is PersonalInformationActivity.
        routes.put("com.bradelor.moduleperson.activity.information.personInformationActivity", PersonalInformationActivity.class);
        routes.put("com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity", SupportCenterActivity.class);
        routes.put("com.bradelor.moduleperson.activity.share.DeviceShareManageActivity", DeviceShareManageActivity.class);
        routes.put("com.bradelor.moduleperson.activity.help.MoreHelpActivity", MoreHelpActivity.class);
        routes.put("com.bradelor.moduleperson.activity.help.CommonPreviewActivity", CommonPreviewActivity.class);
        routes.put("com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity", PrivacySettingActivity.class);
        routes.put("com.bradelor.moduleperson.activity.help.CloudFunctionHelp", CloudFunctionHelp.class);
        // The key is the short form bindAccount, without the Activity suffix, for the class
        // BindAccountActivity.
        routes.put("com.bradelor.moduleperson.activity.information.bindAccount", BindAccountActivity.class);
        routes.put("com.bradelor.moduleperson.activity.help.HelpPageActivity", HelpPageActivity.class);
        routes.put("com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity", HelpAndFeedBackActivity.class);
        routes.put("com.bradelor.moduleperson.activity.help.AddHelpActivity", AddHelpActivity.class);
        routes.put("com.bradelor.moduleperson.activity.help.AddDeviceHelpActivity", AddDeviceHelpActivity.class);
        routes.put("com.bradelor.moduleperson.activity.information.IotGetSupportActivity", IotGetSupportActivity.class);
        // Adding a route needs the matching import above. handle never derives a key from its
        // class, so the key text is the only contract callers rely on.
        routes.put("com.bradelor.moduleperson.activity.help.ReasonsHelpV2Activity", ReasonsHelpV2Activity.class);
    }
}
