/*
 * Shows a page of server-defined components in a scroll view. launch stores an entry url and title
 * in static fields, initView sets up the status and title bars, and loadComponents fetches the
 * component list that ComponentsBuilder turns into banners, time-kill grids, three-image rows and
 * goods lists. The builder and callback classes reach back into the activity through its static
 * helpers. Reaching the bottom of the scroll view while hasMore and loading are both true requests
 * the next 20-item page of the paged list, which loadMoreGoods appends. The countdown timer of a
 * time-kill section lives in one field and is cancelled on destroy.
 */
package com.velrilia.app.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.velrilia.app.R;
import com.velrilia.app.entity.ActivityTimeModel;
import com.velrilia.app.entity.ComponentMode;
import com.velrilia.app.entity.Goods;
import com.velrilia.app.entity.ListOf;
import com.velrilia.app.group.activity.GroupActivity;
import com.velrilia.app.member.activity.MemberPackActivity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.ui.NoScrollGridView;
import com.velrilia.app.ui.NoScrollListView;
import com.velrilia.common.app.TTBaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.ui.adapter.GoodsListAdapter;
import app.config.json.JsonUtil;
import app.net.ApiUrls;
import app.net.CacheLoader;
import app.net.DataCallback;
import app.util.AppConfig;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KillActivity extends TTBaseActivity {
    public String subtitle;
    public CountDownTimer countDownTimer;
    /**
     * Static so launch can set it before the activity exists; initTitleBar shows it and the url
     * banner action passes it on.
     */
    public static String pageTitle;
    public ScrollView scrollView;
    public ImageView bannerImage;
    /**
     * Cleared when a page comes back null or with fewer than 20 items; while false the scroll
     * listener requests no more pages.
     */
    public boolean hasMore = true;
    /**
     * True means no page request is in flight: the scroll listener sets it false before
     * requesting, and loadMoreGoods sets it back to true once the response is handled.
     */
    public boolean loading = true;
    /**
     * Base url of the paged list, ending in &line=0; the scroll listener derives each next page
     * from it without changing it.
     */
    public String listUrl;
    /**
     * Static entry url of the component list, set by launch and read by loadComponents when the
     * new activity starts; a later launch overwrites it.
     */
    public static String entryUrl;
    /**
     * timeKillHeader, timeView and timeIcon hold the header last inflated by
     * inflateTimeKillHeader; TimeKillRowBuilder styles timeView and timeIcon through them.
     */
    public View timeKillHeader;
    public LayoutInflater inflater;
    public TextView timeView;
    public ImageView timeIcon;
    /**
     * Null unless ComponentsBuilder added a footer; loadMoreGoods checks it before setting the
     * button text.
     */
    public View footerView;
    /**
     * Row offset of the last requested page, growing by 20 with each scroll-triggered request.
     */
    public int offset = 0;
    /**
     * Set by ComponentsBuilder from a time-kill entry and read back to pass to
     * loadTimeKillSection.
     */
    public String titlePic;

    /**
     * Inflates the titled three-image cell into frameLayout, sizes its images square so three fit
     * one row, loads the component icon from pics, and makes the whole cell open a LastActivity
     * list for this component id and title.
     */
    public final void addGoodsRowCell(FrameLayout frameLayout, LayoutInflater inflater, final String pics, final int componentId, final String title) {
        int singleListMargin = AppUtils.dp2px(this, 10);
        View childView = inflater.inflate(R.layout.layout_kill_goods_row_cell, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(singleListMargin, singleListMargin, singleListMargin, 0);
        childView.setLayoutParams(params);
        // Example: on a 1080 px wide screen where 10 dp is 30 px and 7 dp is 21 px, each image is
        // (1080 - 30 * 4 - 21 * 2) / 3 = 306 px square.
        int screenWidth = DialogUtils.getScreenSize(this)[0];
        int innerMargin = AppUtils.dp2px(KillActivity.this, 7);
        // three square images share one row
        int listViewWidth = (screenWidth - singleListMargin * (2 + 2) - innerMargin * 2) / 3;
        ImageView listViewImg2 = childView.findViewById(R.id.img1);
        ImageView listViewImg3 = childView.findViewById(R.id.img2);
        ImageView listViewImg4 = childView.findViewById(R.id.img3);
        // One params object, taken from the first image and resized, is set on all three, so they
        // share the same size.
        ViewGroup.LayoutParams layoutParams = listViewImg2.getLayoutParams();
        layoutParams.width = listViewWidth;
        layoutParams.height = listViewWidth;
        listViewImg2.setLayoutParams(layoutParams);
        listViewImg3.setLayoutParams(layoutParams);
        listViewImg4.setLayoutParams(layoutParams);
        ImageView componentIcon = childView.findViewById(R.id.component_icon);
        ImageLoaderHelper.loadImage(componentIcon, pics, R.mipmap.def_img);
        childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list url is ApiUrls.COMPONENT_LIST_URL with its id=1 replaced by a fixed id;
                // the component id and title are passed to LastActivity separately.
                String componentListUrl = ApiUrls.COMPONENT_LIST_URL.replace("id=1", "id=" + 34);
                LastActivity.launch(KillActivity.this, "大家都在买大家都在买", componentListUrl, "" + componentId, title);
            }
        });
        frameLayout.addView(childView);
    }

    /**
     * Uses the inflater field set in initView, so it must run after initView.
     */
    public final void addFooterView(LinearLayout linearLayout) {
        footerView = inflater.inflate(R.layout.layout_list_footer, null);
        linearLayout.addView(footerView);
    }

    /**
     * Adds the list layout with 10 dp margins on the left, top and right; the NoScrollListView
     * inside gets its adapter later from loadGoodsRow or loadMoreGoods.
     */
    public final void inflateListComponent(FrameLayout frameLayout, LayoutInflater layoutInflater) {
        final View listView = layoutInflater.inflate(R.layout.layout_list_component, null);
        NoScrollListView listViewGoodsList = listView.findViewById(R.id.list);
        int singleListMargin = AppUtils.dp2px(this, 10);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(singleListMargin, singleListMargin, singleListMargin, 0);
        listView.setLayoutParams(params);
        frameLayout.addView(listView);
    }

    /**
     * Inflates a banner image, with 10 dp margins unless full equals 1, and shows mode's url
     * through the no-scale image options.
     */
    public final void addBannerComponent(FrameLayout frameLayout, LayoutInflater inflater, final ComponentMode mode) {
        View bannerView = inflater.inflate(R.layout.layout_kill_banner, null);
        // bannerImage keeps only the most recently added banner.
        bannerImage = bannerView.findViewById(R.id.banner);
        if (mode.getFull() != 1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(AppUtils.dp2px(this, 10), AppUtils.dp2px(this, 10), AppUtils.dp2px(this, 10), 0);
            bannerView.setLayoutParams(params);
        }
        ImageLoader.getInstance().displayImage(mode.getUrl(), bannerImage, ImageLoaderHelper.noScaleOptions());

        // A target_page of 0 leaves the banner without a click action; otherwise taps go to
        // handleBannerAction with more_type and more_url.
        if (mode.getTarget_page() != 0) {
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String moreType = mode.getMore_type();
                    String moreUrl = mode.getMore_url();
                    handleBannerAction(moreType, moreUrl);
                }
            });
        }

        frameLayout.addView(bannerView);
    }

    /**
     * Wraps the time-kill header in a horizontal row with 10 dp margins; the grid inside stays
     * empty until TimeKillRowBuilder binds it.
     */
    public final void addTimeKillComponent(FrameLayout frameLayout, LayoutInflater inflater) {
        LinearLayout linearLayout = new LinearLayout(this);
        int singleListMargin = AppUtils.dp2px(this, 10);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(singleListMargin, singleListMargin, singleListMargin, 0);
        linearLayout.setLayoutParams(params);
        inflateTimeKillHeader(linearLayout, inflater);
        frameLayout.addView(linearLayout);
    }

    /**
     * Starts the page: fetches entryUrl, which launch must have set, and ComponentsCallback builds
     * the components from the answer.
     */
    public final void loadComponents(final LinearLayout linearLayout, final LayoutInflater inflater) {
        CacheLoader.loadWithCache(entryUrl, new ComponentsCallback(this, linearLayout, inflater));
    }

    /**
     * TripleRowCallback keeps url so TripleRowBinder can find the container tagged with it.
     */
    public final void loadTripleRow(final LinearLayout linearLayout, final String url) {
        CacheLoader.loadWithCache(url, new TripleRowCallback(this, linearLayout, url));
    }

    /**
     * Loads one unpaged goods list, keeps at most count items and binds them to the list in the
     * container tagged with the first item's component id.
     */
    public final void loadGoodsRow(final LinearLayout linearLayout, final String url, final int count) {
        CacheLoader.loadWithCache(url, new DataCallback() {
            @Override
            public void onData(final String response) {
                // The list view is touched, so binding runs on the UI thread.
                KillActivity.this.runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!JsonUtils.isStatusOk(response)) {
                                return;
                            }

                            JSONObject responseObj = new JSONObject(response);
                            Gson gsonParser = new Gson();
                            Goods[] goods = gsonParser.fromJson(responseObj.getString("data"), Goods[].class);

                            List<Goods> list = new ArrayList<>();
                            // len is the smaller of count and goods.length; for example count 5
                            // with 3 goods gives 3, and count 2 with 3 goods gives 2.
                            int len = count;
                            if (count > goods.length) {
                                len = goods.length;
                            }
                            for (int i = 0; i < len; i++) {
                                list.add(goods[i]);
                            }
                            // The lookup uses the first item's component id, so the response items
                            // must carry the id that ComponentsBuilder used as the tag.
                            int componentId = goods[0].getComponent_id();

                            View childView = linearLayout.findViewWithTag(componentId);
                            NoScrollListView mListView = childView.findViewById(R.id.list);
                            GoodsListAdapter adapter = new GoodsListAdapter(KillActivity.this);
                            adapter.setGoods(list);
                            mListView.setAdapter(adapter);

                            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Indexes the full goods array; list is its prefix, so every
                                    // visible position maps to the same item.
                                    Goods g = goods[position];
                                    GoodsDetailActivity.launch(KillActivity.this, g.getItem_id());
                                }
                            });
                        }
                        catch (Exception e ) {}
                    }
                });
            }
        });
    }

    /**
     * Adapter for the four-column time-kill grid: each cell shows an item's formatted price and
     * image, and cells are reused through a ViewHolder kept in the view tag.
     */
    public class GoodsGridAdapter extends BaseAdapter {
        public List<ListOf> items;
        public Context context;

        public GoodsGridAdapter(Context context, List<ListOf> list){
            this.context = context;
            this.items = list;
        }
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ListOf component = (ListOf)getItem(position);
            ViewHolder holder = null;
            // A cell is inflated only when none is recycled; a recycled cell carries its holder in
            // its tag, so findViewById runs once per cell.
            if (convertView == null){
                LayoutInflater mInflater = LayoutInflater.from(context);
                convertView = mInflater.inflate(R.layout.item_goods_grid, null);
                holder = new ViewHolder();
                holder.icon = (ImageView)convertView.findViewById(R.id.icon);
                holder.price = (TextView)convertView.findViewById(R.id.home_component_time_list_item_price);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder)convertView.getTag();
            }
            // The price is formatted by StringUtils and shown at size 14.
            String amt = StringUtils.formatPrice(component.getPrice());
            DialogUtils.setPriceText(holder.price, amt, 14, true, true);
            ImageLoaderHelper.loadImage(holder.icon, component.getPics(), R.mipmap.def_img);
            return convertView;
        }
        public class ViewHolder{
            public ImageView icon;
            public TextView price;
        }
    }

    /**
     * Builds the request url from mode's list url with the district id substituted;
     * TimeKillRowCallback keeps this string so the builder can find the container by tag.
     */
    public final void loadTimeKillRow(final LinearLayout linearLayout, final String url1, final String titlePic, final String title, final int count, final ComponentMode mode) {
        final String url = mode.getList_query_sql_url().replace("#{distid}", "" + AppConfig.getInstance().getDistId());
        CacheLoader.loadWithCache(url, new TimeKillRowCallback(this, linearLayout, url, mode));
    }

    /**
     * Fetches one page of the paged list and appends it to the list in the container tagged with
     * the first item's component id, creating the adapter with the first page answered; it also
     * sets the footer text and hasMore from the page size.
     */
    public final void loadMoreGoods(final LinearLayout linearLayout, final String url) {
        CacheLoader.loadWithCache(url, new DataCallback() {
            @Override
            public void onData(final String response) {
                final Gson gsonParser = new Gson();
                KillActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<Goods> list = new ArrayList<>();
                        
                        try {
                            if (!JsonUtils.isStatusOk(response)) {
                                return;
                            }
                            
                            JSONObject responseObj = new JSONObject(response);
                            String data = responseObj.getString("data");
                            Goods[] goods = gsonParser.fromJson(data, Goods[].class);

                            // The footer text says no more when the page is null or holds fewer
                            // than 20 items, and load more otherwise.
                            if (KillActivity.getFooterView(KillActivity.this) != null) {
                                TextView btnNext = KillActivity.getFooterView(KillActivity.this).findViewById(R.id.btn_next);
                                if (null == goods || goods.length < 20) {
                                    btnNext.setText(R.string.list_no_more);
                                }
                                else {
                                    btnNext.setText(R.string.list_load_more);
                                }
                            }

                            // a page shorter than 20 items is the last one
                            if (null == goods) {
                                // A null page ends paging and adds nothing.
                                KillActivity.setHasMore(KillActivity.this, false);
                                return;
                            }
                            else if (goods.length < 20) {
                                // Example: a page of 12 items is still appended, then paging
                                // stops; a page of exactly 20 leaves hasMore true and allows
                                // another request.
                                KillActivity.setHasMore(KillActivity.this, false);
                            }

                            for (int i = 0; i < goods.length; i++) {
                                list.add(goods[i]);
                            }

                            // The list is found by the component id of the first item, so an empty
                            // non-null array throws here. That is swallowed; loading is set back
                            // to true in the finally block.
                            int componentId = goods[0].getComponent_id();

                            View childView = linearLayout.findViewWithTag(componentId);
                            NoScrollListView mListView = childView.findViewById(R.id.list);
                            // The first page answered creates the adapter; each later page appends
                            // to it and keeps the earlier items.
                            if (mListView.getAdapter() == null) {
                                GoodsListAdapter adapter = new GoodsListAdapter(KillActivity.this);
                                adapter.appendGoods(list);
                                mListView.setAdapter(adapter);
                                // Any exception above is swallowed; the finally block sets
                                // loading back to true so paging can continue.
                                KillActivity.setLoading(KillActivity.this, true);
                            } else {
                                GoodsListAdapter adapter = (GoodsListAdapter) mListView.getAdapter();
                                adapter.appendGoods(list);
                                KillActivity.setLoading(KillActivity.this, true);
                            }
                        }
                        catch (Exception e ) {}
                        finally {
                            KillActivity.setLoading(KillActivity.this, true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sizes the status bar spacer to the status bar height, shows the static pageTitle and makes
     * the back icon finish the activity.
     */
    public final void initTitleBar() {
        View statusbar = findViewById(R.id.statusbar);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusbar.setLayoutParams(layoutParams);

        ImageView topNavBackup = findViewById(R.id.top_nav_backup);
        TextView title = findViewById(R.id.text);
        title.setText(pageTitle);
        topNavBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KillActivity.this.finish();
            }
        });
        // Runs after initView's setDarkMode(true) call, so this setting is the one applied last.
        StatusBarUtils.setDarkMode(KillActivity.this, false);
    }

    /**
     * Routes a banner tap by more_type: vip_page, big_gift, item_detail with more_url as a numeric
     * item id, or url with more_url as the component list id. Empty or unknown types do nothing,
     * and any exception, such as from a non-numeric item id, is caught so the tap has no effect.
     */
    public final void handleBannerAction(String moreType, String moreUrl) {
        try {
            if (StringUtils.isEmpty(moreType)) {
                return;
            }

            if (StringUtils.isEqual(moreType, "vip_page")) {
                GroupActivity.start(this);
            }
            else if (StringUtils.isEqual(moreType, "big_gift")) {
                MemberPackActivity.launch(this);
            }
            else if (StringUtils.isEqual(moreType, "item_detail")) {
                GoodsDetailActivity.launch(this, Integer.valueOf(moreUrl));
            }
            else if (StringUtils.isEqual(moreType, "url")) {
                if (StringUtils.isEmpty(moreUrl)) {
                    return;
                }
                // Example: more_url 12 turns &id=1 in the list url into &id=12; the new
                // KillActivity reuses this page's title and overwrites the static entryUrl.
                final String entryUrl= ApiUrls.COMPONENT_LIST_URL.replace("&id=1", "&id=" + moreUrl);
                launch(this, entryUrl, pageTitle);
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Inflates the header holding the countdown and the grid, and stores its time icon and text
     * view in fields that TimeKillRowBuilder styles later; each call replaces the previous
     * references.
     */
    public final void inflateTimeKillHeader(final LinearLayout linearLayout, LayoutInflater inflater) {
        timeKillHeader = inflater.inflate(R.layout.layout_kill_time_header, null);
        int homeComponentTimeKillMargin = AppUtils.dp2px(this, 10);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        timeKillHeader.setLayoutParams(params);

        NoScrollGridView gridView = timeKillHeader.findViewById(R.id.home_component_time_grid);
        // Four columns, 5 dp apart across and 15 dp apart down; TimeKillRowBuilder sets the column
        // count again when it binds data.
        gridView.setNumColumns(4);
        gridView.setHorizontalSpacing(AppUtils.dp2px(KillActivity.this, 5));
        gridView.setVerticalSpacing(AppUtils.dp2px(KillActivity.this, 15));
        gridView.setGravity(Gravity.CENTER);
        this.timeIcon = timeKillHeader.findViewById(R.id.time_icon);
        this.timeView = timeKillHeader.findViewById(R.id.time);
        linearLayout.addView(timeKillHeader);
    }

    /**
     * Starts the component load and installs the scroll listener that drives paging and the
     * back-to-top button; setOnScrollChangeListener on a View needs API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void initScrollContent(LayoutInflater inflater) {
        final LinearLayout linearLayout = findViewById(R.id.container);
        final ImageView goTop = findViewById(R.id.go_top);
        goTop.setVisibility(View.GONE);
        this.scrollView = findViewById(R.id.scroll);

        loadComponents(linearLayout, inflater);
        this.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // at the bottom of the content: request the next page
                if (KillActivity.getScrollView(KillActivity.this).getChildAt(0).getMeasuredHeight() ==
                        KillActivity.getScrollView(KillActivity.this).getScrollY() + KillActivity.getScrollView(KillActivity.this).getHeight()) {
                    // A request goes out only when more pages may exist and none is in flight.
                    if (KillActivity.isHasMore(KillActivity.this) && KillActivity.isLoading(KillActivity.this)) {
                        // Nothing is requested while no paged list has stored a url.
                        String listUrl = KillActivity.getListUrl(KillActivity.this);
                        if (StringUtils.isNotEmpty(listUrl)) {
                            // Cleared before the request so further bottom events send no
                            // duplicate; loadMoreGoods sets it back.
                            KillActivity.setLoading(KillActivity.this, false);
                            KillActivity.setOffset(KillActivity.this, KillActivity.getOffset(KillActivity.this) + 20);
                            // The stored url is never updated here, so each request strips the
                            // first-page markers from the same base and appends the new line and
                            // page.
                            listUrl = listUrl.replace("&line=0", "").replace("&page=0", "");
                            // Example: offset 0 becomes 20 and gives &line=20&page=1; the next
                            // request gives &line=40&page=2.
                            listUrl = listUrl + "&line=" + KillActivity.getOffset(KillActivity.this) + "&page=" + KillActivity.getOffset(KillActivity.this) / 20;
                            KillActivity.this.loadMoreGoods(linearLayout, listUrl);
                        }
                    }
                }

                // The back-to-top icon shows once the scroll position passes 2600 px and hides
                // again at or below it.
                if (scrollY > 2600) {
                    goTop.setVisibility(View.VISIBLE);
                }
                else {
                    goTop.setVisibility(View.GONE);
                }
            }
        });

        goTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KillActivity.getScrollView(KillActivity.this).scrollTo(0, 0);
            }
        });
    }

    /**
     * Loads the countdown for a time-kill section and runs a one-second CountDownTimer on
     * timeView; the view is hidden when the url is empty, the data array is empty, the remaining
     * seconds are not positive, or parsing throws.
     */
    public final void startCountdown(final TextView timeView, final String countdownUrl) {
        if (StringUtils.isEmpty(countdownUrl)) {
            timeView.setVisibility(View.GONE);
            return;
        }

        CacheLoader.loadWithCache(countdownUrl, new DataCallback() {
            @Override
            public void onData(final String response) {
                // Skips the UI work when the activity is no longer alive, so no timer starts after
                // it is gone.
                if (!AppUtils.isActivityAlive(KillActivity.this)) {
                    return;
                }

                KillActivity.this.runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!JsonUtils.isStatusOk(response)) {
                                return;
                            }

                            JSONObject responseObj = new JSONObject(response);
                            String data = responseObj.getString("data");
                            JSONArray times = new JSONArray(data);

                            if (times.length() > 0) {
                                // Only the first entry's remaining seconds are used.
                                ActivityTimeModel at = JsonUtil.fromJson(times.get(0).toString(), ActivityTimeModel.class);
                                long sec = at.getSec();

                                if (sec > 0) {
                                    timeView.setVisibility(View.VISIBLE);
                                    // Each call makes a new timer and overwrites the field, so the
                                    // previous timer is cancelled first.
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                    // Runs sec seconds in total and ticks every 1000 ms.
                                    countDownTimer = new CountDownTimer(sec * 1000, 1000) {
                                        @Override
                                        public void onTick(long duration) {
                                            // Example: 90061000 ms left gives 1 day, 1 hour, 1
                                            // minute and 1 second, shown as 01天01:01:01.
                                            long days = duration / (1000 * 60 * 60 * 24);
                                            long hours = (duration / (1000 * 60 * 60)) % 24;
                                            long minutes = (duration / (1000 * 60)) % 60;
                                            long seconds = (duration / 1000) % 60;
                                            DecimalFormat timeformat = new DecimalFormat("00");
                                            timeView.setText(timeformat.format(days) + "天" + timeformat.format(hours) + ":" + timeformat.format(minutes) + ":" + timeformat.format(seconds));
                                        }

                                        @Override
                                        public void onFinish() {
                                            timeView.setText("00天00:00:00");
                                        }
                                    };
                                    countDownTimer.start();
                                }
                                else {
                                    timeView.setVisibility(View.GONE);
                                }
                            }
                            else {
                                timeView.setVisibility(View.GONE);
                            }
                        }
                        catch (Exception e) {
                            timeView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Makes the status bar translucent, using dark status icons where supported and a translucent
     * black bar color otherwise, then gets the inflater, builds the title bar and starts the
     * content; the inflater must be set before initScrollContent because addFooterView uses the
     * field.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {
        super.initView();

        StatusBarUtils.setFitsSystemWindows(this, false);
        StatusBarUtils.setTranslucentStatus(this);
        if (!StatusBarUtils.setDarkMode(KillActivity.this, true)) {
            StatusBarUtils.setStatusBarColor(KillActivity.this, 0x55000000);
        }

        this.inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        initTitleBar();
        initScrollContent(this.inflater);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onDestroy() {
        // Cancels the running countdown so its ticks stop updating views once the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kill;
    }

    /**
     * Stores the entry url and title in static fields before starting the activity, because the
     * new instance reads them in initView; a null context does nothing.
     */
    public static void launch(Context context, String targetUrl, String title) {
        if (null == context)
            return;

        KillActivity.entryUrl = targetUrl;
        KillActivity.pageTitle = title;

        context.startActivity(new Intent(context, KillActivity.class));
    }

    /**
     * The static helpers below let the builder and callback classes reach this activity's fields
     * and section methods through a reference to it; each setter returns the value it stored.
     */
    public static ScrollView getScrollView(KillActivity activity) {
        return activity.scrollView;
    }

    public static boolean isHasMore(KillActivity activity) {
        return activity.hasMore;
    }

    public static boolean isLoading(KillActivity activity) {
        return activity.loading;
    }

    public static String getListUrl(KillActivity activity) {
        return activity.listUrl;
    }

    public static int getOffset(KillActivity activity) {
        return activity.offset;
    }

    public static View getFooterView(KillActivity activity) {
        return activity.footerView;
    }

    public static void addListComponent(KillActivity activity, FrameLayout frameLayout, LayoutInflater inflater) {
        activity.inflateListComponent(frameLayout, inflater);
    }

    public static void addBannerSection(KillActivity activity, FrameLayout frameLayout, LayoutInflater inflater, ComponentMode mode) {
        activity.addBannerComponent(frameLayout, inflater, mode);
    }

    public static void addTimeKillSection(KillActivity activity, FrameLayout frameLayout, LayoutInflater inflater) {
        activity.addTimeKillComponent(frameLayout, inflater);
    }

    public static void addListWithTitle(KillActivity activity, FrameLayout frameLayout, LayoutInflater inflater, String pics, int componentId, String title) {
        activity.addGoodsRowCell(frameLayout, inflater, pics, componentId, title);
    }

    public static void addGoodsRow(KillActivity activity, LinearLayout container, String url, int count) {
        activity.loadGoodsRow(container, url, count);
    }

    public static void loadTripleSection(KillActivity activity, LinearLayout container, String url) {
        activity.loadTripleRow(container, url);
    }

    public static void loadTimeKillSection(KillActivity activity, LinearLayout container, String url, String iconUrl, String title, int count, ComponentMode mode) {
        activity.loadTimeKillRow(container, url, iconUrl, title, count, mode);
    }

    public static void appendGoodsPage(KillActivity activity, LinearLayout container, String url) {
        activity.loadMoreGoods(container, url);
    }

    public static void addFooter(KillActivity activity, LinearLayout container) {
        activity.addFooterView(container);
    }

    public static void dispatchBannerAction(KillActivity activity, String actionType, String actionValue) {
        activity.handleBannerAction(actionType, actionValue);
    }

    public static String setSubtitle(KillActivity activity, String subtitle) {
        return activity.subtitle = subtitle;
    }
    public static TextView getTimeView(KillActivity activity) {
        return activity.timeView;
    }

    public static ImageView getTimeIcon(KillActivity activity) {
        return activity.timeIcon;
    }

    public static void bindCountdown(KillActivity activity, TextView timeView, String countdown_url) {
        activity.startCountdown(timeView, countdown_url);
    }

    public static int setOffset(KillActivity activity, int value) {
        return activity.offset = value;
    }

    public static String setListUrl(KillActivity activity, String value) {
        return activity.listUrl = value;
    }

    public static boolean setLoading(KillActivity activity, boolean value) {
        return activity.loading = value;
    }

    public static boolean setHasMore(KillActivity activity, boolean value) {
        return activity.hasMore = value;
    }

    public static String getTitlePic(KillActivity activity) {
        return activity.titlePic;
    }

    public static String setTitlePic(KillActivity activity, String value) {
        return activity.titlePic = value;
    }
}
