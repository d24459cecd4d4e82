/*
 * Shows a list of coupons, each row with a title, a value, validity dates, a claim button and a
 * selected marker. getView binds each row from the KaquanListBean at that position, setButtonState
 * decides the button's look, and taps are forwarded to an OnCouponClickListener set by the caller.
 * selectItem keeps at most one coupon marked as selected by clearing every flag before setting the
 * chosen one. Within this class only the two-argument constructor sets the coupon list; with the
 * one-argument constructor the count is zero.
 */
package app.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.shop.entity.KaquanListBean;

import app.util.DialogUtils;
import app.util.StringUtils;

import java.util.List;

public class CouponListAdapter extends BaseAdapter {
    public Activity activity;
    public OnCouponClickListener listener;
    public List<KaquanListBean> coupons;

    public CouponListAdapter(Activity activity) {
        this.activity = activity;
    }

    public CouponListAdapter(Activity activity, List<KaquanListBean> coupons) {
        this(activity);
        this.coupons = coupons;
    }

    /**
     * Both branches set the background, the text color and the label, so a recycled row never
     * keeps the previous row's button style.
     */
    public final void setButtonState(TextView button, boolean canUse) {
        if (canUse) {
            button.setBackgroundResource(R.drawable.bg_coupon_btn_available);
            button.setTextColor(activity.getResources().getColor(R.color.main_red));
            button.setText("立即领取");
        } else {
            button.setBackgroundResource(R.drawable.bg_coupon_btn_taken);
            button.setTextColor(activity.getResources().getColor(R.color.coupon_taken_text));
            button.setText("已领取");
        }
    }

    public void setListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the flag on every coupon first, so at most one entry is selected, and passing false
     * deselects all. pos must be a valid index and coupons must be non-null, otherwise get or size
     * throws.
     */
    public void selectItem(int pos, boolean selected) {
        for (int i = 0; i < coupons.size(); i++) {
            coupons.get(i).setSelected(false);
        }
        coupons.get(pos).setSelected(selected);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (coupons == null) return 0;
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list as well as for a null one; any other out-of-range
        // position still throws from List.get.
        if (coupons == null || coupons.size() == 0) return null;
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponViewHolder viewHolder;

        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_coupon_list, null);
            viewHolder = new CouponViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) convertView.getTag();
        }

        viewHolder.titleView.setText(coupons.get(position).getTitle());

        // A discount coupon shows its discount as a percentage, so 85 renders as "85%". Any other
        // card type shows reduce_cost through formatPrice and setPriceText at size 24.
        if (StringUtils.isEqual(coupons.get(position).getCard_type(), "discount")) {
            int discount = coupons.get(position).getDiscount();
            viewHolder.valueView.setText(discount + "%");
        } else {
            int cost = coupons.get(position).getReduce_cost();
            DialogUtils.setPriceText(viewHolder.valueView, StringUtils.formatPrice(cost), 24, true, true);
        }

        // Fixed-term coupons with status 0 show fixed_term through the coupon_fixed_term_format
        // string; with any other status they show the ud begin and end dates. Other date types
        // show begin_date and end_date, formatted as yyyy.MM.dd and joined with " - ".
        if (StringUtils.isEqual("DATE_TYPE_FIX_TERM", coupons.get(position).getDate_type())) {
            if (coupons.get(position).getStatus() == 0) {
                viewHolder.dateView.setText(String.format(activity.getResources()
                        .getString(R.string.coupon_fixed_term_format), coupons.get(position).getFixed_term()));
            } else {
                String beginDate = StringUtils.formatDate(coupons.get(position).getUd_begin_date(), "yyyy.MM.dd");
                String endDate = StringUtils.formatDate(coupons.get(position).getUd_end_date(), "yyyy.MM.dd");
                viewHolder.dateView.setText(beginDate + " - " + endDate);
            }
        } else {
            String beginDate = StringUtils.formatDate(coupons.get(position).getBegin_date(), "yyyy.MM.dd");
            String endDate = StringUtils.formatDate(coupons.get(position).getEnd_date(), "yyyy.MM.dd");
            viewHolder.dateView.setText(beginDate + " - " + endDate);
        }

        // The button looks claimable when status is 0, or when status is 1 and can_use_num is
        // above zero. For example, status 1 with can_use_num 0 shows the taken look.
        if (coupons.get(position).getStatus() == 0
                || (coupons.get(position).getStatus() == 1
                && coupons.get(position).getCan_use_num() > 0)) {
            setButtonState(viewHolder.buttonView, true);
        } else {
            setButtonState(viewHolder.buttonView, false);
        }

        // A new listener is set on each bind so the captured position matches the row now shown.
        // It reports a tap when status is 0 or can_use_num is above zero, whatever the status, and
        // does nothing when no listener is set.
        viewHolder.buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (coupons.get(position).getStatus() == 0
                            || coupons.get(position).getCan_use_num() > 0) {
                        listener.onCouponClick(position);
                    }
                }
            }
        });

        // Visibility is set in both cases so a recycled row does not keep another coupon's
        // selected marker.
        viewHolder.selectedView.setVisibility(coupons.get(position).isSelected() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Receives the adapter position of the coupon whose button was tapped.
     */
    public interface OnCouponClickListener {
        void onCouponClick(int position);
    }

    public class CouponViewHolder {
        public TextView titleView;
        public TextView valueView;
        public TextView dateView;
        public TextView buttonView;
        public View selectedView;

        public CouponViewHolder(View view) {
            valueView = (TextView) view.findViewById(R.id.tvValue);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            dateView = (TextView) view.findViewById(R.id.tvDate);
            buttonView = (TextView) view.findViewById(R.id.tvState);
            selectedView = view.findViewById(R.id.rlChecked);
        }
    }
}
