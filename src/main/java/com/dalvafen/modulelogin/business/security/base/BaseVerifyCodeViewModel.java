/*
 * Keeps one LiveData of verify-code outcomes, which subclasses feed from their request callbacks
 * through the handle methods. It also offers two analytics uploads that never throw to the caller.
 * Success paths broadcast a success event on VerifyEvent, while the error path here only updates
 * the LiveData.
 */
package com.dalvafen.modulelogin.business.security.base;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvafen.http.log.ans.UserLogger;
import com.dalvafen.http.log.ans.UserLoginCollector;
import com.dalvafen.http.log.ans.UserLoginLogger;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.bravora.commonutils.utils.ANSPageTitleTool;
import com.bravora.commonutils.utils.RegularUtil;

public abstract class BaseVerifyCodeViewModel extends ViewModel {
    /**
     * Written with postValue from network callbacks, so it may be set off the main thread; if
     * several values are posted before the main thread runs, observers see only the latest one.
     */
    private final MutableLiveData<VerifyCodeResult> mVerifyCodeResult = new MutableLiveData<>();

    public MutableLiveData<VerifyCodeResult> getVerifyCodeResult() {
        return mVerifyCodeResult;
    }

    public abstract void getVerifyCode(String username , String accountPrefix, int module);

    protected void handleSuccess(){
        VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_SUCCESS);
        mVerifyCodeResult.postValue(new VerifyCodeResult(true));
    }

    protected void handleTokenVerifySuccess(String token) {
        VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_SUCCESS);
        mVerifyCodeResult.postValue(new VerifyCodeResult(true, token));
    }

    protected void handleError(int errorCode){
        VerifyCodeResult verifyCodeResult = new VerifyCodeResult(false);
        verifyCodeResult.setErrorCode(errorCode);
        mVerifyCodeResult.postValue(verifyCodeResult);
    }

    public void uploadAnsRegPWDLog(String userName ,int moduleType, boolean success, String errorMsg) {

        // Only moduleType 0 and 1 are logged; any other value returns before any work is done.
        if (moduleType != 0 && 1 != moduleType) {
            return;
        }
        // type inverts moduleType. For example, 0 gives type 1, which clears the register title
        // and sets logger type 0, and 1 gives type 0, which sets logger type 1, so the logged type
        // equals moduleType.
        int type = 0;
        if(moduleType == 0){
            type =1;
        }

        // Any exception from the title cleanup or the upload is caught and dropped.
        try {
            if(success){
                ANSPageTitleTool.getInstance().clean(type == 1 ? "注册" : "忘记密码" );
            }
            UserLogger logger = new UserLogger();
            logger.setType(type == 1 ? 0 : 1);
            // Account type 0 for mobile numbers, 1 for anything else.
            if (RegularUtil.isMobilePhoneNumber(userName)) {
                logger.AccountType(0);
            } else {
                logger.AccountType(1);
            }
            logger.Status(success);
            logger.Msg(errorMsg);
            logger.upload();
        }catch (Exception e){

        }
    }

    /**
     * 上传登录日志
     */
    public void uploadAnsLoginLog(int userLoginMode , boolean suc , String errorMsg){
        UserLoginCollector ans = null;
        try {
            ans = new UserLoginLogger();
            ans.UserLoginMode(userLoginMode);
            ans.Status(suc);
            // A message is attached only to failures whose text is not empty.
            if(!suc && !TextUtils.isEmpty(errorMsg)){
                ans.Msg(""+errorMsg);
            }
            ans.upload();
        }catch (Exception e){

        }
    }
}
