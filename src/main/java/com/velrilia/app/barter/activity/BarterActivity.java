package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.barter.adapter.BarterHomeAdpater;
import com.velrilia.app.barter.entity.ListEntity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The barter listings of one zone (zone_id, empty for all), a page at a time from
 * exchange/zone_list; reaching the end of the list loads the next page.
 */
public class BarterActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public TextView emptyText;
    public BarterHomeAdpater adapter;
    public String zoneId;
    public int page = 1;
    public boolean loading;

    public static void start(Context context, String zoneId) {
        if (context == null) return;
        Intent intent = new Intent(context, BarterActivity.class);
        intent.putExtra("zone_id", zoneId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_list;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        zoneId = getIntent().getStringExtra("zone_id");
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.barter_title);
        emptyText = findViewById(R.id.tv_screen_empty);
        recyclerView = findViewById(R.id.rv_screen_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new BarterHomeAdpater(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!rv.canScrollVertically(1)) loadGoods();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadGoods();
    }

    public final void loadGoods() {
        if (loading) return;
        loading = true;
        ApiClient.getInstance().apiService.getZoneList(zoneId == null ? "" : zoneId, page).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                loading = false;
                try {
                    if (!JsonUtils.isStatusOk(result)) return;
                    JSONArray array = new JSONArray(new JSONObject(result).getString("data"));
                    ArrayList<ListEntity> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(JsonUtil.fromJson(array.get(i).toString(), ListEntity.class));
                    }
                    if (!list.isEmpty()) page++;
                    adapter.setData(list);
                } catch (Exception e) {
                }
                emptyText.setVisibility(adapter.goods.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void OnFailed(int code, String message) {
                loading = false;
                emptyText.setVisibility(adapter.goods.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
