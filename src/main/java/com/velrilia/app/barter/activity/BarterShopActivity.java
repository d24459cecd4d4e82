/*
 * Shows one barter shop: its header, its goods on sale and a favourite button. launch puts shop_id
 * and type in the intent; bindViews reads them and sets up the views. initData then sends two
 * independent requests with shopId. The shop-info reply fills the header and a banner built from
 * the logo, and the goods reply fills the list. The replies touch different views, so they may
 * arrive in either order. Favouriting first checks the login; a logged-out user is sent to the
 * login screen instead.
 */
package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.barter.adapter.BarterShopListAdpater;
import com.velrilia.app.barter.adapter.ShopBannerAdapter;
import com.velrilia.app.barter.entity.HomeListEntity;
import com.velrilia.app.barter.entity.ShopInfoEntity;
import com.velrilia.app.login.activity.LoginActivity;

import app.config.json.JsonUtil;
import app.lib.common.shop.model.BannerItem;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.UserManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One barter shop (shop_id; type tells which tab opens): its name, logo and address from
 * exchange/shop_info, its goods on sale, and a button that adds the shop to the favourites.
 */
public class BarterShopActivity extends BaseActivity {
    /**
     * Taken from the "shop_id" extra; both requests and the favourite call send it as read, null
     * included.
     */
    public String shopId;
    public int type;
    /**
     * Holds the last parsed shop info; it stays null if that request fails.
     */
    public ShopInfoEntity shop;
    public TextView txtName;
    public TextView txtAddress;
    public ImageView imgLogo;
    public RecyclerView rvBanner;
    public RecyclerView rvGoods;
    public TextView emptyText;
    public BarterShopListAdpater goodsAdapter;

    public static void launch(Context context, int type, String shop_id) {
        if (context == null) return;
        Intent intent = new Intent(context, BarterShopActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("shop_id", shop_id);
        context.startActivity(intent);
    }

    /**
     * Same as launch, under the name other screens call.
     */
    public static void start(Context context, int type, String shop_id) {
        launch(context, type, shop_id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_barter_shop;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // The extras are read here because initData and the favourite click both depend on shopId.
        shopId = getIntent().getStringExtra("shop_id");
        type = getIntent().getIntExtra("type", 0);
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.barter_shop_title);
        txtName = findViewById(R.id.tv_barter_shop_name);
        txtAddress = findViewById(R.id.tv_barter_shop_address);
        imgLogo = findViewById(R.id.iv_barter_shop_logo);
        rvBanner = findViewById(R.id.rv_barter_shop_banner);
        // The banner scrolls sideways, while the goods list below is vertical.
        rvBanner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvGoods = findViewById(R.id.rv_barter_shop_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new BarterShopListAdpater(this);
        rvGoods.setAdapter(goodsAdapter);
        emptyText = findViewById(R.id.tv_barter_shop_empty);
        findViewById(R.id.tv_barter_shop_fav).setOnClickListener(this::onFavClick);
    }

    @Override
    public void initData() {
        super.initData();
        ApiClient.getInstance().apiService.getShopInfo(shopId).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) {
                        DialogUtils.showToastText(BarterShopActivity.this, JsonUtils.getMessage(result));
                        return;
                    }
                    // A parse failure here leaves the header as laid out and the banner without an
                    // adapter.
                    shop = JsonUtil.fromJson(new JSONObject(result).getString("data"), ShopInfoEntity.class);
                    txtName.setText(shop.getName());
                    txtAddress.setText(shop.getAddress());
                    ImageLoaderHelper.loadImage(imgLogo, shop.getLogo_url(), R.mipmap.default_avatar);
                    ArrayList<BannerItem> pictures = new ArrayList<>();
                    // The banner always holds exactly one item, made from the logo URL.
                    pictures.add(new BannerItem(2, shop.getLogo_url(), ""));
                    rvBanner.setAdapter(new ShopBannerAdapter(pictures));
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
        // A single call with fixed arguments; no further pages are ever requested, so the list
        // shows only what this one reply holds.
        ApiClient.getInstance().apiService.listByCategoryPaged(shopId, 0, "", 1, 50).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    // A non-ok status returns quietly, leaving the goods list empty and the empty
                    // text as laid out.
                    if (!JsonUtils.isStatusOk(result)) return;
                    JSONArray array = new JSONArray(new JSONObject(result).getString("data"));
                    ArrayList<HomeListEntity> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        list.add(JsonUtil.fromJson(array.get(i).toString(), HomeListEntity.class));
                    }
                    goodsAdapter.setData(list);
                    emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }

    private void onFavClick(View v) {
        // A logged-out user gets the login screen, opened with 2, and a toast, and no request is
        // sent.
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.launch(this, 2);
            DialogUtils.showToastText(this, "请先登录!");
            return;
        }
        ApiClient.getInstance().apiService.favoriteShop(shopId).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                // Success always shows the same fixed text; a failure shows the server's message.
                DialogUtils.showToastText(BarterShopActivity.this, JsonUtils.isStatusOk(result) ? "收藏成功" : JsonUtils.getMessage(result));
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }
}
