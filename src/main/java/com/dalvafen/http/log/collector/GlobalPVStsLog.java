package com.dalvafen.http.log.collector;

import android.os.SystemClock;

import com.dalvafen.http.log.CommonStsLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Page views: a page is saved as shown and later as hidden, and each hide logs the page with how
 * long it was shown.
 */
public class GlobalPVStsLog extends CommonStsLog {
    private static final GlobalPVStsLog sInstance = new GlobalPVStsLog();

    private final Map<String, Long> mShownAt = new HashMap<>();
    private String mPage;
    private long mDuration;

    public static GlobalPVStsLog getInstance() {
        return sInstance;
    }

    /**
     * isShow true starts the page's time; false logs the page if it was shown.
     */
    public synchronized void save(String page, boolean isShow) {
        if (isShow) {
            mShownAt.put(page, SystemClock.elapsedRealtime());
            return;
        }
        Long shownAt = mShownAt.remove(page);
        if (shownAt == null) {
            return;
        }
        mPage = page;
        mDuration = SystemClock.elapsedRealtime() - shownAt;
        clearCache();
        upload();
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    protected boolean verifySelf() {
        return mPage != null;
    }

    @Override
    protected void beforeGenContent() {
        put("Page", mPage);
        put("Duration", mDuration);
    }

    @Override
    public String getSource() {
        return "PageView";
    }
}
