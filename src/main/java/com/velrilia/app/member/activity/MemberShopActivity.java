/*
 * Lists member-zone goods in pages, picks which list by the type extra, loads more when scrolled
 * to the bottom, and opens goods detail on tap. onCreate reads type, initView chooses the title
 * and dataKey and wires up the adapter, spacing and scroll listener, and initData fires the first
 * requestData. requestData is guarded by the loading flag, runs the call on an io thread, and
 * handles the result on the main thread; each callback clears loading. A non-empty page goes
 * through appendData, which advances pageOffset by 20, while failures and empty pages go to
 * onLoadFailed, which shows the empty view only while pageOffset is still 0.
 */
package com.velrilia.app.member.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.home.adapter.MemberZoneAdapter;
import com.velrilia.app.home.entity.MemberZoneListBean;
import com.velrilia.app.shop.activity.GoodsDetailActivity;

import app.config.AppConfig;
import app.net.ApiClient;
import app.net.RxObserver;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * 会员商品列表页面
 */
public class MemberShopActivity extends AppCompatActivity {

    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;
    @BindView(R.id.rv_pack_list)
    public RecyclerView mRvPackList;
    @BindView(R.id.view_empty)
    public View mEmptyView;

    /**
     * The item click listener reads adapter.data by position to find the item id.
     */
    public MemberZoneAdapter adapter;

    /**
     * Set once in initView from type and sent with every page request.
     */
    public String dataKey;
    /**
     * Read from the intent with a default of 0. Only 300 selects the weekly list, and any other
     * value selects the find-good list.
     */
    public int type;

    /**
     * This is the offset of the next page. It stays at 0 until the first non-empty page arrives.
     */
    public int pageOffset = 0;

    /** True while a page request is outstanding. */
    private boolean loading = false;

    /**
     * A null context returns. NEW_TASK lets a non-Activity context start it, and CLEAR_TOP reuses
     * an existing instance in the task by finishing the activities above it.
     */
    public static void start(Context context, int type) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, MemberShopActivity.class);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_shop);
        ButterKnife.bind(this);
        // The order matters: type picks dataKey in initView, and requestData sends dataKey and
        // appends into the adapter that initView creates.
        readIntent();
        initView();
        initData();
    }

    public final void readIntent() {
        type = getIntent().getIntExtra("type", 0);
    }

    public final void initData() {
        requestData();
    }

    public final void initView() {
        if (type == 300) {
            txtTitle.setText("每周上新");
            dataKey = "data.list.component_vip_weekly_update";
        } else {
            txtTitle.setText("发现好货");
            dataKey = "data.list.component_vip_find_good";
        }

        adapter = new MemberZoneAdapter(this, new ArrayList<MemberZoneListBean.DataBean>());
        // 10dp is converted to pixels once and used as the gap between items.
        mRvPackList.addItemDecoration(new SpacesItemDecoration(DensityUtils.dpToPx(this, 10.0F)));
        mRvPackList.setLayoutManager(new LinearLayoutManager(this));
        mRvPackList.setAdapter(adapter);
        adapter.setListener(new MemberZoneAdapter.MemberZoneItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GoodsDetailActivity.launch(MemberShopActivity.this, adapter.data.get(position).getItemId());
            }
        });
        mRvPackList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a settled scroll is checked, not every fling frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    // With 20 rows, a load starts only when this returns 19. With no rows both
                    // sides are -1, so an idle stop on an empty list also calls requestData.
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Loads more only when scrolling stops with the last item visible. Stops while a
                    // request is outstanding are ignored by requestData.
                    if (lastVisibleItem == totalItemCount - 1) {
                        requestData();
                    }
                }
            }
        });
    }

    /**
     * Shows the empty view only on the first page. In every case it passes null items and the
     * load-failed text to the footer.
     */
    public final void onLoadFailed(int responseCode) {
        if (pageOffset == 0) {
            setEmptyState(true, "");
        }

        adapter.addItemsWithFoot(null, 0, getString(R.string.mobile_page_load_failed));
    }

    public final void appendData(ArrayList<MemberZoneListBean.DataBean> items) {
        // An empty list leaves pageOffset unchanged, so the next request asks for the same offset
        // again.
        if (items.size() > 0) {
            setEmptyState(false, "");
            // The offset moves by a fixed 20 whatever the page size, so a page of 12 items still
            // moves it from 0 to 20.
            pageOffset += 20;
        }

        adapter.addItemsWithFoot(items, 0, getString(R.string.mobile_pull_load_more));
    }

    /**
     * Adds spacing above every item except the first, so the list has no gap at its top.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Top spacing for every item except the first
            int pos = parent.getChildPosition(view);
            if(pos != 0) {
                outRect.top = spacing;
            }
        }
    }

    public final void requestData() {
        // Returns early while a request is outstanding, so repeated scroll stops cannot fetch the
        // same offset twice.
        if (loading) {
            return;
        }
        // The flag is set before subscribing, so any stop during the request hits the guard above.
        loading = true;
        ApiClient.getInstance().apiService.getMemberZoneList(dataKey, pageOffset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<MemberZoneListBean>>() {
                    @Override
                    public void onSucceed(Response<MemberZoneListBean> response) {
                        loading = false;
                        // A non-2xx HTTP response counts as a failed load.
                        if (!response.isSuccessful()) {
                            onLoadFailed(-1);
                            return;
                        }

                        // Status 4001 logs the user out and shows a toast, and leaves the list
                        // untouched.
                        if (response.body().getStatus() == 4001) {
                            UserManager.getInstance().logout();
                            DialogUtils.showToastRes(app.util.AppConfig.getInstance().getContext(), R.string.env_expire);
                            return;
                        }

                        // Statuses other than 4001 and the success code change nothing, apart from
                        // loading having been cleared.
                        if (response.body().getStatus() == AppConfig.successCode) {
                            // Null or empty data is treated as a failure, so a later empty page
                            // shows the failed footer instead of advancing.
                            if (response.body().getData() == null
                                    || response.body().getData().size() <= 0) {
                                onLoadFailed(-1);
                                return;
                            }
                            appendData(response.body().getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Offline, onError only shows a toast, so the next scroll may ask again.
                        loading = false;
                        super.onError(e);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A failed call takes the same path as an unsuccessful response.
                        loading = false;
                        onLoadFailed(-1);
                    }
                });
    }

    @OnClick(R.id.img_basic_bar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
        }
    }

    /**
     * GONE, not INVISIBLE, so whichever view is visible takes the full space.
     */
    public final void setEmptyState(boolean visible, String msg) {
        if (visible) {
            mRvPackList.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mRvPackList.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

}
