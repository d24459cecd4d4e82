/*
 * Hosts the home screen: a view pager that fills the root layout, with a header container built in
 * code and stacked above it. Loading fetches the component list through CacheLoader, and
 * HomeDataCallback and HomeDataRunnable then call back into the static helpers here to add the
 * location header, message button, search bar and category tabs. The tab request fills the pager
 * with one ItemHomeFragment per category. Page changes and the children's scroll reports feed
 * updateTheme, which switches the header between a transparent white-text look and a white
 * dark-text look. Two broadcast receivers are registered in initArgs and unregistered in
 * onDestroy; they refresh the message count and the location label.
 */
package com.velrilia.app.frags.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.adapter.AdapterTablout;
import com.velrilia.app.entity.ComponentMode;
import com.velrilia.app.entity.Text;
import com.velrilia.app.entity.UserTop;
import com.velrilia.app.frags.item.ItemHomeFragment;
import com.velrilia.app.home.activity.HomeSearchActivity;
import com.velrilia.app.receiver.LocationReceiver;
import com.velrilia.app.ui.MySmartRefreshLayout;
import com.velrilia.common.app.Fragment;

import com.google.gson.Gson;
import app.callback2.IndexCallback;
import app.callback2.PositionCallback;
import app.net.ApiUrls;
import app.net.CacheLoader;
import app.net.DataCallback;
import app.util.ImageLoaderHelper;
import app.util.LocationUtils;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.UserManager;
import app.util.PrefsHelper;
import app.util.DensityUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.DialogUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeFragment extends Fragment implements OnRefreshListener {

    /**
     * Set true in onResume and false in onStop. Together with the user-visible hint, it decides
     * whether theme changes are applied.
     */
    public boolean resumed = false;

    public TextView locationText;
    public TextView searchText;
    public ImageView logoImage;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LocationReceiver mLocationReceiver;
    public UserInfoReceiver mUserInfoReceiver;
    public TextView mMessageView;

    /**
     * Number of categories in the last successful tab response.
     */
    public int mTabTotal;
    /**
     * Last position reported by any child ItemHomeFragment's scroll-position listener. It is
     * passed to updateTheme when the pager selects a new page.
     */
    public int mCurrentTabItemPosition = 0;
    /**
     * Scroll position last given to updateTheme. It is reused on resume and on visibility changes
     * to reapply the same theme.
     */
    public int mCurrentPosition = 0;

    public RelativeLayout mRlRoot;
    // Holds the header views, padded below the status bar
    public RelativeLayout mRlTop;
    /**
     * Set in onViewCreated and handed to HomeDataRunnable through getInflater, so building the
     * header depends on onViewCreated having run.
     */
    public LayoutInflater mInflater;
    public MySmartRefreshLayout mSmartRefreshLayout;
    /**
     * Error placeholder that replaces mRlRoot when loading fails or there is no network.
     */
    public View mVError;
    public View mVSearch;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    /**
     * These static helpers let HomeDataRunnable and the anonymous callbacks reach the instance
     * methods. Each one only forwards its arguments.
     */
    public static void setPlaceholderVisible(HomeFragment homeFragment, boolean flag) {
        homeFragment.updatePlaceholderVisibility(flag);
    }

    public static void rebuildStatusBar(HomeFragment homeFragment) {
        homeFragment.rebuildStatusBarView();
    }

    public static void bindPageListener(HomeFragment homeFragment, ViewPager viewPager) {
        homeFragment.setPageChangeListener(viewPager);
    }

    public static void onPageThemeChanged(HomeFragment homeFragment, int pageIndex, int tabIndex) {
        homeFragment.updateTheme(pageIndex, tabIndex);
    }

    public static LayoutInflater getInflater(HomeFragment homeFragment) {
        return homeFragment.mInflater;
    }

    public static void addLocationHeaderStatic(HomeFragment homeFragment, LayoutInflater inflater, RelativeLayout root, int index) {
        homeFragment.addLocationHeader(inflater, root, index);
    }

    public static void addBannerViewStatic(HomeFragment homeFragment, LayoutInflater inflater, RelativeLayout root, int index, String imageUrl) {
        homeFragment.addBannerView(inflater, root, index, imageUrl);
    }

    public static void addSearchBarStatic(HomeFragment homeFragment, LayoutInflater inflater, RelativeLayout root, String hint) {
        homeFragment.addSearchBar(inflater, root, hint);
    }

    public static void addTabsStatic(HomeFragment homeFragment, LayoutInflater inflater, RelativeLayout root, String url, List<ComponentMode> componentModes) {
        homeFragment.addTabs(inflater, root, url, componentModes);
    }

    public static void loadUserInfoStatic(HomeFragment homeFragment) {
        homeFragment.loadUserInfo();
    }

    public static void bindItemFragmentStatic(HomeFragment homeFragment, ItemHomeFragment fragment, int tabIndex) {
        homeFragment.bindItemFragment(fragment, tabIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_frag_layout;
    }

    /**
     * A pull refresh reloads with the rebuild flag set, so old header views are replaced rather
     * than stacked. The spinner is closed after 1000 ms whether or not the response has arrived.
     */
    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        loadHomeData(true);
        mSmartRefreshLayout.finishRefresh(1000);
    }

    @Override
    public void initArgs(Bundle savedInstanceState) {
        // Receivers are registered here, before any views exist, which is why their callbacks
        // null-check the views they touch.
        super.initArgs(savedInstanceState);
        registerUserReceiver();
        registerLocationReceiver();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onViewCreated(View root) {
        super.onViewCreated(root);
        mVError = root.findViewById(R.id.v_error);
        this.mSmartRefreshLayout = (MySmartRefreshLayout) root.findViewById(R.id.refresh_layout);
        this.mSmartRefreshLayout.setOnRefreshListener(this);
        mRlRoot = (RelativeLayout) root.findViewById(R.id.rl_root);
        mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRlTop = new RelativeLayout(getActivity());
        // Top padding equal to the status-bar height keeps the header content below the status bar
        // while the container itself starts at the top of the screen.
        mRlTop.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        // The pager is added before mRlTop, so the header draws on top of the pages.
        addViewPager(mInflater, mRlRoot);
        mRlRoot.addView(mRlTop);
        // The first load passes false because the new header container is still empty.
        loadHomeData(false);
    }

    @Override
    public void onFirstInit() {
    }

    public final void addLocationHeader(LayoutInflater inflater, RelativeLayout parent, int index) {
        View view = inflater.inflate(R.layout.home_header_location_layout, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        logoImage = view.findViewById(R.id.logo_image);
        // The header starts with a white logo and white text, the same look applyDarkTheme sets.
        logoImage.setImageResource(R.mipmap.logo_white);

        locationText = view.findViewById(R.id.tv_location);
        // With no cached city, a fixed label is shown until the location receiver or onResume
        // supplies one.
        if (StringUtils.isEmpty(LocationUtils.getInstance().getCity())) {
            locationText.setText("示例店铺");
        } else {
            locationText.setText("" + LocationUtils.getInstance().getCity());
        }
        locationText.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinned 10 dp from the parent's left and top.
        layoutParams.setMargins(DensityUtils.dip2px(getActivity(), 10), DensityUtils.dip2px(getActivity(), 10), 0, 0);
        view.setLayoutParams(layoutParams);

        parent.addView(view);
    }

    /**
     * Search box container. The two theme methods swap its background between a white and a black
     * drawable. It stays null until addSearchBar runs.
     */
    public LinearLayout laySearch;

    /**
     * Inflates the search bar with the given hint and opens the search screen when tapped.
     */
    public final void addSearchBar(LayoutInflater inflater, RelativeLayout parent, String hint) {
        mVSearch = inflater.inflate(R.layout.home_search_bar_layout, null);
        laySearch = mVSearch.findViewById(R.id.laySearch);
        laySearch.setBackground(getActivity().getResources().getDrawable(R.drawable.search_white_bg));
        searchText = mVSearch.findViewById(R.id.tv_content);
        searchText.setText(hint);
        searchText.setTextSize(13);
        searchText.setTextColor(Color.WHITE);
        mVSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeSearchActivity.startSearch(getActivity(), 0);
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtils.dip2px(getActivity(), 10), DensityUtils.dip2px(getActivity(), 5), DensityUtils.dip2px(getActivity(), 10), 0);
        // These rules resolve ll_location and rl_message_layout among the parent's children,
        // placing the bar between the location header and the message button. Those views must
        // already be in the same container.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.ll_location);
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.rl_message_layout);
        mVSearch.setLayoutParams(layoutParams);

        parent.addView(mVSearch);

    }

    public final void addBannerView(LayoutInflater inflater, RelativeLayout parent, int index, String imageUrl) {

        View imageView = inflater.inflate(R.layout.home_mess_layout, null);
        // The inflated message view starts hidden. The count response later changes only its
        // tv_message child.
        imageView.setVisibility(View.GONE);

        RelativeLayout id_recycle_layout = imageView.findViewById(R.id.rl_message_layout);
        ImageView imageButton = imageView.findViewById(R.id.ib_image);

        // Escaped slashes in the JSON value are unescaped first, so a\/b.png becomes a/b.png.
        ImageLoaderHelper.loadImage(imageButton, imageUrl.replace("\\/", "/"), 0);

        mMessageView = imageView.findViewById(R.id.tv_message);
        id_recycle_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showMessagePage();
            }
        });
        // A fixed 40 by 35 dp box at the parent's top-right corner, 2 dp from the top and 5 dp
        // from the right.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 40), DensityUtils.dip2px(getActivity(), 35));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.setMargins(0, DensityUtils.dip2px(getActivity(), 2), DensityUtils.dip2px(getActivity(), 5), 0);
        imageView.setLayoutParams(layoutParams);
        parent.addView(imageView);

        // Requesting the count here ties it to header construction, so every reload also refreshes
        // the count.
        loadUserInfo();
    }

    /**
     * Adds the tab strip at once, then fetches the category list from url. Each category becomes a
     * tab plus an ItemHomeFragment built from the full component list and that category's page id.
     * The pager adapter, the page listener and setupWithViewPager are wired only after the loop,
     * so a failed or non-success response leaves the strip with no tabs.
     */
    public final void addTabs(LayoutInflater inflater, RelativeLayout parent, String url, List<ComponentMode> componentModes) {
        View tabLayoutView = inflater.inflate(R.layout.home_tab_layout, null);
        tabLayout = tabLayoutView.findViewById(R.id.tl_category);
        tabLayout.setTabTextColors(getContext().getResources().getColor(R.color.color_e84e40), getContext().getResources().getColor(R.color.color_e84e40));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), 40));
        // The top margin is 32 + 10 = 42 dp, placing the strip below the location and search rows.
        layoutParams.setMargins(0, DensityUtils.dip2px(getActivity(), 32) + DensityUtils.dip2px(getActivity(), 10), 0, 0);
        tabLayoutView.setLayoutParams(layoutParams);

        CacheLoader.loadWithCache(url, new DataCallback() {
            @Override
            public void onData(String response) {

                // The fragment may have been detached while the request was in flight.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        List<androidx.fragment.app.Fragment> childFragment = new ArrayList<>();
                        try {
                            Gson gson = new Gson();
                            List<String> childTitle = new ArrayList<>();
                            if (response != null) {
                                if (JsonUtils.isSuccess(response)) {
                                    JSONObject obj = new JSONObject(response);
                                    String data = obj.getString("data");
                                    UserTop[] userTops = gson.fromJson(data, UserTop[].class);

                                    for (int i = 0; i < userTops.length; i++) {
                                        ItemHomeFragment itemHomeFragment = new ItemHomeFragment(componentModes, userTops[i].getPage_id());
                                        itemHomeFragment.setOnScrollPositionListener(new PositionCallback() {
                                            @Override
                                            public void onPositionSelected(int pos) {
                                                // Only the latest report from any child is kept. The
                                                // page listener reads it when a new page is
                                                // selected.
                                                mCurrentTabItemPosition = pos;
                                            }
                                        });
                                        String name = userTops[i].getCategory_name();
                                        int id = userTops[i].getCategory_id();

                                        // Links this child's scroll-change reports to updateTheme.
                                        bindItemFragmentStatic(HomeFragment.this, itemHomeFragment, id);
                                        itemHomeFragment.setCategoryId(id);
                                        childTitle.add(name);

                                        TabLayout mTabLayout = HomeFragment.this.tabLayout;
                                        TabLayout.Tab tab = mTabLayout.newTab();
                                        tab.setText(name);
                                        mTabLayout.addTab(tab);
                                        mTabLayout.getTabSelectedIndicator();

                                        childFragment.add(itemHomeFragment);
                                    }

                                    // Set after all children are created, so it equals the number
                                    // of categories in this response.
                                    HomeFragment.this.mTabTotal = userTops.length;

                                    // The child fragment manager is used because the pages are
                                    // nested inside this fragment.
                                    viewPager.setAdapter(new AdapterTablout(getChildFragmentManager(), childTitle, childFragment));

                                    bindPageListener(HomeFragment.this, viewPager);

                                    // setupWithViewPager repopulates the strip from the adapter's
                                    // page titles, and it links tab taps to pager swipes.
                                    tabLayout.setupWithViewPager(viewPager);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        });

        // The strip is attached right away; its tabs arrive when the response does.
        parent.addView(tabLayoutView);
    }

    public final void addViewPager(LayoutInflater inflater, RelativeLayout parent) {
        View pv = inflater.inflate(R.layout.home_view_page_layout, null);
        viewPager = pv.findViewById(R.id.viewPager);
        // The pager fills the whole root, and the header container added after it overlaps its
        // top.
        pv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(pv);
    }

    public final void loadUserInfo() {
        // The URL constant carries a user_id=11 query part, which is replaced with the logged-in
        // uid, so uid 57 gives &user_id=57.
        String userUrl = ApiUrls.ICON_BUBBLE_NUM_URL.replace("&user_id=11", "&user_id=" + UserManager.getInstance().getUser().getUid());
        loadHomeData(userUrl);
    }

    public final void registerUserReceiver() {
        mUserInfoReceiver = new UserInfoReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only this action is delivered, and onReceive checks it again.
        intentFilter.addAction("action_user_info_update");
        getContext().registerReceiver(mUserInfoReceiver, intentFilter);
    }

    public final boolean isVisibleToUser() {
        // True only while the fragment is both resumed and the visible page of its parent.
        return getUserVisibleHint() && resumed;
    }

    /**
     * On a login broadcast, it shows the new-user gift toast when the stored flag is set and a
     * user is logged in, then removes the flag so the toast appears only once. It reloads the
     * message count on every login. On logout it hides the count.
     */
    public class UserInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.isEqual(intent.getAction(), "action_user_info_update")) {
                String userLoginState = intent.getStringExtra("user_login_state");
                if (StringUtils.isEqual(userLoginState, "login")) {
                    boolean booleanValue = PrefsHelper.getBoolean(getActivity(), "file_config", "key_new_user_flag", false);
                    if (booleanValue) {
                        if (UserManager.getInstance().isLogin()) {
                            Log.e("TAG", "onReceive1111111: ");
                            DialogUtils.showImageToast(getContext(), R.mipmap.ic_register_gift, 0);
                            PrefsHelper.removePref(getContext(), "file_config", "key_new_user_flag");
                        }
                    } else {
                        Log.e("TAG", "onReceive: ");
                    }
                    // Runs for every login, whether or not the gift toast was shown.
                    loadUserInfoStatic(HomeFragment.this);
                } else if (StringUtils.isEqual(userLoginState, "logout")) {
                    // mMessageView is null until addBannerView has run.
                    if (mMessageView != null)
                        mMessageView.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void registerLocationReceiver() {
        mLocationReceiver = new LocationReceiver();
        // A location broadcast updates the label only when a city is known, so an empty result
        // keeps the previous text. The null check covers broadcasts that arrive before the header
        // exists.
        mLocationReceiver.setListener(new LocationReceiver.LocationCallback() {
            @Override
            public void onLocation() {
                if (locationText != null)
                    if (!StringUtils.isEmpty(LocationUtils.getInstance().getCity())) {
                        locationText.setText(LocationUtils.getInstance().getCity());
                    }
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_location_a=tag");
        getContext().registerReceiver(mLocationReceiver, intentFilter);
    }

    /**
     * Replaces the header container with a fresh one so reloaded header views are not stacked.
     */
    public final void rebuildStatusBarView() {
        // Removing and re-adding places the new container last in mRlRoot, so it still draws above
        // the pager. It gets the same status-bar padding as in onViewCreated.
        mRlRoot.removeView(mRlTop);
        mRlTop = new RelativeLayout(getActivity());
        mRlTop.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        mRlRoot.addView(mRlTop);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each receiver is unregistered only if its registration in initArgs created it.
        if (mUserInfoReceiver != null)
            getContext().unregisterReceiver(mUserInfoReceiver);
        if (mLocationReceiver != null)
            getContext().unregisterReceiver(mLocationReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the city label, or starts a location lookup when no city is cached yet.
        if (locationText != null) {
            if (!StringUtils.isEmpty(LocationUtils.getInstance().getCity())) {
                locationText.setText("" + LocationUtils.getInstance().getCity());
            } else {
                LocationUtils.getInstance().startLocation();
            }
        }

        // Must be set before the visibility check below, which reads it.
        resumed = true;
        if (isVisibleToUser()) {
            // resumed is only true after onResume, by which point onViewCreated has set viewPager.
            updateTheme(viewPager.getCurrentItem(), mCurrentPosition);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The parent calls this when the page is shown or hidden. The theme is reapplied only if
        // the fragment is also resumed.
        if (isVisibleToUser()) {
            updateTheme(viewPager.getCurrentItem(), mCurrentPosition);
        }
    }

    /**
     * 显示占位图
     */
    public final void updatePlaceholderVisibility(boolean boloon) {
        // true shows the error view and hides the whole content root; false does the reverse.
        if (boloon) {
            mVError.setVisibility(View.VISIBLE);
            mRlRoot.setVisibility(View.GONE);
        } else {
            mVError.setVisibility(View.GONE);
            mRlRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重新加载
     */
    public final void loadHomeData(final boolean rebuildStatusBar) {
        //如果没网显示占位图
        if (!AppUtils.isNetworkConnected(getActivity())) {
            // The request below still runs. A success response with components hides the
            // placeholder again in HomeDataRunnable.
            updatePlaceholderVisibility(true);
            DialogUtils.showToastRes(getActivity(), R.string.error_net_work);
        }

        if (locationText != null) {
            // Unlike onResume and the location receiver, this also writes an empty city.
            locationText.setText(LocationUtils.getInstance().getCity());
        }
        // HomeDataCallback carries the rebuild flag through to HomeDataRunnable.
        CacheLoader.loadWithCache(ApiUrls.COMPONENT_LIST_URL, new HomeDataCallback(this, rebuildStatusBar));
    }

    /**
     * Fetches a count response and shows the first entry's value on mMessageView when it parses to
     * a non-zero number. For example, 3 shows "3", while 0 or an empty value hides the view. An
     * empty array, a non-numeric value or a null mMessageView throws, and the catch leaves the
     * view unchanged.
     */
    public final void loadHomeData(String urlType) {
        CacheLoader.loadWithCache(urlType, new DataCallback() {
            @Override
            public void onData(final String response) {
                final Gson gson = new Gson();
                // The fragment may have been detached while the request was in flight.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (JsonUtils.isSuccess(response)) {
                                JSONObject obj = new JSONObject(response);
                                String data = obj.getString("data");
                                String messageData = gson.fromJson(data, Text[].class)[0].getValue();
                                if (StringUtils.isNotEmpty(messageData)) {
                                    // The value is compared as a float, so strings such as 0.0
                                    // also count as zero.
                                    float messageFloat = Float.valueOf(messageData).floatValue();
                                    if (messageFloat != 0) {
                                        mMessageView.setVisibility(View.VISIBLE);
                                        mMessageView.setText(messageData);
                                    } else {
                                        mMessageView.setVisibility(View.GONE);
                                    }
                                } else {
                                    mMessageView.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        });
    }

    /**
     * Only page selection acts. Each newly selected page re-runs updateTheme with the last scroll
     * position any child reported. The setter replaces any listener set earlier.
     */
    public final void setPageChangeListener(ViewPager pager) {
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }

            @Override
            public void onPageSelected(int pos) {
                onPageThemeChanged(HomeFragment.this, pos, mCurrentTabItemPosition);
            }
        });
    }

    /**
     * Does nothing until both the pager and the tab strip exist; otherwise it stores the scroll
     * position and picks a theme. The dark theme applies only when the page index equals the
     * scroll position and both are 0. Page 0 with scroll 0 gives dark, while page 0 with scroll 3,
     * or page 2 with scroll 2, gives light.
     */
    public final void updateTheme(int mTopTabPosition, int mScrollPosition) {
        if (viewPager == null || tabLayout == null) {

        } else {
            mCurrentPosition = mScrollPosition;
            if (mTopTabPosition == mCurrentPosition) {
                if (mTopTabPosition == 0) {
                    applyDarkTheme();
                } else {
                    applyLightTheme();
                }
            } else {
                applyLightTheme();
            }
        }
    }

    /**
     * White header with grey tabs, dark text, a black logo and dark status-bar icons. It needs the
     * header views built by the add methods, because updateTheme only checks the pager and tab
     * strip.
     */
    public final void applyLightTheme() {
        tabLayout.setTabTextColors(getContext().getResources().getColor(R.color.color_666666), getContext().getResources().getColor(R.color.color_666666));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#e84e40"));
        searchText.setTextColor(Color.parseColor("#66000000"));
        locationText.setTextColor(Color.BLACK);
        logoImage.setImageResource(R.mipmap.logo_black);
        mRlTop.setBackgroundColor(Color.WHITE);
        laySearch.setBackground(getActivity().getResources().getDrawable(R.drawable.search_black_bg));
        StatusBarUtils.setStatusBarDarkText(getActivity(), true);
    }

    /**
     * Transparent header with white text, a white logo, a white tab indicator and light status-bar
     * icons, for the first page when it is scrolled to 0.
     */
    public final void applyDarkTheme() {
        tabLayout.setTabTextColors(getContext().getResources().getColor(R.color.color_e84e40), getContext().getResources().getColor(R.color.color_e84e40));
        searchText.setTextColor(Color.WHITE);
        locationText.setTextColor(Color.WHITE);
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        logoImage.setImageResource(R.mipmap.logo_white);
        mRlTop.setBackgroundColor(Color.TRANSPARENT);
        laySearch.setBackground(getActivity().getResources().getDrawable(R.drawable.search_white_bg));
        StatusBarUtils.setStatusBarDarkText(getActivity(), false);
    }

    public final void bindItemFragment(ItemHomeFragment fragment, int tabIndex) {
        // Each scroll report pairs the pager's current page with the child's position, so
        // scrolling back to 0 on page 0 restores the dark header. The tabIndex argument is not
        // read.
        fragment.setOnScrollChangeListener(new IndexCallback() {
            @Override
            public void onPositionChanged(int pos) {
                onPageThemeChanged(HomeFragment.this, viewPager.getCurrentItem(), pos);
            }
        });
    }

}
