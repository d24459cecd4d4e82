/*
 * Lists the user's barter orders for one status filter, one page at a time, in a NoScrollListView
 * inside a NestedScrollView. loadOrders requests the current page. onOrdersLoaded then replaces
 * the adapter's rows on page 0 or appends them on later pages and advances page, while onLoadError
 * shows the empty panel only on page 0. isLoadingOrders lets only one request run at a time, and
 * an order-update broadcast restarts from page 0, waiting in refreshPending if a load is in
 * flight. Row actions pay by Alipay or WeChat, cancel or delete after a confirmation, or open
 * after-sale.
 */
package com.velrilia.app.barter.frgs;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.velrilia.app.R;
import com.velrilia.app.activites.PayOverActivity;
import com.velrilia.app.barter.activity.BarAfterSaleActivity;
import com.velrilia.app.barter.entity.OrderEntity;
import com.velrilia.app.entity.AliPayEntity;
import com.velrilia.app.entity.WxPayBean;
import com.velrilia.app.ui.NoScrollListView;
import com.velrilia.common.app.Fragment;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.barter.adapter.OrderAdapter;
import app.util.ActivityUtils;
import app.util.AppConfig;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.PayUtils;
import app.util.StringUtils;
import app.util.UserManager;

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

public class BarterOrderFragment extends Fragment {

    public View emptyView;
    public TextView emptyText;
    public NoScrollListView listView;

    /**
     * The no-argument form (a page restored after the screen's refresh) takes status from the
     * arguments in initArgs; without them status stays 0, which matches no case in loadOrders, so
     * the status filter is sent empty.
     */
    public BarterOrderFragment() {
    }

    /**
     * Status filter code. loadOrders turns 1, 2, 3, 4 and 7 into request values and sends any
     * other code as an empty filter.
     */
    public int status;

    /**
     * Stores status in the field and also in the arguments bundle; the bundle copy is what
     * initArgs reads back.
     */
    public BarterOrderFragment(int status) {
        this.status = status;
        setArguments(new Bundle());
        getArguments().putInt("status", status);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_barter_order;
    }

    public NestedScrollView scrollView;
    /**
     * Guards loadOrders against overlapping requests. It is cleared on every way a request ends:
     * success, empty or bad reply, or network failure.
     */
    public boolean isLoadingOrders = false;
    /**
     * Set when an order-update broadcast arrives during a load; the refresh from page 0 runs as
     * soon as that load ends.
     */
    private boolean refreshPending = false;
    /**
     * Next page to request. It only advances after a page returns at least one order, so a failed
     * or empty page is asked for again on the next scroll to the bottom.
     */
    public int page = 0; // default page is 0
    public OrderUpdateReceiver orderReceiver;
    /**
     * Mirrors the rows given to the adapter: cleared and refilled on page 0, extended on later
     * pages.
     */
    public List<OrderEntity> orders = new ArrayList<>();

    /**
     * Registers on the host activity for the order-list update action; onDestroy unregisters it.
     */
    public final void registerOrderReceiver() {
        orderReceiver = new OrderUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_update_barter_order_list");
        getActivity().registerReceiver(orderReceiver, filter);
    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        registerOrderReceiver();
        emptyView = root.findViewById(R.id.emptyLayout);
        emptyText = root.findViewById(R.id.tv_empty);
        listView = root.findViewById(R.id.main_list);
        scrollView = root.findViewById(R.id.nested_scroll);
        
        // load the next page once the list is scrolled to its bottom
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True exactly at the bottom of the content. For example, scrollY 1200 plus height
                // 800 minus zero padding equals a child 2000 pixels tall. Repeated scroll events
                // at the bottom are absorbed by the isLoadingOrders guard.
                if (scrollView.getScrollY() + scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom()
                        == scrollView.getChildAt(0).getHeight()) {
                    loadOrders();
                }
            }
        });
        
        // Created here and read back later through listView.getAdapter() with a cast, in
        // onOrdersLoaded and onLoadError.
        OrderAdapter adapter = new OrderAdapter(getActivity());
        adapter.setListener(new OrderAdapter.OrderActionListener() {
            @Override
            public void onSecondaryAction(int index, long id) {
                if (adapter.orders != null) {
                    // index picks the row in the adapter's list, and id is the order sent to the
                    // server. The pay type "alipay" goes to Alipay, and any other value goes to
                    // WeChat Pay.
                    if (adapter.orders.get(index).getPay_type().equals("alipay")) {
                        payByAlipay(id);
                    } else {
                        payByWechat(id);
                    }
                }
            }

            @Override
            public void onTertiaryAction(long id) {
                // Cancelling needs a confirmation: only onConfirm calls cancelOrder, and
                // dismissing the dialog does nothing.
                final long copyId = id;
                DialogUtils.showConfirmDialog(getContext(), "取消", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        cancelOrder(copyId);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }

            @Override
            public void onPrimaryAction(long id) {
                // Deleting uses the same confirmation flow and calls deleteOrder only on confirm.
                final long copyId = id;
                DialogUtils.showConfirmDialog(getContext(), "删除", new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteOrder(copyId);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

            }

            @Override
            public void onEntityAction(OrderEntity entity) {
                // 跳转售后
                BarAfterSaleActivity.start(getContext(), entity);
            }


        });
        listView.setAdapter(adapter);
    }

    /**
     * Receives the Alipay result that PayUtils.aliPay posts. Message code 10000 closes this screen
     * and opens PayOverActivity.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                ActivityUtils.finishActivity(getActivity());
                PayOverActivity.launch(getContext());
            }
        }
    };

    @Override
    public void initArgs(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent.
        if (bundle != null) status = bundle.getInt("status");
    }

    @Override
    public void initData() {
        // Resets paging so the first reply replaces the list instead of appending to it.
        page = 0;
        loadOrders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orderReceiver != null) {
            getActivity().unregisterReceiver(orderReceiver);
        }

        // Pending pay results are dropped and the handler nulled, so a late message cannot finish
        // an activity that is already gone. A pay call started after this would pass null to
        // PayUtils.aliPay.
        if (handler != null) {
            handler.removeMessages(10000);
            handler = null;
        }
    }

    public final void loadOrders() {
        // A call made while a request is in flight is dropped, not queued. Only the broadcast
        // receiver queues a later refresh, through refreshPending.
        if (isLoadingOrders) {
            return;
        }
        isLoadingOrders = true;

        String st = "";

        // For example, status 3 sends "done", and status 5 or 0 falls through every case and sends
        // "".
        switch (status) {
            case 1:
                st = "notpay";
                break;
            case 2:
                st = "trading";
                break;
            case 3:
                st = "done";
                break;
            case 4:
                st = "cancel";
                break;

            case 7:
                st = "refund";
                break;

        }

        // page is read when the request is built and only advanced once the reply is handled in
        // onOrdersLoaded.
        ApiClient.getInstance().apiService.getOrders(st, page).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String message) {
                // Network failure clears the flag and runs any queued refresh; otherwise the list
                // and page stay as they are and no empty state is shown.
                isLoadingOrders = false;
                runPendingRefresh();
            }

            @Override
            public void OnSucceed(String json) {
                try {
                    // This local status is the reply's success flag and shadows the status filter
                    // field inside the callback.
                    boolean status = JsonUtils.isStatusOk(json);
                    if (status) {
                        String data = new JSONObject(json).getString("data");
                        JSONArray array = new JSONArray(data);
                        List<OrderEntity> islist = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            OrderEntity order = JsonUtil.fromJson(array.get(i).toString(), OrderEntity.class);
                            islist.add(order);
                        }
                        // An empty page goes to onLoadError rather than onOrdersLoaded. Reaching
                        // the end of the list therefore leaves page unchanged, and the next scroll
                        // to the bottom asks for the same page again.
                        if (islist.size() > 0) {
                            onOrdersLoaded(islist);
                        } else {
                            onLoadError(-1);
                        }
                    } else {
                        onLoadError(-1);
                    }
                } catch (Exception e) {
                    onLoadError(-1);
                }
            }
        });
    }

    public final void onOrdersLoaded(List<OrderEntity> orders) {
        int ct = orders.size();
        // Example: page 0 returns 10 orders, so the adapter rows and orders are replaced by them
        // and page becomes 1. The next scroll to the bottom then requests page 1 and appends its
        // rows.
        if (ct > 0) {
            if (page == 0) {
                this.orders.clear();
                ((OrderAdapter) listView.getAdapter()).setOrders(orders);
            } else {
                ((OrderAdapter) listView.getAdapter()).appendOrders(orders);
            }
            this.orders.addAll(orders);
            setEmptyState(false, "");
            page++;
        } else if (ct == 0) {
            ((OrderAdapter) listView.getAdapter()).appendOrders(orders);
            if (page == 0) {
                setEmptyState(true, "");
            }
        }
        // Cleared before runPendingRefresh; otherwise loadOrders would return at its guard and the
        // queued refresh would be lost.
        isLoadingOrders = false;
        runPendingRefresh();
    }

    /**
     * code is not read. page is not advanced, and rows from earlier pages stay visible unless the
     * failure was on page 0.
     */
    public final void onLoadError(int code) {
        isLoadingOrders = false;
        ((OrderAdapter) listView.getAdapter()).appendOrders(null);
        if (page == 0) {
            setEmptyState(true, "");
        }
        runPendingRefresh();
    }

    /**
     * Runs a refresh queued by OrderUpdateReceiver, starting again from page 0. It relies on the
     * caller having cleared isLoadingOrders first.
     */
    private void runPendingRefresh() {
        if (refreshPending) {
            refreshPending = false;
            page = 0;
            loadOrders();
        }
    }

    /**
     * isEmpty true hides the list and shows the empty panel. An empty message keeps the panel's
     * current text, and every call in this class passes "".
     */
    public final void setEmptyState(boolean isEmpty, String message) {
        if (isEmpty) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(message)) {
                emptyText.setText(message);
            }
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the server's message whether or not the cancel succeeded, and on success also
     * refreshes the host activity. A network failure or a reply that cannot be parsed shows
     * nothing.
     */
    public final void cancelOrder(long id) {
        ApiClient.getInstance().apiService.cancelBarterOrder(id).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String message) {

            }

            @Override
            public void OnSucceed(String json) {
                try {
                    boolean status = JsonUtils.isStatusOk(json);
                    if (!status) {
                        DialogUtils.showToastText(getContext(), JsonUtils.getMessage(json));
                    } else {
                        DialogUtils.showToastText(getContext(), JsonUtils.getMessage(json));
                        ActivityUtils.refreshActivity(getActivity());
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Same reporting as cancelOrder: the server's message is shown in both outcomes, and the
     * activity is refreshed only on success.
     */
    public final void deleteOrder(long id) {
        ApiClient.getInstance().apiService.deleteBarterOrder(id).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String message) {

            }

            @Override
            public void OnSucceed(String json) {
                try {
                    boolean status = JsonUtils.isStatusOk(json);
                    if (!status) {
                        DialogUtils.showToastText(getContext(), JsonUtils.getMessage(json));
                    } else {
                        DialogUtils.showToastText(getContext(), JsonUtils.getMessage(json));
                        ActivityUtils.refreshActivity(getActivity());
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Requests Alipay order parameters for this user and order, then hands them to PayUtils.aliPay
     * with this fragment's handler so the result comes back to handleMessage.
     */
    public final void payByAlipay(long oid){
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUserModel().getUid());
        map.put("order_id", oid);
        ApiClient.getInstance().apiService.alipayOrder(map).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String message) {

            }

            @Override
            public void OnSucceed(String json) {
                try {
                    // A reply without the ok status returns without any message to the user.
                    if (!JsonUtils.isStatusOk(json)) {
                        return;
                    }
                    // Pay type 2 is recorded before payment starts; payByWechat sets the same
                    // value.
                    AppConfig.getInstance().setPayType(2);
                    JSONObject jsonObject = new JSONObject(json);
                    String data = jsonObject.getString("data");
                    AliPayEntity aliPayEntity = JsonUtil.fromJson(data, AliPayEntity.class);
                    Log.e("Ali", "OnSucceed");
                    PayUtils.aliPay(getActivity(), aliPayEntity.getAli(), handler);
                } catch (Exception e) {

                }
            }
        });
    }

    public final void payByWechat(long oid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUserModel().getUid());
        map.put("order_id", oid);
        // The request runs on an IO thread, and its result arrives on the main thread, where the
        // toast and PayUtils.wxPay are called.
        ApiClient.getInstance().apiService.wechatPayOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<WxPayBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Response<WxPayBean> value) {
                        // A non-successful HTTP response is ignored, and so is a body whose status
                        // is neither 4001 nor the success code.
                        if (value.isSuccessful()) {
                            //根据不同的status返回不同内容
                            if (value.body().getStatus() == 4001) {
                                //token失效
                                UserManager.getInstance().logout();
                                DialogUtils.showToastRes(AppConfig.getInstance().getContext(), R.string.login_expired_relogin);
                                return;
                            }
                            // Fully qualified because the imported AppConfig is the app.util
                            // class; the success code comes from app.config.AppConfig.
                            if (value.body().getStatus() == app.config.AppConfig.successCode) {
                                AppConfig.getInstance().setPayType(2);
                                WxPayBean entit = value.body();
                                String appId = entit.getData().getAppid();
                                String nonceStr = entit.getData().getNoncestr();
                                String partnerId = entit.getData().getPartnerid();
                                String sign = entit.getData().getPaySign();
                                String prepayId = entit.getData().getPrepayid();
                                String timeStamp = entit.getData().getTimestamp();
                                // The arguments are passed in a different order from the getters
                                // above: appId, partnerId, prepayId, timeStamp, nonceStr, then
                                // sign.
                                PayUtils.wxPay(appId, partnerId, prepayId, timeStamp, nonceStr, sign);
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

    /**
     * An inner class, so it reads and sets the fragment's isLoadingOrders, refreshPending and page
     * fields directly.
     */
    public class OrderUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.equals(intent.getAction(), "action_update_barter_order_list")) {
                // Reset before loading so the result replaces the list. If a load is already
                // running, the refresh is queued and runs when that load ends.
                if (isLoadingOrders) {
                    refreshPending = true;
                    return;
                }
                page = 0;
                loadOrders();
            }
        }
    }
}
