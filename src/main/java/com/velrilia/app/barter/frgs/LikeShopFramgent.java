/*
 * Shows the user's favourite shops in a vertical RecyclerView. initData requests favourites of
 * type "shop", and a successful reply's data array is parsed into shops and passed to
 * FavShopAdapter. applyEmptyState swaps the list for an empty panel when there are no results, and
 * on any failure it shows the network-error text.
 */
package com.velrilia.app.barter.frgs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.barter.adapter.FavShopAdapter;
import com.velrilia.app.barter.entity.FavShopEntity;
import com.velrilia.common.app.Fragment;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.JsonUtils;
import app.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LikeShopFramgent extends Fragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_like_shop;
    }

    public FavShopAdapter adapter;
    /**
     * Refilled on each successful reply and then handed to the adapter through setShops.
     */
    public ArrayList<FavShopEntity> shops = new ArrayList<>();
    public RecyclerView recyclerView;
    public View emptyView;
    public TextView emptyText;

    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        recyclerView = root.findViewById(R.id.rv);
        emptyView = root.findViewById(R.id.emptyLayout);
        emptyText = root.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FavShopAdapter(getContext());
        // The adapter must exist before a reply arrives, because OnSucceed calls setShops on it
        // without a null check.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadShops();
    }

    public final void loadShops() {
        ApiClient.getInstance().apiService.getFavorites("shop").enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String message) {
                applyEmptyState(true, "网络可能出了小差");
            }

            @Override
            public void OnSucceed(String json) {
                try {
                    boolean status = JsonUtils.isStatusOk(json);
                    if (status) {
                        String data = new JSONObject(json).getString("data");
                        JSONArray array = new JSONArray(data);
                        // Cleared before parsing so a reload replaces earlier shops; an empty
                        // array leaves the list empty and shows the no-shops text.
                        shops.clear();
                        if (array.length() > 0) {
                            // The list is made visible before the items are parsed. If one of them
                            // fails to parse, the catch below switches back to the empty panel
                            // with the network-error text.
                            applyEmptyState(false, "");
                            for (int i = 0; i < array.length(); i++) {
                                FavShopEntity shopEntity = JsonUtil.fromJson(array.get(i).toString(), FavShopEntity.class);
                                shops.add(shopEntity);
                            }
                        } else {
                            applyEmptyState(true, "暂无收藏店铺");
                        }
                        // Also runs when the array is empty, so the adapter receives the emptied
                        // list in that case too.
                        adapter.setShops(shops);
                    } else {
                        applyEmptyState(true, "网络可能出了小差");
                    }
                } catch (Exception e) {
                    // Invalid JSON, a missing data key or a failed entity parse all end here with
                    // the same text as a failed request.
                    applyEmptyState(true, "网络可能出了小差");
                }
            }
        });
    }

    /**
     * true shows the empty panel in place of the list, and false shows the list. An empty message
     * keeps the panel's existing text.
     */
    public final void applyEmptyState(boolean isError, String message) {
        if (isError) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(message)) {
                emptyText.setText(message);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }
}
