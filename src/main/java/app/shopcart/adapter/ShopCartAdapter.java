/*
 * Shows a list of shopping-cart entries in an Android list, one row per entry with a picture,
 * name, attribute text, formatted price and quantity. The adapter keeps the list it is given by
 * reference, and the list may be null, in which case it reports zero rows and getItem returns
 * null. Rows are recycled through a ViewHolder stored as each row view's tag, so the child views
 * are looked up once per inflated row and later binds only set data.
 */
package app.shopcart.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.supermarket.entity.ShopCartListEntity;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.List;

public class ShopCartAdapter extends BaseAdapter {

    List<ShopCartListEntity> entities;
    Activity activity;

    /**
     * Swaps in a new list reference and notifies observers so attached views redraw; passing null
     * empties the display through getCount.
     */
    public void setList(List<ShopCartListEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    /**
     * Stores the list without notifying observers; setList is the path that triggers a redraw.
     */
    public ShopCartAdapter(Activity activity, List<ShopCartListEntity> entities) {
        this(activity);
        this.entities = entities;
    }

    public ShopCartAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities == null ? null : entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so a row's id changes when entries are inserted or removed
        // above it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is free for reuse, so one is inflated and its child
        // views are cached in a holder on its tag; otherwise the holder set here earlier is read
        // back from the tag.
        if(convertView == null){
            convertView = activity.getLayoutInflater().inflate(R.layout.list_item_shopcart,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageLoaderHelper.loadImage(viewHolder.pic,entities.get(position).getPic(), R.drawable.bg_empty_product_smallest);
        viewHolder.name.setText(entities.get(position).getName());
        viewHolder.attr.setText(entities.get(position).getAttr_value());
        DialogUtils.setPriceText(viewHolder.price,  StringUtils.formatPrice(entities.get(position).getPrice()), 12, true, false);
        // Quantity is shown with an x prefix, so a goods_num of 3 displays as x3.
        viewHolder.num.setText("x" + entities.get(position).getGoods_num());

        return convertView;
    }

    /**
     * Caches the five child views of one row so getView does not search the row layout on every
     * rebind.
     */
    public class ViewHolder{

        ImageView pic;
        TextView name;
        TextView num;
        TextView attr;
        TextView price;

        public ViewHolder(View convertView) {
            pic = (ImageView) convertView.findViewById(R.id.iv_shopcart_picture);
            name = (TextView) convertView.findViewById(R.id.tv_shopcart_name);
            attr = (TextView) convertView.findViewById(R.id.tv_shopcart_attr);
            price = (TextView) convertView.findViewById(R.id.tv_shopcart_price);
            num = (TextView) convertView.findViewById(R.id.tv_shopcart_quantity);
        }
    }
}
