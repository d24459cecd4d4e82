/*
 * Shows goods one per row, followed by a footer row. getItemCount adds one to the goods size, and
 * getItemViewType makes that last position type 0 and every other position type 1.
 * onCreateViewHolder and onBindViewHolder both branch on that type. A goods row shows a type
 * marker, a live badge, a picture, a name with a prefix icon, tags, a price, a market price, sales
 * text and an optional fee line. Clicks are reported by position to SingleColumnItemClickListener.
 * addGoods appends a page and setGoods replaces the list; both set the footer text and rebind
 * every row.
 */
package com.velrilia.app.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.home.entity.CommonGoodsEntity;
import com.velrilia.app.R;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单列商品
 */

public class SingleColumnGoodsAdapter extends RecyclerView.Adapter {
    public List<CommonGoodsEntity> goods = new ArrayList<>();
    public Activity activity;
    public SingleColumnItemClickListener listener;
    /**
     * Shown in the footer only when more than seven goods are loaded. There is no fallback string,
     * so a null value leaves the footer text blank.
     */
    public String footText;

    public SingleColumnGoodsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void addGoods(List<CommonGoodsEntity> goods, String footText) {
        // A null or empty page leaves the list unchanged but still replaces the footer text and
        // rebinds.
        if (goods != null && goods.size() > 0) {
            this.goods.addAll(goods);
        }
        this.footText = footText;
        notifyDataSetChanged();
    }

    public CommonGoodsEntity getItem(int position) {
        // Only the upper bound is checked. With 5 goods, position 5 returns null, and that is
        // exactly the footer's position.
        if (position > goods.size() - 1) {
            return null;
        }
        return goods.get(position);
    }

    @Override
    public int getItemCount() {
        // If setGoods has put null into the list, nothing is shown, not even the footer. With 3
        // goods there are 4 rows.
        return (goods != null) ? goods.size() + 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view =
                    LayoutInflater.from(activity).inflate(R.layout.layout_list_footer, parent, false);
            return new FootVIewHoder(view);
        } else {
            View view =
                    LayoutInflater.from(activity).inflate(R.layout.item_single_column_goods, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 rows, position 3 is the footer (type 0) and positions 0 to 2 are goods rows (type
        // 1).
        if (position + 1 == getItemCount()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position) == 1) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Goods type 1 shows the type marker view and any other value hides it. The same type
            // value also selects the name prefix in setPrefixIcon.
            if (goods.get(position).getGoodsType() == 1) {
                viewHolder.getGoodsTypeView(viewHolder).setVisibility(View.VISIBLE);
            } else {
                viewHolder.getGoodsTypeView(viewHolder).setVisibility(View.GONE);
            }

            // Every goods row gets the icon_on_live resource in its badge, whatever the item data.
            ImageLoaderHelper.loadResource(viewHolder.getBadgeView(viewHolder), R.mipmap.icon_on_live);
            ImageLoaderHelper.loadImage(viewHolder.getPicView(viewHolder), goods.get(position).getPics(),
                    R.mipmap.def_img);
            // The name goes through setPrefixIcon instead of setText, so the prefix and the text
            // are set together.
            DialogUtils.setPrefixIcon(activity, viewHolder.getNameView(viewHolder),
                    goods.get(position).getGoodsType(), goods.get(position).getItem_name());
            viewHolder.getTagsView(viewHolder).setText(goods.get(position).getTags());
            // The price is drawn at size 18 and the market price at 14, both formatted by
            // formatPrice first.
            DialogUtils.setPriceText(viewHolder.getPriceView(viewHolder),
                    StringUtils.formatPrice(goods.get(position).getPrice()), 18, true, true);
            DialogUtils.setPriceText(viewHolder.getMarketPriceView(viewHolder),
                    StringUtils.formatPrice(goods.get(position).getMarket_price()), 14, true, true);
            viewHolder.getSalesTextView(viewHolder).setText(goods.get(position).getSales_text());

            // The fee line is hidden when the fee string is empty. Otherwise the string is parsed
            // as an integer before formatting, so a non-numeric value throws NumberFormatException
            // during binding.
            if (StringUtils.isEmpty(goods.get(position).getTtj_fee())) {
                viewHolder.getTtjFeeLayout(viewHolder).setVisibility(View.GONE);
            } else {
                viewHolder.getTtjFeeLayout(viewHolder).setVisibility(View.VISIBLE);
                // Unlike the price calls, both flags are false for the fee.
                DialogUtils.setPriceText(viewHolder.getTtjFeeView(viewHolder),
                        StringUtils.formatPrice(Integer.parseInt(goods.get(position).getTtj_fee())), 12, false, false);
            }

            // A new listener is set on every bind, so the captured position is the one this
            // recycled row now shows.
            viewHolder.getRootView(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checking position < getItemCount() - 1 at click time, against the current
                    // count, stops a click from reporting the footer's index or one past the end
                    // of a shrunken list.
                    if (listener != null && getItemCount() - 1 > position) {
                        listener.OnItemClick(position);
                    }
                }
            });
        } else {
            // Only the last position reaches this branch, so the cast to the footer holder matches
            // what onCreateViewHolder made for type 0.
            FootVIewHoder viewHolder = (FootVIewHoder) holder;
            // Eight or more goods show the footer text; with seven or fewer the footer row stays
            // but its text is hidden.
            if (goods.size() > 7) {
                viewHolder.getFootTextView(viewHolder).setVisibility(View.VISIBLE);
                viewHolder.getFootTextView(viewHolder).setText(footText);
            } else {
                viewHolder.getFootTextView(viewHolder).setVisibility(View.GONE);
            }
        }
    }

    public interface SingleColumnItemClickListener {
        void OnItemClick(int position);
    }

    public void setListener(SingleColumnItemClickListener listener) {
        this.listener = listener;
    }

    public void setGoods(List<CommonGoodsEntity> goods, String footText) {
        // The passed list is held by reference, so later addGoods calls append into the caller's
        // list, and a null list makes getItemCount return 0.
        this.goods = goods;
        this.footText = footText;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public static View getGoodsTypeView(ViewHolder holder) { return holder.goodsTypeView; }

        public static ImageView getBadgeView(ViewHolder holder) { return holder.badgeView; }

        public static View getRootView(ViewHolder holder) { return holder.rootView; }

        public static ImageView getPicView(ViewHolder holder) { return holder.picView; }

        public static TextView getNameView(ViewHolder holder) { return holder.nameView; }

        public static TextView getTagsView(ViewHolder holder) { return holder.tagsView; }

        public static TextView getPriceView(ViewHolder holder) { return holder.priceView; }

        public static TextView getMarketPriceView(ViewHolder holder) { return holder.marketPriceView; }

        public static TextView getSalesTextView(ViewHolder holder) { return holder.salesTextView; }

        public static View getTtjFeeLayout(ViewHolder holder) { return holder.ttjFeeLayout; }

        public static TextView getTtjFeeView(ViewHolder holder) { return holder.ttjFeeView; }

        public ImageView badgeView;
        public ImageView picView;
        public TextView nameView;
        public TextView tagsView;
        public TextView priceView;
        public TextView marketPriceView;
        public TextView salesTextView;
        public View goodsTypeView;
        public View rootView;
        public View ttjFeeLayout;
        public TextView ttjFeeView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Each field maps to one id in item_single_column_goods; onBindViewHolder reaches them
            // through the static getters.
            rootView = itemView.findViewById(R.id.layout_goods_root);
            badgeView = itemView.findViewById(R.id.badge_view);
            picView = itemView.findViewById(R.id.pic_view);
            nameView = itemView.findViewById(R.id.txt_title);
            tagsView = itemView.findViewById(R.id.tags_view_2);
            priceView = itemView.findViewById(R.id.price_view_3);
            salesTextView = itemView.findViewById(R.id.sales_text_view);
            goodsTypeView = itemView.findViewById(R.id.goods_type_view);
            marketPriceView = itemView.findViewById(R.id.market_price_view);
            ttjFeeLayout = itemView.findViewById(R.id.ttj_fee_layout);
            ttjFeeView = itemView.findViewById(R.id.ttj_fee_view);
        }
    }

    public static class FootVIewHoder extends RecyclerView.ViewHolder {
        public static TextView getFootTextView(FootVIewHoder hoder) { return hoder.footTextView; }

        public TextView footTextView;

        public FootVIewHoder(View itemView) {
            super(itemView);
            // Points at the same footer id as MemberZoneAdapter's footer, since both inflate
            // layout_list_footer.
            footTextView = itemView.findViewById(R.id.foot_text_view);
        }
    }
}
