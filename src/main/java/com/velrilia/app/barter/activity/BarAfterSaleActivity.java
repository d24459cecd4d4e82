/*
 * Hands a barter order over through a static field instead of the intent: start stores it and
 * opens the screen. onCreate shows the order's name and picture and offers the two after-sale
 * buttons. Each button opens BarterRefundActivity with a refund-only flag and closes this screen.
 */
package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velrilia.app.R;
import com.velrilia.app.barter.entity.OrderEntity;

import app.util.ImageLoaderHelper;

/**
 * 易货售后选择页: the user picks refund only or return and refund for a barter order, and the
 * refund form opens with that choice. Same page as the shop orders' after-sale choice.
 */
public class BarAfterSaleActivity extends AppCompatActivity {

    /**
     * Handed over by start, as BarterRefundActivity takes its order.
     */
    public static OrderEntity order;

    public static void start(Context context, OrderEntity orderEntity) {
        // A null order opens nothing, so this call never leaves the static field null.
        if (context == null || orderEntity == null) {
            return;
        }
        BarAfterSaleActivity.order = orderEntity;
        context.startActivity(new Intent(context, BarAfterSaleActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A static field does not survive a recreated process, so a screen restored without its
        // order closes at once.
        if (order == null) {
            finish();
            return;
        }
        // the after-sale choice page of the shop orders
        setContentView(R.layout.activity_after_sale);
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText("选择售后类型");
        ((TextView) findViewById(R.id.txt_delivery_info)).setText(order.getName());
        // The order's pics value goes to the loader as given, with the add-image mipmap as the
        // placeholder.
        ImageLoaderHelper.loadImage((ImageView) findViewById(R.id.img_pic), order.getPics(), R.mipmap.ic_add_image);
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_refund_goods).setOnClickListener(v -> {
            // false means return and refund; the refund-only button below passes true.
            BarterRefundActivity.start(this, order, false);
            finish();
        });
        findViewById(R.id.btn_refund_only).setOnClickListener(v -> {
            BarterRefundActivity.start(this, order, true);
            finish();
        });
    }
}
