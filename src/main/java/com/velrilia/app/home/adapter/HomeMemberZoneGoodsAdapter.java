/*
 * Shows member-zone goods, each with a picture, a name, a discount price and a regular price.
 * onBindViewHolder reads the entity at the position and loads its picture, falling back to a
 * placeholder. It formats both prices with StringUtils.formatPrice, then DialogUtils.setPriceText
 * styles them. Taps on a row's root are reported by position to HomeMemberZoneItemClickListener.
 * There is no constructor, so the public goods, activity and listener fields must be assigned
 * before rows are requested; activity supplies the inflater.
 */
package com.velrilia.app.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.home.entity.CommonGoodsEntity;
import com.velrilia.common.widget.SquareView;
import com.velrilia.app.R;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.List;

/**
 * 会员专区商品
 */

public class HomeMemberZoneGoodsAdapter extends RecyclerView.Adapter<HomeMemberZoneGoodsAdapter.ViewHolder> {
    public List<CommonGoodsEntity> goods;
    public Activity activity;
    public HomeMemberZoneItemClickListener listener;

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(activity).inflate(R.layout.item_home_member_zone_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(ViewHolder holder, final int position) {
        // def_img is passed as the fallback image for this row's picture.
        ImageLoaderHelper.loadImage(holder.getPicView(holder), goods.get(position).getPics(),
                R.mipmap.def_img);
        holder.getNameView(holder).setText(goods.get(position).getItem_name());
        // The discount price is set at size 16 and the regular price at 10. The two calls differ
        // only in the last flag: true for the discount price, false for the regular one.
        DialogUtils.setPriceText(holder.getDiscountPriceView(holder),
                StringUtils.formatPrice(goods.get(position).getDiscount_price()), 16, true, true);
        DialogUtils.setPriceText(holder.getPriceView(holder), StringUtils.formatPrice(goods.get(position).getPrice()),
                10, true, false);

        holder.getRootView(holder).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(position);
                }
            }
        });
    }

    @Override public int getItemCount() {
        // A null list shows no rows instead of failing.
        return goods != null ? goods.size() : 0;
    }

    public interface HomeMemberZoneItemClickListener {
        void OnItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public static SquareView getPicView(ViewHolder holder) { return holder.picView; }

        public static TextView getNameView(ViewHolder holder) { return holder.nameView; }

        public static TextView getDiscountPriceView(ViewHolder holder) { return holder.discountPriceView; }

        public static TextView getPriceView(ViewHolder holder) { return holder.priceView; }

        public static View getRootView(ViewHolder holder) { return holder.rootView; }

        public SquareView picView;
        public TextView nameView;
        public TextView discountPriceView;
        public TextView priceView;
        public View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.layout_goods_root);
            picView = itemView.findViewById(R.id.pic_view);
            nameView = itemView.findViewById(R.id.txt_title);
            discountPriceView = itemView.findViewById(R.id.discount_price_view);
            // The regular price text goes into the view with id tags_view, so changing that id in
            // the layout changes where the price appears.
            priceView = itemView.findViewById(R.id.tags_view);
        }
    }
}
