/*
 * Lists the current user's orders one page at a time so that one can be picked and handed to the
 * chat screen. initData loads page 0, and the scroll listener asks for the next page whenever
 * scrolling stops with the last row visible. canLoadMore keeps requests from overlapping: it is
 * cleared before a load and set back on every outcome. Only orders whose shop id is zero or less
 * are added. Tapping one serializes it, posts a type-2 Bundle on the event bus and closes the
 * screen.
 */
package com.velrilia.app.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrilia.app.R;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.message.adapter.ConsultOrderAdapter;
import com.velrilia.app.mine.entity.OrderItemEntity;

import com.google.gson.Gson;
import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.EventBusHelper;
import app.util.JsonUtils;
import app.util.UserManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsultOrderActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    public RecyclerView recyclerView;
    public View emptyView;

    public ConsultOrderAdapter adapter;

    /**
     * Turns the tapped order into JSON, which travels as the bundle's "order_details" value.
     */
    public Gson formatter = new Gson();

    /**
     * Zero-based page index sent to getOrderList; refreshLoadState advances it only after a
     * response that returned at least one entry.
     */
    public int page = 0;
    public boolean canLoadMore = true;

    /**
     * A null activity is ignored; otherwise the screen is started for a result with request code
     * 0.
     */
    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }

        activity.startActivityForResult(new Intent(activity, ConsultOrderActivity.class), 0);
    }

    @Override
    public void initData() {
        super.initData();
        loadOrders();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        recyclerView = findViewById(R.id.list_orders);
        emptyView = findViewById(R.id.view_empty);


        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText("订单");
        findViewById(R.id.img_basic_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConsultOrderAdapter(R.layout.item_order, new ArrayList<OrderItemEntity>());
        // Attaches the adapter to the list so addData calls show up as rows straight away.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Paging is checked only when scrolling settles, not on every scroll frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = linearLayoutManager.getItemCount();
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

                // load the next page once the last item is visible
                if (lastPosition == itemCount - 1 && canLoadMore) {
                    // Clearing the flag before the request stops later idle events from starting a
                    // second load of the same page. For example, with 20 rows the last visible
                    // index 19 equals 20 - 1, so one load starts.
                    canLoadMore = false;
                    loadOrders();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    public final void setEmptyVisible(boolean isVisible, String text) {
        if (isVisible) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the current page for the logged-in user's id, with two empty strings in the middle
     * parameters. Results are appended through adapter.addData and never replace earlier rows.
     */
    public final void loadOrders() {
        int userId = UserManager.getInstance().getUserModel().getUid();

        ApiClient.getInstance().apiService
                .getOrderList(userId, "", "", page)
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnFailed(int code, String message) {
                        refreshEmptyState(-1);
                        canLoadMore = true;
                    }

                    @Override
                    public void OnSucceed(String result) {
                        try {
                            if (!JsonUtils.isStatusOk(result)) {
                                refreshEmptyState(-1);
                                canLoadMore = true;
                                return;
                            }

                            // The "data" field is read as a string and then parsed again as a JSON
                            // array.
                            JSONObject jsonObject = new JSONObject(result);
                            String json = jsonObject.getString("data");
                            JSONArray jsonArray = new JSONArray(json);
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    OrderItemEntity entity = JsonUtil.fromJson(jsonArray.get(i).toString(), OrderItemEntity.class);
                                    // Orders with a positive shop id are never listed; onItemClick
                                    // rejects them as well.
                                    if (entity.getShop_id() <= 0) {
                                        adapter.addData(entity);
                                    }
                                }
                            }

                            // The count is the number of entries returned, not the number added. A
                            // page whose entries were all filtered out still advances page and
                            // hides the empty view.
                            refreshLoadState(jsonArray.length());
                            canLoadMore = true;
                        } catch (Exception e) {
                            refreshEmptyState(-1);
                            canLoadMore = true;
                        }
                    }
                });
    }

    /**
     * A positive count shows the list and moves to the next page. A zero count on page 0 shows the
     * empty view. A zero count on a later page changes nothing, so the next idle scroll asks for
     * the same page again.
     */
    public final void refreshLoadState(int count) {
        if (count > 0) {
            setEmptyVisible(false, "");
            page++;
        } else if (count == 0 && page == 0) {
            setEmptyVisible(true, "");
        }
    }

    /**
     * Only the first page switches to the empty view; failures on later pages keep the orders
     * already loaded.
     */
    public final void refreshEmptyState(int state) {
        if (page == 0) {
            setEmptyVisible(true, "");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data list, which holds only the filtered orders.
        OrderItemEntity entity = this.adapter.getData().get(position);
        if (entity.getShop_id() > 0) {
            DialogUtils.showToastText(this,"此订单暂不支持发送");
            return;
        }

        // The whole order as JSON becomes the "order_details" value.
        String content = formatter.toJson(entity);

        long orderId = this.adapter.getData().get(position).getOrder_id();
        String logoUrl = this.adapter.getData().get(position).getPic();
        String title  = this.adapter.getData().get(position).getItem_name();
        String state = this.adapter.getData().get(position).getState();
        this.adapter.getData().get(position).getPrice();
        Bundle bundle = new Bundle();
        // Type 2 selects the order-message branch in CustomChatActivity. There, "status" is passed
        // as the price argument and "orderid" goes into the order title.
        bundle.putInt("type", 2);
        bundle.putString("image", logoUrl);
        bundle.putString("title", title);
        bundle.putString("order_details", content + "");
        bundle.putString("status", state + "");
        bundle.putString("orderid", orderId + "");
        // The bundle is posted before finish, so a subscriber registered at that moment receives
        // the order.
        EventBusHelper.post(bundle);
        finish();

    }
}
