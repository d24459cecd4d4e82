/*
 * Shows cart rows with a picture, name, attribute text, goods count and price, using the
 * item_else_shop_list layout. Quantity taps are passed on as positions through CartNumListener.
 * The adapter has no method to change one count, so the listener's owner must change goods_num in
 * items and refresh, or pass new rows to setData. items is public and shared with the caller, and
 * setData clears and refills it in place. Only the last row shows its divider.
 */
package com.velrilia.app.supermarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.supermarket.entity.ShopCartListEntity;

import app.util.ImageLoaderHelper;
import app.util.DialogUtils;
import app.util.StringUtils;

import java.util.List;

public class ShopingCartAdapter extends RecyclerView.Adapter<ShopingCartAdapter.CartViewHolder> {

    private Context context;
    /**
     * The caller's list object itself, public, so outside code reads and edits rows through it.
     */
    public List<ShopCartListEntity> items;
    private CartNumListener numListener;

    /**
     * Takes the list by reference; it must not be null, because getItemCount and setData call
     * methods on it.
     */
    public ShopingCartAdapter(Context context, List<ShopCartListEntity> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Both callbacks receive only the row position; the receiver decides the new count and
     * triggers the redraw.
     */
    public interface CartNumListener {
        void onAddNum(int position);

        void onSubNum(int position);
    }

    public void setNumListener(CartNumListener numListener) {
        this.numListener = numListener;
    }

    @NonNull
    @Override
    public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_else_shop_list, null);
        return new ShopingCartAdapter.CartViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull CartViewHolder holder, final int position) {
        ImageLoaderHelper.loadImage(holder.getPicView(),items.get(position).getPic(), R.mipmap.def_img);
        holder.getNameView().setText(items.get(position).getName());
        // Concatenating with an empty string gives setText a String, so the count is shown as
        // text.
        holder.getCountView().setText("" + items.get(position).getGoods_num());
        // The attribute text goes into tv_specs of the shared layout, the view the shop list uses
        // for specs.
        holder.getAttrView().setText(items.get(position).getAttr_value());
        DialogUtils.setPriceText(holder.getPriceView(), StringUtils.formatPrice(items.get(position).getPrice()), 16, false, false);

        // Only the final row shows its divider; e.g. with 2 cart rows, only position 1.
        if (items.size() - 1 == position) {
            holder.getDividerView().setVisibility(View.VISIBLE);
        } else {
            holder.getDividerView().setVisibility(View.GONE);
        }

        // Positions are captured at bind time and stay current because setData redraws every row.
        holder.getMinusView().setOnClickListener(view -> handleSubClick(position, view));
        holder.getPlusView().setOnClickListener(view -> handleAddClick(position, view));
    }

    /*********************************************************************************************/
    //                                   事件处理
    /*********************************************************************************************/
    private void handleSubClick(int position, View view) {
        // With no listener set, the tap does nothing and the count stays as shown.
        if (numListener != null) {
            numListener.onSubNum(position);
        }
    }

    private void handleAddClick(int position, View view) {
        if (numListener != null) {
            numListener.onAddNum(position);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * list must be a different object from items, since clearing items first would otherwise empty
     * list too.
     */
    public void setData(List<ShopCartListEntity> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Maps the shared layout's ids to cart fields once per created row, with tv_specs serving as
     * the attribute view.
     */
    public class CartViewHolder extends RecyclerView.ViewHolder {
        private ImageView picView;
        private TextView nameView;
        private TextView attrView;
        private ImageView minusView;
        private ImageView plusView;
        private TextView countView;
        private TextView priceView;
        private View dividerView;

        public CartViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.iv_pic);
            nameView = itemView.findViewById(R.id.tv_name);
            attrView = itemView.findViewById(R.id.tv_specs);
            TextView salesView = itemView.findViewById(R.id.tv_sales);
            minusView = itemView.findViewById(R.id.iv_minus);
            plusView = itemView.findViewById(R.id.iv_plus);
            countView = itemView.findViewById(R.id.tv_count);
            priceView = itemView.findViewById(R.id.tv_price);
            attrView = itemView.findViewById(R.id.tv_specs);
            dividerView = itemView.findViewById(R.id.vw_divider);
        }

        public ImageView getPicView() {
            return picView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getCountView() {
            return countView;
        }

        public TextView getAttrView() {
            return attrView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public View getDividerView() {
            return dividerView;
        }

        public ImageView getMinusView() {
            return minusView;
        }

        public ImageView getPlusView() {
            return plusView;
        }
    }
}
