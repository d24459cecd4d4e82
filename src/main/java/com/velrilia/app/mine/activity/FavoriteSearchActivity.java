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
import com.velrilia.app.mine.adapter.FavoriteGoodsAdapter;
import com.velrilia.app.mine.entity.FavoriteGoodsModel;
import com.velrilia.app.shop.activity.GoodsDetailActivity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.JsonUtils;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Search over the favourite goods: the favourites list, kept to the goods whose name holds the
 * typed words; a tap opens the goods.
 */
public class FavoriteSearchActivity extends BaseActivity {
    public EditText searchEdit;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public List<FavoriteGoodsModel> results = new ArrayList<>();

    public static void start(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, FavoriteSearchActivity.class);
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
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.favorite_search_title);
        searchEdit = findViewById(R.id.et_collect_search);
        emptyText = findViewById(R.id.tv_screen_empty);
        recyclerView = findViewById(R.id.rv_screen_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FavoriteGoodsAdapter adapter = new FavoriteGoodsAdapter(this);
        adapter.setItemListener(new FavoriteGoodsAdapter.OnItemActionListener() {
            @Override
            public void OnItemClick(int position) {
                GoodsDetailActivity.launch(FavoriteSearchActivity.this, results.get(position).getItemId());
            }

            @Override
            public void onMenuItemClick(int position, int menuIndex) {
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tv_collect_search).setOnClickListener(v -> search(searchEdit.getText().toString().trim()));
    }

    public final void search(final String keyword) {
        ApiClient.getInstance().apiService.getFavoriteList(UserManager.getInstance().getUserModel().getUid()).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    if (!JsonUtils.isStatusOk(response)) {
                        return;
                    }
                    JSONArray array = new JSONArray(new JSONObject(response).getString("data"));
                    List<FavoriteGoodsModel> found = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        FavoriteGoodsModel goods = JsonUtil.fromJson(array.get(i).toString(), FavoriteGoodsModel.class);
                        if (goods.getItemName() != null && goods.getItemName().contains(keyword)) {
                            found.add(goods);
                        }
                    }
                    results = found;
                    ((FavoriteGoodsAdapter) recyclerView.getAdapter()).setData(results);
                    emptyText.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }
}
