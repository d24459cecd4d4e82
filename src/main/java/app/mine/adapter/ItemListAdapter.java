/*
 * Shows products as rows with a picture and a name. setItems replaces the list and refreshes.
 * getView reuses rows through ItemViewHolder, passes each item's picture to ImageLoaderHelper
 * together with R.mipmap.ic_logo, and sets the item name.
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

import app.util.ImageLoaderHelper;

import java.util.List;

/**
 * 商品列表Adapter（图片、名称）
 */
public class ItemListAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Null until setItems is called, and getCount then reports zero rows.
     */
    public List<ItemInfoBean> items;

    public ItemListAdapter(Activity activity) {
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
        // A null or empty list returns null rather than throwing.
        if (items == null || items.size() == 0) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_item_list, null);
            viewHolder = new ItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        // The picture is requested on every bind, including for recycled rows, so the view is
        // pointed at the current item's picture.
        ImageLoaderHelper.loadImage(ItemViewHolder.getPicView(viewHolder),
                                    items.get(position).getPic(), R.mipmap.ic_logo);
        ItemViewHolder.getNameText(viewHolder).setText(items.get(position).getItem_name());
        return convertView;
    }

    public static class ItemViewHolder {

        public ImageView picView;
        public TextView nameText;

        /**
         * Caches the picture and name views once per inflated row.
         */
        public ItemViewHolder(View view) {
            picView = (ImageView) view.findViewById(R.id.img_pic);
            nameText = (TextView) view.findViewById(R.id.txt_item_name);
        }

        public static ImageView getPicView(ItemViewHolder holder) {
            return holder.picView;
        }

        public static TextView getNameText(ItemViewHolder holder) {
            return holder.nameText;
        }
    }
}
