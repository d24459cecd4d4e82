/*
 * Shows the current user's refund orders (order type RET_MONEY) one page at a time in a list
 * inside a scroll view. The first page loads when the fragment initialises, and each further page
 * loads when the user scrolls to the bottom. An "action_update_order_list" broadcast reloads the
 * list from page 0. The loading flag allows only one request at a time. Every request ends in
 * onOrdersLoaded or onRequestFailed, which clear the flag and then run any refresh that was
 * deferred while the request was running.
 */
package com.velrilia.app.mine.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.velrilia.app.mine.activity.RefundOrderDetailActivity;
import com.velrilia.app.mine.entity.OrderItemEntity;
import com.velrilia.app.ui.NoScrollListView;
import com.velrilia.common.app.Fragment;
import com.velrilia.app.R;

import app.config.json.JsonUtil;
import app.mine.adapter.OrderListAdapter2;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.StringUtils;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefundListFragment extends Fragment implements View.OnClickListener {

    public NoScrollListView listView;
    public View emptyView;
    public View loadingView;
    /**
     * Page to request next. While it is 0, the loading overlay is shown and a non-empty result
     * replaces the list instead of appending to it. It only advances after a page returns at least
     * one order.
     */
    public int pageIndex = 0;
    /**
     * True from the start of loadData until onOrdersLoaded or onRequestFailed runs; while it is
     * set, further loadData calls return at once.
     */
    public boolean loading = false;
    /**
     * Set when an update broadcast arrives during a load; the refresh from page 0 runs as soon as
     * that load ends.
     */
    private boolean refreshPending = false;
    public NestedScrollView scrollView;

    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        // Registered here and unregistered in onDestroy, so the receiver's lifetime follows the
        // fragment's.
        registerOrderReceiver();

        emptyView = view.findViewById(R.id.view_empty);
        loadingView = view.findViewById(R.id.view_loading);
        ImageLoaderHelper.loadResource((ImageView) view.findViewById(R.id.img_loading), R.mipmap.shape_loading);

        listView = (NoScrollListView) view.findViewById(R.id.list_orders);
        final OrderListAdapter2 adapter = new OrderListAdapter2(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the last row is the footer text, not an order
                if (position < adapter.getCount() - 1) {
                    OrderItemEntity entity = (OrderItemEntity) adapter.getItem(position);
                    RefundOrderDetailActivity.start(getActivity(), entity);
                }
            }
        });
        scrollView = view.findViewById(R.id.scroll_view);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrolled to the bottom: load the next page
                if (scrollView.getScrollY() + scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom()
                        == scrollView.getChildAt(0).getHeight()) {
                    // Scroll events can fire repeatedly at the bottom, but loadData ignores calls
                    // while a request is running, so requests do not stack.
                    loadData();
                }
            }
        });
    }


    @Override
    public void initData() {
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_refund_list;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    public final void registerOrderReceiver() {
        receiver = new OrderUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_update_order_list");
        getActivity().registerReceiver(receiver, filter);
    }

    public class OrderUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.isEqual(intent.getAction(), "action_update_order_list")) {
                // Resetting to 0 makes the next result replace the list instead of appending to
                // it. A refresh that arrives during a load runs when that load ends.
                if (loading) {
                    refreshPending = true;
                    return;
                }
                pageIndex = 0;
                loadData();
            }
        }
    }

    /**
     * Null until registerOrderReceiver runs, which is why onDestroy checks it before
     * unregistering.
     */
    public OrderUpdateReceiver receiver;

    @Override
    public void onResume() {
        super.onResume();

    }

    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Requests page pageIndex of the user's RET_MONEY orders and passes the parsed result to
     * onOrdersLoaded. A failed call, a non-ok status or a parse error goes to onRequestFailed
     * instead.
     */
    public final void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        if (pageIndex == 0) {
            showLoading();
        }
        ApiClient.getInstance().apiService.getOrderList(UserManager.getInstance().getUserModel().getUid(), "RET_MONEY", "", pageIndex).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int errorCode, String msg) {
                hideLoading();
                onRequestFailed(-1);
            }

            @Override
            public void OnSucceed(String data) {
                // The overlay is hidden before parsing, so every outcome below leaves it gone,
                // including pages after the first where it was never shown.
                hideLoading();
                try {
                    if (JsonUtils.isStatusOk(data)) {

                        // The response's "data" field holds the orders as JSON array text. Each
                        // element is mapped to an OrderItemEntity, and any exception here becomes
                        // a failure.
                        JSONObject object = new JSONObject(data);
                        String ordersJson = object.getString("data");

                        JSONArray ordersArray = new JSONArray(ordersJson);
                        List<OrderItemEntity> entities = new ArrayList<>();
                        for (int i = 0; i < ordersArray.length(); i++) {
                            OrderItemEntity entity = (OrderItemEntity) JsonUtil.fromJson(ordersArray.get(i).toString(), OrderItemEntity.class);
                            entities.add(entity);
                        }

                        onOrdersLoaded(entities);
                    } else {
                        onRequestFailed(-1);
                    }
                } catch (Exception e) {
                    onRequestFailed(-1);
                }
            }
        });
    }

    /**
     * Adds no rows and sets the end-of-list footer. The empty view appears only if the first page
     * failed. pageIndex is unchanged, so the next scroll retries the same page.
     */
    public final void onRequestFailed(int code) {
        loading = false;
        ((OrderListAdapter2) listView.getAdapter()).appendOrders(null, "~ 已经到底了哦 ~");
        if (pageIndex == 0) {
            setEmptyVisible(true);
        }
        runPendingRefresh();
    }

    /**
     * Runs only after loading has been cleared, because otherwise the guard in loadData would drop
     * the refresh.
     */
    private void runPendingRefresh() {
        if (refreshPending) {
            refreshPending = false;
            pageIndex = 0;
            loadData();
        }
    }

    /**
     * A page of fewer than 10 orders gets the end-of-list footer, otherwise the loading-more
     * footer. For example, 10 orders on page 0 replace the list and set pageIndex to 1, while 3
     * orders on page 1 are appended and set pageIndex to 2. An empty page appends nothing, keeps
     * pageIndex, and shows the empty view only on page 0.
     */
    public final void onOrdersLoaded(List<OrderItemEntity> entities) {
        int c = entities.size();
        String msg = "";
        if (c < 10) {
            msg = "~ 已经到底了哦 ~";
        } else {
            msg = "~ 努力加载中 ~";
        }
        if (c > 0) {
            setEmptyVisible(false);
            if (0 == pageIndex) {
                ((OrderListAdapter2) listView.getAdapter()).setOrders(entities, msg);
            } else {
                ((OrderListAdapter2) listView.getAdapter()).appendOrders(entities, msg);
            }
            pageIndex++;
        } else if (c == 0) {
            ((OrderListAdapter2) listView.getAdapter()).appendOrders(entities, msg);
            if (pageIndex == 0) {
                setEmptyVisible(true);
            }
        }
        // Must be cleared before runPendingRefresh, or the deferred reload would be ignored.
        loading = false;
        runPendingRefresh();
    }

    /**
     * Keeps the empty view and the list mutually exclusive: exactly one of them is visible.
     */
    public final void setEmptyVisible(boolean show) {
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }


}
