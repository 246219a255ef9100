/*
 * Shows the store page in a WebView beneath a custom title bar and forwards toast requests from
 * its presenter. init styles the title bar, sizes it for the status bar and loads the URL the
 * presenter supplies. Buttons in the title bar drive back, forward and reload on the WebView.
 * onDestroyView tears the WebView down before the base class releases the views.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.mvpdisplay.contact.X35StoreContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35StorePresenter;
import com.bravora.modulesrc.SrcStringManager;

public class X35StoreFragment extends BaseMVPFragment implements X35StoreContact.IView {

    /**
     * Created with the fragment and registered in addPresenters; loadView asks it for the store
     * URL.
     */
    private final X35StoreContact.Presenter mPresenter = new X35StorePresenter();

    /**
     * These fields are filled by the view binding and nulled again when it unbinds.
     */
    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mTitleBgFl;
    @BindView(R2.id.common_title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R2.id.common_title_store_fl)
    FrameLayout mTitleStoreFl;

    @BindView(R2.id.main_web_view)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_x35_store_layout;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        mTitleTv.setText(SrcStringManager.SRC_my_store);
        mTitleTv.setTextColor(getResources().getColor(R.color.src_white));
        mTitleBgFl.setBackgroundColor(getResources().getColor(R.color.src_c1));

        // 适配状态栏和标题栏大小
        ViewGroup.LayoutParams param = mTitleBgFl.getLayoutParams();
        // The bar's height becomes the standard title height plus the status bar, and its content
        // is padded below the status bar. For example, a 24 px status bar and a 48 px title height
        // give a 72 px bar with 24 px top padding. The step is skipped when there are no layout
        // params or no context.
        if (null != param && null != getContext()) {
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
            param.height = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height) + statusBarHeight;
            mTitleBgFl.setLayoutParams(param);
            mTitleBgFl.setPaddingRelative(0, statusBarHeight, 0, 0);
        }

        // The ordinary back button is hidden and the store's own back/forward/refresh group is
        // shown instead.
        mTitleBackFl.setVisibility(View.GONE);
        mTitleStoreFl.setVisibility(View.VISIBLE);

        loadView();
    }

    private void loadView() {
        String url = mPresenter.getStoreUrl();

        mWebView.loadUrl(url);
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true); //可用JS
        webSettings.setAllowFileAccess(true); //设置可以访问文件

        webSettings.setDomStorageEnabled(true); //支持本地存储

        // Installing a WebViewClient keeps link navigation inside this WebView instead of handing
        // it to another app; its overrides add no further behaviour.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Loading an empty document and clearing history stop the current page. The WebView is
        // then removed from its parent before destroy is called, and the field is nulled so the
        // destroyed view is not held.
        if (null != mWebView) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroyView();
    }

    @OnClick(R2.id.common_title_store_back_fl)
    public void onClickStoreBack(View view) {
        mWebView.goBack();
    }

    @OnClick(R2.id.common_title_store_next_fl)
    public void onClickStoreNext(View view) {
        mWebView.goForward();
    }

    @OnClick(R2.id.common_title_refresh_fl)
    public void onClickStoreRefresh(View view) {
        // On the first tap a rotate animation is created and attached that spins the icon about
        // its centre, one turn every 600 ms, without end. Later taps reuse it, cancelling it first
        // if it is still running. Each tap restarts the spin and reloads the page.
        Animation animation = view.getAnimation();

        if (null == animation) {
            view.clearAnimation();

            animation = new RotateAnimation(0f, 359f
                    , Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(600);
            animation.setRepeatCount(Animation.INFINITE);
            view.setAnimation(animation);
        } else {
            if (!animation.hasEnded()) animation.cancel();
        }

        animation.start();

        mWebView.reload();
    }

    /**
     * The toast overloads all funnel into the three-argument form: resource ids are resolved with
     * getSourceString, short duration is the default and -1 is passed as gravity when none is
     * given.
     */
    @Override
    public void showToast(int resId) {
        showToast(getSourceString(resId));
    }

    @Override
    public void showToast(String toastText) {
        showToast(toastText, false);
    }

    @Override
    public void showToast(int resId, boolean isLongToast) {
        showToast(getSourceString(resId), isLongToast);
    }

    @Override
    public void showToast(String toastText, boolean isLongToast) {
        showToast(toastText, isLongToast, -1);
    }

    @Override
    public void showToast(String toastText, boolean isLongToast, int gravity) {
        // Nothing is shown when the fragment has no context or the text is null or empty.
        if (null != getContext() && !TextUtils.isEmpty(toastText)) {
            if (isLongToast) {
                JAToast.show(getContext(), toastText, gravity, Toast.LENGTH_LONG);
            } else {
                JAToast.show(getContext(), toastText, gravity, Toast.LENGTH_SHORT);
            }
        }
    }
}
