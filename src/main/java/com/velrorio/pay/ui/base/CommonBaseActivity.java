/*
 * Base for the pay screens. onCreate runs a fixed order: window and extras setup, initView,
 * initHandler, checkNetwork, initTitle, initData, initListener. One static MainHandler serves
 * every screen, and each screen points its callback at itself on create and resume, so messages
 * reach the screen that last did either. Requests go through JsonPoster with the class name as
 * tag, and that tag cancels them on back press, on the title back button and on destroy.
 */
package com.velrorio.pay.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velrorio.pay.R;

import app.config2.ApiConfig;
import app.handler.MessageCallback;
import app.ui.dialog.LoadingDialog2;
import app.util2.JsonPoster;
import app.util2.JsonResultCallback;
import app.util2.LogHelper;
import app.util2.ToastHelper;

import app.sdk.net.queue.ApiErrorHandler;
import sdk.core.app.widget.handler.MainHandler;
import sdk.core.app.widget.bar.status.StatusBarHelper;
import sdk.core.app.util.ActivityStack;
import app.util.AppUtils;
import sdk.core.app.view.finder.ViewFinder;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Activity 基类
 */
public abstract class CommonBaseActivity extends Activity implements JsonResultCallback {

  /**
   * Every instance of the same class shares this tag, so cancelling by it drops all pending
   * requests sent under that class name.
   */
  public final String tag = getClass().getSimpleName();
  /**
   * Static, so all screens share one handler, and its callback is swapped by initHandler.
   */
  public static MainHandler handler = new MainHandler(Looper.getMainLooper());
  public Context context = null;
  public Intent intent = null;
  public Bundle extras = null;
  public LoadingDialog2 loadingDialog = null;

  /**
   * 初始化视图
   */
  public abstract void initView(Bundle savedInstanceState);

  /**
   * 初始化数据
   */
  public abstract void initData();

  /**
   * 处理Handler消息
   */
  public abstract void onHandlerMessage(Message msg);

  /**
   * 初始化标题
   */
  public abstract void initTitle();

  /**
   * 初始化监听
   */
  public abstract void initListener();

  /**
   * Walks the view tree depth-first, clearing each background drawable's callback and then
   * emptying each ViewGroup once its children are done. AdapterView is excluded from the child
   * walk because its removeAllViews throws, though its own background is still cleared.
   */
  public void recycleViews(View v) {

    if (v.getBackground() != null) {
      v.getBackground().setCallback(null);
    }
    if (!(v instanceof AdapterView) && v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        recycleViews(((ViewGroup) v).getChildAt(i));
      }
      ((ViewGroup) v).removeAllViews();
    }
  }

  /**
   * The return type is inferred from the assignment target, so callers need no cast.
   */
  public <T extends View> T findView(int id) {
    return ViewFinder.find(this, id);
  }

  public void initBackButton() {
    // The listener is only attached when the layout has action_bar_back. Pending requests are
    // cancelled before finish.
    if (findViewById(R.id.action_bar_back) != null) {
      findViewById(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ApiErrorHandler.cancelRequests(tag);
          finish();
        }
      });
    }
  }

  /**
   * The layout must contain title_content, otherwise findViewById returns null and setText throws.
   */
  public void setTitle(String title) {
    ((TextView) findViewById(R.id.title_content)).setText(title);
  }

  public void setTitleRes(int res) {
    ((TextView) findViewById(R.id.title_content)).setText(res);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onRestart() {
    super.onRestart();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ToastHelper.cancelToast();
    ApiErrorHandler.cancelRequests(tag);
  }

  @Override
  public void onResume() {
    super.onResume();
    // This runs again after onCreate on the first show. On later resumes it takes the shared
    // handler back from whichever screen held it.
    checkNetwork();
    initHandler();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before initView, because requestWindowFeature throws once setContentView has been
    // called. It also sets context and extras for the later steps.
    initActivity();
    initView(savedInstanceState);
    initHandler();
    checkNetwork();
    initTitle();
    initData();
    initListener();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    ToastHelper.cancelToast();
    LogHelper.debug(tag, "取消请求");
    // super.onBackPressed has already finished the activity, and this drops its outstanding
    // requests.
    ApiErrorHandler.cancelRequests(tag);
  }

  public final void checkNetwork() {
    // context is assigned in initActivity, and onCreate calls that before this check.
    if (!AppUtils.isNetworkConnected(context)) {
      ToastHelper.showToast(context, "请检查网络");
    }
  }

  public final void initActivity() {
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    this.context = this;
    ActivityStack.getInstance().push(this);
    this.intent = getIntent();
    this.extras = intent.getExtras();
    StatusBarHelper.setColor(context, R.color.lkl_white);
    // extras is never null after this, so subclasses can call getString directly and putResponse
    // can write into it.
    if (extras == null) {
      extras = new Bundle();
    }
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog2(context, R.style.loading_dialog);
    }
  }

  /**
   * Replacing the callback points shared handler messages at this screen's onHandlerMessage.
   */
  public final void initHandler() {
    handler.setCallback(new MessageCallback() {
      @Override
      public void handleMessage(Message msg) {
        onHandlerMessage(msg);
      }
    });
  }

  public void sendRequest(String action, Map<String, String> bizData) {
    // For action "pay" the URL is mBaseUrl + "pay" + mPageSuffix. This activity is passed in as a
    // JsonResultCallback, and the tag lets the cancel paths drop the request.
    JsonPoster.postJson(this, action, this, bizData, ApiConfig.mBaseUrl + action + ApiConfig.mPageSuffix, tag);
  }

  /**
   * Copies the fields of a pay-server answer into extras, so the next screen reads them as it reads
   * the host's extras.
   */
  public void putResponse(JSONObject response) {
    Iterator<String> keys = response.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      // optString stores every value as text, so 12.5 becomes "12.5" and a nested object becomes
      // its JSON text. Keys already in extras are overwritten.
      extras.putString(key, response.optString(key));
    }
  }
}
