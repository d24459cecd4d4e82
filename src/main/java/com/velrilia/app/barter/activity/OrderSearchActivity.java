/*
 * Searches the user's barter orders by keyword and lists them through OrderAdapter, showing either
 * a results panel or an empty panel. onCreate sets the layout, calls ButterKnife.bind and gives
 * the list its adapter. onViewClicked receives clicks: it either clears the field or checks the
 * keyword and calls searchOrders. The reply then replaces the adapter's rows and switches the
 * panels.
 */
package com.velrilia.app.barter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.velrilia.app.R;
import com.velrilia.app.barter.entity.OrderEntity;
import com.velrilia.app.ui.NoScrollListView;

import app.barter.adapter.OrderAdapter;
import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 易货订单搜索: finds the user's barter orders by goods name or order number (exchange/my_order
 * with a name) and lists them as the order list does.
 */
public class OrderSearchActivity extends AppCompatActivity {
    public EditText mEditKeyword;
    public ImageView mImgClear;
    public View mViewSearchResult;
    public View mViewEmpty;
    public NoScrollListView mRvSearchResult;
    public TextView txtSearch;

    public static void start(Activity context) {
        if (context == null) return;
        context.startActivity(new Intent(context, OrderSearchActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barter_order_search);
        ButterKnife.bind(this);
        // This adapter is the one searchOrders later casts back to OrderAdapter, so the list must
        // keep it.
        mRvSearchResult.setAdapter(new OrderAdapter(this));
    }

    /**
     * The clear icon only empties the field and leaves the current results in place; txt_search
     * and btn_search share one search path.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clear:
                mEditKeyword.setText("");
                break;
            case R.id.txt_search:
            case R.id.btn_search:
                String keyword = mEditKeyword.getText().toString().trim();
                // A blank or all-space keyword shows a toast and returns before any request.
                if (StringUtils.isEmpty(keyword)) {
                    DialogUtils.showToastText(this, "请输入搜索内容");
                    return;
                }
                searchOrders(keyword);
                break;
        }
    }

    public final void searchOrders(String keyword) {
        // The first argument is passed empty, so the keyword alone narrows the order list.
        ApiClient.getInstance().apiService.getMyOrders("", keyword).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String message) {
            }

            @Override
            public void OnSucceed(String json) {
                try {
                    List<OrderEntity> orders = new ArrayList<>();
                    // A reply whose status is not ok leaves the list empty, so the previous
                    // results are cleared and the empty panel is shown.
                    if (JsonUtils.isStatusOk(json)) {
                        JSONArray array = new JSONArray(new JSONObject(json).getString("data"));
                        for (int i = 0; i < array.length(); i++) {
                            orders.add(JsonUtil.fromJson(array.get(i).toString(), OrderEntity.class));
                        }
                    }
                    ((OrderAdapter) mRvSearchResult.getAdapter()).setOrders(orders);
                    // Exactly one panel is visible: with 0 orders the results panel is GONE and
                    // the empty panel VISIBLE; with any orders it is the other way round.
                    mViewSearchResult.setVisibility(orders.isEmpty() ? View.GONE : View.VISIBLE);
                    mViewEmpty.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                }
            }
        });
    }
}
