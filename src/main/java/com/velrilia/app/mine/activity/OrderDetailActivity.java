/*
 * Shows one order's details and the actions allowed for it. start stores the order and a gift flag
 * in static fields, onCreate binds views and registers a receiver, and loadOrderDetail fetches the
 * server record into orderModel. bindOrderView then fills the screen and picks status text and
 * visible buttons from the order state and cancel state, and fetchGiftInfo decides which gift,
 * member or red-packet dialog and icons to show. Button taps confirm and post requests (cancel,
 * delete, take goods, ask delivery, pay) whose replies toast a result and call
 * ActivityUtils2.notifyOrderChanged. The detail reloads when the unpaid countdown ends or an
 * action_update_order_list broadcast arrives.
 */
package com.velrilia.app.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velrilia.app.R;
import com.velrilia.app.activites.PayOverActivity;
import com.velrilia.app.activites.TTWebViewActivity;
import com.velrilia.app.dialog.IsGiftDialog;
import com.velrilia.app.dialog.MemberDialog;
import com.velrilia.app.entity.AliPayEntity;
import com.velrilia.app.entity.WxPayBean;
import com.velrilia.app.mine.entity.IsShowEntity;
import com.velrilia.app.mine.entity.ItemInfoBean;
import com.velrilia.app.mine.entity.OrderDetailRootModel;
import com.velrilia.app.mine.entity.OrderItemEntity;
import app.mine.adapter.OrderGoodsAdapter;
import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import com.velrilia.app.shop.activity.CommentDetailActivity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.shop.activity.SetCommentActivity;
import com.velrilia.app.ui.NoScrollListView;
import app.util.ActivityUtils2;
import app.util.AppConfig;
import app.util.AppUtils;
import app.util.CustomerServiceHelper;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.PayUtils;
import app.util.StringUtils;
import app.util.UserManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;

public class OrderDetailActivity extends AppCompatActivity {

    @BindView(R.id.txt_basic_bar_title)
    TextView txtTitle;
    @BindView(R.id.listview_goods)
    NoScrollListView listviewGoods;
    @BindView(R.id.layout_group)
    View layoutGroup;
    @BindView(R.id.order_address_layout)
    View OrderAddressLayout;
    /**
     * Action buttons: hideAllButtons hides all eleven of these plus layoutGroup, then
     * bindOrderView makes a subset visible for the current state.
     */
    @BindView(R.id.btn_after_sale)
    TextView btnAfterSale;
    @BindView(R.id.btn_del_order)
    TextView btnDelOrder;
    @BindView(R.id.btn_cancel_order)
    TextView btnCancelOrder;
    @BindView(R.id.btn_refund)
    TextView btnRefund;
    @BindView(R.id.btn_contact_service)
    TextView btnContactService;
    @BindView(R.id.btn_ask_delivery)
    TextView btnAskDelivery;
    @BindView(R.id.btn_pay_now)
    TextView btnPayNow;
    @BindView(R.id.btn_take_goods)
    TextView btnTakeGoods;
    @BindView(R.id.btn_comment_now)
    TextView btnCommentNow;
    @BindView(R.id.btn_check_comment)
    TextView btnCheckComment;
    @BindView(R.id.btn_buy_again)
    TextView btnBuyAgain;
    /**
     * Written by bindOrderView for each state, and rewritten once a second by the unpaid-order
     * countdown while it runs.
     */
    @BindView(R.id.txt_order_status)
    TextView txtOrderStatus;
    @BindView(R.id.txt_pay_status)
    TextView txtPayStatus;
    @BindView(R.id.delivery_img)
    View deliveryImg;
    @BindView(R.id.gift_img)
    ImageView mGiftImg;
    /**
     * Privacy row, shown only for non-self-pick orders whose address is protected; the name and
     * phone line is then replaced by a placeholder.
     */
    @BindView(R.id.ll_order_privacy)
    View mPrivacyLl;
    /**
     * Red-packet icon; fetchGiftInfo shows it when the order's red packet reports isCan_get, and
     * tapping it reopens the red-packet dialog.
     */
    @BindView(R.id.img_red_open)
    View mRedOpenButton;
    /**
     * Self-pick tag: updateAddressVisibility shows it for self-pick orders, and the WAIT_RATE and
     * DONE branches hide it again.
     */
    @BindView(R.id.layout_own_tag)
    View mLayoutOwnTag;

    @BindView(R.id.txt_delivery_time)
    TextView txtDeliveryTime;
    @BindView(R.id.txt_delivery_info)
    TextView txtDeliveryInfo;
    @BindView(R.id.txt_name_phone)
    TextView txtNamePhone;
    @BindView(R.id.txt_addr)
    TextView txtAddr;
    @BindView(R.id.txt_msg)
    TextView txtMsg;
    @BindView(R.id.txt_order_id)
    TextView txtOrderId;
    @BindView(R.id.txt_order_time)
    TextView txtOrderTime;
    @BindView(R.id.txt_order_receipt)
    TextView txtOrderReceipt;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_delivery_cost)
    TextView txtDeliveryCost;
    @BindView(R.id.txt_final_price)
    TextView txtFinalPrice;

    @BindView(R.id.txt_coupon)
    TextView txtCoupon;
    @BindView(R.id.txt_decrease)
    TextView txtDecrease;
    @BindView(R.id.view_msg)
    View viewMsg;
    @BindView(R.id.view_coupon)
    View viewCoupon;
    @BindView(R.id.view_decrease)
    View viewDecrease;
    @BindView(R.id.view_delivery_info)
    View viewDeliveryInfo;

    /**
     * Static and set by start; the first fetchGiftInfo reply that reaches a gift branch clears it,
     * so the automatic dialogs open at most once per start call, not on every reload.
     */
    private static boolean giftFlag;
    /**
     * Registered in onCreate and unregistered in onDestroy; stays null when onCreate finishes
     * early, which onDestroy checks.
     */
    private OrderUpdateReceiver orderReceiver;

    /**
     * Null when no countdown runs; bindOrderView cancels and clears it before each rebind so at
     * most one timer writes the status text.
     */
    CountDownTimer countDownTimer;
    /**
     * Null until the first successful loadOrderDetail, then replaced on each reload; taps on pay,
     * delivery info, take goods, buy again, check comment and the red-packet icon read it
     * directly, so they need a loaded order.
     */
    OrderDetailRootModel orderModel;
    /**
     * Passed in through start rather than Intent extras; it is shared by every instance, a later
     * start call overwrites it, and onCreate finishes when it is null.
     */
    private static OrderItemEntity orderItem;

    /**
     * Used only to serialize orderItem into the customer-service bundle.
     */
    private Gson jsonHelper = new Gson();

    /**
     * Stores the item and flag in the static fields before launching, because onCreate reads them
     * from there; a null context returns without changing either field.
     */
    public static void start(Activity context, OrderItemEntity item, boolean gift) {
        if (context == null) return;
        orderItem = item;
        giftFlag = gift;
        context.startActivity(new Intent(context, OrderDetailActivity.class));
    }

    /**
     * Dispatches all bound clicks by view id; ids missing from the switch do nothing.
     */
    @OnClick({R.id.img_basic_bar_back,
            R.id.btn_order_detail_after_sale,
            R.id.btn_order_detail_del_order,
            R.id.btn_order_detail_cancel_order,
            R.id.btn_order_detail_refund,
            R.id.btn_order_detail_contact_service,
            R.id.btn_order_detail_ask_delivery,
            R.id.btn_order_detail_pay_now,
            R.id.btn_order_detail_take_goods,
            R.id.btn_order_detail_comment_now,
            R.id.btn_order_detail_check_comment,
            R.id.btn_order_detail_buy_again,
            R.id.view_order_detail_delivery_info,
            R.id.btn_order_detail_extra,
            R.id.img_red_open_share,
            R.id.img_gift_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_gift_container:

                // Opens the gift dialog with whatever orderModel holds at tap time.
                new IsGiftDialog(this, orderModel).show();

                break;
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.btn_order_detail_after_sale:
                RefundOrderDetailActivity.start(this, orderItem);
                break;
            case R.id.btn_order_detail_extra:
                // Opens a web page with a fixed title and fixed address.
                TTWebViewActivity.start(OrderDetailActivity.this, "余额抵用规则", "https://shop.example/copy_agreement_pic1");
                break;
            //删除订单
            case R.id.btn_order_detail_del_order:
                // Deletion runs only after the user confirms; cancelling the dialog does nothing.
                ActivityUtils2.confirmDeleteOrder(this, new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteOrder();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            //取消订单
            case R.id.btn_order_detail_cancel_order:
                // Same confirm-then-request pattern as deletion, ending in cancelOrder.
                ActivityUtils2.confirmCancelOrder(this, new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        cancelOrder();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            //申请退款
            case R.id.btn_order_detail_refund:
                // The refund confirmation and request are handled by ActivityUtils2 with the list
                // item, not orderModel.
                ActivityUtils2.confirmRefund(this, orderItem);
                break;
            case R.id.img_red_open_share:
                DialogUtils.showRedPacketDialog(this, orderModel.getRed_packet());
                break;
            //联系客服
            case R.id.btn_order_detail_contact_service:
                // Customer-service payload: type 2, the item's picture and name, the whole item as
                // JSON, and state and order id turned into strings by concatenating "".
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("image", orderItem.getPic());
                bundle.putString("title", orderItem.getItem_name());
                bundle.putString("order_details", jsonHelper.toJson(orderItem));
                bundle.putString("status", orderItem.getState() + "");
                bundle.putString("orderid", orderItem.getOrder_id() + "");
                CustomerServiceHelper.getInstance().openChatPage(OrderDetailActivity.this, bundle, orderItem.getCustomerId());
                break;
            //查看物流
            case R.id.view_order_detail_delivery_info:
                // Self-pick and gift orders ignore the tap; otherwise wuliu_type "list" opens the
                // package list and anything else opens one delivery record by delivery id.
                if (orderModel.getOrderDetail().isSelfPick()) {
                    return;
                }
                if (orderModel.getOrderDetail().isGift()) {
                    return;
                }
                if (StringUtils.isEqual(orderModel.getOrderDetail().getWuliu_type(), "list")) {
                    DeliveryListActivity.launch(this, orderItem.getOrder_id());
                } else {
                    //物流信息
                    DeliveryDetailActivity.start(this, orderItem.getOrder_id(), orderModel.getOrderDetail().getDelivery_id());
                }
                break;
            //催一催
            case R.id.btn_order_detail_ask_delivery:
                askDelivery();
                break;
            //去支付
            case R.id.btn_order_detail_pay_now:
                Log.e("pay", "OnPayNowClick: " + orderModel.getOrderDetail().getPay_type());
                // Only pay_type exactly "alipay" goes to payByAlipay; every other value uses
                // payByWeChat. Both send the order's total_fee as the price and its balance as the
                // decrease.
                if (StringUtils.isEqual(orderModel.getOrderDetail().getPay_type(), "alipay")) {
                    //调起支付
                    payByAlipay(String.valueOf(orderModel.getOrderDetail().getOrder_id()),
                            orderModel.getOrderDetail().getTotal_fee(),orderModel.getOrderDetail().getBalance());
                } else {
                    payByWeChat(String.valueOf(orderModel.getOrderDetail().getOrder_id()),
                            orderModel.getOrderDetail().getTotal_fee(),orderModel.getOrderDetail().getBalance());
                }
                break;
            //确认收货
            case R.id.btn_order_detail_take_goods:
                // The flag given to the confirm dialog is true for self-pick orders and also for
                // any order in state YI_QIAN_SHOU.
                boolean isSelfPick = false;
                if (orderModel.getOrderDetail().isSelfPick()) {
                    isSelfPick = true;
                } else if (StringUtils.isEqual(orderModel.getOrderDetail().getState(), "YI_QIAN_SHOU")) {
                    isSelfPick = true;
                }

                ActivityUtils2.confirmTakeGoods(this, new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //确认收货
                        takeGoods();
                    }

                    @Override
                    public void onCancel() {

                    }
                }, isSelfPick);
                break;
            //立即评价
            case R.id.btn_order_detail_comment_now:
                SetCommentActivity.start(this, orderItem.getOrder_id());
                break;
            //查看评价
            case R.id.btn_order_detail_check_comment:
                CommentDetailActivity.start(this, orderModel.getOrderDetail().getRate_id());
                break;
            case R.id.btn_order_detail_buy_again:
                //再次购买
                if (DialogUtils.isDoubleClick()) {
                    return;
                }
                // Opens the first goods entry only; an empty item list would throw here.
                GoodsDetailActivity.launch(this, orderModel.getItemInfo().get(0).getDefault_item_id());
                break;
        }
    }

    /**
     * Time is in seconds; zero or less sets the cancelled text at once and starts no timer,
     * leaving countDownTimer null.
     */
    private void startCountDown(long time) {

        if (time <= 0) {

            txtOrderStatus.setText(R.string.order_cancel);

        } else {
            // Total length is time × 1000 ms with one tick per second; the multiplication is done
            // on a long, so large values do not overflow.
            countDownTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long l) {

                    // Splits the remaining milliseconds into parts: l = 3725000 gives xc = 3725,
                    // sec = 3725 % 60 = 5, mn = (3725 % 3600) / 60 = 2, hour = 3725 / 3600 = 1,
                    // shown as 1 hour 2 minutes 5 seconds.
                    long xc = l / 1000;

                    int sec = (int) (xc % 60);
                    int mn = (int) (xc % 3600) / 60;
                    int hour = (int) (xc / 3600);

                    txtOrderStatus.setText("剩" + hour + "小时" + mn + "分" + sec + "秒订单自动取消");
                }

                @Override
                public void onFinish() {
                    // When the countdown runs out, the detail is fetched again so the server's new
                    // state replaces the countdown text and buttons.
                    loadOrderDetail();
                }
            }.start();
        }

    }

    /**
     * Sends uid and the order id taken from orderModel. An ok status calls onCancelOrderSucceeded,
     * another status toasts the server message, and a parse exception or transport failure shows
     * the cancel_failed toast through showDeleteFailed.
     */
    private void cancelOrder() {
        Map<String, Object> json = new HashMap<>();
        json.put("uid", UserManager.getInstance().getUserModel().getUid());
        json.put("order_id", orderModel.getOrderDetail().getOrder_id());
        ApiClient.getInstance().apiService.cancelOrder(JsonUtils.mapToJsonBody(json)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (JsonUtils.isStatusOk(result)) {
                        onCancelOrderSucceeded();
                    } else {
                        String error = JsonUtils.getMessage(result);
                        DialogUtils.showToastText(OrderDetailActivity.this, error);
                    }
                } catch (Exception e) {
                    showDeleteFailed();
                }
            }

            @Override
            public void OnFailed(int errorCode, String errorMsg) {
                showDeleteFailed();
            }
        });
    }

    /**
     * Sends order id, uid and the order's create_time. Any reply that reaches OnSucceed is toasted
     * through showMessage, whatever its status; transport failures and exceptions show nothing.
     */
    private void askDelivery() {
        Map<String, Object> json = new HashMap<>();
        json.put("order_id", orderItem.getOrder_id());
        json.put("uid", UserManager.getInstance().getUserModel().getUid());
        json.put("time", orderModel.getOrderDetail().getCreate_time());
        ApiClient.getInstance().apiService.askDelivery(JsonUtils.mapToJsonBody(json)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    showMessage(result);

                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Requests payment parameters with the order id, the decrease (the order balance) and the
     * price (total fee). On an ok status it sets pay type 1, parses the data field into
     * AliPayEntity and hands its ali string to PayUtils.aliPay with messageHandler; other
     * statuses, exceptions and failures show nothing.
     */
    private void payByAlipay(String order_id, final int total_fee, final int decrease) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("decrease", decrease);
        map.put("price", total_fee);
        ApiClient.getInstance().apiService.getAliPayInfo(map).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) {
                        return;
                    }


                    AppConfig.getInstance().setPayType(1);
                    JSONObject json = new JSONObject(result);
                    String data = json.getString("data");
                    AliPayEntity model = JsonUtil.fromJson(data, AliPayEntity.class);
                    Log.e("Ali", "OnSucceed: "+model.getAli());
                    PayUtils.aliPay(OrderDetailActivity.this, model.getAli(), messageHandler);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int errorCode, String errorMsg) {
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10000:
                    PayOverActivity.launch(OrderDetailActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Same parameters as payByAlipay plus uid, sent through an RxJava call run on the io scheduler
     * with results delivered on the main thread so the toasts and logout run there.
     */
    private void payByWeChat(String order_id, final int total_fee, final int decrease) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUserModel().getUid());
        map.put("order_id", order_id);
        map.put("decrease", decrease);
        map.put("price", total_fee);
        ApiClient.getInstance().apiService.getWxPayInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<WxPayBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<WxPayBean> response) {
                        // Non-successful HTTP replies and stream errors end silently, with no
                        // toast.
                        if (response.isSuccessful()) {
                            // Status 4001 logs the user out and shows the login tip; a status
                            // equal to the app's success code sets pay type 1 and passes appid,
                            // partnerid, prepayid, timestamp, noncestr and sign to PayUtils.wxPay;
                            // any other status toasts pay_error.
                            if (response.body().getStatus() == 4001) {
                                UserManager.getInstance().logout();
                                DialogUtils.showToastRes(AppConfig.getInstance().getContext(), R.string.login_status_tip);
                                return;
                            }

                            if (response.body().getStatus() == app.config.AppConfig.successCode) {
                                AppConfig.getInstance().setPayType(1);

                                String appid = response.body().getData().getAppid();
                                response.body().getData().getAppid();
                                String nonceStr = response.body().getData().getNoncestr();
                                String partnerId = response.body().getData().getPartnerid();
                                String sign = response.body().getData().getPaySign();

                                PayUtils.wxPay(appid, partnerId, response.body().getData().getPrepayid(),
                                        response.body().getData().getTimestamp(), nonceStr, sign);
                            } else {
                                DialogUtils.showToastText(OrderDetailActivity.this, getString(R.string.pay_error));
                            }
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

    /**
     * Sends order id and uid. An ok status calls onDeleteSucceeded, which closes the screen;
     * another status toasts the server message; an exception or transport failure shows the
     * delete_failed toast through showAskDeliveryFailed.
     */
    private void deleteOrder() {
        Map<String, Object> json = new HashMap<>();
        json.put("order_id", orderItem.getOrder_id());
        json.put("uid", UserManager.getInstance().getUserModel().getUid());
        ApiClient.getInstance().apiService.deleteOrder(JsonUtils.mapToJsonBody(json)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (JsonUtils.isStatusOk(result)) {
                        onDeleteSucceeded();
                    } else {
                        String s = JsonUtils.getMessage(result);
                        DialogUtils.showToastText(OrderDetailActivity.this, s);
                    }
                } catch (Exception e) {
                    showAskDeliveryFailed();
                }
            }

            @Override
            public void OnFailed(int errorCode, String errorMsg) {
                showAskDeliveryFailed();
            }
        });
    }

    /**
     * Sends only the order id. An ok status calls onRefundSucceeded, which shows take_success;
     * another status toasts the server message; exceptions and failures show take_failed.
     */
    private void takeGoods() {
        Map<String, Object> json = new HashMap<>();
        json.put("order_id", orderItem.getOrder_id());
        ApiClient.getInstance().apiService.takeGoods(JsonUtils.mapToJsonBody(json)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (JsonUtils.isStatusOk(result)) {
                        onRefundSucceeded();
                    } else {
                        String s = JsonUtils.getMessage(result);
                        DialogUtils.showToastText(OrderDetailActivity.this, s);
                    }
                } catch (Exception e) {
                    showTakeGoodsFailed();
                }
            }

            @Override
            public void OnFailed(int errorCode, String errorMsg) {
                showTakeGoodsFailed();
            }
        });
    }

    private void showTakeGoodsFailed() {
        DialogUtils.showToastRes(this, R.string.take_failed);
    }

    /**
     * Called only from takeGoods; shows the take-goods success toast and notifies that the order
     * changed.
     */
    private void onRefundSucceeded() {
        DialogUtils.showToastRes(this, R.string.take_success);
        ActivityUtils2.notifyOrderChanged(this);
    }

    /**
     * Used by cancelOrder for both exceptions and transport failures; shows the cancel_failed
     * text.
     */
    private void showDeleteFailed() {
        DialogUtils.showToastRes(this, R.string.cancel_failed);
    }

    /**
     * Stops the countdown first so it neither keeps rewriting the status nor fires its reload in
     * onFinish.
     */
    private void onCancelOrderSucceeded() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        DialogUtils.showToastRes(this, R.string.cancel_success);
        ActivityUtils2.notifyOrderChanged(this);
    }

    /**
     * The screen closes after deletion because the order no longer exists to show.
     */
    private void onDeleteSucceeded() {
        DialogUtils.showToastRes(this, R.string.delete_success);
        ActivityUtils2.notifyOrderChanged(this);
        finish();
    }

    /**
     * Used by deleteOrder's failure paths; shows the delete_failed text.
     */
    private void showAskDeliveryFailed() {
        DialogUtils.showToastRes(this, R.string.delete_failed);
    }

    /**
     * Installs an empty adapter that bindOrderView later fills with setItems; a row tap reads that
     * row's bean back from the adapter and opens its default item id.
     */
    private void initView() {
        txtTitle.setText("订单详情");

        OrderGoodsAdapter adapter = new OrderGoodsAdapter(this);
        listviewGoods.setAdapter(adapter);
        listviewGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                OrderGoodsAdapter adapter = (OrderGoodsAdapter) listviewGoods.getAdapter();
                ItemInfoBean bean = (ItemInfoBean) adapter.getItem(i);
                GoodsDetailActivity.launch(OrderDetailActivity.this, bean.getDefault_item_id());
            }
        });
    }

    /**
     * The first load happens here, after views and adapter exist, since bindOrderView casts the
     * list view's adapter.
     */
    private void initData() {
        loadOrderDetail();
    }

    /**
     * Listens on the activity context for action_update_order_list; each match reloads the detail.
     * onDestroy unregisters it.
     */
    private void registerOrderReceiver() {
        orderReceiver = new OrderUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_update_order_list");
        registerReceiver(orderReceiver, filter);
    }

    /**
     * Fetches by the list item's order id. On an ok status it replaces orderModel, rebinds the
     * views and then asks for gift info; non-ok replies, exceptions and failures are ignored, so
     * the previous model and views stay.
     */
    private void loadOrderDetail() {
        ApiClient.getInstance().apiService.getOrderDetail(orderItem.getOrder_id()).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) {
                        return;
                    }

                    JSONObject obj = new JSONObject(result);
                    String data = obj.getString("data");


                    orderModel = JsonUtil.fromJson(data, OrderDetailRootModel.class);

                    // An exception thrown while binding skips fetchGiftInfo as well, because both
                    // calls share this try block; the gift request is sent only after orderModel
                    // has been set.
                    bindOrderView();
                    fetchGiftInfo();

                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Fills address, goods, remark, order id and time, invoice and price rows, then picks status
     * text, payment text and visible buttons from the order state and cancel state.
     */
    private void bindOrderView() {
        updateAddressVisibility();
        updateGiftImage();

        // Self-pick orders have no address rows; for the others, a protected address shows a fixed
        // placeholder and the privacy row, and otherwise the name with a masked mobile number.
        if (!orderModel.getOrderDetail().isSelfPick()) {
            if (orderModel.getOrderDetail().isProtectAddress()) {
                txtNamePhone.setText("*** ***********");
                mPrivacyLl.setVisibility(View.VISIBLE);
            } else {
                txtNamePhone.setText(orderModel.getAddress().getReceiver_name() + " " + StringUtils.maskMobile(orderModel.getAddress().getReceiver_mobile()));
                mPrivacyLl.setVisibility(View.GONE);
            }
            // State, city, district, street and detail are joined with no separators between them.
            txtAddr.setText(orderModel.getAddress().getReceiver_state() +
                    orderModel.getAddress().getReceiver_city() +
                    orderModel.getAddress().getReceiver_district() +
                    orderModel.getAddress().street() +
                    orderModel.getAddress().getReceiver_address());
        }

        OrderGoodsAdapter adapter = (OrderGoodsAdapter) listviewGoods.getAdapter();
        adapter.setItems(orderModel.getItemInfo());

        if (StringUtils.isNotEmpty(orderModel.getOrderDetail().getRemark())) {
            txtMsg.setText(orderModel.getOrderDetail().getRemark());
            viewMsg.setVisibility(View.VISIBLE);
        } else {
            viewMsg.setVisibility(View.GONE);
        }

        txtOrderId.setText(orderModel.getOrderDetail().getOrder_id() + "");
        // create_time is in seconds; multiplying by 1000L turns it into milliseconds as a long, so
        // 1600000000 becomes 1600000000000 without int overflow.
        txtOrderTime.setText(AppUtils.formatDate("yyyy-MM-dd HH:mm:ss",
                orderModel.getOrderDetail().getCreate_time() * 1000L));
        // No invoice record, or invoice id 0, means no invoice; invoice type "personal" means a
        // personal invoice and any other type a company invoice.
        if (orderModel.getInvoice() == null || orderModel.getInvoice().getInvoices_id() == 0) {
            txtOrderReceipt.setText("不开发票");
        } else {
            if (StringUtils.isEqual(orderModel.getInvoice().getInvoices_type(), "personal")) {
                txtOrderReceipt.setText("个人发票");
            } else {
                txtOrderReceipt.setText("单位发票");
            }
        }


        // Item fee and total fee go through setPriceText at sizes 12 and 15, differing also in the
        // last flag; freight and balance are plain text with "+ " and "- " prefixes.
        DialogUtils.setPriceText(txtPrice,StringUtils.formatPrice(orderModel.getOrderDetail().getItem_fee()),12,false,false);

        txtDeliveryCost.setText("+ " + StringUtils.formatPrice(orderModel.getOrderDetail().getFreight_fee()));

        DialogUtils.setPriceText(txtFinalPrice,StringUtils.formatPrice(orderModel.getOrderDetail().getTotal_fee()),15,false,true);

        // The balance shown as the deduction is the same value later sent as decrease when paying.
        txtDecrease.setText("- " + StringUtils.formatPrice(orderModel.getOrderDetail().getBalance()));


        String state = orderModel.getOrderDetail().getState();
        String cancelStatus = orderModel.getOrderDetail().getCancel_state();

        // Clears the buttons and stops any old timer before the state branches run, so a reload
        // never keeps buttons from the previous state or runs two countdowns.
        hideAllButtons();
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Unpaid: starts the countdown from XiangChaTime seconds; with no time left only delete is
        // offered, otherwise cancel and pay now.
        if (StringUtils.isEqual(state, "NOTPAY")) {
            startCountDown(orderModel.getOrderDetail().getXiangChaTime());
            viewDeliveryInfo.setVisibility(View.GONE);

            txtPayStatus.setText(R.string.no_paid);
            if (orderModel.getOrderDetail().getXiangChaTime() <= 0) {
                btnDelOrder.setVisibility(View.VISIBLE);
            } else {
                btnCancelOrder.setVisibility(View.VISIBLE);
                btnPayNow.setVisibility(View.VISIBLE);
            }


        } else if (StringUtils.isEqual(state, "CANCEL")) {
            if (orderModel.getOrderDetail().getXiangChaTime() > 0) {
                txtOrderStatus.setText("已取消");
            } else {
                txtOrderStatus.setText(R.string.order_cancel);
            }
            txtPayStatus.setText(R.string.no_paid);
            viewDeliveryInfo.setVisibility(View.GONE);

            btnDelOrder.setVisibility(View.VISIBLE);
            btnBuyAgain.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual(state, "UNCONFIRM")) {
            viewDeliveryInfo.setVisibility(View.GONE);
            if (StringUtils.isEqual(cancelStatus, "CANCEL_SUCCESS")) {
                txtOrderStatus.setText("交易完成");
                btnAfterSale.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEqual(cancelStatus, "CANCEL_WAIT_PROCESS")) {
                txtOrderStatus.setText("已支付，待商家确认订单");
                btnAfterSale.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEqual(cancelStatus, "CANCEL_FAILS")) {
                txtOrderStatus.setText("已支付，待商家确认订单");
                btnContactService.setVisibility(View.VISIBLE);
                // hideAllButtons changes visibility only, so the btn_style_4 style and reapply
                // label set here stay on btnRefund through later rebinds in other states.
                btnRefund.setTextAppearance(this, R.style.btn_style_4);
                btnRefund.setText(R.string.reapply);
                btnRefund.setVisibility(View.VISIBLE);
            } else {
                txtOrderStatus.setText("已支付，待商家确认订单");
                btnRefund.setTextAppearance(this, R.style.btn_style_4);
                btnRefund.setText(R.string.reapply);
                btnRefund.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
            }

        } else if (StringUtils.isEqual(state, "PENDING")) {
            viewDeliveryInfo.setVisibility(View.VISIBLE);
            updateDeliveryInfo();
            if (StringUtils.isEqual(cancelStatus, "CANCEL_SUCCESS")) {
                txtOrderStatus.setText("交易完成");
                btnAfterSale.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEqual(cancelStatus, "CANCEL_WAIT_PROCESS")) {
                txtOrderStatus.setText("待商家发货");
                btnAfterSale.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEqual(cancelStatus, "CANCEL_FAILS")) {
                txtOrderStatus.setText("待商家发货");
                btnContactService.setVisibility(View.VISIBLE);
                btnAskDelivery.setVisibility(View.VISIBLE);
                btnRefund.setTextAppearance(this, R.style.btn_style_4);
                btnRefund.setText(R.string.reapply);
                btnRefund.setVisibility(View.VISIBLE);
            } else {
                txtOrderStatus.setText("待商家发货");
                btnRefund.setTextAppearance(this, R.style.btn_style_4);
                btnRefund.setText(R.string.reapply);
                btnRefund.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
                btnAskDelivery.setVisibility(View.VISIBLE);
            }

        } else if (StringUtils.isEqual(state, "WAIT_BUYER_CONFIRM")) {
            viewDeliveryInfo.setVisibility(View.VISIBLE);
            updateDeliveryInfo();
            if (StringUtils.isEqual(cancelStatus, "CANCEL_SUCCESS")) {
                txtOrderStatus.setText("交易完成");
                btnAfterSale.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEqual(cancelStatus, "CANCEL_WAIT_PROCESS")) {
                txtOrderStatus.setText("待收货");
                btnAfterSale.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEqual(cancelStatus, "CANCEL_FAILS")) {
                if (orderModel.getOrderDetail().isSelfPick()) {
                    txtOrderStatus.setText("请前往自提点取货\n当面点清商品确认无误");
                } else {
                    txtOrderStatus.setText("待收货");
                }
                btnContactService.setVisibility(View.VISIBLE);
                btnTakeGoods.setVisibility(View.VISIBLE);
                btnRefund.setVisibility(View.VISIBLE);
            } else {

                if (orderModel.getOrderDetail().isSelfPick()) {
                    txtOrderStatus.setText("请前往自提点取货\n当面点清商品确认无误");
                } else {
                    txtOrderStatus.setText("待收货");
                }
                btnRefund.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
                btnTakeGoods.setVisibility(View.VISIBLE);
            }


        } else if (StringUtils.isEqual(state, "YI_QIAN_SHOU")) {
            viewDeliveryInfo.setVisibility(View.VISIBLE);
            updateDeliveryInfo();
            if (StringUtils.isEqual(cancelStatus, "CANCEL_SUCCESS")) {
                txtOrderStatus.setText("交易完成");
                btnAfterSale.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEqual(cancelStatus, "CANCEL_WAIT_PROCESS")) {
                txtOrderStatus.setText("已签收");
                btnAfterSale.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEqual(cancelStatus, "CANCEL_FAILS")) {
                txtOrderStatus.setText("已签收");
                btnContactService.setVisibility(View.VISIBLE);
                btnTakeGoods.setVisibility(View.VISIBLE);
                btnRefund.setVisibility(View.VISIBLE);
            } else {
                txtOrderStatus.setText("已签收");
                btnRefund.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
                btnTakeGoods.setVisibility(View.VISIBLE);
            }

        } else if (StringUtils.isEqual(state, "WAIT_RATE")) {
            viewDeliveryInfo.setVisibility(View.VISIBLE);
            mLayoutOwnTag.setVisibility(View.GONE);
            updateDeliveryInfo();
            if (StringUtils.isEqual(cancelStatus, "CANCEL_SUCCESS")) {
                txtOrderStatus.setText("交易完成");
                btnAfterSale.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEqual(cancelStatus, "CANCEL_WAIT_PROCESS")) {
                txtOrderStatus.setText("待评价");
                btnAfterSale.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEqual(cancelStatus, "CANCEL_FAILS")) {
                txtOrderStatus.setText("待评价");
                btnContactService.setVisibility(View.VISIBLE);
                btnCommentNow.setVisibility(View.VISIBLE);
                btnRefund.setVisibility(View.VISIBLE);
            } else {
                txtOrderStatus.setText("待评价");
                btnRefund.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
                btnCommentNow.setVisibility(View.VISIBLE);
            }
        } else if (StringUtils.isEqual(state, "DONE")) {
            viewDeliveryInfo.setVisibility(View.VISIBLE);
            mLayoutOwnTag.setVisibility(View.GONE);
            updateDeliveryInfo();
            if (StringUtils.isEqual(cancelStatus, "CANCEL_SUCCESS")) {
                txtOrderStatus.setText("交易完成");
                btnAfterSale.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
                btnCheckComment.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEqual(cancelStatus, "CANCEL_WAIT_PROCESS")) {
                txtOrderStatus.setText("交易完成");
                btnAfterSale.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEqual(cancelStatus, "CANCEL_FAILS")) {
                txtOrderStatus.setText("交易完成");
                btnContactService.setVisibility(View.VISIBLE);
                btnCheckComment.setVisibility(View.VISIBLE);
                btnRefund.setVisibility(View.VISIBLE);
            } else {
                txtOrderStatus.setText("交易完成");
                btnRefund.setVisibility(View.VISIBLE);
                btnContactService.setVisibility(View.VISIBLE);
                btnCheckComment.setVisibility(View.VISIBLE);
            }
        } else if (StringUtils.isEqual(state, "WAIT_SPELL")) {
            txtOrderStatus.setText(R.string.wait_spell);
            btnCancelOrder.setVisibility(View.VISIBLE);
        } else {
            txtOrderStatus.setText(R.string.order_new);
            layoutGroup.setVisibility(View.VISIBLE);
        }

    }


    /**
     * The dialog logic runs in two places. A non-ok reply applies the gift flag: with the flag
     * clear it only sets the gift and red-packet icons. An ok reply parses IsShowEntity; a
     * non-empty pic opens the member dialog and sets only the red-packet icon, while an empty pic
     * repeats the flag logic but shows the gift dialog even when the flag is clear. Exceptions and
     * transport failures change nothing.
     */
    private void fetchGiftInfo(){
        ApiClient.getInstance().apiService.getGiftInfo()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String result) {

                        try {
                            if(!JsonUtils.isStatusOk(result)){

                                // On the first load after start with gift set, the gift dialog
                                // shows if the order has one; otherwise the red-packet dialog
                                // opens directly when it can be claimed.
                                if(giftFlag){
                                    if(orderModel.getOrderDetail().isGiftShow()){
                                        new IsGiftDialog(OrderDetailActivity.this,orderModel).show();
                                        ImageLoaderHelper.loadResource(mGiftImg,R.drawable.img_gift);
                                        mGiftImg.setVisibility(View.VISIBLE);
                                    }else{
                                        mGiftImg.setVisibility(View.GONE);
                                        if(orderModel.getRed_packet().isCan_get()){
                                            DialogUtils.showRedPacketDialog(OrderDetailActivity.this,orderModel.getRed_packet());
                                            mRedOpenButton.setVisibility(View.VISIBLE);
                                        }else{
                                            mRedOpenButton.setVisibility(View.GONE);
                                        }
                                    }
                                    giftFlag=false;
                                }else{
                                    if(orderModel.getOrderDetail().isGiftShow()){
                                        ImageLoaderHelper.loadResource(mGiftImg,R.drawable.img_gift);
                                        mGiftImg.setVisibility(View.VISIBLE);
                                    }else{
                                        if(orderModel.getRed_packet().isCan_get()){
                                            mRedOpenButton.setVisibility(View.VISIBLE);
                                        }else{
                                            mRedOpenButton.setVisibility(View.GONE);
                                        }
                                        mGiftImg.setVisibility(View.GONE);
                                    }

                                }
                                return;
                            }

                            JSONObject obj=new JSONObject(result);
                            String data=obj.getString("data");
                            IsShowEntity dataBean= JsonUtil.fromJson(data,IsShowEntity.class);
                            // The member dialog path leaves the gift icon's visibility as it was
                            // and does not touch giftFlag.
                            if(StringUtils.isNotEmpty(dataBean.getPic())){
                                MemberDialog dialog=new MemberDialog(OrderDetailActivity.this,dataBean.getPic());
                                dialog.show();
                                if(orderModel.getRed_packet().isCan_get()){
                                    mRedOpenButton.setVisibility(View.VISIBLE);
                                }else{
                                    mRedOpenButton.setVisibility(View.GONE);
                                }
                            }else{

                                if(giftFlag){
                                    if(orderModel.getOrderDetail().isGiftShow()){
                                        new IsGiftDialog(OrderDetailActivity.this,orderModel).show();
                                        ImageLoaderHelper.loadResource(mGiftImg,R.drawable.img_gift);
                                        mGiftImg.setVisibility(View.VISIBLE);
                                    }else{
                                        if(orderModel.getRed_packet().isCan_get()){
                                            DialogUtils.showRedPacketDialog(OrderDetailActivity.this,orderModel.getRed_packet());
                                            mRedOpenButton.setVisibility(View.VISIBLE);
                                        }else{
                                            mRedOpenButton.setVisibility(View.GONE);
                                        }
                                        mGiftImg.setVisibility(View.GONE);
                                    }
                                    giftFlag=false;
                                }else{
                                    if(orderModel.getOrderDetail().isGiftShow()){
                                        new IsGiftDialog(OrderDetailActivity.this,orderModel).show();
                                        ImageLoaderHelper.loadResource(mGiftImg,R.drawable.img_gift);
                                        mGiftImg.setVisibility(View.VISIBLE);
                                    }else{
                                        mGiftImg.setVisibility(View.GONE);
                                        if(orderModel.getRed_packet().isCan_get()){
                                            mRedOpenButton.setVisibility(View.VISIBLE);
                                        }else{
                                            mRedOpenButton.setVisibility(View.GONE);
                                        }
                                    }
                                }


                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void OnFailed(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * Runs after updateAddressVisibility in bindOrderView, so the delivery icon's final visibility
     * depends on isGift alone: a self-pick order that is not a gift has it shown again here.
     */
    private void updateGiftImage() {
        if (orderModel.getOrderDetail().isGift()) {
            deliveryImg.setVisibility(View.GONE);
        } else {
            deliveryImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Self-pick orders show the short address followed by the pickup address; wuliu_type "list"
     * shows the split-package text and hides the time; otherwise the first delivery record's text
     * and time are used when delivery data exists. An empty record list throws here, and
     * loadOrderDetail's catch swallows it, leaving the rest of bindOrderView and fetchGiftInfo
     * undone.
     */
    private void updateDeliveryInfo() {
        if (orderModel.getOrderDetail().isSelfPick()) {
            txtDeliveryInfo.setText(orderModel.getOrderDetail().getBrief_address() +
                    orderModel.getOrderDetail().getPick_address());
        } else if (StringUtils.isEqual(orderModel.getOrderDetail().getWuliu_type(), "list")) {
            txtDeliveryInfo.setText("商家已发货，订单已拆成多个包裹发货");
            txtDeliveryTime.setVisibility(View.GONE);
        } else if (orderModel.getOrderDetail().getDelivery() != null) {
            //配送信息
            txtDeliveryInfo.setText(orderModel.getOrderDetail().getDelivery()
                    .getDeliveryInfo().get(0).getContext());
            txtDeliveryTime.setText(orderModel.getOrderDetail().getDelivery()
                    .getDeliveryInfo().get(0).getFtime());
        }
    }

    /**
     * Self-pick orders swap the address block for the self-pick tag and hide the delivery icon;
     * other orders show the address block and the icon.
     */
    private void updateAddressVisibility() {
        if (!orderModel.getOrderDetail().isSelfPick()) {
            mLayoutOwnTag.setVisibility(View.GONE);
            OrderAddressLayout.setVisibility(View.VISIBLE);
            //图标
            deliveryImg.setVisibility(View.VISIBLE);
        } else {
            OrderAddressLayout.setVisibility(View.GONE);
            mLayoutOwnTag.setVisibility(View.VISIBLE);
            deliveryImg.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every action button and the group layout; it does not reset the text or style
     * bindOrderView may have set on them.
     */
    private void hideAllButtons() {

        btnAfterSale.setVisibility(View.GONE);
        btnDelOrder.setVisibility(View.GONE);
        btnCancelOrder.setVisibility(View.GONE);
        btnRefund.setVisibility(View.GONE);
        btnContactService.setVisibility(View.GONE);
        btnAskDelivery.setVisibility(View.GONE);
        btnPayNow.setVisibility(View.GONE);
        btnTakeGoods.setVisibility(View.GONE);
        btnCommentNow.setVisibility(View.GONE);
        btnCheckComment.setVisibility(View.GONE);
        btnBuyAgain.setVisibility(View.GONE);
        layoutGroup.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing order, such as after the process is recreated and the static field is lost,
        // closes the screen before any view is bound or receiver registered.
        if (orderItem == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_order_detail_3);
        ButterKnife.bind(this);

        // The receiver is registered before the first load, so a broadcast arriving during that
        // load triggers another reload.
        registerOrderReceiver();

        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its onFinish cannot reload a destroyed screen, unregisters the
        // receiver, and drops pending payment messages before clearing the handler.
        super.onDestroy();
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        if (null != orderReceiver) {
            unregisterReceiver(orderReceiver);
        }
        if (null != messageHandler) {
            messageHandler.removeMessages(10000);
            messageHandler = null;
        }
    }

    /**
     * Inner class, so it can call loadOrderDetail on its activity; it matches only
     * action_update_order_list.
     */
    public class OrderUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.isEqual(intent.getAction(), "action_update_order_list")) {
                loadOrderDetail();
            }
        }
    }

    /**
     * Takes a raw response body, extracts its message field through JsonUtils and toasts it;
     * askDelivery uses it for every reply.
     */
    private void showMessage(String message) {
        String msg = JsonUtils.getMessage(message);
        DialogUtils.showToastText(this, msg);
    }
}
