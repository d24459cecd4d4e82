/*
 * Lists member gift packs from MemberPackCommendEntity.DataBean items, binding each to an
 * item_pack_2 row through a ViewHolder. The prices shown depend on the user's balance, which is
 * cached in a field when the adapter is built and whenever setItems replaces the list, not on
 * every bind. With a positive balance, a row shows either the pack price or its discount price,
 * plus the member price; otherwise it shows the pack price alone. Row taps are forwarded by
 * position to an optional OnItemClickListener.
 */
package app.member.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.member.entity.MemberPackCommendEntity;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;
import app.util.UserManager;

import java.util.ArrayList;

public class MemberPackAdapter2 extends BaseAdapter {

    public Activity activity;
    /**
     * May become null through setItems(null), in which case getCount reports 0 and getItem returns
     * null.
     */
    public ArrayList<MemberPackCommendEntity.DataBean> items = new ArrayList<>();
    public OnItemClickListener listener;
    /**
     * Snapshot taken by refreshBalance; a balance change after construction or after the last
     * setItems is not seen until setItems runs again.
     */
    public int balance;


    /**
     * The clicked view is ignored and only the position reaches the listener; nothing happens when
     * no listener is set.
     */
    private void notifyItemClick(int position, View view) {
        if (listener != null) {
            listener.OnClick(position);
        }
    }

    // Caches the logged-in user's balance; 0 when nobody is logged in.
    public final void refreshBalance() {
        if (UserManager.getInstance().isLoggedIn()) {
            balance = UserManager.getInstance().getUserModel().getUserDetail().getBalance();
        } else {
            balance = 0;
        }
    }


    public MemberPackAdapter2(Activity ac, ArrayList<MemberPackCommendEntity.DataBean> arr) {
        // The balance is read before the list is stored, so the first getView already uses it.
        refreshBalance();
        activity = ac;
        items = arr;
    }

    public void setListener(OnItemClickListener lis) {
        listener = lis;
    }


    public void setItems(ArrayList<MemberPackCommendEntity.DataBean> _items) {
        // Refreshes the balance before notifying, so rows rebound after notifyDataSetChanged use
        // the current value.
        refreshBalance();
        items = _items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for an out-of-range position as ArrayList.get does; returns null only when the
        // list itself is null.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id refers to a different item once the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Reuses the holder stored in a recycled view's tag; otherwise inflates with no parent and
        // stores a new holder in the tag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_pack_2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        ImageLoaderHelper.loadImage(holder.getImage(), items.get(position).getPics(), R.mipmap.def_img);
        holder.getTitle().setText(items.get(position).getItemName());
        holder.getDesc().setText(items.get(position).getText());

        // Crosses out the market price, which is shown with the label string as prefix at size 12.
        holder.getOldPrice().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.getTopText2().setText(items.get(position).getTopText());
        DialogUtils.setPriceWithPrefix(holder.getOldPrice(),
                "原价",
                StringUtils.formatPrice(items
                        .get(position).getMarketPrice()),
                12,
                true,
                false);


        // Example: with balance 500 and discountPrice 0, the first branch shows getPrice() in the
        // large price view with the tag layout hidden. With discountPrice 1990, it shows
        // formatPrice(1990) and the tag layout is visible. A balance of 0 or less goes to the last
        // branch.
        if (balance> 0) {
            int dprice = items.get(position).getDiscountPrice();
            if (dprice <= 0) {
                holder.getBuyLabel().setText("礼包价");
                holder.getTagLayout().setVisibility(View.GONE);

                DialogUtils.setPriceText(holder.getPrice6(),
                        StringUtils.formatPrice(items
                                .get(position)
                                .getPrice()),
                        20,
                        true,
                        true);
            } else {

                holder.getBuyLabel().setText("抵后价");
                holder.getTagLayout().setVisibility(View.VISIBLE);
                DialogUtils.setPriceText(holder.getPrice6(),
                        StringUtils.formatPrice(dprice),
                        20,
                        true,
                        true);
            }
            // Only the positive-balance branch fills the member price view, always with the
            // regular pack price.
            DialogUtils.setPriceText(holder.getMemberPrice(),
                    StringUtils.formatPrice(items
                            .get(position).getPrice()),
                    12,
                    true,
                    false);
        } else {
            // With no balance, the regular price fills the large view, and the label and tag
            // layout match the no-discount case above.
            int priceday = items.get(position).getPrice();
            DialogUtils.setPriceText(holder.getPrice6(),
                    StringUtils.formatPrice(priceday),
                    20,
                    true,
                    true);
            holder.getBuyLabel().setText("礼包价");
            holder.getTagLayout().setVisibility(View.GONE);

        }


        // The listener is reset on every bind, so a recycled row reports the position it currently
        // shows.
        holder.getRoot()
                .setOnClickListener(v -> notifyItemClick(position, v));

        return convertView;
    }


    /**
     * Holds the row's views, looked up once at inflation; getPrice6 returns the view bound to
     * price_right and getTopText2 the one bound to tv_top_text_2.
     */
    public static class ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView desc;
        public TextView oldPrice;
        public TextView topText;
        public TextView price;
        public TextView buyLabel;

        public LinearLayout tagLayout;
        public TextView memberPrice;
        public RelativeLayout root;

        public ViewHolder(View convertView) {
            image = (ImageView) convertView.findViewById(R.id.iv_image);
            topText = (TextView) convertView.findViewById(R.id.tv_top_text_2);
            title = (TextView) convertView.findViewById(R.id.title);
            desc = (TextView) convertView.findViewById(R.id.desc);
            price = (TextView) convertView.findViewById(R.id.price_right);
            oldPrice = (TextView) convertView.findViewById(R.id.old_price);
            buyLabel = convertView.findViewById(R.id.tv_label);
            memberPrice = convertView.findViewById(R.id.tv_member_price);
            tagLayout = convertView.findViewById(R.id.tag_layout);
            root = convertView.findViewById(R.id.root_view);
        }


        public RelativeLayout getRoot() {
            return root;
        }


        public TextView getMemberPrice() {
            return memberPrice;
        }

        public ImageView getImage() {
            return this.image;
        }

        public TextView getTitle() {
            return this.title;
        }

        public TextView getDesc() {
            return this.desc;
        }

        public TextView getOldPrice() {
            return this.oldPrice;
        }

        public TextView getTopText2() {
            return this.topText;
        }


        public TextView getBuyLabel() {
            return this.buyLabel;
        }


        public LinearLayout getTagLayout() {
            return this.tagLayout;
        }


        public TextView getPrice6() {
            return this.price;
        }

    }

    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        void OnClick(int postion);
    }
}
