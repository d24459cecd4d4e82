/*
 * Shows the user's refund orders as a paged list and opens RefundOrderDetailActivity for a tapped
 * row. requestRefundOrders asks the server for the page in pageIndex, guarded by the loading flag
 * so only one request runs at a time. The scroll listener calls it again whenever the list stops
 * on its last row. A successful page goes through appendOrders into both orderItems and the
 * adapter and advances pageIndex. Failures append an end footer and, on the first page, show the
 * empty view.
 */
package com.velrilia.app.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.OrderItemEntity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.mine.adapter.OrderListAdapter2;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class RefundOrdersActivity extends AppCompatActivity {
    @BindView(R.id.txt_basic_bar_title) public TextView txtTitle;
    @BindView(R.id.listview_refund_order) public ListView listviewRefundOrder;
    @BindView(R.id.view_empty) public View viewEmpty;
    @BindView(R.id.view_loading) public View viewLoading;
    @BindView(R.id.img_loading) public ImageView imgLoading;

    /**
     * Receives each page in the same order the adapter does, which lets onItemClick index it by
     * row position.
     */
    public List<OrderItemEntity> orderItems = new ArrayList<>();
    /**
     * Page number sent to the server; it starts at 0 and advances only when a page brings at least
     * one order.
     */
    public int pageIndex = 0;
    /**
     * True from the start of a request until one of its callbacks clears it; calls made in between
     * return at once.
     */
    private boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_orders);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    public final void initView() {
        txtTitle.setText("退款/售后");
        ImageLoaderHelper.loadResource(imgLoading, R.mipmap.loading);

        OrderListAdapter2 adapter = new OrderListAdapter2(this);
        listviewRefundOrder.setAdapter(adapter);

        final Bundle bundle = new Bundle();

        listviewRefundOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes orderItems directly, so list rows must line up with the order
                // in which pages were added.
                OrderItemEntity item = orderItems.get(position);
                RefundOrderDetailActivity.start(RefundOrdersActivity.this, item);
            }
        });

        listviewRefundOrder.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // load the next page once the list rests on its last row
                if (scrollState == SCROLL_STATE_IDLE) {
                    // Each stop on the last row sends a request. After the last page, an empty
                    // reply leaves pageIndex unchanged, so every later stop asks for that same
                    // page again.
                    if (view.getLastVisiblePosition() == (view.getCount() -1)) {
                        requestRefundOrders();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    public final void initData() {
        requestRefundOrders();
    }

    /**
     * Appends a footer with no orders and the end text. When nothing has loaded yet, the empty
     * view replaces the list instead.
     */
    public final void showEndFooter(int error) {
        ((OrderListAdapter2)listviewRefundOrder.getAdapter()).appendOrders(null,"~ 已经到底了哦 ~");

        if (pageIndex == 0) {
            setEmptyVisible(true);
        }
    }

    /**
     * Fewer than 10 orders picks the same end text that showEndFooter uses; 10 or more picks the
     * other text. Example: a page of 10 moves pageIndex from 0 to 1, a page of 3 moves it to 2,
     * and an empty reply adds nothing, showing the empty view only on page 0.
     */
    public final void appendOrders(List<OrderItemEntity> orders) {
       String title = "~ 已经到底了哦 ~";
        if (orders.size() < 10) {
            title = "~ 已经到底了哦 ~";
        } else {
            title = "~ 努力加载中 ~";
        }

        int count = orders.size();
        if (count > 0) {
            setEmptyVisible(false);

            this.orderItems.addAll(orders);
            ((OrderListAdapter2) listviewRefundOrder.getAdapter()).appendOrders(orders, title);
            pageIndex++;
        } else if (count == 0 && pageIndex == 0) {
            setEmptyVisible(true);
        }
    }

    public final void hideLoadingView() { viewLoading.setVisibility(View.GONE); }

    public final void requestRefundOrders() {
        if (loading) {
            return;
        }
        loading = true;
        // The full-screen loading view appears only for the first page; later pages load behind
        // the list.
        if (pageIndex == 0) {
            showLoadingView();
        }

        // The user's uid goes in the first argument, next to the fixed "RET_MONEY" value, an empty
        // third value and the current page.
        int token = UserManager.getInstance().getUserModel().getUid();
        ApiClient.getInstance().apiService.getOrderList(token, "RET_MONEY", "", pageIndex).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // With no network OnFailed is not called, so the next scroll may ask again.
                loading = false;
                super.onFailure(call, throwable);
            }

            @Override
            public void OnFailed(int statusCode, String message) {
                loading = false;
                hideLoadingView();
                showEndFooter(-1);
            }

            @Override
            public void OnSucceed(String response) {
                // loading is cleared before parsing, so a parse error still lets the next scroll
                // request again.
                loading = false;
                hideLoadingView();
                try {
                    if(!JsonUtils.isStatusOk(response)){
                        showEndFooter(-1);
                        return;
                    }

                    JSONObject object = new JSONObject(response);
                    String dStr = object.getString("data");
                    // data is read as a string and parsed again as an array. Each element is
                    // converted separately, and any element that fails sends the whole page to the
                    // catch and its end footer.
                    JSONArray array = new JSONArray(dStr);

                    List<OrderItemEntity> items = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        OrderItemEntity orderItemEntity = JsonUtil.fromJson(array.get(i).toString(),OrderItemEntity.class);
                        items.add(orderItemEntity);
                    }

                    appendOrders(items);
                } catch (Exception e) {
                    showEndFooter(-1);
                }
            }
        });
    }

    @OnClick({R.id.img_basic_bar_back })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
        }
    }

    /**
     * Within this method, the empty view and the list swap places: exactly one of the two is
     * visible.
     */
    public final void setEmptyVisible(boolean visible) {
        if (visible) {
            viewEmpty.setVisibility(View.VISIBLE);
            listviewRefundOrder.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.GONE);
            listviewRefundOrder.setVisibility(View.VISIBLE);
        }
    }

    public final void showLoadingView() { viewLoading.setVisibility(View.VISIBLE); }
}
