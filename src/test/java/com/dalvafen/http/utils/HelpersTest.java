/*
 * Checks three helpers under Robolectric: analytics start with the app key from the config and
 * carry the cached user as super properties, the installed-app report returns only the packages on
 * its known list, and the log-label lookups turn a numeric code, a string resource's text or an
 * exception class name into a fixed label. Each test sets up the process-wide state it reads, such
 * as UserCache and AnalysysAgent, before calling the helper.
 */
package com.dalvafen.http.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.analysys.AnalysysAgent;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.ANSConstant;
import com.bravora.modulesrc.SrcStringManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Analytics from the config, the installed-app report and the log labels. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void analyticsStartsFromTheConfigWithTheUsersProperties() {
        Application app = RuntimeEnvironment.getApplication();
        // Resets the agent first so that super properties left by another test in the same process
        // cannot satisfy the checks below.
        AnalysysAgent.reset();
        // The token and name must be cached before initAnalysys runs; the check below expects the
        // urid "42" to be taken from this token.
        UserCache.getInstance().setAccessToken("abc-42-xyz");
        UserCache.getInstance().setUserName("alice@example.com");
        AnalysysAgentUtil.initAnalysys(app);
        assertEquals(JAODMManager.mJAODMManager.getJaGeneral().getAnalySysConfig().getAppKey(),
                AnalysysAgent.getConfig().getAppKey());
        Map<String, Object> properties = AnalysysAgent.getSuperProperties(app);
        assertEquals("alice@example.com", properties.get("user"));
        assertEquals("42", properties.get("urid"));
        // Clearing is checked through the agent itself, so the user key must be gone from the
        // agent's super properties and not only from the cache.
        AnalysysAgentUtil.cleanUserSuperProperty();
        assertNull(AnalysysAgent.getSuperProperties(app).get("user"));
    }

    @Test
    public void thePackageListReportsTheInstalledAppsItKnows() {
        Application app = RuntimeEnvironment.getApplication();
        // One package is on the helper's known list and one is not; the expected map holds only
        // the first, keyed by its display label.
        for (String name : new String[]{"com.taobao.taobao", "org.example.other"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        assertEquals(Map.of("淘宝", "com.taobao.taobao"), PackageListHelper.getPackages());
    }

    @Test
    public void aLogLabelMapsFromItsMessage() {
        Application app = RuntimeEnvironment.getApplication();
        // Each lookup takes a different kind of input: a numeric code, the text of a string
        // resource, and an exception class name.
        assertEquals("账号不存在", ANSConstant.forgetPwdMsg2Content("3210"));
        assertEquals("添加失败", ANSConstant.addDeviceMsg2Content(app.getString(SrcStringManager.SRC_addDevice_add_failure)));
        assertEquals("设备连接失败", ANSConstant.addDeviceMsg2Content(app.getString(SrcStringManager.SRC_add_Wireless_connection_failed)));
        assertEquals("网络超时", ANSConstant.loginMsg2Content("java.net.SocketTimeoutException"));
    }
}
