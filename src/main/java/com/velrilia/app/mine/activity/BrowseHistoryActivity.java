/*
 * Shows the current user's browsing history as a list, with a grid of recommended goods below it;
 * both are fetched from the API by the user's uid. onCreate binds the views, initView sets up both
 * adapters and their click handlers, and initData starts the two requests independently.
 * historyList is shared by the loader, the list adapter and the click and delete handlers, so an
 * adapter position indexes straight into it. A loading overlay covers the history request, and an
 * empty view with a notice replaces the list when there is no history.
 */
package com.velrilia.app.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.mine.adapter.BrowseHistoryAdapter;
import com.velrilia.app.mine.entity.BrowseHistoryModel;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.shop.entity.GoodsDetailRecommedModel;
import com.velrilia.app.ui.NoScrollGridView;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.shop.adapter.RecommendGoodsAdapter;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.StringUtils;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BrowseHistoryActivity extends AppCompatActivity {

    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;

    @BindView(R.id.img_basic_bar_reserve)
    public ImageView imgReserveSearch;

    @BindView(R.id.list_view_history)
    public RecyclerView listviewHistory;

    @BindView(R.id.gird_view_recommend)
    public NoScrollGridView gridViewRecommend;

    @BindView(R.id.text_empty_notice)
    public TextView txtNotice;

    @BindView(R.id.view_empty)
    public View viewEmpty;

    @BindView(R.id.img_loading)
    public ImageView imgLoading;

    @BindView(R.id.view_loading)
    public View viewLoading;

    /**
     * Refilled in place by loadHistory and handed to the list adapter. Positions reported by the
     * adapter must therefore line up with this list.
     */
    public List<BrowseHistoryModel> historyList = new ArrayList<>();
    /**
     * Refilled in place by loadRecommend before it is passed to the grid adapter.
     */
    public ArrayList<GoodsDetailRecommedModel> recommendList = new ArrayList<>();

    @OnClick({R.id.img_basic_bar_back, R.id.img_basic_bar_reserve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.img_basic_bar_reserve:
                HistorySearchActivity.start(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_history);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    public final void initView() {
        txtTitle.setText("历史浏览");

        int padding = AppUtils.dp2px(this, 9);
        imgReserveSearch.setPadding(padding, padding, padding, padding);
        imgReserveSearch.setImageResource(R.drawable.ic_search_w);

        // The loading image is set once here. Later calls only toggle the visibility of
        // viewLoading.
        ImageLoaderHelper.loadResource(imgLoading, R.drawable.ic_page_loading);

        listviewHistory.setLayoutManager(new LinearLayoutManager(this));
        BrowseHistoryAdapter historyAdapter = new BrowseHistoryAdapter(this);
        historyAdapter.setItemListener(new BrowseHistoryAdapter.OnItemActionListener() {
            @Override
            public void OnItemClick(int position) {
                // The position indexes historyList directly, which is the same list the adapter
                // was given.
                GoodsDetailActivity.launch(BrowseHistoryActivity.this, historyList.get(position).getItem_id());
            }

            @Override
            public void onMenuItemClick(int position, int index) {
                // Only menu entry 0 deletes an item; any other index is ignored.
                if (index == 0) {
                    deleteHistory(position);
                }
            }
        });
        listviewHistory.setAdapter(historyAdapter);

        RecommendGoodsAdapter goodsAdapter1 = new RecommendGoodsAdapter(this);
        gridViewRecommend.setAdapter(goodsAdapter1);
        gridViewRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked item is read back from the grid's adapter rather than from
                // recommendList.
                GoodsDetailRecommedModel model = (GoodsDetailRecommedModel) gridViewRecommend.getAdapter().getItem(position);
               GoodsDetailActivity.launch(BrowseHistoryActivity.this,model.getItem_id());
            }
        });
    }

    public final void initData() {
        // The two requests are sent one after the other but finish in any order; neither depends
        // on the other.
        loadHistory();

        loadRecommend();
    }

    @Override
    public void onResume() {
        gridViewRecommend.setFocusable(false);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public final void showLoading() {
        viewLoading.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        viewLoading.setVisibility(View.GONE);
    }

    /**
     * The item id is read from historyList when the request is built. A successful status shows a
     * toast and reloads the whole list, while a failure, a non-OK status or a parse error is
     * silently ignored.
     */
    public final void deleteHistory(int position) {
        ApiClient.getInstance().apiService.deleteBrowsingRecord("delete.members.browsing.record",
                UserManager.getInstance().getUserModel().getUid(),
                historyList.get(position).getItem_id())
                .enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int errorCode, String message) {

            }

            @Override
            public void OnSucceed(String json) {
                try {
                    if (JsonUtils.isStatusOk(json)) {
                        DialogUtils.showToastText(BrowseHistoryActivity.this,"删除成功");
                        loadHistory();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Shows the overlay, then hides it on both failure and success before any parsing. A non-OK
     * status returns early and leaves the current list and views untouched.
     */
    public final void loadHistory() {
        showLoading();
        ApiClient.getInstance().apiService.getBrowsingRecord("get.members.browsing.record",
                UserManager.getInstance().getUserModel().getUid())
                .enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int errorCode, String message) {
                hideLoading();
            }

            @Override
            public void OnSucceed(String json) {
                hideLoading();
                try {
                    if (!JsonUtils.isStatusOk(json)) {
                        return;
                    }

                    JSONObject jsonObject = new JSONObject(json);
                    // The "data" value is read as a string and parsed again as an array. Each
                    // element is then turned into a model with JsonUtil.
                    JSONArray dataJson = new JSONArray(jsonObject.getString("data"));

                    // Clearing first makes a reload replace the entries instead of appending to
                    // them. If an element fails to parse, the catch leaves historyList partly
                    // filled and skips the view update.
                    historyList.clear();

                    for (int i = 0; i < dataJson.length(); i++) {
                        BrowseHistoryModel model = JsonUtil.fromJson(dataJson.get(i).toString(), BrowseHistoryModel.class);
                        historyList.add(model);
                    }

                    // A "data" of [] leads here and shows the notice in place of the list.
                    if (historyList.size() == 0) {
                        setEmptyState(true, "暂无浏览历史");
                    } else {
                        // The adapter is refreshed only on this branch. An empty result therefore
                        // hides the list without passing the empty list to the adapter.
                        setEmptyState(false, "");
                        ((BrowseHistoryAdapter) listviewHistory.getAdapter()).setData(historyList);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * When empty is true and msg is empty, the notice keeps whatever text it showed before.
     */
    public final void setEmptyState(boolean empty, String msg) {
        if (empty) {
            listviewHistory.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(msg)) {
                txtNotice.setText(msg);
            }
        } else {
            listviewHistory.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * A failure, a non-OK status or a parse error leaves the grid showing its previous goods.
     */
    public final void loadRecommend() {
        ApiClient.getInstance().apiService.getHotGoods("my.hot.goods.list",
                0,
                UserManager.getInstance().getUserModel().getUid())
                .enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int errorCode, String message) {

            }

            @Override
            public void OnSucceed(String json) {
                try {
                    if (!JsonUtils.isStatusOk(json)) {
                        return;
                    }

                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray dataJson = new JSONArray(jsonObject.getString("data"));

                    // Cleared before refilling so that a repeated load replaces the goods rather
                    // than appending to them.
                    recommendList.clear();

                    for (int i = 0; i < dataJson.length(); i++) {
                        GoodsDetailRecommedModel model = JsonUtil.fromJson(dataJson.get(i).toString(), GoodsDetailRecommedModel.class);
                        recommendList.add(model);
                    }

                    ((RecommendGoodsAdapter) gridViewRecommend.getAdapter()).setGoods(recommendList);

                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1001 reloads the history list; other request codes are
        // ignored here.
        if (requestCode == 1001) {
            loadHistory();
        }
    }

}
