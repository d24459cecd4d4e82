/*
 * Binds a list of BackBean items to rows that show an image, a title, content, the back money and
 * a struck-through original price. The owner sets an ItemListener that hears two kinds of tap: the
 * action button passes the whole item, and a tap anywhere on the row container passes only its id.
 * Rows grow through addItems, which appends the new items and then redraws the whole list.
 */
package com.velrilia.app.toMoney.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.R;
import com.velrilia.app.toMoney.entity.BackBean;

import app.util.ImageLoaderHelper;

import java.util.ArrayList;

public class ShopkeeperAdapter extends RecyclerView.Adapter {
    /**
     * The list passed to the constructor is kept as is, not copied, so addItems also grows the
     * caller's list, and outside changes show up on the next refresh.
     */
    public ArrayList<BackBean> items;
    public Context context;
    /**
     * May stay null; both tap handlers check it and then do nothing.
     */
    public ItemListener listener;

    public ShopkeeperAdapter(Context context, ArrayList<BackBean> items) {
        this.context = context;
        this.items = items;
    }

    public void addItems(ArrayList<BackBean> items) {
        // Null or empty input returns early with no refresh.
        if (items == null || items.size() <= 0) return;
        this.items.addAll(items);
        // Refreshes the whole list rather than only the appended range.
        notifyDataSetChanged();
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemListener {
        void onChildClickListener(BackBean item);
        void onOnClickListener(int itemId);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Each bind sets fresh click listeners that capture this position, so a tap reports the
        // item at the position the row was bound with.
        itemViewHolder.title.setText(items.get(position).getTitle());
        itemViewHolder.content.setText(items.get(position).getContent());
        itemViewHolder.backMoney.setText(items.get(position).getBack_money());
        itemViewHolder.originalPrice.setText(items.get(position).getOriginalprice());
        ImageLoaderHelper.loadImage(itemViewHolder.image, items.get(position).getImage(), R.drawable.bg_gray_default_icon);
        itemViewHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//原价加删除线
        itemViewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildClickListener(items.get(position));
                }
            }
        });
        itemViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOnClickListener(items.get(position).getId());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopkeeper_layout, null);
        return new ItemViewHolder(view);
    }

    /**
     * Ids equal positions, so an item's id changes if the rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ShapeTextView title, content, backMoney, originalPrice, actionButton;
        public ShapeImageView image;
        public ShapeRelativeLayout itemContainer;
        public ItemViewHolder(View itemView) {
            super(itemView);
            // These casts require the matching views in item_shopkeeper_layout to be these Shape
            // widget types.
            image = (ShapeImageView) itemView.findViewById(R.id.image);
            title = (ShapeTextView) itemView.findViewById(R.id.act_name);
            content = (ShapeTextView) itemView.findViewById(R.id.act_des);
            backMoney = (ShapeTextView) itemView.findViewById(R.id.back_money);
            originalPrice = (ShapeTextView) itemView.findViewById(R.id.origin_price);
            actionButton = (ShapeTextView) itemView.findViewById(R.id.act_button);
            itemContainer = (ShapeRelativeLayout) itemView.findViewById(R.id.item_container);
        }
    }
}
