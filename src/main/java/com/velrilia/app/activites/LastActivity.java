/*
 * Shows a goods list for a home component's "more" link. The URL from the intent is loaded through
 * the cache. If the reply's first element has ui_type, it is a component list. A goods-list URL is
 * then chosen from it, filled in and loaded, and showData runs again on that reply. Otherwise the
 * reply is read as goods and given to the adapter. Every path that finds nothing shows the empty
 * text.
 */
package com.velrilia.app.activites;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.entity.ComponentMode;
import com.velrilia.app.entity.Goods;
import com.velrilia.app.shop.activity.GoodsDetailActivity;

import app.net.CacheLoader;
import app.ui.adapter.GoodsListAdapter;
import app.util.AppConfig;
import app.util.JsonUtils;
import app.util.StringUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The "more" page of a home component: url is either a goods list, shown as it is, or a page's
 * component list, whose component componentId (else its last goods list) gives the goods; title
 * is the page title and name the section heading. A goods opens its detail.
 */
public class LastActivity extends BaseActivity {

    public ListView goodsListView;
    public GoodsListAdapter adapter;
    public TextView emptyText;

    /**
     * componentId goes in as text and is later compared with the component's id as text.
     */
    public static void launch(Context context, String name, String url, String componentId, String title) {
        if (context == null) return;
        Intent intent = new Intent(context, LastActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        intent.putExtra("component_id", componentId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_last;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(getIntent().getStringExtra("title"));
        emptyText = findViewById(R.id.tv_screen_empty);
        goodsListView = findViewById(R.id.list);
        adapter = new GoodsListAdapter(this);
        goodsListView.setAdapter(adapter);
        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the adapter's goods are ignored.
                if (position < adapter.goods.size()) {
                    GoodsDetailActivity.launch(LastActivity.this, adapter.goods.get(position).getItem_id());
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        String url = getIntent().getStringExtra("url");
        // With no URL nothing is loaded and the page is empty at once.
        if (StringUtils.isEmpty(url)) {
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        // showData touches views, so it is posted to the UI thread whatever thread the loader
        // calls back on.
        CacheLoader.loadWithCache(url, response -> runOnUiThread(() -> showData(response)));
    }

    /**
     * A component list leads to its goods list; goods are shown.
     */
    public final void showData(String response) {
        try {
            // Any reply not marked OK leaves the page empty.
            if (!JsonUtils.isStatusOk(response)) {
                emptyText.setVisibility(View.VISIBLE);
                return;
            }
            JSONArray array = new JSONObject(response).getJSONArray("data");
            // Only the first element is checked; a reply whose first element has ui_type is read
            // as a component list.
            if (array.length() > 0 && array.getJSONObject(0).has("ui_type")) {
                ComponentMode[] modes = new Gson().fromJson(array.toString(), ComponentMode[].class);
                String listUrl = null;
                // listUrl ends up as the matching component's URL, or else the last one found:
                // with components 3 (url a) and 5 (url b), component_id "3" stops at a and "9"
                // ends on b.
                for (ComponentMode mode : modes) {
                    if (!StringUtils.isEmpty(mode.getList_query_sql_url())) {
                        listUrl = mode.getList_query_sql_url();
                        // The id is made text with + "", so component 3 matches the extra "3"; a
                        // missing extra never matches.
                        if (StringUtils.isEqual(mode.getComponent_id() + "", getIntent().getStringExtra("component_id"))) {
                            break;
                        }
                    }
                }
                if (listUrl == null) {
                    emptyText.setVisibility(View.VISIBLE);
                    return;
                }
                // The dist id comes from AppConfig, and line and page are both 0.
                listUrl = listUrl.replace("#{distid}", AppConfig.getInstance().getDistId() + "")
                        .replace("#{line}", "0").replace("#{page}", "0");
                // The goods reply comes back through showData, this time by the goods branch.
                CacheLoader.loadWithCache(listUrl, goods -> runOnUiThread(() -> showData(goods)));
                return;
            }
            Goods[] goods = new Gson().fromJson(array.toString(), Goods[].class);
            // Goods replace whatever the adapter showed before.
            adapter.setGoods(Arrays.asList(goods));
            emptyText.setVisibility(goods.length == 0 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // A reply that cannot be parsed also leaves the page showing only the empty text.
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}
