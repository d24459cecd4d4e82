/*
 * Builds a scrolling page of stacked sections inside one LinearLayout, in one of two modes chosen
 * by cateId. With cateId 0 it waits for a device location, or uses 0,0, and fetches a positional
 * array of home components. From that it appends a Yh block, an icon grid, a banner with two
 * priced cards, and a two-column list. With any other cateId it fetches that category's
 * subcategories as an icon grid, then appends a recommended goods grid that grows by 20 items each
 * time the scroll view reaches its bottom. The paging fields line, isLoading, gridView and title
 * are shared by buildRecommendSection, which must run first, and loadNextPage.
 */
package com.velrilia.app.frags.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.R;
import com.velrilia.app.activites.KillActivity;
import com.velrilia.app.activites.LastActivity;
import com.velrilia.app.adapter.HomeListAdapter;
import com.velrilia.app.adapter.NewItemBannerAdapter;
import com.velrilia.app.barter.activity.BarterActivity;
import com.velrilia.app.dialog.LoadingDialog;
import com.velrilia.app.entity.ElseShopENtity;
import com.velrilia.app.entity.GridEntity;
import com.velrilia.app.entity.HomeListEntity;
import com.velrilia.app.entity.HomeMemberEntity;
import com.velrilia.app.entity.HomeYhBgEntity;
import com.velrilia.app.entity.ImageBean;
import com.velrilia.app.entity.LeftBannerEntity;
import com.velrilia.app.entity.ListOf;
import com.velrilia.app.entity.RightBannerEntity;
import com.velrilia.app.entity.YhEntity;
import com.velrilia.app.group.activity.GroupActivity;
import com.velrilia.app.help.App;
import com.velrilia.app.member.activity.MemberPackActivity;
import com.velrilia.app.shop.entity.GoodsDetailRecommedModel;
import com.velrilia.app.supermarket.activity.LocalSupermarketActivity;
import com.velrilia.app.ui.NoScrollGridView;
import com.velrilia.common.app.Fragment;
import com.velrilia.common.widget.SquareView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import com.google.gson.Gson;
import app.config.AppConfig;
import app.net.ApiClient;
import app.net.ApiUrls;
import app.net.CacheLoader;
import app.net.DataCallback;
import app.net.ResponseCallback;
import app.shop.adapter.RecommendGoodsAdapter;
import app.ui.adapter.BarterAdapter;
import app.config.json.JsonUtil;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.StringUtils;
import app.util.UserManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sections are built in code and appended to one container in call order, so the order of the
 * build calls is the order on screen.
 */
public class NewItemHomeFragment extends Fragment {
    /**
     * Taken from the activity in bindViews and null until then, so every build method that uses it
     * must run after bindViews.
     */
    public LayoutInflater inflater;
    /**
     * Container every section is appended to; loadHomeData empties it before rebuilding, so a
     * repeated home load replaces the sections instead of stacking them.
     */
    public LinearLayout contentLayout;
    /**
     * 0 selects the home mode (location plus home components); any other value is a category id
     * sent as cateid in the category and recommend requests.
     */
    public int cateId;
    /**
     * Offset of the next recommended-goods page, sent as the line parameter; initData resets it to
     * 0 and each parsed page adds 20, so requests go 0, 20, 40 and onward.
     */
    public int line = 20;
    /**
     * The recommend grid, assigned only in buildRecommendSection; loadNextPage appends to its
     * RecommendGoodsAdapter, so that section must be built and its first page delivered before
     * paging works.
     */
    public NoScrollGridView gridView;
    /**
     * Registered by holdReceiver on the hosting activity and unregistered from the same activity
     * in onDestroyView.
     */
    public BroadcastReceiverdAdress addressReceiver;
    /**
     * Label below the recommend grid, switched between the "see more" and "more" strings by
     * whether the last page held 20 items.
     */
    public TextView title;
    /**
     * Back-to-top button, hidden at start and shown by the scroll listener only past 2600 pixels
     * of scroll.
     */
    public ImageView backtop;
    public NestedScrollView scrollView;
    /**
     * Set while a next-page request is out, so a burst of bottom-of-scroll events starts one
     * request; it is cleared only in that request's data callback.
     */
    public boolean isLoading = false;
    /** The countdowns, which may run for days, are kept so that they stop with the fragment. */
    private final List<CountDownTimer> countDownTimers = new ArrayList<>();

    /**
     * A page restored after the screen is recreated (a rotation) comes back through the
     * no-argument constructor, with its arguments.
     */
    public NewItemHomeFragment() {
    }

    /**
     * Stores cateId in the arguments as well as the field, so a page recreated through the
     * no-argument constructor gets it back in initArgs.
     */
    public NewItemHomeFragment(int cateId) {
        this.cateId = cateId;
        setArguments(new Bundle());
        getArguments().putInt("cateId", cateId);
    }

    @Override
    public void initArgs(Bundle bundle) {
        // With no arguments cateId stays 0 and the page runs in home mode.
        if (bundle != null) cateId = bundle.getInt("cateId");
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_item_home;
    }

    public class BroadcastReceiverdAdress extends BroadcastReceiver {
        /**
         * Only the home page (cateId 0) reacts to "update_address", by fetching a new location,
         * which in turn reloads every home section; category pages ignore it.
         */
        @RequiresApi(api = 23)
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringUtils.isEqual(action, "update_address")) {
                if (cateId == 0) {
                    requestLocation();
                }
            }
        }
    }

    /**
     * One receiver per view, created here and registered for the single "update_address" action;
     * calling this twice without onDestroyView in between would replace the field and lose the
     * first registration's reference.
     */
    public final void holdReceiver() {
        addressReceiver = new BroadcastReceiverdAdress();
        IntentFilter addressFilit = new IntentFilter();
        addressFilit.addAction("update_address");
        getActivity().registerReceiver(addressReceiver, addressFilit);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with holdReceiver in bindViews: a page whose view is gone hears no more addresses.
        getActivity().unregisterReceiver(addressReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each timer made by startCountdown is in this list, and without this cancel it would keep
        // ticking against views that are gone.
        for (CountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        holdReceiver();
        backtop = root.findViewById(R.id.backtop);
        backtop.setVisibility(View.GONE);
        contentLayout = root.findViewById(R.id.content_layout);
        scrollView = root.findViewById(R.id.scrollView);
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root.findViewById(R.id.header_linear);
        // The home page and category pages use different background colors for the container.
        if (cateId == 0) {
            contentLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.common_4));
        } else {
            contentLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.common_background));
        }
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view's single child holds all sections; offset is how far it can
                // scroll, e.g. 5000 px of content in an 1800 px view gives 3200.
                View contentView = v.getChildAt(0);
                int offset = contentView.getMeasuredHeight() - v.getMeasuredHeight();
                // Equality means the bottom edge has been reached exactly; an earlier position
                // never triggers paging.
                if (scrollY == offset) {
                    // Only category pages page through recommended goods, since only they build
                    // the recommend grid.
                    if (cateId != 0) {
                        loadNextPage();
                    }
                }
                // Pixel threshold, not dp, so the button appears after a different physical
                // distance on different screen densities.
                if (scrollY > 2600) {
                    backtop.setVisibility(View.VISIBLE);
                } else {
                    backtop.setVisibility(View.GONE);
                }


            }
        });
        backtop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the top at once, with no smooth scroll.
                scrollView.scrollTo(0, 0);
            }
        });

    }

    public final void loadNextPage() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        String gridUrl = AppConfig.customHost + "api?code=data.list.component_27&cateid=" + cateId + "&line=" + line;
        CacheLoader.loadWithCache(gridUrl, new DataCallback() {
            @Override
            public void onData(String data) {
                // Cleared before the activity check, so a response arriving after the page has
                // gone still frees the guard for a later page.
                isLoading = false;
                if (getActivity() == null) return;      // 防止闪退
                Gson j = new Gson();
                // Adapter and title updates touch views, so they are posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-OK status, bad JSON, or a grid with no adapter yet ends here
                        // without a change, leaving line unchanged so the same offset is asked for
                        // on the next bottom reach.
                        try {
                            if (!JsonUtils.isStatusOk(data)) return;
                            JSONObject jsonObject = new JSONObject(data);
                            String innerData = jsonObject.getString("data");
                            GoodsDetailRecommedModel[] l = j.fromJson(innerData, GoodsDetailRecommedModel[].class);
                            List<GoodsDetailRecommedModel> list = new ArrayList<>();
                            for (int i = 0; i < l.length; i++) {
                                list.add(l[i]);
                            }
                            // Pages hold 20 items. A short page is the last: its items are
                            // appended too, and the title switches to the "more" text.
                            RecommendGoodsAdapter adapter = (RecommendGoodsAdapter) gridView.getAdapter();
                            adapter.addGoods(list);
                            if (l == null || l.length < 20) {
                                title.setText(R.string.more_shop);
                            } else {
                                title.setText(R.string.see_more_shop);
                            }
                            // Advanced for every parsed page, short or full.
                            line = line + 20;
                        } catch (Exception e) {
                        }
                    }
                });

            }
        });

    }

    @Override
    public void initData() {
        // Paging restarts at 0 each time data is initialised, overriding the field's starting
        // value of 20.
        line = 0;
        // Home mode waits for a location before loading; category mode loads its grid straight
        // away.
        if (cateId == 0) {
            requestLocation();
        } else {
            loadGoodsGrid(contentLayout, inflater);
        }
    }

    /**
     * 获取经纬度
     */
    public final void requestLocation() {
        // With location services off, the home data loads at 0,0 without asking for a fix.
        boolean autoProvider = LocationUtils.isLocationEnabled(getContext());
        if (!autoProvider) {
            loadHomeData(0, 0);
            return;
        }
        try {
            // Asks for one fresh fix, delivered on the calling thread's looper.
            App.getLocationManager().requestSingleFreshLocation(null,
                    new TencentLocationListener() {
                        @Override
                        public void onLocationChanged(TencentLocation p1, int p2, String p3) {
                            // A fix that arrives after the fragment is detached starts no home
                            // load.
                            if (getActivity() == null) return;      // 防止闪退
                            final double weidu = p1.getLatitude();
                            final double jingdu = p1.getLongitude();
                            Log.e("TAG", "getLocation: " + jingdu + "      " + weidu);
                            // Latitude goes first, matching loadHomeData(lat, lng); the log line
                            // prints them the other way round.
                            loadHomeData(weidu, jingdu);
                        }

                        @Override
                        public void onStatusUpdate(String p1, int p2, String p3) {
                        }
                    }, Looper.myLooper());
        } catch (Exception e) {
            // If the request itself throws, the page still loads, at 0,0.
            loadHomeData(0, 0);
        }
    }

    /**
     * 加载商品grid
     */
    public final void loadGoodsGrid(final LinearLayout contentLayout, final LayoutInflater inflater) {
        // Fetches the category's subcategories (component_25) and hands them to buildGridSection
        // in category mode, which then adds the recommend section; the sections go into the
        // contentLayout field.
        String gridUrl = AppConfig.customHost + "api?code=data.list.component_25&cateid=" + cateId;
        CacheLoader.loadWithCache(gridUrl, new DataCallback() {
            @Override
            public void onData(String data) {
                if (getActivity() == null) return;      // 防止闪退
                Gson j = new Gson();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A non-OK status or bad JSON adds nothing, so the category page stays
                            // empty.
                            if (!JsonUtils.isStatusOk(data)) return;
                            JSONObject[] jsonObject = {new JSONObject(data)};
                            String innerData = jsonObject[0].getString("data");
                            ListOf[] l = j.fromJson(innerData, ListOf[].class);
                            buildGridSection(NewItemHomeFragment.this.contentLayout, inflater, null, l);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds a five-column icon grid in one of two modes chosen by which list is null: with
     * collection null it shows the categories in data on a white rounded card and then adds the
     * recommend section, otherwise it shows the home shortcuts in collection through
     * GoodsGridAdapter. Callers pass exactly one of the two.
     */
    public final void buildGridSection(LinearLayout contentLayout, LayoutInflater inflater, List<GridEntity.ListBean> collection, ListOf[] data) {
        View gridRoot = inflater.inflate(R.layout.layout_home_type, null);
        NoScrollGridView gridView = gridRoot.findViewById(R.id.grid);
        gridView.setNumColumns(5);
        gridView.setVerticalSpacing(AppUtils.dp2px(getActivity(), 20));
        gridView.setGravity(Gravity.CENTER);
        // Full width with 10 dp margins on both sides.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = AppUtils.dp2px(getActivity(), 10);
        params.setMargins(width, 0, width, 0);
        if (collection == null) {
            gridRoot.setBackground(getContext().getResources().getDrawable(R.drawable.shape_solid_rectangle_white_r10));
            // Example: 14 categories give ten cells, data[0] to data[8] plus a cell flagged with
            // setBoolean(true); 10 or fewer categories all show and no such cell appears.
            if (data.length > 10) {
                // 只显示前 9 个分类，最后一格为“全部”
                ListOf[] ll = new ListOf[10];
                for (int i = 0; i < 9; i++) {
                    ll[i] = data[i];
                }
                ListOf l = new ListOf();
                l.setBoolean(true);
                ll[9] = l;
                gridView.setAdapter(new CategoryGridAdapter(getContext(), ll));
            } else {
                gridView.setAdapter(new CategoryGridAdapter(getContext(), data));
            }
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Cell positions match data indexes in both states: the short array copies
                    // data[0..8] in place, the flagged cell at 9 returns before data is indexed,
                    // and after expanding the adapter holds data itself.
                    CategoryGridAdapter adapter = (CategoryGridAdapter) gridView.getAdapter();
                    ListOf item = (ListOf) adapter.getItem(arg2);
                    boolean itemBoolean = item.isBoolean();
                    // The flagged cell swaps the same adapter over to the full array, so the grid
                    // grows in place instead of opening a page.
                    if (itemBoolean) {
                        adapter.updateItems(data);
                        return;
                    }
                    // The list URL's "cateid=4778" is replaced by the tapped category's target and
                    // "&line=0" appended, so the opened list starts at its first page.
                    String url = ApiUrls.COMPONENT_30_URL.replace("cateid=4778", "cateid=" + data[arg2].getTarget()).trim() + "&line=0";
                    LastActivity.launch(getActivity(), "", url, data[arg2].getTarget(), data[arg2].getTitle());

                }
            });
        } else {
            gridRoot.setBackground(getContext().getResources().getDrawable(R.drawable.gradient_shopping_bg));
            gridRoot.setBackgroundColor(getActivity().getResources().getColor(R.color.common_4));
            gridView.setAdapter(new GoodsGridAdapter(getContext(), collection));
        }
        gridRoot.setLayoutParams(params);
        contentLayout.addView(gridRoot);
        // Only category mode adds the recommend section, right after the grid, so the home page
        // has no recommend grid and no paging.
        if (collection == null) {
            buildRecommendSection(this.contentLayout, inflater);
        }

    }

    /**
     * 加载今日精选
     */
    public final void buildRecommendSection(LinearLayout contentLayout, LayoutInflater inflater) {
        // Adds the recommend grid and its title at once and fills the grid when the first page
        // arrives; it also sets the gridView and title fields that loadNextPage relies on.
        final View titleRoot = inflater.inflate(R.layout.layout_todays_recommendations, null);
        title = titleRoot.findViewById(R.id.title);
        // Shows the "see more" text until the first page says otherwise.
        title.setText(R.string.see_more_shop);
        View gridRoot = inflater.inflate(R.layout.layout_shopping, null);
        gridView = gridRoot.findViewById(R.id.grid);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = AppUtils.dp2px(getActivity(), 10);
        // 10 dp margins on the left, top and right, none at the bottom.
        params.setMargins(width, width, width, 0);
        // Uses the current line, 0 after initData, so this is the first page.
        String gridUrl = AppConfig.customHost + "api?code=data.list.component_27&cateid=" + cateId + "&line=" + line;
        CacheLoader.loadWithCache(gridUrl, new DataCallback() {
            @Override
            public void onData(String data) {
                // Checks that the activity is still alive, not only attached, before posting work
                // to it.
                if (!AppUtils.isActivityAlive(getActivity())) return;      // 防止闪退
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson j = new Gson();
                            if (!JsonUtils.isStatusOk(data)) return;
                            JSONObject jsonObject = new JSONObject(data);
                            String innerData = jsonObject.getString("data");
                            GoodsDetailRecommedModel[] l = j.fromJson(innerData, GoodsDetailRecommedModel[].class);
                            List<GoodsDetailRecommedModel> list = new ArrayList<>();
                            for (int i = 0; i < l.length; i++) {
                                list.add(l[i]);
                            }
                            // The first item's sort_type decides the order of the whole page:
                            // "random" shuffles it on the device. An empty page throws at get(0)
                            // into the catch, so no adapter is set.
                            if (StringUtils.isEqual(list.get(0).getSort_type(), "random")) {
                                Collections.shuffle(list);
                            }
                            // A new adapter replaces any earlier one; loadNextPage adds later
                            // pages to this one.
                            RecommendGoodsAdapter adapter = new RecommendGoodsAdapter(getActivity(), list);
                            gridView.setAdapter(adapter);
                            // Example: 20 items keep "see more", 7 items switch to "more".
                            if (l != null && l.length >= 20) {
                                title.setText(R.string.see_more_shop);
                            } else {
                                title.setText(R.string.more_shop);
                            }
                            line = line + 20;
                        } catch (Exception e) {

                        }
                    }
                });

            }
        });
        // Both views are added before any data arrives, grid first and title after it.
        gridRoot.setLayoutParams(params);
        contentLayout.addView(gridRoot);
        contentLayout.addView(titleRoot);
    }

    /**
     * 加载Banner
     */
    public final void buildBannerSection(LinearLayout contentLayout, LayoutInflater inflater, List<LeftBannerEntity.ListBean> homeBanner, RightBannerEntity component24, RightBannerEntity component26) {
        // Builds the banner row: a rounded carousel of homeBanner images with a position tip, and
        // two cards for component24 and component26, each showing two items with picture, price
        // and market price. A countdown is driven by component24, and each card opens a component
        // list page for its pageid.
        final View bannerRoot = inflater.inflate(R.layout.layout_home_banner, null);
        final Banner banner = bannerRoot.findViewById(R.id.banner);
        banner.setBannerRound(AppUtils.dp2px(getContext(), 10));
        final SquareView image1 = bannerRoot.findViewById(R.id.image1);
        final SquareView image2 = bannerRoot.findViewById(R.id.image2);
        final SquareView image3 = bannerRoot.findViewById(R.id.image3);
        final SquareView image4 = bannerRoot.findViewById(R.id.image4);
        final ImageView icon3 = bannerRoot.findViewById(R.id.icon3);
        final ImageView icon4 = bannerRoot.findViewById(R.id.icon4);
        final TextView marketPrice1 = bannerRoot.findViewById(R.id.market_price1);
        final TextView marketPrice2 = bannerRoot.findViewById(R.id.market_price2);
        final TextView marketPrice3 = bannerRoot.findViewById(R.id.market_price3);
        final TextView marketPrice4 = bannerRoot.findViewById(R.id.market_price4);
        ShapeTextView time = bannerRoot.findViewById(R.id.time);
        TextView pay1 = bannerRoot.findViewById(R.id.pay1);
        TextView pay2 = bannerRoot.findViewById(R.id.pay2);
        TextView pay3 = bannerRoot.findViewById(R.id.pay3);
        TextView pay4 = bannerRoot.findViewById(R.id.pay4);
        // The countdown length is component24's cutdown value in seconds.
        startCountdown(component24.getCutdown(), time);
        View fristCard = bannerRoot.findViewById(R.id.first_card);
        View secondCard = bannerRoot.findViewById(R.id.second_card);
        fristCard.setOnClickListener(v -> openFirstBanner(component24, v));
        secondCard.setOnClickListener(v -> openSecondBanner(component26, v));
        ShapeTextView tip = bannerRoot.findViewById(R.id.tip);
        // Starts at "1/N" with N the banner list size; an empty list shows "1/0".
        tip.setText("1/" + homeBanner.size());
        int width = AppUtils.dp2px(getActivity(), 10);
        // Two cards side by side share the width left after three 10 dp gaps; example: a 1080 px
        // screen at 3x density has a 30 px gap, so rightwidth is (1080 - 90) / 2 = 495.
        int rightwidth = (DensityUtils.getScreenWidth(getActivity()) - width * 3) / 2;
        // Two stacked cards plus one gap fill a 173:310 box of rightwidth; example: 495 * 310 /
        // 173 = 886, minus 30 is 856, halved gives 428, and 428 * 2 + 30 = 886.
        int rightheight = (rightwidth * 310 / 173 - width) / 2;
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(rightwidth, rightheight);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(rightwidth, rightheight);
        // The gap above the second card is the same 10 dp.
        params2.setMargins(0, width, 0, 0);
        fristCard.setLayoutParams(params1);
        secondCard.setLayoutParams(params2);
        ArrayList<ImageBean> lflyList = new ArrayList<>();
        // Each ImageBean carries the image url and the banner's item id.
        for (int i = 0; i < homeBanner.size(); i++) {
            ImageBean tempBean = new ImageBean();
            tempBean.setImage(homeBanner.get(i).getImg_url());
            tempBean.setObject(homeBanner.get(i).getItem_id());
            lflyList.add(tempBean);
        }
        banner.setAdapter(new NewItemBannerAdapter(lflyList, getContext()));
        fristCard.setBackground(getContext().getResources().getDrawable(R.drawable.new_item_bg_comp24));
        secondCard.setBackground(getContext().getResources().getDrawable(R.drawable.new_item_bg_comp26));
        ImageLoaderHelper.loadImage(icon3, component24.getIcon_url(), R.drawable.ic_store_default);
        ImageLoaderHelper.loadImage(icon4, component26.getIcon_url(), R.drawable.ic_store_default);
        // Each card is filled only when its list has two or more items; a shorter list leaves that
        // card's pictures and prices as the layout has them.
        if (component24.getList() != null && component24.getList().size() >= 2) {
            ImageLoaderHelper.loadImage(image1, component24.getList().get(0).getPics(), R.drawable.ic_store_default);
            ImageLoaderHelper.loadImage(image2, component24.getList().get(1).getPics(), R.drawable.ic_store_default);
        }
        if (component26.getList() != null && component26.getList().size() >= 2) {
            ImageLoaderHelper.loadImage(image3, component26.getList().get(0).getPics(), R.drawable.ic_store_default);
            ImageLoaderHelper.loadImage(image4, component26.getList().get(1).getPics(), R.drawable.ic_store_default);
        }
        if (component24.getList() != null && component24.getList().size() >= 2) {
            // Current prices are drawn at size 13 and market prices below at size 9.
            DialogUtils.setPriceText(pay1, StringUtils.formatPrice(component24.getList().get(0).getPrice()), 13, true, true);
            DialogUtils.setPriceText(pay2, StringUtils.formatPrice(component24.getList().get(1).getPrice()), 13, true, true);
        }
        if (component26.getList() != null && component26.getList().size() >= 2) {
            DialogUtils.setPriceText(pay3, StringUtils.formatPrice(component26.getList().get(0).getPrice()), 13, true, true);
            DialogUtils.setPriceText(pay4, StringUtils.formatPrice(component26.getList().get(1).getPrice()), 13, true, true);
        }
        if (component24.getList() != null && component24.getList().size() >= 2) {
            DialogUtils.setPriceText(marketPrice1, StringUtils.formatPrice(component24.getList().get(0).getMarket_price()), 9, true, false);
            DialogUtils.setPriceText(marketPrice2, StringUtils.formatPrice(component24.getList().get(1).getMarket_price()), 9, true, false);
        }
        if (component26.getList() != null && component26.getList().size() >= 2) {
            DialogUtils.setPriceText(marketPrice3, StringUtils.formatPrice(component26.getList().get(0).getMarket_price()), 9, true, false);
            DialogUtils.setPriceText(marketPrice4, StringUtils.formatPrice(component26.getList().get(1).getMarket_price()), 9, true, false);
        }
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so the first page shows 1, over the banner's real
                // count.
                tip.setText(position + 1 + "/" + banner.getRealCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        contentLayout.addView(bannerRoot);
    }


    /**
     * Adds a two-column staggered RecyclerView with an empty adapter, then fills it later through
     * loadHomeList.
     */
    public final void buildHomeList(LinearLayout contentLayout, LayoutInflater inflater) {
        View homeListRoot = inflater.inflate(R.layout.layout_home_list, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView rv = homeListRoot.findViewById(R.id.rv);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        // 10 dp, given to each item's left and top only.
        SpacesItemDecoration itemdecoration = new SpacesItemDecoration(DensityUtils.dip2px(getContext(), 10));
        rv.addItemDecoration(itemdecoration);
        HomeListAdapter adapter = new HomeListAdapter(getContext());
        rv.setAdapter(adapter);
        homeListRoot.setLayoutParams(params);
        contentLayout.addView(homeListRoot);
        loadHomeList(adapter);
    }


    /**
     * 加载首页Yh区块
     */
    public final void buildYhSection(LinearLayout contentLayout, LayoutInflater inflater, final YhEntity elseshop, final ArrayList<HomeYhBgEntity> yh) {
        // Adds the Yh block: two images from the yh list, a three-column grid of elseshop's items,
        // and a login-gated bargain entry. yh must hold at least three entries, since indexes 1
        // and 2 are read.
        View yhRoot = inflater.inflate(R.layout.item_yh_layout, null);
        LinearLayout yhlayout = yhRoot.findViewById(R.id.yh_layout);
        ImageView iv_bargain = yhRoot.findViewById(R.id.iv_bargain);
        ImageView iv_tongyong_gift = yhRoot.findViewById(R.id.iv_tongyong_gift);
        iv_bargain.setOnClickListener(v -> openBarter(v));
        NoScrollGridView gridView = yhRoot.findViewById(R.id.yh_grid);
        // Index 2 feeds the bargain image and index 1 the gift image; index 0 is not read here.
        ImageLoaderHelper.loadImage(iv_bargain, yh.get(2).getUrl(), R.drawable.ic_store_default);
        ImageLoaderHelper.loadImage(iv_tongyong_gift, yh.get(1).getUrl(), R.drawable.ic_store_default);
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(DensityUtils.dip2px(getContext(), 7));
        gridView.setAdapter(new BarterAdapter(getActivity(), elseshop.getList()));
        int width = DensityUtils.getScreenWidth(getContext());
        int width1 = AppUtils.dp2px(getActivity(), 10);
        View voiece_select = yhRoot.findViewById(R.id.voiece_select);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voiece_select.getLayoutParams();
        // Stretched to the full screen width.
        layoutParams.width = width;
        // Left padding is four tenths of the screen width with integer division first: 1080 px
        // gives 1080 / 10 * 4 = 432; the top padding is a fixed 60 px.
        yhlayout.setPadding(width / 10 * 4, 60, 0, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        yhRoot.setLayoutParams(params);
        contentLayout.addView(yhRoot);
    }


    /**
     * Both banner cards open the same kind of page: the component list URL with "&id=1" replaced
     * by the card's pageid, titled with the card's title.
     */
    private void openFirstBanner(RightBannerEntity banner, View view) {
        String url = ApiUrls.COMPONENT_LIST_URL.replace("&id=1", "&id=" + banner.getPageid());
        String title = banner.getTitle();
        KillActivity.launch(getActivity(), url, title);
    }

    private void openSecondBanner(RightBannerEntity banner, View view) {
        String url = ApiUrls.COMPONENT_LIST_URL.replace("&id=1", "&id=" + banner.getPageid());
        String title = banner.getTitle();
        KillActivity.launch(getActivity(), url, title);
    }

    /**
     * The bargain page opens only for a logged-in user; otherwise isLoggedIn shows its toast and
     * nothing opens.
     */
    private void openBarter(View view) {
        if (!isLoggedIn()) return;
        BarterActivity.start(getContext(), "");
    }

    /**
     * Returns the login state and, when logged out, shows the "请先登录" toast as a side effect, so
     * callers need no message of their own.
     */
    public final boolean isLoggedIn() {
        boolean isLoggedIn = UserManager.getInstance().isLoggedIn();
        if (!isLoggedIn) {
            DialogUtils.showToastText(getActivity(), "请先登录");
            return false;
        }
        return true;
    }

    /**
     * Gives each item space on its left and top only; the right and bottom edges get none from
     * this decoration.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        public int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.top = space;
        }
    }


    /**
     * Starts a one-second countdown of cutdown seconds on the time view and records it for
     * cancellation; zero or a negative value shows 00:00:00 and starts no timer.
     */
    public final void startCountdown(long cutdown, TextView time) {
        if (cutdown > 0) {
            countDownTimers.add(new CountDownTimer(cutdown * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    NumberFormat formater = new DecimalFormat("00");
                    // Example: 90061000 ms left gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1
                    // minute and 90061 % 60 = 1 second, shown as "01天01:01:01"; days above 99 show
                    // all their digits.
                    long day = l / (24 * 60 * 60 * 1000);
                    long hour = (l / (60 * 60 * 1000) % 24);
                    long minute = (l / (60 * 1000) % 60);
                    long second = (l / 1000 % 60);
                    time.setText(formater.format(day) + "天" + formater.format(hour) + ":" + formater.format(minute) + ":" + formater.format(second));
                }

                @Override
                public void onFinish() {
                    // The finished text drops the day part shown while ticking.
                    time.setText("00:00:00");
                }
            }.start());
        } else {
            time.setText("00:00:00");
        }

    }

    /**
     * Shows a loading dialog, asks getHomeComponents for the given position, and on an OK response
     * clears the container and rebuilds the home sections from a data array read by fixed
     * position. The dialog is dismissed on failure, success and parse error alike.
     */
    public final void loadHomeData(double lat, double lng) {
        final LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        ApiClient.getInstance().apiService.getHomeComponents(lat, lng).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String error) {
                loadingDialog.dismiss();
                loadingDialog.cancel();
            }

            @Override
            public void OnSucceed(String json) {
                try {
                    loadingDialog.dismiss();
                    loadingDialog.cancel();
                    if (!JsonUtils.isStatusOk(json)) {
                        return;
                    }
                    // Clearing comes only after an OK status, so a failed or non-OK response
                    // leaves the previous sections on screen.
                    contentLayout.removeAllViews();
                    JSONObject jsonObject = new JSONObject(json);
                    String data = jsonObject.getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    // Indexes 6 and 7 feed the Yh block: 7 is the YhEntity and 6 an object whose
                    // icon_url is itself the text of a JSON array of background entries.
                    if (jsonArray.get(7) != null && jsonArray.get(6) != null) {
                        YhEntity elseShopENtity = JsonUtil.fromJson(jsonArray.get(7).toString(), YhEntity.class);
                        String spin_bg = (new JSONObject(jsonArray.get(6).toString())).getString("icon_url");
                        JSONArray array = new JSONArray(spin_bg);
                        ArrayList<HomeYhBgEntity> bgEntitys = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            bgEntitys.add((HomeYhBgEntity) JsonUtil.fromJson(array.get(i).toString(), HomeYhBgEntity.class));
                        }
                        buildYhSection(contentLayout, inflater, elseShopENtity, bgEntitys);

                    }
                    if (jsonArray.get(5) != null) {
                        ElseShopENtity elseShopENtity1 = JsonUtil.fromJson(jsonArray.get(5).toString(), ElseShopENtity.class);
                    }
                    // Index 0 is the home grid, 1 the member data, 2 the left banner, and 3 and 4
                    // the two right cards.
                    GridEntity component19 = JsonUtil.fromJson(jsonArray.get(0).toString(), GridEntity.class);
                    HomeMemberEntity home_member = JsonUtil.fromJson(jsonArray.get(1).toString(), HomeMemberEntity.class);
                    LeftBannerEntity homeBanner = JsonUtil.fromJson(jsonArray.get(2).toString(), LeftBannerEntity.class);
                    RightBannerEntity component24 = JsonUtil.fromJson(jsonArray.get(3).toString(), RightBannerEntity.class);
                    RightBannerEntity component26 = JsonUtil.fromJson(jsonArray.get(4).toString(), RightBannerEntity.class);
                    // After the Yh block these are appended as grid, banner, then list, which is
                    // their order on screen.
                    buildGridSection(contentLayout, inflater, component19.getList(), null);
                    buildBannerSection(contentLayout, inflater, homeBanner.getList(), component24, component26);
                    buildHomeList(contentLayout, inflater);
                } catch (Exception e) {
                    // Any parse or index error lands here; sections already added before it stay
                    // on screen.
                    loadingDialog.dismiss();
                    loadingDialog.cancel();
                }
            }
        });


    }

    /**
     * Fetches the home list, parses each element of data into a HomeListEntity and gives the whole
     * list to the adapter at once; a non-OK status, bad JSON or a failed call leave the adapter
     * empty.
     */
    public final void loadHomeList(final HomeListAdapter homeListAdapter) {
        final ArrayList<HomeListEntity> list = new ArrayList<>();
        ApiClient.getInstance().apiService.getHomeList().enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String json) {
                try {
                    if (!JsonUtils.isStatusOk(json)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(json);
                    String data = jsonObject.getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HomeListEntity component = JsonUtil.fromJson(jsonArray.get(i).toString(), HomeListEntity.class);
                        list.add(component);
                    }
                    homeListAdapter.setItems(list);
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int code, String error) {

            }
        });
    }


    /**
     * GoodsGridAdapter
     * 首页
     */
    public class GoodsGridAdapter extends BaseAdapter {
        /**
         * Adapter for the home shortcut grid; each cell shows a picture and title and routes its
         * tap by the item's target.
         */
        public Context context;
        public List<GridEntity.ListBean> items;

        public GoodsGridAdapter(Context context, List<GridEntity.ListBean> items) {
            this.context = context;
            this.items = items;
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            GoodsViewHolder holder = null;
            GridEntity.ListBean item = (GridEntity.ListBean) getItem(position);
            // New cells find their two views once and keep them in a holder stored as the tag;
            // recycled cells read the holder back.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_common_gv_item, null);
                holder = new GoodsViewHolder();
                holder.iconView = convertView.findViewById(R.id.skillIconImage);
                holder.titleView = convertView.findViewById(R.id.skillTitleText);
                convertView.setTag(holder);
            } else {
                holder = (GoodsViewHolder) convertView.getTag();
            }
            // A recycled cell gets this position's icon and click target too.
            ImageLoaderHelper.loadImage(holder.iconView, item.getPics(), R.drawable.ic_store_default);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GridEntity.ListBean gridBean = items.get(position);
                    // Negative targets open fixed pages: -1 and -5 the member pack, -2 the group
                    // page, -4 the local supermarket; any other target opens a component list for
                    // the item's pageid.
                    if (gridBean.getTarget() == -1) {
                        MemberPackActivity.launch(getActivity());
                        return;
                    }
                    if (gridBean.getTarget() == -2) {
                        GroupActivity.start(getContext());
                        return;
                    }
                    if (gridBean.getTarget() == -4) {
                        LocalSupermarketActivity.start(getContext());
                        return;
                    }
                    if (gridBean.getTarget() == -5) {
                        MemberPackActivity.launch(getActivity());
                        return;
                    }
                    String url = ApiUrls.COMPONENT_LIST_URL.replace("&id=1", "&id=" + gridBean.getPageid());
                    String title = gridBean.getTitle();
                    KillActivity.launch(getActivity(), url, title);
                }
            });
            if (items.get(position).getTitle() != null) {
                holder.titleView.setText(items.get(position).getTitle());
            } else {
                holder.titleView.setText(items.get(position).getTitle());
            }


            return convertView;
        }

        /**
         * Holds the two views of one cell so a recycled cell skips the lookups.
         */
        public class GoodsViewHolder {
            public ImageView iconView;
            public TextView titleView;
        }
    }

    /**
     * CategoryGridAdapter 分类
     */
    public class CategoryGridAdapter extends BaseAdapter {
        /**
         * Adapter for category cells; items is either the short array ending in the flagged cell
         * or, after updateItems, the full array.
         */
        public Context context;
        public ListOf[] items;

        public CategoryGridAdapter(Context context, ListOf[] items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Replaces the array and redraws; the flagged cell uses it to show every category.
         */
        public void updateItems(ListOf[] newItems) {
            items = newItems;
            notifyDataSetChanged();
        }

        public int getCount() {
            return items.length;
        }

        public Object getItem(int position) {
            return items[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryViewHolder holder = null;
            ListOf item = (ListOf) getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_common_gv_item, null);
                holder = new CategoryViewHolder();
                holder.iconView = convertView.findViewById(R.id.skillIconImage);
                holder.titleView = convertView.findViewById(R.id.skillTitleText);
                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }
            // The flagged cell draws the fixed "全部" label and local icon instead of server data.
            if (items[position].isBoolean()) {
                holder.titleView.setText("全部");
                holder.iconView.setImageResource(R.drawable.ic_new_all);
            } else {
                holder.titleView.setText(item.getTitle());
                ImageLoaderHelper.loadImage(holder.iconView, item.getIcon(), R.drawable.ic_store_default);
            }


            return convertView;
        }


        /**
         * Holds the two views of one category cell, stored as the cell's tag for reuse.
         */
        public class CategoryViewHolder {
            public ImageView iconView;
            public TextView titleView;
        }
    }

}
