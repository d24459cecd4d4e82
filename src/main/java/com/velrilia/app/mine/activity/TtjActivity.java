/*
 * Shows the user's balance and a paged transaction list inside a scroll view, and opens the
 * exchange screen on request. onCreate binds the views, sets the adapter and loads page 0, then
 * watches the scroll view so that reaching the bottom loads the next page. page and loading are
 * shared between each request and its callbacks. loading blocks a second request while one is
 * still open. page moves on only after a non-empty page has been added to both ttjList and the
 * adapter. The exchange button fetches a rate and passes it on to YihuoeActivity.
 */
package com.velrilia.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.TtjEntity;
import com.velrilia.app.ui.NoScrollListView;

import app.config.json.JsonUtil;
import app.net.ResponseCallback;
import app.net.ApiClient;
import app.mine.adapter.TransactionListAdapter;
import app.util.UserManager;
import app.util.StringUtils;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class TtjActivity extends AppCompatActivity {

    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;

    @BindView(R.id.list_view)
    public NoScrollListView noScrollListView;

    @BindView(R.id.layou_empty)
    public View layouEmpty;

    @BindView(R.id.txt_my_price)
    public TextView txtPrice;

    public TransactionListAdapter adapter;

    /**
     * Index of the next page to request. It stays 0 until the first non-empty page arrives, and
     * updateEmptyView relies on that to tell an empty screen from an error on a later page.
     */
    public int page = 0;
    private boolean loading = false;

    public List<TtjEntity> ttjList = new ArrayList<>();

    public NestedScrollView scrollView;

    public static void start(Activity activity) {
        if (activity == null) return;
        Intent starter = new Intent(activity, TtjActivity.class);
        activity.startActivity(starter);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ttj);
        ButterKnife.bind(this);
        txtTitle.setText("我的饕餮金");
        adapter = new TransactionListAdapter(this);
        noScrollListView.setAdapter(adapter);
        // ttj_amount is a string, and Integer.parseInt throws on empty or decimal text.
        txtPrice.setText(StringUtils.formatAmount(Integer.parseInt(UserManager.getInstance().getUserModel().getUserDetail().getTtj_amount())));
        findViewById(R.id.img_basic_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.txt_ttj_exchang).setOnClickListener(v -> onExchangeClick(v));
        // The first page is requested here; later pages come only from the scroll listener below.
        initData();
        scrollView= (NestedScrollView) findViewById(R.id.scrollview);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚动到底部时加载下一页
                if (getScrollView(TtjActivity.this).getScrollY() + getScrollView(TtjActivity.this).getHeight()-getScrollView(TtjActivity.this).getPaddingTop()-getScrollView(TtjActivity.this).getPaddingBottom() ==
                        getScrollView(TtjActivity.this).getChildAt(0).getHeight()) {
                    reloadData(TtjActivity.this);

                }
            }
        });
    }

    private void onExchangeClick(View v) {
        // 获取兑换比例
        openExchange();
    }

    /**
     * The rate is read from data.ttj_to_exchange whatever the status check returns. A missing
     * field throws into the empty catch, so nothing opens and no message appears; a transport
     * failure also does nothing.
     */
    public final void openExchange() {
        ApiClient.getInstance().apiService.getTtjExchangeInfo().enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String jsonStr) {
                try {
                    JsonUtils.isStatusOk(jsonStr);
                    String data = new JSONObject(jsonStr).getString("data");
                    String ttjToExchange = new JSONObject(data).getString("ttj_to_exchange");
                    YihuoeActivity.start(TtjActivity.this, ttjToExchange);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String errorMsg) {

            }
        });
    }

    /**
     * Requests the current page and reads its rows from list.data in the response.
     */
    public final void initData() {
        // A scroll to the bottom while a page is on its way asks for nothing more.
        if (loading) {
            return;
        }
        loading = true;
        ApiClient.getInstance().apiService.getTtjList(page).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // With no network OnFailed is not called, so the next scroll may ask again.
                loading = false;
                super.onFailure(call, throwable);
            }

            @Override
            public void OnSucceed(String jsonStr) {
                loading = false;
                try {
                    if (JsonUtils.isStatusOk(jsonStr)) {
                        String list = new JSONObject(jsonStr).getString("list");
                        String data = new JSONObject(list).getString("data");
                        JSONArray jsonArray = new JSONArray(data);
                        // An empty page returns with page unchanged and no change to the views, so
                        // the next bottom scroll asks for the same page again.
                        if (jsonArray.length() <= 0) {
                            return;
                        }
                        List<TtjEntity> list1 = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each row is parsed on its own. One malformed row throws, and the
                            // whole page goes to the error branch.
                            TtjEntity entity = JsonUtil.fromJson(jsonArray.get(i).toString(), TtjEntity.class);
                            list1.add(entity);
                        }
                        handleLoadedPage(TtjActivity.this, list1);
                    } else {
                        updateEmptyStateFromError(TtjActivity.this, -1);
                    }

                } catch (Exception e) {
                    updateEmptyStateFromError(TtjActivity.this, -1);
                }
            }

            @Override
            public void OnFailed(int code, String errorMsg) {
                loading = false;
            }
        });
    }

    /**
     * On page 0 nothing has been shown yet, so the empty layout replaces the list. Once a page has
     * loaded, the list stays visible and the failed request leaves no mark on the screen.
     */
    public final void updateEmptyView(int errorCode) {
        if (page == 0) {
            layouEmpty.setVisibility(View.VISIBLE);
            noScrollListView.setVisibility(View.GONE);
        } else {
            noScrollListView.setVisibility(View.VISIBLE);
            layouEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty page shows the list, is kept in ttjList, goes to the adapter and moves page on
     * by one, so the next request asks for the following page. An empty page matters only on page
     * 0, where it shows the empty layout.
     */
    public final void appendPage(List<TtjEntity> list) {
        int size = list.size();
        if (size > 0) {
            noScrollListView.setVisibility(View.VISIBLE);
            layouEmpty.setVisibility(View.GONE);
            ttjList.addAll(list);
            adapter.appendTransactions(list);
            page++;
        } else {
            if (size == 0 && page == 0) {
                layouEmpty.setVisibility(View.VISIBLE);
                noScrollListView.setVisibility(View.GONE);
            }
        }
    }

    public static void updateEmptyStateFromError(TtjActivity activity, int errorCode) {
        activity.updateEmptyView(errorCode);
    }

    public static void handleLoadedPage(TtjActivity activity, List<TtjEntity> list1) {
        activity.appendPage(list1);
    }

    /**
     * Called from the scroll listener; initData itself drops the call while a request is open.
     */
    public static void reloadData(TtjActivity activity) {
        activity.initData();
    }

    public static NestedScrollView getScrollView(TtjActivity activity) {
        return activity.scrollView;
    }
}
