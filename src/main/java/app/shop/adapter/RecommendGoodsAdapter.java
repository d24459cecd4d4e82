/*
 * Shows recommended goods as list cells with a cover, title, tags, market price, optional fee,
 * price and sales text; tapping a cell opens the goods detail screen for that item. Data arrives
 * through the constructor, through setGoods, which replaces the list reference, or through
 * addGoods, which appends to the current list. Cells are recycled through a holder stored as the
 * tag, and for a non-null item every field is set on bind, so a reused cell shows only its current
 * item.
 */
package app.shop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.shop.entity.GoodsDetailRecommedModel;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendGoodsAdapter extends BaseAdapter {
    public Activity activity;
    public List<GoodsDetailRecommedModel> goods = new ArrayList<>();

    public RecommendGoodsAdapter(Activity activity) {
        ImageLoaderHelper.defaultOptions();
        this.activity = activity;
    }

    public RecommendGoodsAdapter(Activity activity, List<GoodsDetailRecommedModel> goods) {
        this(activity);
        this.goods = goods;
    }

    /**
     * Appends to whatever list the adapter holds now; when that list came from setGoods or the
     * two-argument constructor, the caller's list changes too. The argument must be non-null.
     */
    public void addGoods(List<GoodsDetailRecommedModel> goods) {
        this.goods.addAll(goods);
        notifyDataSetChanged();
    }

    /**
     * Replaces the reference. Null is allowed and shows an empty list, but a later addGoods would
     * then throw.
     */
    public void setGoods(List<GoodsDetailRecommedModel> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (goods == null) return 0;
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        if (goods == null) return null;
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecommendViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_goods, null);
            viewHolder = new RecommendViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecommendViewHolder) convertView.getTag();
        }

        // A null item leaves the recycled cell's previous content in place; the click listener is
        // still set below.
        if (goods.get(position) != null) {
            ImageLoaderHelper.loadImageWithSize(viewHolder.cover, goods.get(position).getPics(), 10, R.mipmap.def_img);
            if (goods.get(position).getIs_zhibo() == 0) {
                viewHolder.liveIcon.setVisibility(View.GONE);
            } else {
                viewHolder.liveIcon.setVisibility(View.GONE);
            }
            viewHolder.title.setText(goods.get(position).getItem_name());
            // Empty tags are set to "" so that a reused cell does not keep the old tags.
            if (StringUtils.isEmpty(goods.get(position).getTags())) {
                viewHolder.tags.setText("");
            } else {
                viewHolder.tags.setText(goods.get(position).getTags());
            }
            DialogUtils.setPriceText(viewHolder.marketPrice, StringUtils.formatPrice(goods.get(position).getMarket_price()), 14, true, true);

            // ttj_fee is a numeric string and must parse as an int. When it is empty, the
            // label is hidden and the fee text is cleared.
            if (!StringUtils.isEmpty(goods.get(position).getTtj_fee())) {
                viewHolder.feeLabel.setVisibility(View.VISIBLE);
                // For example, "150" parses to 150 and goes through formatPrice, while a
                // non-numeric string throws NumberFormatException out of getView.
                int fee = Integer.parseInt(goods.get(position).getTtj_fee());
                DialogUtils.setPriceText(viewHolder.fee, StringUtils.formatPrice(fee), 7, false, false);
            } else {
                viewHolder.feeLabel.setVisibility(View.GONE);
                viewHolder.fee.setText("");
            }

            DialogUtils.setPriceText(viewHolder.price, StringUtils.formatPrice(goods.get(position).getPrice()), 14, true, true);

            // Concatenating with "" turns the value into text, so setText always gets a String.
            viewHolder.sales.setText("" + goods.get(position).getSales_text());
        }

        // The listener reads goods at click time, so it uses the list held at that moment rather
        // than the one present at bind time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.launch(activity, goods.get(position).getItem_id());
            }
        });

        return convertView;
    }

    /**
     * Caches the cell's child views; the llPrices lookup is made but not stored.
     */
    public class RecommendViewHolder {
        public ImageView cover;
        public ImageView liveIcon;
        public TextView title;
        public TextView tags;
        public TextView marketPrice;
        public TextView fee;
        public TextView feeLabel;
        public TextView price;
        public TextView sales;

        public RecommendViewHolder(View convertView) {
            cover = (ImageView) convertView.findViewById(R.id.ivCover);
            liveIcon = (ImageView) convertView.findViewById(R.id.ivLiveIcon);
            title = (TextView) convertView.findViewById(R.id.tvGoodsTitle);
            tags = (TextView) convertView.findViewById(R.id.tvTags);
            price = (TextView) convertView.findViewById(R.id.tvPrice);
            sales = (TextView) convertView.findViewById(R.id.tvSale);
            convertView.findViewById(R.id.llPrices);
            marketPrice = (TextView) convertView.findViewById(R.id.tvMarketPrice);
            fee = (TextView) convertView.findViewById(R.id.tvFee);
            feeLabel = (TextView) convertView.findViewById(R.id.tvFeeLabel);
        }
    }
}
