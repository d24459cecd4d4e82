/*
 * Backs a list of group-buy goods rows inflated from item_group_buy_goods. Binding only wires a
 * click on each row's root view, which reports the adapter position to the
 * GroupBuyItemClickListener; no item data is written into the row views here. The goods list is a
 * public field that starts out empty. getItem gives a lookup that returns null past the end
 * instead of throwing.
 */
package com.velrilia.app.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.home.entity.GroupBuyGoodsEntity;
import com.velrilia.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购商品
 */

public class GroupBuyGoodsAdapter extends RecyclerView.Adapter<GroupBuyGoodsAdapter.ViewHolder> {
    public List<GroupBuyGoodsEntity> goods = new ArrayList<>();
    public Activity activity;
    public GroupBuyItemClickListener listener;

    public GroupBuyGoodsAdapter(Activity activity) {
        this.activity = activity;
    }

    public GroupBuyGoodsEntity getItem(int position) {
        // Only the upper bound is checked. On an empty list, size - 1 is -1, so any index of 0 or
        // more returns null; a negative index reaches goods.get and throws.
        if (position > goods.size() - 1) {
            return null;
        }
        return goods.get(position);
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, since the public field can be reassigned.
        return goods != null ? goods.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(activity).inflate(R.layout.item_group_buy_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A new listener is set on every bind, so the captured position is the one this recycled
        // row now shows.
        holder.rootView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnItemClick(position);
                        }
                    }
                });
    }

    public interface GroupBuyItemClickListener {
        void OnItemClick(int position);
    }

    public void setListener(GroupBuyItemClickListener listener) {
        this.listener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public static View getRootView(ViewHolder holder) { return holder.rootView; }

        public View rootView;
        public ViewHolder(View itemView) {
            super(itemView);
            // rootView is the one lookup kept on the holder; onBindViewHolder uses it as the click
            // target.
            rootView = itemView.findViewById(R.id.layout_goods_root);
            ImageView picView = itemView.findViewById(R.id.pic_view);
            TextView nameView = itemView.findViewById(R.id.txt_title);
            TextView priceView = itemView.findViewById(R.id.price_view_2);
            TextView marketPriceView = itemView.findViewById(R.id.txt_count_down);
            TextView salesView = itemView.findViewById(R.id.sales_view);
            TextView tagsView = itemView.findViewById(R.id.tags_view);
            TextView badgeView = itemView.findViewById(R.id.badge_view_2);
        }
    }
}
