/*
 * Shows ListEntity items as rows with name, address, picture and formatted deposit. Tapping a row
 * opens BarterDetailActivity for that item's id. setData replaces the backing list and redraws all
 * rows.
 */
package com.velrilia.app.barter.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.barter.entity.ListEntity;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BarterHomeSearchAdpater extends RecyclerView.Adapter<BarterHomeSearchAdpater.ViewHolder> {

    /**
     * Starts as an empty list, so the adapter reports zero rows until setData is called.
     */
    public List<ListEntity> items = new ArrayList<>();
    /**
     * Used both to inflate rows and as the launch context passed to BarterDetailActivity.
     */
    public Context context;

    public BarterHomeSearchAdpater(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.barter_home_home2_messages, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.getAddressText().setText(items.get(position).getAddress());
        holder.getNameText().setText(items.get(position).getName());
        // R.mipmap.def_img is passed as the fallback image for an item's pics value.
        ImageLoaderHelper.loadImageTransformed(holder.getPicImage(), items.get(position).getPics(), R.mipmap.def_img);
        holder.getDepositText().setText(StringUtils.formatPrice(items.get(position).getDeposit_cash()));
        // The lambda captures the bind-time position; setData forces a full rebind, so a replaced
        // list gets fresh positions.
        holder.getItemLayout().setOnClickListener(v -> openDetail(position, v));
    }

    private void openDetail(int position, View view) {
        // Reads the item at click time, so the id comes from whatever list items holds at that
        // moment.
        BarterDetailActivity.launch(context, items.get(position).getId());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list itself rather than copying it, so later edits to that list show up
     * only after another notify. Passing null makes getItemCount throw.
     */
    public void setData(List<ListEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View itemLayout;

        public TextView getNameText() {
            return nameText;
        }

        public TextView getAddressText() {
            return addressText;
        }

        public ImageView getPicImage() {
            return picImage;
        }

        public TextView getDepositText() {
            return depositText;
        }

        public View getItemLayout() {
            return itemLayout;
        }

        public final TextView nameText;
        public final TextView addressText;
        public final ImageView picImage;
        public final TextView depositText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Clicks are attached to this inner item_layout view, not to itemView, so taps outside
            // it do nothing.
            itemLayout = itemView.findViewById(R.id.item_layout);
            nameText = itemView.findViewById(R.id.name_text);
            addressText = itemView.findViewById(R.id.address_text);
            picImage = itemView.findViewById(R.id.pic_image);
            depositText = itemView.findViewById(R.id.deposit_text);
        }
    }
}
