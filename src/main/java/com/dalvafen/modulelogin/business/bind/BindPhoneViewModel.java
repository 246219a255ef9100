/*
 * Sends the two requests behind phone binding, each carrying the access token held in UserCache.
 * getVerifyCode asks for a code to be sent and passes the returned token to the base class's
 * success handler. bindPhone submits the code and token, records the phone in UserCache on success
 * and posts a BindPhoneResult. A server error passes on its own error code, while any other
 * failure code is reported as -999. A failed code request is also announced through VerifyEvent.
 */
package com.dalvafen.modulelogin.business.bind;

import androidx.lifecycle.MutableLiveData;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.dalvafen.modulelogin.business.security.base.BaseVerifyCodeViewModel;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;

public class BindPhoneViewModel extends BaseVerifyCodeViewModel {
    private final MutableLiveData<BindPhoneResult> mBindPhoneResult = new MutableLiveData<>();

    public MutableLiveData<BindPhoneResult> getBindPhoneResult() {
        return mBindPhoneResult;
    }

    @Override
    public void getVerifyCode(String userName, String email, int countryCode) {
        OpenAPIManager.getInstance().getUserController().sendVerify4BindPhone(UserCache.getInstance().getAccessToken(), userName, email, countryCode,
                ShareQRCodeInfo.class, new JAResultListener<Integer, ShareQRCodeInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, ShareQRCodeInfo result, IOException e) {
                        if(resultCode == JAHttpManager.CODE_SUCCESS) {
                            // This token is what the activity keeps and later passes back to
                            // bindPhone.
                            handleTokenVerifySuccess(result.getToken());
                        } else if (resultCode == JAHttpManager.CODE_SERVER_ERROR) {
                            // The event carries the description and error code when the reply has a
                            // description; the error is posted either way.
                            if (result != null && result.getError_description() != null) {
                                VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL, result.getError_description(), result.getError());
                            }
                            // -999 is used when the server error came with no reply object.
                            handleError(result != null ? result.getError() : -999);
                        } else {
                            // The event is posted without a description or code, because on this
                            // path the reply isn't read.
                            VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL);
                            handleError(-999);
                        }
                    }
                });
    }

    public void bindPhone(String phone, String verifyCode, String verifyToken) {
        OpenAPIManager.getInstance().getUserController().phoneOperation(UserCache.getInstance().getAccessToken(), verifyToken, verifyCode, true,
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer resultCode, BaseInfo result, IOException e) {
                        if(resultCode == JAHttpManager.CODE_SUCCESS) {
                            // The phone is stored as the bound mobile only after the server
                            // accepts the code.
                            UserCache.getInstance().setBindMobile(phone);
                            mBindPhoneResult.postValue(new BindPhoneResult(true));
                        } else if(resultCode == JAHttpManager.CODE_SERVER_ERROR) {
                            handleBindError(result.getError());
                        } else{
                            handleBindError(-999);
                        }
                    }
                });
    }

    /**
     * Each failed attempt posts a single result with success false and the given code, so the
     * activity sees one callback per attempt.
     */
    private void handleBindError(int error) {
        BindPhoneResult result = new BindPhoneResult(false);
        result.setErrorCode(error);
        mBindPhoneResult.postValue(result);
    }
}
