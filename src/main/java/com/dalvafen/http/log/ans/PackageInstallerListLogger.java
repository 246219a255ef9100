/*
 * Logs the installed apps that PackageListHelper reports, as two parallel lists built from one
 * map. verifySelf fetches the map afresh and refuses a null or empty one. beforeGenContent then
 * splits each entry into the two lists, so verifySelf must have run first.
 */
package com.dalvafen.http.log.ans;

import com.bravora.commonutils.utils.ANSConstant;
import com.dalvafen.http.log.CommonStsLog;
import com.dalvafen.http.utils.PackageListHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The installed apps of PackageListHelper's list: their package names and names, in the same order.
 */
public class PackageInstallerListLogger extends CommonStsLog {

    private HashMap<String, String> mPackages;

    @Override
    protected boolean verifySelf() {
        mPackages = PackageListHelper.getPackages();
        return mPackages != null && !mPackages.isEmpty();
    }

    @Override
    protected void beforeGenContent() {
        List<String> packageNames = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // One pass fills both lists, so index i of each comes from the same entry, in the
        // HashMap's unspecified order. Keys go to the name list and values to the package-name
        // list.
        for (Map.Entry<String, String> entry : mPackages.entrySet()) {
            names.add(entry.getKey());
            packageNames.add(entry.getValue());
        }
        put(ANSConstant.ANS_LOG_FILED_PACKAGE_INSTALL_LIST, packageNames);
        put(ANSConstant.ANS_LOG_FILED_PACKAGE_INSTALL_LIST_NAME, names);
    }

    @Override
    public String getSource() {
        return ANSConstant.ANS_LOG_SOURCE_PACKAGE_INSTALL_LIST;
    }
}
