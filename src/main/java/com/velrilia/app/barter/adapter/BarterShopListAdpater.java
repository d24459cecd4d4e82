/*
 * Shows barter shop entries from a list of HomeListEntity in a RecyclerView, each row with
 * address, name, picture and a formatted deposit. setData swaps in a new list and redraws
 * everything. onBindViewHolder fills a row from the item at its position, and a tap launches the
 * detail screen for that item's id using the stored context.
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
import com.velrilia.app.barter.entity.HomeListEntity;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BarterShopListAdpater extends RecyclerView.Adapter<BarterShopListAdpater.ViewHolder> {
    public Context context;
    /**
     * Initially empty, so the count is zero; setData replaces the reference with the caller's list
     * rather than adding to this one.
     */
    public List<HomeListEntity> items = new ArrayList<>();

    public BarterShopListAdpater(Context context) {
        this.context = context;
    }

    /**
     * This helper and openDetailById do the same thing, launching the detail screen for the id of
     * the item at index; the view parameter is unused by both.
     */
    private void openDetail(int index, View view) {
        BarterDetailActivity.launch(context,items.get(index).getId());
    }

    private void openDetailById(int index, View view) {
        BarterDetailActivity.launch(context,items.get(index).getId());
    }

    @NonNull
    @Override
    public BarterShopListAdpater.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_barter_shop_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.getAddressText().setText(items.get(position).getAddress());
        holder.getNameText().setText(items.get(position).getName());
        // Uses the plain loadImage helper, not the transformed one, with R.mipmap.def_img passed
        // as the default image resource.
        ImageLoaderHelper.loadImage(holder.getPicImage(),items.get(position).getPics(), R.mipmap.def_img);
        // the second listener replaces the first one
        holder.getClickView().setOnClickListener(v -> openDetail(position, v));
        // The click lambda holds the bind-time position, and each bind installs a fresh one, so a
        // recycled row never keeps the index of the item it showed before.
        holder.getClickView().setOnClickListener(v -> openDetailById(position, v));
        DialogUtils.setPriceText(holder.getDepositText(),StringUtils.formatPrice(items.get(position).getDeposit_cash()), 15, false, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<HomeListEntity> datas){
        // A thrown exception is swallowed, so callers cannot tell whether the swap or redraw
        // request went through.
        try {
            this.items = datas;
            notifyDataSetChanged();
        }catch (Exception ex){}
    }

    /**
     * Caches the five child views found by id in item_barter_shop_list so binding avoids repeated
     * lookups; unlike the local shop row there is no shop-name view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View clickView;
        public TextView nameText;
        public TextView depositText;
        public TextView addressText;
        public ImageView picImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            clickView = itemView.findViewById(R.id.click_view);
            nameText = (TextView) itemView.findViewById(R.id.name);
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

        public TextView getAddressText() {
            return addressText;
        }
    }
}
