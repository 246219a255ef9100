/*
 * Shows a legal agreement page in a `WebView`, taking the title and URL from the launching
 * `Intent`. After binding views it sets up the `WebView` and then loads the page. The
 * privacy-policy address can be swapped for a server-configured one, and app and language query
 * parameters are appended before loading. A progress bar follows loading until it reaches 100. On
 * destroy the `WebView` is blanked and released.
 */
package com.dalvafen.modulelogin.business.protocol;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.utils.LanguageUtil;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.StatusBarCompatUtil;

import java.util.Locale;

public class ProtocolActivity extends BaseActivity {

    private static final String TAG = ProtocolActivity.class.getSimpleName();

    @BindView(R2.id.protocol_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.loading_pb)
    ProgressBar mLoadingPb;
    @BindView(R2.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarCompatUtil.setNoSystemStatusBar(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_protocol);
        // Binding has to follow `setContentView`, because `ProtocolActivity_ViewBinding` looks the
        // views up in the decor view.
        ButterKnife.bind(this);
        Router.injectParams(this);
        //阿拉伯语界面样式
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            findViewById(R.id.common_title_back_iv).setRotation(180);
        }

        showSystemStatus(true);

        Intent intent = getIntent();
        // Without an `Intent`, the `WebView` is neither configured nor loaded.
        if (intent == null) {
            return;
        }

        initWebView();
        initView(intent);
    }

    private void initWebView() {
        // JavaScript is on, content and file access are off, and text is zoomed to 150 percent.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAllowContentAccess(false);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setTextZoom(150);

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Every navigation is loaded in this same `WebView`. Returning true tells it the
                // load was already handled.
                mWebView.loadUrl(s);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress events that arrive after `finish()` are ignored.
                if (isFinishing()) {
                    return;
                }
                // Once hidden at 100, the bar stays hidden, so later page loads show no progress.
                if (mLoadingPb.getVisibility() == View.VISIBLE) {
                    // API 24 and above animate the progress change.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mLoadingPb.setProgress(newProgress, true);
                    } else {
                        mLoadingPb.setProgress(newProgress);
                    }
                    if (newProgress == 100) {
                        mLoadingPb.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initView(Intent intent) {
        String title = intent.getStringExtra("protocol_title");
        String url = intent.getStringExtra("protocol_url");

        //设置页面标题
        mTitleTv.setText(title);

        /**
         * 隐私政策优先使用后台配置的url
         */
        StringBuffer buffer = new StringBuffer();
        // Only this exact privacy-policy address is replaced. The replacement is the configured
        // URL from the inherited `mODMManager`, used when every object in the chain is non-null
        // and the URL is non-empty.
        if ("http://download.vendor.example/apk/appcloud/PrivacyPolicy.html".equals(url)) {
            String protocolUrl = null;

            if ( mODMManager != null  && mODMManager.getJaLoginRegisterForgot() != null && mODMManager.getJaLoginRegisterForgot().getLogin() != null){
                if ( mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy() != null && !TextUtils.isEmpty(mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy().getUrl())){
                    protocolUrl = mODMManager.getJaLoginRegisterForgot().getLogin().getPrivacyPolicy().getUrl();
                }
            }

            if (!TextUtils.isEmpty(protocolUrl)) {
                url = protocolUrl;
            }
        }

        buffer.append(url);

        if (!TextUtils.isEmpty(buffer)) {
            buffer.append("?app_bundle=").append(VRCamOpenApi.REAL_APP_BUNDLE).append("&goods_language=").append(LanguageUtil.getCloudLanguage()).append("&isIOS=false")
                    .append("&version_number=").append(AppVersionUtil.getAppVersionName(this));
            mWebView.loadUrl(buffer.toString());
        }
    }

    @OnClick(R2.id.common_title_back_iv)
    void onClickBack(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // A blank page is loaded and the history cleared before `destroy`, and all of this
            // happens before `super.onDestroy`.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
        }
        super.onDestroy();
    }

}
