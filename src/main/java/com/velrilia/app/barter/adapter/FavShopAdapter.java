/*
 * Shows the user's favorited shops, each row with logo, name and an address line, and lets the
 * user open a shop or drop it from favorites. Rows read mShops by adapter position. setShops swaps
 * in a whole new list. A tap on the favorite button sends a cancel request, and only an ok reply
 * removes that entry from mShops and redraws every row.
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
import com.velrilia.app.barter.activity.BarterShopActivity;
import com.velrilia.app.barter.entity.FavShopEntity;

import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;

import java.util.ArrayList;

public class FavShopAdapter extends RecyclerView.Adapter<FavShopAdapter.ViewHolder> {

    public Context context;
    /**
     * Starts empty so getItemCount returns 0 before setShops; setShops assigns the caller's list
     * itself, so that same list is what rows read and removeFavorite edits.
     */
    public ArrayList<FavShopEntity> mShops = new ArrayList<>();

    public FavShopAdapter(Context ctx) {
        this.context = ctx;
    }

    private void onFavButtonClick(int pos, View view) {
        // The cancel request takes the favorite id, not the shop id; concatenating with "" passes
        // its text form, so an id of 42 is sent as "42".
        removeFavorite(pos, "" + mShops.get(pos).getFav_id());
    }

    private void openShop(int pos, View view) {
        // Unlike the favorite button, this tap uses the row's shop id.
        BarterShopActivity.start(context, 0, mShops.get(pos).getShop_id());
    }

    @NonNull
    @Override
    public FavShopAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the layout's params sized for the
        // list while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fav_shop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavShopAdapter.ViewHolder holder, int position) {
        ImageLoaderHelper.loadImage(holder.logoView, mShops.get(position).getLogo_url(), R.mipmap.def_img);
        holder.titleView.setText(mShops.get(position).getName());
        holder.addressView.setText("所在地:   " + mShops.get(position).getAddress());
        // Both listeners capture the position of this bind; every notifyDataSetChanged re-binds
        // the rows and replaces them.
        holder.favButton.setOnClickListener(v -> onFavButtonClick(position, v));
        holder.shopImage.setOnClickListener(v -> openShop(position, v));
    }

    @Override
    public int getItemCount() {
        return mShops.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView, shopImage;
        public TextView titleView, addressView;
        public View favButton;

        public ViewHolder(@NonNull View view) {
            super(view);
            logoView = view.findViewById(R.id.logo_image);
            shopImage = view.findViewById(R.id.shop_image);
            titleView = view.findViewById(R.id.title);
            addressView = view.findViewById(R.id.addressView);
            favButton = view.findViewById(R.id.favButton);
        }
    }

    public void setShops(ArrayList<FavShopEntity> data) {
        this.mShops = data;
        notifyDataSetChanged();
    }

    public final void removeFavorite(int pos, String id) {
        // Sends the favorite id with the type string "shop"; the list is untouched until the reply
        // arrives.
        ApiClient.getInstance().apiService.cancelFavorite("shop", id).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String res) {
                try {
                    if (JsonUtils.isStatusOk(res)) {
                        // Removal is by index, so later rows shift down: removing pos 1 of 3
                        // leaves the old third shop at index 1, and the full redraw re-binds
                        // positions to match.
                        mShops.remove(pos);
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
            }

            // A failed request leaves mShops and the rows as they were.
            @Override
            public void OnFailed(int code, String msg) {

            }
        });
    }
}
