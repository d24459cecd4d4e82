/*
 * Lists the user's favorite goods with picture, name and a subtitle, and lets each row either open
 * the item's detail screen or remove the favorite. setFavGoods swaps in a new list and redraws.
 * Removal goes through removeFavorite, which asks the server to cancel the favorite and deletes
 * the row locally, then redraws, only on a success answer. The item id opens the detail screen,
 * while the separate fav id is what the cancel request sends.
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
import com.velrilia.app.barter.entity.FavGoodsEntity;

import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;

import java.util.ArrayList;

public class FavGoodsAdapter extends RecyclerView.Adapter<FavGoodsAdapter.ViewHolder> {
    public Context context;
    /**
     * Empty until setFavGoods supplies a list; that list is kept by reference, and removeFavorite
     * removes from it, so the caller's list shrinks too.
     */
    public ArrayList<FavGoodsEntity> favGoods = new ArrayList<>();

    public FavGoodsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fav_goods, parent, false);
        return new ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageLoaderHelper.loadImage(holder.getPicImage(), favGoods.get(position).getPics(), R.mipmap.def_img);
        holder.getTitleText().setText(favGoods.get(position).getName());
        // Joins the attribute value and the address with two spaces; for example Blue and North
        // give "Blue  North".
        holder.getSubtitleText().setText((favGoods.get(position).getAttr_value()) + "  " + favGoods.get(position).getAddress());
        holder.getClickView().setOnClickListener((v) -> openDetail(position, v));
        // Both lambdas keep the bind-time position; after a removal notifyDataSetChanged rebinds
        // every row, so later rows pick up their shifted indexes.
        holder.getRemoveButton().setOnClickListener((v) ->removeFav(position,v));
    }

    private void openDetail(int index, View view){
        // Concatenating with an empty string gives the String form of item_id that is passed to
        // launch.
        BarterDetailActivity.launch(context,""+  favGoods.get(index).getItem_id());
    }

    private void removeFav(int index, View view){
        // Reads the fav id, not the item id, and converts it to text the same way before sending
        // the cancel request.
        removeFavorite(index,favGoods.get(index).getFav_id()+"");
    }

    public void setFavGoods(ArrayList<FavGoodsEntity> favGoods) {
        this.favGoods = favGoods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return favGoods.size();
    }

    public final void removeFavorite(int position, String id) {
        // The request sends the fixed type "item" together with the fav id.
        ApiClient.getInstance().apiService.cancelFavorite("item", id).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String rtn) {
                try {
                    if (!JsonUtils.isSuccess(rtn)) {

                        return;
                    }
                    // Reached only on a success answer; a non-success body returns early and any
                    // exception is swallowed, so in those cases the row stays.
                    favGoods.remove(position);
                    notifyDataSetChanged();

                } catch (Exception ex) {
                }
            }

            @Override
            public void OnFailed(int type, String msg) {
            }
        });
    }

    /**
     * Finds the five row views once by id from item_fav_goods; the remove button is a TextView
     * used as a tap target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView picImage;
        public TextView titleText;
        public TextView subtitleText;
        public TextView removeButton;
        public View clickView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            picImage = (ImageView) itemView.findViewById(R.id.pic);
            titleText = (TextView) itemView.findViewById(R.id.title);
            subtitleText = (TextView) itemView.findViewById(R.id.subtitle);
            removeButton = (TextView) itemView.findViewById(R.id.remove_button);
            clickView = itemView.findViewById(R.id.click_view);
        }

        public ImageView getPicImage() {
            return picImage;
        }

        public TextView getTitleText() {
            return titleText;
        }

        public TextView getSubtitleText() {
            return subtitleText;
        }

        public View getClickView() {
            return clickView;
        }

        public TextView getRemoveButton() {
            return removeButton;
        }
    }
}
