/*
 * Keeps three levels of choice in step: the class tabs from getCategories, the sub-class chips of
 * the chosen class, and the goods fetched for the single categoryId these select. tabIndex and
 * childIndex remember the current choices so that a repeated tap is ignored, and every change of
 * categoryId reloads the goods from page 1. All goods requests share page and loading, and a
 * response is dropped if the category changed after it was sent. The first goods load runs before
 * the classes arrive, with categoryId still at 0.
 */
package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.barter.adapter.BarterChildtabAdapter;
import com.velrilia.app.barter.adapter.BarterClassGoodsAdpater;
import com.velrilia.app.barter.adapter.BarterTabAdapter;
import com.velrilia.app.barter.entity.CaregoryTabEntity;
import com.velrilia.app.barter.entity.ClassGoodsEntity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The barter goods of one zone (zone_id, empty for all) by class: the classes in a vertical tab
 * strip, the chosen class's sub-classes in a row above the goods, a page of goods at a time from
 * exchange/list_by_category_id_limit; reaching the end of the list loads the next page.
 */
public class BarterActivity extends BaseActivity {
    public RecyclerView rvTabs;
    public RecyclerView rvChildTabs;
    public RecyclerView rvGoods;
    public TextView emptyText;
    public BarterTabAdapter tabAdapter;
    public BarterChildtabAdapter childTabAdapter;
    public BarterClassGoodsAdpater goodsAdapter;
    /**
     * tabAdapter was constructed with this list. loadClasses refills it in place and then passes
     * it to the adapter again.
     */
    public List<CaregoryTabEntity.ListBean> tabs = new ArrayList<>();
    public String zoneId;
    public int tabIndex;
    /**
     * Index into childTabAdapter.tabs. It is reset to 0 whenever a class tab is chosen.
     */
    public int childIndex;
    /**
     * The id sent with every goods request. It stays at its start value 0 until a tab or sub-tab
     * sets it.
     */
    public int categoryId;
    /**
     * The next page to request, counted from 1. It advances only after a non-empty page arrives.
     */
    public int page = 1;
    /**
     * True while a goods request is in flight. It blocks extra next-page loads from the scroll
     * listener but not a reset.
     */
    public boolean loading;

    public static void start(Context context, String zoneId) {
        if (context == null) return;
        Intent intent = new Intent(context, BarterActivity.class);
        intent.putExtra("zone_id", zoneId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_barter;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        zoneId = getIntent().getStringExtra("zone_id");
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.barter_title);
        emptyText = findViewById(R.id.tv_barter_empty);
        rvTabs = findViewById(R.id.rv_barter_tabs);
        rvChildTabs = findViewById(R.id.rv_barter_child_tabs);
        rvGoods = findViewById(R.id.rv_barter_goods);
        rvTabs.setLayoutManager(new LinearLayoutManager(this));
        rvChildTabs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        tabAdapter = new BarterTabAdapter(this, tabs);
        tabAdapter.setListener(this::onTabCheck);
        rvTabs.setAdapter(tabAdapter);
        childTabAdapter = new BarterChildtabAdapter(this);
        childTabAdapter.setTabListener(this::onChildTabSelected);
        rvChildTabs.setAdapter(childTabAdapter);
        goodsAdapter = new BarterClassGoodsAdpater(this);
        rvGoods.setAdapter(goodsAdapter);
        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolls. canScrollVertically(1) returning false
                // means the bottom of the list is reached.
                if (dy > 0 && !rv.canScrollVertically(1)) loadGoods(false);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadClasses();
        // Runs beside loadClasses rather than after it, so the first goods page uses the starting
        // categoryId and the zone.
        loadGoods(true);
    }

    /** A class tab: its sub-classes show, led by "全部" (the whole class), and its goods load. */
    public final void onTabCheck(int index) {
        // Tapping the current tab does nothing, so there is no duplicate reload.
        if (index == tabIndex) return;
        // switchTab gets the new index and the previous one, so tabIndex is overwritten only after
        // this call.
        tabAdapter.switchTab(index, tabIndex);
        tabIndex = index;
        CaregoryTabEntity.ListBean tab = tabs.get(index);
        List<CaregoryTabEntity.ListBean.TabChildEntity> children = new ArrayList<>();
        // A class without sub-classes gets an empty row. A class with, say, 3 sub-classes gets 4
        // chips, the first a 全部 chip that carries the class's own category id, so choosing it
        // lists the whole class.
        if (tab.getTabChildEntity() != null && !tab.getTabChildEntity().isEmpty()) {
            CaregoryTabEntity.ListBean.TabChildEntity all = new CaregoryTabEntity.ListBean.TabChildEntity();
            all.setTitle("全部");
            all.setCategory_id(tab.getCategory_id());
            children.add(all);
            children.addAll(tab.getTabChildEntity());
        }
        childTabAdapter.setData(children);
        // The 全部 chip, if there is one, sits at index 0, and the class's own id is used until a
        // sub-class is picked.
        childIndex = 0;
        categoryId = tab.getCategory_id();
        loadGoods(true);
    }

    public final void onChildTabSelected(int position) {
        if (position == childIndex) return;
        childTabAdapter.selectTab(position, childIndex);
        childIndex = position;
        categoryId = childTabAdapter.tabs.get(position).getCategory_id();
        loadGoods(true);
    }

    public final void loadClasses() {
        ApiClient.getInstance().apiService.getCategories().enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) return;
                    CaregoryTabEntity entity = JsonUtil.fromJson(new JSONObject(result).getString("data"), CaregoryTabEntity.class);
                    // A 全部 tab is added first and pre-checked, so the server's classes start at
                    // index 1 and tabIndex 0 matches the checked tab.
                    CaregoryTabEntity.ListBean all = new CaregoryTabEntity.ListBean();
                    all.setTitle("全部");
                    all.setCheck(true);
                    // Cleared and refilled in place, so the field keeps the list object tabAdapter
                    // was constructed with and a repeat call does not stack a second 全部 tab.
                    tabs.clear();
                    tabs.add(all);
                    if (entity.getList() != null) tabs.addAll(entity.getList());
                    tabIndex = 0;
                    tabAdapter.setData(tabs);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }

    /** reset starts again at the first page (a new class); otherwise the next page is added. */
    public final void loadGoods(boolean reset) {
        // A next-page request waits for the one in flight, but a reset always goes ahead, even
        // while a request is pending.
        if (loading && !reset) return;
        loading = true;
        if (reset) page = 1;
        // The category is captured at send time so the response can tell whether the user has
        // switched since.
        final int category = categoryId;
        ApiClient.getInstance().apiService.listByCategoryPaged("", category, zoneId == null ? "" : zoneId, page, 10).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                loading = false;
                // A response for an earlier category is dropped. loading was already cleared
                // above, so the next scroll can fetch again.
                if (category != categoryId) return;
                try {
                    if (!JsonUtils.isStatusOk(result)) return;
                    JSONArray array = new JSONArray(new JSONObject(result).getString("data"));
                    ArrayList<ClassGoodsEntity> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(JsonUtil.fromJson(array.get(i).toString(), ClassGoodsEntity.class));
                    }
                    // page normally still holds the number requested: page 1 replaces the list and
                    // any later page appends to it. For example, after two full pages page is 3;
                    // an empty third page leaves it at 3, so reaching the end of the list asks for
                    // page 3 again.
                    if (page == 1) {
                        goodsAdapter.setData(list);
                    } else {
                        goodsAdapter.addItems(list);
                    }
                    if (!list.isEmpty()) page++;
                } catch (Exception e) {
                }
                // Runs even when parsing failed or the status was not ok, so the empty text always
                // matches what the adapter holds.
                emptyText.setVisibility(goodsAdapter.goods.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void OnFailed(int code, String message) {
                loading = false;
                emptyText.setVisibility(goodsAdapter.goods.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
