/*
 * Binds a compact product row from an OrderItemEntity, showing its image, item name and price in a
 * layout whose id the caller supplies.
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

public class MyShoppAdapter extends BaseQuickAdapter<OrderItemEntity, BaseViewHolder> {
    public MyShoppAdapter(int layoutResId, List<OrderItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderItemEntity item) {
        ImageLoaderHelper.loadImage(((ImageView) helper.getView(R.id.iv_order_img)), item.getPic(), R.mipmap.ic_default_image);
        helper.setText(R.id.tv_order_goods_Title,item.getItem_name());
        // The unit price, not the total fee, goes into the total-fee view, formatted by
        // StringUtils and styled at size 14.
        DialogUtils.setPriceText((TextView) helper.getView(R.id.order_item_totalFee), StringUtils.formatPrice(item.getPrice()), 14, true, true);
        helper.addOnClickListener(helper.getPosition());
    }
}
