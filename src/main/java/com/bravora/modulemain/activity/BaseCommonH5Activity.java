package com.bravora.modulemain.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A web page of the app's own, e.g. a promotion that a message or push leads to, shown in the app.
 */
public class BaseCommonH5Activity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";

    /**
     * Opens the page at url from a sales message or push.
     */
    public static void startActivityFromSales(Activity activity, String url) {
        activity.startActivity(new Intent(activity, BaseCommonH5Activity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Links stay in this page instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
