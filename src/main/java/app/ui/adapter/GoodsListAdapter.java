/*
 * Lists goods followed by one footer row, so the count is the goods count plus one and the last
 * position is the footer. Goods arrive through setGoods, which replaces the list, or appendGoods,
 * which adds to it; both refresh the list. Each goods row shows a picture, the name with its goods
 * type, tags, sales text and prices chosen by goods type, and tapping it opens
 * GoodsDetailActivity; the footer shows footerText only when more than seven goods are loaded.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.entity.Goods;
import com.velrilia.app.shop.activity.GoodsDetailActivity;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
    public List<Goods> goods = new ArrayList<>();
    public String footerText;
    public Context context;

    public GoodsListAdapter(Context context) {
        this.context = context;
    }

    public void appendGoods(List<Goods> goodsList) {
        // Null or empty input returns before notifyDataSetChanged, so no refresh happens.
        if (goodsList == null || goodsList.size() == 0) {
            return;
        }
        for (int i = 0; i < goodsList.size(); i++) {
            goods.add(goodsList.get(i));
        }

        notifyDataSetChanged();
    }

    public void setFooterText(String text) {
        footerText = text;
        notifyDataSetChanged();
    }

    public void setGoods(List<Goods> goodsList) {
        // The caller's list is kept, not copied, so later changes to it show up on the next
        // refresh.
        goods = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Three goods give four rows: positions 0 to 2 are goods and 3 is the footer; an empty
        // list still gives the footer alone.
        return goods.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the framework hand back only recycled views of the same type, which
        // the tag casts below rely on.
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

    // The last position is the footer (type 0), all others are goods (type 1).
    @Override
    public int getItemViewType(int position) {
        return position + 1 == getCount() ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsHolder goodsHolder = null;
        FooterHolder footerHolder = null;

        if (convertView == null) {
            // A new view is inflated with the parent but not attached, and its holder is stored as
            // the tag for reuse.
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_list_end, parent, false);
                footerHolder = new FooterHolder(convertView);
                convertView.setTag(footerHolder);
            } else if (getItemViewType(position) == 1) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
                goodsHolder = new GoodsHolder();
                convertView.setTag(goodsHolder);
            }
        } else {
            if (getItemViewType(position) == 0) {
                footerHolder = (FooterHolder) convertView.getTag();
            } else if (getItemViewType(position) == 1) {
                goodsHolder = (GoodsHolder) convertView.getTag();
            }
        }


        if (getItemViewType(position) == 0) {
            if (goods != null && goods.size() > 0) {
                // The footer text appears only with footerText set and more than seven goods, e.g.
                // eight goods show it and seven hide the label.
                if (!StringUtils.isEmpty(footerText)) {
                    if (goods.size() > 7)
                        footerHolder.label.setText(footerText);
                    else
                        footerHolder.label.setVisibility(View.GONE);
                } else
                    footerHolder.label.setVisibility(View.GONE);
            } else
                footerHolder.label.setVisibility(View.GONE);
        } else if (getItemViewType(position) == 1) {
            // GoodsHolder has no constructor lookups, so its views are found again on every bind
            // of a goods row.
            goodsHolder.name = convertView.findViewById(R.id.goods_name);
            goodsHolder.tags = convertView.findViewById(R.id.tags);
            goodsHolder.sales = convertView.findViewById(R.id.sales);
            goodsHolder.price = convertView.findViewById(R.id.price);
            goodsHolder.picture = convertView.findViewById(R.id.picture);
            goodsHolder.divider = convertView.findViewById(R.id.divider);

            goodsHolder.salePrice = convertView.findViewById(R.id.sale_price);
            goodsHolder.hiddenBadge = convertView.findViewById(R.id.hidden_badge);
            goodsHolder.marketPrice = convertView.findViewById(R.id.market_price);

            // Type 1 hides the market price and shows market_price as the sale price in
            // color_FF635C.
            if (goods.get(position).getGoodsType() == 1) {
                goodsHolder.marketPrice.setVisibility(View.INVISIBLE);
                goodsHolder.salePrice.setTextColor(context.getResources().getColor(R.color.color_FF635C));
                DialogUtils.setPriceText(goodsHolder.salePrice, StringUtils.formatPrice(goods.get(position).getMarket_price()), 18, true, true);
            } else {
                goodsHolder.hiddenBadge.setVisibility(View.GONE);
                if (goods.get(position).getGoodsType() == 2) {
                    // Type 2 shows market_price struck through at size 12 and price as the sale
                    // price in color_FFC700.
                    goodsHolder.marketPrice.setVisibility(View.VISIBLE);
                    goodsHolder.salePrice.setTextColor(context.getResources().getColor(R.color.color_FFC700));
                    DialogUtils.setStrikePrice(goodsHolder.marketPrice, StringUtils.formatPrice(goods.get(position).getMarket_price()), 12, true, true);
                    DialogUtils.setPriceText(goodsHolder.salePrice, StringUtils.formatPrice(goods.get(position).getPrice()), 18, true, true);
                } else {
                    // Any other type follows the type 1 display.
                    goodsHolder.marketPrice.setVisibility(View.INVISIBLE);
                    goodsHolder.salePrice.setTextColor(context.getResources().getColor(R.color.color_FF635C));
                    DialogUtils.setPriceText(goodsHolder.salePrice, StringUtils.formatPrice(goods.get(position).getMarket_price()), 18, true, true);
                }
            }
            ImageLoaderHelper.loadImageWithPlaceholder(goodsHolder.picture, goods.get(position).getPics(),0);
            DialogUtils.setPrefixIcon(context,goodsHolder.name, goods.get(position).getGoodsType(), goods.get(position).getItem_name());
            goodsHolder.tags.setText(goods.get(position).getTags());
            DialogUtils.setPriceText(goodsHolder.price, StringUtils.formatPrice(goods.get(position).getPrice()), 18, true, true);
            goodsHolder.sales.setText(goods.get(position).getSales_text());
            // The divider is hidden under the last goods row, just above the footer.
            if (goods == null || position == goods.size() - 1) {
                goodsHolder.divider.setVisibility(View.GONE);
            } else {
                goodsHolder.divider.setVisibility(View.VISIBLE);
            }
        }


        // A new listener is set on every bind so a recycled view opens the item at its current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer position fails this check, so tapping it does nothing.
                if (position < getCount() - 1)
                    GoodsDetailActivity.launch(context, goods.get(position).getItem_id());
            }
        });

        return convertView;
    }

    public class GoodsHolder {
        public TextView tags;
        public TextView name;
        public TextView price;
        public TextView sales;
        public ImageView picture;
        public View divider;
        public TextView salePrice;
        public View hiddenBadge;
        public TextView marketPrice;
    }

    /**
     * Footer rows keep only the label whose text or visibility is set per bind.
     */
    public class FooterHolder {
        public TextView label;

        public FooterHolder(View convertView) {
            label = convertView.findViewById(R.id.label);
        }
    }

}
