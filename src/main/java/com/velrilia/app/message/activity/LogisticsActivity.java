/*
 * Shows the user's logistics notices one page at a time, starting at page 1, and opens delivery
 * details when a row's child view is tapped. onCreate inflates the layout, binds the views, sets
 * up the list with scroll paging, and then loads the first page. The request runs on an io thread
 * and its results are delivered on the main thread. Non-empty pages are appended and advance the
 * page; empty or failed responses release the load guard and show the empty view only on page 1. A
 * response with a positive num also sends a read request.
 */
package com.velrilia.app.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrilia.app.R;
import com.velrilia.app.message.adapter.LogisticsAdapter;
import com.velrilia.app.message.bean.LogisticsBean;
import com.velrilia.app.mine.activity.DeliveryDetailActivity;

import app.config.AppConfig;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.net.RxObserver;
import app.util.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class LogisticsActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.img_basic_bar_back)
    public ImageView mGoBackGo;
    @BindView(R.id.txt_basic_bar_title)
    public TextView mBarTitle;
    @BindView(R.id.recyclerView_loigstics)
    public RecyclerView mChatRecyclerView;
    @BindView(R.id.view_empty)
    public View mViewEmpty;
    @BindView(R.id.text_notice)
    public TextView mTxtNotice;

    public LogisticsAdapter adapter;

    /**
     * One-based page number sent to getLogisticsList; showEmptyResult and onDataLoaded treat 1 as
     * the first page.
     */
    public int page = 1;
    public boolean canLoadMore = true;

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }

        activity.startActivity(new Intent(activity, LogisticsActivity.class));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter field, not the adapter parameter; its order id and
        // delivery id are passed to the detail screen.
        DeliveryDetailActivity.start(LogisticsActivity.this,this.adapter.getItem(position).getOrderId(),this.adapter.getItem(position).getOrders_delivery_id());
    }

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int space;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // only the first item gets a top gap
            if (parent.getChildPosition(view) == 0)
                outRect.top = space;
        }
    }

    public final void initData() {
        loadLogistics();
    }

    /**
     * Needs the Butter Knife fields, so it must run after ButterKnife.bind.
     */
    public final void initView() {
        mBarTitle.setText(R.string.logistics_notice);
        mChatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LogisticsAdapter(R.layout.item_logistics, new ArrayList<>());
        adapter.bindToRecyclerView(mChatRecyclerView);
        adapter.setOnItemChildClickListener(this);


        mChatRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = linearLayoutManager.getItemCount();
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

                // load the next page once the last item is visible
                if (lastPosition == itemCount - 1 && canLoadMore) {
                    // Cleared so that more idle events do not request the same page twice; every
                    // response path sets it back to true.
                    canLoadMore = false;
                    loadLogistics();
                }
            }
        });
    }

    public final void loadLogistics() {
        int useId = UserManager.getInstance().getUserModel().getUid();

        // Subscribing on the io scheduler and observing on the main thread lets the callbacks
        // update views directly.
        ApiClient.getInstance().apiService.getLogisticsList(useId, page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<LogisticsBean>>() {
                    @Override
                    public void onFailed(Throwable error) {
                        showEmptyResult();
                    }

                    @Override
                    public void onSucceed(Response<LogisticsBean> response) {
                        // A non-2xx HTTP reply and a body status different from
                        // AppConfig.successCode are both handled like an empty result.
                        if (response.isSuccessful()) {
                            if (response.body().getStatus() == AppConfig.successCode) {
                                List<LogisticsBean.DataBean> data = response.body().getData();
                                if (data != null && data.size() > 0) {
                                    // New rows are appended; onDataLoaded then advances page, so
                                    // 10 rows on page 1 mean the next load asks for page 2.
                                    adapter.addData(data);
                                    onDataLoaded(data.size());
                                } else {
                                    showEmptyResult();
                                }

                                adapter.notifyDataSetChanged();
                                // Whenever the returned num is positive, markRead is sent, even if
                                // this page held no rows.
                                if (response.body().getNum() > 0) {
                                    markRead();
                                }
                            } else {
                                showEmptyResult();
                            }
                        } else {
                            showEmptyResult();
                        }
                    }
                });

    }

    /**
     * Releases the load guard. Only page 1 switches to the empty view; a failure on a later page
     * keeps the rows already shown.
     */
    public final void showEmptyResult() {
        canLoadMore = true;
        if (page == 1) {
            setEmptyVisible(true, "");
        }
    }

    @OnClick(R.id.img_basic_bar_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            default:

                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        // Must come before initView, because that method uses the views this call fills in.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * loadLogistics calls this only with a positive count, so it shows the list and advances page
     * by one.
     */
    public final void onDataLoaded(int count) {
        canLoadMore = true;
        if (count > 0) {
            setEmptyVisible(false, "");
            page += 1;
        } else if (count == 0 && page == 1) {
            setEmptyVisible(true, "");
        }
    }

    /**
     * Sends the read request for the current user; both callbacks ignore the outcome.
     */
    public final void markRead() {
        int userId = UserManager.getInstance().getUserModel().getUid();
        ApiClient.getInstance().apiService.readLogistics(userId)
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnFailed(int code, String message) {

                    }

                    @Override
                    public void OnSucceed(String result) {

                    }
                });
    }

    /**
     * The notice text is set only when the empty view is shown; callers here pass an empty string.
     */
    public final void setEmptyVisible(boolean isVisible, String text) {
        if (isVisible) {
            mChatRecyclerView.setVisibility(View.GONE);
            mViewEmpty.setVisibility(View.VISIBLE);
            mTxtNotice.setText(text);
        } else {
            mChatRecyclerView.setVisibility(View.VISIBLE);
            mViewEmpty.setVisibility(View.GONE);
        }
    }
}
