/*
 * Binds a list of goods entities to grid cells for an AdapterView, reusing a recycled cell when
 * one is offered. Each getView call fills in the picture, title and formatted discount price of
 * the item at that position. The list is held by reference and no method here calls
 * notifyDataSetChanged, so whoever changes the list must refresh the view.
 */
package app.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.home.entity.CommonGoodsEntity;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.List;

/**
 * Grid cells of goods: picture, name and member price, in the member zone goods cell.
 */
public class CommonGoodsAdapter extends BaseAdapter {
    public Activity activity;
    public List<CommonGoodsEntity> goods;

    public CommonGoodsAdapter(Activity activity, List<CommonGoodsEntity> goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they do not stay the same for an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when no recycled view is offered; a reused cell keeps nothing from its
        // previous item, because every field is set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_home_member_zone_goods, parent, false);
        }
        CommonGoodsEntity entity = goods.get(position);
        ImageLoaderHelper.loadImage((ImageView) convertView.findViewById(R.id.pic_view), entity.getPics(), R.mipmap.def_img);
        ((TextView) convertView.findViewById(R.id.txt_title)).setText(entity.getItem_name());
        // The formatted discount price goes to DialogUtils.setPriceText with size 16 and two true
        // flags, whose effect is decided there.
        DialogUtils.setPriceText((TextView) convertView.findViewById(R.id.discount_price_view),
                StringUtils.formatPrice(entity.getDiscount_price()), 16, true, true);
        return convertView;
    }
}
