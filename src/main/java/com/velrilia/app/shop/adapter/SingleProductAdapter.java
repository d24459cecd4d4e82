/*
 * Shows the single products in a pack. Each row has an image, the item name and a "name: value"
 * spec line. A row tap calls OnProductClickListener.onItemClick with the product's item_id rather
 * than the row position, so the host gets the id directly.
 */
package com.velrilia.app.shop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.shop.entity.PackSingleGoodsBean;
import app.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class SingleProductAdapter extends RecyclerView.Adapter<SingleProductAdapter.ViewHolder> {
    public interface OnProductClickListener {
        void onItemClick(int pos);
    }

    /**
     * Holds the list passed to the constructor by reference. getItemCount treats null as empty.
     */
    public List<PackSingleGoodsBean> products = new ArrayList<>();
    public OnProductClickListener listener;

    public SingleProductAdapter(Activity activity, List<PackSingleGoodsBean> products) {
        this.products = products;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View itemLayout;
        public ImageView image;
        public TextView name;
        public TextView value;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row root is found by the comment_container id inside single_product_item.
            itemLayout = itemView.findViewById(R.id.comment_container);
            image = itemView.findViewById(R.id.product_image);
            name = itemView.findViewById(R.id.name);
            value = itemView.findViewById(R.id.spec_desc);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_product_item, parent, false);
        ViewHolder holder = new ViewHolder(inflater);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // goods_default_pic is passed as the fallback picture.
        ImageLoaderHelper.loadImage(holder.image,products.get(position).getImage_url(), R.mipmap.goods_default_pic);
        holder.name.setText(products.get(position).getItem_name());
        // For example, name "Color" and value "Red" display as "Color: Red".
        holder.value.setText(products.get(position).getName() + ": " + products.get(position).getValue());

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The argument is the product's item_id, looked up at tap time from the
                    // captured position.
                    listener.onItemClick(products.get(position).getItem_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the product list is null.
        return products != null ? products.size() : 0;
    }


    public void setListener(OnProductClickListener listener) {
        this.listener = listener;
    }

}
