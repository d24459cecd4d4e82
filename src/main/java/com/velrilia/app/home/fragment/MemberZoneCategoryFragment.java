/*
 * Loads one member-zone category and shows it in two RecyclerViews. bindViews finds both lists and
 * creates their adapters, and initData starts loadDiscountData, whose callback writes into both
 * adapters, so the adapters must exist before a successful response is handled. The request runs
 * on the io scheduler and its result is delivered on the main thread. There the discount strip is
 * filled with positioned entries and the member list with blank rows counted by the first entry. A
 * scroll listener records the first visible row each time the member list comes to rest.
 */
package com.velrilia.app.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.velrilia.app.R;
import com.velrilia.app.home.adapter.DiscountRecycAdapter;
import com.velrilia.app.home.adapter.MemberZoneAdapter;
import com.velrilia.app.home.entity.DiscountEntity;
import com.velrilia.app.home.entity.MemberZoneListBean;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.ui.TopLayoutManager;
import com.velrilia.common.app.Fragment;

import app.config.AppConfig;
import app.net.ApiClient;
import app.net.RxObserver;
import app.util.DensityUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Holds one category of the member zone: a horizontal discount strip above a vertical member goods
 * list. categoryId is sent as a string in the discount request; a page restored through the no-arg
 * constructor takes it from its arguments.
 */
public class MemberZoneCategoryFragment extends com.velrilia.common.app.Fragment {

    public RecyclerView discountRecycler;
    public RecyclerView memberRecycler;

    public DiscountRecycAdapter discountAdapter;
    public MemberZoneAdapter memberAdapter;

    // 第一个位置
    public int firstVisiblePosition;

    public int categoryId;

    public MemberZoneCategoryFragment() {
    }

    /**
     * Writes the id into a fresh arguments Bundle as well as the field; without setArguments
     * first, getArguments would return null here.
     */
    public MemberZoneCategoryFragment(int categoryId) {
        this.categoryId = categoryId;
        setArguments(new Bundle());
        getArguments().putInt("categoryId", categoryId);
    }

    @Override
    public void initArgs(Bundle bundle) {
        // Bundle.getInt gives 0 when the key is absent, and a null bundle leaves categoryId
        // unchanged.
        if (bundle != null) categoryId = bundle.getInt("categoryId");
    }

    @Override
    public void initData() {
        loadDiscountData();
    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);

        discountRecycler = root.findViewById(R.id.recycler_discount);
        // Change animations are turned off right after lookup. The cast requires the default
        // SimpleItemAnimator, and it stops rows from cross-fading when an item is updated in
        // place.
        memberRecycler = root.findViewById(R.id.recycler_member);
        ((SimpleItemAnimator) memberRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        setupDiscountRecycler();
        setupMemberRecycler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member_zone_category_layout;
    }

    public final void setupDiscountRecycler() {
        discountRecycler.setLayoutManager(new TopLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // 10 dp converted to pixels for the current screen density; mode 1 puts it to the left of
        // each item after the first.
        discountRecycler.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(), 10.0F), 1));
        discountAdapter = new DiscountRecycAdapter(getContext(), new ArrayList<>());
        discountRecycler.setAdapter(discountAdapter);
    }

    public final void loadDiscountData() {
        // categoryId + "" sends the id as text, e.g. 7 becomes "7".
        ApiClient.getInstance().apiService.getDiscountList("group_zone_discount", categoryId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<DiscountEntity>>() {
                    @Override
                    public void onSucceed(Response<DiscountEntity> response) {
                        // Each early return leaves both adapters showing what they held before.
                        if (!response.isSuccessful()) return;
                        if (response.body().getStatus() != AppConfig.successCode) return;
                        if (response.body().getData() == null || response.body().getData().size() <= 0) return;

                        // Cleared only after the data is known to be non-empty, so a failed or
                        // empty reply never blanks the lists.
                        discountAdapter.data.clear();
                        memberAdapter.data.clear();

                        for (int i = 0; i < response.body().getData().size(); i++) {
                            // Only entries with position above 0 go into the strip; for positions
                            // 0, 2 and 5 the strip gets the last two entries.
                            if (response.body().getData().get(i).getPosition() > 0) {
                                discountAdapter.addItem(response.body().getData().get(i));
                            }
                        }

                        ArrayList<MemberZoneListBean.DataBean> selectArray = new ArrayList<>();
                        // The row count comes only from the first entry. A count of 4 adds four
                        // blank DataBeans with itemId 0, and a count of 0 or less adds no rows.
                        int count = response.body().getData().get(0).getCount();
                        for (int i = 0; i < count; i++) {
                            MemberZoneListBean.DataBean mbean = new MemberZoneListBean.DataBean();
                            selectArray.add(mbean);
                        }

                        memberAdapter.addItemsWithFoot(selectArray, count, "");
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                    }
                });
    }

    /**
     * 设置会员专区列表
     */
    public final void setupMemberRecycler() {
        memberRecycler.setLayoutManager(new TopLayoutManager(getContext()));
        memberRecycler.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(), 10.0F), 0));
        memberAdapter = new MemberZoneAdapter(getContext(), new ArrayList<MemberZoneListBean.DataBean>());
        memberRecycler.setAdapter(memberAdapter);

        memberAdapter.setListener(new MemberZoneAdapter.MemberZoneItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is used as an index into memberAdapter.data, whose rows are filled by
                // loadDiscountData.
                GoodsDetailActivity.launch(getContext(), memberAdapter.data.get(position).getItemId());
            }
        });


        memberRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the position is taken once the
                // list stops rather than on every frame; it stays 0 until the first stop.
                if (newState == 0) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                }
            }
        });
    }

    /**
     * Inner, non-static class, so each instance holds a reference to the fragment; spacing is in
     * pixels as passed by the caller.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing;
        public int orientation;

        public SpacesItemDecoration(int space, int orientation) {
            this.spacing = space;
            this.orientation = orientation;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // 1: spacing to the left of every item except the first, otherwise spacing on top
            if (orientation == 1) {
                if (parent.getChildPosition(view) != 0)
                    outRect.left = spacing;
            } else {
                // Top spacing applies to the first item too, so the vertical list starts spacing
                // pixels below its top edge.
                outRect.top = spacing;
            }
        }
    }
}
