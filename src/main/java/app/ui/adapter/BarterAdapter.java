/*
 * Fills a grid with at most three barter items from a list handed in by the caller, showing each
 * item's picture and formatted price and opening BarterDetailActivity for its item id on tap. Rows
 * reuse recycled views through a BarterHolder stored as the view's tag.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.barter.activity.BarterDetailActivity;
import com.velrilia.app.entity.YhEntity;
import com.velrilia.common.widget.SquareView;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BarterAdapter extends BaseAdapter {

    public Activity activity;
    public List<YhEntity.ListBean> items = new ArrayList<>();

    public BarterAdapter(Activity activity, List<YhEntity.ListBean> items) {
        this.activity = activity;
        this.items = items;
    }

    // Shows at most three items.
    @Override
    public int getCount() {
        if (items == null || items.size() <= 0)
            return 0;

        // With five items the grid shows three; with two it shows two; a null or empty list gives
        // zero.
        return items.size() < 3 ? items.size() : 3;

    }

    @Override
    public Object getItem(int position) {
        if (items == null) return null;
        return items.size() < 3 ? items.size() : 3;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BarterHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout parameters from XML are
            // not applied.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_grid_barter, null);
            holder = new BarterHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BarterHolder) convertView.getTag();
        }
        // Every bind starts a new image load for this position, with 2 and def_img passed to
        // loadImageWithSize.
        ImageLoaderHelper.loadImageWithSize(holder.image, items.get(position).getPics(),2, R.mipmap.def_img);

        DialogUtils.setPriceText(holder.price, StringUtils.formatPrice(items.get(position).getPrice()), 15, true, true);
        // The click listener goes on the container, the row that holds the picture, name and price.
        holder.container.setOnClickListener(v -> onItemClick(position, v));
        return convertView;
    }

    private void onItemClick(int position, View view){
        // Looks the item up again at tap time by the bound position and passes its item_id to the
        // detail screen.
        BarterDetailActivity.launch(activity, items.get(position).getItem_id());
    }

    public class BarterHolder {
        public SquareView image;
        public TextView price;
        public View container;

        /**
         * Finds the picture, price and container views once per inflated row; later binds reuse
         * them.
         */
        public BarterHolder(View v) {
            image = v.findViewById(R.id.image);
            TextView name = v.findViewById(R.id.name);
            price = v.findViewById(R.id.price);
            TextView tag1 = v.findViewById(R.id.tag1);
            container = v.findViewById(R.id.container);
            TextView tag2 = v.findViewById(R.id.tag2);
        }
    }

}
