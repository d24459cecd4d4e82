/*
 * Shows the home screen: it fetches the home category data from the server and builds one tab per
 * category, each backed by a NewItemHomeFragment inside a ViewPager. The same response fills the
 * header's avatar, shop name and search hint. Two broadcast receivers are registered in
 * parseArguments and unregistered in onDestroy: a login or logout broadcast reloads the
 * categories, and a location broadcast updates the location label. Selecting a page swaps the
 * header's colour theme, and pull-to-refresh records the current tab before reloading. bindViews
 * must run before loadCategories or any theme call, because those methods use the view fields
 * without null checks.
 */
package com.velrilia.app.frags.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velrilia.app.R;
import com.velrilia.app.adapter.AdapterTablout;
import com.velrilia.app.entity.HomeTabEntity;
import com.velrilia.app.frags.item.NewItemHomeFragment;
import com.velrilia.app.home.activity.HomeSearchActivity;
import com.velrilia.app.receiver.LocationReceiver;
import com.velrilia.app.ui.CircleImageView;
import com.velrilia.app.ui.MySmartRefreshLayout;
import com.velrilia.common.app.Fragment;

import app.config.json.JsonUtil;
import app.net.ResponseCallback;
import app.net.ApiClient;
import app.util.UserManager;
import app.util.PrefsHelper;
import app.util.PrivacyDialogManager;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.AppConfig;
import app.util.ImageLoaderHelper;
import app.util.DialogUtils;
import app.util.LocationUtils;
import app.util.JsonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewHomeFragment extends Fragment implements OnRefreshListener {

    public MySmartRefreshLayout refreshLayout;
    public CircleImageView avatarView;
    public TextView locationText;
    public TextView shopNameText;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView searchHintText;
    public View searchBarView;
    public View statusBarView;
    public TextView actionButton;
    public ImageView vipBadgeContainer;
    public ImageView vipLevelIcon;
    /**
     * Cleared in onStop; isVisibleToUser needs both this flag and the user-visible hint to be
     * true.
     */
    public boolean isResumed = false;
    /**
     * Tab to select after each load; starts at 0 so the first load selects the first tab, and
     * onRefresh overwrites it with the current tab.
     */
    public int selectedTabIndex = 0;
    /**
     * Kept so onDestroy can unregister the same instance that was registered.
     */
    public NewHomeFragment.UserInfoReceiver userInfoReceiver;
    public LocationReceiver locationReceiver;


    public static NewHomeFragment newInstance() {
        return new NewHomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    /**
     * Uses the fragment's Context, so it needs an attached fragment; the matching unregister
     * happens in onDestroy.
     */
    public final void registerUserInfoReceiver() {
        userInfoReceiver = new NewHomeFragment.UserInfoReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_user_info_update");
        getContext().registerReceiver(userInfoReceiver, filter);
    }

    public class UserInfoReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both login and logout reload the categories, because the tab and header data can
            // differ by user state.
            if (StringUtils.isEqual(intent.getAction(), "action_user_info_update")) {
                String userLoginState = intent.getStringExtra("user_login_state");
                if (StringUtils.isEqual(userLoginState, "login")) {
                    loadCategories();

                    // The new-user dialog needs both the stored preference flag and the
                    // UserManager flag to be set; removing the preference afterwards keeps a later
                    // login broadcast from showing it again.
                    if (PrefsHelper.getBoolean2(getActivity(), "file_config", "key_new_user_flag", false)) {
                        if (UserManager.getInstance().isNewUserFlag()) {
                            DialogUtils.showNewUserDialog(getContext(), R.mipmap.root_new_user_to, 0);
                            PrefsHelper.removePref(getContext(), "file_config", "key_new_user_flag");
                        }
                    }

                } else if (StringUtils.isEqual(userLoginState, "logout")) {
                    loadCategories();
                }
            }
        }
    }

    public final boolean isVisibleToUser() {
        return getUserVisibleHint() && isResumed;
    }

    /**
     * Needs the VIP views bound and, for promoters, a loaded user detail, since the level is read
     * through getUserModel().getUserDetail() without null checks.
     */
    public final void updateVipIcon() {
        if (UserManager.getInstance().isPromoter()) {
            vipBadgeContainer.setVisibility(View.VISIBLE);
            vipLevelIcon.setVisibility(View.VISIBLE);

            // Level 1 shows vip_02 and level 2 shows vip_01; any other level hides only the level
            // icon, while the badge container stays visible.
            if (UserManager.getInstance().getUserModel().getUserDetail().getVip_level() == 1) {
                vipLevelIcon.setImageResource(R.mipmap.vip_02);
            } else if (UserManager.getInstance().getUserModel().getUserDetail().getVip_level() == 2) {
                vipLevelIcon.setImageResource(R.mipmap.vip_01);
            } else {
                vipLevelIcon.setVisibility(View.GONE);
            }

        } else {
            vipBadgeContainer.setVisibility(View.GONE);
            vipLevelIcon.setVisibility(View.GONE);
        }
    }

    public final void registerLocationReceiver() {
        locationReceiver = new LocationReceiver();
        locationReceiver.setListener(new LocationReceiver.LocationCallback() {
            @Override
            public void onLocation() {
                // The label can still be null if a broadcast arrives before bindViews has run.
                if (locationText != null) {
                    if (LocationUtils.isLocationEnabled(getContext())) {
                        // With location on but no stored place name, the label keeps its previous
                        // text.
                        if (!StringUtils.isEmpty(AppConfig.getInstance().getLocationName()))
                            locationText.setText(AppConfig.getInstance().getLocationName());

                    } else {
                        // With location off, a fixed prompt text replaces the place name.
                        locationText.setText("开启定位");
                    }

                }
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_location_a=tag");
        getContext().registerReceiver(locationReceiver, filter);
    }

    /**
     * Position 0 uses white text on the primary-coloured status area with dark status-bar mode
     * off; every other position uses blue tabs, dark text on a white status area and light
     * status-bar mode on.
     */
    public final void applyTheme(int position) {
            if (position==0) {
                searchBarView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_top_search));
                tabLayout.setTabTextColors(getContext().getResources().getColor(R.color.white), getContext().getResources().getColor(R.color.white));
                shopNameText.setTextColor(getContext().getResources().getColor(R.color.white));
                tabLayout.setSelectedTabIndicatorColor(getContext().getResources().getColor(R.color.white));
                searchHintText.setTextColor(Color.WHITE);
                locationText.setTextColor(Color.WHITE);
                statusBarView.setBackgroundColor(getContext().getResources().getColor(R.color.primarys));
                actionButton.setBackground(getContext().getResources().getDrawable(R.drawable.sign_background_right));
                actionButton.setTextColor(getContext().getResources().getColor(R.color.primarys));
                StatusBarUtils.setLightStatusBar(getActivity(), false);
            } else {
                tabLayout.setTabTextColors(getContext().getResources().getColor(R.color.colorBlue), getContext().getResources().getColor(R.color.colorBlue));
                tabLayout.setSelectedTabIndicatorColor(getContext().getResources().getColor(R.color.colorBlue));
                searchBarView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_top_search_line));
                shopNameText.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                searchHintText.setTextColor(getContext().getResources().getColor(R.color.color666));
                locationText.setTextColor(Color.BLACK);
                statusBarView.setBackgroundColor(Color.WHITE);
                actionButton.setBackground(getContext().getResources().getDrawable(R.drawable.sign_background_right_blue));
                actionButton.setTextColor(getContext().getResources().getColor(R.color.white));
                StatusBarUtils.setLightStatusBar(getActivity(), true);
            }

    }

    public final void applyThemeForTab(int position) {
        applyTheme(position);
    }

    public final void bindPageListener() {
        // setOnPageChangeListener holds a single listener, so calling this on every reload
        // replaces the previous one instead of stacking them.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The theme changes only when a page is selected, so a reload that lands on
                // position 0 keeps the white-on-primary look set in bindViews.
                applyThemeForTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void loadCategories() {
        // Fresh lists on each call, filled in the async callback and handed to a new adapter, so a
        // reload never mixes old and new pages.
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> strings = new ArrayList<>();
        ApiClient.getInstance().apiService.getHomeCategories().enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String s) {
                try {
                    // A response that is not a success, a parse error (swallowed by the catch
                    // below) or a network failure (OnFailed is empty) leaves the existing tabs and
                    // header unchanged.
                    if (!JsonUtils.isSuccess(s)) {
                        return;
                    }

                    updateVipIcon();

                    // Only the "data" object is mapped to HomeTabEntity with Gson; the rest of the
                    // envelope was already checked by JsonUtils.isSuccess.
                    String json = new JSONObject(s).getString("data");
                    HomeTabEntity homeTabEntity = JsonUtil.gson.fromJson(json, HomeTabEntity.class);

                    ImageLoaderHelper.loadImage(avatarView, homeTabEntity.getIcon(), R.mipmap.default_avatar);
                    // An empty shop name hides the text view instead of showing a blank line.
                    if (StringUtils.isEmpty(homeTabEntity.getShop_name())) {
                        shopNameText.setVisibility(View.GONE);
                    } else {
                        shopNameText.setVisibility(View.VISIBLE);
                        shopNameText.setText(homeTabEntity.getShop_name());
                    }
                    searchHintText.setText(homeTabEntity.getSearch_placehold());
                    // Titles and fragments are added at the same index, so tab i, title i and page
                    // i all refer to the same category.
                    for (int i = 0; i < homeTabEntity.getCategory().size(); i++) {
                        TabLayout.Tab tab = tabLayout.newTab();
                        tab.setText(homeTabEntity.getCategory().get(i).getCategory_name());
                        tabLayout.addTab(tab);
                        strings.add(homeTabEntity.getCategory().get(i).getCategory_name());
                        NewItemHomeFragment homeFragmentNew = new NewItemHomeFragment(homeTabEntity.getCategory().get(i).getCategory_id());
                        fragments.add(homeFragmentNew);
                        tabLayout.getTabSelectedIndicator();

                    }


                    // The child fragment manager nests the category pages inside this fragment, so
                    // their lifecycle follows this fragment.
                    AdapterTablout adapterTablout = new AdapterTablout(getChildFragmentManager(), strings, fragments);
                    viewPager.setAdapter(adapterTablout);

                    bindPageListener();

                    // setupWithViewPager rebuilds the tabs from the adapter's titles, replacing
                    // the tabs added by hand in the loop above.
                    tabLayout.setupWithViewPager(viewPager);

                    // getSelectedTabPosition returns -1 when no tab is selected; in that case the
                    // default selection from setupWithViewPager is kept. For example, refreshing
                    // while on tab 2 stores 2, and tab 2 is selected again after the reload.
                    if (selectedTabIndex != -1) {
                        tabLayout.getTabAt(selectedTabIndex).select();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int code, String message) {

            }
        });


    }

    /**
     * Receivers are registered here, before any views exist, which is why the location callback
     * checks locationText for null.
     */
    @Override
    public void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        registerUserInfoReceiver();
        registerLocationReceiver();
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);



        statusBarView = view.findViewById(R.id.status_bar_view);
        // Top padding equal to the status-bar height keeps the header content below the system
        // status bar, while the view's background still shows behind the bar.
        statusBarView.setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);


        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        avatarView = view.findViewById(R.id.avatar);
        locationText = view.findViewById(R.id.location);
        shopNameText = view.findViewById(R.id.tv_shop_name);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        searchHintText = view.findViewById(R.id.search_text);
        actionButton = view.findViewById(R.id.market_activity);
        vipBadgeContainer = view.findViewById(R.id.vip_badge_container);
        vipLevelIcon = view.findViewById(R.id.vip_level_icon);
        locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing while location is already enabled; otherwise the privacy
                // dialog runs first, and location is requested both when it reports it was already
                // shown and when the user agrees. Skipping requests nothing.
                if (!LocationUtils.isLocationEnabled(getContext()))
                    PrivacyDialogManager.getInstance().show(getActivity(), new PrivacyDialogManager.PrivacyListener() {
                        @Override
                        public void OnHasShow() {
                            LocationUtils.requestLocation(getContext());
                        }

                        @Override
                        public void OnAgreeClick() {
                            LocationUtils.requestLocation(getContext());
                        }

                        @Override
                        public void OnSkipClick() {

                        }
                    });
            }
        });
        // Avatar taps are consumed with no action.
        avatarView.setOnClickListener(v -> {

        });

        tabLayout.setTabTextColors(getContext().getResources().getColor(R.color.white), getContext().getResources().getColor(R.color.white));//设置 未选中颜色，选中颜色

        searchBarView = view.findViewById(R.id.search);
        applySearchBarConfig();
        searchBarView.setOnClickListener(v -> onSearchClick(v));


    }

    /**
     * Also run by MainActivity once the server config has loaded.
     */
    public void applySearchBarConfig() {
        // Returns early when the views are not bound yet; is_showsearch of 0 hides the search bar
        // and any other value shows it.
        if (searchBarView == null) return;
        if (AppConfig.getInstance().getConfig().getIs_showsearch() == 0)
            searchBarView.setVisibility(View.GONE);
        else
            searchBarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // First category load after the views are bound.
        loadCategories();

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover a fragment destroyed before parseArguments registered the receivers;
        // getContext is still needed here, so unregistering relies on the fragment being attached.
        if (userInfoReceiver != null) {
            getContext().unregisterReceiver(userInfoReceiver);
        }
        if (locationReceiver != null) {
            getContext().unregisterReceiver(locationReceiver);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isResumed=false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility result is computed and then discarded.
        isVisibleToUser();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refresh) {
        // Saved before the reload because loadCategories rebuilds the tabs and reads
        // selectedTabIndex to restore the selection.
        selectedTabIndex = tabLayout.getSelectedTabPosition();
        loadCategories();
        // The refresh indicator closes after 1000 ms whether or not the request has finished or
        // succeeded.
        refresh.finishRefresh(1000);
    }

    private void onSearchClick(View v) {
        HomeSearchActivity.startSearch(getActivity(), 0);
    }
}
