/*
 * Shows the parcels of one order. launch passes the order id as an extra, bindViews reads it back
 * and sets up the list, and initData fetches the parcel list for that id. The response's data
 * array is parsed into DeliveryListItemModel rows and handed to the adapter. Tapping a row opens
 * DeliveryDetailActivity for that parcel's delivery id.
 */
package com.velrilia.app.mine.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.app.Activity;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.mine.entity.DeliveryListItemModel;

import app.config.json.JsonUtil;
import app.mine.adapter.DeliveryListAdapter;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The parcels of one order (api/wuliulist), each with its latest trace; a parcel opens its
 * delivery detail. order_id names the order.
 */
public class DeliveryListActivity extends BaseActivity {
    /**
     * Read from the "order_id" extra in bindViews; 0 when the extra is absent, and 0 is then sent
     * to the server as is.
     */
    public long orderId;
    public ListView listView;

    /**
     * A null activity is ignored, so callers may pass a possibly-detached activity.
     */
    public static void launch(Activity activity, long order_id) {
        if (activity == null) return;
        Intent intent = new Intent(activity, DeliveryListActivity.class);
        intent.putExtra("order_id", order_id);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_list;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        orderId = getIntent().getLongExtra("order_id", 0);
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.delivery_list_title);
        listView = findViewById(R.id.list_delivery);
        DeliveryListAdapter adapter = new DeliveryListAdapter(this);
        listView.setAdapter(adapter);
        // The position indexes the adapter's packages list directly, so the adapter rows and that
        // list must stay in the same order.
        listView.setOnItemClickListener((parent, view, position, id) ->
                DeliveryDetailActivity.start(this, orderId, adapter.packages.get(position).getDelivery_id()));
    }

    @Override
    public void initData() {
        super.initData();
        // A failed request does nothing, and the list stays as it was, empty on first load.
        ApiClient.getInstance().apiService.getWuliuList(orderId).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String message) {
            }

            @Override
            public void OnSucceed(String json) {
                try {
                    // A response whose status is not ok leaves the list unchanged.
                    if (!JsonUtils.isStatusOk(json)) return;
                    // data is read as a string and parsed again, so it works whether the server
                    // sends the array itself or the array as a JSON string.
                    JSONArray array = new JSONArray(new JSONObject(json).getString("data"));
                    List<DeliveryListItemModel> packages = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        packages.add(JsonUtil.fromJson(array.get(i).toString(), DeliveryListItemModel.class));
                    }
                    ((DeliveryListAdapter) listView.getAdapter()).setPackages(packages);
                } catch (Exception e) {
                }
            }
        });
    }
}
