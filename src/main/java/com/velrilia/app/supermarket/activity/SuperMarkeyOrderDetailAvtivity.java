/*
 * Shows one supermarket order. launch puts the order id in the intent, and bindViews finds the
 * title bar and the six views. initData then asks shop_order/detail for that id. A reply that
 * passes JsonUtils.isSuccess has its "data" member turned into an OrderDetailsBean and handed to
 * showOrder, which fills the views; any other reply shows its message as a toast. showOrder writes
 * into the fields bindViews sets, so it relies on bindViews having run first.
 */
package com.velrilia.app.supermarket.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.supermarket.entity.OrderDetailsBean;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;

import org.json.JSONObject;

/**
 * One supermarket order (shop_order/detail; order_id names it): the shop, the state, the goods,
 * the delivery and the amount paid or to pay.
 */
public class SuperMarkeyOrderDetailAvtivity extends BaseActivity {

    /**
     * Filled by showOrder. These stay null until bindViews has run, so showOrder must not be
     * called before it.
     */
    public TextView shopNameText;
    public TextView statusText;
    public LinearLayout goodsLayout;
    public TextView deliveryText;
    public TextView addressText;
    public TextView payFeeText;

    /**
     * A null activity does nothing. The id goes in as a long extra under "order_id", the key
     * initData reads back.
     */
    public static void launch(Activity activity, long order_id) {
        if (activity == null) return;
        Intent intent = new Intent(activity, SuperMarkeyOrderDetailAvtivity.class);
        intent.putExtra("order_id", order_id);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_supermarket_order_detail;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.supermarket_order_title);
        shopNameText = findViewById(R.id.txt_shop_name);
        statusText = findViewById(R.id.txt_order_status);
        goodsLayout = findViewById(R.id.ll_order_goods);
        deliveryText = findViewById(R.id.txt_order_delivery);
        addressText = findViewById(R.id.txt_order_address);
        payFeeText = findViewById(R.id.txt_order_pay_fee);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing "order_id" extra reads as 0, and that 0 is what is sent as the order id.
        ApiClient.getInstance().apiService.getShopOrderDetail(getIntent().getLongExtra("order_id", 0)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    // A reply that is not a success shows its message and leaves the views as the
                    // layout drew them.
                    if (!JsonUtils.isSuccess(result)) {
                        DialogUtils.showToastText(SuperMarkeyOrderDetailAvtivity.this, JsonUtils.getMessage(result));
                        return;
                    }
                    // The "data" member is read as a string and parsed by JsonUtil into the bean.
                    // A missing member throws JSONException here, before showOrder runs.
                    showOrder(JsonUtil.fromJson(new JSONObject(result).getString("data"), OrderDetailsBean.class));
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String msg) {
            }
        });
    }

    public final void showOrder(OrderDetailsBean order) {
        shopNameText.setText(order.getShop_name());
        // Only the exact pay status "NOTPAY" gives the not-paid text; every other value gives the
        // paid text.
        statusText.setText(StringUtils.isEqual(order.getPay_status(), "NOTPAY") ? R.string.order_state_notpay : R.string.order_payed);
        // Cleared first so that showing the order again replaces the goods lines instead of adding
        // to them.
        goodsLayout.removeAllViews();
        if (order.getItem_info() != null) {
            for (OrderDetailsBean.ItemInfoBean item : order.getItem_info()) {
                TextView line = new TextView(this);
                // Each line reads the name, the spec text, "x" with the count, then ￥ and the
                // formatted price, the parts separated by two spaces; a count of 3 shows as "x3".
                line.setText(item.getItem_name() + "  " + StringUtils.nullToEmpty(item.getItem_spec_desc()) + "  x" + item.getNum()
                        + "  ￥" + StringUtils.formatPrice(item.getPrice()));
                goodsLayout.addView(line);
            }
        }
        deliveryText.setText(order.getExpress_time());
        OrderDetailsBean.AddressInfoBean address = order.getAddress_info();
        // Without address_info the address view is left as it was. The first line holds the name
        // and mobile; the second joins state, city, district and street with no separator.
        if (address != null) {
            addressText.setText(StringUtils.nullToEmpty(address.getReceiver_name()) + " " + StringUtils.nullToEmpty(address.getReceiver_mobile()) + "\n"
                    + StringUtils.nullToEmpty(address.getReceiver_state()) + StringUtils.nullToEmpty(address.getReceiver_city())
                    + StringUtils.nullToEmpty(address.getReceiver_district()) + StringUtils.nullToEmpty(address.getReceiver_address()));
        }
        DialogUtils.setPriceText(payFeeText, StringUtils.formatPrice(order.getPay_fee()), 16, true, false);
    }
}
