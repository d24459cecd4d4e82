/*
 * Provides a search screen over the user's browsing history, built so a subclass can point it at
 * other data. bindViews wires the search button to search with the trimmed text. search calls
 * request for the call, passes the response's data array to show, then sets the empty text from
 * the adapter's row count. Subclasses override request, show and the adapter, and row taps open
 * the goods via OnItemClick.
 */
package com.velrilia.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.mine.adapter.BrowseHistoryAdapter;
import com.velrilia.app.mine.entity.BrowseHistoryModel;
import com.velrilia.app.shop.activity.GoodsDetailActivity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.JsonUtils;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;

/**
 * Search over the browsing history: the browsing records matching the typed words; a tap opens the
 * goods. FavoriteSearchActivity is the same screen over the favourites.
 */
public class HistorySearchActivity extends BaseActivity implements BrowseHistoryAdapter.OnItemActionListener {
    public EditText searchEdit;
    /**
     * Its adapter is replaced by subclasses, so code here reaches it only through getAdapter and
     * getItemCount.
     */
    public RecyclerView recyclerView;
    public TextView emptyText;
    /**
     * Parallel to the adapter rows, so OnItemClick can index it by position; it is replaced on
     * every search.
     */
    public List<BrowseHistoryModel> results = new ArrayList<>();

    public static void start(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, HistorySearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_search;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.history_search_title);
        searchEdit = findViewById(R.id.et_collect_search);
        emptyText = findViewById(R.id.tv_screen_empty);
        recyclerView = findViewById(R.id.rv_screen_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BrowseHistoryAdapter adapter = new BrowseHistoryAdapter(this);
        adapter.setItemListener(this);
        recyclerView.setAdapter(adapter);
        // The text is trimmed before searching, so surrounding spaces are never part of the
        // keyword.
        findViewById(R.id.tv_collect_search).setOnClickListener(v -> search(searchEdit.getText().toString().trim()));
    }

    @Override
    public void OnItemClick(int position) {
        GoodsDetailActivity.launch(this, results.get(position).getItem_id());
    }

    /**
     * Menu actions on a row are ignored.
     */
    @Override
    public void onMenuItemClick(int position, int menuIndex) {
    }

    /** Asks for the rows that match the keyword. */
    public Call<ResponseBody> request(String keyword) {
        // The user model must be present when a search runs, since its uid is read at call time.
        return ApiClient.getInstance().apiService.searchIndexKeyword("get.members.browsing.record",
                UserManager.getInstance().getUserModel().getUid(), keyword);
    }

    /** Lists the rows of the answer that match the keyword. */
    public void show(JSONArray array, String keyword) throws JSONException {
        results = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            results.add(JsonUtil.fromJson(array.get(i).toString(), BrowseHistoryModel.class));
        }
        ((BrowseHistoryAdapter) recyclerView.getAdapter()).setData(results);
    }

    /**
     * Final so subclasses change only request and show, not the order of steps.
     */
    public final void search(String keyword) {
        request(keyword).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    // A not-ok status leaves the previous results and empty text as they were.
                    if (!JsonUtils.isStatusOk(response)) {
                        return;
                    }
                    // data is read as a string and parsed again, so an array sent either directly
                    // or as a JSON string works.
                    show(new JSONArray(new JSONObject(response).getString("data")), keyword);
                    // This runs after show so the count reflects the new rows; if show throws, the
                    // empty text is left stale.
                    emptyText.setVisibility(recyclerView.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }
}
