/*
 * Renders KaquanListBean coupons in a RecyclerView and reports taps to two optional listeners.
 * Each bind first fills the texts, then splits on status. Statuses 2, 5 and 6 get greyed text, a
 * stamp image and no action button. Any other status gets normal colours and a dateView button
 * whose label depends on whether the coupon is usable now. A coupon counts as usable when its
 * status is 0 or its can_use_num is above 0, and the same test decides whether dateView taps are
 * forwarded. Both listeners stay null until their setters are called and are skipped while null.
 */
package com.velrilia.app.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.shop.entity.KaquanListBean;

import app.util.StringUtils;
import app.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {
    public Activity activity;
    public List<KaquanListBean> coupons = new ArrayList<>();
    public ItemListener itemListener;
    public ActionListener actionListener;

    public MyCouponAdapter(Activity activity) {
        this.activity = activity;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView valueView,titleView,descView,dateView;
        public ImageView stampView;
        public View container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_container);
            valueView = itemView.findViewById(R.id.valueView);
            titleView = itemView.findViewById(R.id.titleView);
            descView = itemView.findViewById(R.id.descView);
            dateView = itemView.findViewById(R.id.dateView);
            stampView = itemView.findViewById(R.id.stampView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        bindTexts(holder, position);

        // The invalid and valid binders each set the visibility of both stampView and dateView, so
        // a holder recycled from the other branch is fully reset.
        if (coupons.get(position).getStatus() == 2 ||
            coupons.get(position).getStatus() == 6 ||
            coupons.get(position).getStatus() == 5) {
            bindInvalid(holder, coupons.get(position));
        } else {
            bindValid(holder, coupons.get(position));
        }

        // The position is captured when the row is bound, and setData's notifyDataSetChanged
        // rebinds the rows, so the handlers get fresh positions after a data swap. Container taps
        // always reach itemListener, but actionListener.onView fires only for status 1 and
        // receives the card id rather than the position.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener != null){
                    itemListener.OnItemClick(position);
                }
                if (actionListener != null && coupons.get(position).getStatus() == 1){
                    actionListener.onView(coupons.get(position).getCard_id());
                }
            }
        });

        // Taps on dateView go through only for a usable coupon. Invalid statuses never get here
        // because bindInvalid hides dateView with GONE.
        holder.dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener != null && (coupons.get(position).getStatus() == 0 || coupons.get(position).getCan_use_num() > 0)){
                    itemListener.onButtonClick(position);
                }
                if (actionListener != null && (coupons.get(position).getStatus() == 0 || coupons.get(position).getCan_use_num() > 0)){
                    actionListener.onUse(coupons.get(position).getCard_id());
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_coupon, parent, false));
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Status 2 picks the use stamp and 5 the invalid stamp; anything else, which from
     * onBindViewHolder can only be 6, gets the expire stamp.
     */
    public final void bindInvalid(ViewHolder holder, KaquanListBean coupon) {
        holder.valueView.setTextColor(activity.getResources().getColor(R.color.gray_ddd));
        holder.titleView.setTextColor(activity.getResources().getColor(R.color.gray_ddd));
        holder.descView.setTextColor(activity.getResources().getColor(R.color.gray_ddd));
        holder.dateView.setVisibility(View.GONE);
        holder.stampView.setVisibility(View.VISIBLE);
        switch (coupon.getStatus()) {
            case 2:
                holder.stampView.setImageResource(R.drawable.use);
                break;
            case 5:
                holder.stampView.setImageResource(R.drawable.invalid);
                break;
            default:
                holder.stampView.setImageResource(R.drawable.expire);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return coupons != null ? coupons.size() : 0;
    }

    /**
     * valueView's colour is set in both branches below because bindInvalid greys it and recycled
     * holders keep that colour.
     */
    public final void bindValid(ViewHolder holder, KaquanListBean coupon) {
        holder.stampView.setVisibility(View.GONE);

        holder.titleView.setTextColor(activity.getResources().getColor(R.color.gray_999));
        holder.descView.setTextColor(activity.getResources().getColor(R.color.gray_bbb));

        holder.dateView.setVisibility(View.VISIBLE);
        // Example: status 3 with can_use_num 2 still counts as usable, so it shows cou_use_now in
        // red with the value in themeColor. Status 1 with can_use_num 0 shows cou_view with the
        // value in orange.
        if (coupon.getStatus() == 0 || coupon.getCan_use_num() > 0) {
            holder.dateView.setTextColor(activity.getResources().getColor(R.color.red));
            holder.dateView.setBackgroundResource(R.drawable.bg_btn_red_white);
            holder.dateView.setText(R.string.cou_use_now);
            holder.valueView.setTextColor(activity.getResources().getColor(R.color.themeColor));
        } else {
            holder.dateView.setTextColor(activity.getResources().getColor(R.color.gray_ddd));
            holder.dateView.setBackgroundResource(R.drawable.bg_btn_navy_white);
            holder.dateView.setText(R.string.cou_view);
            holder.valueView.setTextColor(activity.getResources().getColor(R.color.orange));
        }
    }

    /**
     * Fills the title, value and validity text; it runs before the status split so every row gets
     * these whatever its status.
     */
    public final void bindTexts(ViewHolder holder, int position) {
        //标题
        holder.titleView.setText(coupons.get(position).getTitle());
        //金额
        if (StringUtils.isEqual(coupons.get(position).getCard_type(), "discount")) {
            // Discount coupons show the raw integer with a percent sign, so 85 becomes "85%".
            // Other card types format reduce_cost as a price instead.
            int discount = coupons.get(position).getDiscount();
            holder.valueView.setText(discount + "%");
        } else {
            int reduce = coupons.get(position).getReduce_cost();
            DialogUtils.setPriceText(holder.valueView, StringUtils.formatPrice(reduce), 24, true, true);
        }
        //期限
        if (!StringUtils.isEqual("DATE_TYPE_FIX_TERM", coupons.get(position).getDate_type())) {
            // Any date_type other than DATE_TYPE_FIX_TERM shows begin_date and end_date as a
            // range, both formatted yyyy.MM.dd and joined with " - ".
            String begin = StringUtils.formatDate(coupons.get(position).getBegin_date(), "yyyy.MM.dd");
            String end = StringUtils.formatDate(coupons.get(position).getEnd_date(), "yyyy.MM.dd");
            holder.descView.setText(begin + " - " + end);
        } else {
            // For fixed-term coupons, status 0 fills cou_valid_days with fixed_term; any other
            // status shows the ud_begin_date to ud_end_date range instead.
            if (coupons.get(position).getStatus() == 0) {
                holder.descView.setText(String.format(activity.getResources().getString(R.string.cou_valid_days), coupons.get(position).getFixed_term()));
            } else {
                String begin = StringUtils.formatDate(coupons.get(position).getUd_begin_date(), "yyyy.MM.dd");
                String end = StringUtils.formatDate(coupons.get(position).getUd_end_date(), "yyyy.MM.dd");
                holder.descView.setText(begin + " - " + end);
            }
        }
    }

    /**
     * The list is stored by reference and may be null. getItemCount then returns 0, so no bind
     * reaches the unchecked coupons.get calls.
     */
    public void setData(List<KaquanListBean> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Receives adapter positions: OnItemClick on any container tap, and onButtonClick when a
     * usable coupon's dateView is tapped.
     */
    public interface ItemListener {
        void OnItemClick(int position);
        void onButtonClick(int position);
    }

    /**
     * Receives the card id: onView for a container tap on status 1, and onUse alongside
     * onButtonClick.
     */
    public interface ActionListener {
        void onView(int id);
        void onUse(int id);
    }
}
