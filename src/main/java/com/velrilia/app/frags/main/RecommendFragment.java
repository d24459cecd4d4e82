/*
 * Shows a grid of hot goods for the current user, loaded once in initData and again on each
 * pull-to-refresh; tapping a cell opens that item's detail screen. The resumed flag is set in
 * onResume and cleared in onStop. It is combined with the user-visible hint, so the light status
 * bar style is applied only when the fragment is both resumed and visible, from whichever of
 * onResume or setUserVisibleHint comes last.
 */
package com.velrilia.app.frags.main;

import android.view.View;
import android.widget.RelativeLayout;

import com.velrilia.app.R;
import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import app.shop.adapter.RecommendGoodsAdapter;
import com.velrilia.app.shop.entity.GoodsDetailRecommedModel;
import com.velrilia.app.ui.MySmartRefreshLayout;
import com.velrilia.app.ui.NoScrollGridView;
import app.util.JsonUtils;
import app.util.StatusBarUtils;
import app.util.UserManager;
import com.velrilia.common.app.Fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendFragment extends Fragment implements OnRefreshListener  {
    public MySmartRefreshLayout refreshLayout;
    public NoScrollGridView gridView;
    public RelativeLayout statusBarLayout;
    /**
     * True between onResume and onStop; isVisibleToUser reads it together with the visible hint.
     */
    public boolean resumed = false;
    /**
     * Reused across loads: each successful response clears this list and refills it before handing
     * it to the adapter.
     */
    public ArrayList<GoodsDetailRecommedModel> recommendItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadHotGoods();
        // The refresh indicator closes after a fixed 1000 ms delay, whether or not the request has
        // finished by then.
        this.refreshLayout.finishRefresh(1000);
    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        this.refreshLayout = (MySmartRefreshLayout) root.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        gridView = root.findViewById(R.id.grid_view_goods);
        statusBarLayout = root.findViewById(R.id.status_bar_layout);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        // Top padding equal to the status bar height keeps this layout's content below the status
        // bar.
        statusBarLayout.setPadding(0, statusBarHeight, 0, 0);
        gridView.setAdapter(new RecommendGoodsAdapter(getActivity()));
        gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int index, long id) {
                // The tapped cell's model is taken from the adapter at that index, and its item_id
                // chooses the detail screen.
                GoodsDetailRecommedModel item = (GoodsDetailRecommedModel) gridView.getAdapter().getItem(index);
                GoodsDetailActivity.launch(getActivity(), item.getItem_id());

            }
        });
    }

    @Override
    public void initData() {
        loadHotGoods();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        if (isVisibleToUser()) {
            StatusBarUtils.setLightStatusBar(getActivity(), true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.resumed = false;
    }

    public final boolean isVisibleToUser() {
        return this.getUserVisibleHint() && resumed;
    }

    public final void loadHotGoods() {
        // The uid is read from UserManager at call time, so each refresh asks for the goods of
        // whoever is logged in then.
        ApiClient.getInstance().apiService.getHotGoods("get.my.money.share.2844.goods_hot_list", UserManager.getInstance().getUserModel().getUid()).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String data) {
                try {
                    if (!JsonUtils.isSuccess(data)) {
                        return;
                    }
                    JSONObject json = new JSONObject(data);
                    String itemsJson = json.getString("data");
                    JSONArray jsonArray = new JSONArray(itemsJson);
                    // If parsing fails partway, the exception is swallowed after this clear, so
                    // the list holds only the items read so far and setGoods is not called for
                    // that response.
                    recommendItems.clear();
                    for (int ii=0; ii<jsonArray.length(); ii++) {
                        GoodsDetailRecommedModel entity = JsonUtil.fromJson(jsonArray.get(ii).toString(), GoodsDetailRecommedModel.class);
                        recommendItems.add(entity);
                    }
                    ((RecommendGoodsAdapter)gridView.getAdapter()).setGoods(recommendItems);
                } catch (Exception ex) {
                }

            }

            @Override
            public void OnFailed(int statusCode, String errorMessage) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This calls the method, not the parameter, so the status bar changes only when the new
        // hint is true and the fragment is also resumed.
        if (isVisibleToUser()) {
            StatusBarUtils.setLightStatusBar(getActivity(), true);
        }
    }

}
