/*
 * Shows the gift-pack page: a header, a two-column grid of recommended items, a vertical list of
 * pack items, and two share buttons. The header is either a static image or a SubsidyView built
 * from a URL that launch reads from preferences. onCreate binds the views, then initView sets up
 * the adapters and the header before initData sends three independent requests. Their main-thread
 * callbacks fill bannerList, the grid adapter and the list adapter. bannerList is shared between
 * loadBannerImages, which replaces it, and the image click handlers, which open its entries by
 * position 0, 1 and 2. A scroll listener swaps which share button is shown, and the lifecycle
 * callbacks start and stop the header banner's timers.
 */
package com.velrilia.app.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.R;
import com.velrilia.app.activites.KillActivity;
import com.velrilia.app.group.activity.GroupActivity;
import com.velrilia.app.member.adapter.MemberPackAdapter;
import com.velrilia.app.member.entity.MemberPackCommendEntity;
import com.velrilia.app.member.entity.MemberPackImgEntity;
import com.velrilia.app.member.entity.MemberPackListEntity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.ui.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.member.adapter.MemberPackAdapter2;
import app.net.ApiClient;
import app.net.RxObserver;
import app.promo.banner.SubsidyView;
import app.util.AppConfig;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.PrefsHelper;
import app.util.ShareUtil;
import app.util.StringUtils;
import app.util.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 会员礼包
 */
public class MemberPackActivity extends AppCompatActivity {

    /**
     * The view fields below are assigned by ButterKnife.bind in onCreate and stay null before that
     * call, so nothing may touch them earlier.
     */
    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;
    @BindView(R.id.new_header_img)
    public ImageView mPackHreadImg;
    @BindView(R.id.new_pack_banner_card)
    public ImageView mPackBannerCard;
    @BindView(R.id.new_pack_list_title_img)
    public ImageView mPackListTitleImg;
    @BindView(R.id.new_pack_list)
    public RecyclerView rvPackList;
    @BindView(R.id.new_pack_grid_view)
    public NoScrollGridView mPackGridView;
    @BindView(R.id.new_header_view)
    public FrameLayout layoutHeader;
    @BindView(R.id.new_nested_container)
    public NestedScrollView mNestedCotainer;
    @BindView(R.id.new_shape_share_suspension)
    public ShapeTextView mShareSuspensionButton;
    @BindView(R.id.new_shape_immobilization)
    public ShapeTextView mShapeImmobilizationButton;

    /**
     * Created in initView and filled later by loadCommendItems, so initView has to run before that
     * request can return.
     */
    public MemberPackAdapter2 gridAdapter;
    /**
     * Static so that launch can set it before the activity exists; initHeader reads it, and an
     * empty value keeps the static header image.
     */
    public static String giftPackInfoUrl = "";
    /**
     * Entries from the page-pictures request, where index 0 is the header, 1 the banner card and 2
     * the list title image, matching the indexes passed to openBannerLink. It stays empty until
     * loadBannerImages succeeds, so earlier taps on those images do nothing.
     */
    public ArrayList<MemberPackImgEntity.DataBean> bannerList = new ArrayList<>();
    /**
     * Non-null only when initHeader built a SubsidyView; the lifecycle callbacks check it before
     * touching its timers.
     */
    public SubsidyView headerBanner = null;

    /**
     * A null activity is ignored. The preference is read again on every launch, so each new page
     * sees the URL stored at that moment.
     */
    public static void launch(Activity activity) {
        if (activity == null) {
            return;
        }
        giftPackInfoUrl = PrefsHelper.getString2(activity, "file_config", "key_gift_pack_info_url", "");
        Intent intent = new Intent(activity, MemberPackActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The three images map to bannerList positions 0, 1 and 2, and both share buttons run the same
     * share.
     */
    @OnClick({R.id.img_basic_bar_back, R.id.new_header_img, R.id.new_pack_banner_card, R.id.new_pack_list_title_img, R.id.new_shape_immobilization, R.id.new_shape_share_suspension})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.new_header_img:
                openBannerLink(0);
                break;
            case R.id.new_pack_banner_card:
                openBannerLink(1);
                break;
            case R.id.new_pack_list_title_img:
                openBannerLink(2);
                break;
            case R.id.new_shape_share_suspension:
                shareMiniProgram();
                break;
            case R.id.new_shape_immobilization:
                shareMiniProgram();
                break;

            default:
                break;
        }
    }

    /**
     * 打开banner链接
     */
    public final void openBannerLink(int index) {
        // An index past the current list does nothing, e.g. index 2 when only two entries arrived.
        if (bannerList == null || bannerList.size() <= index) {
            return;
        }
        String moretype = bannerList.get(index).getMoreType();
        if (StringUtils.isEmpty(moretype)) {
            return;
        }
        // For item_detail the url field carries the item id; if Integer.valueOf cannot parse it,
        // the catch below drops the tap without opening anything.
        try {
            if (StringUtils.equals(moretype, "vip_page")) {
                GroupActivity.start(this);
            } else if (StringUtils.equals(moretype, "big_gift")) {

            } else if (StringUtils.equals(moretype, "item_detail")) {
                GoodsDetailActivity.launch(this, Integer.valueOf(bannerList.get(index).getUrl()));
            } else if (StringUtils.equals(moretype, "url")) {
                // A url entry opens only when its url is non-empty, and its title is passed along
                // with it.
                if (!StringUtils.isEmpty(bannerList.get(index).getUrl())) {
                    KillActivity.launch(this, bannerList.get(index).getUrl(), bannerList.get(index).getTitle());
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * The three requests are sent without waiting on one another, and each callback updates only
     * its own views, so they may finish in any order.
     */
    public final void initData() {
        loadBannerImages();
        loadPackList();
        loadCommendItems();
    }


    /**
     * Must run after binding and before initData, because the request callbacks reach the adapters
     * created here.
     */
    public final void initView() {
        txtTitle.setText("礼包专区");
        // Only a non-empty configured colour string is applied, parsed by Color.parseColor, e.g.
        // "#FFF2E0".
        if (StringUtils.isNotEmpty(AppConfig.getInstance().getConfig().getBiggroup_background_color())) {
            mNestedCotainer.setBackgroundColor(Color.parseColor(AppConfig.getInstance().getConfig().getBiggroup_background_color()));
        }


        initHeader();

        // Two columns with a 7dp horizontal gap, converted to pixels for the current screen
        // density.
        mPackGridView.setNumColumns(2);
        mPackGridView.setHorizontalSpacing(DensityUtils.dp2px(this, 7.0F));
        gridAdapter = new MemberPackAdapter2(this, new ArrayList<>());
        gridAdapter.setListener(new MemberPackAdapter2.OnItemClickListener() {
            @Override
            public void OnClick(int position) {
                // Reads the adapter's current items, so position indexes whatever list the last
                // setItems call supplied.
                GoodsDetailActivity.launch(MemberPackActivity.this, gridAdapter.items.get(position).getItemId());
            }
        });
        mPackGridView.setAdapter(gridAdapter);

        rvPackList.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 10dp gap above every row after the first.
        rvPackList.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(this, 10.0F)));
        MemberPackAdapter adapter = new MemberPackAdapter(this);
        adapter.setItemClickListener(new MemberPackAdapter.MemberPackItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // loadPackList later reaches this same adapter instance through
                // rvPackList.getAdapter() and fills it there.
                GoodsDetailActivity.launch(MemberPackActivity.this, adapter.items.get(position).getItemId());
            }
        });
        rvPackList.setAdapter(adapter);
    }


    /**
     * Offsets each row except position 0 by spacing pixels at its top, so n rows get n minus 1
     * gaps; e.g. three rows at 10dp get two 10dp gaps.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Space above every item except the first
            if (parent.getChildPosition(view) != 0)
                outRect.top = spacing;
        }
    }

    /**
     * 初始化头部view
     */
    public final void initHeader() {
        // A non-empty URL hides the static image and adds the SubsidyView's root into the header
        // frame. Otherwise the static image stays visible and loadBannerImages fills it.
        if (StringUtils.isNotEmpty(giftPackInfoUrl)) {
            mPackHreadImg.setVisibility(View.GONE);
            headerBanner = new SubsidyView(this, giftPackInfoUrl);
            layoutHeader.addView(headerBanner.getRootView());
        } else {
            mPackHreadImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 生成分享链接
     */
    public final String buildShareUrl() {
        // Stays empty if reading the config or the user throws, and shareMiniProgram then skips
        // the share.
        String shareLink = "";
        try {
            // Example: path P and uid 42 give P?pid=42&source=andriod_gift_link&item_id=0.
            shareLink = AppConfig.getInstance().getConfig().getBig_group_path() + "?"
                    + "pid=" + UserManager.getInstance().getUserModel().getUid() + "&"
                    + "source=andriod_gift_link&"
                    + "item_id=0";
        } catch (Exception e) {

        }

        return shareLink;
    }

    /**
     * 加载推荐商品
     */
    public final void loadCommendItems(){
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // the callback can touch views.
        ApiClient.getInstance().apiService
                .getPackCommend("big_gift_item")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<MemberPackCommendEntity>>() {
                    @Override
                    public void onSucceed(Response<MemberPackCommendEntity> response) {
                        if (!response.isSuccessful()) {
                            return;
                        }
                        // Status 4001 logs the user out and shows a sign-in-again toast without
                        // touching the grid. A response that is not HTTP-successful leaves the
                        // grid as it was.
                        if (response.body().getStatus() == 4001) {
                            UserManager.getInstance().logout();
                            DialogUtils.showToastRes(AppConfig.getInstance().getContext(), R.string.singin_again);
                        } else {
                            // Non-empty data shows the grid and replaces its items; null or empty
                            // data hides the grid.
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                mPackGridView.setVisibility(View.VISIBLE);
                                gridAdapter.setItems(response.body().getData());
                            } else {
                                mPackGridView.setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {

                    }
                });
    }

    /**
     * 加载页面图片：第一张为头图，第二张为横幅卡片，第三张为列表标题图
     */
    public final void loadBannerImages() {
        // Same threading as loadCommendItems: fetched on io and applied on the main thread.
        ApiClient.getInstance().apiService
                .getPackImages("big_gift_page_pics")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<MemberPackImgEntity>>() {
                    @Override
                    public void onSucceed(Response<MemberPackImgEntity> response) {
                        // Only app.config.AppConfig.successCode replaces bannerList. Any other status leaves
                        // the previous list in place.
                        if (!response.isSuccessful()) {
                            return;
                        }
                        if (response.body().getStatus() == 4001) {
                            UserManager.getInstance().logout();
                            DialogUtils.showToastRes(AppConfig.getInstance().getContext(), R.string.singin_again);
                        } else if (response.body().getStatus() == app.config.AppConfig.successCode) {
                            // bannerList is replaced before any image loads, so taps use the new
                            // entries even if image loading stops partway.
                            bannerList = response.body().getData();
                            try {
                                // Each get throws when fewer entries arrived, and the catch stops
                                // at the first missing index. For example, with two entries the
                                // header and the banner card load but the title image keeps its
                                // old content.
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
        // The stored token is sent as cuid with the pack-list request.
        String cuid = AppConfig.getInstance().getToken();
        ApiClient.getInstance().apiService
                .getMemberPackList("big_gift_items", cuid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Response<MemberPackListEntity>>() {
                    @Override
                    public void onSucceed(Response<MemberPackListEntity> response) {
                        // Any exception while reading the body or updating the adapter is caught,
                        // and the list keeps its previous rows.
                        try {
                            if (!response.isSuccessful()) {
                                return;
                            }
                            if (response.body().getStatus() == 4001) {
                                UserManager.getInstance().logout();
                                DialogUtils.showToastRes(AppConfig.getInstance().getContext(), R.string.singin_again);
                            } else {
                                // Unlike the grid, every status other than 4001 passes the data
                                // straight to the list adapter, with no check for empty data.
                                List<MemberPackListEntity.DataBean> packList = response.body().getData();
                                MemberPackAdapter tmpAdapter = (MemberPackAdapter) rvPackList.getAdapter();
                                tmpAdapter.setData(packList);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {

                    }
                });
    }


    /**
     * Binding must come before initView, which uses the bound views, and initView before initData,
     * so the callbacks find their adapters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_member_pack);
        ButterKnife.bind(this);

        initView();
        initData();

        mNestedCotainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // offset is the bottom edge of the visible area in content coordinates, and it
                // equals the child's height only at the very end of the scroll. Example: scrollY
                // 1200, height 800, zero padding and a child 2000 high give 2000, so the fixed
                // button shows.
                int offset = mNestedCotainer.getScrollY() + mNestedCotainer.getHeight() - mNestedCotainer.getPaddingTop() - mNestedCotainer.getPaddingBottom();
                // At the bottom the fixed button shows and the floating one hides. Anywhere else
                // the fixed button is INVISIBLE, so it keeps its layout space, and the floating
                // one shows.
                if (offset == mNestedCotainer.getChildAt(0).getHeight()) {
                    //显示底部按钮
                    mShapeImmobilizationButton.setVisibility(View.VISIBLE);
                    mShareSuspensionButton.setVisibility(View.GONE);
                } else {
                    //隐藏底部按钮
                    mShapeImmobilizationButton.setVisibility(View.INVISIBLE);
                    mShareSuspensionButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both this check and the one in onResume do nothing when the static header image is in
        // use.
        if (headerBanner != null) {
            headerBanner.stopRefreshTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headerBanner != null) {
            headerBanner.startRefreshTimer();
        }
    }

    @Override
    public void onDestroy() {
        // Only the countdown is stopped here, because onPause has already stopped the refresh
        // timer before destruction.
        super.onDestroy();
        if (headerBanner != null) {
            headerBanner.stopCountdown();
        }
    }


    public final void shareMiniProgram() {
        // A logged-out user gets a toast; a missing mini program id or an empty share URL returns
        // silently.
        if (!UserManager.getInstance().isLoggedIn()) {
            DialogUtils.showToastText(this, "请先登录");
            return;
        }

        String miniId = AppConfig.getInstance().getConfig().getMinipId();
        if (StringUtils.isEmpty(miniId) || StringUtils.isEmpty(buildShareUrl())) {
            return;
        }

        // buildShareUrl is called again here, so the shared link is rebuilt from the current
        // config and user.
        ShareUtil.getInstance(this).shareMiniProgramProduct(buildShareUrl(), app.config.AppConfig.shareDetailUrl, miniId, "", "", SHARE_MEDIA.WEIXIN);
    }

}
