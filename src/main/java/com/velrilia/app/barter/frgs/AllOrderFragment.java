/*
 * Shows a list of barter orders filtered by a numeric status and loaded from the server one page
 * at a time. fetchOrders turns the status into a query string and calls getOrders, and its
 * callback hands the result to onOrdersLoaded or onLoadFailed. Both of those clear the shared
 * loading flag and then run any queued refresh. Scrolling to the bottom loads the next page, and
 * an order-update broadcast reloads from page 0. Row actions from the adapter start a WeChat
 * payment request, or confirm and then delete or cancel an order on the server.
 */
package com.velrilia.app.barter.frgs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.velrilia.app.R;
import com.velrilia.app.barter.entity.OrderEntity;
import com.velrilia.app.entity.WxPayBean;
import com.velrilia.app.ui.NoScrollListView;
import com.velrilia.common.app.Fragment;

import base.core.app.barter.adapter.BarterOrderAdapter;
import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.AppConfig;
import app.util.EventBusHelper;
import app.util.JsonUtils;
import app.util.StringUtils;
import app.util.DialogUtils;
import app.util.UserManager;
import app.util.PayUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class AllOrderFragment extends Fragment {
    /**
     * Numeric filter given by the creating screen. fetchOrders maps 1 through 7 to query strings
     * and sends an empty string for any other value, including 0.
     */
    public int status;
    /**
     * Mirror of the rows handed to the adapter: it is cleared on a first-page load and extended on
     * every non-empty load.
     */
    public List<OrderEntity> orders = new ArrayList<>();
    /**
     * True while a getOrders call is in flight. fetchOrders returns early while it is set, so
     * scroll events and broadcasts cannot start an overlapping request. Only onOrdersLoaded and
     * onLoadFailed reset it.
     */
    public boolean loading = false;
    /**
     * Next page to request. It rises by one after each non-empty load and is reset to 0 by
     * initData and by refreshes.
     */
    public int page = 0;
    /**
     * Set when an update broadcast arrives during a load; the refresh from page 0 runs as soon as
     * that load ends.
     */
    private boolean refreshPending = false;
    /**
     * Created and registered in initWidget, then unregistered in onDestroy.
     */
    public OrderUpdateReceiver receiver;
    public NestedScrollView scrollView;
    public View emptyView;
    public NoScrollListView listView;
    public TextView emptyText;

    /**
     * MyOrderActivity passes the type value of the tab this page shows.
     */
    public AllOrderFragment(int status) {
        this.status = status;
    }

    /**
     * Leaves status at 0, which fetchOrders sends as an empty filter.
     */
    public AllOrderFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_order;
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // Registration goes through getActivity(), so it needs the fragment attached when
        // initWidget runs.
        registerOrderUpdateReceiver();
        this.emptyView = root.findViewById(R.id.empty_view);
        emptyText = root.findViewById(R.id.text_empty);
        listView = root.findViewById(R.id.my_goods_list);
        scrollView = root.findViewById(R.id.nestedScrollView);
        scrollView.setOnScrollChangeListener(
                new NestedScrollView.OnScrollChangeListener() {
                    // The test is exact equality: scroll offset plus the height inside the padding
                    // matches the child's height only at the very bottom. For example, with a
                    // child 2000 high, a view 800 high and no padding, it fires at scrollY 1200.
                    @Override
                    public void onScrollChange(
                            NestedScrollView v,
                            int scrollX,
                            int scrollY,
                            int oldScrollX,
                            int oldScrollY) {
                        // load the next page once the list is scrolled to its end
                        if (scrollView.getScrollY()
                                + scrollView.getHeight()
                                - scrollView.getPaddingTop()
                                - scrollView.getPaddingBottom()
                                == scrollView.getChildAt(0).getHeight()) {
                            Log.e("TAG", "onScrollChange: ");
                            // Every scroll event at the bottom reaches this call; the loading
                            // guard in fetchOrders drops those that arrive while a page is still
                            // loading.
                            fetchOrders();
                        }
                    }
                });
        // Later code reaches this adapter only by casting listView.getAdapter(), so the list must
        // keep a BarterOrderAdapter for onOrdersLoaded and onLoadFailed to work.
        BarterOrderAdapter adapter = new BarterOrderAdapter(getActivity());
        adapter.setOnOrderActionListener(new BarterOrderAdapter.OnOrderActionListener() {
            @Override
            public void onPay(long order_id) {
                requestWxPay(order_id);
            }

            @Override
            public void onDelete(long order_id) {
                // Deletion runs only after the user confirms; dismissing through onCancel does
                // nothing.
                DialogUtils.showConfirmDialog(
                        getContext(),
                        "删除",
                        new DialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                deleteOrder(order_id);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onCancel(long order_id) {
                // Same confirm step as delete, here guarding the cancel request.
                DialogUtils.showConfirmDialog(
                        getContext(),
                        "取消",
                        new DialogUtils.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                cancelOrder(order_id);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Always starts from the first page, so a repeated call replaces the list instead of
        // appending to it.
        page = 0;
        fetchOrders();
    }

    /**
     * Asks the server to delete the order. On success it shows the server's message and calls
     * EventBusHelper.sendOrderUpdate, without editing the list itself. A failed call, or an
     * exception while reading the reply, is ignored.
     */
    public final void deleteOrder(long order_id) {
        ApiClient.getInstance()
                .apiService
                .deleteBarterOrder(order_id)
                .enqueue(
                        new ResponseCallback() {
                            @Override
                            public void OnSucceed(String result) {
                                try {
                                    if (!JsonUtils.isSuccess(result)) {
                                        DialogUtils.showToast(getContext(), JsonUtils.getMessage(result));
                                        return;
                                    }
                                    DialogUtils.showToast(getContext(), JsonUtils.getMessage(result));

                                    EventBusHelper.sendOrderUpdate(getActivity());
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void OnFailed(int code, String msg) {}
                        });
    }

    /**
     * Same flow as deleteOrder, against the cancel endpoint: it shows the server's message and
     * calls sendOrderUpdate on success, and ignores failures.
     */
    public final void cancelOrder(long order_id) {
        ApiClient.getInstance()
                .apiService
                .cancelBarterOrder(order_id)
                .enqueue(
                        new ResponseCallback() {
                            @Override
                            public void OnSucceed(String result) {
                                try {
                                    if (!JsonUtils.isSuccess(result)) {
                                        DialogUtils.showToast(getContext(), JsonUtils.getMessage(result));
                                        return;
                                    }
                                    DialogUtils.showToast(getContext(), JsonUtils.getMessage(result));

                                    EventBusHelper.sendOrderUpdate(getActivity());
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void OnFailed(int code, String msg) {}
                        });
    }

    public final void fetchOrders() {
        // Without this guard, a scroll event during a load could request the same page twice and
        // add duplicate rows.
        if (this.loading) {
            return;
        }
        this.loading = true;
        // This local shadows the field. For example, status 1 sends "notpay", while 0 has no case
        // and sends "" as the filter.
        String status = "";
        switch (this.status) {
            case 1:
                status = "notpay";
                break;
            case 2:
                status = "ing";
                break;
            case 3:
                status = "trading";
                break;
            case 4:
                status = "done";
                break;
            case 5:
                status = "cancel";
                break;
            case 6:
                status = "fail";
                break;
            case 7:
                status = "reject";
                break;
        }
        ApiClient.getInstance()
                .apiService
                .getOrders(status, this.page)
                .enqueue(
                        new ResponseCallback() {
                            @Override
                            public void OnSucceed(String result) {
                                try {
                                    if (!JsonUtils.isSuccess(result)) {
                                        onLoadFailed(-1);
                                        return;
                                    }
                                    JSONObject obj = new JSONObject(result);
                                    // The reply must carry "data" as a JSON array; each element is
                                    // parsed separately into an OrderEntity.
                                    String data = obj.getString("data");

                                    JSONArray array = new JSONArray(data);
                                    List<OrderEntity> beans = new ArrayList<>();

                                    for (int i = 0; i < array.length(); i++) {
                                        String jsonStr = array.get(i).toString();
                                        OrderEntity mine = JsonUtil.fromJson(jsonStr, OrderEntity.class);

                                        beans.add(mine);
                                    }
                                    // An empty page goes to onLoadFailed, not onOrdersLoaded.
                                    // Reaching the end of the list is therefore handled like a
                                    // failure: page stays put, and on page 0 the empty view shows.
                                    if (beans.size() > 0) {
                                        onOrdersLoaded(beans);
                                    } else {
                                        onLoadFailed(-1);
                                    }
                                } catch (Exception e) {
                                    // Parse errors, including a missing "data" key, take the same
                                    // path as a failed request.
                                    onLoadFailed(-1);
                                }
                            }

                            @Override
                            public void OnFailed(int code, String msg) {
                                onLoadFailed(-1);
                            }
                        });
    }

    /**
     * Sends the logged-in user's uid with the order id. The request runs on the IO scheduler and
     * the reply is handled on the main thread, where views and toasts can be touched.
     */
    public final void requestWxPay(long order) {
        Map<String, Object> data = new HashMap<>();
        data.put("uid", UserManager.getInstance().getUser().getUid());
        data.put("order_id", order);
        ApiClient.getInstance()
                .apiService
                .wechatPayOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<Response<WxPayBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {}

                            @Override
                            public void onNext(Response<WxPayBean> wxbean_response) {
                                if (wxbean_response.isSuccessful()) {
                                    // Status 4001 logs the user out and shows the expired-token
                                    // message instead of paying.
                                    if (wxbean_response.body().getStatus() == 4001) {
                                        UserManager.getInstance().logout();
                                        DialogUtils.showToastRes(
                                                AppConfig.getInstance().getContext(),
                                                R.string.tip_token_expire);
                                        return;
                                    }

                                    if (wxbean_response.body().getStatus() == app.config.AppConfig.successCode) {
                                        // Pay type 2 is recorded in AppConfig before the payment
                                        // call is made.
                                        AppConfig.getInstance()
                                                .setPayType(2);
                                        WxPayBean wxPayBean = wxbean_response.body();
                                        String appID = wxPayBean.getData().getAppid();
                                        String nonceStr = wxPayBean.getData().getNoncestr();
                                        String partnerId = wxPayBean.getData().getPartnerid();
                                        String sign = wxPayBean.getData().getPaySign();

                                        // Passes the server's app id, partner id, prepay id,
                                        // timestamp, nonce and signature to PayUtils.wxPay. Any
                                        // other status, an HTTP error or onError ends without a
                                        // message.
                                        PayUtils.wxPay(
                                                appID,
                                                partnerId,
                                                wxPayBean.getData().getPrepayid(),
                                                wxPayBean.getData().getTimestamp(),
                                                nonceStr,
                                                sign);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {}

                            @Override
                            public void onComplete() {}
                        });
    }

    /**
     * For example, a result on page 0 replaces the adapter rows through setData and refills
     * orders, and page becomes 1. The next bottom scroll then requests page 1 and appends through
     * addData.
     */
    public final void onOrdersLoaded(List<OrderEntity> orders) {
        int size = orders.size();
        if (size > 0) {
            if (this.page == 0) {
                this.orders.clear();
                ((BarterOrderAdapter) this.listView.getAdapter()).setData(orders);
            } else {
                ((BarterOrderAdapter) this.listView.getAdapter()).addData(orders);
            }
            this.orders.addAll(orders);
            updateEmptyView(false, "");
            // The page only advances after a non-empty load, so a failed load asks for the same
            // page on the next attempt.
            this.page += 1;
        } else if (size == 0) {
            ((BarterOrderAdapter) this.listView.getAdapter()).addData(orders);
            if (this.page == 0) {
                updateEmptyView(true, "");
            }
        }
        // loading must be cleared before runPendingRefresh; otherwise the queued fetchOrders would
        // return at once.
        this.loading = false;
        runPendingRefresh();
    }

    /**
     * Leaves page unchanged, so the next bottom scroll retries the same page. The empty view
     * appears only when nothing has loaded yet, that is while page is 0.
     */
    public final void onLoadFailed(int code) {
        this.loading = false;
        ((BarterOrderAdapter) this.listView.getAdapter()).addData(null);
        if (this.page == 0) {
            updateEmptyView(true, "");
        }
        // Runs after loading is cleared, so a refresh queued during the failed load can start.
        runPendingRefresh();
    }

    /**
     * Replays a broadcast that arrived mid-load, resetting to page 0 so the reload replaces the
     * list.
     */
    private void runPendingRefresh() {
        if (refreshPending) {
            refreshPending = false;
            page = 0;
            fetchOrders();
        }
    }

    /**
     * Toggles between the list and the empty view. A non-empty msg replaces the empty text, while
     * "" keeps whatever text the layout already shows.
     */
    public final void updateEmptyView(boolean isEmpty, String msg) {
        if (isEmpty) {
            this.listView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);

            if (StringUtils.isNotEmpty(msg)) {
                this.emptyText.setText(msg);
            }
        } else {
            this.listView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until registerOrderUpdateReceiver has run, so this check covers the case where the view was
        // never set up.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    /**
     * Listens for the single update action on the host activity, so onDestroy must unregister it
     * through that same activity.
     */
    public final void registerOrderUpdateReceiver() {
        receiver = new OrderUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_update_barter_order_list");
        getActivity().registerReceiver(receiver, filter);
    }

    public class OrderUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.isEqual(intent.getAction(), "action_update_barter_order_list")) {
                // Resets to the first page so the reload replaces the list; if a fetch is already
                // running, the refresh is queued and runs when that fetch ends.
                if (loading) {
                    refreshPending = true;
                    return;
                }
                page = 0;

                fetchOrders();
            }
        }
    }
}
