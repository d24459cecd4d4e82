/*
 * Turns a list of gift pack groups into RecyclerView rows. Each row shows an icon fetched through
 * the Universal Image Loader singleton, a title, a count and a market price filled into string
 * resource formats, plus a free total drawn by DialogUtils.setPriceText. setData swaps the whole
 * list and rebinds every row. A tap on a row's root view sends that row's bound position to an
 * optional listener. The Activity given to the constructor is read only to fetch the two format
 * strings.
 */
package com.velrilia.app.member.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.member.entity.MemberGiftPackGroupEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class MemberGiftPackGroupAdapter extends RecyclerView.Adapter<MemberGiftPackGroupAdapter.ViewHolder> {
    public Activity activity;
    public GiftPackGroupItemClickListener itemClickListener;
    /**
     * Built once per adapter and reused for every row's image request, so all icons share the same
     * display options.
     */
    public DisplayImageOptions imageOptions = ImageLoaderHelper.defaultOptions();
    /**
     * Starts as an empty list so getItemCount returns 0 before setData is first called; nothing is
     * bound until then.
     */
    public List<MemberGiftPackGroupEntity> items = new ArrayList<>();

    public MemberGiftPackGroupAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        ImageLoader.getInstance().displayImage(items.get(position).getIcon(), holder.getIconView(), imageOptions);
        holder.getTitleView().setText(items.get(position).getTitle());
        // The int from getNum fills the member_tab_top_number format, so that resource's
        // placeholder has to accept an integer.
        holder.getNumView().setText(String.format(activity.getResources().getString(R.string.member_tab_top_number), items.get(position).getNum()));

        // Appending "" turns the int into text before it is drawn, e.g. a total_free of 25 is
        // handed over as "25".
        DialogUtils.setPriceText(holder.getTotalFreeView(), items.get(position).getTotal_free() + "", 18, true, true);
        // getMarket_price returns a String here, so the member_tab_market_price format has to take
        // a string argument; an integer specifier such as %d would throw when the row is bound.
        holder.getMarketPriceView().setText(String.format(activity.getResources().getString(R.string.member_tab_market_price), items.get(position).getMarket_price()));

        // The listener field is read at click time, not at bind time, so a listener set after the
        // rows were bound still receives taps; the position is the one fixed when this row was
        // last bound.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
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
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_member_gift_pack_list, viewGroup, false));
    }

    public void setItemClickListener(GiftPackGroupItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list from setData counts as empty instead of failing.
        return items != null ? items.size() : 0;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list reach the
     * rows only after another notify.
     */
    public void setData(List<MemberGiftPackGroupEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface GiftPackGroupItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * Looks up the six child views once per inflated row so each bind reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView, numView, marketPriceView, totalFreeView;

        public View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            // root_view is the tap target; if the layout lacked this id the field would be null
            // and binding would fail at setOnClickListener.
            rootView = itemView.findViewById(R.id.root_view);
            iconView = itemView.findViewById(R.id.gift_pack_icon);
            titleView = itemView.findViewById(R.id.gift_pack_title);
            numView = itemView.findViewById(R.id.gift_pack_num);
            marketPriceView = itemView.findViewById(R.id.gift_pack_market_price);
            totalFreeView = itemView.findViewById(R.id.gift_pack_total_free);
        }

        private ImageView getIconView() {
            return iconView;
        }

        private TextView getTitleView() {
            return titleView;
        }

        private TextView getNumView() {
            return numView;
        }

        private TextView getTotalFreeView() {
            return totalFreeView;
        }

        private TextView getMarketPriceView() {
            return marketPriceView;
        }

        private View getRootView() {
            return rootView;
        }
    }

}
