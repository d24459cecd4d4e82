/*
 * Loads the group-buy list into a RecyclerView and shows the empty text when there is nothing or
 * loading fails. bindViews wires the adapter and sets this activity as its listener, then initData
 * starts the first load. The adapter calls back for row taps and when a countdown ends. Every
 * successful load replaces the adapter's items whole.
 */
package com.velrilia.app.group.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.group.adapter.GroupListAdatper;
import com.velrilia.app.group.entity.GroupListEntity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Group-buy list: the open and finished groups from group/list; a row opens its goods with the
 * group, and a finished countdown reloads the list.
 */
public class GroupActivity extends BaseActivity implements GroupListAdatper.OnGroupActionListener {
    public RecyclerView recyclerView;
    public TextView emptyText;
    public GroupListAdatper adapter;

    /**
     * A null context is ignored rather than starting anything.
     */
    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, GroupActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_list;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.group_title);
        recyclerView = findViewById(R.id.rv_screen_list);
        emptyText = findViewById(R.id.tv_screen_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupListAdatper(this);
        // The listener must be set before data arrives, or row taps and countdown ends would have
        // no one to call.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        loadGroups();
    }

    public final void loadGroups() {
        ApiClient.getInstance().apiService.getGroupList().enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    // A reply whose status is not ok returns early and leaves the list and the
                    // empty text as they were.
                    if (!JsonUtils.isStatusOk(response)) return;
                    String data = new JSONObject(response).getString("data");
                    List<GroupListEntity> groups = JsonUtil.gson.fromJson(data, new TypeToken<List<GroupListEntity>>() {
                    }.getType());
                    // Clearing and then adding replaces the list, so repeated reloads after
                    // countdowns never duplicate rows.
                    adapter.items.clear();
                    adapter.items.addAll(groups);
                    adapter.notifyDataSetChanged();
                    emptyText.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    emptyText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void OnFailed(int errnoCode, String errMessage) {
                emptyText.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onGroupClick(String itemId, String groupId) {
        // itemId must be decimal digits, or parseInt throws; groupId passes through as text.
        GoodsDetailActivity.launchWithGroup(this, Integer.parseInt(itemId), groupId);
    }

    @Override
    public void onCountdownFinish() {
        // Each finished countdown starts a fresh request. Overlapping replies each replace the
        // list, and the last one to arrive wins.
        loadGroups();
    }
}
