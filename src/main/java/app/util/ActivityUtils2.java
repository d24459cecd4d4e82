/*
 * Order-screen helpers built from three pieces: DialogUtils.showConfirmDialog with a fixed action
 * word, screen starters for refund and after-sale, and broadcasts with fixed action strings that
 * list screens listen for. The confirm helpers pass the caller's listener straight through.
 * confirmRefund is the exception: it supplies its own listener and opens the refund form on
 * confirm. closeActivities sends the order broadcast and then finishes the current screen.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velrilia.app.mine.entity.OrderItemEntity;
import com.velrilia.app.shop.activity.AfterSaleActivity;
import com.velrilia.app.shop.activity.ApplyRefundActivity;

/**
 * Order steps shared by the order screens: the confirm dialogs before an order changes, the
 * after-sale screens, and the broadcasts that make the order lists reload.
 */
public class ActivityUtils2 {

    /**
     * The shop order lists and the order detail reload on this broadcast.
     */
    public static void notifyOrderChanged(Context context) {
        // This action string must match the one the receivers register for; a change here has to
        // be made there as well.
        context.sendBroadcast(new Intent("action_update_order_list"));
    }

    /**
     * The barter goods list reloads on this broadcast.
     */
    public static void notifyRefresh(Context context) {
        context.sendBroadcast(new Intent("action_update_barter_goods_list"));
    }

    /**
     * The barter order lists reload on this broadcast.
     */
    public static void notifyRefundApplied(Context context) {
        // Sends action_update_barter_order_list through EventBusHelper.sendOrderUpdate, which is a
        // plain broadcast rather than an EventBus post.
        EventBusHelper.sendOrderUpdate(context);
    }

    public static void confirmCancelOrder(Activity activity, DialogUtils.ConfirmListener listener) {
        // Only the action word differs between these confirm helpers; each passes the caller's
        // listener on unchanged.
        DialogUtils.showConfirmDialog(activity, "取消", listener);
    }

    public static void confirmDeleteOrder(Activity activity, DialogUtils.ConfirmListener listener) {
        DialogUtils.showConfirmDialog(activity, "删除", listener);
    }

    /**
     * Self-pick orders are confirmed as picked up, the others as received.
     */
    public static void confirmTakeGoods(Activity activity, DialogUtils.ConfirmListener listener, boolean selfPick) {
        DialogUtils.showConfirmDialog(activity, selfPick ? "提货" : "收货", listener);
    }

    public static void showConfirmPayDialog(Activity activity, DialogUtils.ConfirmListener listener) {
        DialogUtils.showConfirmDialog(activity, "付款", listener);
    }

    public static void showRemindDialog(Activity activity, DialogUtils.ConfirmListener listener) {
        DialogUtils.showConfirmDialog(activity, "提醒发货", listener);
    }

    /**
     * Asks first, then opens the refund form for the order (refund only, no return of goods).
     */
    public static void confirmRefund(final Activity activity, final OrderItemEntity orderItem) {
        // The listener is created here because confirming must open the form with this order; the
        // caller gets no callback.
        DialogUtils.showConfirmDialog(activity, "退款", new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm() {
                ApplyRefundActivity.start(activity, orderItem, true);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * After a refund request: the order screens reload, so the order shows under after-sale, and
     * the form closes.
     */
    public static void closeActivities(Activity activity) {
        // The broadcast goes first, while the activity is still a valid context, and only then
        // does the screen finish.
        notifyOrderChanged(activity);
        ActivityUtils.finishActivity(activity);
    }

    public static void startAfterSale(Activity activity, OrderItemEntity orderItem) {
        // Opens the screen directly, with no confirm dialog, unlike the refund path.
        AfterSaleActivity.start(activity, orderItem);
    }
}
