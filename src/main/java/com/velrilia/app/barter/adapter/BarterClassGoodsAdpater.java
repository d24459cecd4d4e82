/*
 * Shows the goods in a category as cards with shop name, shop logo, goods name, picture and price.
 * goods is filled either by setData, which swaps in the caller's list, or by addItems, which
 * appends to whichever list goods holds at that moment. Each bound card has two tap targets: the
 * container opens the goods' detail screen and container2 opens its shop.
 */
package com.velrilia.app.barter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.barter.activity.BarterDetailActivity;
import com.velrilia.app.barter.activity.BarterShopActivity;
import com.velrilia.app.barter.entity.ClassGoodsEntity;
import com.velrilia.app.ui.CircleImageView;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BarterClassGoodsAdpater extends RecyclerView.Adapter<BarterClassGoodsAdpater.ViewHolder> {
    public Context context;

    public BarterClassGoodsAdpater(Context context) {
        this.context = context;
    }

    /**
     * After setData this field is the caller's list object itself. Later changes the caller makes
     * show up here, and addItems writes into that same list.
     */
    public List<ClassGoodsEntity> goods = new ArrayList<>();

    /**
     * Appends instead of replacing, so earlier rows stay. list must not be null, because
     * ArrayList.addAll throws NullPointerException on null.
     */
    public void addItems(List<ClassGoodsEntity> list) {
        this.goods.addAll(list);
        this.notifyDataSetChanged();
    }


    /**
     * Uses the position captured when the row was bound to look up the goods, then opens its
     * detail screen with that entry's id.
     */
    private void openGoods(int position, View v) {
//        打开商品
        BarterDetailActivity.launch(context, goods.get(position).getId());
    }


    /**
     * Concatenating with "" turns shop_id into the String passed to launch. Mode 0 is the same
     * value the banner uses for shops.
     */
    private void openShop(int position, View v) {
//        打开店铺
        BarterShopActivity.launch(context, 0, "" + goods.get(position).getShop_id());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.barter_home_item2, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewHolder.getShopNameView(holder).setText(goods.get(position).getShop_name());
        // The logo falls back to the avatar resource, while the goods picture below uses def_img
        // through loadImageTransformed.
        ImageLoaderHelper.loadImage(ViewHolder.getLogoView(holder), goods.get(position).getLogo_url(), R.mipmap.avatar);
        ViewHolder.getNameView(holder).setText(goods.get(position).getName());
        ImageLoaderHelper.loadImageTransformed(ViewHolder.getPicView(holder), goods.get(position).getPics(), R.mipmap.def_img);
        // Two separate listeners: the whole card opens the goods and the container2 view opens the
        // shop.
        ViewHolder.getContainer(holder).setOnClickListener(v -> openGoods(position, v));
        ViewHolder.getShopClickView(holder).setOnClickListener(v -> openShop(position, v));
        // deposit_cash is formatted by StringUtils.formatPrice and passed to
        // DialogUtils.setPriceText with the same size and flags as the other goods lists.
        DialogUtils.setPriceText(ViewHolder.getPriceView(holder), StringUtils.formatPrice(goods.get(position).getDeposit_cash()), 15, false, false);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Keeps the caller's list reference without copying. It must not be null, since getItemCount
     * calls size on it.
     */
    public void setData(List<ClassGoodsEntity> goods) {
        this.goods = goods;
        this.notifyDataSetChanged();
    }

    /**
     * Finds each view once per inflated row, so binding only reads fields. shopClickView is the
     * container2 view that opens the shop.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView shopNameView;
        public CircleImageView logoView;
        public TextView nameView;
        public ImageView picView;
        public View container;
        public View shopClickView;
        public TextView priceView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);

            nameView = itemView.findViewById(R.id.txt_title);

            shopNameView = itemView.findViewById(R.id.shop_name);

            picView = itemView.findViewById(R.id.pic);

            priceView = itemView.findViewById(R.id.price);

            logoView = itemView.findViewById(R.id.logo);

            shopClickView = itemView.findViewById(R.id.container2);

        }

        public static TextView getShopNameView(ViewHolder holder) {
            return holder.shopNameView;
        }

        public static CircleImageView getLogoView(ViewHolder holder) {
            return holder.logoView;
        }

        public static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getPicView(ViewHolder holder) {
            return holder.picView;
        }

        public static View getContainer(ViewHolder holder) {
            return holder.container;
        }

        public static View getShopClickView(ViewHolder holder) {
            return holder.shopClickView;
        }

        public static TextView getPriceView(ViewHolder holder) {
            return holder.priceView;
        }
    }
}
