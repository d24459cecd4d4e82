/*
 * Inflates one smart_fav_item2 row for each entry in favGoods and sets no per-item data on it.
 * Both public fields start unset: context is needed by onCreateViewHolder and favGoods by
 * getItemCount.
 */
package com.velrilia.app.barter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.barter.entity.FavGoodsEntity;

import java.util.ArrayList;

public class BarterFavShopSearchAdapter extends RecyclerView.Adapter<BarterFavShopSearchAdapter.ViewHolder> {
    public Context context;

    /**
     * Only its size is read, to decide how many rows exist.
     */
    public ArrayList<FavGoodsEntity> favGoods;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.smart_fav_item2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return favGoods.size();
    }

    /**
     * Holds the inflated row without caching any child views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
