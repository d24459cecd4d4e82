/*
 * Binds member gift-pack entries to selectable list rows that show an image, a name, a price and
 * the saving over market price. The user can toggle each row's check icon. The selection flag
 * lives on each entity, so getView redraws the icon from that flag on every bind. The click
 * handler flips both the icon and the flag, then tells the optional OnGiftCheckListener the row
 * index and the new state. Rows reuse their child views through a ViewHolder kept in the view's
 * tag.
 */
package app.member.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.member.entity.MemberGiftPackEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.List;

public class GiftPackAdapter extends BaseAdapter {
    public Activity activity;
    /**
     * Image options are built once per adapter and reused for every row's image load.
     */
    public DisplayImageOptions imageOptions = ImageLoaderHelper.defaultOptions();
    public List<MemberGiftPackEntity> gifts;
    /**
     * Optional. When it is null, a toggle still updates the entity but no one is notified.
     */
    public OnGiftCheckListener listener;

    public void setListener(OnGiftCheckListener listener) {
        this.listener = listener;
    }

    public GiftPackAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the list and redraws. Selection state is stored on the entities, so passing the
     * same objects back keeps their checked flags.
     */
    public void setGifts(List<MemberGiftPackEntity> gifts) {
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(gifts == null){
            return 0;
        }
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        if(gifts == null){
            return null;
        }
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder itemHolder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.list_member_cart_gift_item, null);
            itemHolder = new ViewHolder(convertView);
            convertView.setTag(itemHolder);
        }
        else {
            itemHolder = (ViewHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(gifts.get(position).getPics(), ViewHolder.getPicView(itemHolder), imageOptions);
        ViewHolder.getNameView(itemHolder).setText(gifts.get(position).getItem_name());

        DialogUtils.setPriceText(ViewHolder.getPriceView(itemHolder), StringUtils.formatPrice(gifts.get(position).getPrice()), 18, true, true);

        // The saving is market price minus price, in the integer units that formatPrice takes. For
        // example, a market price of 12900 and a price of 9900 give 3000 before formatting, and a
        // price above market gives a negative number.
        int save = gifts.get(position).getMarket_price() - gifts.get(position).getPrice();
        ViewHolder.getSaveView(itemHolder).setText(String.format(activity.getResources().getString(R.string.cash_gift_save_price), StringUtils.formatPrice(save)));

        // The icon is set on every bind because a recycled row may still show the previous
        // entity's state.
        ViewHolder.getCheckIcon(itemHolder).setImageResource(gifts.get(position).isSelected() ? R.drawable.store_cart_check : R.drawable.store_cart_checkbox_circle);

        // A new listener is attached on each bind and replaces the one from the row's earlier
        // position, so the captured position and holder match the entity now shown.
        ViewHolder.getCheckIcon(itemHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean select = gifts.get(position).isSelected();
                // Reads the current flag, then writes the opposite value to both the icon and the
                // entity, so two taps return the row to its starting state. The icon changes in
                // place, without notifyDataSetChanged.
                ViewHolder.getCheckIcon(itemHolder).setImageResource(select ? R.drawable.store_cart_checkbox_circle : R.drawable.store_cart_check);
                gifts.get(position).setIs_select(!select);
                if (getListener() != null) {
                    getListener().onGiftChecked(position, !select);
                }
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        public ImageView checkIcon,picView;
        public TextView nameView,priceView,saveView;

        public ViewHolder(View view) {
            checkIcon = (ImageView) view.findViewById(R.id.icon_check);
            picView = (ImageView) view.findViewById(R.id.photo);
            nameView = (TextView) view.findViewById(R.id.title);
            TextView linesView = (TextView) view.findViewById(R.id.lines);
            priceView = (TextView) view.findViewById(R.id.price);
            saveView = (TextView) view.findViewById(R.id.save_price);
        }

        public static ImageView getCheckIcon(ViewHolder holder) {
            return holder.checkIcon;
        }

        public static ImageView getPicView(ViewHolder holder) {
            return holder.picView;
        }

        public static TextView getNameView(ViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getPriceView(ViewHolder holder) {
            return holder.priceView;
        }

        public static TextView getSaveView(ViewHolder holder) {
            return holder.saveView;
        }

    }

    /**
     * Receives the index in the current list and the state that was just set.
     */
    public interface OnGiftCheckListener {
        public void onGiftChecked(int index,boolean isChecked);
    }

    private OnGiftCheckListener getListener(){
        return this.listener;
    }

}
