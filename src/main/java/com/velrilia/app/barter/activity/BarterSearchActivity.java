/*
 * Searches the barter goods by name and lists what comes back. bindViews wires the back button,
 * title, list and search button. The search button trims the typed text and calls search, which
 * parses each element of the data array into a ListEntity and replaces the adapter's contents. An
 * empty result shows the empty text; a failed request or parse keeps the previous results.
 */
package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.barter.entity.ListEntity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Search over the barter goods on sale (exchange/search by name); a result opens its detail.
 */
public class BarterSearchActivity extends BaseActivity {
    public EditText edSearch;
    public RecyclerView rvResult;
    public TextView emptyText;
    /**
     * Created once in bindViews; each search replaces its data rather than adding to it.
     */
    public BarterHomeSearchAdpater adapter;

    public static void launch(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, BarterSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_barter_search;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.barter_search_title);
        edSearch = findViewById(R.id.ed_barter_search);
        emptyText = findViewById(R.id.tv_barter_search_empty);
        rvResult = findViewById(R.id.rv_barter_search);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BarterHomeSearchAdpater(this);
        rvResult.setAdapter(adapter);
        // The text is trimmed, so "  tea " is sent as "tea"; blank input is still sent.
        findViewById(R.id.tv_barter_search).setOnClickListener(v -> search(edSearch.getText().toString().trim()));
    }

    public final void search(String name) {
        ApiClient.getInstance().apiService.searchExchange("", name).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) {
                        DialogUtils.showToastText(BarterSearchActivity.this, JsonUtils.getMessage(result));
                        return;
                    }
                    // "data" holds a JSON array, and each element is parsed on its own. One bad
                    // element throws and drops the whole list, so the adapter keeps the old
                    // results.
                    JSONArray array = new JSONArray(new JSONObject(result).getString("data"));
                    ArrayList<ListEntity> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(JsonUtil.fromJson(array.get(i).toString(), ListEntity.class));
                    }
                    adapter.setData(list);
                    // Zero results, e.g. an empty array, show the empty text and hide nothing
                    // else.
                    emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }
}
