/*
 * Drives an order-confirmation screen for one product, optionally with a selected spec and a list
 * of group-buy item ids passed in the launch Intent. On create it derives the unit price, image
 * and per-unit balance deduction from the order model, fills the views and loads the user's
 * addresses; showing an address or changing the count starts a freight request whose success sets
 * freightReady, which the submit branch checks. Count, coupon and balance-deduction changes each
 * call refreshAmounts, which recomputes the total as goods total plus freight minus coupon minus
 * deduction. Submitting runs a server-side sale-status check first for flash-sale, is_supply or
 * discounted goods, then posts the order and starts Alipay or WeChat Pay according to the returned
 * pay type.
 */
package com.velrilia.app.shop.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.activites.PayOverActivity;
import com.velrilia.app.entity.AliPayEntity;
import com.velrilia.app.entity.WxPayBean;
import com.velrilia.app.mine.activity.AddrManagementActivity;
import com.velrilia.app.mine.activity.AllOrderActivity;
import com.velrilia.app.mine.activity.ReceiptManagementActivity;
import com.velrilia.app.mine.entity.AddrItemEntity;
import com.velrilia.app.mine.entity.ReceiptItemEntity;
import com.velrilia.app.shop.entity.DeliveryCostModel;
import com.velrilia.app.shop.entity.KaquanListBean;
import com.velrilia.app.shop.entity.PayOrderBean;
import com.velrilia.app.shop.entity.PayOrderModel;
import com.velrilia.app.shop.entity.SaleStatusModel;
import com.velrilia.app.shop.entity.SubmitorderBean;
import com.velrilia.app.ui.NoScrollListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.shop.adapter.CouponListAdapter;
import app.util.ActivityUtils2;
import app.util.AppConfig;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.PayUtils;
import app.util.StringUtils;
import app.util.UserManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * 下单页面
 */
public class PlaceOrderActivity extends AppCompatActivity {

    /**
     * Returns without starting anything when context or orderModel is null; itemIds may be null,
     * which onCreate treats as a non-group order. The model travels as a Serializable inside a
     * Bundle under extra_key_order_model and the id list as an Integer list extra, the same keys
     * onCreate reads back.
     */
    public static void launch(Context context, PayOrderModel orderModel, ArrayList<Integer> itemIds) {
        if (context == null || orderModel == null) return;
        Intent intent = new Intent(context, PlaceOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_key_order_model", orderModel);
        intent.putIntegerArrayListExtra("extra_key_item_id", itemIds);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Views below are injected by ButterKnife.bind in onCreate, so they are null until then and
     * any method touching them must run after binding.
     */
    @BindView(R.id.img_basic_bar_back)
    public ImageView btnBack;
    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;

    @BindView(R.id.img_placeorder_pic)
    public ImageView imgPic; // 商品图片
    @BindView(R.id.txt_placeorder_title)
    public TextView txtGoodsTilte; // 商品名
    @BindView(R.id.txt_placeorder_specs)
    public TextView txtSpecs; // 规格
    @BindView(R.id.txt_placeorder_showandpurprice)
    public TextView txtShowPrice; // 显示价格

    /**
     * The reduce button's icon is swapped to a disabled image by refreshAmounts whenever the
     * parsed count is 1 or less.
     */
    @BindView(R.id.btn_item_select_spec_count_increase)
    public ImageView btnCountIncrease;
    @BindView(R.id.btn_item_select_spec_count_reduce)
    public ImageView btnCountReduce;
    @BindView(R.id.txt_placeorder_price)
    public TextView txtPrice;
    /**
     * The count field drives goods_count: refreshAmounts and validateCount both parse its text and
     * write the result into orderModel.goods_count, and its text watcher recomputes amounts and
     * freight on every change.
     */
    @BindView(R.id.edit_item_select_spec_count)
    public EditText editCount;
    @BindView(R.id.txt_placeorder_goodsum)
    public TextView txtGoodsSum;

    /**
     * These two views are toggled as a pair: the filled address card once an address is shown, the
     * placeholder while none is known.
     */
    @BindView(R.id.view_selectaddress_show)
    public View viewAddrShow;
    @BindView(R.id.view_selectaddress_hide)
    public View viewAddrHide;
    @BindView(R.id.txt_placeorder_goodreceipt)
    public TextView txtReceipt;
    @BindView(R.id.view_placeorder_goodcoupon)
    public View viewCoupon;
    @BindView(R.id.txt_placeorder_goodcoupon)
    public TextView txtCoupon;
    @BindView(R.id.view_placeorder_goodbalancedecrease)
    public View viewDecrease;
    @BindView(R.id.txt_placeorder_goodbalancedecrease)
    public TextView txtDecrease;
    /**
     * Written only by updateDeliveryAndTotal, after a freight response or failure.
     */
    @BindView(R.id.txt_placeorder_goodfreight)
    public TextView txtDeliveryCost;
    /**
     * Set by both refreshAmounts and updateDeliveryAndTotal with the same formula, so whichever of
     * the two ran last decides what is shown.
     */
    @BindView(R.id.txt_placeorder_goodfinalprice)
    public TextView txtFinalPrice;

    @BindView(R.id.edit_placeorder_goodmessage)
    public EditText editMsg;

    @BindView(R.id.txt_placeorder_submit)
    public TextView btnSubmit;

    // 优惠卷选择布局
    @BindView(R.id.view_selectcoupon)
    public View viewSelectCoupon;
    /**
     * Its adapter and item click listener are replaced each time showCouponList runs.
     */
    @BindView(R.id.listview_selectcoupon)
    public NoScrollListView listviewCoupon;
    @BindView(R.id.view_selectcoupon_empty)
    public View viewEmpty;

    // 余额抵扣布局
    @BindView(R.id.view_selectdecrease_use)
    public View viewSelectDecrease;
    /**
     * Its text shows the deductible total through decrease_use_format, and its right-hand drawable
     * shows the checked state chosen in toggleDecreaseUse.
     */
    @BindView(R.id.txt_selectdecrease_decrease_use)
    public TextView txtSDDecreaseUse;
    @BindView(R.id.txt_selectdecrease_decrease_useless)
    public TextView txtSDDecreaseUseless;

    /**
     * Returns the goods' xiangchatime when positive, else 0; each flash-sale test in this class
     * compares this result with 0, so a zero or negative value means regular pricing and stock.
     */
    public final long getFlashSaleRemaining() {
        long flashsaletime = 0;
        if (orderModel.goodsInfo.getXiangchatime() > 0) {
            flashsaletime = orderModel.goodsInfo.getXiangchatime();
        }
        return flashsaletime;
    }

    /**
     * Shared mutable state for the screen: goods_count, deliveryCost and kaquanList on it are
     * overwritten by several methods, and the submit and payment requests read them back.
     */
    public PayOrderModel orderModel;

    // 是否拼团
    public boolean isBulkOrder = false;
    // 下单单价
    public int unitPrice = 0;
    // 单件余额抵扣金额
    public int discountAmount = 0;
    // 最多可以抵扣多少商品(余额总额除以单件抵扣金额)
    public int maxDeductUnits = 0;

    /**
     * Filled once by resolvePriceAndImage and then only read by initView.
     */
    public String specValue, imageUrl;
    /**
     * A non-empty list makes this a group order: submitOrder then sends each id with num 1 and no
     * coupon instead of the single selected item.
     */
    public ArrayList<Integer> itemIds;
    /**
     * 0 means no address; validateAddress blocks submission on 0 and showNoAddress resets it to 0.
     */
    public int addressId = 0;
    /**
     * Index into orderModel.kaquanList, -1 for none; because fetchCouponsByItem rebuilds that
     * list, the index refers to positions in the latest reload.
     */
    public int selectedCouponIndex = -1;
    /**
     * 0 when no invoice is wanted; sent as fapiao_id with the order.
     */
    public int invoiceId = 0;
    /**
     * Reduction returned by calcCouponDiscount for the selected card, 0 when none is selected;
     * subtracted in both total formulas.
     */
    public int couponAmount = 0;
    /**
     * The balance deduction currently applied, set by refreshAmounts; also sent as decrease with
     * both payment-info requests.
     */
    public int decreaseAmount = 0;
    /**
     * Starts true, so a discounted item shows the deduction applied until the user picks the
     * no-use option.
     */
    public boolean useDecrease = true;
    /**
     * Set false by toggleDecreasePanel when the user balance is 0 or less; nothing sets it back,
     * so the use and no-use taps stay ignored after that.
     */
    public boolean canUseDecrease = true;
    /**
     * Cleared at the start of each freight request and set only after a status-ok freight
     * response; the submit branch refuses to proceed while it is false.
     */
    public boolean freightReady = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        // Binding must happen before initView, which writes to the injected views.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Reads back the serializable model that launch stored under extra_key_order_model.
        orderModel = (PayOrderModel) intent.getExtras().getSerializable("extra_key_order_model");
        itemIds = intent.getIntegerArrayListExtra("extra_key_item_id");
        // A null or empty id list means a normal single-item order.
        if (itemIds == null || itemIds.size() == 0) {
            isBulkOrder = false;
        } else {
            isBulkOrder = true;
        }

        // Order matters: initView reads specValue, imageUrl and unitPrice set here, and its
        // initial setText on the count fires refreshAmounts, which needs discountAmount and
        // maxDeductUnits already computed.
        resolvePriceAndImage();
        initView();
        // Loads the addresses; showing the chosen one then requests freight for it.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending messages with what 10000 so the handler does not open the
        // payment-finished screen after teardown, then drops the reference.
        if (messageHandler != null) {
            messageHandler.removeMessages(10000);
            messageHandler = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open overlay first, the coupon panel before the balance panel, and only
        // leaves the screen when neither is visible.
        if (viewSelectCoupon.getVisibility() == View.VISIBLE) {
            toggleCouponPanel(false);
        } else if (viewSelectDecrease.getVisibility() == View.VISIBLE) {
            toggleDecreasePanel(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * During a flash sale the goods' activity price is used when positive; otherwise, or outside a
     * sale, the list price. Example: price 1999, activity_price 1500 and xiangchatime 60 give
     * 1500, while xiangchatime 0 gives 1999.
     */
    public final int getCurrentPrice() {
        int price = 0;
        if (getFlashSaleRemaining() > 0) { // 限时抢购
            if (orderModel.goodsInfo.getActivity_price() > 0)
                price = orderModel.goodsInfo.getActivity_price();
            else
                price = orderModel.goodsInfo.getPrice();
        } else
            price = orderModel.goodsInfo.getPrice();
        return price;
    }

    /**
     * Same rule as getCurrentPrice applied to the selected spec; it dereferences selectSpecs, and
     * resolvePriceAndImage only calls it in the branch where a spec is selected.
     */
    public final int getSelectedSpecPrice() {
        int price = 0;
        if (getFlashSaleRemaining() > 0) { // 限时抢购
            if (orderModel.selectSpecs.getActivity_price() > 0)
                price = orderModel.selectSpecs.getActivity_price();
            else
                price = orderModel.selectSpecs.getPrice();
        } else
            price = orderModel.selectSpecs.getPrice();
        return price;
    }

    /**
     * In a flash sale the spec's activity stock is used, otherwise the spec's store value parsed
     * as an integer; without a spec both cases fall back to the goods' store. validateCount uses
     * this as the upper bound on the count.
     */
    public final int getAvailableStock() {
        int stock = 0;
        if (getFlashSaleRemaining() > 0) {
            if (orderModel.selectSpecs != null)
                stock = orderModel.selectSpecs.getActivity_store();
            else
                stock = orderModel.goodsInfo.getStore();
        } else {
            if (orderModel.selectSpecs != null)
                stock = Integer.valueOf(orderModel.selectSpecs.getStore());
            else
                stock = orderModel.goodsInfo.getStore();
        }
        return stock;
    }

    /**
     * Sets the spec text, image and unit price, and for goods with a discount price also the
     * per-unit deduction paid from balance and how many units the balance covers. Example: price
     * 1000, discount_price 800 and userBalance 500 give unitPrice 1000, discountAmount 200 and
     * maxDeductUnits 2.
     */
    public final void resolvePriceAndImage() {
        if (orderModel.selectSpecs == null) {
            // No spec: empty spec text and the goods' first picture.
            specValue = "";
            imageUrl = orderModel.goodsInfo.getPics().get(0);
            if (orderModel.goodsInfo.getDiscount_price() > 0) {
                discountAmount = orderModel.goodsInfo.getPrice() - orderModel.goodsInfo.getDiscount_price();
                unitPrice = orderModel.goodsInfo.getPrice();
                // Integer division floors the unit count; a non-positive difference yields 0
                // deductible units.
                maxDeductUnits = discountAmount > 0 ? orderModel.userBalance / discountAmount : 0;
            } else {
                // Without a discount price no deduction is computed, so discountAmount and
                // maxDeductUnits keep their initial 0.
                unitPrice = getCurrentPrice();
            }
        } else {
            specValue = orderModel.selectSpecs.getValue();
            // A spec without its own image falls back to the goods' first picture.
            if (StringUtils.isEmpty(orderModel.selectSpecs.getImage_url()))
                imageUrl = orderModel.goodsInfo.getPics().get(0);
            else
                imageUrl = orderModel.selectSpecs.getImage_url();
            // The branch is chosen by the goods-level discount price, while the amounts come from
            // the spec's own price and discount price.
            if (orderModel.goodsInfo.getDiscount_price() > 0) {
                discountAmount = orderModel.selectSpecs.getPrice() - orderModel.selectSpecs.getDiscount_price();
                unitPrice = orderModel.selectSpecs.getPrice();
                maxDeductUnits = discountAmount > 0 ? orderModel.userBalance / discountAmount : 0;
            } else {
                unitPrice = getSelectedSpecPrice();
            }
        }
    }

    /**
     * Flash-sale, is_supply == 1 and discounted goods go through createOrder's server-side limit
     * and stock check, which then calls submitOrder; every other order submits directly.
     */
    public final void checkAndSubmit() {
        if (getFlashSaleRemaining() > 0 || orderModel.goodsInfo.getIs_supply() == 1 || orderModel.goodsInfo.getDiscount_price() > 0) {
            // 限时抢购或者代销或者B商打折
            createOrder();
        } else {
            submitOrder();
        }
    }

    /**
     * Handed to PayUtils.aliPay; a message with what 10000 opens PayOverActivity and finishes this
     * screen. The no-argument Handler binds to the looper of the thread that creates the activity,
     * so messages are handled on the main thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10000:
                    PayOverActivity.launch(PlaceOrderActivity.this);
                    app.util.ActivityUtils.finishActivity(PlaceOrderActivity.this);
                    break;
            }
        }
    };

    /**
     * One dispatcher for all bound click ids; each case maps a view id to one action, and ids that
     * match no case fall through to default and do nothing.
     */
    @OnClick({R.id.img_basic_bar_back, R.id.txt_placeorder_submit, R.id.btn_item_select_spec_count_reduce, R.id.btn_item_select_spec_count_increase, R.id.layout_select_address, R.id.view_placeorder_goodreceipt, R.id.txt_placeorder_goodcoupon, R.id.img_selectcoupon_exit, R.id.place_order_click_03dd, R.id.img_selectdecrease_qa, R.id.txt_placeorder_goodbalancedecrease, R.id.place_order_click_03de, R.id.img_selectdecrease_exit, R.id.btn_decrease_close, R.id.txt_selectdecrease_decrease_use, R.id.txt_selectdecrease_decrease_useless})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_place_order_to_pay:
                // Ignores rapid repeat taps before any other check runs.
                if (DialogUtils.isDoubleClick()) return;
                // Blocks submission until the latest freight request has succeeded, since the
                // order sends orderModel.deliveryCost as freight_fee.
                if (!freightReady) {
                    DialogUtils.showToast(PlaceOrderActivity.this, "请求运费失败，商品无法配送");
                    return;
                }

                // Both checks toast on failure, and validateCount also clamps the field and
                // goods_count; with the short-circuit the address check runs only when the count
                // passes.
                if (validateCount() && validateAddress()) {
                    checkAndSubmit();
                }
                break;

            case R.id.img_basic_bar_back:
                finish();
                break;

            // Minus and plus only rewrite the text; the text watcher then recomputes amounts and
            // requests freight.
            case R.id.img_goods_do_minus:
                changeCount(false);
                break;
            case R.id.img_goods_do_plus:
                changeCount(true);
                break;

            case R.id.layout_select_address:
                // 选择地址
                AddrManagementActivity.launchForPickResult(this, 1001);
                break;

            case R.id.place_order_click_0370:
                // onActivityResult treats a result with request code 3001 as an invoice choice.
                ReceiptManagementActivity.start(this, "from_order");
                break;

            // Opening the coupon panel also refetches the coupon list for the goods.
            case R.id.txt_coupon_discount:
                toggleCouponPanel(true);
                break;
            case R.id.place_order_click_02d9:
                toggleCouponPanel(false);
                break;
            case R.id.txt_decrease_discount:
                toggleDecreasePanel(true);
                break;
            case R.id.place_order_click_02da:
            case R.id.btn_decrease_close:
                toggleDecreasePanel(false);
                break;
            case R.id.place_order_click_02ab:
                DialogUtils.showDecreaseTips(PlaceOrderActivity.this);
                break;
            case R.id.txt_sd_decrease_use:
                // Use and no-use taps are ignored once toggleDecreasePanel has found no balance.
                if (canUseDecrease) toggleDecreaseUse(true);
                break;
            case R.id.txt_sd_decrease_useless:
                if (canUseDecrease) toggleDecreaseUse(false);
                break;

            default:
                break;
        }
    }

    /**
     * Fills the fixed product info, then attaches the count watcher before setting the initial
     * count so that first setText already runs refreshAmounts and a freight request.
     */
    public final void initView() {
        txtTitle.setText("确认订单");

        txtGoodsTilte.setText(orderModel.goodsInfo.getItem_name());
        txtSpecs.setText(specValue);
        DialogUtils.setPriceText(txtShowPrice, StringUtils.formatPrice(unitPrice), 16, true, true);
        // 加载商品图片
        ImageLoader.getInstance().displayImage(imageUrl, imgPic);

        // Every text change, including programmatic setText from changeCount and validateCount,
        // recomputes amounts and fires a new freight request with its progress dialog.
        editCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshAmounts();
                fetchDeliveryCost();
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // Triggers the watcher once with the count carried in from the launching screen.
        editCount.setText(String.valueOf(orderModel.goods_count));
        // Starts with the placeholder until the address list loads.
        viewAddrShow.setVisibility(View.GONE);
        viewAddrHide.setVisibility(View.VISIBLE);
    }

    public final void initData() {
        fetchAddressList();
    }

    /**
     * Non-numeric text counts as 0, so plus then yields 1, and minus never goes below 1. Example:
     * "3" minus gives 2, "1" minus stays 1, "" plus gives 1. Plus is not capped here;
     * validateCount limits the count to stock at submit time.
     */
    public final void changeCount(boolean isIncrease) {
        String strCount = editCount.getEditableText().toString().trim();
        int count = StringUtils.isNumber(strCount) ? Integer.valueOf(strCount) : 0;
        if (isIncrease) {
            int s = count + 1;
            count = s;
        } else {
            if (count > 1) {
                count--;
            } else {
                count = 1;
            }
        }
        editCount.setText(String.valueOf(count));
    }

    //写一些onactivityresult的回调,回调之后我们就使用获取到的值进行更新即可
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result branch either updates one piece of order state or reloads the addresses.
        super.onActivityResult(requestCode, resultCode, data);
        // A picked address is shown, which stores its id and requests freight for it.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            AddrItemEntity addrInfo = (AddrItemEntity) bundle.get("extra_addr_info");
            showAddress(addrInfo);
        } else if (requestCode == 3001 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            ReceiptItemEntity receiptInfo = (ReceiptItemEntity) bundle.get("extra_receipt_info");
            showReceipt(receiptInfo);
        } else {
            // Any other return, including a cancelled address pick, reloads the address list and
            // reselects the default address.
            fetchAddressList();
        }
    }

    /** 选择发票后显示发票信息 */
    public final void showReceipt(ReceiptItemEntity receiptInfo) {
        // Type none clears invoiceId to 0; personal and any other type keep the returned
        // invoices_id and only differ in the label shown.
        if (StringUtils.isEqual(receiptInfo.getInvoices_type(), "none")) {
            txtReceipt.setText("不开发票");
            invoiceId = 0;
        } else {
            if (StringUtils.isEqual(receiptInfo.getInvoices_type(), "personal"))
                txtReceipt.setText("个人发票");
            else
                txtReceipt.setText("单位发票");
            invoiceId = receiptInfo.getInvoices_id();
        }
    }

    /**
     * Empty or below-1 text resets to 1, text above stock clamps to stock; both toast and return
     * false so the user confirms again. Example: stock 5 and text "8" set the field and
     * goods_count to 5. Each reset rewrites the text, which fires the watcher and a new freight
     * request.
     */
    public final boolean validateCount() {
        int stock = getAvailableStock();
        String strCount = editCount.getEditableText().toString().trim();
        if (StringUtils.isEmpty(strCount) || Integer.valueOf(strCount) < 1) {
            DialogUtils.showToastRes(PlaceOrderActivity.this, R.string.goods_count_invalid);
            editCount.setText("1");
            orderModel.goods_count = 1;
            return false;
        }
        if (Integer.valueOf(strCount) > stock) {
            DialogUtils.showToast(PlaceOrderActivity.this, "库存仅剩 " + stock);
            editCount.setText(stock + "");
            orderModel.goods_count = stock;
            return false;
        }
        // Only a count that passed both checks is committed to goods_count here.
        orderModel.goods_count = Integer.valueOf(strCount);
        return true;
    }

    public final boolean validateAddress() {
        // addressId is 0 while no address has been chosen or loaded.
        if (addressId == 0) {
            DialogUtils.showToastRes(PlaceOrderActivity.this, R.string.address_required);
            return false;
        }
        return true;
    }

    /**
     * 支付宝支付
     *
     * @param order_id 订单号
     */
    public final void startAlipay(final String order_id, int prcie) {
        // Sends the order id, the applied balance deduction and the server's total fee to obtain
        // Alipay parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", order_id);
        params.put("decrease", decreaseAmount);
        params.put("price", prcie);
        ApiClient.getInstance().apiService.getAliPayInfo(params).enqueue(new ResponseCallback() {

            @Override
            public void OnFailed(int code, String msg) {
                // A transport failure re-enables the submit button with the generic failure toast.
                showSubmitError("");
            }

            @Override
            public void OnSucceed(String response) {
                try {
                    boolean success = JsonUtils.isStatusOk(response);
                    if (!success) {
                        showSubmitError(JsonUtils.getMessage(response));
                        return;
                    }
                    // 修改充值方式
                    AppConfig.getInstance().setPayType(1);
                    // Only the data object is parsed into AliPayEntity, and its ali field is what
                    // PayUtils.aliPay receives.
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    AliPayEntity backPayModel = JsonUtil.fromJson(data, AliPayEntity.class);

                    // Passes messageHandler, whose what-10000 case opens PayOverActivity and
                    // closes this screen.
                    PayUtils.aliPay(
                            PlaceOrderActivity.this,
                            backPayModel.getAli(),
                            messageHandler);
                } catch (Exception e) {
                    // Parse errors end here too and re-enable the submit button.
                    showSubmitError("");
                }
            }
        });
    }

    /**
     * 微信支付
     *
     * @param order_id 订单号
     */
    public final void startWxPay(final String order_id, int prcie) {
        // Like startAlipay but also sends uid and uses an RxJava call: the request runs on the io
        // scheduler and onNext and onError run on the main thread.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUserModel().getUid());
        params.put("order_id", order_id);
        params.put("decrease", decreaseAmount);
        params.put("price", prcie);
        ApiClient.getInstance().apiService.getWxPayInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<WxPayBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<WxPayBean> response) {
                        if (response.isSuccessful()) {
                            // Status 4001 logs the user out and stops without starting payment.
                            if (response.body().getStatus() == 4001) {
                                UserManager.getInstance().logout();
                                DialogUtils.showToastRes(AppConfig.getInstance().getContext(), R.string.login_expired_relogin);
                                return;
                            }

                            // On app.config.AppConfig.successCode the six WeChat fields go to
                            // PayUtils.wxPay and this screen closes straight away, without waiting
                            // for a payment result.
                            if (response.body().getStatus() == app.config.AppConfig.successCode) {
                                // 修改充值方式
                                AppConfig.getInstance().setPayType(1);
                                String appid = response.body().getData().getAppid();
                                response.body().getData().getAppid();
                                String noncestr = response.body().getData().getNoncestr();
                                String partnerid = response.body().getData().getPartnerid();
                                String prepayid = response.body().getData().getPrepayid();
                                String timestamp = response.body().getData().getTimestamp();
                                String sign = response.body().getData().getPaySign();
                                PayUtils.wxPay(appid, partnerid, prepayid, timestamp, noncestr, sign);
                                PlaceOrderActivity.this.finish();
                            } else {
                                // Any other status goes through showSuccess, which opens the order
                                // list and closes this screen.
                                showSuccess(PlaceOrderActivity.this.getResources().getString(R.string.pay_success));
                            }
                        } else {
                            // An unsuccessful HTTP response also ends in showSuccess, with the
                            // response message as the toast.
                            showSuccess(response.message());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request takes the same showSuccess path, showing the error's
                        // message.
                        showSuccess(e.getMessage().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 提交订单，成功后按返回的支付方式发起支付
     */

    public final void submitOrder() {
        // Submit stays unclickable until showSubmitError or showSuccess re-enables it.
        btnSubmit.setClickable(false);

        JSONArray jsonArray = new JSONArray();
        try {
            // Group order: one entry per item id, each with num 1 and no coupon, regardless of
            // goods_count.
            if (isBulkOrder) { // 普通商品的拼团处理
                for (int i = 0; i < itemIds.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("item_id", itemIds.get(i));
                    object.put("num", 1);
                    object.put("user_card_id", 0);
                    jsonArray.put(object);
                }
            } else {
                // Single item: the spec's item id when a spec is chosen, the current count, and
                // the selected card's user_card_id or 0 when no coupon is selected.
                JSONObject object = new JSONObject();
                int item_id = orderModel.selectSpecs == null ? orderModel.goodsInfo.getItem_id() : orderModel.selectSpecs.getItem_id();
                object.put("item_id", item_id);
                object.put("num", orderModel.goods_count);
                object.put("user_card_id", selectedCouponIndex != -1 ? orderModel.kaquanList.get(selectedCouponIndex).getUser_card_id() : 0);
                jsonArray.put(object);
            }
        } catch (Exception e) {
        }

        // Freight is sent as a float of orderModel.deliveryCost, the value kept from the last
        // successful freight response.
        Map<String, Object> params = new HashMap<>();
        params.put("items", jsonArray.toString());
        params.put("uid", UserManager.getInstance().getUserModel().getUid());
        params.put("address_id", addressId);
        params.put("fapiao_id", invoiceId);
        params.put("freight_fee", (float) orderModel.deliveryCost);
        params.put("remark", editMsg.getEditableText().toString());
        // big_group is 1 for a group order and 0 otherwise.
        params.put("big_group", isBulkOrder ? 1 : 0); // 是否是拼团订单
        params.put("distributor_id", AppConfig.getInstance().getDistributorId());
        ApiClient.getInstance().apiService.submitOrder(JsonUtils.mapToJsonBody(params)).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {
                showSubmitError("");
            }

            @Override
            public void OnSucceed(String response) {
                try {
                    SubmitorderBean todayOrderModel = JsonUtil.fromJson(response, SubmitorderBean.class);
                    // A non-ok status shows the server's message field and re-enables submit.
                    if (!JsonUtils.isStatusOk(response)) {
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("message");
                        showSubmitError(message);
                        return;
                    }

                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    PayOrderBean backPayModel = JsonUtil.fromJson(data, PayOrderBean.class);
                    // Pay type alipay goes to startAlipay; any other value goes to WeChat Pay,
                    // both with the returned order id and total fee.
                    if (StringUtils.isEqual(backPayModel.getPay_type(), "alipay")) {
                        startAlipay(String.valueOf(backPayModel.getOrder_id()), backPayModel.getTotal_fee());
                    } else {
                        startWxPay(String.valueOf(backPayModel.getOrder_id()), backPayModel.getTotal_fee());
                    }
                } catch (Exception e) {
                    showSubmitError("");
                }
            }
        });
    }

    /**
     * 限时抢购、代销或打折商品先校验限购和库存，再提交订单
     */
    public void createOrder() {
        // Checks the spec's item id when a spec is chosen, otherwise the goods' id.
        int itemId = orderModel.selectSpecs == null ? orderModel.goodsInfo.getItem_id() : orderModel.selectSpecs.getItem_id();

        HashMap<String, Object> params = new HashMap<>();
        params.put("item_id", itemId);
        params.put("address_id", addressId);
        params.put("num", orderModel.goods_count);
        // goods_type is 2 for a flash sale, else 1 for a discounted item, else 0, so is_supply
        // goods with neither send 0. Example: xiangchatime 0 and discount_price 800 give 1.
        int goodsType = getFlashSaleRemaining() > 0 ? 2 : orderModel.goodsInfo.getDiscount_price() > 0 ? 1 : 0;
        params.put("goods_type", goodsType);

        ApiClient.getInstance().apiService.checkSaleStatus(JsonUtils.mapToJsonBody(params)).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {
                // Failures here only toast; the submit button has not been disabled yet, because
                // that happens in submitOrder.
                DialogUtils.showToast(PlaceOrderActivity.this, "提交订单失败");
            }

            @Override
            public void OnSucceed(String response) {

                if (!JsonUtils.isStatusOk(response)) {
                    DialogUtils.showToast(PlaceOrderActivity.this, "提交订单失败");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    SaleStatusModel saleStatusModel = JsonUtil.fromJson(jsonObject.getString("data"), SaleStatusModel.class);
                    // A flash sale compares can_use_num with the count, other goods only require a
                    // positive store. Example: can_use_num 1 and goods_count 2 stop with the
                    // purchase-limit toast showing limit_num.
                    if (getFlashSaleRemaining() > 0) {
                        if (saleStatusModel.getCan_use_num() < orderModel.goods_count) {
                            DialogUtils.showToast(PlaceOrderActivity.this, "该活动商品限购" + saleStatusModel.getLimit_num() + "件");
                            return;
                        }
                    } else {
                        if (saleStatusModel.getStore() <= 0) {
                            DialogUtils.showToast(PlaceOrderActivity.this, "该商品库存不足");
                            return;
                        }
                    }
                    // Only after the check passes does the normal submit run.
                    PlaceOrderActivity.this.submitOrder();
                } catch (JSONException e) {
                    e.printStackTrace();
                    DialogUtils.showToast(PlaceOrderActivity.this, "提交订单失败");
                }
            }
        });
    }

    /**
     * Re-enables submit; an empty message falls back to a fixed failure toast.
     */
    public final void showSubmitError(String message) {
        btnSubmit.setClickable(true);
        if (StringUtils.isEmpty(message))
            DialogUtils.showToast(this, "提交订单失败");
        else
            DialogUtils.showToast(this, message);
    }

    /**
     * Toasts, opens the order list with argument 0 and closes this screen through both
     * ActivityUtils and finish.
     */
    public final void showSuccess(String message) {
        btnSubmit.setClickable(true);
        DialogUtils.showToast(this, message);
        AllOrderActivity.start(this, 0);
        app.util.ActivityUtils.finishActivity(this);
        finish();
    }

    public final void showAddress(AddrItemEntity addrInfo) {
        // The default tag is shown only when is_def is 1.
        viewAddrShow.setVisibility(View.VISIBLE);
        viewAddrHide.setVisibility(View.GONE);
        TextView txtLabel = viewAddrShow.findViewById(R.id.txt_selectaddress_label);
        TextView txtAddrAndDetail = viewAddrShow.findViewById(R.id.txt_selectaddress_addr_detail);
        TextView txtDetail = viewAddrShow.findViewById(R.id.txt_selectaddress_detail);
        TextView txtReceiver = viewAddrShow.findViewById(R.id.txt_selectaddress_receiver_phone);
        txtLabel.setVisibility(addrInfo.getIs_def() == 1 ? View.VISIBLE : View.GONE);
        txtAddrAndDetail.setText(addrInfo.getProvince() + " " + addrInfo.getCity() + " " + addrInfo.getCounty() + " " + addrInfo.getStreet());
        txtDetail.setText(addrInfo.getAdrdetail());
        txtReceiver.setText(addrInfo.getUsername() + " " + StringUtils.formatPhone(addrInfo.getTelephone()));
        // addressId must be set before fetchDeliveryCost, which sends it as address_id.
        addressId = addrInfo.getAddress_id();

        fetchDeliveryCost();
    }

    /**
     * 获取用户多有地址
     */
    public final void fetchAddressList() {
        // Posts uid; on success each array item is parsed into AddrItemEntity and the list is
        // handed on. A transport or parse failure shows the placeholder and clears addressId,
        // while a non-ok status returns leaving the current display as it is.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUserModel().getUid());
        ApiClient.getInstance().apiService.getAddressList(JsonUtils.mapToJsonBody(params)).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {
                showNoAddress();
            }

            @Override
            public void OnSucceed(String response) {
                try {
                    boolean success = JsonUtils.isStatusOk(response);
                    if (!success) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    ArrayList<AddrItemEntity> arrAddr = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AddrItemEntity obj = JsonUtil.fromJson(jsonArray.get(i).toString(), AddrItemEntity.class);
                        arrAddr.add(obj);
                    }
                    // With an empty array, get(0) in onAddressesLoaded throws and the catch below
                    // shows the placeholder.
                    onAddressesLoaded(arrAddr);
                } catch (Exception e) {
                    showNoAddress();
                }
            }
        });
    }

    public final void showNoAddress() {
        viewAddrShow.setVisibility(View.GONE);
        viewAddrHide.setVisibility(View.VISIBLE);
        addressId = 0;
    }

    /**
     * Picks the first address with is_def 1, or index 0 when none is marked default. Example:
     * flags 0, 1, 1 select index 1.
     */
    public final void onAddressesLoaded(ArrayList<AddrItemEntity> addrList) {
        int defIndex = 0;
        for (int i = 0; i < addrList.size(); i++) {
            if (addrList.get(i).getIs_def() == 1) {
                defIndex = i;
                break;
            }
        }
        AddrItemEntity addrInfo = addrList.get(defIndex);
        showAddress(addrInfo);
        viewAddrShow.setVisibility(View.VISIBLE);
        viewAddrHide.setVisibility(View.GONE);
    }

    // 请求运费成功后方可继续操作
    public final void fetchDeliveryCost() {
        // Cleared first so submit is blocked while this request is in flight and after it fails.
        freightReady = false;
        // The dialog is cancelable and stays up until finishLoading dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", "刷新运费...", false, true);
        progressDialog.dismiss();
        progressDialog.show();
        int item_id = orderModel.selectSpecs == null ? orderModel.goodsInfo.getItem_id() : orderModel.selectSpecs.getItem_id();
        Map<String, Object> params = new HashMap<>();
        params.put("address_id", addressId);
        params.put("item_id", item_id);
        // Uses goods_count as last parsed by refreshAmounts; the text watcher calls refreshAmounts
        // just before this method.
        params.put("num", orderModel.goods_count);
        ApiClient.getInstance().apiService.getFreight(JsonUtils.mapToJsonBody(params)).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {
                // On failure freightReady stays false, but the totals are still redrawn with the
                // existing deliveryCost.
                finishLoading(progressDialog);
            }

            @Override
            public void OnSucceed(String response) {
                try {
                    if (!JsonUtils.isStatusOk(response)) {
                        finishLoading(progressDialog);
                        return;
                    }
                    // Set as soon as the status is ok, before the data is parsed; if parsing then
                    // fails, the previous deliveryCost stays in place.
                    freightReady = true;
                    JSONObject jsonObject = new JSONObject(response);
                    DeliveryCostModel deliveryCostModel = JsonUtil.fromJson(jsonObject.getString("data"), DeliveryCostModel.class);
                    // A null model leaves deliveryCost unchanged.
                    if (deliveryCostModel != null)
                        orderModel.deliveryCost = deliveryCostModel.getFreight_fee();
                    finishLoading(progressDialog);
                } catch (Exception e) {
                    finishLoading(progressDialog);
                }
            }
        });
    }

    /**
     * Each exit path of fetchDeliveryCost ends here, so the freight line and total are redrawn
     * whatever the outcome.
     */
    public final void finishLoading(ProgressDialog dialog) {
        updateDeliveryAndTotal();
        if (dialog != null)
            dialog.dismiss();
    }

    /** 优惠券选择 */
    public final void fetchCouponsByItem() {
        // Queries cards by the goods' item id, not the spec's. A non-ok status returns without
        // redrawing; on ok the list is cleared and refilled in place, and a parse error keeps
        // whatever was added so far and still redraws.
        ApiClient.getInstance().apiService.getCouponsByItem("get_my_kaquan_by_item_id", orderModel.goodsInfo.getItem_id()).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {
            }

            @Override
            public void OnSucceed(String response) {
                try {
                    if (!JsonUtils.isStatusOk(response)) return;
                    orderModel.kaquanList.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        KaquanListBean obj = JsonUtil.fromJson(jsonArray.get(i).toString(), KaquanListBean.class);
                        orderModel.kaquanList.add(obj);
                    }
                } catch (Exception e) {
                }
                // Re-marks the previously chosen card by index when the reloaded list is long
                // enough to contain it.
                if (orderModel.kaquanList.size() > 0 && selectedCouponIndex >= 0 &&
                        orderModel.kaquanList.size() > selectedCouponIndex)
                    orderModel.kaquanList.get(selectedCouponIndex).setSelected(true);
                // 初始化数据
                showCouponList();
            }
        });
    }

    /**
     * Claims a card for the user through RxJava on the io scheduler; on success it toasts, reloads
     * the coupon list and redraws the coupon line with the current couponAmount, which claiming
     * itself does not change.
     */
    public final void claimCoupon(int cardId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUserModel().getUid());
        params.put("card_id", cardId);
        ApiClient.getInstance().apiService.claimCoupon(JsonUtils.mapToJsonBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                String res = response.body().string();
                                if (!JsonUtils.isStatusOk(res)) {
                                    String msg = JsonUtils.getMessage(res);
                                    DialogUtils.showToast(PlaceOrderActivity.this, msg);
                                } else {
                                    DialogUtils.showToast(PlaceOrderActivity.this, "领取成功");
                                    fetchCouponsByItem();
                                    showCouponAmount(couponAmount);
                                }
                            } else {
                                DialogUtils.showToast(PlaceOrderActivity.this, "领取失败");
                            }
                        } catch (Exception e) {
                            DialogUtils.showToast(PlaceOrderActivity.this, "领取失败");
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
     * Builds a new adapter over kaquanList on each call; the adapter's click callback claims a
     * card, while tapping a row selects or unselects it.
     */
    public final void showCouponList() {
        List<KaquanListBean> kaquanList = orderModel.kaquanList;
        if (kaquanList != null && kaquanList.size() > 0) {
            showEmptyCoupon(false);
            CouponListAdapter couponAdapter = new CouponListAdapter(this, orderModel.kaquanList);
            couponAdapter.setListener(new CouponListAdapter.OnCouponClickListener() {
                @Override
                public void onCouponClick(int index) {
                    claimCoupon(orderModel.kaquanList.get(index).getCard_id());
                }
            });
            listviewCoupon.setAdapter(couponAdapter);
            listviewCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The discount is computed against the goods total at the current count.
                    int minusPrice = calcCouponDiscount(unitPrice * orderModel.goods_count, orderModel.kaquanList.get(position));
                    // A card with status 0 is rejected before the availability check;
                    // calcCouponDiscount also returns -1 for any status other than 1.
                    if (orderModel.kaquanList.get(position).getStatus() == 0) {
                        DialogUtils.showToast(PlaceOrderActivity.this, "请先领取优惠券");
                        return;
                    }
                    if (minusPrice == -1) {
                        DialogUtils.showToast(PlaceOrderActivity.this, "优惠券不可用");
                        return;
                    }

                    // 当前券已选定
                    boolean isContainItem = orderModel.kaquanList.get(position).isSelected();
                    if (isContainItem) {
                        selectedCouponIndex = -1;
                        couponAmount = 0;
                    } else {
                        selectedCouponIndex = position;
                        couponAmount = minusPrice;
                    }
                    showCouponAmount(couponAmount);
                    refreshAmounts();

                    // The selected flag is flipped on the model and on the adapter row together,
                    // so a later reload can re-mark it.
                    orderModel.kaquanList.get(position).setSelected(!isContainItem);
                    ((CouponListAdapter) listviewCoupon.getAdapter()).selectItem(position, !isContainItem);
                }
            });
        } else {
            showEmptyCoupon(true);
        }
    }

    /**
     * @return -1 商品不满足优惠卷
     */
    public final int calcCouponDiscount(int itemPrice, KaquanListBean card) {
        // Only cards with status 1 can apply.
        if (card.getStatus() != 1) {
            return -1;
        }

        // Stays -1 unless a card-type rule below matches. Cash: reduce_cost when itemPrice reaches
        // least_cost, e.g. least 1000, reduce 100, price 1200 give 100. Discount: itemPrice *
        // discount / 100 with integer division, only within least_cost..most_cost, e.g. price
        // 2000, discount 10 give 200.
        int discount = -1;
        if (StringUtils.isEqual(card.getCard_type(), "cash")) {
            // 满减券
            if (card.getLeast_cost() <= itemPrice)
                discount = card.getReduce_cost();
        } else if (StringUtils.isEqual(card.getCard_type(), "discount")) {
            // 折扣券
            if (itemPrice >= card.getLeast_cost() && itemPrice <= card.getMost_cost())
                discount = itemPrice * card.getDiscount() / 100;
        }
        return discount;
    }

    public final void showCouponAmount(int amount) {
        // Positive amounts show in red with a minus sign; 0 and negative amounts both show the
        // gray none label.
        if (amount > 0) {
            txtCoupon.setTextColor(getResources().getColor(R.color.main_red));
            txtCoupon.setText("- " + StringUtils.formatPrice(amount));
        } else if (amount == 0) {
            txtCoupon.setTextColor(getResources().getColor(R.color.text_gray));
            txtCoupon.setText("无可用优惠券");
        } else {
            txtCoupon.setTextColor(getResources().getColor(R.color.text_gray));
            txtCoupon.setText("无可用优惠券");
        }
    }

    public final void toggleCouponPanel(boolean show) {
        // Showing the panel also reloads its list from the server.
        if (show) {
            viewSelectCoupon.setVisibility(View.VISIBLE);
            // 查询优惠券列表,依据商品ID
            fetchCouponsByItem();
        } else {
            viewSelectCoupon.setVisibility(View.GONE);
        }
    }

    public final void showEmptyCoupon(boolean show) {
        // Swaps the list for the empty view, resetting its text each time it is shown.
        if (show) {
            TextView tvEmpty = viewEmpty.findViewById(R.id.txt_empty_warn);
            tvEmpty.setText("暂无可用优惠券");
            viewEmpty.setVisibility(View.VISIBLE);
            listviewCoupon.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.GONE);
            listviewCoupon.setVisibility(View.VISIBLE);
        }
    }

    public final void showDecreaseAmount(int amount) {
        // 0 or less shows the gray not-used label; callers pass -1 to force it.
        if (amount <= 0) {
            txtDecrease.setTextColor(getResources().getColor(R.color.text_light_gray));
            txtDecrease.setText("不使用");
        } else {
            txtDecrease.setTextColor(getResources().getColor(R.color.main_red));
            txtDecrease.setText("- " + StringUtils.formatPrice(amount));
        }
    }

    /**
     * Whether opening or closing, a balance of 0 or less turns deduction off: canUseDecrease goes
     * false, useDecrease is cleared through toggleDecreaseUse, which recomputes amounts, and the
     * use option gets a different icon.
     */
    public final void toggleDecreasePanel(boolean show) {
        if (show) {
            viewSelectDecrease.setVisibility(View.VISIBLE);
        } else {
            viewSelectDecrease.setVisibility(View.GONE);
        }
        if (orderModel.userBalance <= 0) {
            canUseDecrease = false;
            toggleDecreaseUse(false);
            txtSDDecreaseUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.chk_fbcheck, 0);
        }
    }

    public final void toggleDecreaseUse(boolean use) {
        // Switches the two check icons; refreshAmounts then applies or drops the deduction
        // according to useDecrease.
        if (use) {
            useDecrease = true;
            txtSDDecreaseUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.chk_checked, 0);
            txtSDDecreaseUseless.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.chk_uncheck, 0);
        } else {
            useDecrease = false;
            txtSDDecreaseUse.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.chk_uncheck, 0);
            txtSDDecreaseUseless.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.chk_checked, 0);
        }
        refreshAmounts();
    }

    /** 刷新各项金额数值(商品数量、优惠券、余额抵扣) */
    public final void refreshAmounts() {
        // Non-numeric text becomes 0 and is written into goods_count.
        String strNum = editCount.getEditableText().toString().trim();

        orderModel.goods_count = StringUtils.isNumber(strNum) ? Integer.valueOf(strNum) : 0;
        if (orderModel.goods_count <= 1)
            btnCountReduce.setImageResource(R.mipmap.icon_reduce_disable);
        else
            btnCountReduce.setImageResource(R.mipmap.icon_reduce);

        // Deduction applies only to discounted goods, and units beyond maxDeductUnits get none;
        // the local discountAmount is the total, this.discountAmount the per-unit value. Example:
        // per-unit 200, maxDeductUnits 2, count 3 give 400; count 1 gives 200.
        if (orderModel.goodsInfo.getDiscount_price() > 0) {
            int discountAmount = orderModel.goods_count > maxDeductUnits ? maxDeductUnits * this.discountAmount : (orderModel.goods_count * this.discountAmount);
            if (useDecrease) {
                decreaseAmount = discountAmount;
                showDecreaseAmount(discountAmount);
            } else {
                decreaseAmount = 0;
                showDecreaseAmount(-1);
            }
            // The panel label shows the deductible total even when the user has opted out.
            txtSDDecreaseUse.setText(String.format(getResources().getString(R.string.decrease_use_format),
                    StringUtils.formatPrice(discountAmount)));
        } else {
            // Goods without a discount price show zero as deductible and the not-used label.
            txtSDDecreaseUse.setText(String.format(getResources().getString(R.string.decrease_use_format),
                    "0.00"));
            showDecreaseAmount(-1);
        }

        DialogUtils.setPriceText(txtPrice, StringUtils.formatPrice(unitPrice * orderModel.goods_count), 12, false, false);

        // Shows the parsed count through goods_count_format.
        txtGoodsSum.setText(String.format(getResources().getString(R.string.goods_count_format), orderModel.goods_count));
        // 合计 = 商品总价 + 运费 - 优惠券优惠 - 余额抵扣
        int orderAmount = unitPrice * orderModel.goods_count + orderModel.deliveryCost - couponAmount - decreaseAmount;
        // Example: unitPrice 1000, count 2, freight 500, coupon 100 and deduction 400 give 2000 +
        // 500 - 100 - 400 = 2000.
        DialogUtils.setPriceText(txtFinalPrice, StringUtils.formatPrice(orderAmount), 15, false, false);
    }

    /** 更新运费和支付总计*/
    public final void updateDeliveryAndTotal() {
        // Runs after each freight response; the total uses the same formula as refreshAmounts with
        // the latest deliveryCost.
        txtDeliveryCost.setText("+ " + StringUtils.formatPrice(orderModel.deliveryCost));
        int orderAmount = unitPrice * orderModel.goods_count + orderModel.deliveryCost - couponAmount - decreaseAmount;
        DialogUtils.setPriceText(txtFinalPrice, StringUtils.formatPrice(orderAmount), 15, false, false);
    }
}
