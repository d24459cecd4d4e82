/*
 * Searches the merchant's own goods by a typed keyword and shows the matches in a GoodsAdapter
 * list, with an empty view when nothing matches. bindViews makes sure a MyGoodsFragment exists
 * under the tag "goods" and hands it, with the adapter, to the rows' GoodsItemListener. It then
 * installs the adapter on the list. search sends the keyword and replaces the adapter's rows with
 * the parsed reply, which relies on bindViews having already set a GoodsAdapter on the list.
 */
package com.velrilia.app.barter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.app.Activity;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.barter.entity.MyGoodsItemEntity;
import com.velrilia.app.barter.frgs.GoodsItemListener;
import com.velrilia.app.barter.frgs.MyGoodsFragment;

import app.barter.adapter.GoodsAdapter;
import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Search over the merchant's own barter goods (exchange/my_goods with a name); a found item's
 * buttons act as in the goods list.
 */
public class MyGoodsSearchActivity extends BaseActivity {
    public EditText editKeyword;
    public ListView listGoods;
    public View emptyView;

    public static void start(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(activity, MyGoodsSearchActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_goods_search;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txt_basic_bar_title)).setText(R.string.my_goods_search_title);
        editKeyword = findViewById(R.id.edit_keyword);
        listGoods = findViewById(R.id.list_my_goods);
        emptyView = findViewById(R.id.tv_screen_empty);
        // the rows act as the goods list's rows, through a goods page kept (unshown) on this screen
        if (getSupportFragmentManager().findFragmentByTag("goods") == null) {
            // commitNow rather than commit, so the findFragmentByTag just below already sees the
            // fragment instead of returning null.
            getSupportFragmentManager().beginTransaction().add(new MyGoodsFragment(), "goods").commitNow();
        }
        GoodsAdapter adapter = new GoodsAdapter(this);
        MyGoodsFragment goods = (MyGoodsFragment) getSupportFragmentManager().findFragmentByTag("goods");
        // Row actions reach the goods fragment through this listener, so the rows behave as in the
        // goods list without that code being repeated here.
        adapter.setListener(new GoodsItemListener(goods, adapter));
        listGoods.setAdapter(adapter);
        findViewById(R.id.btn_search).setOnClickListener(v -> search());
    }

    public final void search() {
        String keyword = editKeyword.getText().toString().trim();
        // A blank or all-space keyword only shows a toast; no request is sent.
        if (StringUtils.isEmpty(keyword)) {
            DialogUtils.showToastText(this, "请输入搜索内容");
            return;
        }
        // The first argument is passed empty, so only the keyword narrows the search.
        ApiClient.getInstance().apiService.searchMyGoods("", keyword).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {
            }

            @Override
            public void OnSucceed(String json) {
                try {
                    List<MyGoodsItemEntity> goods = new ArrayList<>();
                    // A reply whose status is not ok still falls through with an empty list, which
                    // clears earlier results and shows the empty view.
                    if (JsonUtils.isStatusOk(json)) {
                        // The data field is read as a string and parsed again; getString returns
                        // an array value as its JSON text.
                        JSONArray array = new JSONArray(new JSONObject(json).getString("data"));
                        for (int i = 0; i < array.length(); i++) {
                            goods.add(JsonUtil.fromJson(array.get(i).toString(), MyGoodsItemEntity.class));
                        }
                    }
                    ((GoodsAdapter) listGoods.getAdapter()).setGoods(goods);
                    // Example: 0 matches makes the empty view VISIBLE, and 3 matches hides it.
                    emptyView.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                }
            }
        });
    }
}
