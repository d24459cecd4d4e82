/*
 * Binds order rows in a BaseQuickAdapter list: product image, title, shop name, chosen attribute,
 * unit price, freight and total, plus a status label picked from the order's state code. The
 * caller supplies the layout id, and the library calls convert once for each item shown, passing
 * in a recycled holder.
 */
package com.velrilia.app.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrilia.app.R;
import com.velrilia.app.mine.entity.OrderItemEntity;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.List;

public class ConsultOrderAdapter extends BaseQuickAdapter<OrderItemEntity, BaseViewHolder> {


    public ConsultOrderAdapter(int layoutResId, List<OrderItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderItemEntity orderItemEntity) {
        ImageLoaderHelper.loadImage(((ImageView) helper.getView(R.id.iv_order_img)), orderItemEntity.getPic(), R.mipmap.ic_default_image);
        helper.setText(R.id.tv_order_goods_Title, orderItemEntity.getItem_name());
        helper.setText(R.id.tv_order_goods_shopName, orderItemEntity.getShop_name());
        helper.setText(R.id.tv_order_goods_style, orderItemEntity.getAttribute_value());
        // Prices are formatted by StringUtils.formatPrice before DialogUtils.setPriceText styles
        // them; the unit price uses size 16 and the total below uses 14.
        DialogUtils.setPriceText((TextView) helper.getView(R.id.tv_order_goods_price), StringUtils.formatPrice(orderItemEntity.getPrice()), 16, true, true);
        // The formatted freight fee is wrapped in fixed text on both sides.
        helper.setText(R.id.tv_order_tranportFee, "含" + StringUtils.formatPrice(orderItemEntity.getFreight_fee()) + "运费");
        helper.setText(R.id.order_item_totalFee, String.valueOf(orderItemEntity.getTotal_fee()));
        DialogUtils.setPriceText((TextView) helper.getView(R.id.order_item_totalFee), StringUtils.formatPrice(orderItemEntity.getTotal_fee()), 14, true, true);
        // Switching on a String throws NullPointerException if getState returns null. A state that
        // no case matches leaves the status view with the text it already had, which on a recycled
        // row is the previous item's label.
        switch (orderItemEntity.getState()) {
            case "CANCEL":
                helper.setText(R.id.tv_order_status, R.string.order_state_cancel);
                break;
            case "NOTPAY":
                helper.setText(R.id.tv_order_status, R.string.order_state_notpay);
                break;
            case "WAIT_BUYER_CONFIRM":
                helper.setText(R.id.tv_order_status, R.string.order_state_wait_buyer_confirm);
                break;
            case "WAIT_RATE":
                helper.setText(R.id.tv_order_status, R.string.order_state_wait_rate);
                break;
            case "DONE":
                helper.setText(R.id.tv_order_status, R.string.order_state_done);
                break;
            case "PENDING":
                helper.setText(R.id.tv_order_status, R.string.order_state_pending);
                break;
        }
        helper.addOnClickListener(helper.getPosition());
    }
}
