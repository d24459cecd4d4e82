/*
 * Loads the url passed by start into a WebView with JavaScript on and shows the passed title in
 * the bar. Both the bar's back icon and the system back go through onBackPressed, so back steps
 * through the page history before the screen closes.
 */
package com.velrilia.app.activites;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

/**
 * Shows one web page (terms, rules, pictures) under a title bar; links open inside the page.
 */
public class TTWebViewActivity extends BaseActivity {
    public WebView webView;

    public static void start(Context context, String title, String url) {
        if (context == null) return;
        Intent intent = new Intent(context, TTWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tt_web_view;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes clicked links load in this WebView instead of being handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that comes before bindViews has set webView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
