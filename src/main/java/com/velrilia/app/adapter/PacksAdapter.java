/*
 * Binds PacksBean items into a list that uses two row layouts and styles each item's share button
 * by whether the user is logged in.
 */
package com.velrilia.app.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.R;
import com.velrilia.app.entity.PacksBean;
import app.util.UserManager;
import app.util.DensityUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class PacksAdapter extends BaseMultiItemQuickAdapter<PacksBean, BaseViewHolder> {
    public PacksAdapter(List<PacksBean> data) {
        super(data);
        // BaseMultiItemQuickAdapter chooses the layout from each item's type, 1 for the linear row
        // and 2 for the grid cell; both go through the same fillHolder, so both layouts must hold
        // the title, price, image and share view ids used there.
        addItemType(1, R.layout.item_linearlayout);
        addItemType(2, R.layout.item_gridlayout);
    }

    @Override
    public void convert(BaseViewHolder helper, PacksBean item) {
        fillHolder(helper, item);
    }

    @SuppressLint("ResourceAsColor")
    public final void fillHolder(BaseViewHolder holder, PacksBean data) {
        holder.setText(R.id.item_packs_title_tx, data.getTxt());
        holder.setText(R.id.item_packs_price_tx, data.getPrice());
        Glide.with(mContext).load(data.getImage()).into((ShapeImageView) holder.getView(R.id.item_pacs_image));
        ShapeTextView sharebtn = (ShapeTextView) holder.getView(R.id.item_pacs_share_tx);
        sharebtn.setTextColor(mContext.getResources().getColor(R.color.colorF));
        sharebtn.setRadius(DensityUtils.dp2px(mContext, 15.0F));
        sharebtn.setAngle(180);
        // Both branches set the pressed color, the normal color and the text, so a recycled holder
        // never keeps the look of the other login state.
        if (UserManager.getInstance().isLoggedIn()) {
            sharebtn.setSolidPressedColor(mContext.getResources().getColor(R.color.pink_unpay_normal_pressed));
            sharebtn.setSolidColor(mContext.getResources().getColor(R.color.pink_unpay_normal));
            sharebtn.setText("分享再得100元");
        } else {
            sharebtn.setSolidPressedColor(mContext.getResources().getColor(R.color.orange_normal_pressed));
            sharebtn.setSolidColor(mContext.getResources().getColor(R.color.orange_normal));
            sharebtn.setText("下单拆红包");
        }

        // Runs after every value for this bind is set, so the background it applies reflects this
        // item.
        sharebtn.intoBackground();
        holder.addOnClickListener(R.id.item_pacs_share_tx);
        holder.addOnClickListener(holder.getAdapterPosition());
    }
}
