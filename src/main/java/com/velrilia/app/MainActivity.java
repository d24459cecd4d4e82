/*
 * Hosts the three-tab home screen: bindViews builds the home, yh and my fragments into a pager,
 * wires the tab buttons and keeps icons and label colours in step with the page through selectTab.
 * initData then registers the user-info receiver, loads the server config that feeds the home
 * search bar and the update check, may show the privacy dialog, loads a gift order and may open
 * the VIP expiry pop. Deep links from the launch or a new intent can open a member pack or goods
 * page and store a share id. Storage permission results drive the update download; location
 * results run app initialisation and the group dialog.
 */
package com.velrilia.app;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.util.EasyUtils;
import com.velrilia.app.activites.VipMaturePopActivity;
import com.velrilia.app.adapter.MainVPAdapter;
import com.velrilia.app.dialog.MainIsGiftDialog;
import com.velrilia.app.entity.ServerConfigModel;
import com.velrilia.app.frags.main.MyFragment;
import com.velrilia.app.frags.main.NewHomeFragment;
import com.velrilia.app.frags.main.YhFragment;
import com.velrilia.app.group.activity.GroupActivity;
import com.velrilia.app.member.activity.MemberPackActivity;
import com.velrilia.app.member.activity.MemberPopWindowActivity;
import com.velrilia.app.mine.entity.OrderItemEntity;
import com.velrilia.app.service.LocationService;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.ui.UnSlideViewPager;

import app.config.PermissionCode;
import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.update.AppVersionInfo;
import app.util.AppConfig;
import app.util.AppInitializer;
import app.util.AppUtils;
import app.util.CustomerServiceHelper;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.PrefsHelper;
import app.util.PrivacyDialogManager;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.UpdateManager;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    public UnSlideViewPager viewPager;
    public int currentTab = 0;
    public MainVPAdapter pagerAdapter;
    public FrameLayout fragmentContainer;
    public List<Fragment> fragments = new ArrayList<>();
    public List<ImageView> tabIcons = new ArrayList<>();
    public List<TextView> tabLabels = new ArrayList<>();
    /**
     * These three icon arrays are indexed by tab position 0 to 2 and must match the length of
     * fragments, since selectTab and the handler index them by that position.
     */
    public int[] tabNormalIconIds = {
            R.mipmap.icon_shouye_default,
            R.mipmap.iconyh_default,
            R.mipmap.icon_wode_default
    };

    public int[] tabAltIconIds = {
            R.mipmap.icon_shouye_sel,
            R.mipmap.icon_yh_sel,
            R.mipmap.icon_wode_sel
    };

    public int[] tabSelectedIconIds = {
            R.mipmap.tabbar_icon_home_selected,
            R.mipmap.tabbar_icon_msg_selected,
            R.mipmap.tabbar_icon_own_selected
    };
    /**
     * Click targets, icons and labels per tab, in the same 0 to 2 order as fragments; bindViews
     * looks them up by that index.
     */
    public int[] tabIconViewIds = {
            R.id.v_tab_home,
            R.id.v_tab_yh,
            R.id.v_tab_my
    };
    public int[] tabIconIds = {
            R.id.iv_tab_home,
            R.id.iv_tab_yh,
            R.id.iv_tab_my
    };

    public int[] tabLabelIds = {
            R.id.tv_tab_home,
            R.id.tv_tab_yh,
            R.id.tv_tab_my
    };

    /**
     * Time of the last unconfirmed Back press in milliseconds; 0 until the first press.
     */
    public long lastBackPressTime;

    /**
     * Does nothing on a null context; the page extra is read by onNewIntent when the intent is
     * delivered to a running instance.
     */
    public static void start(Context context, String page) {
        if (context == null) return;
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extra_key_page", page);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The message page is no tab: it shows over the tabs until Back.
     */
    public void showMessagePage() {
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.velrilia.app.frags.main.MessageFragment())
                .addToBackStack("main_message").commit();
    }

    /**
     * Builds version info from the cached server config, so it depends on loadServerConfig having
     * stored one; on confirm without storage access, the request's result reaches
     * onPermissionGranted or onPermissionDenied, which rebuild the same info.
     */
    public final void checkAppUpdate() {
        ServerConfigModel config = AppConfig.getInstance().getConfig();
        final AppVersionInfo versionInfo = new AppVersionInfo();
        versionInfo.updateFrom(config);
        if (versionInfo.isHasUpdate()) {
            UpdateManager.getInstance().showUpdateDialog(this, versionInfo, new DialogUtils.ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (hasStoragePermissions()) {
                        UpdateManager.getInstance().startDownload(MainActivity.this, versionInfo);
                    } else {
                        requestStoragePermission();
                    }

                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * The server config (api/index code get.app.config) is kept in AppConfig; the update check reads
     * it once it has come.
     */
    public final void loadServerConfig() {
        ApiClient.getInstance().apiService.getIndexByCodeOnly("get.app.config").enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    // A non-OK status or a parse failure keeps the old config and skips both the
                    // search bar refresh and the update check.
                    if (!JsonUtils.isStatusOk(response)) return;
                    AppConfig.getInstance().setConfig(JsonUtil.fromJson(new JSONObject(response).getString("data"), ServerConfigModel.class));
                } catch (Exception e) {
                    return;
                }
                ((NewHomeFragment) fragments.get(0)).applySearchBarConfig();
                checkAppUpdate();
            }

            @Override
            public void OnFailed(int errnoCode, String errMessage) {
            }
        });
    }

    /**
     * Shows the gift dialog only when the status is OK and data is non-empty; any exception shows
     * nothing.
     */
    public final void loadOrderGift() {
        ApiClient.getInstance().apiService.getGiftOrder().enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    if (!JsonUtils.isStatusOk(response)) return;
                    JSONObject jo = new JSONObject(response);
                    String data = jo.getString("data");
                    if (StringUtils.isEmpty(data)) return;
                    OrderItemEntity orderItemEntity = JsonUtil.fromJson(data, OrderItemEntity.class);
                    MainIsGiftDialog dialog = new MainIsGiftDialog(MainActivity.this, orderItemEntity);
                    dialog.show();
                } catch (Exception e) {

                }
            }

            @Override
            public void OnFailed(int errnoCode, String errMessage) {

            }
        });
    }

    /**
     * A null argument falls back to the launch intent. Example: type=0001 opens the member pack,
     * any other type opens nothing, and no type with goods_id=12 opens goods 12. A missing or
     * non-numeric share_id or goods_id makes parseInt throw into the catch, ending the call there;
     * share_id 0 stores nothing.
     */
    public final void handleDeepLink(Intent intent) {
        try {
            if (intent == null) intent = getIntent();
            Uri uri = intent.getData();
            if (intent.getDataString() != null) {
                if (!StringUtils.isEmpty(uri.getQueryParameter("type"))) {
                    if (StringUtils.isEqual(uri.getQueryParameter("type"), "0001")) {
                        MemberPackActivity.launch(this);
                    }
                } else {
                    if (!StringUtils.isEmpty(uri.getQueryParameter("goods_id"))) {
                        GoodsDetailActivity.launch(this, Integer.parseInt(uri.getQueryParameter("goods_id")));
                    }
                }
                int shareId = Integer.parseInt(uri.getQueryParameter("share_id"));
                if (shareId != 0) {
                    PrefsHelper.putInt(this, "share_id", "share_id", shareId);
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Paired with the unregister in onDestroy; initData registers it once per activity instance.
     */
    public final void registerUserInfoReceiver() {
        userInfoReceiver = new UserInfoReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_user_info_update");
        registerReceiver(userInfoReceiver, filter);
    }

    public final void showPrivacyDialog() {
        if (!AppUtils.isNetworkConnected(this))
            return;
        // The already-shown and agree paths both go on to the location check, whose result lands
        // in onPermissionGranted or onPermissionDenied; skip leads nowhere.
        PrivacyDialogManager.getInstance().show(this, new PrivacyDialogManager.PrivacyListener() {
            @Override
            public void OnHasShow() {
                checkLocationPermission();
            }

            @Override
            public void OnAgreeClick() {
                checkLocationPermission();
            }

            @Override
            public void OnSkipClick() {

            }

        });
    }

    /**
     * Only switches between VISIBLE and INVISIBLE; a container that is GONE is left as it is in
     * both directions.
     */
    public void setTabBarVisible(boolean visible) {
        if (visible) {
            if (fragmentContainer.getVisibility() == View.INVISIBLE)
                fragmentContainer.setVisibility(View.VISIBLE);
        } else {
            if (fragmentContainer.getVisibility() == View.VISIBLE) {
                fragmentContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Swaps the freshly selected tab icon for its second image once the message is handled
    public Handler handler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            // Only what 1001 is handled; msg.obj carries the tab index boxed as an Integer by
            // highlightTab.
            if (msg.what == 1001) {
                int selTab = (int) msg.obj;
                tabIcons.get(selTab).setImageResource(tabAltIconIds[selTab]);
            }
        }
    };

    /**
     * Drops any pending swap first so a message for an earlier tab can't change its icon after the
     * switch, then shows the selected icon and queues the swap to tabAltIconIds, which runs on a
     * later pass of the main loop.
     */
    public final void highlightTab(int selTab) {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        tabIcons.get(selTab).setImageResource(tabSelectedIconIds[selTab]);
        Message message = new Message();
        message.what = 1001;
        message.obj = selTab;
        handler.sendMessage(message);
    }

    /**
     * Example: selTab 1 moves the pager to page 1, colours label 1 main_red and highlights icon 1,
     * while tabs 0 and 2 get the normal colour and icon. When the page changes, setCurrentItem
     * fires onPageSelected, which calls this again with the same index; that pass finds the page
     * already current. Any exception, such as an index past the lists, is swallowed.
     */
    public final void selectTab(int selTab) {
        try {
            if (viewPager == null) return;
            viewPager.setCurrentItem(selTab);
            for (int i = 0; i < fragments.size(); i++) {
                if (selTab == i) {
                    tabLabels.get(i).setTextColor(getResources().getColor(R.color.main_red));
                    highlightTab(i);
                } else {
                    tabLabels.get(i).setTextColor(getResources().getColor(R.color.tab_text_normal));
                    tabIcons.get(i).setImageResource(tabNormalIconIds[i]);
                }
            }
        } catch (Exception ignore) {
        }
    }

    public final void onCenterClick() {
    }

    public boolean vipMaturePopShown;

    public final void showVipMaturePop() {
        // Shown only to logged-in promoters with 1 to 30 VIP days left; 0 or 31 do not qualify.
        // Once per start: at initData when the user detail is loaded, else when it comes (login).
        if (!vipMaturePopShown && UserManager.getInstance().isLoggedIn() && UserManager.getInstance().isPromoter() && UserManager.getInstance().getUserModel().getUserDetail().getVip_day() <= 30 && UserManager.getInstance().getUserModel().getUserDetail().getVip_day() > 0) {
            vipMaturePopShown = true;
            VipMaturePopActivity.start(this);
        }
    }

    @Override
    public void initData() {
        super.initData();
        registerUserInfoReceiver();
        loadServerConfig();
        if (!PrefsHelper.getBoolean(this, "file_config", "key_show_start_privacy", false)) {
            showPrivacyDialog();
        }
        loadOrderGift();
        showVipMaturePop();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        StatusBarUtils.setFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        // The first setDarkStatusIcon call also picks a fallback: when it returns false the bar
        // gets 0x55000000, black at alpha 0x55 (about 33%); the call after it then asks for light
        // icons.
        if (!StatusBarUtils.setDarkStatusIcon(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        StatusBarUtils.setDarkStatusIcon(this, false);

        // The add order fixes tab positions 0, 1 and 2, which the id arrays, onClick and the cast
        // in loadServerConfig rely on.
        fragments.add(NewHomeFragment.newInstance());
        fragments.add(YhFragment.newInstance());
        fragments.add(MyFragment.newInstance());

        for (int i = 0; i < fragments.size(); i++) {
            tabIcons.add(findViewById(tabIconIds[i]));
            tabLabels.add(findViewById(tabLabelIds[i]));
            findViewById(tabIconViewIds[i]).setOnClickListener(this);
        }


        fragmentContainer = findViewById(R.id.fl_ray_bottom);
        viewPager = findViewById(R.id.nsvp);
        pagerAdapter = new MainVPAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every tab's fragment alive while switching.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MainActivity.this.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        selectTab(0);
        handleDeepLink(getIntent());
        // Starts the location service only when the stored privacy flag is already true.
        if (PrefsHelper.getBoolean(this, "file_config", "key_show_start_privacy", false)) {
            startService(new Intent(this, LocationService.class));
        }
    }

    @Override
    public void initBeforeView() {
        super.initBeforeView();
    }

    @Override
    public void onBackPressed() {
        // Example: Back at t=0 shows the toast and records 0; Back at t=1500 is under 2000 ms and
        // leaves, while Back at t=2500 shows the toast again and restarts the window. Leaving goes
        // through BaseActivity, which also finishes.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            DialogUtils.showToastText(this, "不再多逛一会儿吗？\n再按一次返回，才能真的离开我哟~");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_tab_home:
                selectTab(0);
                break;
            case R.id.v_tab_yh:
                selectTab(1);
                break;
            case R.id.v_tab_center:
                onCenterClick();
                break;
            case R.id.v_tab_my:
                selectTab(2);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing handler messages keeps a queued icon swap from running after the screen is
        // gone.
        if (userInfoReceiver != null) {
            unregisterReceiver(userInfoReceiver);
        }
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String page = intent.getStringExtra("extra_key_page");
        // main_vip opens another screen, main_money leaves the tab unchanged, main_message shows the
        // message page over it, main_my selects tab 2, and any other value, including null, goes
        // back to tab 0.
        if (StringUtils.isEqual(page, "main_vip")) {
            GroupActivity.start(this);
        } else if (StringUtils.isEqual(page, "main_money")) {
        } else if (StringUtils.isEqual(page, "main_message")) {
            showMessagePage();
        } else if (StringUtils.isEqual(page, "main_my")) {
            currentTab = 2;
        } else {
            currentTab = 0;
        }
        selectTab(currentTab);
        handleDeepLink(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on each resume and removed in onStop, so messages reach the listener only while
        // the screen is started.
        if (CustomerServiceHelper.initialized) {
            CustomerServiceHelper.getInstance().pushActivity(this);
            ChatClient.getInstance().chatManager().addMessageListener(messageListener);
            CustomerServiceHelper.getInstance().refresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ChatClient.getInstance().chatManager().removeMessageListener(messageListener);
        CustomerServiceHelper.getInstance().popActivity(this);
    }

    public ChatManager.MessageListener messageListener = new ChatManager.MessageListener() {

        @Override
        public void onMessage(final List<com.hyphenate.chat.Message> messages) {
            // runOnUiThread moves the notifier call onto the UI thread, where the foreground check
            // runs before notifying.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 判断app进程是否在后台
                    if (EasyUtils.isAppRunningForeground(MainActivity.this)) {
                        CustomerServiceHelper.getInstance().getNotifier().onNewMesg(messages);
                    }

                }
            });

        }


        @Override
        public void onCmdMessage(List<com.hyphenate.chat.Message> messages) {
        }

        @Override
        public void onMessageSent() {
        }

        @Override
        public void onMessageStatusUpdate() {
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Registered in initData and unregistered in onDestroy.
     */
    public UserInfoReceiver userInfoReceiver;

    public class UserInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.isEqual(intent.getAction(), "action_user_info_update")) {
                String state = intent.getStringExtra("user_login_state");
                if (StringUtils.isEqual(state, "login")) {
                    // Example: a new user with uid 42 while the stored id is 0 sees the member
                    // pop; 42 is then stored, so a later login as 42 doesn't show it again. The id
                    // is stored even for users that aren't new.
                    if (UserManager.getInstance().isNewUser() && PrefsHelper.getInt(MainActivity.this, "file_config", "key_member_pop_user_id", 0) != UserManager.getInstance().getUserModel().getUid()) {
                        MemberPopWindowActivity.launch(MainActivity.this);
                    }
                    PrefsHelper.putInt(MainActivity.this, "file_config", "key_member_pop_user_id", UserManager.getInstance().getUserModel().getUid());
                    showVipMaturePop();
                } else if (StringUtils.isEqual(state, "logout")) {

                }
            }
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
        if (requestCode == PermissionCode.RW_EXTERNAL_STORAGE_CODE.ordinal()) {
            ServerConfigModel config = AppConfig.getInstance().getConfig();
            final AppVersionInfo versionInfo = new AppVersionInfo();
            versionInfo.updateFrom(config);
            UpdateManager.getInstance().handleStorageDenied(this, versionInfo);
        } else if (requestCode == PermissionCode.LOCATION_CODE.ordinal()) {
            AppInitializer.getInstance(this).initialize();
            DialogUtils.showGroupDialog(this);

        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (requestCode == PermissionCode.RW_EXTERNAL_STORAGE_CODE.ordinal()) {
            ServerConfigModel config = AppConfig.getInstance().getConfig();
            final AppVersionInfo versionInfo = new AppVersionInfo();
            versionInfo.updateFrom(config);
            UpdateManager.getInstance().startDownload(MainActivity.this, versionInfo);
        } else if (requestCode == PermissionCode.LOCATION_CODE.ordinal()) {
            AppInitializer.getInstance(this).initialize();
            Intent intent = new Intent();
            intent.setAction("update_address");
            sendBroadcast(intent);
            DialogUtils.showGroupDialog(this);
        }
    }
}
