/*
 * Shows one tab of the user's order list, filtered by status and keyword, and runs the per-order
 * actions offered by OrderListAdapter. loadOrders fetches one page at a time from the order-list
 * API and passes the parsed OrderItemEntity list to onLoadSuccess or onLoadFailed. Those two
 * methods update the adapter, the mirrored orders list, the empty and loading views, and the page
 * counter. Loading is started in three ways: by initData, by the scroll view reaching its bottom,
 * and by an "action_update_order_list" broadcast. The loading and refreshPending flags keep these
 * requests to one at a time. Row actions look up orders by adapter position, then call the cancel,
 * take-goods, delete, remind or payment APIs, or open another screen.
 */
package com.velrilia.app.mine.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.velrilia.app.R;
import com.velrilia.app.activites.PayOverActivity;
import com.velrilia.app.entity.AliPayEntity;
import com.velrilia.app.entity.WxPayBean;
import com.velrilia.app.group.activity.MakeGroupDetailActivity;
import com.velrilia.app.mine.activity.DeliveryDetailActivity;
import com.velrilia.app.mine.activity.DeliveryListActivity;
import com.velrilia.app.mine.activity.OrderDetailActivity;
import com.velrilia.app.mine.activity.RefundOrderDetailActivity;
import com.velrilia.app.mine.entity.OrderItemEntity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.shop.activity.SetCommentActivity;
import com.velrilia.app.supermarket.activity.SuperMarkeyOrderDetailAvtivity;
import com.velrilia.app.ui.NoScrollListView;
import com.velrilia.common.app.Fragment;

import app.config.json.JsonUtil;
import app.mine.adapter.OrderListAdapter;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.ActivityUtils2;
import app.util.AppConfig;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.PayUtils;
import app.util.StringUtils;
import app.util.UserManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * A fragment whose list and pagination state live in public fields, so other code in the package
 * can read or change them; each callback below runs against that shared state.
 */
public class OrderListFragment extends Fragment implements View.OnClickListener {

    public int statusType;// 订单状态
    public View emptyView;
    public TextView emptyText;
    public View loadingView;
    public NoScrollListView listView;
    /**
     * Mirrors the rows handed to the adapter, in the same order, so an adapter position indexes
     * straight into this list. It is cleared only when page 0 returns results.
     */
    public List<OrderItemEntity> orders = new ArrayList<>();
    public UpdateReceiver updateReceiver;
    public String keyword = "";
    /**
     * Zero-based page sent to the server. It advances only after a non-empty page arrives and is
     * reset to 0 for a full refresh.
     */
    public int pageIndex = 0;
    /**
     * True from the moment loadOrders sends a request until onLoadSuccess or onLoadFailed handles
     * the reply. While true, further loadOrders calls return at once.
     */
    public boolean loading = false;

    /**
     * Set when an update broadcast arrives during a load; the load's completion handler then
     * clears it and restarts from page 0.
     */
    private boolean refreshPending = false;

    /**
     * Collects the WeChat pay subscriptions made in requestWxPay so onDestroy can dispose of any
     * that are still running.
     */
    private final CompositeDisposable payDisposables = new CompositeDisposable();

    public NestedScrollView scrollView;

    /**
     * Handed to PayUtils.aliPay. It reacts only to message what == 10000, by calling
     * ActivityUtils2.notifyOrderChanged and then opening PayOverActivity.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                ActivityUtils2.notifyOrderChanged(getActivity());
                PayOverActivity.launch(getContext());
            }
        }
    };


    public OrderListFragment() {
    }

    /**
     * Keeps statusType in the field and also in the arguments bundle, so initArgs can restore it
     * when the fragment is rebuilt through the no-argument constructor.
     */
    public OrderListFragment(int statusType) {
        this.statusType = statusType;
        setArguments(new Bundle());
        getArguments().putInt("statusType", statusType);
    }

    /**
     * Same as the status-only constructor, but also stores the search keyword in both the field
     * and the arguments.
     */
    public OrderListFragment(int statusType, String keyword) {
        this.statusType = statusType;
        this.keyword = keyword;
        setArguments(new Bundle());
        getArguments().putInt("statusType", statusType);
        getArguments().putString("keyword", keyword);
    }

    /**
     * A page restored after the screen is recreated comes back through the no-argument
     * constructor, with its arguments.
     */
    @Override
    public void initArgs(Bundle bundle) {
        if (bundle != null) {
            statusType = bundle.getInt("statusType");
            // A missing keyword key keeps the current field value, which is "" unless a
            // constructor set it.
            keyword = bundle.getString("keyword", keyword);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    /**
     * Despite its name, shows the server's message from the response JSON as a toast, using
     * JsonUtils.getMessage.
     */
    public final void copyText(String result) {
        String result1 = JsonUtils.getMessage(result);
        DialogUtils.showToast(getActivity(), result1);
    }

    /**
     * Called by confirmPayment when the take-goods response is successful: shows the confirm_pay
     * toast, then notifies that orders changed.
     */
    public final void showActionFailed() {
        DialogUtils.showToastRes(getActivity(), R.string.confirm_pay);
        ActivityUtils2.notifyOrderChanged(getActivity());
    }

    public final void showFailedDialog() {
        DialogUtils.showToastRes(getActivity(), R.string.confirm_pay_failed);
    }

    public final void showDeleteError() {
        DialogUtils.showToastRes(getActivity(), R.string.del_order_failed);
    }

    public final void showSuccessDialog() {
        DialogUtils.showToastRes(getActivity(), R.string.del_order_success);
        ActivityUtils2.notifyOrderChanged(getActivity());
    }

    public final void showNetError() {
        DialogUtils.showToastRes(getActivity(), R.string.str_request_net_error_please_retry);
    }

    public final void showRemindDone() {
        DialogUtils.showToastRes(getActivity(), R.string.str_remind_done);
        ActivityUtils2.notifyOrderChanged(getActivity());
    }

    /**
     * Handles every unsuccessful load, including a successful response with an empty data array.
     * It clears the loading flag, appends nothing to the adapter except the end-of-list footer
     * text, and shows the empty view only if nothing was loaded yet.
     */
    public final void onLoadFailed(int status) {
        hideLoading();
        loading = false;

        ((OrderListAdapter) listView.getAdapter()).addItems(null, "~ 已经到底了哦 ~");
        if (pageIndex == 0) {
            showEmptyState(true, "");
        }
        // A refresh queued by UpdateReceiver during this load runs now. pageIndex is reset first,
        // so the reload replaces the list instead of appending to it.
        if (refreshPending) {
            refreshPending = false;
            pageIndex = 0;
            loadOrders();
        }
    }

    /**
     * Receives one parsed page. The footer text tells the user whether more may follow, based on
     * whether the page was full.
     */
    public final void onLoadSuccess(List<OrderItemEntity> orders) {
        hideLoading();
        int count = orders.size();
        String footerText = "";
        // A full page is taken to be 10 items. For example, 7 items shows the end-of-list footer,
        // while 10 shows the loading-more footer, and the next bottom scroll asks for the
        // following page.
        if (count < 10) {
            footerText = "~ 已经到底了哦 ~";
        } else {
            footerText = "~ 努力加载中 ~";
        }

        if (count > 0) {
            // Page 0 replaces both the adapter contents and the mirrored orders list. Later pages
            // append to both, so positions stay aligned.
            if (pageIndex == 0) {
                this.orders.clear();
                ((OrderListAdapter) listView.getAdapter()).setItems(orders, footerText);
            } else
                ((OrderListAdapter) listView.getAdapter()).addItems(orders, footerText);
            this.orders.addAll(orders);
            showEmptyState(false, "");
            // The counter advances only after non-empty data, so a failed or empty reply leaves
            // the next request on the same page.
            pageIndex++;
        } else if (count == 0) {
            ((OrderListAdapter) listView.getAdapter()).addItems(orders, footerText);
            if (pageIndex == 0) {
                showEmptyState(true, "");
            }
        }

        // The flag is cleared before any queued refresh runs; otherwise loadOrders would return at
        // once on its own guard.
        loading = false;
        if (refreshPending) {
            refreshPending = false;
            pageIndex = 0;
            loadOrders();
        }
    }

    /**
     * Orders with a positive shop_id get a call dialog with the order's phone number. All other
     * orders go to ActivityUtils2.startAfterSale with the whole entity.
     */
    public final void onAfterSaleClick(int position) {
        if (orders.get(position).getShop_id() > 0) {//超市订单
            DialogUtils.showCallDialog(getActivity(), "售后", "商品有问题请联系商家协商解决", "" + orders.get(position).getPhone());
        } else {
            ActivityUtils2.startAfterSale(getActivity(), orders.get(position));
        }
    }

    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Called from bindViews and paired with the unregister in onDestroy. The receiver is tied to
     * the host activity, not to the fragment's view.
     */
    public final void registerUpdateReceiver() {
        updateReceiver = new UpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_update_order_list");
        getActivity().registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * Inner class, so it reads and writes the fragment's loading, refreshPending and pageIndex
     * fields directly.
     */
    public class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.equalsText(intent.getAction(), "action_update_order_list")) {
                // If a load is already running, the refresh is queued and runs once that load
                // ends.
                if (loading) {
                    refreshPending = true;
                    return;
                }
                pageIndex = 0;
                loadOrders();
            }
        }
    }

    /**
     * Asks the server for Alipay parameters. The order's total goes under "price" and couponFee
     * under "decrease"; onPayOrder fills couponFee from the order's balance. On success,
     * setPayType(1) is called and the "ali" value plus this fragment's handler are passed to
     * PayUtils.aliPay. Parse errors and failed requests produce no user feedback.
     */
    public final void startAliPay(String orderId, int totalFee, int couponFee) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("decrease", couponFee);
        params.put("price", totalFee);
        ApiClient.getInstance().apiService.getAliPayInfo(params).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String s) {
                try {
                    if (JsonUtils.isSuccess(s)) {
                        AppConfig.getInstance().setPayType(1);
                        JSONObject object = new JSONObject(s);
                        AliPayEntity aliPayEntity = JsonUtil.fromJson(object.getString("data"), AliPayEntity.class);
                        PayUtils.aliPay(getActivity(), aliPayEntity.getAli(), handler);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void OnFailed(int status, String message) {
            }
        });
    }

    /**
     * Sends a cancel request for the order at this position, with the user's uid and a time of 0.
     * Whatever the response, its message is shown via copyText.
     */
    public final void cancelOrder(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orders.get(position).getOrder_id());
        params.put("uid", UserManager.getInstance().getUser().getUid());
        params.put("time", 0);
        String content = JsonUtils.toJson(params);
        ApiClient.getInstance().apiService.cancelOrder(JsonUtils.createJsonBody(content)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String s) {
                try {
                    copyText(s);
                } catch (Exception ignored) {

                }
            }

            @Override
            public void OnFailed(int status, String message) {
            }
        });
    }

    /**
     * Sends the take-goods request. A non-success response shows the server message. Success shows
     * the confirm_pay toast and notifies an order change. A parse exception or a failed request
     * shows the confirm_pay_failed toast.
     */
    public final void confirmPayment(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUser().getUid());
        params.put("order_id", orders.get(position).getOrder_id());
        String content = JsonUtils.toJson(params);
        ApiClient.getInstance().apiService.takeGoods(JsonUtils.createJsonBody(content)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String s) {
                try {
                    if (!JsonUtils.isSuccess(s)) {
                        copyText(s);
                    } else {
                        showActionFailed();
                    }
                } catch (Exception ignored) {
                    showFailedDialog();
                }
            }

            @Override
            public void OnFailed(int status, String message) {
                showFailedDialog();
            }
        });
    }

    /**
     * Deletes by order_id alone. Success shows the del_order_success toast and notifies an order
     * change; a non-success response shows the server message; an exception or a request failure
     * shows del_order_failed.
     */
    public final void deleteOrder(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orders.get(position).getOrder_id());
        String content = JsonUtils.toJson(params);
        ApiClient.getInstance().apiService.deleteOrder(JsonUtils.createJsonBody(content)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String s) {
                try {
                    if (!JsonUtils.isSuccess(s)) {
                        copyText(s);
                    } else {
                        showSuccessDialog();
                    }
                } catch (Exception ignored) {
                    showDeleteError();
                }
            }

            @Override
            public void OnFailed(int status, String message) {
                showDeleteError();
            }
        });
    }

    /**
     * Sends the delivery-reminder request with order_id and uid. Success shows str_remind_done and
     * notifies an order change; errors show the generic network-retry toast.
     */
    public final void remindDelivery(int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orders.get(position).getOrder_id());
        params.put("uid", UserManager.getInstance().getUser().getUid());
        String content = JsonUtils.toJson(params);
        ApiClient.getInstance().apiService.askDelivery(JsonUtils.createJsonBody(content)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String s) {
                try {
                    if (!JsonUtils.isSuccess(s)) {
                        copyText(s);
                    } else {
                        showRemindDone();
                    }
                } catch (Exception ignored) {
                    showNetError();
                }
            }

            @Override
            public void OnFailed(int status, String message) {
                showNetError();
            }
        });
    }

    /**
     * The only entry point for fetching orders. It reads pageIndex, statusType and keyword at call
     * time, so callers set pageIndex to 0 before calling it to get a fresh list.
     */
    public final void loadOrders() {
        if (loading) {
            return;
        }

        loading = true;
        String type = "";
        // Maps the tab index to the server's status filter. Tab 0 and any value outside 1–4 both
        // send an empty string.
        switch (statusType) {
            case 0:
                type = "";
                break;
            case 1:
                type = "NOTPAY";
                break;
            case 2:
                type = "PENDING";
                break;
            case 3:
                type = "WAIT_BUYER_CONFIRM";
                break;
            case 4:
                type = "WAIT_RATE";
                break;
            default:
                break;
        }

        // The full-screen loading view is shown only for the first page; later pages rely on the
        // footer text instead.
        if (pageIndex == 0) {
            showLoading();
        }
        ApiClient.getInstance().apiService.getOrderList(UserManager.getInstance().getUser().getUid(), type, keyword, pageIndex).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String s) {
                try {
                    if (JsonUtils.isSuccess(s)) {
                        JSONObject object = new JSONObject(s);
                        // The "data" field is read as a string and re-parsed as an array, then
                        // each element is converted to an OrderItemEntity one by one.
                        JSONArray array = new JSONArray(object.getString("data"));
                        List<OrderItemEntity> orders = new ArrayList<>();
                        for (int i = 0; i < array.length(); ++i) {
                            OrderItemEntity order = JsonUtil.fromJson(array.get(i).toString(), OrderItemEntity.class);
                            orders.add(order);
                        }

                        // An empty array is sent to onLoadFailed rather than onLoadSuccess, so the
                        // end-of-list footer and, on page 0, the empty view come from there.
                        if (orders.size() > 0) {
                            onLoadSuccess(orders);
                        } else {
                            onLoadFailed(-1);
                        }
                    } else {
                        onLoadFailed(-1);
                    }
                } catch (Exception ignored) {
                    onLoadFailed(-1);
                }
            }

            @Override
            public void OnFailed(int status, String message) {
                onLoadFailed(-1);
            }
        });
    }

    /**
     * 显示或隐藏 空列表白板
     */
    public final void showEmptyState(boolean show, String emptyInfo) {
        // Toggles between the list and the empty placeholder. An empty emptyInfo leaves the
        // placeholder text unchanged; every call in this class passes "".
        if (show) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(emptyInfo))
                emptyText.setText(emptyInfo);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载框
     */
    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        // The receiver is registered before any views are looked up, so a broadcast can arrive
        // before the first load finishes; the loading flag covers that case.
        registerUpdateReceiver();

        scrollView = view.findViewById(R.id.order_lv_nsv);
        // Loads the next page when the scroll view reaches its exact bottom. For example, with a
        // 2000px child, an 800px view and no padding, a scrollY of 1200 triggers it. Repeated
        // triggers during a load are dropped by loadOrders' loading check.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                //滑动到底部时加载下一页
                if (scrollView.getScrollY() + scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom()
                        == scrollView.getChildAt(0).getHeight()) {
                    Log.e("TAG", "onScrollChange: ");
                    loadOrders();
                }
            }
        });

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_order_list_header, null);

        emptyView = view.findViewById(R.id.llEmptyView);
        emptyText = view.findViewById(R.id.tvEmptyView);
        loadingView = view.findViewById(R.id.llLoadingView);

        // Fills the loading view's image with the animated loading drawable through
        // ImageLoaderHelper.
        ImageLoaderHelper.loadResource((ImageView) view.findViewById(R.id.ivLoadingView), R.drawable.image_loading);

        listView = view.findViewById(R.id.order_lv);

        OrderListAdapter adapter = new OrderListAdapter(getActivity());
        // Each callback receives an adapter position and uses it to index orders. What a callback
        // does is set by its body here, which does not always follow its name.
        adapter.setListener(new OrderListAdapter.OrderActionListener() {
            @Override
            public void onPayOrder(int position) {
                // Only a pay_type of "alipay" uses Alipay; any other value, including null, goes
                // to the WeChat request. Both get the order id as a string, the total fee and the
                // balance.
                if (StringUtils.equalsText(orders.get(position).getPay_type(), "alipay")) {
                    startAliPay(orders.get(position).getOrder_id() + "", orders.get(position).getTotal_fee(), orders.get(position).getBalance());
                } else {
                    requestWxPay(orders.get(position).getOrder_id() + "", orders.get(position).getTotal_fee(), orders.get(position).getBalance());
                }
            }

            @Override
            public void onContact(int position) {
                // A wuliu_type of "list" opens the delivery list for the order. Otherwise the
                // single delivery detail screen opens with the order's delivery_id.
                if (StringUtils.equalsText(orders.get(position).getWuliu_type(), "list")) {//多个
                    DeliveryListActivity.launch(getActivity(), orders.get(position).getOrder_id());
                } else {
                    DeliveryDetailActivity.start(getActivity(), orders.get(position).getOrder_id(), orders.get(position).getDelivery_id());
                }
            }

            // Routes to onAfterSaleClick, so supermarket orders (shop_id > 0) get the merchant
            // call dialog.
            @Override
            public void onRebuy(int position) {
                onAfterSaleClick(position);
            }

            @Override
            public void onRemindShip(int position) {
                // Opens the supermarket order detail for orders with a positive shop_id and the
                // standard order detail for all others, the same split as a row click.
                if (orders.get(position).getShop_id() > 0) {//超市订单跳转到超市订单详情页
                    SuperMarkeyOrderDetailAvtivity.launch(getActivity(), orders.get(position).getOrder_id());
                } else
                    OrderDetailActivity.start(getActivity(), orders.get(position), false);
            }

            // Calls cancelOrder directly, with no confirmation dialog.
            @Override
            public void onRemindDeliver(int position) {
                cancelOrder(position);
            }

            // Opens the refund order detail screen with the whole order entity.
            @Override
            public void onViewLogistics(int position) {
                RefundOrderDetailActivity.start(getActivity(), orders.get(position));
            }

            @Override
            public void onConfirmReceipt(int position) {
                // Supermarket orders use the plain confirm dialog; in both branches confirming
                // takes the goods (confirmPayment).
                if (orders.get(position).getShop_id() > 0) {
                    DialogUtils.showConfirmDialog(getContext(), "确认收货", new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            confirmPayment(position);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    return;
                }
                // For non-supermarket orders, the take-goods dialog receives a flag that is true
                // when the order is self-pickup or its state is "YI_QIAN_SHOU"; how the flag
                // changes the dialog is up to ActivityUtils2.
                boolean state = orders.get(position).getSelf_pick() > 0 || StringUtils.equalsText(orders.get(position).getState(), "YI_QIAN_SHOU");
                ActivityUtils2.confirmTakeGoods(getActivity(), new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        confirmPayment(position);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, state);
            }

            // Shows the remind dialog and, on confirm, calls remindDelivery; this callback deletes
            // nothing.
            @Override
            public void onDeleteOrder(int position) {
                ActivityUtils2.showRemindDialog(getActivity(), new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        remindDelivery(position);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            // Opens the goods detail page for the order's default item.
            @Override
            public void onRefundDetail(int position) {
                GoodsDetailActivity.launch(getActivity(), orders.get(position).getDefault_item_id());
            }

            // Opens the group detail screen for the order's group_id.
            @Override
            public void onCancelOrder(int position) {
                MakeGroupDetailActivity.launch(getContext(), orders.get(position).getGroup_id());
            }

            @Override
            public void onSpellAction(int position) {
                //点击评价
                SetCommentActivity.start(getActivity(), orders.get(position).getOrder_id());
            }

            // Supermarket orders still in "NOTPAY" status, and all non-supermarket orders, get the
            // confirm-pay dialog, which leads to confirmPayment. Supermarket orders in any other
            // status get a call dialog with the merchant's phone number.
            @Override
            public void onViewRefund(int position) {
                if (orders.get(position).getShop_id() > 0) {
                    if (StringUtils.equalsText(orders.get(position).getStatus(), "NOTPAY")) {
                        ActivityUtils2.showConfirmPayDialog(getActivity(), new DialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                confirmPayment(position);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } else {
                        DialogUtils.showCallDialog(getContext(), "已下单", "取消订单请联系商家协商", "" + orders.get(position).getPhone());
                    }
                } else {
                    ActivityUtils2.showConfirmPayDialog(getActivity(), new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            confirmPayment(position);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        });

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's last row is excluded, so a row position always indexes orders. For
                // example, with 5 orders and a count of 6, position 5 is ignored.
                if (position < adapter.getCount() - 1) {
                    if (orders.get(position).getShop_id() > 0) {//超市订单跳转到超市订单详情页
                        SuperMarkeyOrderDetailAvtivity.launch(getActivity(), orders.get(position).getOrder_id());
                    } else
                        OrderDetailActivity.start(getActivity(), orders.get(position), false);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Loads the first page, since pageIndex starts at 0.
        loadOrders();//各个子栏目的数据进行加载
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same activity used in registerUpdateReceiver; the null check covers
        // a fragment whose bindViews never ran.
        if (updateReceiver != null)
            getActivity().unregisterReceiver(updateReceiver);

        // Disposes any WeChat pay request still in flight, so onNext cannot touch a destroyed
        // fragment.
        payDisposables.clear();

        // Drops any pending 10000 message and nulls the handler, so a late Alipay result cannot
        // open PayOverActivity after destroy.
        if (handler != null) {
            handler.removeMessages(10000);
            handler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fetches WeChat pay parameters as an RxJava stream. The network call runs on the io
     * scheduler, and results come back on the main thread because they touch views and toasts.
     */
    public final void requestWxPay(String orderId, int price, int decrease) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUser().getUid());
        map.put("order_id", orderId);
        map.put("decrease", decrease);

        map.put("price", price);
        ApiClient.getInstance().apiService
                .getWxPayInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<WxPayBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered right at subscription, so onDestroy can dispose of it even
                        // before a response arrives.
                        payDisposables.add(d);
                    }

                    @Override
                    public void onNext(Response<WxPayBean> value) {
                        if (value.isSuccessful()) {
                            // Only HTTP-successful responses are examined. Status 4001 clears the
                            // stored user and shows the please_login toast. The shared success
                            // code sets the pay type and passes appid, partnerid, prepayid,
                            // timestamp, noncestr and paySign to PayUtils.wxPay. Any other status
                            // shows pay_fail.
                            if (value.body().getStatus() == 4001) {
                                UserManager.getInstance().clearUser();

                                DialogUtils.showToastRes(AppConfig.getInstance().getContext(), R.string.please_login);
                            } else if (value.body().getStatus() == app.config.AppConfig.successCode) {
                                AppConfig.getInstance().setPayType(1);

                                String appid = value.body().getData().getAppid();
                                String wxAppid = value.body().getData().getAppid();
                                String noncestr = value.body().getData().getNoncestr();
                                String partnerId = value.body().getData().getPartnerid();
                                String paySign = value.body().getData().getPaySign();
                                PayUtils.wxPay(appid, partnerId, value.body().getData().getPrepayid(), value.body().getData().getTimestamp(), noncestr, paySign);
                            } else {
                                DialogUtils.showToast(getContext(), getString(R.string.pay_fail));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
