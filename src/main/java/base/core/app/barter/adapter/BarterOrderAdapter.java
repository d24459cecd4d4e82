/*
 * Wraps OrderAdapter's setOrders, appendOrders and setListener under the names the order page
 * uses. It turns the parent's generic primary, secondary and tertiary actions into delete, pay and
 * cancel calls on the caller's listener. The after-sale action is handled here and never reaches
 * that listener.
 */
package base.core.app.barter.adapter;

import android.app.Activity;

import com.velrilia.app.barter.activity.BarAfterSaleActivity;
import com.velrilia.app.barter.entity.OrderEntity;

import app.barter.adapter.OrderAdapter;

import java.util.List;

/**
 * The barter order list adapter (app.barter.adapter.OrderAdapter) under the names the all-orders
 * page calls: setData / addData, and one listener for pay, delete and cancel, wired to the row
 * buttons as BarterOrderFragment wires them; the after-sale button opens BarAfterSaleActivity.
 */
public class BarterOrderAdapter extends OrderAdapter {

    public BarterOrderAdapter(Activity activity) {
        super(activity);
    }

    public void setData(List<OrderEntity> orders) {
        // Replaces the list, for a first load or a refresh; addData below appends the next page.
        setOrders(orders);
    }

    public void addData(List<OrderEntity> orders) {
        appendOrders(orders);
    }

    public void setOnOrderActionListener(OnOrderActionListener listener) {
        // Each call installs a new wrapper, so only the last listener set receives actions.
        setListener(new OrderActionListener() {
            @Override
            public void onPrimaryAction(long id) {
                listener.onDelete(id);
            }

            @Override
            public void onSecondaryAction(int index, long id) {
                // index is dropped; only the order id goes on to onPay.
                listener.onPay(id);
            }

            @Override
            public void onTertiaryAction(long id) {
                listener.onCancel(id);
            }

            @Override
            public void onEntityAction(OrderEntity entity) {
                // Handled here instead of being passed on, so OnOrderActionListener has no
                // after-sale callback.
                BarAfterSaleActivity.start(activity, entity);
            }
        });
    }

    public interface OnOrderActionListener {
        void onPay(long order_id);

        void onDelete(long order_id);

        void onCancel(long order_id);
    }
}
