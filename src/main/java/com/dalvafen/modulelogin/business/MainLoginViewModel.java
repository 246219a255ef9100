/*
 * Runs the login screen's two asynchronous flows and hands their outcomes to observers through
 * LiveData. The first fetches the server's list of usual login users, sorts it by ascending
 * priority and posts it. The second checks an existing LINE SDK session on a background thread. It
 * then trades that session's access token with the server for an app session, which it stores in
 * the shared UserCache. Callbacks publish with postValue, so observers receive values on the main
 * thread whichever thread the callback ran on. A separate helper uploads one login log record per
 * call.
 */
package com.dalvafen.modulelogin.business;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.ans.UserLoginCollector;
import com.dalvafen.http.log.ans.UserLoginLogger;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.http.pojo.user.UsualLoginUserList;
import com.dalvafen.modulelogin.view.ThirdpartyLoginView;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.api.LineApiClient;
import com.linecorp.linesdk.api.LineApiClientBuilder;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.thread.ThreadManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainLoginViewModel extends ViewModel {
    /**
     * Set as the error code when no usable LINE session could be read, which lets observers tell
     * this case apart from a refusal by the server.
     */
    public static final int LINE_LOGIN_CODE = 9999;
    private final UserCache mUserCache;
    private final MutableLiveData<JALineLoginResult> mLineLoginResult = new MutableLiveData<JALineLoginResult>();
    private final MutableLiveData<UsualLoginUsersResult> mUsualLoginUserResult = new MutableLiveData<UsualLoginUsersResult>();
    /**
     * Static, so every instance of this view model shares one LINE client; getLineApiClient
     * creates it on first use.
     */
    private static LineApiClient lineApiClient;
    public MainLoginViewModel() {
        mUserCache = UserCache.getInstance();
    }

    public MutableLiveData<JALineLoginResult> getLineLoginResult() {
        return mLineLoginResult;
    }

    public MutableLiveData<UsualLoginUsersResult> getUsualLoginUserResult() {
        return mUsualLoginUserResult;
    }

    /**
     * Each call sends one request and posts exactly one UsualLoginUsersResult, possibly with an
     * empty list.
     */
    public void getUsualLoginUsers() {
        OpenAPIManager.getInstance().getUserController().getUsualLoginUsers(UsualLoginUserList.class, new JAResultListener<Integer, UsualLoginUserList>() {
            @Override
            public void onResultBack(Integer resultCode, UsualLoginUserList result, IOException e) {
                // 根据优先级排序一下
                // A failed call counts as an empty list, so the screen still goes on.
                List<UsualLoginUserInfo> userInfos = resultCode == JAHttpManager.CODE_SUCCESS && result != null && result.getList() != null
                        ? result.getList() : new ArrayList<>();
                if (userInfos.size() > 1) {
                    Collections.sort(userInfos, (o1, o2) -> {
                        // Ascending priority, so entries with priorities 3, 1, 2 end up in the
                        // order 1, 2, 3.
                        return Integer.compare(o1.getPriority(), o2.getPriority());
                    });
                }
                mUsualLoginUserResult.postValue(new UsualLoginUsersResult(userInfos));
            }
        });
    }

    /**
     * The LINE SDK calls block, so they run on a ThreadManager thread. A verified token hands
     * control to lineLogin; every other path posts a failed result carrying LINE_LOGIN_CODE.
     */
    public void startLineLogin(Context context){
        ThreadManager.getInstance().execute(() -> {
            try {
                LineApiClient client = getLineApiClient(context);
                // Only a token the SDK verifies leads on; an exception from any SDK call or cast
                // falls through to the failure post below.
                if (client.verifyToken().isSuccess()) {
                    String accessToken = ((LineAccessToken) client.getCurrentAccessToken().getResponseData()).getTokenString();
                    LineProfile profileResponse = (LineProfile) client.getProfile().getResponseData();
                    String userName = profileResponse.getDisplayName();
                    String userId = profileResponse.getUserId();
                    // The return skips the failure post, because from here the outcome comes from
                    // the server callback in lineLogin.
                    lineLogin(userName,accessToken);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            JALineLoginResult loginUserResult = new JALineLoginResult(false);
            loginUserResult.setErrorCode(LINE_LOGIN_CODE);
            this.mLineLoginResult.postValue(loginUserResult);
        });
    }

    /**
     * On success, the reply is parsed again with Gson to read "access_token" and "expire_in", and
     * UserCache is filled before a success result is posted. Any other code posts a failed result
     * that carries the reply object.
     */
    public void lineLogin(final String lineDisplayName,String accessToken) {
        OpenAPIManager.getInstance().getUserController().lineLoginByOAuth(accessToken, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer resultCode, LoginUserInfo result, IOException e) {
                if (resultCode == JAHttpManager.CODE_SUCCESS) {
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = (JsonObject) jsonParser.parse(result.toString());
                    long expires_in = jsonObject.get("expire_in").getAsLong();
                    mUserCache.setLoginType(3);
                    mUserCache.setUserLoginMode(ThirdpartyLoginView.TYPE_LINE);
                    mUserCache.setUserName(lineDisplayName);
                    mUserCache.setAccessToken(jsonObject.get("access_token").getAsString());
                    mUserCache.setLoginTime(System.currentTimeMillis());
                    // Stores the expiry as an absolute time in seconds, while the login time above
                    // is in milliseconds. For example, expire_in 7200 received at 5,000,000 ms
                    // gives 5,000 + 7,200 = 12,200.
                    mUserCache.setExpireIn(expires_in + (System.currentTimeMillis() / 1000));
                    OpenAPIManager.getInstance().enableLocalAPI(false);
                    JALineLoginResult loginUserResult = new JALineLoginResult(true);
                    mLineLoginResult.postValue(loginUserResult);
                } else {
                    JALineLoginResult loginUserResult = new JALineLoginResult(false);
                    loginUserResult.setLoginUserInfo(result);
                    mLineLoginResult.postValue(loginUserResult);
                }
            }
        });
    }
    /**
     * Double-checked lazy creation: the outer null test skips the lock on later calls, and the
     * inner one stops two threads from each building a client. The Context of the first caller
     * builds the shared client.
     */
    private LineApiClient getLineApiClient(Context context) {
        if (lineApiClient == null) {
            synchronized (MainLoginViewModel.class) {
                if (lineApiClient == null) {
                    lineApiClient = new LineApiClientBuilder(context, ApplicationHelper.LINE_CHANNELID).build();
                }
            }
        }
        return lineApiClient;
    }

    /**
     * Adds the message only when the login failed and the message is non-empty; any exception
     * thrown while building or uploading the record stays inside this method.
     */
    public void uploadAnsLoginLog(int loginMode, boolean isSuccess, String msg) {
        try {
            UserLoginCollector mUserLoginCollector = new UserLoginLogger();
            mUserLoginCollector.UserLoginMode(loginMode);
            mUserLoginCollector.Status(isSuccess);
            if (!isSuccess && !TextUtils.isEmpty(msg)) {
                mUserLoginCollector.Msg("" + msg);
            }
            mUserLoginCollector.upload();
        } catch (Exception e) {

        }
    }
}
