/*
 * Shows the foreman fee, and the pay button opens a two-choice dialog. The first choice asks the
 * server for an Alipay order; the second checks that WeChat is installed and then asks for a
 * WeChat order. Each reply is handed to PayUtils, but only the Alipay path gets payHandler, whose
 * message with what 10000 refreshes the user and finishes. Failed or unparsable replies end
 * silently.
 */
package com.velrilia.app.group.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.content.Context;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.entity.AliPayEntity;
import com.velrilia.app.help.App;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.PayUtils;
import app.util.StringUtils;
import app.util.UserManager;

import org.json.JSONObject;

/**
 * Paying to become a group-buy foreman: the fee, paid with Alipay (group/payment_ali) or WeChat
 * (group/payment) through the pay choice dialog. A paid fee refreshes the user (foreman_level)
 * and closes the screen.
 */
public class GroupPayActivity extends BaseActivity {

    /** The foreman fee in cents, sent as "money" in yuan. */
    public static final int FOREMAN_FEE = 9900;

    /**
     * The handler is created on the main thread with its looper, so handleMessage runs there;
     * messages with any other what are ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                // Refreshes the user detail by the stored uid before closing, which needs
                // getUserModel to be non-null at this point.
                UserManager.getInstance().fetchUserDetail(UserManager.getInstance().getUserModel().getUid());
                finish();
            }
        }
    };

    public static void launch(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, GroupPayActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_pay;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.group_pay_title);
        // The same FOREMAN_FEE is shown, passed to the dialog and sent to the server, so changing
        // it changes all three together.
        DialogUtils.setPriceText(findViewById(R.id.txt_group_pay_fee), StringUtils.formatPrice(FOREMAN_FEE), 24, true, false);
        findViewById(R.id.txt_group_pay).setOnClickListener(v -> DialogUtils.showShareOptionDialog(this, FOREMAN_FEE, new DialogUtils.DualActionListener() {
            @Override
            public void onFirstAction() {
                requestAliPay();
            }

            @Override
            public void onSecondAction() {
                // Only the WeChat path checks for the app, and the check runs before any request
                // is sent.
                if (!App.wxApi.isWXAppInstalled()) {
                    DialogUtils.showToastText(GroupPayActivity.this, "请安装微信~~~~");
                    return;
                }
                requestWxPay();
            }
        }));
    }

    public final void requestAliPay() {
        ApiClient.getInstance().apiService.groupPaymentAli(StringUtils.formatPrice(FOREMAN_FEE)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    // A non-success reply shows its message and stops before any payment starts.
                    if (!JsonUtils.isSuccess(result)) {
                        DialogUtils.showToastText(GroupPayActivity.this, JsonUtils.getMessage(result));
                        return;
                    }
                    // Pay type 1 is recorded before parsing, so it stays set even if the parsing
                    // below then fails.
                    app.util.AppConfig.getInstance().setPayType(1);
                    AliPayEntity entity = JsonUtil.fromJson(new JSONObject(result).getString("data"), AliPayEntity.class);
                    // The ali string from data goes to PayUtils.aliPay together with payHandler,
                    // which is where its outcome arrives.
                    PayUtils.aliPay(GroupPayActivity.this, entity.getAli(), payHandler);
                } catch (Exception e) {
                }
            }

            // A failed request does nothing: no message and no retry.
            @Override
            public void OnFailed(int code, String msg) {
            }
        });
    }

    public final void requestWxPay() {
        ApiClient.getInstance().apiService.groupPayment(StringUtils.formatPrice(FOREMAN_FEE)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isSuccess(result)) {
                        DialogUtils.showToastText(GroupPayActivity.this, JsonUtils.getMessage(result));
                        return;
                    }
                    app.util.AppConfig.getInstance().setPayType(1);
                    // data must be an object holding all six keys; a missing one throws, and the
                    // catch drops the payment silently.
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    // No handler goes to wxPay, so this path neither closes the screen nor
                    // refreshes the user.
                    PayUtils.wxPay(data.getString("appid"), data.getString("partnerid"), data.getString("prepayid"),
                            data.getString("timestamp"), data.getString("noncestr"), data.getString("paySign"));
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String msg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending 10000 messages stops a late Alipay result from refreshing the user and
        // finishing a destroyed activity.
        payHandler.removeMessages(10000);
    }
}
