/*
 * Fetches the shop list in initData and shows it in a vertical RecyclerView backed by the shops
 * field. The response handler refills shops in place and then notifies the adapter, which reads
 * the same list for both count and binding, so the two stay in step. An empty result or a failed
 * request shows the empty text. A tap on a row opens that shop by its shop_id.
 */
package com.velrilia.app.supermarket.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.supermarket.entity.ShopTagEntity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The local supermarkets (shop/list); a tap opens the shop's goods in ElseShopListActivity.
 */
public class LocalSupermarketActivity extends BaseActivity {

    /**
     * This list is final and shared with ShopAdapter. It is cleared and refilled, never replaced,
     * so the adapter set in bindViews always sees the current contents.
     */
    public final List<ShopTagEntity> shops = new ArrayList<>();
    public RecyclerView shopRecycler;
    public TextView emptyText;

    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, LocalSupermarketActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_list;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.local_supermarket_title);
        emptyText = findViewById(R.id.tv_screen_empty);
        shopRecycler = findViewById(R.id.rv_screen_list);
        shopRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before any data arrives, so getItemCount returns 0 until the request
        // fills shops.
        shopRecycler.setAdapter(new ShopAdapter());
    }

    @Override
    public void initData() {
        super.initData();
        ApiClient.getInstance().apiService.getShopList(0, 0).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isSuccess(result)) {
                        DialogUtils.showToastText(LocalSupermarketActivity.this, JsonUtils.getMessage(result));
                        return;
                    }
                    // The list is cleared only after a success status, so an error response leaves
                    // any earlier rows in place and shows just the server's message.
                    shops.clear();
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is turned back into a JSON string and then parsed
                        // into a ShopTagEntity.
                        shops.add(JsonUtil.fromJson(jsonArray.get(i).toString(), ShopTagEntity.class));
                    }
                    shopRecycler.getAdapter().notifyDataSetChanged();
                    // Visibility follows the parsed count: with an empty data array the list is
                    // blank and the empty text shows.
                    emptyText.setVisibility(shops.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String msg) {
                // On failure only the empty text changes; earlier rows, if any, stay in the list
                // beneath it.
                emptyText.setVisibility(View.VISIBLE);
            }
        });
    }

    public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ShopHolder> {

        @NonNull
        @Override
        public ShopHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ShopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_shop, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ShopHolder holder, int position) {
            // The row's click listener captures this position's entity and is replaced on every
            // rebind, so a recycled row always opens the shop it currently shows.
            ShopTagEntity shop = shops.get(position);
            holder.nameText.setText(shop.getName());
            holder.addressText.setText(shop.getAddress());
            holder.itemView.setOnClickListener(v -> ElseShopListActivity.start(LocalSupermarketActivity.this, shop.getShop_id()));
        }

        @Override
        public int getItemCount() {
            return shops.size();
        }

        public class ShopHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView addressText;

            public ShopHolder(@NonNull View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.txt_shop_name);
                addressText = itemView.findViewById(R.id.txt_shop_address);
            }
        }
    }
}
