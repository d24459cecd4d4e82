/*
 * Binds a list of coupon entries to ListView rows and reuses each row's child views through a
 * holder stored in the row's tag. setCoupons replaces the whole list and triggers a redraw.
 * getView then styles each row by its card type. A "title" entry becomes a green header row with
 * fixed resource texts. Every other entry becomes a red coupon row whose status label, validity
 * dates and value text come from its fields. A recycled row may still carry styling from the other
 * branch, so each branch sets every background, colour and text size it uses.
 */
package app.member.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.shop.entity.KaquanListBean;

import app.util.DialogUtils;
import app.util.StringUtils;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    public Activity activity;
    /**
     * Backing list, held by reference. It stays null until setCoupons is called, and while null
     * getCount reports zero rows.
     */
    public List<KaquanListBean> coupons;

    public CouponAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so the ListView asks for the count again
     * and rebinds the visible rows. Passing null empties the list.
     */
    public void setCoupons(List<KaquanListBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (coupons == null) {
            return 0;
        }
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        if (coupons == null) {
            return null;
        }
        // Indexes straight into the list, so a position outside 0..size-1 throws from List.get.
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot rather than the coupon
        // entry after setCoupons reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder itemHolder;
        if (convertView == null) {
            // Inflated with a null parent. The holder is cached on the view's tag so that recycled
            // rows skip the findViewById lookups.
            convertView = activity.getLayoutInflater().inflate(R.layout.list_coupon_item, null);
            itemHolder = new CouponViewHolder(convertView);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (CouponViewHolder) convertView.getTag();
        }

        // The card type picks the branch. Only a match with "title" through StringUtils.isEqual
        // selects the header style; "discount" and every other value take the coupon style.
        String cardType = coupons.get(position).getCard_type();

        if (StringUtils.isEqual(cardType, "title")) {
            CouponViewHolder.getLeftBackground(itemHolder).setBackgroundResource(R.drawable.coupon_normal_bg);
            CouponViewHolder.getRightBackground(itemHolder).setBackgroundResource(R.drawable.coupon_green_bg);
            CouponViewHolder.getTitleView(itemHolder).setText(coupons.get(position).getTitle());
            CouponViewHolder.getDateView(itemHolder).setText(R.string.cash_coupon_use_desc);
            CouponViewHolder.getValueView(itemHolder).setText(R.string.cash_coupon_default_value);
            CouponViewHolder.getStatusView(itemHolder).setText(R.string.cash_coupon_use);
            CouponViewHolder.getValueView(itemHolder).setTextColor(activity.getResources().getColor(R.color.D6));
            // Header rows show the default value at 14dip and coupon rows at 20dip. Both branches
            // set the size so a recycled row never keeps the other branch's size.
            CouponViewHolder.getValueView(itemHolder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            CouponViewHolder.getStatusView(itemHolder).setTextColor(activity.getResources().getColor(R.color.bg4));
            CouponViewHolder.getStatusView(itemHolder).setBackgroundResource(R.drawable.coupon_go_bg);
        } else {
            CouponViewHolder.getLeftBackground(itemHolder).setBackgroundResource(R.drawable.coupon_floral_bg);
            CouponViewHolder.getRightBackground(itemHolder).setBackgroundResource(R.drawable.coupon_red_bg);
            CouponViewHolder.getValueView(itemHolder).setTextColor(activity.getResources().getColor(R.color.D1));
            CouponViewHolder.getValueView(itemHolder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

            // Status 1 (the user's claim) shows as claimed. Every other status, 0 unclaimed
            // included, offers the claim.
            if (coupons.get(position).getStatus() == 1) {
                CouponViewHolder.getStatusView(itemHolder).setText(R.string.cash_coupon_claimed);
                CouponViewHolder.getStatusView(itemHolder).setTextColor(activity.getResources().getColor(R.color.coupon_used_text));
                CouponViewHolder.getStatusView(itemHolder).setBackgroundResource(R.drawable.coupon_rect_bg);
            } else {
                CouponViewHolder.getStatusView(itemHolder).setText(R.string.cash_coupon_claim);
                CouponViewHolder.getStatusView(itemHolder).setTextColor(activity.getResources().getColor(R.color.D6));
                CouponViewHolder.getStatusView(itemHolder).setBackgroundResource(R.drawable.coupon_expired_bg);
            }
            CouponViewHolder.getTitleView(itemHolder).setText(coupons.get(position).getTitle());


            // Fixed-term coupons with status 0 show fixed_term inserted into the
            // cash_coupon_effective_day format, so a term of 30 fills the placeholder with 30. Any
            // other status shows the ud_begin_date to ud_end_date range, each part formatted as
            // yyyy.MM.dd.
            if (StringUtils.isEqual("DATE_TYPE_FIX_TERM", coupons.get(position).getDate_type())) {
                if (coupons.get(position).getStatus() == 0) {
                    CouponViewHolder.getDateView(itemHolder).setText(String.format(activity.getResources().getString(R.string.cash_coupon_effective_day), coupons.get(position).getFixed_term()));
                } else {
                    String begin = StringUtils.formatDate(coupons.get(position).getUd_begin_date(), "yyyy.MM.dd");
                    String end = StringUtils.formatDate(coupons.get(position).getUd_end_date(), "yyyy.MM.dd");
                    CouponViewHolder.getDateView(itemHolder).setText(begin + " - " + end);
                }
            } else {
                // Every other date type shows the coupon's own begin_date and end_date, both
                // formatted as yyyy.MM.dd and joined by " - ".
                String begin = StringUtils.formatDate(coupons.get(position).getBegin_date(), "yyyy.MM.dd");
                String end = StringUtils.formatDate(coupons.get(position).getEnd_date(), "yyyy.MM.dd");
                CouponViewHolder.getDateView(itemHolder).setText(begin + " - " + end);
            }

            // Discount coupons print the raw integer discount followed by a percent sign, so 85
            // gives "85%". Every other type passes reduce_cost through formatPrice, then through
            // setPriceText with the size argument 16.
            if (StringUtils.isEqual(cardType, "discount")) {
                int discount = coupons.get(position).getDiscount();
                CouponViewHolder.getValueView(itemHolder).setText(discount + "%");
            } else {
                int value = coupons.get(position).getReduce_cost();
                DialogUtils.setPriceText(CouponViewHolder.getValueView(itemHolder), StringUtils.formatPrice(value), 16, true, true);
            }
        }

        return convertView;
    }

    /**
     * Holds the six child views, looked up once per inflated row. Each static getter only reads
     * the matching field.
     */
    public static class CouponViewHolder {
        public View leftBackground, rightBackground;
        public TextView titleView, dateView, valueView, statusView;

        public CouponViewHolder(View view) {
            leftBackground = view.findViewById(R.id.left_background);
            rightBackground = view.findViewById(R.id.right_background);
            titleView = (TextView) view.findViewById(R.id.title);
            dateView = (TextView) view.findViewById(R.id.coupon_date);
            valueView = (TextView) view.findViewById(R.id.coupon_value);
            statusView = (TextView) view.findViewById(R.id.coupon_status);
        }

        public static View getLeftBackground(CouponViewHolder holder) {
            return holder.leftBackground;
        }

        public static View getRightBackground(CouponViewHolder holder) {
            return holder.rightBackground;
        }

        public static TextView getTitleView(CouponViewHolder holder) {
            return holder.titleView;
        }

        public static TextView getDateView(CouponViewHolder holder) {
            return holder.dateView;
        }

        public static TextView getValueView(CouponViewHolder holder) {
            return holder.valueView;
        }

        public static TextView getStatusView(CouponViewHolder holder) {
            return holder.statusView;
        }

    }
}
