/*
 * Shows the user's favourited barter goods. bindViews wires a vertical RecyclerView to a
 * FavGoodsAdapter, and initData asks the favourites endpoint once for type "item". A successful
 * reply's data array is parsed into goods and handed to the adapter. applyEmptyState switches
 * between the list and an empty panel that carries a message, and every failure path shows the
 * same network-error text.
 */
package com.velrilia.app.barter.frgs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.barter.adapter.FavGoodsAdapter;
import com.velrilia.app.barter.entity.FavGoodsEntity;
import com.velrilia.common.app.Fragment;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.JsonUtils;
import app.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttentionFragment extends Fragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention;
    }

    public FavGoodsAdapter adapter;
    /**
     * Refilled from scratch on each successful reply and then passed to the adapter through
     * setFavGoods.
     */
    public ArrayList<FavGoodsEntity> goods = new ArrayList<>();
    public RecyclerView recyclerView;
    public View emptyView;
    public TextView emptyText;

    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        recyclerView = root.findViewById(R.id.recycler_view_4);
        emptyView = root.findViewById(R.id.emptyLayout);
        emptyText = root.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter has to exist before a load reply arrives, because OnSucceed calls
        // setFavGoods on it without a null check.
        adapter = new FavGoodsAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadGoods();
    }

    public final void loadGoods() {
        ApiClient.getInstance().apiService.getFavorites("item").enqueue(new ResponseCallback() {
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
                        // Cleared before parsing, so a reload replaces earlier results instead of
                        // adding to them. An empty array leaves goods empty and shows the
                        // no-favourites text.
                        goods.clear();
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                FavGoodsEntity favGoodsEntity = JsonUtil.fromJson(array.get(i).toString(), FavGoodsEntity.class);
                                goods.add(favGoodsEntity);
                            }
                            applyEmptyState(false, "");
                        } else {
                            applyEmptyState(true, "暂无收藏易货商品");
                        }
                        // Runs for empty and non-empty arrays alike, so the adapter is also handed
                        // the emptied list when nothing is favourited.
                        adapter.setFavGoods(goods);
                    } else {
                        applyEmptyState(true, "网络可能出了小差");
                    }
                } catch (Exception e) {
                    // Malformed JSON, a missing data key or a failed entity parse all end up here
                    // and show the same text as a failed request.
                    applyEmptyState(true, "网络可能出了小差");
                }
            }
        });
    }

    /**
     * true hides the list and shows the empty panel, and false does the reverse. An empty message
     * leaves the panel's previous text, so applyEmptyState(true, "") keeps whatever was shown
     * before.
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
