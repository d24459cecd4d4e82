/*
 * Reuses HistorySearchActivity's search screen for the user's favourite goods. bindViews swaps in
 * a FavoriteGoodsAdapter, request fetches the whole favourites list regardless of the keyword, and
 * show keeps only goods whose name contains the keyword. The parent's search method drives the
 * request and show steps and updates the empty text.
 */
package com.velrilia.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.mine.adapter.FavoriteGoodsAdapter;
import com.velrilia.app.mine.entity.FavoriteGoodsModel;
import com.velrilia.app.shop.activity.GoodsDetailActivity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import retrofit2.Call;

/**
 * Search over the favourite goods: HistorySearchActivity's screen over the favourites list, kept to
 * the goods whose name holds the typed words; a tap opens the goods.
 */
public class FavoriteSearchActivity extends HistorySearchActivity implements FavoriteGoodsAdapter.OnItemActionListener {
    /**
     * Holds the filtered goods in the adapter's order, so a row position indexes it directly; it
     * is rebuilt on every search.
     */
    public List<FavoriteGoodsModel> favorites = new ArrayList<>();

    public static void start(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, FavoriteSearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.favorite_search_title);
        FavoriteGoodsAdapter adapter = new FavoriteGoodsAdapter(this);
        adapter.setItemListener(this);
        // Replaces the BrowseHistoryAdapter set by the parent's bindViews, keeping the parent's
        // layout manager.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void OnItemClick(int position) {
        // The position refers to the filtered list, not the server's full list.
        GoodsDetailActivity.launch(this, favorites.get(position).getItemId());
    }

    @Override
    public Call<ResponseBody> request(String keyword) {
        // The keyword is not sent; filtering happens locally in show.
        return ApiClient.getInstance().apiService.getFavoriteList(UserManager.getInstance().getUserModel().getUid());
    }

    @Override
    public void show(JSONArray array, String keyword) throws JSONException {
        favorites = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            FavoriteGoodsModel goods = JsonUtil.fromJson(array.get(i).toString(), FavoriteGoodsModel.class);
            // The match is case-sensitive and substring-based, and goods with no name are dropped.
            // An empty keyword matches every named item, since contains("") is true; "Tea" would
            // skip an item named "green tea".
            if (goods.getItemName() != null && goods.getItemName().contains(keyword)) {
                favorites.add(goods);
            }
        }
        ((FavoriteGoodsAdapter) recyclerView.getAdapter()).setData(favorites);
    }
}
