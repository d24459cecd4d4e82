/*
 * Shows one barter order and runs the actions on it. onCreate reads the order id that launch put
 * in the intent, wires the buttons and calls loadDetail. loadDetail fetches the order, keeps it in
 * detail and hands it to showDetail, which fills the fields and picks the visible buttons from the
 * order state and the after-sale state. Cancel and delete pass through confirm to changeOrder,
 * which on success broadcasts a list update and then either reloads or closes. pay picks its
 * payment path from detail; an Alipay result comes back through handler.
 */
package com.velrilia.app.barter.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.velrilia.app.R;
import com.velrilia.app.activites.PayOverActivity;
import com.velrilia.app.barter.entity.BarterOrderEntity;
import com.velrilia.app.barter.entity.OrderEntity;
import com.velrilia.app.entity.AliPayEntity;
import com.velrilia.app.entity.WxPayBean;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.AppConfig;
import app.util.CustomerServiceHelper;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.PayUtils;
import app.util.StringUtils;
import app.util.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * 易货订单详情: one barter order from exchange/order_detail (goods, receiver, amounts, state) with
 * the actions its state allows: pay and cancel while unpaid, after-sale while trading, delete once
 * cancelled or done. A change is broadcast so the order lists reload.
 */
public class BarterOrderDetailAtivity extends AppCompatActivity {
    public TextView txtMsg;
    public TextView txtName;
    public TextView txtTitle;
    public ImageView imgLogo;
    public TextView txtRefundStatus;
    public TextView txtOrderName;
    public TextView txtOrderAddress;
    public TextView txtOrderTime;
    public TextView txtOrderId;
    public TextView txtPrcie;
    public TextView txtStatus;
    public TextView txtRefund;
    public TextView txtDelOrder;
    public TextView txtCancelOrder;
    public TextView txtOrderAllPrice;
    public TextView txtOrderMoble;
    public TextView txtAddress;
    public TextView txtOrderCount;
    public TextView txtPayNow;
    public TextView txtService;
    public View back;
    public TextView txtHreadTitle;
    public View ShopLayout;
    public View layouRefundSeccuss;
    public TextView txtRefundSeccussSource;
    public TextView txtRefundSeccussUser;
    public TextView txtRefundSeccussPrice;
    public View viewDiKou;
    public TextView txtOrderDeKou;

    /**
     * Handed over by launch, as the other barter order screens do; the after-sale screen takes it.
     */
    public static OrderEntity order;
    /**
     * Read from the "order_id" extra and 0 when it is absent; every request on this screen sends
     * it.
     */
    public long orderId;
    /**
     * Null until the first successful load; showDetail, the shop click and pay all read it.
     */
    public BarterOrderEntity detail;

    public static void launch(Activity context, long orderId, OrderEntity orderEntity) {
        // A null context returns before the static order is touched, so the previous value stays.
        if (context == null) return;
        // Set before the screen starts so the after-sale button can pass it on; it keeps this
        // value until the next launch overwrites it.
        BarterOrderDetailAtivity.order = orderEntity;
        Intent intent = new Intent(context, BarterOrderDetailAtivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Gets the Alipay result that PayUtils.aliPay posts; 10000 means paid.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                // Finishing first means that leaving the pay-over screen does not come back to
                // this order.
                finish();
                PayOverActivity.launch(BarterOrderDetailAtivity.this);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barter_order_detail);
        // Runs after setContentView, since binding needs the inflated layout.
        ButterKnife.bind(this);
        orderId = getIntent().getLongExtra("order_id", 0);
        txtHreadTitle.setText("订单详情");
        back.setOnClickListener(v -> finish());
        // Cancel and delete both ask first; confirm gets the action word to show in the dialog.
        txtCancelOrder.setOnClickListener(v -> confirm("取消", () -> changeOrder(true)));
        txtDelOrder.setOnClickListener(v -> confirm("删除", () -> changeOrder(false)));
        txtPayNow.setOnClickListener(v -> pay());
        // Passes the static order handed over by launch, not the loaded detail.
        txtRefund.setOnClickListener(v -> BarAfterSaleActivity.start(this, order));
        txtService.setOnClickListener(v -> CustomerServiceHelper.getInstance().openChatPage(this, new Bundle(),
                AppConfig.getInstance().getConfig().getCustomerId()));
        ShopLayout.setOnClickListener(v -> {
            // Taps before the detail has loaded do nothing; the shop screen always opens with type
            // 0.
            if (detail != null) {
                BarterShopActivity.launch(this, 0, detail.getItem_data().getShop_id());
            }
        });
        loadDetail();
    }

    public final void loadDetail() {
        // The reply arrives later through the callback; a failed request changes nothing on
        // screen.
        ApiClient.getInstance().apiService.getExchangeOrderDetail(orderId).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String message) {
            }

            @Override
            public void OnSucceed(String json) {
                try {
                    // A non-ok status shows the server message and keeps any earlier detail and
                    // fields.
                    if (!JsonUtils.isStatusOk(json)) {
                        DialogUtils.showToastText(BarterOrderDetailAtivity.this, JsonUtils.getMessage(json));
                        return;
                    }
                    // Parses the "data" field into a new entity that replaces detail; a parse
                    // error ends here and leaves the old detail.
                    detail = JsonUtil.fromJson(new JSONObject(json).getString("data"), BarterOrderEntity.class);
                    showDetail();
                } catch (Exception e) {
                }
            }
        });
    }

    public final void showDetail() {
        // Both item_data and order_data are used without a null check, so a reply lacking either
        // throws inside the caller's try.
        BarterOrderEntity.ItemDataBean item = detail.getItem_data();
        BarterOrderEntity.OrderDataBean data = detail.getOrder_data();
        txtName.setText(data.getReceiver_name());
        txtOrderMoble.setText(data.getReceiver_mobile());
        txtAddress.setText(data.getAddress());
        txtTitle.setText(item.getShop_name());
        ImageLoaderHelper.loadImage(imgLogo, item.getPics(), R.mipmap.ic_add_image);
        txtOrderName.setText(item.getName());
        txtOrderAddress.setText(item.getAddress());
        txtPrcie.setText(StringUtils.formatPrice(item.getPrice()));
        txtOrderCount.setText("x" + data.getNum());
        txtOrderAllPrice.setText(StringUtils.formatPrice(data.getTotal_fee()));
        txtOrderDeKou.setText(StringUtils.formatPrice(data.getEx_fee()));
        // The deduction row shows only for a positive ex_fee; with ex_fee 0 it is hidden.
        viewDiKou.setVisibility(data.getEx_fee() > 0 ? View.VISIBLE : View.GONE);
        txtOrderId.setText(String.valueOf(data.getOrder_id()));
        txtOrderTime.setText(data.getCreate_time());

        // Every action view is reset first because showDetail runs again after a cancel. Without
        // this, pay and cancel from the unpaid state would stay visible on the cancelled order.
        txtPayNow.setVisibility(View.GONE);
        txtCancelOrder.setVisibility(View.GONE);
        txtDelOrder.setVisibility(View.GONE);
        txtRefund.setVisibility(View.GONE);
        layouRefundSeccuss.setVisibility(View.GONE);
        txtRefundStatus.setText("");
        String status = data.getStatus();
        // An empty after-sale status becomes null, so the checks below need to test only for null.
        String aftersales = StringUtils.isEmpty(data.getAftersales_status()) ? null : data.getAftersales_status();
        if (StringUtils.isEqual(status, "notpay")) {
            txtStatus.setText("待付款");
            txtMsg.setText("请尽快完成付款");
            txtPayNow.setVisibility(View.VISIBLE);
            txtCancelOrder.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual(status, "cancel")) {
            txtStatus.setText("已取消");
            txtMsg.setText("订单已取消");
            txtDelOrder.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual(status, "done")) {
            txtStatus.setText("已完成");
            txtMsg.setText("交易已完成");
            txtDelOrder.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual(status, "trading")) {
            txtStatus.setText("交易中");
            txtMsg.setText("商家正在处理您的订单");
            // After-sale can be requested only once: a trading order that already has any
            // after-sale status, e.g. "1", shows no after-sale button.
            if (aftersales == null) {
                txtRefund.setVisibility(View.VISIBLE);
            }
        } else if (StringUtils.isEqual(status, "refund")) {
            // The refund state shows no action buttons.
            txtStatus.setText("售后");
            txtMsg.setText("");
        }
        // This ladder runs apart from the order state. "2" shows the refund panel; "3" shows a
        // rejection; any other non-null value, e.g. "1", shows in progress; null leaves the text
        // blank.
        if (StringUtils.isEqual(aftersales, "2")) {
            txtRefundStatus.setText("退款成功");
            layouRefundSeccuss.setVisibility(View.VISIBLE);
            // Any pay type other than "alipay", null included, gets the second label.
            txtRefundSeccussSource.setText(StringUtils.isEqual(data.getPay_type(), "alipay") ? "支付宝" : "微信");
            txtRefundSeccussUser.setText(data.getReceiver_name());
            txtRefundSeccussPrice.setText(StringUtils.formatPrice(data.getPay_fee()));
        } else if (aftersales != null && !StringUtils.isEqual(aftersales, "3")) {
            txtRefundStatus.setText("申请售后中");
        } else if (StringUtils.isEqual(aftersales, "3")) {
            txtRefundStatus.setText("申请被拒绝");
        }
    }

    /**
     * onConfirm runs only on the dialog's confirm; cancelling does nothing.
     */
    public final void confirm(String action, Runnable onConfirm) {
        DialogUtils.showConfirmDialog(this, action, new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm() {
                onConfirm.run();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Cancels (cancel true) or deletes the order; on success the lists are told to reload, a
     * cancelled order shows again and a deleted one closes this screen.
     */
    public final void changeOrder(boolean cancel) {
        // One callback serves both requests; cancel decides only which request is sent and what
        // follows success.
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void OnFailed(int code, String message) {
            }

            @Override
            public void OnSucceed(String json) {
                // The server message is shown on failure and on success alike.
                DialogUtils.showToastText(BarterOrderDetailAtivity.this, JsonUtils.getMessage(json));
                if (!JsonUtils.isStatusOk(json)) {
                    return;
                }
                // The action string must match what the order lists register for, or they will not
                // reload.
                sendBroadcast(new Intent("action_update_barter_order_list"));
                if (cancel) {
                    // A cancelled order reloads so showDetail switches to the cancelled buttons; a
                    // deleted order has nothing left to show, so the screen closes.
                    loadDetail();
                } else {
                    finish();
                }
            }
        };
        if (cancel) {
            ApiClient.getInstance().apiService.cancelBarterOrder(orderId).enqueue(callback);
        } else {
            ApiClient.getInstance().apiService.deleteBarterOrder(orderId).enqueue(callback);
        }
    }

    /**
     * Pays the unpaid order the way its pay type says, as the order list does.
     */
    public final void pay() {
        // The same uid and order_id body is used by both payment paths.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUserModel().getUid());
        map.put("order_id", orderId);
        // Alipay is chosen only when detail has loaded and its pay_type is "alipay". Every other
        // case goes to WeChat, including a tap made before the load finishes.
        if (detail != null && StringUtils.isEqual(detail.getOrder_data().getPay_type(), "alipay")) {
            ApiClient.getInstance().apiService.alipayOrder(map).enqueue(new ResponseCallback() {
                @Override
                public void OnFailed(int code, String message) {
                }

                @Override
                public void OnSucceed(String json) {
                    try {
                        if (!JsonUtils.isStatusOk(json)) return;
                        // The pay type is recorded before the SDK call, on both paths.
                        AppConfig.getInstance().setPayType(2);
                        AliPayEntity ali = JsonUtil.fromJson(new JSONObject(json).getString("data"), AliPayEntity.class);
                        // The Alipay result comes back as a message to handler.
                        PayUtils.aliPay(BarterOrderDetailAtivity.this, ali.getAli(), handler);
                    } catch (Exception e) {
                    }
                }
            });
            // Returning here keeps the WeChat request from being sent as well.
            return;
        }
        // subscribeOn moves the request to an IO thread and observeOn returns the result to the
        // main thread, so onNext can start the SDK from there.
        ApiClient.getInstance().apiService.wechatPayOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Response<WxPayBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(Response<WxPayBean> value) {
                        // isSuccessful is checked first, so body() is read only on an HTTP
                        // success; the body status must also equal successCode.
                        if (value.isSuccessful() && value.body().getStatus() == app.config.AppConfig.successCode) {
                            AppConfig.getInstance().setPayType(2);
                            WxPayBean.DataBean d = value.body().getData();
                            // The six signing fields go to the SDK as received; this path posts no
                            // message to handler.
                            PayUtils.wxPay(d.getAppid(), d.getPartnerid(), d.getPrepayid(), d.getTimestamp(), d.getNoncestr(), d.getPaySign());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
