/*
 * Shows local barter goods as rows in a RecyclerView, each with address, name, shop name, picture
 * and a formatted deposit price. A caller hands a list to setData, which swaps the list reference
 * and asks for a full redraw. RecyclerView then calls onCreateViewHolder to inflate rows and
 * onBindViewHolder to fill each one by position. Tapping a row opens the detail screen for that
 * item's id through the adapter's context.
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
import com.velrilia.app.barter.entity.LocalGoodsEntity;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BarterLocalShopListAdpater extends RecyclerView.Adapter<BarterLocalShopListAdpater.ViewHolder> {
    public Context context;
    /**
     * Starts empty, so getItemCount returns 0 before the first setData; setData replaces this
     * reference with the caller's list instead of filling this one.
     */
    public List<LocalGoodsEntity> items = new ArrayList<>();

    public BarterLocalShopListAdpater(Context context) {
        this.context = context;
    }

    /**
     * Both this helper and openDetailById launch the detail screen with the same item id taken
     * from items at the given index; the view argument is not read.
     */
    private void openDetail(int index, View view) {
        BarterDetailActivity.launch(context,items.get(index).getId());
    }

    private void openDetailById(int index, View view) {
        BarterDetailActivity.launch(context,items.get(index).getId());
    }

    @NonNull
    @Override
    public BarterLocalShopListAdpater.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_barter_local_shop_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.getAddressText().setText(items.get(position).getAddress());
        holder.getNameText().setText(items.get(position).getName());
        holder.getShopNameText().setText(items.get(position).getShop_name());
        // Uses the transformed variant of the image helper, with R.mipmap.def_img passed as the
        // default image resource.
        ImageLoaderHelper.loadImageTransformed(holder.getPicImage(),items.get(position).getPics(), R.mipmap.def_img);
        // the second listener replaces the first one
        holder.getClickView().setOnClickListener(v -> openDetail(position, v));
        // The lambda keeps the position from this bind; because setData calls
        // notifyDataSetChanged, every row is rebound with its current index after a list swap.
        holder.getClickView().setOnClickListener(v -> openDetailById(position, v));
        // The deposit amount is turned into text by StringUtils.formatPrice first, then applied to
        // the deposit view by DialogUtils.setPriceText with the fixed arguments 15, false, false.
        DialogUtils.setPriceText(holder.getDepositText(),StringUtils.formatPrice(items.get(position).getDeposit_cash()), 15, false, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<LocalGoodsEntity> datas){
        // Any exception from the swap or the redraw request is caught and dropped, so the caller
        // gets no signal that the call failed.
        try {
            this.items = datas;
            notifyDataSetChanged();
        }catch (Exception ex){}
    }

    /**
     * Looks up every child view once by id when the row is inflated, so binding only sets values;
     * findViewById returns null for an id missing from item_barter_local_shop_list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View clickView;
        public TextView nameText;
        public TextView shopNameText;
        public TextView depositText;
        public TextView addressText;
        public ImageView picImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            clickView = itemView.findViewById(R.id.click_view);
            nameText = (TextView) itemView.findViewById(R.id.name);
            shopNameText = (TextView) itemView.findViewById(R.id.shop_name);
            depositText = (TextView) itemView.findViewById(R.id.deposit);
            addressText = (TextView) itemView.findViewById(R.id.address);
            picImage = (ImageView) itemView.findViewById(R.id.icon_iv);
        }

        public View getClickView() {
            return clickView;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getDepositText() {
            return depositText;
        }

        public ImageView getPicImage() {
            return picImage;
        }

        public TextView getShopNameText() {
            return shopNameText;
        }

        public TextView getAddressText() {
            return addressText;
        }
    }
}
