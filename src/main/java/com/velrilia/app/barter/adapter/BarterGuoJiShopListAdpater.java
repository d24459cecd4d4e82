/*
 * Shows goods from GuojiGoodsEntity as cards with name, shop name, picture and price, and a tap on
 * a card opens that goods' detail screen. setData swaps in the caller's list and refreshes. The
 * Context given to the constructor is used both to inflate barter_guoji_item rows and to launch
 * the detail screen.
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
import com.velrilia.app.barter.entity.GuojiGoodsEntity;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BarterGuoJiShopListAdpater extends RecyclerView.Adapter < BarterGuoJiShopListAdpater.ViewHolder>{

    /**
     * Replaced by setData with the caller's own list, without copying.
     */
    public List<GuojiGoodsEntity> goods = new ArrayList<>();

    public BarterGuoJiShopListAdpater(Context context) {
        this.context = context;
    }

    public Context context;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewHolder.getNameView(holder).setText(goods.get(position).getName());

        ViewHolder.getShopNameView(holder).setText(goods.get(position).getShop_name());

        // The picture is loaded with loadImageTransformed and falls back to def_img.
        ImageLoaderHelper.loadImageTransformed(ViewHolder.getPicView(holder),goods.get(position).getPics(), R.mipmap.def_img);

        ViewHolder.getContainer(holder).setOnClickListener(v -> onGoodsClicked(position, v));

        // A view holds only one click listener, so this call replaces the one set just above and
        // taps run onShopGoodsClicked. Both handlers open the detail screen with the same goods
        // id.
        ViewHolder.getContainer(holder).setOnClickListener(v -> onShopGoodsClicked(position, v));

        // Formats deposit_cash with StringUtils.formatPrice and passes it to setPriceText with the
        // same size and flags as the other goods lists.
        DialogUtils.setPriceText(ViewHolder.getPriceView(holder), StringUtils.formatPrice(goods.get(position).getDeposit_cash()),15,false,false);
    }

    private void onGoodsClicked(int position, View v) {
        BarterDetailActivity.launch(context,goods.get(position).getId());
    }

    /**
     * Opens the goods detail screen by id, the same as onGoodsClicked.
     */
    private void onShopGoodsClicked(int position, View v) {
        BarterDetailActivity.launch(context,goods.get(position).getId());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.barter_guoji_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * The list is assigned before the refresh. Any exception thrown by notifyDataSetChanged is
     * caught and dropped, and goods still holds the new list.
     */
    public void setData(List<GuojiGoodsEntity> goods){
        try {
            this.goods = goods;
            this.notifyDataSetChanged();
        }catch (Exception e){

        }
    }

    /**
     * Caches the views that binding writes to, so each row is looked up only once.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView picView;
        public TextView nameView;
        public TextView shopNameView;
        public TextView priceView;
        public View container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);

            nameView = itemView.findViewById(R.id.txt_title);

            shopNameView = itemView.findViewById(R.id.shop_name);

            priceView = itemView.findViewById(R.id.price);

            TextView exchangeCountSum = itemView.findViewById(R.id.exchange_count_sum);

            picView = itemView.findViewById(R.id.pic);
        }

        public static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getShopNameView(ViewHolder holder) {
            return holder.shopNameView;
        }

        public static ImageView getPicView(ViewHolder holder) {
            return holder.picView;
        }

        public static View getContainer(ViewHolder holder) {
            return holder.container;
        }

        public static TextView getPriceView(ViewHolder holder) {
            return holder.priceView;
        }
    }
}
