/*
 * Binds member pack rows and chooses which price to feature from a balance that is cached when the
 * adapter is built and again on each refreshBalance call. When the balance and the item's discount
 * price are both positive, the row shows "抵后价" with the discounted amount and a visible secondary
 * line carrying the gift pack price. Otherwise it shows "礼包价" with the regular price and hides the
 * secondary line. Every row shows the market price struck through with the "原价" prefix. Prices go
 * through StringUtils.formatPrice before DialogUtils draws them, and taps reach an optional
 * listener with the bound position.
 */
package com.velrilia.app.member.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.velrilia.app.R;
import com.velrilia.app.member.entity.MemberPackListEntity;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class MemberPackAdapter extends RecyclerView.Adapter<MemberPackAdapter.ViewHolder> {
    /**
     * Empty until setData is called, so no rows are bound before then.
     */
    public List<MemberPackListEntity.DataBean> items = new ArrayList<>();
    /**
     * A snapshot of the logged-in user's balance; it changes only through refreshBalance, and
     * refreshBalance does not notify, so rows already on screen keep their old pricing until they
     * are rebound.
     */
    public int balance;
    public MemberPackItemClickListener itemClickListener;

    public MemberPackAdapter(Activity activity) {
        // Reads the balance before any row is bound, so the first bind already picks the right
        // price branch.
        refreshBalance();
    }

    /**
     * 刷新用户余额
     */
    public final void refreshBalance() {
        if (UserManager.getInstance().isLoggedIn()) {
            balance = UserManager.getInstance().getUserModel().getUserDetail().getBalance();
        } else {
            // A logged-out user gets 0, which sends every row into the plain gift price branch.
            balance = 0;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ImageLoaderHelper.loadImage(holder.getImageView(), items.get(position).getPics(), R.mipmap.def_img);
        holder.getNameView().setText(items.get(position).getItemName());
        holder.getDescView().setText(items.get(position).getText());
        // Holders are recycled across rows of the same layout, so setting the strike-through on
        // every bind keeps it present whichever row a holder showed before.
        holder.getMarketPriceView().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        DialogUtils.setPriceWithPrefix(holder.getMarketPriceView(), "原价", StringUtils.formatPrice(items.get(position).getMarketPrice()), 12, true, false);

        // Example: a balance of 500 with a discount price of 1990 gives "抵后价", the formatted 1990
        // and a visible secondary line. The same balance with a discount price of 0 gives "礼包价"
        // with the regular price and the secondary line hidden. A balance of 0 always takes the
        // else branch.
        if (balance > 0) {
            int discountPrice = items.get(position).getDiscountPrice();
            if (discountPrice > 0) {
                holder.getPriceLabelView().setText("抵后价");
                // Visibility has to be set explicitly because a recycled holder may come from a
                // row that hid this view.
                holder.getSecondaryPriceView().setVisibility(View.VISIBLE);

                DialogUtils.setPriceText(holder.getPriceValueView(), StringUtils.formatPrice(discountPrice), 20, true, true);

            } else {
                holder.getPriceLabelView().setText("礼包价");
                holder.getSecondaryPriceView().setVisibility(View.GONE);

                DialogUtils.setPriceText(holder.getPriceValueView(), StringUtils.formatPrice(items.get(position).getPrice()), 20, true, true);
            }


            // Runs in both sub-branches, so the secondary line always carries the gift pack price
            // text even while it is hidden.
            DialogUtils.setPriceWithPrefix(holder.getSecondaryPriceView(), "礼包价",
                    StringUtils.formatPrice(items.get(position).getPrice()), 12, true, false);
        } else {
            holder.getPriceLabelView().setText("礼包价");
            items.get(position).getPrice();
            // Resets visibility, since this holder may last have been bound in the discount branch
            // where the line was shown.
            holder.getSecondaryPriceView().setVisibility(View.GONE);
            DialogUtils.setPriceText(holder.getPriceValueView(), StringUtils.formatPrice(items.get(position).getPrice()), 20, true, true);
        }

        // The tap target is the container view, not the whole row; the listener is looked up when
        // the tap happens.
        holder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_member_pack_list, viewGroup, false));
    }

    public void setItemClickListener(MemberPackItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list from setData counts as empty.
        return items != null ? items.size() : 0;
    }

    /**
     * Stores the given list reference and rebinds every row; rows bound after this call use the
     * balance cached at that moment.
     */
    public void setData(List<MemberPackListEntity.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface MemberPackItemClickListener {
        void OnItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ShapeLinearLayout container;
        public ImageView imageView;
        public TextView nameView, priceValueView, descView, priceLabelView, marketPriceView, secondaryPriceView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The container is the view that receives taps in onBindViewHolder.
            container = itemView.findViewById(R.id.member_pack_pic_container);
            imageView = itemView.findViewById(R.id.member_pack_picture);
            nameView = itemView.findViewById(R.id.member_pack_title);
            secondaryPriceView = itemView.findViewById(R.id.member_gift_pack_secondary_price);
            priceValueView = itemView.findViewById(R.id.member_gift_pack_price_value);
            marketPriceView = itemView.findViewById(R.id.member_gift_pack_market_price);
            priceLabelView = itemView.findViewById(R.id.member_gift_pack_price);
            descView = itemView.findViewById(R.id.member_pack_disc);
        }

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getDescView() {
            return descView;
        }

        public TextView getMarketPriceView() {
            return marketPriceView;
        }

        public TextView getPriceLabelView() {
            return priceLabelView;
        }

        public TextView getSecondaryPriceView() {
            return secondaryPriceView;
        }

        public TextView getPriceValueView() {
            return priceValueView;
        }

        public ShapeLinearLayout getContainer() {
            return container;
        }
    }

}
