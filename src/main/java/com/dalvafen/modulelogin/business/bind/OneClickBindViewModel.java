/*
 * Binds a phone to the current account with a single token and posts one OneClickBindPhoneResult
 * per call. Success is decided by the reply's ack field, not by the result code passed to the
 * callback.
 */
package com.dalvafen.modulelogin.business.bind;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.EmptyDataResp;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;

public class OneClickBindViewModel extends ViewModel {


    private final MutableLiveData<OneClickBindPhoneResult> mBindPhoneResult = new MutableLiveData<>();

    public MutableLiveData<OneClickBindPhoneResult> getBindPhoneResult() {
        return mBindPhoneResult;
    }

    public void bindPhone(String token) {
        OpenAPIManager.getInstance().getUserController().bindPhone(UserCache.getInstance().getAccessToken(), token, EmptyDataResp.class, new JAResultListener<Integer, EmptyDataResp>() {
            @Override
            public void onResultBack(Integer code, EmptyDataResp emptyDataResp, IOException e) {
                // Calling equals on the "200" literal keeps a null ack from throwing. An ack of
                // "200" succeeds; an ack of null or "500" posts the reply's own error code.
                if (emptyDataResp != null && "200".equals(emptyDataResp.getAck())) {
                    handleSuccess();
                } else {
                    if (emptyDataResp != null) {
                        handleError(emptyDataResp.getError());
                    } else {
                        // With no reply object at all, -999 is posted as the error code.
                        handleError(-999);
                    }
                }
            }
        });
    }

    private void handleSuccess() {
        OneClickBindPhoneResult result = new OneClickBindPhoneResult(true);
        mBindPhoneResult.postValue(result);
    }

    private void handleError(int errorCode) {
        OneClickBindPhoneResult result = new OneClickBindPhoneResult(false);
        result.setErrorCode(errorCode);
        mBindPhoneResult.postValue(result);
    }
}
