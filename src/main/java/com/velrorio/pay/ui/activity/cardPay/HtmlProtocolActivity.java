/*
 * Shows one agreement page in a WebView, using the page name and title placed in the extras by the
 * screen that opened it. initData builds the address from ApiConfig's base URL, the template path
 * and the "protocolPage" extra, then loadProtocolUrl sets up the WebView and loads it.
 * ProtocolWebViewClient turns load errors into a short inline message and cancels on certificate
 * errors. ProtocolChromeClient grows the app cache quota when it fills.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrorio.pay.R;
import com.velrorio.pay.ui.base.CommonBaseActivity;

import app.sdk.net.ResponseData;
import app.config2.ApiConfig;

import org.json.JSONObject;

/**
 * 显示html协议, 服务协议和银行协议
 */
@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
public class HtmlProtocolActivity extends CommonBaseActivity {

    public WebView webView;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_register_protocol);
        webView = (WebView) findView(R.id.mWebView);
    }

    @Override
    public void initData() {
        String protocolPage = extras.getString("protocolPage");
        // The page name is added straight onto the path, so the extra must be a bare file or page
        // name.
        loadProtocolUrl(ApiConfig.mBaseUrl + ApiConfig.mProtocolTemplatePath + protocolPage);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initTitle() {
        // The title is the "protocolName" extra that the calling page set just before launch.
        setTitle(extras.getString("protocolName"));
        initBackButton();
    }

    @Override
    public void onHandlerMessage(Message msg) {

    }

    @Override
    public void onSuccess(String requestId, JSONObject errorObj, String tag) {

    }

    @Override
    public void onError(String requestId, ResponseData response, String tag) {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
	public final void loadProtocolUrl(String url) {
        WebSettings webSettings = webView.getSettings();
        // gbk is used only for pages that declare no charset.
        webSettings.setDefaultTextEncodingName("gbk");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setEnableSmoothTransition(true);
        // getDir with mode 0 makes app-private folders for the app cache and the database store.
        String netCache = context.getDir("netCache", 0).getAbsolutePath();
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(netCache);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 5);
        // LOAD_NO_CACHE loads every page from the network even though the app cache is enabled.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        String databasePath = context.getDir("databases", 0).getPath();
        webSettings.setDatabasePath(databasePath);
        // The WebViewClient is set before loadUrl, so the error handling below already covers the
        // first load.
        webView.setWebViewClient(new ProtocolWebViewClient());
        webView.loadUrl(url);
        webView.setWebChromeClient(new ProtocolChromeClient());
    }

    public class ProtocolChromeClient extends WebChromeClient {
        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            // The quota becomes twice what is needed: a 6 MB requirement sets a 12 MB quota.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }
    }

    @SuppressLint("NewApi")
	public class ProtocolWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// The page is stopped, cleared and stepped back if possible, then replaced with a
			// message. Exceptions from stop and clear are ignored so the message always appears.
			try {
				webView.stopLoading();
			} catch (Exception e) {
			}
			try {
				webView.clearView();
			} catch (Exception e) {
			}
			if (webView.canGoBack()) {
				webView.goBack();
			}
			// The message is loaded as inline HTML with no base URL.
			view.loadDataWithBaseURL(null, "网络异常,请稍后再试", "text/html", "utf-8", null);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// 证书校验失败时不继续加载
			handler.cancel();
		}
	}
}
