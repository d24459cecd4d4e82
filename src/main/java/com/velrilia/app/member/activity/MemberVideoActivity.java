/*
 * Shows a titled screen that loads the static url into a WebView, with a back button that finishes
 * it. While a page loads, the WebViewClient's background thread wakes once a second and posts to a
 * Handler, which builds a JavaScript URL from the adModuleIds array and loads it to remove
 * matching elements by id. onPageFinished clears the loading flag, which ends that loop, and
 * onDestroy clears it too before tearing down the WebView.
 */
package com.velrilia.app.member.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velrilia.app.R;

import cn.jzvd.JzvdStd;

public class MemberVideoActivity extends AppCompatActivity {

    /**
     * onDestroy nulls this field, and the Handler checks it before injecting.
     */
    public WebView webView;

    public TextView titleView;
    /**
     * The URL is passed through a static field set by start, so it must be set before onCreate
     * runs loadUrl.
     */
    public static String url;
    public WebSettings webSettings;
    /**
     * Kept so onDestroy can clear the client's loading flag and stop its thread.
     */
    private AdBlockWebViewClient adBlockClient;

    /**
     * A null context returns. The url goes into the static field rather than the Intent.
     */
    public static void start(Context context, String url) {
        if (context == null) {
            return;
        }

        MemberVideoActivity.url = url;
        Intent intent = new Intent(context, MemberVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_video);
        webView = (WebView) findViewById(R.id.webview);
        JzvdStd videoPlayer = (JzvdStd) findViewById(R.id.jcvedio);
        // The back image simply finishes the activity.
        findViewById(R.id.img_basic_bar_back).setOnClickListener(this::onBackClicked);

        titleView = findViewById(R.id.txt_basic_bar_title);
        titleView.setText("店主权益讲解");

        // 支持JavaScript
        webSettings = webView.getSettings();
        // JavaScript has to be on for the javascript: URLs that the Handler loads to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        //缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, this lets a secure page load insecure subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.getSettings().setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        AdBlockWebViewClient webViewClient = new AdBlockWebViewClient(MemberVideoActivity.this, webView);
        adBlockClient = webViewClient;

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");//页面使用utf-8编码，防止乱码
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
        // Turns on the page's DOM storage.
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl(url);
        webView.setWebViewClient(webViewClient);
    }

    private void onBackClicked(View v) {
        finish();
    }

    public class AdBlockWebViewClient extends WebViewClient {

        public Context context;
        public WebView webView;
        /**
         * Shared between the main thread and the background loop. It is true from the first
         * onPageStarted until onPageFinished or onDestroy.
         */
        public boolean loading;

        public AdBlockWebViewClient(Context context, WebView webView) {
            this.context = context;
            this.webView = webView;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loading = false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A further page start during loading, such as a redirect, does not start a second
            // thread.
            if (loading) {
                return;
            }

            // 页面加载期间每秒注入一次去广告脚本
            // The flag is set before the thread starts, so a later page start sees the running loop.
            loading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The flag is read only before each sleep, so a page that finishes mid-sleep
                    // still gets one more message after waking.
                    while (loading) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // An interrupt is logged and the loop carries on sending.
                            e.printStackTrace();
                        }
                        // The no-argument Handler is created while onCreate runs, so its messages
                        // run on the main thread, where WebView calls must be made.
                        handler.sendEmptyMessage(1);
                    }
                }
            }).start();
        }

        public Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // This checks the activity's field, which onDestroy nulls, while the load below
                // uses the client's own reference.
                if (MemberVideoActivity.this.webView == null) {
                    return;
                }
                // The script is rebuilt from resources on every tick.
                String adRemovalScript = buildAdRemovalScript(context);
                Log.v("adJs", adRemovalScript);
                webView.loadUrl(adRemovalScript);
            }
        };
    }

    /**
     * For each id, appends a variable holding document.getElementById for it and removes that
     * element from its parent if found. For ids a and b this gives javascript:var adDiv0=
     * document.getElementById('a');if(adDiv0 != null)adDiv0.parentNode.removeChild(adDiv0);
     * followed by the same for adDiv1. An empty array gives just javascript:.
     */
    public String buildAdRemovalScript(Context context){
        String[] mStringArray = context.getResources().getStringArray(R.array.adModuleIds);
        StringBuilder sb=new StringBuilder();
        sb.append("javascript:");
        for(int i = 0;i < mStringArray.length;i++){
            sb.append("var adDiv"+i+"= document.getElementById('" +mStringArray[i]+"');");
            sb.append("if(adDiv"+i+" != null)");
            sb.append("adDiv"+i+".parentNode.removeChild(adDiv"
                    +i+");");
        }
        return sb.toString();
    }

    @Override
    public void onDestroy() {
        // The flag is cleared first, so the thread exits after its current sleep.
        if (adBlockClient != null) {
            adBlockClient.loading = false;
        }
        if (webView != null) {
            // JavaScript is disabled and a blank page loaded before teardown. The WebView is
            // removed from its parent before destroy, as WebView requires.
            webSettings.setJavaScriptEnabled(false);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Nulling the field makes any message still queued return early in handleMessage.
            webView = null;
        }
        super.onDestroy();
    }

}
