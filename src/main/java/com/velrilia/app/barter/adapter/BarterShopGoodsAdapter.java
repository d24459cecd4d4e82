/*
 * Holds a public list of ListEntity items for a RecyclerView and reports that list's size as the
 * number of rows.
 */
package com.velrilia.app.barter.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.barter.entity.ListEntity;

import java.util.ArrayList;
import java.util.List;

public class BarterShopGoodsAdapter extends RecyclerView.Adapter<BarterShopGoodsAdapter.GoodsViewHolder> {
    /**
     * Starts empty, so the adapter reports zero rows until a caller fills or replaces this public
     * list.
     */
    public List<ListEntity> items = new ArrayList<>();

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        protected GoodsViewHolder()
        {
            super(null);
        }
    }
}
