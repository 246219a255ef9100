/*
 * Both password-change paths send the access token from UserCache and share one listener. That
 * listener turns the status into a BaseApiResult and posts it to the LiveData the screen observes.
 * logout changes the cache only after sending its request.
 */
package com.bradelor.moduleperson.business.password;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.modulelogin.base.BaseApiResult;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;

/**
 * Changes the logged-in user's password, with the old one or with the code sent to the bound
 * phone, and publishes the outcome; -999 marks a request that got no answer.
 */
public class ModifyPasswordViewModel extends ViewModel {

    private final MutableLiveData<BaseApiResult> mModifyPasswordResult = new MutableLiveData<>();
    private final UserCache mUserCache = UserCache.getInstance();

    public MutableLiveData<BaseApiResult> getModifyPasswordResult() {
        return mModifyPasswordResult;
    }

    public void modifyByOld(String oldPsw, String newPsw) {
        OpenAPIManager.getInstance().getUserController().modifyPassword(mUserCache.getAccessToken(),
                oldPsw, newPsw, BaseInfo.class, new ModifyListener());
    }

    public void modifyByVerify(String verifyCode, String newPsw) {
        // The SMS path takes the phone number from the cache, so the code must have been sent to
        // that bound number.
        OpenAPIManager.getInstance().getUserController().modifyPasswordByVerifyCode(mUserCache.getAccessToken(),
                mUserCache.getBindMobile(), verifyCode, newPsw, BaseInfo.class, new ModifyListener());
    }

    /**
     * Ends the session on the cloud and forgets the access token; clearPassword also forgets the
     * saved password.
     */
    public void logout(boolean clearPassword) {
        // The token is read here before it is cleared below; no listener is given, so the reply is
        // not waited for.
        OpenAPIManager.getInstance().getUserController().logout(mUserCache.getAccessToken(), BaseInfo.class, null);
        // The local session ends whatever the cloud answers.
        mUserCache.setAccessToken("");
        if (clearPassword) {
            mUserCache.setUserPassword("");
            mUserCache.setUserRememberPassword(false);
        }
    }

    private class ModifyListener implements JAResultListener<Integer, BaseInfo> {
        @Override
        public void onResultBack(Integer status, BaseInfo info, IOException e) {
            BaseApiResult result;
            if (status == JAHttpManager.CODE_SUCCESS) {
                result = new BaseApiResult(true);
            } else {
                result = new BaseApiResult(false);
                // A server error with a body gives the cloud's own error code; every other
                // failure, including a server error with no body, becomes NETWORK_ERROR.
                result.setErrorCode(status == JAHttpManager.CODE_SERVER_ERROR && info != null ? info.getError() : BaseApiResult.NETWORK_ERROR);
                result.setIOException(e);
            }
            // postValue is used because the reply may arrive off the main thread; if two results
            // are posted before the main thread runs, only the last is delivered.
            mModifyPasswordResult.postValue(result);
        }
    }
}
