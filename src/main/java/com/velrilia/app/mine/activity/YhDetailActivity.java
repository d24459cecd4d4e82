/*
 * Shows a paged list of detail entries with three formatted amounts above it, and opens a transfer
 * screen on request. onCreate inflates the layout, initView wires the views, adapter and scroll
 * listener, and initData asks for the first page. loadDetails shares two fields with its
 * callbacks: loading drops new requests while one is pending, and pageIndex moves forward only
 * when a page returns entries, so a failed or empty page is asked for again on the next scroll.
 */
package com.velrilia.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.mine.adapter.YhAdapter;
import com.velrilia.app.mine.entity.YhMingXiEntity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.JsonUtils;
import app.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class YhDetailActivity extends AppCompatActivity {
    /**
     * Page number sent with the next list request; starts at 1 and is raised only by onDataLoaded
     * when a page returns at least one entry.
     */
    public int pageIndex = 1;
    /**
     * True from the moment a list request is sent until one of its callbacks runs; loadDetails
     * returns at once while it is set.
     */
    private boolean loading = false;
    public RecyclerView recyclerView;
    public YhAdapter adapter;
    public TextView leftExchangeText;
    public TextView exchangeAmountText;
    public TextView transferButton;
    public View emptyView;
    public TextView withdrawalText;

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, YhDetailActivity.class);
        context.startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onTransferClick(View view) {
        transferToTtj();
    }

    public final void initData() {
        loadDetails();
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout; the adapter
     * starts empty and is filled only by adapter.addData in loadDetails.
     */
    public final void initView() {
        findViewById(R.id.btn_common_title_bar_back).setOnClickListener((view -> onBackClick(view)));
        leftExchangeText = findViewById(R.id.tv_yh_store_left_exchange);
        transferButton = findViewById(R.id.btn_yh_store_transfer_ttj);
        exchangeAmountText = findViewById(R.id.tv_yh_store_exchange_amount);
        withdrawalText = findViewById(R.id.tv_yh_store_proxy_withdrawals);
        findViewById(R.id.btn_yh_store_exchange_ttj);

        recyclerView = findViewById(R.id.rv_yh_store_detail);
        emptyView = findViewById(R.id.layout_yh_store_detail_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new YhAdapter(R.layout.item_yhdaijin, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        //滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is requested only when scrolling comes to rest with the last item
                // visible: with 20 items loaded, position 19 being visible triggers loadDetails.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int itemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItem == (itemCount - 1)) {
                        loadDetails();
                    }
                }
            }
        });
        transferButton.setOnClickListener(this::onTransferClick);
    }

    /**
     * The empty view is shown only when nothing has loaded yet, so a failed later page leaves the
     * rows already on screen.
     */
    public final void onLoadFailed(int total) {
        if (pageIndex == 1) {
            setEmptyState(true, "");
        }
    }

    /**
     * total is the entry count of the page just added. With page 1 returning 10 entries, the list
     * is shown and the next request asks for page 2; zero on page 1 shows the empty view, and zero
     * on a later page changes nothing.
     */
    public final void onDataLoaded(int total) {
        if (total > 0) {
            setEmptyState(false, "");
            pageIndex++;//请求成功后才加1
        } else if (total == 0) {
            if (pageIndex == 1) {
                setEmptyState(true, "");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yh_store_detail);
        initView();
        initData();
    }

    /***
     * 请求 exchange_to_ttj，成功后打开 TTjZhuanActivity
     */
    public final void transferToTtj() {
        ApiClient.getInstance().apiService.getTtjExchangeInfo().enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {
            }

            @Override
            public void OnSucceed(String result) {
                try {
                    JsonUtils.isStatusOk(result);
                    // The data value is read as text and parsed a second time to reach
                    // exchange_to_ttj, which is passed on as a string; a parse error or missing
                    // key keeps the user here.
                    JSONObject jsonObject = new JSONObject(result);
                    String s = jsonObject.getString("data");
                    JSONObject jsonObject2 = new JSONObject(s);
                    String num = jsonObject2.getString("exchange_to_ttj");
                    TTjZhuanActivity.start(YhDetailActivity.this, num);
                } catch (Exception e) {

                }
            }
        });
    }

    public final void loadDetails() {
        // Each idle scroll to the bottom sends a request with the current pageIndex, unless one is
        // already on its way.
        if (loading) {
            return;
        }
        // Set before enqueue so a scroll that arrives while the call is in flight is dropped; each
        // callback below clears it again.
        loading = true;
        ApiClient.getInstance().apiService.getYhDetailList(pageIndex).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // With no network OnFailed is not called, so the next scroll may ask again.
                loading = false;
                super.onFailure(call, throwable);
            }

            @Override
            public void OnFailed(int code, String msg) {
                loading = false;
                onLoadFailed(0);
            }

            @Override
            public void OnSucceed(String result) {
                // Cleared before parsing so that a malformed body, which ends in the catch, still
                // lets later pages load.
                loading = false;
                try {
                    boolean isSucceed = JsonUtils.isStatusOk(result);
                    if (isSucceed) {
                        JSONObject jsonObject = new JSONObject(result);
                        // The three amounts come from the same object as the page and are redrawn
                        // with every page, so the latest response wins.
                        String list = jsonObject.getString("list");
                        YhMingXiEntity detailEntity = JsonUtil.fromJson(list, YhMingXiEntity.class);
                        String exchangeAmount = StringUtils.formatAmount(detailEntity.getExchange_amount());
                        exchangeAmountText.setText(exchangeAmount);
                        withdrawalText.setText(StringUtils.formatAmount(detailEntity.getWithdrawal()));
                        leftExchangeText.setText(StringUtils.formatAmount(detailEntity.getLeft_exchange_amount()));
                        // New entries are appended after those already shown; their count drives
                        // pageIndex and the empty state.
                        adapter.addData(detailEntity.getData());
                        onDataLoaded(detailEntity.getData().size());
                    } else {
                        onLoadFailed(0);
                    }
                } catch (Exception e) {
                    onLoadFailed(0);
                }
            }


        });

    }

    /**
     * Exactly one of the list and the empty view is visible after each call.
     */
    public final void setEmptyState(boolean isEmpty, String string) {
        if (isEmpty) {//处于空状态
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }
}
