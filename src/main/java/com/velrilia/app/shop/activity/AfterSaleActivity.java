/*
 * Lets the user pick an after-sale type for one order item. start stores the item in the static
 * orderItem field before launching, and onCreate reads it after view binding; if it is null the
 * screen closes without building the view. initView chooses a tip string from the item's state and
 * loads its picture. Either refund button opens ApplyRefundActivity with the same item and closes
 * this screen.
 */
package com.velrilia.app.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.OrderItemEntity;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

/** 售后选择页 */
public class AfterSaleActivity extends AppCompatActivity {

    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;
    @BindView(R.id.txt_delivery_status)
    public TextView txtDeliveryStatus;
    @BindView(R.id.txt_delivery_info)
    public TextView txtDeliveryInfo;
    @BindView(R.id.img_pic)
    public ImageView imgPic;

    /**
     * Carries the item from start to onCreate in place of an Intent extra; start overwrites it on
     * each launch and nothing here clears it.
     */
    public static OrderItemEntity orderItem;

    /** 启动页面的方法 */
    public static void start(Context context, OrderItemEntity orderItemEntity) {
        // A null context or item makes start a no-op, so the static field keeps any earlier item.
        if (context == null || orderItemEntity == null) {
            return;
        }

        AfterSaleActivity.orderItem = orderItemEntity;
        Intent intent = new Intent(context, AfterSaleActivity.class);
        context.startActivity(intent);
    }

    public final void initView() {
        String tips;

        // 基本工具工具栏相关
        txtTitle.setText("选择售后类型");

        // States map to tips in groups: UNCONFIRM or PENDING gives the unshipped tip,
        // WAIT_BUYER_CONFIRM the shipped one, YI_QIAN_SHOU or WAIT_RATE the received one, DONE the
        // done one; any other state leaves the tip empty.
        if (StringUtils.isEqual(orderItem.getState(), "UNCONFIRM") || StringUtils.isEqual(orderItem.getState(), "PENDING")) {
            tips = getResources().getString(R.string.after_sale_tip_unshipped);
        } else if (StringUtils.isEqual(orderItem.getState(), "WAIT_BUYER_CONFIRM")) {
            tips = getResources().getString(R.string.after_sale_tip_shipped);
        } else if (StringUtils.isEqual(orderItem.getState(), "YI_QIAN_SHOU") || StringUtils.isEqual(orderItem.getState(), "WAIT_RATE")) {
            tips = getResources().getString(R.string.after_sale_tip_received);
        } else if (StringUtils.isEqual(orderItem.getState(), "DONE")) {
            tips = getResources().getString(R.string.after_sale_tip_done);
        } else {
            tips = "";
        }

        txtDeliveryStatus.setText(tips);

        ImageLoaderHelper.loadImage(imgPic, orderItem.getPic(), R.mipmap.def_img);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale);
        // Binding has to happen before initView, which writes to the bound fields.
        ButterKnife.bind(this);

        if (orderItem == null) {
            finish();
            return;
        }

        initView();
    }

    @OnClick({R.id.img_basic_bar_back, R.id.btn_refund_goods, R.id.btn_refund_only})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.btn_refund_goods:
                // The last argument is onlyRefund: false here means return goods and refund, true
                // in the next case means refund only.
                ApplyRefundActivity.start(this, orderItem, false);

                finish();

                break;
            case R.id.btn_refund_only:
                ApplyRefundActivity.start(this, orderItem, true);

                finish();

                break;
        }
    }
}
