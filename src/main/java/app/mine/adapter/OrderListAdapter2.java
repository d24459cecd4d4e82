/*
 * Feeds a ListView with order rows followed by one trailing footer row. setOrders replaces the
 * list and appendOrders adds to it. Both store the footer text and call notifyDataSetChanged so
 * the list redraws. getCount adds one slot for the footer, and getItemViewType marks that last
 * slot as type 0. getView then inflates or reuses the matching layout through a tagged holder
 * before bindOrderRow or bindFooter fills it in.
 */
package app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.OrderItemEntity;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter2 extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 1 (the footer only) before any data arrives. setOrders may
     * later replace it with the caller's list or with null.
     */
    private List<OrderItemEntity> orders = new ArrayList<>();
    /**
     * Text for the footer row; bindFooter only displays it once more than seven orders are loaded.
     */
    private String footerText;
    private Activity activity;

    public OrderListAdapter2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself rather than a copy, so later appendOrders calls add into the
     * caller's list. A null list makes getCount return 0, so not even the footer is drawn.
     */
    public void setOrders(List<OrderItemEntity> orders, String footerText) {
        this.orders = orders;
        this.footerText = footerText;
        notifyDataSetChanged();
    }

    public void appendOrders(List<OrderItemEntity> orders,String footerText){
        // A null or empty page leaves the list unchanged but still updates the footer text and
        // refreshes the view.
        if (orders != null && orders.size() != 0) {
            this.orders.addAll(orders);
        }

        this.footerText=footerText;
        notifyDataSetChanged();
    }

    /**
     * Caches one order row's subviews when it is inflated, so rebinding a recycled row needs no
     * further findViewById lookups.
     */
    private class OrderViewHolder {
        private TextView stateText, itemNameText, attributeText, priceText, quantityText, totalText, refundText;
        private ImageView picture;
        private View refundRow;

        OrderViewHolder(View view) {
            TextView titleText = (TextView) view.findViewById(R.id.titleText);
            this.stateText = (TextView) view.findViewById(R.id.stateText);
            this.picture = (ImageView) view.findViewById(R.id.picture);
            this.itemNameText = (TextView) view.findViewById(R.id.itemNameText);
            this.attributeText = (TextView) view.findViewById(R.id.attributeText);
            this.priceText = (TextView) view.findViewById(R.id.priceText);
            this.quantityText = (TextView) view.findViewById(R.id.quantityText);
            this.totalText = (TextView) view.findViewById(R.id.totalText);
            this.refundText = (TextView) view.findViewById(R.id.refundText);
            this.refundRow = view.findViewById(R.id.refundRow);
        }
    }

    private class FooterViewHolder {
        private TextView summaryText;

        FooterViewHolder(View view) {
            this.summaryText = (TextView) view.findViewById(R.id.summaryText);
        }
    }

    /**
     * Reads every field from orders.get(position), so position must be below orders.size().
     * getView only calls it for type 1 positions, which are exactly those.
     */
    private void bindOrderRow(final OrderViewHolder holder, final int position) {

        ImageLoaderHelper.loadImage(holder.picture, orders.get(position).getPic(), R.mipmap.default_avatar);
        holder.itemNameText.setText(orders.get(position).getItem_name());
        holder.attributeText.setText(orders.get(position).getAttribute_value());
        DialogUtils.setPriceText(holder.priceText, StringUtils.formatPrice(orders.get(position).getPrice()), 14, true, true);
        holder.quantityText.setText("x" + orders.get(position).getNum());
        DialogUtils.setPriceText(holder.totalText, StringUtils.formatPrice(orders.get(position).getTotal_fee()), 14, true, true);
        // Three outcomes: CANCEL_SUCCESS shows the refunded label plus the refund row with the
        // refunded fee, CANCEL_FAILS shows the refunding label, and any other value shows the
        // not-refunded label.
        final String cancel_state = orders.get(position).getCancel_state();
        if (StringUtils.isEqual(cancel_state, "CANCEL_SUCCESS")) {
            holder.stateText.setText(R.string.already_refunded);
            DialogUtils.setPriceText(holder.refundText, StringUtils.formatPrice(orders.get(position).getRefunded_fee()), 14, true, true);
            // The refund row is set visible or gone on every branch because a recycled view may
            // still carry the state of the order it showed before.
            holder.refundRow.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual(cancel_state, "CANCEL_FAILS")) {
            holder.stateText.setText(R.string.refunding);
            holder.refundRow.setVisibility(View.GONE);
        } else {
            holder.stateText.setText(R.string.has_not_refunded);
            holder.refundRow.setVisibility(View.GONE);
        }
    }

    private void bindFooter(final FooterViewHolder holder) {
        // Example: with 8 orders the summary shows footerText. With 7 or fewer the summary is
        // hidden, which leaves the footer row in place but empty.
        if (orders.size() > 7) {
            holder.summaryText.setVisibility(View.VISIBLE);
            holder.summaryText.setText(footerText);
        } else {
            holder.summaryText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two types give ListView separate recycle pools, so the convertView handed back to
        // getView has the layout for that position's type and the holder cast there holds.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer. Example: with 3 orders getCount is 4, positions 0
        // to 2 return 1 and position 3 returns 0.
        if (position + 1 == getCount()) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getCount() {
        // The extra slot is the footer row.
        return orders == null ? 0 : orders.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return orders == null ? null : orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder orderViewHolder = null;
        FooterViewHolder footerViewHolder = null;
        // A fresh row is inflated with the parent for layout params but not attached, and its
        // holder is stored as the tag. A recycled row just reads the tag back.
        if (convertView == null) {
            int type = getItemViewType(position);
            if (type == 0) {
                convertView = activity.getLayoutInflater().inflate(R.layout.order_list_footer, parent, false);
                footerViewHolder = new FooterViewHolder(convertView);
                convertView.setTag(footerViewHolder);
            } else if (type == 1) {
                convertView = activity.getLayoutInflater().inflate(R.layout.order_list_item, parent, false);
                orderViewHolder = new OrderViewHolder(convertView);
                convertView.setTag(orderViewHolder);
            }
        } else {
            int type = getItemViewType(position);
            if (type == 0) {
                footerViewHolder = (FooterViewHolder) convertView.getTag();
            } else if (type == 1) {
                orderViewHolder = (OrderViewHolder) convertView.getTag();
            }
        }
        // Only the holder matching this type is non-null here, and that is the one passed on.
        int type = getItemViewType(position);
        if (type == 0) {
            bindFooter(footerViewHolder);
        } else if (type == 1) {
            bindOrderRow(orderViewHolder, position);
        }
        return convertView;
    }
}
