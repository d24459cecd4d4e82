/*
 * Binds a list of order records to Android list rows and sends taps on each row's buttons to a
 * callback interface supplied by the host. The adapter reports one more row than it has orders,
 * and that extra last row is a tip footer. getCount, getItemViewType and getView all rely on this
 * layout to pick between the tip layout and the order layout. Each order row is bound by first
 * hiding every optional action view and then showing the ones that match the order's status. That
 * status comes from the status field for orders with a positive shop id, and from the state and
 * cancel-state fields otherwise. Click handlers are attached only once a listener has been set,
 * and each one forwards the row position to one callback method.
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

/**
 * A ListView adapter that holds the orders, the footer tip and the action listener shared by every
 * row.
 */
public class OrderListAdapter extends BaseAdapter {

    /**
     * View type ids must stay within 0..getViewTypeCount()-1, because ListView uses them to index
     * its pools of recycled views.
     */
    private static final int ITEM_TYPE_ORDERTIP = 0;
    private static final int ITEM_TYPE_ORDERITEM = 1;

    /**
     * Starts empty, so before any data arrives getCount is 1 and only the tip row exists; setItems
     * may later swap in the caller's own list or null.
     */
    private List<OrderItemEntity> items = new ArrayList<>();
    private Activity activity;
    /**
     * Footer text read by bindTip; every addItems and setItems call overwrites it, even with null.
     */
    private String tip;

    public OrderListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Appends only a non-null, non-empty batch but always replaces the tip, then asks the list to
     * redraw. After setItems, appending writes into the caller's list object, because that object
     * is the one held.
     */
    public void addItems(List<OrderItemEntity> addItems, String tips) {
        if (addItems != null && addItems.size() != 0) {
            items.addAll(addItems);
        }
        tip = tips;

        notifyDataSetChanged();
    }

    /**
     * Click handlers call this at tap time instead of capturing the listener at bind time, so a
     * tap reaches whichever listener is current when pressed.
     */
    private OrderActionListener getListener() {
        return listener;
    }

    /**
     * Every callback receives the adapter position of the tapped row, which is also the order's
     * index in items.
     */
    public interface OrderActionListener {
        void onCancelOrder(int position);
        void onRemindShip(int position);
        void onConfirmReceipt(int position);
        void onRemindDeliver(int position);
        void onDeleteOrder(int position);
        void onRebuy(int position);
        void onRefundDetail(int position);
        void onPayOrder(int position);
        void onContact(int position);
        void onSpellAction(int position);
        void onViewRefund(int position);
        void onViewLogistics(int position);
    }

    /**
     * Only rows bound after this call get click handlers, so set it before data is shown.
     */
    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setListener runs; while null, bindItem returns before attaching any click
     * handler.
     */
    private OrderActionListener listener;

    @Override
    public int getViewTypeCount() {
        // One count for the tip footer and one for the order row, matching the two type constants.
        return 2;
    }

    @Override
    public int getCount() {
        // A null list, which setItems can store, yields no rows at all, not even the tip.
        if(items == null){
            return 0;
        }

        // one extra row for the tip at the end of the list
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        if(items == null){
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the stable id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderItemHolder itemHolder = null;
        TipHolder tipHolder = null;

        // A fresh view gets its holder stored as the tag; a recycled convertView already carries a
        // holder of the same type, because ListView only hands back views of the matching view
        // type.
        if (convertView == null) {
            int type = getItemViewType(position);
            if (type == ITEM_TYPE_ORDERTIP) {
                convertView = activity.getLayoutInflater().inflate(R.layout.include_my_order_tip, parent, false);
                tipHolder = new TipHolder(convertView);
                convertView.setTag(tipHolder);
            } else if (type == ITEM_TYPE_ORDERITEM) {
                convertView = activity.getLayoutInflater().inflate(R.layout.include_order, parent, false);
                itemHolder = new OrderItemHolder(convertView);
                convertView.setTag(itemHolder);
            }
        } else {
            int type = getItemViewType(position);
            if (type == ITEM_TYPE_ORDERTIP) {
                tipHolder = (TipHolder) convertView.getTag();
            } else if (type == ITEM_TYPE_ORDERITEM) {
                itemHolder = (OrderItemHolder) convertView.getTag();
            }
        }

        // Binding runs for fresh and recycled views alike, so the bind methods must reset anything
        // a previous row may have changed.
        int type = getItemViewType(position);
        if (type == ITEM_TYPE_ORDERTIP) {
            bindTip(tipHolder);
        }else if (type == ITEM_TYPE_ORDERITEM){
            bindItem(itemHolder, position);
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 orders getCount is 6, so position 5 is the tip and 0 to 4 are orders;
        // with no orders, position 0 is the tip.
        if (position + 1 == getCount()) {
            return ITEM_TYPE_ORDERTIP;
        } else {
            return ITEM_TYPE_ORDERITEM;
        }
    }

    /**
     * Every optional label and action starts hidden on each bind; without this reset, a recycled
     * row would keep buttons shown for whichever order it displayed before.
     */
    private void hideAllActions(OrderItemHolder holder) {
        holder.cancelButton.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        holder.confirmButton.setVisibility(View.GONE);
        holder.rateButton.setVisibility(View.GONE);
        holder.freightLabelText.setVisibility(View.GONE);
        holder.contactButton.setVisibility(View.GONE);
        holder.spellTagText.setVisibility(View.GONE);
        holder.totalPriceText.setVisibility(View.GONE);
        holder.remindButton.setVisibility(View.GONE);
        holder.viewLogisticsButton.setVisibility(View.GONE);
        holder.spellDetailButton.setVisibility(View.GONE);
        holder.spellUserButton.setVisibility(View.GONE);
    }

    /**
     * Used for orders with a positive shop id and driven by the status field alone, ignoring the
     * cancel state. Each known status gets a fixed label and shows a few of the views hidden by
     * hideAllActions. An unknown status clears the label and leaves every action hidden.
     */
    private void bindStatus(String status, OrderItemHolder holder) {
        // Unpaid orders show the delete and spell-tag views, the same pair the shop-less NOTPAY
        // branch in bindItem shows.
        if (StringUtils.isEqual(status, "NOTPAY")) {
            holder.statusText.setText("待付款");
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.spellTagText.setVisibility(View.VISIBLE);


        } else if (StringUtils.isEqual(status, "PAYED")) {
            holder.statusText.setText("已付款");
            holder.deleteButton.setVisibility(View.VISIBLE);

        } else if (StringUtils.isEqual(status, "CANCEL_AUTO") || StringUtils.isEqual(status, "CANCEL_MANUAL")) {
            holder.statusText.setText("已取消");
            // Both cancel variants share one label and show only the cancel view.
            holder.cancelButton.setVisibility(View.VISIBLE);

        } else if (StringUtils.isEqual(status, "WAIT_BUYER_CONFIRM")) {
            holder.statusText.setText("待收货");
            holder.totalPriceText.setVisibility(View.VISIBLE);

        } else if (StringUtils.isEqual(status, "PENDING")) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.statusText.setText("待发货");

        } else if (StringUtils.isEqual(status, "WAIT_SELF_PICK")) {
            holder.statusText.setText("待自提");
            holder.totalPriceText.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);

        } else if (StringUtils.isEqual(status, "WAIT_ACCEPT")) {
            holder.statusText.setText("待接单");
            holder.deleteButton.setVisibility(View.VISIBLE);

        } else if (StringUtils.isEqual(status, "YI_QIAN_SHOU")) {
            holder.statusText.setText("已完成");
            // The confirm view is relabelled here because bindItem also gives it a different text,
            // and a recycled row may still hold that text.
            holder.confirmButton.setText(R.string.order_refund);
            holder.confirmButton.setVisibility(View.VISIBLE);

    }else if (StringUtils.isEqual(status, "CANCEL") || StringUtils.isEqual(status, "CANCEL_SHOP")) {
            holder.statusText.setText("已取消");
            holder.cancelButton.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual(status, "WAIT_RATE")) {
            holder.statusText.setText("已完成");
            holder.confirmButton.setText(R.string.order_refund);
            holder.confirmButton.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEqual(status, "DONE")) {
            holder.statusText.setText("已完成");
            holder.confirmButton.setText(R.string.order_refund);
            holder.confirmButton.setVisibility(View.VISIBLE);
        }else {
            // An unrecognised or absent status clears the label so a recycled row does not keep
            // the previous order's text.
            holder.statusText.setText("");
        }

    }


    /**
     * Fills an order row from the entity at itemPosition. It sets the fixed fields, resets every
     * action, picks the visible ones by status, and then attaches click handlers if a listener
     * exists.
     */
    private void bindItem(OrderItemHolder holder, final int itemPosition) {
        holder.shopName.setText(items.get(itemPosition).getShop_name());

        // Passes a default image resource along with the order's picture.
        ImageLoaderHelper.loadImage(holder.itemImage, items.get(itemPosition).getPic(), R.mipmap.default_shop_goods);

        holder.itemName.setText(items.get(itemPosition).getItem_name());//商品名

        // Separator commas become full-width semicolons, so "red,XL" displays as "red；XL". When
        // the value is empty the text view is cleared.
        if (StringUtils.isNotEmpty(items.get(itemPosition).getAttribute_value())) {
            // Example: "red,XL" becomes "red；XL".
            String attributes = items.get(itemPosition).getAttribute_value().replace(",", "；");
            holder.attributesText.setText(attributes);//属性
        } else {
            holder.attributesText.setText("");
        }

        DialogUtils.setPriceText(holder.priceText, StringUtils.formatPrice(items.get(itemPosition).getPrice()), 14, true, true);
        // Example: a quantity of 3 displays as "x3".
        holder.quantityText.setText("x" + items.get(itemPosition).getNum());
        // The freight resource is a format string that receives the formatted freight fee as its
        // argument.
        holder.freightText.setText(String.format(activity.getResources().getString(R.string.detail_freight_text), StringUtils.formatPrice(items.get(itemPosition).getFreight_fee())));
        DialogUtils.setPriceText(holder.payFeeText, StringUtils.formatPrice(items.get(itemPosition).getPay_fee()), 14, true, true);

        //payState：支付状态
        if (StringUtils.isEqual(items.get(itemPosition).getState(), "NOTPAY") || StringUtils.isEqual(items.get(itemPosition).getState(), "CANCEL")) {
            holder.payStateText.setText(R.string.order_unpay);
        } else {
            holder.payStateText.setText(R.string.order_payed);
        }
        // Must run after the always-set fields and before any visibility change below; calling it
        // later would hide the spell-user view set on the next lines.
        hideAllActions(holder);

        // This order type shows its own button whatever the status, and it also suppresses the
        // refund button in the shipped and finished branches below.
        if (StringUtils.isEqual(items.get(itemPosition).getOrder_type(), "new_spell_user")) {
            holder.spellUserButton.setVisibility(View.VISIBLE);
        }

        //状态
        String cancelState = items.get(itemPosition).getCancel_state();
        // A positive shop id selects the status-field mapping in bindStatus; zero or negative uses
        // the state field combined with the cancel state.
        if (items.get(itemPosition).getShop_id() > 0) {
            bindStatus(items.get(itemPosition).getStatus(), holder);
        } else {
            String state = items.get(itemPosition).getState();
            if (StringUtils.isEqual(state, "NOTPAY")) {
                holder.statusText.setText(R.string.order_status_unpay);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.spellTagText.setVisibility(View.VISIBLE);

            } else if (StringUtils.isEqual(state, "CANCEL")) {
                holder.statusText.setText(R.string.order_status_cancelled);
                holder.cancelButton.setVisibility(View.VISIBLE);
                holder.rateButton.setVisibility(View.VISIBLE);

            } else if (StringUtils.isEqual(state, "UNCONFIRM")
                    || StringUtils.isEqual(state, "PENDING")) {
                // The shipped, waiting-to-rate and done branches repeat this order of cancel-state
                // checks: success goes to bindCancelled, pending to bindCancelWaiting, failure to
                // bindCancelFailed with this branch's own status label, and anything else to the
                // normal display.
                if (StringUtils.isEqual(cancelState, "CANCEL_SUCCESS")) {//取消发货成功
                    bindCancelled(holder);
                } else if (StringUtils.isEqual(cancelState, "CANCEL_WAIT_PROCESS")) {//取消发货中
                    bindCancelWaiting(holder);
                } else if (StringUtils.isEqual(cancelState, "CANCEL_FAILS")) {//取消发货失败
                    bindCancelFailed(holder, R.string.order_status_wait_send);
                    holder.freightLabelText.setVisibility(View.VISIBLE);
                } else {
                    holder.statusText.setText(R.string.order_status_wait_send);
                    // The confirm view is relabelled with the cancel-send text here; other
                    // branches set the refund text, so the label always matches the current order.
                    holder.confirmButton.setText(R.string.order_cancel_send);
                    holder.confirmButton.setVisibility(View.VISIBLE);
                    holder.freightLabelText.setVisibility(View.VISIBLE);
                }
            }else if (StringUtils.isEqual(state, "WAIT_BUYER_CONFIRM")
                    || StringUtils.isEqual(state, "YI_QIAN_SHOU")) {
                if (StringUtils.isEqual(cancelState, "CANCEL_SUCCESS")) {//取消发货成功
                    bindCancelled(holder);
                } else if (StringUtils.isEqual(cancelState, "CANCEL_WAIT_PROCESS")) {//取消发货中
                    bindCancelWaiting(holder);
                } else if (StringUtils.isEqual(cancelState, "CANCEL_FAILS")) {//取消发货失败
                    bindCancelFailed(holder, R.string.order_status_send);
                    // Self-pick orders hide the contact view; any other order shows it.
                    if (items.get(itemPosition).getSelf_pick() > 0) {
                        holder.contactButton.setVisibility(View.GONE);
                    } else {
                        holder.contactButton.setVisibility(View.VISIBLE);
                    }

                    holder.totalPriceText.setVisibility(View.VISIBLE);
                } else {
                    holder.statusText.setText(R.string.order_status_send);
                    if (!StringUtils.isEqual(items.get(itemPosition).getOrder_type(), "new_spell_user")) {
                        holder.confirmButton.setText(R.string.order_refund);
                        holder.confirmButton.setVisibility(View.VISIBLE);
                    }

                    if (items.get(itemPosition).getSelf_pick() > 0) {
                        holder.contactButton.setVisibility(View.GONE);
                    } else {
                        holder.contactButton.setVisibility(View.VISIBLE);
                    }

                    holder.totalPriceText.setVisibility(View.VISIBLE);
                }
            } else if (StringUtils.isEqual(state, "WAIT_RATE")) {
                if (StringUtils.isEqual(cancelState, "CANCEL_SUCCESS")) {//取消发货成功
                    bindCancelled(holder);
                } else if (StringUtils.isEqual(cancelState, "CANCEL_WAIT_PROCESS")) {//取消发货中
                    bindCancelWaiting(holder);
                } else if (StringUtils.isEqual(cancelState, "CANCEL_FAILS")) {//取消发货失败
                    bindCancelFailed(holder, R.string.order_status_finished);
                    holder.rateButton.setVisibility(View.VISIBLE);
                    holder.remindButton.setVisibility(View.VISIBLE);
                } else {
                    holder.statusText.setText(R.string.order_status_finished);
                    if (!StringUtils.isEqual(items.get(itemPosition).getOrder_type(), "new_spell_user")) {
                        holder.confirmButton.setText(R.string.order_refund);
                        holder.confirmButton.setVisibility(View.VISIBLE);
                    }
                    holder.rateButton.setVisibility(View.VISIBLE);

                    holder.remindButton.setVisibility(View.VISIBLE);
                }
            } else if (StringUtils.isEqual(state, "DONE")) {
                if (StringUtils.isEqual(cancelState, "CANCEL_SUCCESS")) {//取消发货成功
                    bindCancelled(holder);
                } else if (StringUtils.isEqual(cancelState, "CANCEL_WAIT_PROCESS")) {//取消发货中
                    bindCancelWaiting(holder);
                } else if (StringUtils.isEqual(cancelState, "CANCEL_FAILS")) {//取消发货失败
                    bindCancelFailed(holder, R.string.order_status_rate);
                    holder.rateButton.setVisibility(View.VISIBLE);
                } else {
                    holder.statusText.setText(R.string.order_status_rate);
                    holder.confirmButton.setText(R.string.order_refund);
                    holder.confirmButton.setVisibility(View.VISIBLE);
                    holder.rateButton.setVisibility(View.VISIBLE);

                }
            } else if (StringUtils.isEqual(state, "SPELL_PROFIT")) {
                // Spell states skip the cancel-state checks and show only the spell detail view.
                holder.statusText.setText(R.string.order_status_profit);
                holder.spellDetailButton.setVisibility(View.VISIBLE);
            } else if (StringUtils.isEqual(state, "WAIT_SPELL")) {
                holder.statusText.setText(R.string.order_status_spell);
                holder.spellDetailButton.setVisibility(View.VISIBLE);
            }
        }
        // Handlers are attached only after visibility is settled, and none at all while no
        // listener is set.
        if (listener == null) {
            return;
        }

        // Every handler captures this row's itemPosition and is replaced on each bind, so a
        // recycled view reports the order it currently shows; the cancel view reports onRebuy.
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().onRebuy(itemPosition);
            }
        });

        // The delete view reports onPayOrder.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().onPayOrder(itemPosition);
            }
        });

        // The confirm view reports onRemindDeliver, whichever text it currently shows.
        holder.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().onRemindDeliver(itemPosition);
            }
        });

        // The rate view reports onRefundDetail.
        holder.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().onRefundDetail(itemPosition);
            }
        });

        // The freight label reports onSpellAction.
        holder.freightLabelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().onSpellAction(itemPosition);
            }
        });

        // The contact view reports onConfirmReceipt.
        holder.contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().onConfirmReceipt(itemPosition);
            }
        });

        // The spell tag reports onContact.
        holder.spellTagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().onContact(itemPosition);
            }
        });

        // The total price view reports onCancelOrder.
        holder.totalPriceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().onCancelOrder(itemPosition);
            }
        });

        // The remind view reports onViewLogistics.
        holder.remindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().onViewLogistics(itemPosition);
            }
        });

        // The logistics view reports onViewRefund.
        holder.viewLogisticsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().onViewRefund(itemPosition);
            }
        });

        // The spell detail view reports onRemindShip.
        holder.spellDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().onRemindShip(itemPosition);
            }
        });
        // Routed through onItemClick, which reads the listener field directly instead of calling
        // getListener.
        holder.spellUserButton.setOnClickListener(view -> onItemClick(itemPosition, view));
    }

    private void onItemClick(int position, View view) {
        // Reports a tap on the spell-user view as onDeleteOrder with the row position.
        listener.onDeleteOrder(position);
    }

    /**
     * Cancel request still pending: shows the cancelling label and the logistics view.
     */
    private void bindCancelWaiting(OrderItemHolder holder) {
        holder.statusText.setText(R.string.order_cancelling);
        holder.viewLogisticsButton.setVisibility(View.VISIBLE);
    }

    private void bindCancelFailed(OrderItemHolder holder, int statusRes) {
        // Joins the failure text and the given status label with one space; for example, failure
        // text "A" and status "B" display as "A B".
        String statusText = activity.getResources().getString(R.string.order_status_send_cancel_failed) + " " + activity.getResources().getString(statusRes);
        holder.statusText.setText(statusText);
        holder.viewLogisticsButton.setVisibility(View.VISIBLE);
    }

    /**
     * Cancel succeeded: shows the cancelled-sending label along with the cancel and logistics
     * views.
     */
    private void bindCancelled(OrderItemHolder holder) {
        holder.statusText.setText(R.string.order_status_sending_cancelled);
        holder.cancelButton.setVisibility(View.VISIBLE);
        holder.viewLogisticsButton.setVisibility(View.VISIBLE);
    }

    public void setItems(List<OrderItemEntity> items, String tips) {
        // Keeps the caller's list object itself, so later changes to that list, or addItems calls,
        // act on that same object.
        this.items = items;
        this.tip = tips;
        this.notifyDataSetChanged();
    }

    /**
     * The tip appears only when there are more than 7 orders: 8 orders show it and 7 hide it.
     * Visibility is set in both branches because the footer view is recycled.
     */
    private void bindTip(TipHolder holder) {
        if(items.size() > 7){
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(tip);
        }else{
            holder.titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the footer's text view in the row's tag so rebinding skips the lookup.
     */
    public class TipHolder {
        private TextView titleView;

        public TipHolder(View root) {
            titleView = (TextView) root.findViewById(R.id.tips_text);
        }
    }

    /**
     * Looks up every row view once per inflated layout; bindItem and hideAllActions expect each of
     * these fields to be set.
     */
    public class OrderItemHolder {
        private TextView shopName, statusText, confirmButton, cancelButton, deleteButton, spellTagText;
        private TextView remindButton, viewLogisticsButton, rateButton, priceText, payFeeText;
        private TextView contactButton, totalPriceText, spellDetailButton, itemName, attributesText;
        private TextView quantityText, freightLabelText, freightText, payStateText, spellUserButton;
        private ImageView itemImage;

        public OrderItemHolder(View root) {
            shopName = (TextView) root.findViewById(R.id.shop_name);
            statusText = (TextView) root.findViewById(R.id.status_text);
            itemImage = (ImageView) root.findViewById(R.id.goods_image);
            itemName = (TextView) root.findViewById(R.id.goods_name);
            attributesText = (TextView) root.findViewById(R.id.attributes_text);
            priceText = (TextView) root.findViewById(R.id.price_text);
            quantityText = (TextView) root.findViewById(R.id.quantity_text);
            freightText = (TextView) root.findViewById(R.id.freight_text);
            payStateText = (TextView) root.findViewById(R.id.pass_state_text);
            payFeeText = (TextView) root.findViewById(R.id.num);

            cancelButton = root.findViewById(R.id.cancel_button);
            deleteButton = root.findViewById(R.id.delete_button);
            confirmButton = root.findViewById(R.id.confirm_button);
            rateButton = root.findViewById(R.id.rate_button);
            freightLabelText = (TextView) root.findViewById(R.id.freight_label_text);
            contactButton = root.findViewById(R.id.contact_button);
            spellTagText = root.findViewById(R.id.img_spell_label);
            totalPriceText = root.findViewById(R.id.order_total_price);
            remindButton = root.findViewById(R.id.remind_button);
            viewLogisticsButton = root.findViewById(R.id.view_logistics_button);
            root.findViewById(R.id.goods_layout);
            root.findViewById(R.id.order_refund_button);
            spellDetailButton = (TextView) root.findViewById(R.id.spell_detail_button);
            spellUserButton = (TextView) root.findViewById(R.id.spell_user_button);

        }
    }
}
