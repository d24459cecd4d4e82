/*
 * Lists the user's equity records page by page. initData asks for page 1, and each successful page
 * is appended to EquityListAdapter before the empty text is updated. Whenever a page comes back
 * full (20 rows), loadPage calls itself for the next page, so all pages load one after another
 * without user action.
 */
package com.velrilia.app.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.app.Activity;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.mine.entity.GqListEntity;

import app.config.json.JsonUtil;
import app.mine.adapter.EquityListAdapter;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's equity records (money/gq_list, 20 a page), listed by EquityListAdapter.
 */
public class GqListActivity extends BaseActivity {

    public ListView recordList;
    public EquityListAdapter adapter;
    /**
     * Shown only while the adapter has no rows; it is rechecked after every page and on failure.
     */
    public TextView emptyText;

    public static void start(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, GqListActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_record_list;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.gq_list_title);
        emptyText = findViewById(R.id.tv_screen_empty);
        recordList = findViewById(R.id.lv_record_list);
        adapter = new EquityListAdapter(this);
        recordList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Pages are numbered from 1.
        loadPage(1);
    }

    /** Appends one page of records; a full page asks for the next. */
    public final void loadPage(int page) {
        ApiClient.getInstance().apiService.getGqList(page).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    // An unsuccessful answer shows the server's message as a toast and ends the
                    // page chain, leaving already loaded rows in place.
                    if (!JsonUtils.isSuccess(result)) {
                        DialogUtils.showToastText(GqListActivity.this, JsonUtils.getMessage(result));
                        return;
                    }
                    List<GqListEntity> records = new ArrayList<>();
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        records.add(JsonUtil.fromJson(jsonArray.get(i).toString(), GqListEntity.class));
                    }
                    // Rows are appended, so the adapter accumulates across pages.
                    adapter.addRecords(records);
                    emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    // Only a full page of 20 triggers the next request. With 45 records, pages 1
                    // and 2 bring 20 each and page 3 brings 5 and stops; with exactly 40, page 3
                    // returns 0 rows and stops.
                    if (records.size() == 20) {
                        loadPage(page + 1);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String msg) {
                // A failure stops the chain, so later pages are not fetched; only the empty text
                // is refreshed.
                emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
