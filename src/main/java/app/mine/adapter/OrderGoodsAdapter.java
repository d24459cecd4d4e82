/*
 * Lists ordered goods, each row with a picture, name, spec, price and quantity. setItems replaces
 * the list and refreshes. getView reuses rows through GoodsViewHolder and sets every field on each
 * bind. It clears the spec text when an item has no spec values, so recycled rows show no spec
 * from an earlier item.
 */
package app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.ItemInfoBean;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.List;

/**
 * 商品列表Adapter（含规格、价格、数量）
 */
public class OrderGoodsAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Null until setItems is called, and getCount then reports zero rows.
     */
    public List<ItemInfoBean> items;

    public OrderGoodsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(List<ItemInfoBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Only a null list returns null; an empty list or an out-of-range position throws from
        // List.get.
        if (items == null) {
            return null;
        } else {
            return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsViewHolder viewHolder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_goods_normal, null);
            viewHolder = new GoodsViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsViewHolder) convertView.getTag();
        }

        ImageLoaderHelper.loadImage(GoodsViewHolder.getPicView(viewHolder),
                                    items.get(position).getPic(), R.mipmap.ic_logo);
        GoodsViewHolder.getNameText(viewHolder).setText(items.get(position).getItem_name());

        // The spec text shows a spec only when one with attribute values exists, else it is cleared. Commas become
        // full-width semicolons, so "红,XL" displays as "红；XL".
        if (items.get(position).getSpec() != null
                && StringUtils.isNotEmpty(items.get(position).getSpec().getAttribute_values())) {
            GoodsViewHolder.getSpecText(viewHolder).setText(
                    items.get(position).getSpec().getAttribute_values().replace(",", "；"));
        } else {
            GoodsViewHolder.getSpecText(viewHolder).setText("");
        }

        // The price is first formatted by StringUtils.formatAmount, then handed to
        // DialogUtils.setPriceText with the arguments 16, true and true.
        DialogUtils.setPriceText(GoodsViewHolder.getPriceText(viewHolder),
                StringUtils.formatAmount(items.get(position).getPrice()), 16, true, true);

        // The quantity gets an "x" prefix, so a num of 2 shows "x2".
        GoodsViewHolder.getNumText(viewHolder).setText("x" + items.get(position).getNum());
        return convertView;
    }

    public static class GoodsViewHolder {

        public ImageView picView;
        public TextView nameText;
        public TextView specText;
        public TextView priceText;
        public TextView numText;

        /**
         * Caches the five child views once per inflated row; the name view is found under
         * txt_title.
         */
        public GoodsViewHolder(View view) {

            picView = (ImageView) view.findViewById(R.id.img_pic);
            nameText = (TextView) view.findViewById(R.id.txt_title);
            specText = (TextView) view.findViewById(R.id.txt_spec);
            priceText = (TextView) view.findViewById(R.id.txt_price);
            numText = (TextView) view.findViewById(R.id.txt_num);
        }

        public static ImageView getPicView(GoodsViewHolder holder) {
            return holder.picView;
        }

        public static TextView getNameText(GoodsViewHolder holder) {
            return holder.nameText;
        }

        public static TextView getSpecText(GoodsViewHolder holder) {
            return holder.specText;
        }

        public static TextView getPriceText(GoodsViewHolder holder) {
            return holder.priceText;
        }

        public static TextView getNumText(GoodsViewHolder holder) {
            return holder.numText;
        }
    }
}
