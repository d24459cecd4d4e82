/*
 * Shows one image per UziEntity.DataBean entry and opens GoodsDetailActivity for that entry's item
 * id on tap. The list starts empty, and setItems replaces it and refreshes; each row reuses an
 * ImageHolder stored in the view's tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrilia.app.entity.UziEntity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.R;

import app.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {

    public Context context;
    public List<UziEntity.DataBean> items = new ArrayList<>();


    public ImageAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<UziEntity.DataBean> beans) {
        // The given list is kept by reference, so later changes to it appear after the next
        // refresh.
        this.items = beans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageHolder holder;

        if (convertView == null) {
            // Inflated with no parent, so the item_image root's XML layout parameters are dropped.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image, null);
            holder = new ImageHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        ImageLoaderHelper.loadImage(holder.image, items.get(position).getIcon(),R.mipmap.def_img);
        // The listener is reset on each bind so a recycled view always opens the entry now at its
        // position.
        convertView.setOnClickListener(v -> onItemClick(position, v));
        return convertView;
    }

    private void onItemClick(int position, View view){
        GoodsDetailActivity.launch(context, items.get(position).getItem_id());
    }

    public class ImageHolder {
        public final ImageView image;

        public ImageHolder(View convertView) {
            image = convertView.findViewById(R.id.image);
        }
    }

}
