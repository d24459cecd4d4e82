/*
 * Shows the signed-in user's saved goods in a vertical list, with a grid of recommended goods
 * beneath it. bindViews finds the views and wires both adapters through initViews. initData then
 * starts two independent requests whose callbacks refill favoriteList and recommendList and hand
 * them to those adapters, so the views must be bound before either response arrives. Click and
 * menu positions from the list adapter index straight into favoriteList. A delete reloads the
 * whole list from the server instead of editing it locally, and applyEmptyState switches between
 * the list and the empty panel.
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
import com.velrilia.app.mine.adapter.FavoriteGoodsAdapter;
import com.velrilia.app.mine.entity.FavoriteGoodsModel;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteFragment extends Fragment {

    /**
     * 已收藏
     */
    public List<FavoriteGoodsModel> favoriteList = new ArrayList();
    /**
     * Rebuilt by loadHotGoods on each successful response; grid clicks read items back from the
     * grid adapter, not from this list.
     */
    public ArrayList<GoodsDetailRecommedModel> recommendList= new ArrayList<>();

    public ShapeRecyclerView recyclerView;
    public NoScrollGridView gridView;
    public View emptyView;
    public TextView emptyText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_f;
    }
    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        recyclerView = (ShapeRecyclerView) view.findViewById(R.id.recyclerView);
        gridView = (NoScrollGridView) view.findViewById(R.id.gridView);
        emptyView = view.findViewById(R.id.ll_empty);
        emptyText = (TextView) view.findViewById(R.id.tv_empty_text);
        // Adapters and listeners are attached right after the views are found, because the load
        // callbacks started from initData cast getAdapter() to the concrete adapter types.
        initViews();
    }
    @Override
    public void initData() {
        // The two requests run independently: either may finish first, and a failure of one does
        // not affect the other.
        loadFavorites();
        loadHotGoods();
    }


    /**
     * 加载收藏
     */
    public final void loadFavorites() {
        // The uid comes from UserManager's user model, so a user model must already be held when
        // this runs.
        ApiClient.getInstance().apiService.getFavoriteList(UserManager.getInstance().getUserModel().getUid()).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String message) {
                // A network or HTTP failure is shown the same way as an empty list.
                applyEmptyState(true,"暂无收藏记录");
            }

            @Override
            public void OnSucceed(String responseString) {
                try {
                    // A response whose status is not OK leaves the list, the adapter and the empty
                    // panel exactly as they were.
                    if(!JsonUtils.isStatusOk(responseString)){
                        return;
                    }
                    // The data field is read as a string and parsed again as an array; a missing
                    // field or a non-array value throws into the catch below, which shows the
                    // empty panel.
                    String data=new JSONObject(responseString).getString("data");
                    JSONArray array=new JSONArray(data);
                    // Cleared and refilled in response order, so each adapter position matches the
                    // same index in favoriteList.
                    favoriteList.clear();
                    for (int i = 0; i <array.length() ; i++) {
                        FavoriteGoodsModel favoriteGoodsModel= JsonUtil.fromJson(array.get(i).toString(),FavoriteGoodsModel.class);
                        favoriteList.add(favoriteGoodsModel);
                    }
                    // With zero items only the panel switches and the adapter is not updated, so
                    // the list is simply hidden.
                    if(favoriteList.size()==0){
                        applyEmptyState(true,"暂无收藏记录");
                    }else{
                        // The empty message passed here is ignored, because applyEmptyState only
                        // uses it when showing the panel.
                        applyEmptyState(false,"");
                        ((FavoriteGoodsAdapter)recyclerView.getAdapter()).setData(favoriteList);
                    }

                }catch (Exception e){
                    applyEmptyState(true,"暂无收藏记录");
                }

            }
        });
    }

    /**
     * Pads each row by offset on the left, right and top but not the bottom, so two adjacent rows
     * are separated by exactly one offset; with the 10 dp value from initViews, every row sits 10
     * dp in from both sides and 10 dp below the row above.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        public int offset;

        public SpacesItemDecoration(int offset) {
            this.offset = offset;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.left = offset;
            outRect.right = offset;
            outRect.top = offset;
        }
    }
    /**
     * 初始化收藏列表和推荐商品
     */
    public final void initViews() {
        // One item per row, from top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(), 10.0F)));
        FavoriteGoodsAdapter adapter = new FavoriteGoodsAdapter(getActivity());

        adapter.setItemListener(new FavoriteGoodsAdapter.OnItemActionListener() {
            @Override
            public void OnItemClick(int position) {
                // The position indexes favoriteList directly, which holds because the adapter was
                // given that same list.
                GoodsDetailActivity.launch(getContext(),favoriteList.get(position).getItemId());
            }
            @Override
            public void onMenuItemClick(int position, int menuPosition) {
                // Only the first menu entry deletes; other menu positions are ignored.
                if(menuPosition==0){
                    deleteFavorite(position);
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


    /**
     * 删除收藏
     * @param position
     */
    public final void deleteFavorite(int position){
        // Builds a JSON body of uid, item_id and status 0 for the collect-status call; the item is
        // read from favoriteList before the request, so the position must be valid at call time.
        Map<String,Object> param=new HashMap<>();
        param.put("uid",UserManager.getInstance().getUserModel().getUid());
        param.put("item_id",favoriteList.get(position).getItemId());
        param.put("status",0);
        ApiClient.getInstance().apiService.setCollectStatus(JsonUtils.mapToJsonBody(param)).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String message) {
                DialogUtils.showToastText(getContext(),"删除失败");
            }
            @Override
            public void OnSucceed(String responseString) {
                try {
                    if(JsonUtils.isStatusOk(responseString)){
                        // On success the whole list is fetched again rather than removing the row
                        // locally, which keeps positions aligned with the server's order.
                        loadFavorites();
                        return;
                    }
                    // A non-OK status shows the server's own message as a toast.
                    DialogUtils.showToastText(getContext(),JsonUtils.getMessage(responseString));
                }catch (Exception e){
                    DialogUtils.showToastText(getContext(),"删除失败");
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
     * Shows either the list or the empty panel, never both; the message is set only when it is
     * non-empty, so passing an empty string keeps the panel's previous text.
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
}
