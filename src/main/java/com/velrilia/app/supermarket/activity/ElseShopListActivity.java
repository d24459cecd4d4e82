/*
 * Loads one shop's summary by the shop_id extra, then titles the screen with the shop's name and
 * puts an ElseShopFragment built from that summary into the container. The search bar never
 * queries by itself. It hands a non-empty trimmed keyword to whatever SearchListener the fragment
 * registered, and it reports clearing whenever the text becomes empty. Until a listener is set,
 * search actions are consumed and do nothing more.
 */
package com.velrilia.app.supermarket.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;
import com.velrilia.app.supermarket.entity.ShopTagEntity;
import com.velrilia.app.supermarket.fragment.ElseShopFragment;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;

import org.json.JSONObject;

/**
 * One local shop: its name, a search bar over the shop's goods, and ElseShopFragment with the
 * categories, goods and cart. The fragment hears the search bar through setListener.
 */
public class ElseShopListActivity extends BaseActivity {

    /**
     * onSearch receives the trimmed keyword. onSearchCleared fires whenever the text becomes
     * empty, including when characters are deleted one at a time.
     */
    public interface SearchListener {
        void onSearch(String value);

        void onSearchCleared();
    }

    /**
     * This stays null until setListener is called, and every use checks it first.
     */
    public SearchListener listener;
    public EditText searchEdit;
    public TextView titleText;

    public static void start(Context context, int shopId) {
        if (context == null) return;
        Intent intent = new Intent(context, ElseShopListActivity.class);
        intent.putExtra("shop_id", shopId);
        context.startActivity(intent);
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_else_shop_list;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        findViewById(R.id.img_basic_bar_back).setOnClickListener(v -> finish());
        titleText = findViewById(R.id.txt_basic_bar_title);
        searchEdit = findViewById(R.id.edit_keyword);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is handled and consumed. Other actions return false, so
            // their default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = searchEdit.getText().toString().trim();
                // A blank keyword such as "   " trims to empty and gets a toast instead of a
                // search.
                if (StringUtils.isEmpty(key)) {
                    DialogUtils.showToastText(this, getString(R.string.need_input));
                } else if (listener != null) {
                    listener.onSearch(key);
                }
                return true;
            }
            return false;
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every edit that leaves the field empty. Deleting a five-letter
                // word one key at a time therefore calls onSearchCleared once, at the last
                // deletion.
                if (s.length() == 0 && listener != null) {
                    listener.onSearchCleared();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        ApiClient.getInstance().apiService.getShopSummary(getIntent().getIntExtra("shop_id", 0)).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isSuccess(result)) {
                        DialogUtils.showToastText(ElseShopListActivity.this, JsonUtils.getMessage(result));
                        return;
                    }
                    ShopTagEntity shop = JsonUtil.fromJson(new JSONObject(result).getString("data"), ShopTagEntity.class);
                    titleText.setText(shop.getName());
                    // commitAllowingStateLoss lets the transaction go through if the response
                    // arrives after the activity has saved its state, where a plain commit would
                    // throw.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_shop_container, new ElseShopFragment(shop))
                            .commitAllowingStateLoss();
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String msg) {
            }
        });
    }
}
