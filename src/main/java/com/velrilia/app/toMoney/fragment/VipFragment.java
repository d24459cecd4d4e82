/*
 * Shows a paged VIP list with a divider between rows for one type. It requests page 1 from
 * initData and each later page when a scroll stops at the last row. The rows sit one level down,
 * in the list inside the body's data object, and a page whose list is null or empty never reaches
 * onPageLoaded. The scroll listener and the request callbacks share the page counter, the loading
 * flag and the adapter. The callbacks touch views created in bindViews, so bindViews must run
 * first.
 */
package com.velrilia.app.toMoney.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.toMoney.adapter.VipAdapter;
import com.velrilia.app.toMoney.entity.IsBuyBean;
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

public class VipFragment extends Fragment {

    public RecyclerView recyclerView;
    public View emptyView;

    public VipAdapter adapter;
    /**
     * Page number sent with the next request; starts at 1, and only onPageLoaded advances it,
     * after a page that returned rows.
     */
    public int page = 1;
    /**
     * Guards scroll-started requests: it is cleared just before the listener calls loadPage and
     * restored by either callback, so a second scroll to the end while a request is pending does
     * nothing.
     */
    public boolean loading = true;
    public int type;

    public VipFragment() {
    }

    public VipFragment(int type) {
        this.type = type;
        setArguments(new Bundle());
        // Storing the type in the arguments is what lets initArgs restore it when the fragment
        // comes back through the no-argument constructor.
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
        return R.layout.fragment_vip;
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_vip);
        emptyView = view.findViewById(R.id.include_empty);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new VipAdapter(R.layout.item_list_mine_vip, new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // The drawable comes from a color resource and is drawn as a line between rows.
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.color.divider_drawable));
        recyclerView.addItemDecoration(divider);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override

            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager _layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int itemCount = _layoutManager.getItemCount();
                    int lastVisiblePosition = _layoutManager.findLastVisibleItemPosition();

                    // The next page is requested only when the last adapter position is visible,
                    // for example position 9 when there are 10 rows.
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

        // Uses whatever page holds, which is 1 on a new fragment.
        loadPage(type);
    }


    public final void loadPage(int type) {


        ApiClient.getInstance().apiService.getVipList(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<IsBuyBean>>() {
                    @Override
                    public void onFailed(Throwable e) {
                        // On failure nothing changes on screen and page stays the same, so the
                        // next scroll to the end retries that page.
                        loading = true;
                    }

                    @Override
                    public void onSucceed(Response<IsBuyBean> _response) {
                        loading = true;
                        if (!_response.isSuccessful()) {

                            // Returns before notifyDataSetChanged; rows from an earlier page stay
                            // on screen.
                            showEmptyIfFirstPage(-1);

                            return;
                        }

                        // Status 4001 logs the user out and shows the login-expired message
                        // without touching the list.
                        if (_response.body().getStatus() == 4001) {
                            UserManager.getInstance().logout();
                            DialogUtils.showToastRes(AppConfig.getInstance().getContext(), R.string.you_login_expire);
                            return;
                        } else if (_response.body().getStatus() == 200) {

                            // A null or empty nested list counts as no more rows. Example: if page
                            // 3 returns one, page stays at 3 and the shown rows stay as they are,
                            // while on page 1 it shows the empty view.
                            if (_response.body().getData().getData() != null && _response.body().getData().getData().size() > 0) {

                                // The first page replaces the rows; a later one adds to them.
                                if (page == 1) {
                                    adapter.setNewData(_response.body().getData().getData());
                                } else {
                                    adapter.addData(_response.body().getData().getData());
                                }
                                // Only a non-empty list gets here, so onPageLoaded shows the list
                                // and moves page forward by one.
                                onPageLoaded(_response.body().getData().getData().size());
                            } else {

                                showEmptyIfFirstPage(-1);

                            }

                        } else {

                            showEmptyIfFirstPage(-1);
                        }
                        // Runs after every outcome that does not return early, including the
                        // empty-list and unknown-status cases.
                        adapter.notifyDataSetChanged();

                    }
                });
    }

    public final void showEmptyIfFirstPage(int count) {

        // Before the first page has loaded, an error replaces the list with the empty view; after
        // that, the rows already shown stay.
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
        // True hides the list and shows the empty view; false reverses both.
        if (hasError) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }


}
