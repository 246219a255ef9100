package com.dalvafen.http.log.ans;

import com.dalvafen.http.log.CommonStsLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Leaving a registration (type 0) or password reset (type 1) before it ended, with the pages the
 * user went through.
 */
public class ExitLogger extends CommonStsLog {

    private int mExitType;
    private List<String> mPageTitles;

    public void exitType(int type) {
        mExitType = type;
    }

    public void PageTitleArray(List<String> pageTitles) {
        mPageTitles = pageTitles == null ? null : new ArrayList<>(pageTitles);
    }

    @Override
    protected boolean verifySelf() {
        return mPageTitles != null && !mPageTitles.isEmpty();
    }

    @Override
    protected void beforeGenContent() {
        put("PageTitle_Array", mPageTitles);
    }

    @Override
    public String getSource() {
        return mExitType == 0 ? "ExitUserReg" : "ExitForgetPsWord";
    }
}
