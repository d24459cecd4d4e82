/*
 * Shows a member zone as two linked lists: a horizontal strip of discount tabs and a vertical list
 * of goods. loadDiscounts fetches the tabs for zoneId, fills the goods list with blank rows sized
 * by the first entry's count, and then asks loadMemberItems to fill rows starting at
 * firstVisiblePosition. Tapping a tab jumps the goods list to that tab's start row and loads from
 * there. When a scroll stops, loading starts from the first visible row and the tab selection
 * follows. clickedDiscount and firstVisiblePosition are the shared state that keeps the two lists
 * in step.
 */
package com.velrilia.app.home.fragment;

import android.graphics.Rect;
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
import app.util.StringUtils;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.Response;

/**
 * 会员专区
 */
public class MemberZoneFragment extends Fragment {

    public RecyclerView discountRecycler;
    public RecyclerView memberRecycler;
    /**
     * Zone key sent with both the discount request and the goods request.
     */
    public int zoneId;
    public MemberZoneAdapter memberAdapter;
    public DiscountRecycAdapter discountAdapter;
    /**
     * Set by a tab tap so the next page load does not move the tab selection again;
     * loadMemberItems clears it once it finds the matching tab.
     */
    public boolean clickedDiscount = false;
    /**
     * Row of the goods list that the next load starts from; tab taps and idle scrolls update it,
     * and onLazyLoad resets it to 0.
     */
    public int firstVisiblePosition = 0;
    public MemberZoneFragment(int zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        discountRecycler = root.findViewById(R.id.discount_recycler);
        memberRecycler = root.findViewById(R.id.member_recycler);
        // Change animations are turned off so each updateItem call from loadMemberItems redraws
        // its row in place; the cast requires the list's item animator to be a SimpleItemAnimator.
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) memberRecycler.getItemAnimator();
        simpleItemAnimator.setSupportsChangeAnimations(false);
        // The network callbacks write straight into both adapters, so both lists must be built
        // before loadDiscounts is called.
        initDiscountList();
        initMemberList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.member_zone_layout;
    }

    @Override
    public void onLazyLoad() {
        // Starting from row 0 makes the first load after loadDiscounts fill the top of the goods
        // list.
        firstVisiblePosition = 0;
        loadDiscounts();
    }

    public final void initDiscountList() {
        // The discount strip scrolls sideways; decoration mode 1 puts the gaps between tabs.
        LinearLayoutManager manager = new TopLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        discountRecycler.setLayoutManager(manager);
        discountRecycler.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(), 10.0F), 1));
        discountAdapter = new DiscountRecycAdapter(getContext(), new ArrayList<DiscountEntity.DataBean>());
        discountRecycler.setAdapter(discountAdapter);
        discountAdapter.setOnItemClickListener(new DiscountRecycAdapter.DiscountItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Marks this selection as made by the user so loadMemberItems leaves it alone.
                clickedDiscount = true;
                discountAdapter.selectedPosition = position;
                discountAdapter.notifyDataSetChanged();
                // Tab 0 always maps to goods row 0; any other tab i reads its start row from
                // data[i - 1]. For example, tapping tab 3 whose data[2] has position 20 scrolls
                // the goods list to row 20 and loads items from 20.
                if (position > 0) {
                    firstVisiblePosition = discountAdapter.data.get(position - 1).getPosition();
                    scrollToPosition(discountAdapter.data.get(position - 1).getPosition());
                    loadMemberItems(discountAdapter.data.get(position - 1).getPosition());
                } else {
                    firstVisiblePosition = 0;
                    scrollToPosition(0);
                    loadMemberItems(0);
                }
            }
        });
    }

    public final void loadDiscounts() {
        // Results are observed on the main thread, where both adapters are changed.
        ApiClient.getInstance().apiService.getDiscountList("vip_zone_discount", zoneId + "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<DiscountEntity>>() {
                    @Override
                    public void onSucceed(Response<DiscountEntity> response) {
                        // A failed HTTP response, a non-success status or an empty data list
                        // leaves both lists as they were.
                        if (!response.isSuccessful()) return;
                        if (response.body().getStatus() != AppConfig.successCode) return;
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            // Both lists are cleared only once new data is in hand, so a reload
                            // rebuilds the tabs and the rows from scratch.
                            discountAdapter.data.clear();
                            memberAdapter.data.clear();

                            for (int i = 0; i < response.body().getData().size(); i++) {
                                // Only discounts with a position above 0 become tabs.
                                if (response.body().getData().get(i).getPosition() > 0) {
                                    discountAdapter.addItem(response.body().getData().get(i));
                                }
                            }

                            // The goods list is sized up front with count blank rows, count taken
                            // from the first discount entry, so later pages can be written into
                            // them by index. For example, a count of 50 gives rows 0 to 49, all
                            // blank until loaded.
                            ArrayList<MemberZoneListBean.DataBean> empty = new ArrayList<>();
                            int count = response.body().getData().get(0).getCount();
                            for (int i = 0; i < count; i++) {
                                empty.add(new MemberZoneListBean.DataBean());
                            }
                            memberAdapter.addItemsWithFoot(empty, count, "");
                            // Fills rows from where the user was, or from row 0 after onLazyLoad.
                            loadMemberItems(firstVisiblePosition);
                        }
                    }

                    // A failed request leaves both lists unchanged.
                    @Override
                    public void onFailed(Throwable e) {

                    }
                });
    }

    public final void loadMemberItems(final int position) {
        // No request is made until the discount tabs have loaded, so idle scrolls before then do
        // nothing.
        if (discountAdapter.data != null && discountAdapter.data.size() != 0) {
            // Fetches goods for this zone starting at position; the reply is written into the
            // blank rows from that index on.
            ApiClient.getInstance().apiService.getVipZoneItems("data.list.component_vip_items", zoneId, position)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxObserver<Response<MemberZoneListBean>>() {
                        @Override
                        public void onSucceed(Response<MemberZoneListBean> response) {
                            if (!response.isSuccessful()) return;
                            if (response.body().getStatus() != AppConfig.successCode) return;
                            ArrayList<MemberZoneListBean.DataBean> data = response.body().getData();
                            if (data != null && data.size() > 0) {
                                // Finds the tab whose title equals the first returned item's
                                // title. After a scroll rather than a tap, that tab is selected
                                // and the strip scrolls to it. If no title matches, the selection
                                // and clickedDiscount stay as they are.
                                for (int i = 0; i < discountAdapter.data.size(); i ++) {
                                    if (StringUtils.isEqual(data.get(0).getTitle(), discountAdapter.data.get(i).getTitle())) {
                                        if (!clickedDiscount) {
                                            discountAdapter.setSelectedPosition(i);
                                            discountRecycler.smoothScrollToPosition(i);
                                        }
                                        clickedDiscount = false;
                                        break;
                                    }
                                }
                                // Caps the writes at the rows left after position. For
                                // example, a real count of 50, position 45 and 10
                                // returned items gives 5 writes. The cap and the writes
                                // both start at position.
                                int count = data.size() > (memberAdapter.totalCount - position) ? (memberAdapter.totalCount - position) : data.size();
                                for (int i = 0; i < count; i++) {
                                    memberAdapter.updateItem(position + i, data.get(i));
                                }
                            }

                        }

                        @Override
                        public void onFailed(Throwable e) {

                        }
                    });
        }
    }

    public final void initMemberList() {
        // Vertical goods list; decoration mode 0 puts the gap above every row.
        TopLayoutManager manager = new TopLayoutManager(getContext());
        memberRecycler.setLayoutManager(manager);
        memberRecycler.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(), 10.0F), 0));
        memberAdapter = new MemberZoneAdapter(getContext(), new ArrayList<MemberZoneListBean.DataBean>());
        memberRecycler.setAdapter(memberAdapter);
        memberAdapter.setListener(new MemberZoneAdapter.MemberZoneItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail screen for the tapped row's item id.
                GoodsDetailActivity.launch(getContext(), memberAdapter.data.get(position).getItemId());
            }
        });
        memberRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads only once scrolling stops, not on every frame, starting from the first row
                // on screen. For example, settling with row 32 at the top requests items from 32.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    firstVisiblePosition = manager.findFirstVisibleItemPosition();
                    loadMemberItems(firstVisiblePosition);
                }
            }
        });
    }

    /**
     * RecyclerView 移动到当前位置
     *
     * @param n  要跳转的位置
     */
    public void scrollToPosition(int n) {
        LinearLayoutManager manager = (LinearLayoutManager) memberRecycler.getLayoutManager();
        // The layout positions of the first and last attached children give the range of rows now
        // on screen.
        int firstItem = memberRecycler.getChildLayoutPosition(memberRecycler.getChildAt(0));
        int lastItem = memberRecycler.getChildLayoutPosition(memberRecycler.getChildAt(memberRecycler.getChildCount() - 1));
        // For example, with rows 10 to 15 on screen and n = 12, the child at index 2 is row 12;
        // scrolling by its top, say 300 px, brings it to the top. With n = 20 the list instead
        // jumps there with zero offset.
        if (n < firstItem || n > lastItem) {
            //当要置顶的项在当前显示的第一个项的前面或者最后一个项的后面
            manager.scrollToPositionWithOffset(n, 0);
        }else {
            //当要置顶的项已经在屏幕上显示时
            int top = memberRecycler.getChildAt(n - firstItem).getTop();
            memberRecycler.smoothScrollBy(0, top);
        }
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing;
        // 为 1 时间距加在左侧（首项除外），否则加在顶部
        public int orientation;
        /**
         * spacing is in pixels; both callers pass 10 dp converted by dp2px.
         */
        public SpacesItemDecoration(int spacing, int orientation) {
            this.spacing = spacing;
            this.orientation = orientation;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only one side gets the gap; the other offsets keep the 0 that RecyclerView sets
            // before this call.
            if (orientation == 1) {
                if (parent.getChildPosition(view) != 0) {
                    outRect.left = spacing;
                }
            } else {
                outRect.top = spacing;
            }
        }
    }
}
