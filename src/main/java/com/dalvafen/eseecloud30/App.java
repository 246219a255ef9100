package com.dalvafen.eseecloud30;

import android.app.Application;

import com.app.jagles.Jagles;
import com.bravora.commonutils.helper.ApplicationHelper;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationHelper.getInstance().init(this);
        Jagles.initialize(this);
        Jagles.initializeFile(this);
    }
}
