/*
 * Builds a member gift-pack screen from three separate server requests: the header and banner
 * images, a vertical list of packs, and a two-column grid of recommended gifts. Tapping a pack or
 * a gift opens the goods detail screen. bindViews must run before initData, because the list
 * request fetches the adapter that bindViews installed on the RecyclerView and the grid request
 * fills the adapter field created there. The static headerPageId decides whether the header is a
 * plain image or a SubsidyView with its own countdown, which onDestroy stops. Every request
 * handles status 4001 by logging the user out and showing a toast, leaving the views as they were.
 */
package com.velrilia.app.frags.main;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.R;
import com.velrilia.app.member.adapter.MemberPackAdapter;
import app.member.adapter.MemberPackAdapter2;
import com.velrilia.app.member.entity.MemberPackCommendEntity;
import com.velrilia.app.member.entity.MemberPackImgEntity;
import com.velrilia.app.member.entity.MemberPackListEntity;
import app.promo.banner.SubsidyView;
import app.net.ApiClient;
import app.net.RxObserver;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.ui.NoScrollGridView;
import app.util.AppConfig;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;
import app.util.UserManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PackFragment extends com.velrilia.common.app.Fragment {
    @BindView(R.id.top_bg)
    public ImageView mPackHreadImg;
    @BindView(R.id.bottom_pic)
    public ImageView mPackBannerCard;
    @BindView(R.id.list_title)
    public ImageView mPackListTitleImg;
    @BindView(R.id.rv_pack_list)
    public RecyclerView rvPackList;
    @BindView(R.id.grid_view)
    public NoScrollGridView mPackGridView;
    @BindView(R.id.layout_header)
    public FrameLayout layoutHeader;
    @BindView(R.id.nested_container)
    public NestedScrollView mNestedCotainer;
    @BindView(R.id.tv_share)
    public ShapeTextView mShareSuspensionButton;
    @BindView(R.id.tv_immobilization)
    public ShapeTextView mShapeImmobilizationButton;

    /**
     * Created in bindViews with an empty list and filled by loadGiftGrid; grid taps are turned
     * into item ids through its items list.
     */
    public MemberPackAdapter2 gridAdapter;
    /**
     * Holds the image entries from the last banner response that carried the success code; an
     * entry's position decides which view gets its image.
     */
    public ArrayList<MemberPackImgEntity.DataBean> bannerItems;


    /**
     * Non-null only when setupHeader chose the SubsidyView header; onDestroy checks it before
     * stopping the countdown.
     */
    public SubsidyView headerView = null;

    /**
     * Static, so one value is shared by every instance; it must be set before bindViews runs for
     * setupHeader to see it, and an empty value keeps the plain header image.
     */
    public static String headerPageId = "";
    @Override
    public int getLayoutId() {
        return R.layout.fragment_pack;
    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        // The configured colour is applied only when it is non-empty, and it must be in a form
        // Color.parseColor accepts, such as "#RRGGBB", or parseColor throws
        // IllegalArgumentException.
        if (StringUtils.isNotEmpty(AppConfig.getInstance().getConfig().getBiggroup_background_color())) {
            mNestedCotainer.setBackgroundColor(Color.parseColor(AppConfig.getInstance().getConfig().getBiggroup_background_color()));
        }
        // 设置头部
        setupHeader();
        // 设置网格
        mPackGridView.setNumColumns(2);
        // 7 dp is converted to pixels for the display density, so the gap between the two columns
        // scales with the screen.
        mPackGridView.setHorizontalSpacing(DensityUtils.dp2px(getActivity(), 7.0F));
        gridAdapter = new MemberPackAdapter2(getActivity(), new ArrayList<>());
        gridAdapter.setListener(new MemberPackAdapter2.OnItemClickListener() {
            @Override
            public void OnClick(int index) {
                // The tapped index is looked up in the items the adapter holds at the moment of
                // the tap.
                GoodsDetailActivity.launch(getActivity(), gridAdapter.items.get(index).getItemId());
            }
        });
        mPackGridView.setAdapter(gridAdapter);

        // 设置购物列表
        rvPackList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPackList.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getActivity(), 10.0F)));
        // The adapter lives only as the RecyclerView's adapter; loadPackList fetches it back from
        // rvPackList and casts it, so any other adapter set there would break that cast.
        MemberPackAdapter adapter = new MemberPackAdapter(getActivity());
        adapter.setItemClickListener(new MemberPackAdapter.MemberPackItemClickListener() {
            @Override
            public void OnItemClick(int index) {
                GoodsDetailActivity.launch(getActivity(), adapter.items.get(index).getItemId());
            }
        });
        rvPackList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The three requests run independently, and their results may reach the main thread in any
        // order; each callback updates only its own views.
        loadBannerPics();
        loadPackList();
        loadGiftGrid();
    }

    public final void setupHeader() {
        // With a page id, the plain image is hidden and the SubsidyView's root view is added into
        // layoutHeader; with none, the plain image is shown.
        if (StringUtils.isNotEmpty(headerPageId)) {
            mPackHreadImg.setVisibility(View.GONE);
            headerView = new SubsidyView(getActivity(), headerPageId);
            layoutHeader.addView(headerView.getRootView());

        } else {
            mPackHreadImg.setVisibility(View.VISIBLE);
        }
    }

    public final void loadGiftGrid() {
        ApiClient.getInstance().apiService.getPackCommend("big_gift_item").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<MemberPackCommendEntity>>() {
                    @Override
                    public void onSucceed(Response<MemberPackCommendEntity> response) {
                        if (!response.isSuccessful()) return;
                        // Status 4001 is checked before the data is read: the user is logged out,
                        // a toast is shown, and the grid keeps its current state.
                        if (response.body().getStatus() == 4001) {
                            UserManager.getInstance().logout();
                            DialogUtils.showToastRes(AppConfig.getInstance().getContext(), R.string.notice_token_unvalidate);
                            return;
                        }
                        // A null or empty list hides the grid instead of showing an empty area;
                        // otherwise the grid is shown and refilled.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            mPackGridView.setVisibility(View.VISIBLE);
                            gridAdapter.setItems(response.body().getData());
                        } else {
                            mPackGridView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                    }
                });
    }

    public final void loadBannerPics() {
        ApiClient.getInstance().apiService.getPackImages("big_gift_page_pics").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<Response<MemberPackImgEntity>>() {
            @Override
            public void onSucceed(Response<MemberPackImgEntity> response) {
                if (!response.isSuccessful()) return;
                if (response.body().getStatus() == 4001) {
                    UserManager.getInstance().logout();
                    DialogUtils.showToastRes(AppConfig.getInstance().getContext(), R.string.notice_token_unvalidate);
                    return;
                }
                // Only a status equal to the configured success code updates the images; any other
                // status leaves them as they were.
                if (response.body().getStatus() == app.config.AppConfig.successCode) {
                    bannerItems = response.body().getData();

                    // Image slots are fixed by position: entry 0 goes to the header image, entry 1
                    // to the banner card, entry 2 to the list title. With only two entries, get(2)
                    // throws and the exception is caught, so the header and the card load while
                    // the title keeps its old image.
                    try {
                        // Entry 0 is loaded into the header image even when setupHeader has hidden
                        // it for the SubsidyView header.
                        ImageLoader.getInstance().displayImage(response.body().getData().get(0).getImg(), mPackHreadImg, ImageLoaderHelper.noScaleOptions());
                        ImageLoaderHelper.loadImage(mPackBannerCard, response.body().getData().get(1).getImg(), 0);
                        ImageLoaderHelper.loadImage(mPackListTitleImg, response.body().getData().get(2).getImg(), 0);
                    } catch (Exception e) {
                    }

                }
            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        });
    }

    public final void loadPackList() {
        // The request sends the current token. Unlike loadBannerPics there is no success-code
        // check, so any status other than 4001 hands its data straight to the adapter.
        ApiClient.getInstance().apiService.getMemberPackList("big_gift_items", AppConfig.getInstance().getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<Response<MemberPackListEntity>>() {
            @Override
            public void onSucceed(Response<MemberPackListEntity> response) {
                // Any exception while reading the response or updating the adapter is swallowed,
                // and the list stays as it was.
                try {
                    if (!response.isSuccessful()) return;
                    if (response.body().getStatus() == 4001) {
                        UserManager.getInstance().logout();
                        DialogUtils.showToastRes(AppConfig.getInstance().getContext(), R.string.notice_token_unvalidate);
                        return;
                    }

                    List<MemberPackListEntity.DataBean> items = response.body().getData();
                    // Works only if bindViews has already installed a MemberPackAdapter on
                    // rvPackList.
                    MemberPackAdapter adapter = (MemberPackAdapter) rvPackList.getAdapter();
                    adapter.setData(items);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // headerView exists only when setupHeader used a page id, so its countdown is stopped here
        // along with the fragment.
        if (headerView != null) {
            headerView.stopCountdown();
        }
    }

    /**
     * Adds vertical gaps between RecyclerView rows by giving every row except the first a top
     * offset.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 gets no offset. With a spacing of 10 dp, the first row sits flush at the
            // top and each later row starts 10 dp below the row before it.
            int itemPostion = parent.getChildPosition(view);
            // 除第一项外，每项顶部留出间距
            if (itemPostion != 0) {
                outRect.top = spacing;
            }
        }
    }
}
