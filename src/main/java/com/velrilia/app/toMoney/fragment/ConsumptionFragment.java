/*
 * Shows a paged list of detail rows for one type and loads the next page when a scroll stops at
 * the last row. initData requests the first page, and the scroll listener set up in bindViews
 * requests the later ones. The loading flag lets only one scroll-started request run at a time.
 * loadPage's callbacks use the adapter and views created in bindViews, so bindViews must run
 * before any response arrives. A page with rows fills or extends the adapter and advances page
 * through onPageLoaded, while a failure before anything has loaded switches to the empty view.
 */
package com.velrilia.app.toMoney.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.toMoney.adapter.XiaoFeiAdapter;
import com.velrilia.app.toMoney.entity.DetailBean;
import com.velrilia.common.app.Fragment;

import app.net.ApiClient;
import app.net.RxObserver;
import app.util.UserManager;
import app.util.AppConfig;
import app.util.DialogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Response;

public class ConsumptionFragment extends Fragment {

    public RecyclerView recyclerView;
    public View emptyView;

    public XiaoFeiAdapter adapter;
    /**
     * Next page number to request; starts at 1, and only onPageLoaded moves it forward, after a
     * page that had rows.
     */
    public int page = 1;
    /**
     * True while a scroll may start a request; the scroll listener clears it before calling
     * loadPage, and both result callbacks set it back.
     */
    public boolean loading = true;
    public int type;

    public ConsumptionFragment() {
    }

    public ConsumptionFragment(int type) {

        this.type = type ;
        // Keeping type in the arguments as well as the field is what lets initArgs read it back
        // when the page is rebuilt through the no-argument constructor.
        setArguments(new Bundle());
        getArguments().putInt("type", type);
    }

    /**
     * A page restored after the screen is recreated comes back through the no-argument
     * constructor, with its arguments.
     */
    @Override
    public void initArgs(Bundle bundle) {
        if (bundle != null) type = bundle.getInt("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fagment_consumption;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.include_empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        adapter = new XiaoFeiAdapter(R.layout.item_list_shouzhi, new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override

            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checking only when scrolling stops means one gesture that ends at the last row
                // starts at most one request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager _layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int itemCount = _layoutManager.getItemCount();
                    int lastVisiblePosition = _layoutManager.findLastVisibleItemPosition();

                    if (lastVisiblePosition == itemCount - 1) {

                        if (loading) {
                            loading = false;
                            loadPage(type);
                        }

                     }
                }
            }
        });
    }

    @Override
    public void initData() {

        // The field is passed in; loadPage's parameter hides the field, so the request uses
        // whatever value the caller gives.
        loadPage(type);
    }


    public final void loadPage(int type) {


        ApiClient.getInstance().apiService.getDetailList(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<DetailBean>>() {
                    @Override
                    public void onFailed(Throwable e) {
                        // A failed request only re-enables scroll loads; page is unchanged, so the
                        // next scroll to the end asks for the same page again.
                        loading = true;
                    }

                    @Override
                    public void onSucceed(Response<DetailBean> _response) {
                        loading = true;
                        // A non-successful HTTP response shows the empty view only if nothing has
                        // loaded yet, and returns before notifyDataSetChanged.
                        if (!_response.isSuccessful()) {

                            showEmptyIfFirstPage(-1);
                            return;
                        }

                        // Status 4001 logs the user out and shows the login-expired toast, leaving
                        // the list as it was.
                        if (_response.body().getStatus() == 4001) {
                            UserManager.getInstance().logout();
                            DialogUtils.showToastRes(AppConfig.getInstance().getContext(), R.string.you_login_expire);
                            return;
                        } else if (_response.body().getStatus() == 200) {
                            // The first page replaces the rows; a later one adds to them.
                            if (page == 1) {
                                adapter.setNewData(_response.body().getData());
                            } else {
                                adapter.addData(_response.body().getData());
                            }
                            // Example: page 1 with 20 rows replaces the list and moves page to 2;
                            // a later page with 0 rows adds nothing and leaves page at 2, so the
                            // next scroll to the end asks for page 2 again.
                            onPageLoaded(_response.body().getData().size());

                        } else {

                            showEmptyIfFirstPage(-1);
                        }

                        ConsumptionFragment.this.adapter.notifyDataSetChanged();

                    }
                });
    }

    public final void showEmptyIfFirstPage(int count) {

        // Rows already shown from an earlier page stay visible; only a failure on the first page
        // switches to the empty view.
        if (page == 1)
            setEmptyState(true, "");
    }

    public final void onPageLoaded(int count) {
        if (count > 0) {
            setEmptyState(false, "");
            page++;
        } else if (count == 0 && page == 1) {
            setEmptyState(true, "");
        }
    }

    public final void setEmptyState(boolean hasError, String message) {
        // True hides the list and shows the empty view; false does the reverse, so exactly one of
        // the two is visible afterwards.
        if (hasError) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }



}
