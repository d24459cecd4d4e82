/*
 * Drives checkout for one shop's cart. onCreate reads the shop, pickup address and payDelivery
 * flag from the launching intent, then starts three separate network loads: cart items, the
 * default address and the available time slots. Their callbacks fill the views and the shared
 * fields below, in whatever order the replies arrive. The cart load chains into loadCcqDiscount,
 * and showing an address chains into a silent checkDeliveryRange. Submitting asks for
 * confirmation, then runs the range check for delivery orders, and createOrder either finishes to
 * PayOverActivity or offers requestAliPay and requestWxPay.
 */
package com.velrilia.app.supermarket.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.config.AppConfig;
import com.velrilia.app.R;
import com.velrilia.app.activites.PayOverActivity;
import com.velrilia.app.entity.AliPayEntity;
import com.velrilia.app.entity.WxPayBean;
import com.velrilia.app.help.App;
import app.config.json.JsonUtil;
import com.velrilia.app.mine.activity.AddrManagementActivity;
import com.velrilia.app.mine.entity.AddrItemEntity;
import app.net.ResponseCallback;
import app.net.ApiClient;
import app.shopcart.adapter.ShopCartAdapter;
import com.velrilia.app.supermarket.entity.CcqEntity;
import com.velrilia.app.supermarket.entity.CreateOrderEntity;
import com.velrilia.app.supermarket.entity.ExPressTimeEntity;
import com.velrilia.app.supermarket.entity.ShopCartListEntity;
import com.velrilia.app.ui.BottomSelectPayTypeDialog;
import com.velrilia.app.ui.BottomSelectTimeDialog;
import com.velrilia.app.ui.EditDialog;
import com.velrilia.app.ui.NoScrollListView;
import app.util.ActivityUtils2;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.PayUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.UserManager;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Fields bound by ButterKnife.bind in onCreate stay null until that call, so no method below may
 * touch them before it.
 */
public class OrderSettlementActivity extends AppCompatActivity {

    @BindView(R.id.txtAddeHide)
    @SuppressLint("NonConstantResourceId")
    public TextView txtAddeHide;

    @BindView(R.id.txtDeliveryAddress)
    @SuppressLint("NonConstantResourceId")
    public TextView txtDeliveryAddress;
    @BindView(R.id.txtDeliveryName)
    @SuppressLint("NonConstantResourceId")
    public TextView txtDeliveryName;
    @BindView(R.id.txtDeliveryPhone)
    @SuppressLint("NonConstantResourceId")
    public TextView txtDeliveryPhone;
    @BindView(R.id.txtDeliveryButton)
    @SuppressLint("NonConstantResourceId")
    public TextView txtDeliveryButton;//送货上门按钮
    @BindView(R.id.mLayoutDeliveryService)
    @SuppressLint("NonConstantResourceId")
    public LinearLayout mLayoutDeliveryService;//送货上门时段
    @BindView(R.id.txtDeliverServiceTitle)
    @SuppressLint("NonConstantResourceId")
    public TextView txtDeliverServiceTitle;
    @BindView(R.id.txtDeliverServiceDetail)
    @SuppressLint("NonConstantResourceId")
    public TextView txtDeliverServiceDetail;
    @BindView(R.id.txtSelfPickButton)
    @SuppressLint("NonConstantResourceId")
    public TextView txtSelfPickButton;//自提按钮
    @BindView(R.id.txtSelfPickAddress)
    @SuppressLint("NonConstantResourceId")
    public TextView txtSelfPickAddress;//自提地址
    @BindView(R.id.txtSelfDay)
    @SuppressLint("NonConstantResourceId")
    public TextView txtSelfDay;
    @BindView(R.id.txtSelfTime)
    @SuppressLint("NonConstantResourceId")
    public TextView txtSelfTime;
    @BindView(R.id.txtSelfPhone)
    @SuppressLint("NonConstantResourceId")
    public TextView txtSelfPhone;
    @BindView(R.id.txtEditMsg)
    @SuppressLint("NonConstantResourceId")
    public TextView txtEditMsg;//留言
    @BindView(R.id.txtPrice)
    @SuppressLint("NonConstantResourceId")
    public TextView txtPrice;
    @BindView(R.id.txtDiscountPrice)
    @SuppressLint("NonConstantResourceId")
    public TextView txtDiscountPrice;
    @BindView(R.id.txtTotalPrice)
    @SuppressLint("NonConstantResourceId")
    public TextView txtTotalPrice;
    @BindView(R.id.txtBottomTotalPrice)
    @SuppressLint("NonConstantResourceId")
    public TextView txtBottomTotalPrice;
    @BindView(R.id.txtPayType)
    @SuppressLint("NonConstantResourceId")
    public TextView txtPayType;
    @BindView(R.id.txtCreateOrderButton)
    @SuppressLint("NonConstantResourceId")
    public TextView txtCreateOrderButton;
    /**
     * Not bound by ButterKnife; initView looks it up, and initListeners depends on that lookup
     * having happened first.
     */
    public LinearLayout payTypeLayout;
    @BindView(R.id.listView)
    @SuppressLint("NonConstantResourceId")
    public NoScrollListView listView;

    /**
     * Created empty in initView and refilled by loadCartItems through setList once the cart reply
     * arrives.
     */
    public ShopCartAdapter goodsAdapter;
    /**
     * Parsed cart entries, cleared and rebuilt on every successful cart load, then handed to
     * goodsAdapter.
     */
    public List<ShopCartListEntity> cartList = new ArrayList<>();

    @BindView(R.id.txtShopName)
    @SuppressLint("NonConstantResourceId")
    public TextView txtShopName;

    @BindView(R.id.mLayoutSelfPickMsg)
    @SuppressLint("NonConstantResourceId")
    public LinearLayout mLayoutSelfPickMsg;//自提电话和时间

    @BindView(R.id.mLayoutDeliveryAddress)
    @SuppressLint("NonConstantResourceId")
    public RelativeLayout mLayoutDeliveryAddress;//送货上门地址

    //value
    public ArrayList<ExPressTimeEntity> expressTimes = new ArrayList<>();
    /**
     * Amount returned by the discount query, unscaled. Every request multiplies it by 100 to match
     * the scale of the prices, so 5 is sent as 500. Stays 0 when no discount_info comes back.
     */
    public int discountAmount = 0;
    /**
     * true for home delivery, false for self pickup. It picks the slot type requested, the
     * address_id and express_type sent, and whether submitting runs the range check.
     */
    public boolean isDelivery = true;
    public int shopId;
    public String shopName;
    /**
     * Set to the first slot by loadExpressTimes and replaced by the time dialog; createOrder joins
     * expressDate and expressTime into express_time.
     */
    public String expressTime;//预计配送时间
    public String expressDay;
    public String expressDate;
    /**
     * 0 means no address chosen. onCreateOrderClick blocks delivery orders while it is 0, and
     * showNoAddress resets it to 0.
     */
    public int addressId;
    public String remark = "";
    /**
     * 0 selects online payment and any other value offline. It is set from the pay-type dialog and
     * mapped to pay_channel in createOrder.
     */
    public int payChannel = 0;
    /**
     * Read from the pay_delivery extra. Only 1 lets onPayTypeClick open the chooser, so with any
     * other value payChannel stays 0.
     */
    public int payDelivery;
    /**
     * Raw cart array from the last successful cart load. createOrder sends it after renaming keys,
     * and it stays null until that load succeeds.
     */
    public JSONArray cartJson;
    /**
     * Running sum of goods_num times price added by loadCartItems; it feeds the price view and
     * loadCcqDiscount.
     */
    public int goodsTotal;
    @BindView(R.id.line)
    @SuppressLint("NonConstantResourceId")
    public View line;

    /**
     * Passed to PayUtils.aliPay in requestAliPay. Built with the no-argument constructor during
     * activity construction, so messages arrive on the main looper.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Only what 10000 is handled: it closes this screen through ActivityUtils and
                // opens PayOverActivity. Other what values are ignored.
                case 10000:
                    app.util.ActivityUtils.finishActivity(OrderSettlementActivity.this);
                    PayOverActivity.launch(OrderSettlementActivity.this);
                    break;
            }
        }
    };

    private void onBackClick(View v) {
        finish();
    }

    private void onPayTypeClick(View view) {
        switch (payDelivery) {
            case 0:
                break;
            case 1:
                // The second argument tells the dialog whether online payment is the current
                // choice.
                BottomSelectPayTypeDialog dialog = new BottomSelectPayTypeDialog(this,
                        payChannel == 0);
                dialog.setOnSelect(new BottomSelectPayTypeDialog.OnSelect() {
                    @Override
                    public void setlectType(int type) {
                        // type 0 is online payment and relabels the submit button to pay now. Any
                        // other type is cash on delivery and gets a plain submit label.
                        if (type == 0) {
                            txtPayType.setText("在线支付");
                            txtCreateOrderButton.setText("立即付款");
                        } else {
                            txtPayType.setText("货到付款");
                            txtCreateOrderButton.setText("提交订单");
                        }
                        // Stored after the labels change, so onCreateOrderClick and createOrder
                        // read the same choice the screen shows.
                        payChannel = type;
                    }
                });
                dialog.show();
                break;
        }
    }

    private void onAddAddressClick(View view) {
        // Request code 1001 is the one onActivityResult checks to read the picked address.
        AddrManagementActivity.launchForPickResult(OrderSettlementActivity.this, 1001);
    }

    private void onEditMsgClick(View view) {
        editRemark();
    }

    private void onDeliveryButtonClick(View view) {
        switchDeliveryMode(true);

    }


    private void onSelfPickButtonClick(View view) {
        switchDeliveryMode(false);
    }

    private void onSelfPhoneClick(View view) {
        editSelfPhone();
    }

    private void onSelfTimeClick(View view) {
        // true makes loadExpressTimes open the slot chooser with this title once the slots have
        // reloaded.
        loadExpressTimes(true, "选择预计提货时间");
    }

    private void onDeliveryTimeClick(View view) {
        loadExpressTimes(true, "选择预计送达时间");
    }


    /**
     * Validates the address, asks for confirmation, then routes delivery orders through the range
     * check and self-pickup orders straight to createOrder.
     */
    private void onCreateOrderClick(View view) {
        //弹出提示框
        //验证收货地址
        if (isDelivery && addressId == 0) {
            DialogUtils.showToastRes(this, R.string.address_hide);
            return;
        }
        // Online and offline payment differ only in the dialog text; both confirm paths run the
        // same order logic.
        if (payChannel == 0) {
            DialogUtils.showSingleActionDialog(this, "确认付款吗？", "支付成功后不支持单方面取消订单", new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // checkDeliveryRange(true) calls createOrder only when the server reports
                    // is_delivery 1, so an out-of-range address never reaches order creation.
                    if (isDelivery) {
                        checkDeliveryRange(true);
                    } else {
                        createOrder();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            DialogUtils.showSingleActionDialog(this, "确认提交订单吗？", "提交后不可单方面取消订单,请在\n收货时扫码支付货款", new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (isDelivery) {
                        checkDeliveryRange(true);
                    } else {
                        createOrder();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }

    }

    private void onAddressClick(View view) {
        AddrManagementActivity.launchForPickResult(OrderSettlementActivity.this, 1001);

    }

    /**
     * The extra keys written here are exactly those onCreate reads. A null context returns without
     * starting anything.
     */
    public static void start(Context context, int shopId, String shoName, String address, int payDelivery) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OrderSettlementActivity.class);
        intent.putExtra("shopid", shopId);
        intent.putExtra("shopname", shoName);
        intent.putExtra("address", address);
        intent.putExtra("pay_delivery", payDelivery);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordersettlementactivity);
        // Binding must come before every view access below.
        ButterKnife.bind(this);
        StatusBarUtils.setRootViewFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);

        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        StatusBarUtils.setStatusBarDarkTheme(this, false);

        Intent intent = getIntent();
        // Missing extras fall back to 0 for the numbers and null for the strings, so a shopId of 0
        // would go into every shop request.
        shopId = intent.getIntExtra("shopid", 0);
        shopName = intent.getStringExtra("shopname");
        String address = intent.getStringExtra("address");
        payDelivery = intent.getIntExtra("pay_delivery", 0);
        txtSelfPickAddress.setText(address);
        // Pre-fills the pickup phone with the signed-in user's mobile. editSelfPhone can replace
        // it, and createOrder sends it as pick_phone.
        txtSelfPhone.setText(UserManager.getInstance().getUserModel().getUserDetail().getMobile());

        txtShopName.setText(shopName);

        // initView must run before initListeners, which attaches a listener to the payTypeLayout
        // found in initView.
        initView();
        initListeners();

        // The three loads run at the same time; each callback updates only its own views and
        // fields.
        loadCartItems();
        loadDefaultAddresses();
        loadExpressTimes(false, "");
    }

    /**
     * The slot type requested depends on isDelivery, so switching modes reloads the slots and
     * overwrites the shown slot when the reply arrives.
     */
    public void switchDeliveryMode(boolean isDelivery) {
        this.isDelivery = isDelivery;
        //切换方式后重新获取配送时间
        loadExpressTimes(false, "");

        if (isDelivery) {
            line.setVisibility(View.VISIBLE);
            txtDeliveryButton.setTextColor(getResources().getColor(R.color.mainColor));
            txtSelfPickButton.setTextColor(getResources().getColor(R.color.lightFontColor));
            mLayoutDeliveryService.setVisibility(View.VISIBLE);
            txtSelfPickAddress.setVisibility(View.GONE);
            mLayoutSelfPickMsg.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);

            // In delivery mode, the address row shows if an address has been chosen; otherwise the
            // add-address prompt shows.
            if (addressId == 0) {
                txtAddeHide.setVisibility(View.VISIBLE);
                mLayoutDeliveryAddress.setVisibility(View.GONE);
            } else {
                txtAddeHide.setVisibility(View.GONE);
                mLayoutDeliveryAddress.setVisibility(View.VISIBLE);
            }

        } else {
            txtDeliveryButton.setTextColor(getResources().getColor(R.color.lightFontColor));
            txtSelfPickButton.setTextColor(getResources().getColor(R.color.mainColor));
            mLayoutDeliveryService.setVisibility(View.GONE);
            mLayoutDeliveryAddress.setVisibility(View.GONE);
            txtSelfPickAddress.setVisibility(View.VISIBLE);
            mLayoutSelfPickMsg.setVisibility(View.VISIBLE);
            txtAddeHide.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending 10000 messages are dropped so none reaches the handler after the screen is gone.
        if (payHandler != null) {
            payHandler.removeMessages(10000);
        }
        payHandler = null;
    }

    public final void initView() {
        payTypeLayout = findViewById(R.id.payTypeLayout);
        // Starts with an empty list; loadCartItems supplies the entries later.
        goodsAdapter = new ShopCartAdapter(this, new ArrayList<>());
        listView.setAdapter(goodsAdapter);
    }

    public final void initListeners() {
        // Each listener forwards to the matching private on...Click method above.
        findViewById(R.id.back).setOnClickListener(v -> onBackClick(v));
        payTypeLayout.setOnClickListener(v -> onPayTypeClick(v));
        txtEditMsg.setOnClickListener(v -> onEditMsgClick(v));
        txtDeliveryButton.setOnClickListener(v -> onDeliveryButtonClick(v));
        txtSelfPickButton.setOnClickListener(v -> onSelfPickButtonClick(v));
        txtSelfPhone.setOnClickListener(v -> onSelfPhoneClick(v));
        txtSelfTime.setOnClickListener(v -> onSelfTimeClick(v));
        mLayoutDeliveryService.setOnClickListener(v -> onDeliveryTimeClick(v));
        txtCreateOrderButton.setOnClickListener(v -> onCreateOrderClick(v));
        mLayoutDeliveryAddress.setOnClickListener(v -> onAddressClick(v));
        txtAddeHide.setOnClickListener(v -> onAddAddressClick(v));

    }

    /**
     * Asks the server for a discount on total and rewrites the total, bottom total and discount
     * views. With a total of 2000 and a used_amount of 5, the reduction is 500 and both totals
     * show 1500, formatted.
     */
    public final void loadCcqDiscount(int total) {
        //网络请求
        ApiClient.getInstance().apiService.getCcqDiscount(shopId + "", StringUtils.formatPrice(total)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    // A failed flag or any parse exception leaves the price views as they were.
                    boolean flag = JsonUtils.isSuccess(result);
                    if (!flag) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");

                    CcqEntity entity = JsonUtil.fromJson(data, CcqEntity.class);

                    if (entity.getDiscount_info() != null) {
                        int reduction = entity.getDiscount_info().getUsed_amount() * 100;
                        int final_total = total - reduction;
                        DialogUtils.setPriceText(txtBottomTotalPrice,
                                StringUtils.formatPrice(final_total), 16, true, false);
                        DialogUtils.setPriceText(txtTotalPrice,
                                StringUtils.formatPrice(final_total), 16, true, false);
                        DialogUtils.setPriceText(txtDiscountPrice,
                                StringUtils.formatPrice(entity.getDiscount_info().getUsed_amount() * 100), 16, true, false);
                        // Keeps the unscaled amount, because createOrder and the pay requests
                        // multiply it by 100 again.
                        discountAmount = entity.getDiscount_info().getUsed_amount();
                    } else {
                        DialogUtils.setPriceText(txtBottomTotalPrice,
                                StringUtils.formatPrice(total), 16, true, false);
                        DialogUtils.setPriceText(txtTotalPrice,
                                StringUtils.formatPrice(total), 16, true, false);
                        DialogUtils.setPriceText(txtDiscountPrice,
                                StringUtils.formatPrice(0), 16, true, false);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int code, String msg) {

            }
        });

    }

    /**
     * Fetches the user's address list and shows the default entry. A failed request or a parse
     * error falls back to the no-address state.
     */
    public final void loadDefaultAddresses() {
        //查看默认地址
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUserModel().getUid());
        ApiClient.getInstance().apiService.getAddressList(JsonUtils.mapToJsonBody(map)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    boolean isSuccess = JsonUtils.isSuccess(result);
                    if (!isSuccess) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    ArrayList<AddrItemEntity> addressList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AddrItemEntity model = JsonUtil.fromJson(jsonArray.get(i).toString(), AddrItemEntity.class);
                        addressList.add(model);
                    }
                    // An empty list makes chooseDefaultAddress throw on get(0), and the catch
                    // below turns that into showNoAddress.
                    chooseDefaultAddress(addressList);
                } catch (Exception e) {
                    showNoAddress();
                }
            }

            @Override
            public void OnFailed(int code, String msg) {
                showNoAddress();
            }
        });
    }

    public final void showNoAddress() {
        txtAddeHide.setVisibility(View.VISIBLE);
        mLayoutDeliveryAddress.setVisibility(View.GONE);
        // Resetting addressId makes onCreateOrderClick refuse delivery orders until an address is
        // picked.
        addressId = 0;
    }

    /**
     * Picks the first entry with is_def 1, or entry 0 when none is marked. For flags 0, 1, 1 it
     * shows index 1.
     */
    public final void chooseDefaultAddress(ArrayList<AddrItemEntity> addressList) {
        int index = 0;
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).getIs_def() == 1) {
                index = i;
                break;
            }
        }
        showSelectedAddress(addressList.get(index));
    }

    @SuppressLint("SetTextI18n")
    public final void showSelectedAddress(AddrItemEntity entity) {
        txtAddeHide.setVisibility(View.GONE);
        mLayoutDeliveryAddress.setVisibility(View.VISIBLE);

        // Street and detail are joined with no space between them, unlike the other parts.
        txtDeliveryAddress.setText(entity.getProvince() + " " + entity.getCity() + " " + entity.getCounty() + " "
                + entity.getStreet() + entity.getAdrdetail());
        txtDeliveryName.setText(entity.getUsername());
        txtDeliveryPhone.setText(StringUtils.formatPhone(entity.getTelephone()));


        addressId = entity.getAddress_id();
        // With false, the check only shows a toast when the address is out of range; it never
        // creates the order.
        checkDeliveryRange(false);
    }


    /**
     * Sends the order id and price from createOrder's reply plus the scaled discount, and passes
     * the returned signing fields to PayUtils.wxPay.
     */
    public final void requestWxPay(String orderId, int price) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("price", price);
        map.put("decrease", discountAmount * 100);

        // Runs the request on the io scheduler and delivers onNext on the main thread, where the
        // views and toasts are touched.
        ApiClient.getInstance().apiService.getWxPayInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<WxPayBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<WxPayBean> response) {
                        if (response.isSuccessful()) {
                            // Status 4001 logs the user out and stops. Any other status that is
                            // not AppConfig.successCode goes to showMessage, whose body is empty.
                            if (response.body().getStatus() == 4001) {
                                UserManager.getInstance().logout();
                                DialogUtils.showToastRes(app.util.AppConfig.getInstance().getContext(), R.string.login_out);
                                return;
                            }
                            if (response.body().getStatus() == AppConfig.successCode) {
                                // The pay_method 5 path and both payment paths set pay type 1
                                // before leaving this screen.
                                app.util.AppConfig.getInstance().setPayType(1);
                                WxPayBean.DataBean entity = response.body().getData();
                                String appid = entity.getAppid();
                                String noncestr = entity.getNoncestr();
                                String partnerid = entity.getPartnerid();
                                String sign = entity.getPaySign();
                                PayUtils.wxPay(appid, partnerid, entity.getPrepayid(), entity.getTimestamp(), noncestr, sign);
                            } else {
                                showMessage(response.message());
                            }
                        } else {
                            showMessage(response.message());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        showMessage(e.getMessage().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public final void editSelfPhone() {
        // Confirm writes whatever text the dialog returns into txtSelfPhone, which createOrder
        // reads for pick_phone.
        EditDialog editDialog = new EditDialog(this, "手机号",
                txtSelfPhone.getText().toString(), "手机号码", 1, 11);
        editDialog.setBtnClickListener(new EditDialog.BtnClickListener() {
            @Override
            public void OnConfirmClick(String phone) {
                txtSelfPhone.setText(phone);
            }

            @Override
            public void OnCancelClick() {


            }
        });
        editDialog.show();
    }


    public final void editRemark() {
        EditDialog editDialog = new EditDialog(this, "留言",
                txtEditMsg.getText().toString(), "留下想对商家说的话", 1, 100);
        editDialog.setBtnClickListener(new EditDialog.BtnClickListener() {
            @Override
            public void OnConfirmClick(String text) {
                // remark mirrors the view text, but createOrder reads the trimmed view text rather
                // than this field.
                remark = text;
                txtEditMsg.setText(remark);
            }

            @Override
            public void OnCancelClick() {

            }
        });
        editDialog.show();
    }


    /**
     * Requests slot type 0 for delivery or 1 for self pickup and resets the slot fields to the
     * first slot of the first day. When isShow is true, it opens a chooser whose callbacks
     * overwrite those fields.
     */
    public final void loadExpressTimes(boolean isShow, String title) {
        ApiClient.getInstance().apiService.getExpressTimes(isDelivery ? 0 : 1).enqueue(new ResponseCallback() {
            // Held by this callback object, so every call to loadExpressTimes starts with no
            // dialog and builds a fresh one.
            BottomSelectTimeDialog dialog;

            @Override
            public void OnSucceed(String result) {
                try {
                    boolean isSuccess = JsonUtils.isSuccess(result);
                    if (!isSuccess) {
                        return;
                    }
                    // Cleared only after a successful flag, so a failed reply keeps the previous
                    // slots.
                    expressTimes.clear();
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ExPressTimeEntity model = JsonUtil.fromJson(jsonArray.get(i).toString(), ExPressTimeEntity.class);
                            expressTimes.add(model);

                        }
                        // The first day and its first slot become the default, so a submit without
                        // opening the chooser still sends a time.
                        expressDay = expressTimes.get(0).getDay();
                        txtDeliverServiceDetail.setText(expressDay + expressTimes.get(0).getList().get(0));
                        txtSelfTime.setText(expressTimes.get(0).getList().get(0));
                        expressDate = expressTimes.get(0).getDate();
                        expressTime = expressTimes.get(0).getList().get(0);
                        if (isShow) {
                            if (dialog == null) {
                                dialog = new BottomSelectTimeDialog(OrderSettlementActivity.this, expressTimes, title);
                            }
                            dialog.setOnSelect(new BottomSelectTimeDialog.OnSelect() {
                                @Override
                                public void selectTime(String time) {
                                    // The day fields were already set by selectDay, so the label
                                    // combines the chosen day with the chosen time.
                                    expressTime = time;

                                    if (isDelivery) {
                                        txtDeliverServiceDetail.setText(expressDay + time);
                                    } else {
                                        txtSelfTime.setText(expressDay + time);
                                    }
                                }

                                @Override
                                public void selectDay(String day, String date) {
                                    // Only stores the day; the label changes on the next
                                    // selectTime.
                                    expressDate = date;
                                    expressDay = day;
                                }
                            });
                            dialog.show();
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int code, String msg) {

            }
        });
    }


    /**
     * Rebuilds cartList from the shop's cart, adds each line's quantity times price to goodsTotal,
     * then starts the discount query with that sum. A line with goods_num 2 and price 350 adds
     * 700.
     */
    public void loadCartItems() {
        ApiClient.getInstance().apiService.getShopCartList(shopId + "").enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    boolean isSuccess = JsonUtils.isSuccess(result);
                    if (!isSuccess) {
                        return;
                    }
                    cartList.clear();
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");
                    cartJson = new JSONArray(data);
                    if (cartJson.length() > 0) {
                        for (int i = 0; i < cartJson.length(); i++) {
                            ShopCartListEntity model = JsonUtil.fromJson(cartJson.get(i).toString(), ShopCartListEntity.class);
                            cartList.add(model);

                            goodsTotal += model.getGoods_num() * model.getPrice();

                        }
                    }
                    // The discount and total views keep their old values until that reply arrives.
                    loadCcqDiscount(goodsTotal);
                    DialogUtils.setPriceText(txtPrice,
                            StringUtils.formatPrice(goodsTotal), 15, true, false);
                    goodsAdapter.setList(cartList);
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int code, String msg) {

            }
        });
    }

    /**
     * Posts the order, then branches on pay_method. Value 5 goes straight to PayOverActivity; any
     * other value offers two payment choices with the fee from the reply.
     */
    public final void createOrder() {
        //shop_id:商户ID;
        //items:{"[{\"num\":1,\"item_id\":\"2\"}]"}:商品列表，json格式
        //address_id:收货地址ID;
        //express_type:self_pick自提, express配送
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", shopId);
        // Sent scaled by 100, so a discountAmount of 5 sends 500.
        map.put("use_ccq_fee", (discountAmount * 100));
        // Self-pickup orders send 0 whatever address was chosen.
        map.put("address_id", isDelivery ? addressId : 0);
        // The server expects item_id and num, so the raw cart JSON keys are renamed by plain text
        // replacement; any value containing "sku_id" or "goods_num" would be rewritten too.
        // cartJson is null until loadCartItems succeeds, so an early submit sends nothing.
        if (cartJson == null) {
            return;
        }
        String items = cartJson.toString().replace("sku_id", "item_id");
        items = items.replace("goods_num", "num");
        map.put("items", items);
        map.put("remark", txtEditMsg.getText().toString().trim());
        map.put("express_type", isDelivery ? "express" : "self_pick");
        // Plain concatenation: the date is followed directly by the slot string, with no separator
        // added.
        map.put("express_time", expressDate + expressTime);
        map.put("pay_channel", payChannel == 0 ? "online" : "offline");
        if (!isDelivery) {
            map.put("pick_phone", txtSelfPhone.getText().toString().trim());
        }
        ApiClient.getInstance().apiService.createShopOrder(map).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    // A server rejection shows its message as a toast; parse errors are caught and
                    // ignored.
                    boolean isSuccess = JsonUtils.isSuccess(result);
                    if (!isSuccess) {
                        DialogUtils.showToastText(OrderSettlementActivity.this, JsonUtils.getMessage(result));
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");
                    CreateOrderEntity entity = JsonUtil.fromJson(data, CreateOrderEntity.class);
                    if (entity.getPay_method() == 5) {
                        app.util.AppConfig.getInstance().setPayType(1);
                        PayOverActivity.launch(OrderSettlementActivity.this);
                        app.util.ActivityUtils.finishActivity(OrderSettlementActivity.this);
                        finish();
                    } else {
                        // The first action starts requestAliPay. The second starts requestWxPay,
                        // but only after App.wxApi reports the app installed.
                        DialogUtils.showShareOptionDialog(OrderSettlementActivity.this, entity.getPay_fee(), new DialogUtils.DualActionListener() {
                            @Override
                            public void onFirstAction() {
                                //ali支付
                                requestAliPay(entity.getOrder_id(), entity.getPay_fee(), discountAmount * 100);
                            }

                            @Override
                            public void onSecondAction() {
                                if (!App.wxApi.isWXAppInstalled()) {
                                    DialogUtils.showToastText(OrderSettlementActivity.this, "请安装微信~~~~");
                                    return;
                                }
                                requestWxPay(entity.getOrder_id(), entity.getPay_fee());
                            }
                        });

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int code, String msg) {
            }
        });
    }

    /**
     * Unlike requestWxPay, this takes the discount already scaled and also sends uid. On success
     * it passes the returned string to PayUtils.aliPay with payHandler, so the result can end this
     * screen.
     */
    public final void requestAliPay(String orderId, int fee, int discountAmount) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUserModel().getUid());
        map.put("order_id", orderId);
        map.put("decrease", discountAmount);
        map.put("price", fee);

        ApiClient.getInstance().apiService.getAliPayInfo(map).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    boolean flag = JsonUtils.isSuccess(result);
                    if (!flag) {
                        return;
                    }
                    app.util.AppConfig.getInstance().setPayType(1);
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");
                    AliPayEntity entity = JsonUtil.fromJson(data, AliPayEntity.class);
                    Log.e("Ali", "OnSucceed: " + entity.getAli());
                    PayUtils.aliPay(OrderSettlementActivity.this, entity.getAli(), payHandler);
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int code, String msg) {

            }
        });

    }

    public final void showMessage(String message) {
    }

    /**
     * Asks whether addressId is deliverable from shopId. is_delivery 1 continues to createOrder
     * when create is true; any other value shows an out-of-range toast.
     */
    public final void checkDeliveryRange(boolean create) {
        ApiClient.getInstance().apiService.checkDelivery(addressId, shopId).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    boolean flag = JsonUtils.isSuccess(result);
                    if (!flag) {
                        DialogUtils.showToastText(OrderSettlementActivity.this, JsonUtils.getMessage(result));
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");
                    JSONObject jsonObject1 = new JSONObject(data);
                    int flag_ = jsonObject1.getInt("is_delivery");
                    if (flag_ == 1) {
                        if (create) {
                            createOrder();
                        }
                    } else {
                        DialogUtils.showToastText(OrderSettlementActivity.this, "超出配送范围");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int code, String msg) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // Expects the picker to put the chosen AddrItemEntity under extra_addr_info;
                // showing it also runs the silent range check.
                AddrItemEntity model = (AddrItemEntity) data.getExtras().get("extra_addr_info");
                showSelectedAddress(model);
            } else {
                // A cancelled pick reloads the default address, replacing any address shown
                // before.
                loadDefaultAddresses();
            }
        }
    }

}
