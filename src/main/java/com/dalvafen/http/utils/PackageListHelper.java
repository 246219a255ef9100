/*
 * Finds which packages from a fixed table are installed on the device. getPackages lists every
 * installed package name through PackageManager and keeps those found in the table built by
 * obtainNeedReportList. It returns them keyed by display label. report only creates a
 * PackageInstallerListLogger and calls its upload.
 */
package com.dalvafen.http.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalvafen.http.log.ans.PackageInstallerListLogger;
import com.bravora.commonutils.helper.ApplicationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PackageListHelper {

    public static void report() {
        PackageInstallerListLogger logger = new PackageInstallerListLogger();
        logger.upload();
    }

    /**
     * Returns null when the installed list is empty; otherwise it returns a possibly empty map
     * from label to package name, the reverse of the table's direction. For example, an installed
     * table package with label L yields the entry L → that package name. Every label in the table
     * is distinct, so no result entry overwrites another.
     */
    public static HashMap<String, String> getPackages() {
        HashMap<String, String> checkList = obtainNeedReportList();
        List<String> packageInfo = getPackageInfo();
        if (packageInfo.isEmpty()) {
            return null;
        }
        HashMap<String, String> result = new HashMap<>();
        for (String checkItem : packageInfo) {
            if (checkList.containsKey(checkItem)) {
                String key = checkList.get(checkItem);
                result.put(key, checkItem);
            }
        }
        return result;
    }

    /**
     * Built anew on each call. Keys are package names matched against installed packages, and
     * values are the labels used as keys in the result.
     */
    private static HashMap<String, String> obtainNeedReportList() {
        HashMap<String, String> reportList = new HashMap<>();
        reportList.put("com.taobao.taobao", "淘宝");
        reportList.put("com.taobao.litetao", "淘宝特价版");
        reportList.put("com.eg.android.AlipayGphone", "支付宝");
        reportList.put("com.taobao.idlefish", "闲鱼");
        reportList.put("me.ele", "饿了么");

        reportList.put("com.youku.phone", "优酷");
        reportList.put("com.UCMobile", "UC浏览器");
        reportList.put("com.jingdong.app.mall", "京东");
        reportList.put("com.sankuai.meituan", "美团");

        reportList.put("com.sankuai.meituan.takeoutnew", "美团外卖");
        reportList.put("com.qiyi.video", "爱奇艺");
        reportList.put("com.baidu.searchbox", "百度");
        reportList.put("ctrip.android.view", "携程");

        reportList.put("com.Qunar", "去哪儿");
        reportList.put("com.taobao.live", "点淘");
        reportList.put("com.tmall.wireless", "天猫");
        reportList.put("com.sankuai.youxuan", "美团优选");
        reportList.put("com.sdu.didi.psnger", "滴滴");
        reportList.put("com.shuqi.controller", "书旗小说");

        reportList.put("com.lianjia.beike", "贝壳");
        reportList.put("com.netease.yanxuan", "网易严选");
        return reportList;
    }

    private static List<String> getPackageInfo() {
        Context context = ApplicationHelper.getInstance().getContext();
        PackageManager pm = context.getPackageManager();
        // Flag 0 asks for basic PackageInfo only. On Android 11 and later the list is limited by
        // package visibility rules unless the app declares matching queries or the all-packages
        // permission, so a table package can be missing even when it is installed.
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        List<String> packageList = new ArrayList<>();
        for (PackageInfo item : packageInfoList) {
            packageList.add(item.packageName);
        }
        return packageList;
    }

}
