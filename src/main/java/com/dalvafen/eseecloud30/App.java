package com.dalvafen.eseecloud30;

import android.app.Application;

import com.app.jagles.Jagles;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.http.utils.AnalysysAgentUtil;
import com.dalvafen.http.utils.PackageListHelper;
import com.dalvafen.modulelogin.ad.ADManager;
import com.dalvafen.modulelogin.util.OAIDUtil;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHelper.getInstance().init(this);
        Jagles.initialize(this);
        Jagles.initializeFile(this);
        AnalysysAgentUtil.initAnalysys(this);
        OAIDUtil.getInstance().init(this);
        PackageListHelper.report();
        ADManager adManager = ADManager.initialize(this);
        ADService.init(adManager);
        registerActivityLifecycleCallbacks(adManager);
    }
}
