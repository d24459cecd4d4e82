/*
 * Lists barter orders, one OrderEntity per row. Each row shows picture, name, order number, shop,
 * spec, quantity and price, plus a status area whose labels and buttons depend on the order's
 * status and after-sales status. getView fills the common fields, then calls bindStatus, which
 * clears the status area, reveals what the status calls for and attaches the click handlers. Taps
 * on the shop name open BarterShopActivity, and taps on the row open BarterOrderDetailAtivity with
 * the order id and entity. The four action buttons report to the optional OrderActionListener, and
 * data is replaced with setOrders or extended with appendOrders.
 */
package app.barter.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrilia.app.barter.activity.BarterOrderDetailAtivity;
import com.velrilia.app.barter.activity.BarterShopActivity;
import com.velrilia.app.barter.entity.OrderEntity;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Starts empty; setOrders swaps in the caller's own list object, which appendOrders then
     * extends in place. getCount calls size() on it, so it must stay non-null.
     */
    public List<OrderEntity> orders = new ArrayList<>();
    /**
     * Optional; while null, taps on the four action buttons do nothing.
     */
    public OrderActionListener listener;

    public OrderAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        // position must be in 0..getCount()-1, as List.get throws otherwise.
        return orders == null ? null : orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts when earlier orders are removed or inserted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            // New rows are inflated against parent without attaching; the holder goes into the tag
            // so recycled rows skip findViewById.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_barter_order, parent, false);
            holder = new OrderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        ImageLoaderHelper.loadImage(OrderViewHolder.getPicture(holder), orders.get(position).getPics(), R.mipmap.ic_add_image);
        holder.nameText.setText(orders.get(position).getName());
        holder.orderIdText.setText("单号:" + orders.get(position).getOrder_id());
        holder.shopNameText.setText(orders.get(position).getShop_name());
        holder.specText.setText(orders.get(position).getAttr_spec());
        // Concatenating with "" turns the count into a String, so setText receives text rather
        // than an int that would be read as a resource id.
        holder.quantityText.setText("" + orders.get(position).getNum());
        // The total fee is formatted by StringUtils, then handed to DialogUtils.setPriceText with
        // size 15 and two false flags.
        String price = StringUtils.formatPrice(orders.get(position).getTotal_fee());
        DialogUtils.setPriceText(holder.priceText, price, 15, false, false);
        holder.priceText.setText(StringUtils.formatPrice(orders.get(position).getTotal_fee()));
        // Both listeners are set before bindStatus runs, and bindStatus then replaces the
        // root-view listener with onOrderItemClick. Both open the same detail screen with the same
        // order id and entity.
        holder.shopNameText.setOnClickListener(view -> onShopClick(position, view));
        holder.rootView.setOnClickListener(view -> onOrderDetailClick(position, view));
        bindStatus(holder, position);
        return convertView;
    }

    private void onShopClick(int position, View view) {
        // An order whose shop id StringUtils.isEmpty reports empty is launched with an empty
        // string; 0 is the second launch argument in every case.
        BarterShopActivity.launch(activity, 0, StringUtils.isEmpty(orders.get(position).getShop_id()) ? "" : orders.get(position).getShop_id());
    }

    private void onOrderDetailClick(int position, View view) {
        BarterOrderDetailAtivity.launch(activity, orders.get(position).getOrder_id(), orders.get(position));
    }

    /**
     * Replaces the data set with the given list object, not a copy, and redraws; a null list makes
     * the next getCount throw.
     */
    public void setOrders(List<OrderEntity> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * Appends a page of orders; null or empty input adds nothing but still redraws, and the
     * caller's list from setOrders grows as well.
     */
    public void appendOrders(List<OrderEntity> orders) {
        if (orders != null && orders.size() != 0) {
            this.orders.addAll(orders);
        }
        notifyDataSetChanged();
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Calls hideAllStatusViews first, so a recycled row loses the buttons and texts of its
     * previous order; each branch then only sets what its status needs. Statuses are tested in the
     * order notpay, cancel, done, trading, refund. Any other value leaves both texts empty and all
     * four buttons hidden.
     */
    public final void bindStatus(OrderViewHolder holder, int position) {
        hideAllStatusViews(holder);
        // Unpaid orders show the secondary and cancel buttons; their taps reach onSecondaryAction
        // and onTertiaryAction.
        if (StringUtils.isEqual(orders.get(position).getStatus(), "notpay")) {
            holder.statusText.setText("待付款");
            holder.secondaryButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual(orders.get(position).getStatus(), "cancel")) {
            // A cancelled order shows the pay_button view, whose tap goes to onPrimaryAction with
            // the order id.
            holder.payButton.setVisibility(View.VISIBLE);
            if (StringUtils.isEqual(orders.get(position).getStatus(), "cancel")) {
                holder.statusText.setText("已取消");
            }
        } else if (StringUtils.isEqual(orders.get(position).getStatus(), "done")) {
            holder.statusText.setText("已完成");
        } else if (StringUtils.isEqual(orders.get(position).getStatus(), "trading")) {
            // For a trading order the after-sales status picks the texts. Null shows the trading
            // button and fills only aftersalesText, leaving statusText empty. "2" also sets only
            // aftersalesText, while "0" and "3" set both. Any other non-null value leaves both
            // texts empty.
            if (orders.get(position).getAftersales_status() == null) {
                holder.tradingButton.setVisibility(View.VISIBLE);
                holder.aftersalesText.setText("交易中");
            } else if (StringUtils.isEqual(orders.get(position).getAftersales_status(), "2")) {
                holder.aftersalesText.setText("售后成功");
            } else if (StringUtils.isEqual(orders.get(position).getAftersales_status(), "0")) {
                holder.aftersalesText.setText("售后中");
                holder.statusText.setText("交易中");
            } else if (StringUtils.isEqual(orders.get(position).getAftersales_status(), "3")) {
                holder.aftersalesText.setText("售后失败");
                holder.statusText.setText("交易中");
            }

        } else if (StringUtils.isEqual(orders.get(position).getStatus(), "refund")) {
            // Without braces this if governs the whole chain below. A refund order with a null
            // after-sales status, or with an unmatched code, gets no text at all.
            if (orders.get(position).getAftersales_status() != null)
                if (StringUtils.isEqual(orders.get(position).getAftersales_status(), "2")) {
                    holder.aftersalesText.setText("退款成功");
                } else if (StringUtils.isEqual(orders.get(position).getAftersales_status(), "0")) {
                    holder.aftersalesText.setText("申请售后中");
                } else if (StringUtils.isEqual(orders.get(position).getAftersales_status(), "3")) {
                    holder.aftersalesText.setText("申请被拒绝");
                }
        }

        // Handlers are set on every bind so their lambdas capture the row's current position;
        // buttons hidden above cannot receive taps.
        holder.rootView.setOnClickListener(view -> onOrderItemClick(position, view));
        holder.cancelButton.setOnClickListener(view -> onTertiaryClick(position, view));
        holder.secondaryButton.setOnClickListener(view -> onSecondaryClick(position, view));
        holder.payButton.setOnClickListener(view -> onPrimaryClick(position, view));
        holder.tradingButton.setOnClickListener(view -> onEntityClick(position, view));
    }


    /**
     * Resets exactly what bindStatus may change: the four buttons go to GONE and both status texts
     * to empty.
     */
    public final void hideAllStatusViews(OrderViewHolder holder) {
        holder.payButton.setVisibility(View.GONE);
        holder.cancelButton.setVisibility(View.GONE);
        holder.secondaryButton.setVisibility(View.GONE);
        holder.tradingButton.setVisibility(View.GONE);
        holder.aftersalesText.setText("");
        holder.statusText.setText("");
    }

    private void onOrderItemClick(int position, View view) {
        BarterOrderDetailAtivity.launch(activity, orders.get(position).getOrder_id(), orders.get(position));
    }

    /**
     * The order is looked up at tap time, so position must still index the same order in the list.
     */
    private void onPrimaryClick(int position, View view) {
        if (listener != null) {
            listener.onPrimaryAction(orders.get(position).getOrder_id());
        }
    }

    private void onSecondaryClick(int position, View view) {
        if (listener != null) {
            listener.onSecondaryAction(position, orders.get(position).getOrder_id());
        }
    }

    private void onTertiaryClick(int position, View view) {
        if (listener != null) {
            listener.onTertiaryAction(orders.get(position).getOrder_id());
        }
    }

    private void onEntityClick(int position, View view) {
        if (listener != null) {
            listener.onEntityAction(orders.get(position));
        }
    }

    /**
     * Caches one order row's views; the constructor fills them once and the static getters return
     * them unchanged.
     */
    public static class OrderViewHolder {
        public View rootView;
        public TextView cancelButton;
        public TextView payButton;
        public TextView secondaryButton;
        public TextView tradingButton;
        public TextView aftersalesText;
        public ImageView picture;
        public TextView shopNameText;
        public TextView nameText;
        public TextView specText;
        public TextView quantityText;
        public TextView priceText;
        public TextView orderIdText;
        public TextView statusText;

        public OrderViewHolder(View itemView) {
            rootView = itemView.findViewById(R.id.root_container);
            picture = (ImageView) itemView.findViewById(R.id.good_image);
            statusText = (TextView) itemView.findViewById(R.id.barter_status);
            nameText = (TextView) itemView.findViewById(R.id.good_name);
            quantityText = (TextView) itemView.findViewById(R.id.good_quantity);
            tradingButton = (TextView) itemView.findViewById(R.id.trading_but);
            aftersalesText = (TextView) itemView.findViewById(R.id.aftersales_text);
            priceText = (TextView) itemView.findViewById(R.id.good_price);
            specText = (TextView) itemView.findViewById(R.id.good_spec);
            cancelButton = (TextView) itemView.findViewById(R.id.cancel_button);
            payButton = (TextView) itemView.findViewById(R.id.pay_button);
            secondaryButton = (TextView) itemView.findViewById(R.id.secondary_button);
            shopNameText = (TextView) itemView.findViewById(R.id.shop_name);
            orderIdText = (TextView) itemView.findViewById(R.id.order_no);
        }

        public static ImageView getPicture(OrderViewHolder itemView) {
            return itemView.picture;
        }

        public static TextView getNameText(OrderViewHolder itemView) {
            return itemView.nameText;
        }

        public static TextView getPayButton(OrderViewHolder itemView) {
            return itemView.payButton;
        }

        public static TextView getCancelButton(OrderViewHolder itemView) {
            return itemView.cancelButton;
        }

        public static TextView getTradingButton(OrderViewHolder itemView) {
            return itemView.tradingButton;
        }

        public static TextView getAftersalesText(OrderViewHolder itemView) {
            return itemView.aftersalesText;
        }

        public static TextView getOrderIdText(OrderViewHolder itemView) {
            return itemView.orderIdText;
        }

        public static TextView getShopNameText(OrderViewHolder itemView) {
            return itemView.shopNameText;
        }

        public static TextView getSpecText(OrderViewHolder itemView) {
            return itemView.specText;
        }

        public static TextView getQuantityText(OrderViewHolder itemView) {
            return itemView.quantityText;
        }

        public static TextView getPriceText(OrderViewHolder itemView) {
            return itemView.priceText;
        }

        public static View getRootView(OrderViewHolder itemView) {
            return itemView.rootView;
        }

        public static TextView getStatusText(OrderViewHolder itemView) {
            return itemView.statusText;
        }

        public static TextView getSecondaryButton(OrderViewHolder itemView) {
            return itemView.secondaryButton;
        }
    }

    /**
     * Primary is the button of a cancelled order (pay_button view), secondary the pay and tertiary
     * the cancel button of an unpaid order, and entity the trading button.
     */
    public interface OrderActionListener {
        void onPrimaryAction(long id);

        /**
         * Only this callback also receives the row position, alongside the order id.
         */
        void onSecondaryAction(int position, long id);

        void onTertiaryAction(long id);

        void onEntityAction(OrderEntity entity);
    }
}
