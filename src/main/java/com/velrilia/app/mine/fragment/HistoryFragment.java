/*
 * Shows the current user's browsing history as a vertical list above a grid of recommended goods.
 * All view wiring happens inside bindViews, and initData then starts the history and
 * recommendation requests independently. Their callbacks refill historyList and recommendList and
 * hand them to the adapters, whose click and menu positions index historyList directly. Deleting
 * an entry calls the server and, on success, reloads the entire history; request failures and
 * error responses leave the screen unchanged.
 */
package com.velrilia.app.mine.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.velrilia.app.R;
import com.velrilia.app.mine.adapter.BrowseHistoryAdapter;
import com.velrilia.app.mine.entity.BrowseHistoryModel;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.shop.entity.GoodsDetailRecommedModel;
import com.velrilia.app.ui.NoScrollGridView;
import com.velrilia.common.app.Fragment;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.shop.adapter.RecommendGoodsAdapter;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryFragment extends Fragment {

    public NoScrollGridView gridView;
    public ShapeRecyclerView recyclerView;
    public View emptyView;
    public TextView emptyText;

    /**
     * 浏览历史
     */
    public List<BrowseHistoryModel> historyList = new ArrayList();

    /**
     * 推荐
     */
    public ArrayList<GoodsDetailRecommedModel> recommendList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_history_f;
    }
    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        recyclerView = (ShapeRecyclerView) view.findViewById(R.id.recycler_view);
        emptyText = (TextView) view.findViewById(R.id.tv_empty_text);
        gridView = (NoScrollGridView) view.findViewById(R.id.gridView);
        emptyView = view.findViewById(R.id.ll_empty);
        // Layout manager, spacing and adapters are set here, before any request, because the load
        // callbacks cast getAdapter() to the concrete adapter types.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(), 10.0F)));
        BrowseHistoryAdapter adapter = new BrowseHistoryAdapter(getActivity());
        adapter.setItemListener(new BrowseHistoryAdapter.OnItemActionListener() {
            @Override
            public void OnItemClick(int position) {
                // The position indexes historyList directly, valid because the adapter received
                // that same list.
                GoodsDetailActivity.launch(getContext(),historyList.get(position).getItem_id());
            }
            @Override
            public void onMenuItemClick(int position, int menuPosition) {
                // Only the first menu entry deletes; other menu positions are ignored.
                if(menuPosition==0){
                    deleteHistoryItem(position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The cast requires the host context to be an Activity.
        RecommendGoodsAdapter recommendAdapter = new RecommendGoodsAdapter((Activity) getContext());
        gridView.setAdapter(recommendAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped goods is read back from the adapter rather than from recommendList.
                GoodsDetailRecommedModel goods=(GoodsDetailRecommedModel)gridView.getAdapter().getItem(position);
                GoodsDetailActivity.launch(getContext(),goods.getItem_id());
            }
        });
    }
    @Override
    public void initData() {
        // Both requests run independently, and either may finish first.
        loadHistory();
        loadHotGoods();
    }



    /**
     * 加载浏览历史
     */
    public final void loadHistory() {
        // A network failure is ignored here, so the list or empty panel keeps its current state.
        ApiClient.getInstance().apiService.getBrowsingRecord("get.members.browsing.record", UserManager.getInstance().getUserModel().getUid()).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String message) {
            }

            @Override
            public void OnSucceed(String responseString) {
                try {
                    // A response whose status is not OK leaves historyList and the views
                    // untouched.
                    if(!JsonUtils.isStatusOk(responseString)){
                        return;
                    }
                    // A missing data field or a non-array value throws into the empty catch and
                    // leaves the screen as it was; no empty state is forced.
                    String data=new JSONObject(responseString).getString("data");
                    JSONArray array=new JSONArray(data);
                    // Cleared and refilled in response order, so adapter positions line up with
                    // historyList.
                    historyList.clear();
                    for (int i = 0; i <array.length() ; i++) {
                        BrowseHistoryModel goods= JsonUtil.fromJson(array.get(i).toString(),BrowseHistoryModel.class);
                        historyList.add(goods);
                    }
                    // With zero items only the empty panel is shown and the adapter is not
                    // updated, so the hidden list keeps its old rows.
                    if(historyList.size()==0){
                        applyEmptyState(true,"暂无浏览历史");
                    }else{
                        applyEmptyState(false,"");
                        ((BrowseHistoryAdapter)recyclerView.getAdapter()).setData(historyList);
                    }

                }catch (Exception e){

                }
            }
        });
    }

    /**
     * 删除历史浏览
     * @param position
     */
    public final void deleteHistoryItem(int position){
        // Sends the uid and the item_id read from historyList at this position; the lookup happens
        // before the request, so the position must be valid when this is called.
        ApiClient.getInstance().apiService.deleteBrowsingRecord("delete.members.browsing.record",UserManager.getInstance().getUserModel().getUid(),historyList.get(position).getItem_id()).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String message) {

            }

            @Override
            public void OnSucceed(String responseString) {

                try {

                    // On success a toast confirms the delete and the whole history is reloaded, so
                    // positions follow the server's list; a non-OK status or a failure shows
                    // nothing.
                    if(JsonUtils.isStatusOk(responseString)){
                        DialogUtils.showToastText(getContext(),"删除成功");
                        loadHistory();
                    }
                }catch (Exception e){

                }

            }
        });
    }



    /**
     * 猜你喜欢
     */
    public final void loadHotGoods(){
        // Network failures and non-OK responses are dropped without any message.
        ApiClient.getInstance().apiService.getHotGoods("my.hot.goods.list",0,UserManager.getInstance().getUserModel().getUid()).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String message) {
            }
            @Override
            public void OnSucceed(String responseString) {
                try {
                    if(!JsonUtils.isStatusOk(responseString)){
                        return;
                    }
                    String data=new JSONObject(responseString).getString("data");
                    JSONArray array=new JSONArray(data);
                    recommendList.clear();
                    for (int i = 0; i <array.length() ; i++) {
                        GoodsDetailRecommedModel goods= JsonUtil.fromJson(array.get(i).toString(),GoodsDetailRecommedModel.class);
                        recommendList.add(goods);
                    }
                    ((RecommendGoodsAdapter)gridView.getAdapter()).setGoods(recommendList);
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * Shows either the list or the empty panel, never both; an empty message leaves the panel's
     * previous text in place.
     */
    public final void applyEmptyState(boolean isEmpty,String emptyMsg) {
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if(StringUtils.isNotEmpty(emptyMsg)){
                emptyText.setText(emptyMsg);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Pads each row by offset on the top, left and right with no bottom, so adjacent rows are
     * exactly one offset apart; with the 10 dp value from bindViews, that gap is 10 dp.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        public int offset;

        public SpacesItemDecoration(int offset) {
            this.offset = offset;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.top = offset;
            outRect.left = offset;
            outRect.right = offset;
        }
    }

}
