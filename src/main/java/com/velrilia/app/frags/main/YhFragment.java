/*
 * Builds a home screen fragment with a banner, a grid of tabs, a text marquee and a paged
 * two-column goods list. bindViews sets click listeners, registers a broadcast receiver and calls
 * initView, which creates the layout managers, adapters, banner style and scroll listener.
 * initData then sends four independent asynchronous requests for banners, tabs, marquee text and
 * the first goods page. Goods paging shares the page counter and the loadingGoods flag between
 * loadGoods, onGoodsLoaded, the scroll listener and the receiver. Publishing first passes
 * checkLogin and then asks the server for the user's data to choose which screen opens.
 */
package com.velrilia.app.frags.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.R;
import com.velrilia.app.barter.activity.BarterSearchActivity;
import com.velrilia.app.barter.activity.MyDataActivity;
import com.velrilia.app.barter.activity.SendTypeActivity;
import com.velrilia.app.barter.adapter.BarterBannerAdapter;
import com.velrilia.app.barter.adapter.BarterHomeAdpater;
import com.velrilia.app.barter.adapter.YhHomeTopGridAdapter;
import com.velrilia.app.barter.entity.ListEntity;
import com.velrilia.app.barter.entity.MyDataEntity;
import com.velrilia.app.barter.entity.YhHomeBannerEntity;
import com.velrilia.app.barter.entity.YhHomeTabEntity;
import com.velrilia.app.help.App;
import com.velrilia.app.login.activity.LoginActivity;
import com.superluo.textbannerlibrary.TextBannerView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.config.json.JsonUtil;
import app.net.ResponseCallback;
import app.net.ApiClient;
import app.util.UserManager;
import app.util.DensityUtils;
import app.util.AppUtils;
import app.util.StringUtils;
import app.util.ImageLoaderHelper;
import app.util.DialogUtils;
import app.util.JsonUtils;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class YhFragment extends com.velrilia.common.app.Fragment {
    @BindView(R.id.txt_bbr)
    public ShapeTextView txtBbr;
    @BindView(R.id.img_toissue)
    public View imgToissue;
    @BindView(R.id.textBannerView)
    public TextBannerView textBannerView;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.mRvbarterGoods)
    public RecyclerView mRvbarterGoods;
    @BindView(R.id.layout_marquee)
    public View layoutMarquee;
    @BindView(R.id.header_giview_la)
    public RecyclerView hreadGridView;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.tuijian)
    public View tuijian;
    @BindView(R.id.root_home)
    public View rootHome;
    @BindView(R.id.root_no_home)
    public View rootNoHome;
    @BindView(R.id.layout_min)
    public View layoutMin;
    @BindView(R.id.img)
    public ImageView img;

    /**
     * Tabs from the latest successful tab response; the same list object is cleared, refilled and
     * handed to the grid adapter's setItems each time.
     */
    public ArrayList<YhHomeTabEntity> tabEntities=new ArrayList<>();
    public BarterHomeAdpater barterHomeAdapter;
    /**
     * Page number sent by the next goods request, starting at 1. Only onGoodsLoaded advances it,
     * and only for a non-empty response, so an empty page is requested again next time.
     */
    public int page=1;
    /**
     * Set before a goods request is enqueued and cleared on every callback path, so bottom-scroll
     * events and broadcasts that arrive while a request is pending are dropped instead of fetching
     * the same page twice.
     */
    private boolean loadingGoods;
    /**
     * Kept so onDestroy can unregister the same instance; it is reset to null afterwards.
     */
    private UpdateHomeReceiver homeReceiver;

    public static YhFragment newInstance() {
        return new YhFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_barter_home;
    }

    @Override
    public void bindViews(android.view.View root) {
        super.bindViews(root);
        // Search and my-data open their screens directly, while the publish entry goes through
        // checkLogin first.
        root.findViewById(R.id.img_search).setOnClickListener(this::onSearchClick);
        root.findViewById(R.id.txt_toissue).setOnClickListener(this::onPublishClick);
        root.findViewById(R.id.txt_mydata).setOnClickListener(this::onMyDataClick);
        this.layoutMin.setOnClickListener(this::onMiniProgramClick);

        // The receiver is registered on the hosting activity and unregistered in onDestroy.
        registerHomeReceiver();
        // Runs after super.bindViews because it uses the bound fields; the grid adapter it
        // installs is the one loadTabs later reads back.
        initView();
    }


    @Override
    public void initData() {
        // The four requests are not chained, so their responses may arrive in any order; each one
        // updates only its own view.
        loadBanners();
        loadTabs();
        loadMarquee();
        loadGoods();
    }

    public final void initView(){
        // The last three arguments are passed straight to the image helper; 100 is the corner
        // radius it receives.
        ImageLoaderHelper.loadImageWithRadius(this.img,"https://images.example/35ffwl0mek6e2muiqrhmigmudq3gpong1731145372",100,0,"");

        // Two columns laid out top to bottom; item heights may differ per column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        this.mRvbarterGoods.setLayoutManager(layoutManager);
        // The grid adapter starts empty; loadTabs fetches it back with getAdapter and a cast, so
        // replacing the adapter type here would make that cast fail inside its catch block.
        this.hreadGridView.setLayoutManager(new GridLayoutManager(getContext(),2));
        YhHomeTopGridAdapter topTabAdapter = new YhHomeTopGridAdapter(this.getContext());
        this.hreadGridView.setAdapter(topTabAdapter);

        this.txtBbr.setOnClickListener(this::onBbrClick);
        this.imgToissue.setOnClickListener(this::onIssueClick);

        // 10 dp converted to pixels for this device, so the gap looks the same at every screen
        // density.
        this.mRvbarterGoods.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(),10.0F)));
        barterHomeAdapter = new BarterHomeAdpater(getContext());
        mRvbarterGoods.setAdapter(barterHomeAdapter);

        CircleIndicator indicator = new CircleIndicator(getContext());
        // Rounded corners of 10 dp on the banner; the circle indicator is attached once and serves
        // whatever adapter loadBanners sets later.
        this.banner.setBannerRound(AppUtils.dp2px(getContext(),10.0F));
        this.banner.setIndicator(indicator);

        // Each scroll event that lands exactly on the bottom starts another page request, unless
        // a page request is already in flight.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 检查是否滑动到了 NestedScrollView 的底部
                if (scrollView.getScrollY() + scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom() == scrollView.getChildAt(0).getHeight()) {
                    //加载相关数据
                    loadMoreGoods(YhFragment.this);
                }
            }
        });

    }

    private void onBbrClick(View v) {
        // When logged out, checkLogin has already opened the login screen and shown a toast, so
        // the click ends here.
        if (!checkLogin())
            return;
        MyDataActivity.launch(getContext());
    }

    private void onIssueClick(View v) {
        if (!checkLogin())
            return;
        goToSendType();
    }

    private void onSearchClick(View v) {
        BarterSearchActivity.launch(getContext());
    }

    private void onPublishClick(View v) {
        if (!checkLogin())
            return;
        goToSendType();
    }

    private void onMyDataClick(View v) {
        MyDataActivity.launch(getContext());
    }

    private void onMiniProgramClick(View v){
        launchMiniProgram();
    }

    /**
     * Asks the WeChat app, through the shared App.wxApi instance, to open the release build of a
     * mini program at the given start page.
     */
    public final void launchMiniProgram() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "pages/index/index";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

        // 发送请求到微信
        App.wxApi.sendReq(req);
    }

    public final void loadBanners() {
        // The response nests the list two levels deep: the top-level data field holds an object
        // whose own data field is the banner array.
        Call<ResponseBody> call2 = ApiClient.getInstance().apiService.getYhBannerList("0");
        call2.enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    // A non-ok status leaves whatever banner adapter was set before.
                    if (!JsonUtils.isStatusOk(result)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    String dataStr = jsonObject.getString("data");
                    String listArrayJson = new JSONObject(dataStr).getString("data");
                    JSONArray jsonArray = new JSONArray(listArrayJson);
                    ArrayList<YhHomeBannerEntity> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        YhHomeBannerEntity entity = JsonUtil.fromJson(jsonArray.get(i).toString(), YhHomeBannerEntity.class);
                        list.add(entity);
                    }
                    // A new adapter is built on each successful response, replacing the previous
                    // banner content as a whole.
                    BarterBannerAdapter bannerAdapter = new BarterBannerAdapter(list, getActivity());
                    banner.setAdapter(bannerAdapter);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }

    public final void loadTabs(){
        Call<ResponseBody> call2 = ApiClient.getInstance().apiService.getYhHomeTabs();
        call2.enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) {
                        return;
                    }

                    // Cleared only after the status check, so a non-ok response keeps the tabs
                    // already shown.
                    tabEntities.clear();

                    JSONObject jsonObject = new JSONObject(result);
                    String dataStr = jsonObject.getString("data");
                    // Unlike banners, the tab array sits directly under the top-level data field.
                    JSONArray jsonArray = new JSONArray(dataStr);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        YhHomeTabEntity entity = JsonUtil.fromJson(jsonArray.get(i).toString(), YhHomeTabEntity.class);
                        tabEntities.add(entity);
                    }
                    YhHomeTopGridAdapter topGridAdapter=(YhHomeTopGridAdapter)hreadGridView.getAdapter();
                    topGridAdapter.setItems(tabEntities);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }

    public final void loadMarquee() {
        Call<ResponseBody> call2 = ApiClient.getInstance().apiService.getYhMarqueeList();
        call2.enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    String dataStr = jsonObject.getString("data");
                    JSONArray jsonArray = new JSONArray(dataStr);
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is turned into text with toString, so string elements
                        // pass through unchanged and object elements become their JSON text.
                        String entity = jsonArray.get(i).toString();
                        list.add(entity);
                    }
                    textBannerView.setDatas(list);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }

    public final void loadGoods(){
        // Stops a second request while one is pending; see the loadingGoods field.
        if (loadingGoods) {
            return;
        }
        loadingGoods = true;
        // A fresh list for every request, captured by the callback, so each response carries only
        // its own page's items.
        ArrayList<ListEntity> list=new ArrayList<>();
        Call<ResponseBody> call2 = ApiClient.getInstance().apiService.getYhGoodsList(this.page);
        call2.enqueue(new ResponseCallback(){
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // With no network OnFailed is not called, so the next scroll may ask again.
                loadingGoods = false;
                super.onFailure(call, throwable);
            }

            @Override
            public void OnFailed(int code, String message) {
                loadingGoods = false;
                // A server-side failure clears the flag, so the next bottom scroll retries the
                // same page number.
                YhFragment.this.onLoadState(0);
            }

            @Override
            public void OnSucceed(String result) {
                // Cleared before parsing so that a malformed response, which lands in the catch
                // block, still allows the next request.
                loadingGoods = false;
                try {
                    if (!JsonUtils.isStatusOk(result)) {
                        YhFragment.this.onLoadState(0);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    String dataStr = jsonObject.getString("data");
                    JSONArray jsonArray = new JSONArray(dataStr);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ListEntity entity = JsonUtil.fromJson(jsonArray.get(i).toString(), ListEntity.class);
                        list.add(entity);
                    }
                    // Called before the empty check so the page counter sees every successful
                    // response; e.g. on page 3 with 5 items page becomes 4, while 0 items keeps
                    // page at 3 and leaves the adapter untouched.
                    YhFragment.this.onGoodsLoaded(list.size());
                    if (list.size() == 0) {
                        return;
                    }
                    // Only this response's items are passed to the adapter.
                    barterHomeAdapter.setData(list);
                } catch (Exception ex) {
                    YhFragment.this.onLoadState(0);
                }
            }
        });
    }
    public final void onLoadState(int state) {
    }
    public final void onGoodsLoaded(int size) {
        // Only a page with items moves the counter forward.
        if (size > 0) {
            this.page++;
        }
    }
    // 自定义ItemDecoration
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // 设置左边距
            outRect.left = space;
            // 设置上边距
            outRect.top = space;
        }
    }

    @Override
    public void onDestroy() {
        // Both checks are needed: after the first call the receiver is null, and a fragment
        // detached from its activity has no activity to unregister from.
        if (homeReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(homeReceiver);
            homeReceiver = null;
        }
        super.onDestroy();
    }

    public final void registerHomeReceiver() {
        // Registered on the activity for the "update_home" action, so it listens from bindViews
        // until onDestroy.
        homeReceiver = new UpdateHomeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_home");
        getActivity().registerReceiver(homeReceiver, intentFilter);
    }

    public class UpdateHomeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any matching broadcast asks for the next goods page, still subject to the
            // loadingGoods guard.
            if (StringUtils.isEqual(
                    action, "update_home")) {
                YhFragment.loadMoreGoods(YhFragment.this);
            }
        }
    }

    public final boolean checkLogin(){
        if (!UserManager.getInstance().isLoggedIn()) {
            // Opens the login screen with request value 2 and shows a toast, then reports false so
            // the caller stops.
            LoginActivity.launch(this.getContext(), 2);
            DialogUtils.showToastText(this.getContext(),"请先登录!");
            return false;
        }else return true;
    }

    /**
     * Static entry point used by the scroll listener and the broadcast receiver; it delegates to
     * the instance method.
     */
    public static void loadMoreGoods(YhFragment yhFragment) {
        yhFragment.loadGoods();
    }

    /**
     * Static wrappers that forward to the instance members with the same purpose.
     */
    public static void setLoadState(YhFragment yhFragment, int state) {
        yhFragment.onLoadState(state);
    }

    public static void onGoodsLoaded(YhFragment yhFragment, int size) {
        yhFragment.onGoodsLoaded(size);
    }

    public static BarterHomeAdpater getBarterHomeAdapter(YhFragment yhFragment) {
        return yhFragment.barterHomeAdapter;
    }

    /**
     * Fetches the user's data first and opens SendTypeActivity only when shop_info.is_shop equals
     * 2; any other value shows a toast and opens MyDataActivity instead. A missing shop_info
     * causes an exception that the catch block swallows, so nothing opens.
     */
    public final void goToSendType() {
        //判断是否是商家
        Call<ResponseBody> call2 = ApiClient.getInstance().apiService.getMyData();
        call2.enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    String dataStr = jsonObject.getString("data");
                    MyDataEntity entity = JsonUtil.fromJson(dataStr, MyDataEntity.class);
                    if(entity.getShop_info().getIs_shop()==2){
                        SendTypeActivity.start(getContext());
                    }else {
                        DialogUtils.showToastText(getContext(),"请先入驻易货商家");
                        MyDataActivity.launch(getContext());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }
}
