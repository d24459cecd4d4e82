/*
 * Builds a scrolling home or category page inside contentLayout from a list of ComponentMode
 * entries. bindViews sorts the visible entries into section URLs, titles and pictures. For cateId
 * 0 it adds the sections in a fixed order. For any other cateId it fetches the page's component
 * list and lets TextParseTask add a category grid and a paged recommend grid. Sections are
 * attached in call order, and those that need server data are filled later by CacheLoader
 * callbacks posted to the UI thread. The scroll listener shares lineOffset, pageNumber and
 * moreText with loadGoods and loadRecommend to fetch further pages at the bottom.
 */
package com.velrilia.app.frags.item;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.velrilia.app.R;

import com.velrilia.app.activites.KillActivity;
import com.velrilia.app.activites.LastActivity;
import com.velrilia.app.entity.ActivityTimeModel;
import com.velrilia.app.entity.ComponentMode;
import com.velrilia.app.entity.ComponentOneBean;
import com.velrilia.app.entity.ComponentTwoBean;
import com.velrilia.app.entity.Goods;
import com.velrilia.app.entity.GoodsTv;
import com.velrilia.app.entity.ListOf;
import com.velrilia.app.entity.TimeKill;
import com.velrilia.app.home.activity.MemberZoneActivity;
import com.velrilia.app.home.entity.CommonGoodsEntity;
import com.velrilia.app.member.activity.MemberPackActivity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.shop.entity.GoodsDetailRecommedModel;
import com.velrilia.app.ui.NoScrollGridView;
import com.velrilia.app.ui.NoScrollListView;
import com.velrilia.common.app.Fragment;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.ui.adapter.GoodsListAdapter;
import app.callback2.IndexCallback;
import app.callback2.PositionCallback;
import app.home.adapter.CommonGoodsAdapter;
import app.promo.banner.GiftPackView;
import app.config.json.JsonUtil;
import app.net.ApiUrls;
import app.net.CacheLoader;
import app.net.DataCallback;
import app.shop.adapter.RecommendGoodsAdapter;
import app.util.AppConfig;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.PrefsHelper;
import app.util.StatusBarUtils;
import app.util.StringUtils;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * componentModes must be set through the two-argument constructor before bindViews runs, because
 * bindViews walks it without a null check.
 */
public class ItemHomeFragment extends Fragment {
    /**
     * 0 selects the home layout built directly in bindViews. Any other value loads sections from
     * the server and is substituted for #{cateid} in their URLs.
     */
    public int cateId;
    public int pageId;
    /**
     * Paging state shared by loadGoods and loadRecommend. After each accepted page lineOffset
     * grows by 20 and pageNumber by 1, and both go into the #{line} and #{page} placeholders.
     * initData resets them to 0.
     */
    public int lineOffset = 0;
    public int pageNumber = 0;

    public LinearLayout contentLayout;
    /**
     * Set only by addVideoPlayer. onPause and onResume stop and restart its refresh timer when it
     * exists.
     */
    public GiftPackView videoPlayer = null;
    /**
     * Both beans come from the ui_type 9, group_type 2 entry, and addTimeKillPair reads both.
     */
    public ComponentOneBean componentOne;
    public ComponentTwoBean componentTwo;
    /**
     * Category paging template set by TextParseTask, with #{line} and #{page} still unfilled.
     * While it is null, the scroll listener requests no recommend pages.
     */
    public String listUrlTemplate = null;
    /**
     * Home paging URL taken from component 18 with distid filled in. When it is non-null, the
     * bottom goods list is added and the scroll listener can call loadGoods.
     */
    public String lastGoodsUrl = null;
    /**
     * Blocks a second loadGoods request while one is pending. The flag is cleared only when a
     * response arrives.
     */
    public boolean isLoadingGoods = false;
    //加载更多商品
    public NoScrollListView goodsList;
    /**
     * Same guard for loadRecommend, cleared in its onData.
     */
    public boolean isLoadingRecommend = false;
    //加载更多推荐商品
    public NoScrollGridView recommendGrid;
    /**
     * Both callbacks receive every scroll y on the home page. They must be set before the page can
     * scroll when cateId is 0.
     */
    public PositionCallback scrollTracker;
    public List<ComponentMode> componentModes;

    /**
     * Footer text shared by addRecommendGrid and addLastGoods, and whichever ran last owns it. The
     * paging loaders switch it between the load-more and no-more strings.
     */
    public TextView moreText;
    public ImageView backToTopView;
    public ScrollView scrollView;
    /**
     * Holds the most recently started countdown. With two kill panels, the first timer is no
     * longer referenced here but keeps ticking.
     */
    public CountDownTimer countDownTimer;
    public IndexCallback scrollCallback;

    public ItemHomeFragment() {
    }

    /**
     * pageId later replaces the id in COMPONENT_LIST_URL when loadHomeSections runs for a non-home
     * category.
     */
    public ItemHomeFragment(List<ComponentMode> componentModes, int pageId) {
        this.componentModes = componentModes;
        this.pageId = pageId;
    }

    public void setCategoryId(int cateId) {
        this.cateId = cateId;
    }

    public void setOnScrollPositionListener(PositionCallback scrollTracker) {
        this.scrollTracker = scrollTracker;
    }

    public void setOnScrollChangeListener(IndexCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    /**
     * Needs API 23 for View.setOnScrollChangeListener. First it collects the URLs, titles and
     * pictures per component, then it adds the sections, and the scroll and back-to-top listeners
     * are wired last.
     */
    @Override
    @RequiresApi(api = 23)
    public void bindViews(View root) {
        super.bindViews(root);
        backToTopView = root.findViewById(R.id.iv_back_to_top);
        // Starts hidden. The scroll listener shows it once y passes 2600.
        backToTopView.setVisibility(View.GONE);
        contentLayout = root.findViewById(R.id.content_layout);
        scrollView = root.findViewById(R.id.scrollView);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        String url1 = null;
        String galleryImageType5Url = null;
        String galleryOneRowType14Url = null;
        String galleryOneRowType16Url = null;
        String galleryOneRowType86Url = null;
        String galleryOneRowType87Url = null;
        String galleryImageType15Url = null;
        String galleryImageType15More = null;
        String galleryImageType17Url = null;
        String galleryImageType17More = null;
        String galleryImageType84Url = null;
        String galleryImageType84More = null;
        String galleryOneRowType88Url = null;
        String galleryOneRowType88More = null;
        String galleryOneRowType90Url = null;
        String galleryOneRowType90More = null;
        String galleryOneRowType92Url = null;
        String galleryOneRowType92More = null;
        String galleryImageType15Title = null;
        String galleryImageType17Title = null;
        String galleryImageType84Title = null;
        String galleryImageType88Title = null;
        String galleryImageType90Title = null;
        String galleryImageType92Title = null;
        String galleryOneRowType91Url = null;
        String galleryOneRowType89Url = null;
        String marqueeItemBannerUrl = null;
        String swipeUrl = "";
        String swipePic = "";
        String marqueeMemberBannerUrl = "";
        String memberBgUrl = "";
        String memberBgPic = "";

        // Entries with visible 0 are skipped. The rest are matched by ui_type, then type, col_len
        // and component_id, and a later entry with the same key overwrites an earlier one. Screen
        // placement follows the fixed order further down, not the order of this list.
        for (int i = 0; i < componentModes.size(); i++) {

            ComponentMode item = componentModes.get(i);

            if (item.getVisible() != 0) {

                int groupType = item.getGroup_type();
                int uiType = item.getUi_type();
                int type = item.getType();
                // component_id picks the slot within a ui_type 7, type 0 entry. For example
                // col_len 1 with id 18 becomes lastGoodsUrl, and col_len 3 with id 15 fills the
                // three galleryImageType15 values.
                int pageid = componentModes.get(i).getComponent_id();
                int ColLen = componentModes.get(i).getCol_len();

                if (uiType == 4) {
                    url1 = componentModes.get(i).getUrl();
                } else if (uiType == 6) {
                    marqueeItemBannerUrl = componentModes.get(i).getMarquee_query_sql_url();
                } else if (uiType == 7) {
                    if (type == 0) {

                        if (ColLen == 1) {

                            // Each one-column list URL gets the distributor id put into #{distid}
                            // and is trimmed before use. An id outside the listed ones is ignored.
                            if (pageid == 16) {
                                galleryOneRowType16Url = componentModes
                                        .get(i)
                                        .getList_query_sql_url()
                                        .replace("#{distid}", AppConfig.getInstance().getDistId() + "").trim();
                            } else if (pageid == 18) {
                                lastGoodsUrl = componentModes
                                        .get(i)
                                        .getList_query_sql_url()
                                        .replace("#{distid}", AppConfig.getInstance().getDistId() + "").trim();
                            } else if (pageid == 14) {
                                galleryOneRowType14Url = componentModes
                                        .get(i)
                                        .getList_query_sql_url()
                                        .replace("#{distid}", AppConfig.getInstance().getDistId() + "").trim();
                            } else if (pageid == 86) {
                                galleryOneRowType86Url = componentModes
                                        .get(i)
                                        .getList_query_sql_url()
                                        .replace("#{distid}", AppConfig.getInstance().getDistId() + "").trim();
                            } else if (pageid == 87) {
                                galleryOneRowType87Url = componentModes
                                        .get(i)
                                        .getList_query_sql_url()
                                        .replace("#{distid}", AppConfig.getInstance().getDistId() + "").trim();
                            } else if (pageid == 89) {
                                galleryOneRowType89Url = componentModes
                                        .get(i)
                                        .getList_query_sql_url()
                                        .replace("#{distid}", AppConfig.getInstance().getDistId() + "").trim();
                            } else if (pageid == 91) {
                                galleryOneRowType91Url = componentModes
                                        .get(i)
                                        .getList_query_sql_url()
                                        .replace("#{distid}", AppConfig.getInstance().getDistId() + "").trim();
                            }
                        } else if (ColLen == 3) {

                            // Three-column entries also carry a more picture and a title.
                            // addImageAd uses them above the three-item goods row built from the
                            // URL.
                            if (pageid == 15) {
                                galleryImageType15Url = componentModes
                                        .get(i)
                                        .getList_query_sql_url().replace("#{distid}", AppConfig.getInstance().getDistId() + "").trim();
                                galleryImageType15More = componentModes
                                        .get(i)
                                        .getMore_pic();
                                galleryImageType15Title = componentModes
                                        .get(i)
                                        .getTitle();
                            } else if (pageid == 17) {
                                galleryImageType17Url = componentModes
                                        .get(i)
                                        .getList_query_sql_url().replace("#{distid}", AppConfig.getInstance().getDistId() + "").trim();
                                galleryImageType17More = componentModes
                                        .get(i)
                                        .getMore_pic();
                                galleryImageType17Title = componentModes.get(i).getTitle();
                            } else if (pageid == 84) {
                                galleryImageType84Url = componentModes
                                        .get(i)
                                        .getList_query_sql_url().replace("#{distid}", AppConfig.getInstance().getDistId() + "").trim();
                                galleryImageType84More = componentModes
                                        .get(i)
                                        .getMore_pic();

                                galleryImageType84Title = componentModes
                                        .get(i)
                                        .getTitle();
                            } else if (pageid == 88) {
                                galleryOneRowType88Url = componentModes
                                        .get(i)
                                        .getList_query_sql_url().replace("#{distid}", AppConfig.getInstance().getDistId() + "").trim();
                                galleryOneRowType88More = componentModes
                                        .get(i)
                                        .getMore_pic();
                                galleryImageType88Title = componentModes.get(i).getTitle();
                            } else if (pageid == 90) {
                                galleryOneRowType90Url = componentModes
                                        .get(i)
                                        .getList_query_sql_url().replace("#{distid}", AppConfig.getInstance().getDistId() + "").trim();
                                galleryOneRowType90More = componentModes
                                        .get(i)
                                        .getMore_pic();
                                galleryImageType90Title = componentModes.get(i).getTitle();
                            } else if (pageid == 92) {
                                galleryOneRowType92Url = componentModes
                                        .get(i)
                                        .getList_query_sql_url().replace("#{distid}", AppConfig.getInstance().getDistId() + "").trim();
                                galleryOneRowType92More = componentModes
                                        .get(i)
                                        .getMore_pic();
                                galleryImageType92Title = componentModes.get(i).getTitle();
                            }
                        }
                    } else if (type == 5) {
                        // A ui_type 7, type 5 entry supplies the category grid URL, which
                        // addCategoryGrid loads as given on the home page.
                        galleryImageType5Url = componentModes
                                .get(i)
                                .getList_query_sql_url().replace("#{distid}", AppConfig.getInstance().getDistId() + "").trim();
                    } else if (type == 12) {
                        // The type 12 entry supplies the member section: its marquee URL, goods
                        // URL and background picture. Each has #{distid} replaced but, unlike the
                        // lists above, is not trimmed.
                        marqueeMemberBannerUrl = componentModes
                                .get(i)
                                .getMarquee_query_sql_url().replace("#{distid}",
                                        AppConfig.getInstance().getDistId() + "");
                        memberBgUrl = componentModes
                                .get(i)
                                .getList_query_sql_url().replace("#{distid}",
                                        AppConfig.getInstance().getDistId() + "");
                        memberBgPic = componentModes.get(i).getBg_pic().replace("#{distid}",
                                AppConfig.getInstance().getDistId() + "");
                    }
                } else if (uiType == 9) {

                    // Only group_type 2 sets the kill-panel pair, and both beans are taken from
                    // this one entry.
                    if (groupType == 2) {
                        componentOne = componentModes.get(i).getComponent_one();
                        componentTwo = componentModes.get(i).getComponent_two();
                    }
                } else if (uiType == 12) {
                    // ui_type 12 feeds the video player: swipeUrl is its source and bg_pic its
                    // image. Because swipeUrl starts empty, StringUtils.isNotEmpty below decides
                    // whether the player is added.
                    swipeUrl = componentModes
                            .get(i)
                            .getList_query_sql_url().replace("#{distid}", AppConfig.getInstance().getDistId() + "");
                    swipePic = item.getBg_pic();
                }
            }
        }
        // Home order is fixed here: banner, gift pack image, video, category grid, member section
        // and kill pair. Recommend lists of six then alternate with image-plus-row blocks, and the
        // paged goods list comes last.
        if (cateId == 0) {
            if (marqueeItemBannerUrl != null) {
                addBannerSection(contentLayout, inflater, cateId, marqueeItemBannerUrl);
            }
            if (url1 != null) {
                addGiftPackImage(contentLayout, inflater, cateId, url1);
                // The prefs key is cleared for the image section and overwritten with swipeUrl
                // just below when a video section exists, so the later write decides the stored
                // value.
                PrefsHelper.putString(getActivity(), "file_config", "key_gift_pack_info_url", "");
            }
            if (StringUtils.isNotEmpty(swipeUrl)) {
                addVideoPlayer(contentLayout, swipeUrl, swipePic);
                PrefsHelper.putString(getActivity(), "file_config", "key_gift_pack_info_url", swipeUrl);
            }

            if (galleryImageType5Url != null) {
                addCategoryGrid(contentLayout, inflater, cateId, galleryImageType5Url);
            }
            if (StringUtils.isNotEmpty(memberBgUrl)) {
                addMemberSection(contentLayout, inflater, marqueeMemberBannerUrl, memberBgUrl, memberBgPic);
            }
            if (componentOne != null) {
                addTimeKillPair(contentLayout, inflater);
            }
            if (galleryOneRowType14Url != null) {
                // Each recommend list on the home page shows at most six goods. The limit is
                // passed through to addRecommendList.
                addRecommendList(contentLayout, inflater, 6, galleryOneRowType14Url);
            }
            if (galleryImageType15Url != null) {
                // The picture is added first, then the three-item row under it. Both open the same
                // list on tap, with this block's id and title.
                addImageAd(contentLayout, inflater, 15, galleryImageType15More, galleryImageType15Title);
                addGoodsRow(contentLayout, inflater, 15, galleryImageType15Url, galleryImageType15Title);
            }
            if (galleryOneRowType16Url != null) {
                addRecommendList(contentLayout, inflater, 6, galleryOneRowType16Url);
            }
            if (galleryImageType17Url != null) {
                addImageAd(contentLayout, inflater, 17, galleryImageType17More, galleryImageType17Title);
                addGoodsRow(contentLayout, inflater, 17, galleryImageType17Url, galleryImageType17Title);
            }
            if (galleryOneRowType86Url != null) {
                addRecommendList(contentLayout, inflater, 6, galleryOneRowType86Url);
            }
            if (galleryImageType84Url != null) {
                addImageAd(contentLayout, inflater, 84, galleryImageType84More, galleryImageType84Title);
                addGoodsRow(contentLayout, inflater, 84, galleryImageType84Url, galleryImageType84Title);
            }
            if (galleryOneRowType87Url != null) {
                addRecommendList(contentLayout, inflater, 6, galleryOneRowType87Url);
            }
            if (galleryOneRowType88Url != null) {
                addImageAd(contentLayout, inflater, 88, galleryOneRowType88More, galleryImageType88Title);
                addGoodsRow(contentLayout, inflater, 88, galleryOneRowType88Url, galleryImageType88Title);
            }
            if (galleryOneRowType89Url != null) {
                addRecommendList(contentLayout, inflater, 6, galleryOneRowType89Url);
            }
            if (galleryOneRowType90Url != null) {
                addImageAd(contentLayout, inflater, 90, galleryOneRowType90More, galleryImageType90Title);
                addGoodsRow(contentLayout, inflater, 90, galleryOneRowType90Url, galleryImageType90Title);
            }
            if (galleryOneRowType91Url != null) {
                addRecommendList(contentLayout, inflater, 6, galleryOneRowType91Url);
            }
            if (galleryOneRowType92Url != null) {
                addImageAd(contentLayout, inflater, 92, galleryOneRowType92More, galleryImageType92Title);
                addGoodsRow(contentLayout, inflater, 92, galleryOneRowType92Url, galleryImageType92Title);
            }
            if (lastGoodsUrl != null) {
                addLastGoods(contentLayout, inflater);
            }
        } else {
            // For other categories nothing is added yet. The sections appear when TextParseTask
            // runs on the UI thread.
            loadHomeSections(contentLayout, inflater);
        }
        // One listener serves both layouts. For cateId 0 it also reports y to scrollCallback and
        // scrollTracker, so neither may be null then.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int x, int y, int oldX, int oldY) {
                if (cateId == 0) {

                    scrollCallback.onPositionChanged(y);
                    // Scrolled to the bottom: load the next page
                    if (lastGoodsUrl != null
                            && scrollView.getScrollY() + scrollView.getHeight() - scrollView.getPaddingTop()
                            - scrollView.getPaddingBottom() == scrollView.getChildAt(0).getHeight()) {
                        String urlToLoad = lastGoodsUrl
                                .replace("&distid=#{distid}", "&distid=" + AppConfig.getInstance().getDistId()).replace(
                                        "&line=#{line}", "&line=" + lineOffset)
                                .replace("#{page}", pageNumber + "");
                        loadGoods(urlToLoad);
                    }
                } else {
                    // Category pages page their recommend grid the same way, but only once
                    // TextParseTask has set listUrlTemplate.
                    if (listUrlTemplate != null
                            && scrollView.getScrollY() + scrollView.getHeight() - scrollView.getPaddingTop()
                            - scrollView.getPaddingBottom() == scrollView.getChildAt(0).getHeight()) {
                        String urlToLoad = listUrlTemplate
                                .replace("#{line}", lineOffset + "")
                                .replace("#{page}", pageNumber + "");
                        loadRecommend(urlToLoad);
                    }
                }

                if (cateId == 0) {
                    scrollTracker.onPositionSelected(y);
                }
                // The button follows the raw y: shown above 2600 and hidden at or below it.
                if (y > 2600) {
                    backToTopView.setVisibility(View.VISIBLE);
                } else {
                    backToTopView.setVisibility(View.GONE);
                }
            }
        });

        backToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps without animation. The resulting scroll event reports y 0, which hides the
                // button again through the listener above.
                scrollView.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void initData() {
        pageNumber = 0;
        lineOffset = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // videoPlayer exists only when a ui_type 12 entry added the video section.
        if (videoPlayer != null) {
            videoPlayer.stopRefreshTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.startRefreshTimer();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_item_home;
    }
    /**
     * Row adapter for the home recommend lists built by addRecommendList. Views are reused through
     * the holder stored in the tag.
     */
    public class GoodsAdapter extends ArrayAdapter<Goods> {

        public int layoutId;
        public List<Goods> goods;

        public GoodsAdapter(Context context, int itemLayout, List<Goods> data) {
            super(context, itemLayout, data);
            layoutId = itemLayout;
            goods = data;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            Goods good = getItem(position);

            GoodsViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
                holder = new GoodsViewHolder();
                holder.titleText = convertView.findViewById(R.id.text_title);
                holder.tagsText = convertView.findViewById(R.id.text_hot);
                holder.salesText = convertView.findViewById(R.id.text_people_count);
                holder.priceText = convertView.findViewById(R.id.text_price);
                holder.picView = convertView.findViewById(R.id.pic_view_3);
                holder.dividerView = convertView.findViewById(R.id.divider);
                holder.badgeView = convertView.findViewById(R.id.badge);
                holder.marketPriceText = convertView.findViewById(R.id.text_original_price);
                convertView.setTag(holder);
            } else {
                holder = (GoodsViewHolder) convertView.getTag();
            }

            // The divider is hidden under the last row, so for six goods only position 5 drops it.
            // It is set on every bind because rows are recycled.
            if (goods == null || (position == goods.size() - 1)) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            // Goods type 1 shows the badge and any other type hides it. Both branches are needed
            // because a recycled row may still show the badge.
            if (goods.get(position).getGoodsType() == 1) {
                holder.badgeView.setVisibility(View.VISIBLE);
            } else {
                holder.badgeView.setVisibility(View.GONE);
            }
            holder.salesText.setText(good.getSales_text());
            ImageLoaderHelper.loadImageWithPlaceholder(holder.picView, good.getPics(), 0);
            DialogUtils.setPrefixIcon(getContext(), holder.titleText, good.getGoodsType(), good.getItem_name());
            holder.tagsText.setText(good.getTags());

            // The sale and market prices use the same size 18 and the same flags, formatted
            // through StringUtils.formatPrice.
            DialogUtils.setPriceText(holder.priceText,
                    StringUtils.formatPrice(good.getPrice()),
                    18, true, true);
            DialogUtils.setPriceText(holder.marketPriceText,
                    StringUtils.formatPrice(good.getMarket_price()),
                    18, true, true);
            return convertView;
        }

        public class GoodsViewHolder {
            public TextView titleText;
            public TextView tagsText;
            public TextView salesText;
            public TextView priceText;
            public TextView marketPriceText;
            public ImageView picView;
            public View dividerView;
            public View badgeView;
        }
    }

    /**
     * Adapter for the home category grid. Each cell opens KillActivity for its entry's page id.
     */
    public class ListOfGridAdapter extends BaseAdapter {
        public List items;
        public Context context;

        public ListOfGridAdapter(Context context, List item) {
            this.context = context;
            items = item;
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

            ListOf listOf = (ListOf) getItem(position);

            ListOfGridViewHolder holder;
            if (convertView == null) {
                // The icon and click listener are set only when the cell view is created. Later
                // bindings update just the title through the holder.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_list_of, null);
                holder = new ListOfGridViewHolder();
                holder.iconView = convertView.findViewById(R.id.icon_view);
                holder.titleText = convertView.findViewById(R.id.text_desc);
                ImageLoaderHelper.loadImageWithPlaceholder(holder.iconView, listOf.getIcon(), R.mipmap.def_img);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ListOf listOf = (ListOf) getItem(position);
                        // COMPONENT_LIST_URL contains &id=1, which is replaced by the entry's page
                        // id; for example, page 52 gives &id=52.
                        String url = ApiUrls.COMPONENT_LIST_URL.replace("&id=1",
                                "&id=" + listOf.getPage_id());
                        String title = listOf.getTitle();
                        KillActivity.launch(getActivity(), url, title);
                    }
                });
                convertView.setTag(holder);
            } else {
                holder = (ListOfGridViewHolder) convertView.getTag();
            }

            if (listOf.getTitle() != null) {
                holder.titleText.setText(listOf.getTitle());
            } else {
                holder.titleText.setText(listOf.getTitle());
            }

            return convertView;
        }

        public class ListOfGridViewHolder {
            public ImageView iconView;
            public TextView titleText;
        }
    }

    /**
     * Category-grid adapter for non-home pages. refreshItems can swap its item array to expand a
     * shortened list.
     */
    public class ListOfAdapter extends BaseAdapter {
        public ListOf[] items;
        public Context context;

        public ListOfAdapter(Context context, ListOf[] item) {
            this.context = context;
            items = item;
        }

        /**
         * Replaces the whole array and redraws. addCategoryGrid uses this to go from ten cells to
         * the full list.
         */
        public void refreshItems(ListOf[] items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ListOf listOf = (ListOf) getItem(position);

            ListOfViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_list_of, null);
                holder = new ListOfViewHolder();
                holder.iconView = convertView.findViewById(R.id.icon_view);
                holder.titleText = convertView.findViewById(R.id.text_desc);
                convertView.setTag(holder);
            } else {
                holder = (ListOfViewHolder) convertView.getTag();
            }
            // isBoolean marks the synthetic expand cell built by addCategoryGrid. It shows a fixed
            // label and a local icon instead of server data.
            if (items[position].isBoolean()) {
                holder.titleText.setText("全部");
                holder.iconView.setImageResource(R.drawable.ic_category_all);
            } else {
                holder.titleText.setText(listOf.getTitle());
                ImageLoaderHelper.loadImage(holder.iconView, listOf.getIcon(), R.mipmap.def_img);
            }
            return convertView;
        }

        public class ListOfViewHolder {
            public ImageView iconView;
            public TextView titleText;
        }
    }

    private void onMemberZoneClick(View view) {
        MemberZoneActivity.launch(getActivity());
    }

    /**
     * Adds the banner block. Its background is wider than the screen and pulled outward by
     * negative margins, and the banner itself is inset below the status bar.
     */
    public final void addBannerSection(LinearLayout parent, LayoutInflater inflater, int cateIdCopy, String bannerUrl) {

        View root = inflater.inflate(R.layout.layout_home_banner_2, null);

        View banerlayout = root.findViewById(R.id.layout_banner_bg);
        Banner banner = root.findViewById(R.id.banner);
        ImageView bannerBgImage = root.findViewById(R.id.iv_banner_bg);
        int padding = AppUtils.dp2px(getActivity(), 10);
        // Example at 1080 px wide with 30 px padding: the background is 1080 + 240 = 1320 wide and
        // 1320*160/355 = 594 tall, shifted 120 px out on each side and 30 px up.
        int bannerBgWidth = DialogUtils.getScreenSize(getActivity())[0] + padding * 8;
        int bannerBgHeight = (bannerBgWidth * 160 / 355);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bannerBgWidth, bannerBgHeight);
        params.setMargins(-padding * 4, -padding, -padding * 4, 0);

        banerlayout.setLayoutParams(params);

        int statusBar = StatusBarUtils.getStatusBarHeight(getActivity());
        // The banner starts below the status bar plus 92 dp. At 1080 px with 30 px padding it is
        // 1020 wide and 1020*160/355 = 459 tall.
        int bannerHeight = AppUtils.dp2px(getActivity(), 82 + 10);
        int width = DialogUtils.getScreenSize(getActivity())[0] - AppUtils.dp2px(getActivity(), 10) * 2;
        int topPadding = (statusBar + bannerHeight);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        lp.width = width;
        lp.height = (width * 160 / 355);
        lp.setMargins(padding, topPadding, padding, 0);
        banner.setLayoutParams(lp);
        banner.setIndicator(new CircleIndicator(getActivity()));

        // Images arrive later through BannerCallback. The block is added now so it keeps its place
        // in the section order.
        loadBannerImages(cateIdCopy, bannerUrl, banner, bannerBgImage);

        parent.addView(root);
    }

    /**
     * Adds a full-width picture with 10 dp side and top margins, and a tap that opens the list for
     * this block.
     */
    public final void addImageAd(LinearLayout parent, LayoutInflater inflater,
                            int pageId, String imgUrl, final String title ) {

        View root = inflater.inflate(R.layout.layout_home_image_ad, null);
        ImageView imageView = root.findViewById(R.id.image_view_2);
        ImageLoaderHelper.loadImageWithPlaceholder(imageView, imgUrl, 0);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list for id 34 with the caller's pageId and title, the same target
                // that addGoodsRow uses.
                String url1 = ApiUrls.COMPONENT_LIST_URL.replace("id=1", "id=34");
                LastActivity.launch(getActivity(), "大家都在买大家都在买", url1, pageId + "",title);
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        int margin = AppUtils.dp2px(getActivity(), 10);
        params.setMargins(margin, margin, margin, 0);
        root.setLayoutParams(params);
        parent.addView(root);
    }

    /**
     * imgUrl is fetched as JSON goods data, not shown as a picture. The card row is built empty
     * and its three cells are added when the response arrives.
     */
    public final void addGoodsRow(LinearLayout parent, LayoutInflater inflater,
                             int pageId, String imgUrl, final String title) {

        final LinearLayout rootLayout = new LinearLayout(getContext());
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        int margin = AppUtils.dp2px(getActivity(), 10);
        params.setMargins(margin, 0, margin, 0);
        rootLayout.setPadding(margin, margin, margin, margin);
        rootLayout.setLayoutParams(params);
        rootLayout.setBackgroundResource(R.drawable.bg_home_card);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ApiUrls.COMPONENT_LIST_URL.replace("id=1", "id=34");
                LastActivity.launch(getActivity(), "大家都在买大家都在买", url, pageId + "",title);

            }
        });

        // The row is attached below right away, so its position among the sections does not depend
        // on when this response comes back.
        CacheLoader.loadWithCache(imgUrl, new DataCallback() {
            @Override
            public void onData(final String json) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson parser = new Gson();
                        if (json != null) {
                            try {
                                if (JsonUtils.isStatusOk(json) == false) {
                                    return;
                                }

                                JSONObject jsonObject = new JSONObject(json);
                                GoodsTv[] dataArray = parser.fromJson(jsonObject
                                        .getString("data"), GoodsTv[].class);
                                int swidth = DialogUtils.getScreenSize(getActivity())[0];
                                int padding = AppUtils.dp2px(getActivity(), 7);
                                // The three cells share the width left after margins and gaps. At
                                // 1080 px with margin 30 and padding 21, that is (1080 - 120 - 42)
                                // / 3 = 306 px each.
                                int width = (swidth - margin * 4 - padding * 2) / 3;
                                // Exactly three items are read. With fewer, the index exception is
                                // swallowed by the catch and only the cells built before it
                                // remain.
                                for (int i = 0; i < 3; i++) {
                                    View child = inflater.inflate(R.layout.layout_home_goods_row_cell, null);
                                    GoodsTv goods = dataArray[i];
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, -2);
                                    // Only the second and third cells get a left gap, so the row's
                                    // outer edges line up with its padding.
                                    if (i != 0) {
                                        lp.setMargins(padding, 0, 0, 0);
                                    } else {
                                        lp.setMargins(0, 0, 0, 0);
                                    }

                                    TextView text_price = child.findViewById(R.id.text_3);
                                    text_price.setText(goods.getItem_name());
                                    ImageView iv_goods = child.findViewById(R.id.image3);
                                    DialogUtils.setPriceText(text_price,
                                            StringUtils.formatPrice(goods.getPrice()),
                                            16, true, true);
                                    ImageLoaderHelper.loadImageWithPlaceholder(iv_goods,
                                            goods.getPics(), 0);

                                    child.setLayoutParams(lp);

                                    if(child.getParent() != null) {
                                        ((ViewGroup)rootLayout.getParent()).removeView(child);
                                    }

                                    rootLayout.addView(child);

                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        });
        if(rootLayout.getParent() != null) {
            ((ViewGroup)rootLayout.getParent()).removeView(rootLayout);
        }
        parent.addView(rootLayout);
    }

    /**
     * Keeps the GiftPackView in videoPlayer so onPause and onResume can stop and restart its
     * timer.
     */
    public final void addVideoPlayer(LinearLayout parent, String url, String image) {

        videoPlayer = new GiftPackView(getActivity(), url, image);
        View child = videoPlayer.getRootView();
        parent.addView(child);
    }

    /**
     * Adds the list shell at once, then fills it with at most limit goods from url.
     */
    public final void addRecommendList(LinearLayout parent, LayoutInflater inflater,
                                  final int limit, String url) {
        View root = inflater.inflate(R.layout.layout_list_component, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        int margin = AppUtils.dp2px(getActivity(), 10);
        params.setMargins(margin, margin, margin, 0);
        root.setLayoutParams(params);
        parent.addView(root);

        CacheLoader.loadWithCache(url, new DataCallback() {
            @Override
            public void onData(final String json) {
                if (getActivity() == null) {
                    return;
                }
                final Gson parser = new Gson();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (JsonUtils.isStatusOk(json) == false) {
                                return;
                            }

                            JSONObject jsonObject = new JSONObject(json);
                            Goods[] dataArray = parser.fromJson(jsonObject
                                    .getString("data"), Goods[].class);
                            final List<Goods> data = new ArrayList<>();
                            // A null array gives zero goods. Otherwise the count is capped; for
                            // example, 10 items with limit 6 keep the first six.
                            int count = dataArray == null ? 0
                                    : (dataArray.length > limit ? limit
                                    : dataArray.length);

                            for (int i = 0; i < count; i++) {
                                data.add(dataArray[i]);
                            }

                            // Shuffling happens after capping, so random order rearranges the kept
                            // goods rather than picking others. An empty list makes get(0) throw,
                            // and the catch leaves the list without an adapter.
                            if(StringUtils.equalsTo(data.get(0).getSort_type(),"random")) {
                                Collections.shuffle(data);
                            }

                            ItemHomeFragment.GoodsAdapter adapter = new ItemHomeFragment.GoodsAdapter(getActivity(),
                                    R.layout.item_home_goods, data);
                            NoScrollListView ll = root.findViewById(R.id.list);
                            ll.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position,
                                                        long id) {
                                    // Taps index into data, the same list the adapter shows, so a
                                    // shuffled order still opens the tapped goods.
                                    Goods goods = data.get(position);
                                    GoodsDetailActivity.launch(getActivity(), goods.getItem_id());
                                }
                            });
                            ll.setAdapter(adapter);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds the recommend grid and a footer and fills the grid with the first page. loadRecommend
     * appends later pages to the adapter set here.
     */
    public final void addRecommendGrid(LinearLayout parent, LayoutInflater inflater, int catId,
                                  String url) {

        View footer = inflater.inflate(R.layout.layout_list_footer, null);
        // Takes over the shared moreText field, so paging messages from loadRecommend go to this
        // footer.
        moreText = footer.findViewById(R.id.text);
        moreText.setText(R.string.list_load_more);

        final View gridView = inflater.inflate(R.layout.layout_recommend_grid, null);
        recommendGrid = gridView.findViewById(R.id.gv);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        int margin = AppUtils.dp2px(getActivity(), 10);
        params.setMargins(margin, margin, margin, 0);

        String urlLoad = url.replace("#{cateid}", Integer.toString(cateId));
        CacheLoader.loadWithCache(urlLoad, new DataCallback() {
            @Override
            public void onData(final String json) {
                // Requires the activity to be alive, not merely non-null, before posting to it.
                if (!AppUtils.isActivityAlive(getActivity())) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson parser = new Gson();
                            if (JsonUtils.isStatusOk(json) == false) {
                                return;
                            }

                            JSONObject jsonObject = new JSONObject(json);
                            GoodsDetailRecommedModel[] dataArray = parser.fromJson(jsonObject
                                            .getString("data"),
                                    GoodsDetailRecommedModel[].class);

                            List<GoodsDetailRecommedModel> data = new ArrayList<>();
                            for (int i = 0; i < dataArray.length; i++) {
                                data.add(dataArray[i]);
                            }
                            if (StringUtils.equalsTo(data.get(0).getSort_type(), "random")) {
                                Collections.shuffle(data);
                            }

                            RecommendGoodsAdapter adapter = new RecommendGoodsAdapter(getActivity(), data);

                            // loadRecommend casts this adapter and appends to it. Until this line
                            // runs it finds no adapter, so any page it fetched is lost in its
                            // catch.
                            recommendGrid.setAdapter(adapter);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });

        gridView.setLayoutParams(params);
        // The grid is added before the footer so the load-more text sits under the goods.
        parent.addView(gridView);
        parent.addView(footer);
    }

    /**
     * Builds a five-column grid. cateId2 0 gives the home style and loads url as given. Any other
     * value places the grid under the header and loads url with #{cateid} replaced by the cateId
     * field.
     */
    public final void addCategoryGrid(LinearLayout parent, LayoutInflater inflater,
                                 final int cateId2, String url) {
        final View root = inflater.inflate(R.layout.layout_home_category_grid, null);

        final NoScrollGridView grid = root.findViewById(R.id.gv);
        grid.setNumColumns(5);
        grid.setVerticalSpacing(AppUtils.dp2px(getActivity(), 20));
        grid.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);

        String urlLoad = url.replace("#{cateid}", Integer.toString(cateId));

        if (cateId2 == 0) {
            int margin = AppUtils.dp2px(getActivity(), 10);
            params.setMargins(margin, margin, margin, 0);
            // The home branch shows every entry through ListOfGridAdapter, with no shortening and
            // no expand cell.
            CacheLoader.loadWithCache(url, new DataCallback() {
                @Override
                public void onData(final String json) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Gson parser = new Gson();
                                if (JsonUtils.isStatusOk(json) == false) {
                                    return;
                                }

                                JSONObject jsonObject = new JSONObject(json);
                                ListOf[] dataArray = parser.fromJson(jsonObject
                                        .getString("data"), ListOf[].class);
                                List<ListOf> data = new ArrayList<>();
                                for (int i = 0; i < dataArray.length; i++) {
                                    data.add(dataArray[i]);
                                }
                                ItemHomeFragment.ListOfGridAdapter adapter = new ItemHomeFragment.ListOfGridAdapter(getContext(), data);
                                grid.setAdapter(adapter);
                            } catch (Exception e) {
                            }
                        }
                    });
                }

            });
        } else {
            int statusBar = StatusBarUtils.getStatusBarHeight(getActivity());
            int margin = AppUtils.dp2px(getActivity(), 10);
            // The top margin clears the status bar plus 92 dp, the same offset addBannerSection
            // uses for its banner.
            params.setMargins(margin, statusBar + AppUtils.dp2px(getActivity(), 82 + 10), margin, 0);
            CacheLoader.loadWithCache(urlLoad, new DataCallback() {
                @Override
                public void onData(final String json) {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                Gson parser = new Gson();
                                if (JsonUtils.isStatusOk(json) == false) {
                                    return;
                                }

                                JSONObject jsonObject = new JSONObject(json);
                                ListOf[] dataArray = parser.fromJson(jsonObject
                                        .getString("data"), ListOf[].class);
                                // More than ten entries: show nine and an "all" entry that expands the grid
                                if (dataArray.length > 10) {
                                    // Example: 14 entries become entries 0 to 8 plus the
                                    // placeholder at index 9. Exactly 10 or fewer are shown as
                                    // they come.
                                    ListOf[] dataArray1 = new ListOf[10];
                                    for (int i = 0; i < 9; i++) {
                                        dataArray1[i] = dataArray[i];
                                    }
                                    ListOf item10 = new ListOf();
                                    item10.setBoolean(true);
                                    dataArray1[9] = item10;
                                    ListOfAdapter adapter = new ListOfAdapter(getContext(), dataArray1);
                                    grid.setAdapter(adapter);
                                } else {
                                    ListOfAdapter adapter = new ListOfAdapter(getContext(), dataArray);
                                    grid.setAdapter(adapter);
                                }

                                // Before expansion, positions 0 to 8 match dataArray, and after
                                // refreshItems every position does. So dataArray[position] is the
                                // tapped entry in both states.
                                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        ListOfAdapter adapter = (ListOfAdapter) grid.getAdapter();
                                        if (((ListOf) adapter.getItem(position)).isBoolean()) {
                                            adapter.refreshItems(dataArray);
                                        } else {
                                            String url = ApiUrls.COMPONENT_30_URL.replace(
                                                    "cateid=4778",
                                                    "cateid=" + dataArray[position].getTarget()).trim()
                                                    + "&line=0";
                                            LastActivity.launch(getActivity(), "",
                                                    url, dataArray[position].getTarget(), dataArray[position].getTitle());
                                        }
                                    }
                                });
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            });
        }

        root.setLayoutParams(params);
        parent.addView(root);
    }

    /**
     * Only cateId2 0 gets margins, the picture and the tap to MemberPackActivity. Otherwise the
     * inflated view is added with its XML defaults.
     */
    public final void addGiftPackImage(LinearLayout parent, LayoutInflater inflater,
                                  int cateId2, String url) {
        View root = inflater.inflate(R.layout.layout_home_image_ad, null);
        ImageView iv = root.findViewById(R.id.image_view_2);
        if (cateId2 == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            int margin = AppUtils.dp2px(getActivity(), 10);
            params.setMargins(margin, margin, margin, 0);
            root.setLayoutParams(params);
            ImageLoaderHelper.loadImage(iv, url, R.mipmap.def_img);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MemberPackActivity.launch(getActivity());
                }
            });
        }

        parent.addView(root);
    }

    /**
     * Places the two kill panels side by side. Each gets half the screen less three paddings, for
     * example (1080 - 90) / 2 = 495 px at 30 px padding.
     */
    public final void addTimeKillPair(LinearLayout parent, LayoutInflater inflater) {

        LinearLayout rootLayout = new LinearLayout(getContext());

        LinearLayout parentLayout1 = new LinearLayout(getActivity());
        LinearLayout parentLayout2 = new LinearLayout(getActivity());
        rootLayout.setOrientation(LinearLayout.HORIZONTAL);
        int swidth = DialogUtils.getScreenSize(getActivity())[0];
        int padding = AppUtils.dp2px(getActivity(), 10);
        int width = (swidth - padding * 3) / 2;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(padding, padding, padding, 0);

        rootLayout.setLayoutParams(params);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width, -2);
        lp1.setMargins(0, 0, 0, 0);
        lp1.gravity = Gravity.CENTER;
        parentLayout1.setLayoutParams(lp1);
        rootLayout.addView(parentLayout1);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(width, -2);
        // Only the right panel has a left margin, which makes the gap between the two.
        lp2.setMargins(padding, 0, 0, 0);
        lp2.gravity = Gravity.CENTER;
        parentLayout2.setLayoutParams(lp2);
        rootLayout.addView(parentLayout2);

        addKillPanelOne(inflater, parentLayout1);
        addKillPanelTwo(inflater, parentLayout2);
        parent.addView(rootLayout);
    }

    /**
     * Adds the member card and a top-goods grid. A tap on the card or on any grid cell opens the
     * member zone.
     */
    public final void addMemberSection(LinearLayout parent,
                                  LayoutInflater inflater, String adUrl, String goodsUrl, String bgUrl) {
        View root = inflater.inflate(R.layout.layout_home_member_section, null);
        View card_bg = root.findViewById(R.id.layout_card);

        bindMemberCard(root,bgUrl);


        NoScrollGridView grid = root.findViewById(R.id.grid);

        card_bg.setOnClickListener(v -> onMemberZoneClick(v));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MemberZoneActivity.launch(getContext());
            }
        });
        parent.addView(root);
        // The grid is filled after the section is attached, with at most three goods.
        loadTopGoodsGrid(grid, goodsUrl);
    }

    /**
     * Requests banner data only for the home page and a non-null URL. BannerCallback then fills
     * banner and bannerBg on the UI thread.
     */
    public final void loadBannerImages(int cateIdCopy, String url, Banner banner, ImageView bannerBg) {
        if (url != null && cateIdCopy == 0) {
            CacheLoader.loadWithCache(url, new BannerCallback(this, bannerBg, banner));
        }
    }

    /**
     * Loads one page of the home goods list and appends it to the adapter created in addLastGoods.
     */
    public final void loadGoods(String url) {
        if (isLoadingGoods) {
            return;
        }
        isLoadingGoods = true;
        CacheLoader.loadWithCache(url, new DataCallback() {
            @Override
            public void onData(final String json) {
                // The flag is cleared before the activity check, so a response for a detached
                // fragment still lets the next request through.
                isLoadingGoods = false;
                if (getActivity() == null) {
                    return;
                }
                final Gson parser = new Gson();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<Goods> data = new ArrayList<>();
                        try {

                            if (JsonUtils.isStatusOk(json) == false) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(json);
                            Goods[] dataArray = parser.fromJson(jsonObject
                                    .getString("data"), Goods[].class);
                            // A page of 20 or more means more may follow, and a shorter page
                            // switches the footer to no-more. An empty or null page also stops
                            // here without moving the offsets.
                            if (dataArray != null && dataArray.length >= 20) {
                                moreText.setText(R.string.list_load_more);
                            } else {
                                moreText.setText(R.string.list_no_more);
                            }
                            if (dataArray == null || dataArray.length <= 0) {
                                return;
                            }

                            for (int i = 0; i < dataArray.length; i++) {
                                data.add(dataArray[i]);
                            }
                            if(StringUtils.equalsTo(data.get(0).getSort_type(),"random")) {
                                Collections.shuffle(data);
                            }
                            // Offsets move only after a successful append. A page that fails is
                            // therefore requested again with the same line and page on the next
                            // bottom hit.
                            GoodsListAdapter adapter = (GoodsListAdapter) goodsList.getAdapter();
                            adapter.appendGoods(data);
                            lineOffset += 20;
                            pageNumber++;
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads one page of the category recommend grid using the template filled by the scroll
     * listener.
     */
    public final void loadRecommend(String url) {
        if (isLoadingRecommend) {
            return;
        }

        isLoadingRecommend = true;

        CacheLoader.loadWithCache(url, new DataCallback() {
            @Override
            public void onData(final String json) {
                isLoadingRecommend = false;
                if (getActivity() == null) {
                    return;
                }
                final Gson parser = new Gson();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            if (JsonUtils.isStatusOk(json) == false) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(json);
                            GoodsDetailRecommedModel[] dataArray = parser.fromJson(jsonObject
                                            .getString("data"),
                                    GoodsDetailRecommedModel[].class);

                            List<GoodsDetailRecommedModel> data = new ArrayList<>();
                            for (int i = 0; i < dataArray.length; i++) {
                                data.add(dataArray[i]);
                            }
                            // Only a page of at least 20 items is appended and advances the
                            // offsets. A shorter page only switches the footer to no-more.
                            if (dataArray != null && dataArray.length >= 20) {
                                RecommendGoodsAdapter adapter = (RecommendGoodsAdapter) recommendGrid.getAdapter();
                                adapter.addGoods(data);
                                moreText.setText(R.string.list_load_more);
                                lineOffset += 20;
                                pageNumber++;
                            } else {
                                moreText.setText(R.string.list_no_more);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Fills the left panel from componentOne: header picture, countdown, four priced goods from
     * its list URL, and a tap that opens KillActivity for its more target.
     */
    public final void addKillPanelOne(LayoutInflater inflater, LinearLayout parentLayout) {
        View killView = inflater.inflate(R.layout.layout_home_kill_panel, null);

        LinearLayout kill_image_layout = killView.findViewById(R.id.kill_image_layout);


        ImageView kill_back = killView.findViewById(R.id.iv_bg);

        TextView time = killView.findViewById(R.id.time);
        time.setTextColor(Color.parseColor("#ffffff"));

        LinearLayout.LayoutParams lpGroup = new LinearLayout.LayoutParams(-2, -2);
        lpGroup.weight = 1;
        lpGroup.gravity = Gravity.CENTER;
        killView.setLayoutParams(lpGroup);
        parentLayout.addView(killView);

        TextView goodsText1 = killView.findViewById(R.id.text_1);
        ImageView goodsPicture1 = killView.findViewById(com.umeng.umlink.R.id.image);
        TextView goodsText2 = killView.findViewById(R.id.text_2);
        ImageView goodsPicture2 = killView.findViewById(R.id.image2);
        TextView goodsText3 = killView.findViewById(R.id.text_3);
        ImageView goodsPicture3 = killView.findViewById(R.id.image3);
        TextView goodsText4 = killView.findViewById(R.id.text_4);
        ImageView goodsPicture4 = killView.findViewById(R.id.image4);
        // Type 2 uses the red button and the special panel background, and any other type uses the
        // orange ones.
        if (componentOne.getType() == 2) {
            time.setBackgroundResource(R.drawable.bg_btn_red);

            kill_image_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_kill_panel_special));
        } else {
            time.setBackgroundResource(R.drawable.bg_btn_orange);
            kill_image_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_kill_panel));
        }

        ImageLoaderHelper.loadImageWithPlaceholder(kill_back, componentOne.getTitle_pic(),
                R.mipmap.def_img);

        killView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url1 = ApiUrls.COMPONENT_LIST_URL.replace("&id=1",
                        "&id=" + componentOne.getMore_target());
                KillActivity.launch(getActivity(), url1, componentOne.getTitle());
            }
        });

        // The countdown is fetched separately from the goods. An empty countdown URL hides the
        // time view at once.
        startCountDown(time, componentOne.getCountdown_url());

        CacheLoader.loadWithCache(componentOne.getList_query_sql_url().replace("#{distid}",
                AppConfig.getInstance().getDistId() + ""), new DataCallback() {

            @Override
            public void onData(final String json) {
                if (getActivity() == null) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson parser = new Gson();
                            if (JsonUtils.isStatusOk(json) == false) {
                                return;
                            }

                            JSONObject jsonObject = new JSONObject(json);

                            TimeKill[] dataArray = parser.fromJson(
                                    jsonObject.getString("data"), TimeKill[].class);
                            // Slots 0 to 3 are filled in order. A response with fewer than four
                            // goods stops at the first missing index, and the catch leaves the
                            // remaining slots as inflated.
                            DialogUtils.setPriceText(goodsText1,
                                    StringUtils.formatPrice(dataArray[0].getPrice()),
                                    14, true, true);
                            ImageLoaderHelper.loadImageWithPlaceholder(goodsPicture1,
                                    dataArray[0].getPics(), 0);
                            DialogUtils.setPriceText(goodsText2,
                                    StringUtils.formatPrice(dataArray[1].getPrice()),
                                    14, true, true);
                            ImageLoaderHelper.loadImageWithPlaceholder(goodsPicture2,
                                    dataArray[1].getPics(), 0);
                            DialogUtils.setPriceText(goodsText3,
                                    StringUtils.formatPrice(dataArray[2].getPrice()),
                                    14, true, true);
                            ImageLoaderHelper.loadImageWithPlaceholder(goodsPicture3,
                                    dataArray[2].getPics(), 0);
                            DialogUtils.setPriceText(goodsText4,
                                    StringUtils.formatPrice(dataArray[3].getPrice()),
                                    14, true, true);
                            ImageLoaderHelper.loadImageWithPlaceholder(goodsPicture4,
                                    dataArray[3].getPics(), 0);

                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the same panel as addKillPanelOne, driven by componentTwo, with its own countdown and
     * goods request.
     */
    public final void addKillPanelTwo(LayoutInflater inflater, LinearLayout parentLayout) {
        View killView = inflater.inflate(R.layout.layout_home_kill_panel, null);

        LinearLayout.LayoutParams lpGroup = new LinearLayout.LayoutParams(-2, -2);
        lpGroup.weight = 1;
        lpGroup.gravity = Gravity.CENTER;
        killView.setLayoutParams(lpGroup);

        ImageView kill_back = killView.findViewById(R.id.iv_bg);

        TextView time = killView.findViewById(R.id.time);

        LinearLayout kill_image_layout = killView.findViewById(R.id.kill_image_layout);

        time.setTextColor(Color.parseColor("#ffffff"));

        TextView goodsText1 = killView.findViewById(R.id.text_1);
        ImageView goodsPicture1 = killView.findViewById(com.umeng.umlink.R.id.image);
        TextView goodsText2 = killView.findViewById(R.id.text_2);
        ImageView goodsPicture2 = killView.findViewById(R.id.image2);
        TextView goodsText3 = killView.findViewById(R.id.text_3);
        ImageView goodsPicture3 = killView.findViewById(R.id.image3);
        TextView goodsText4 = killView.findViewById(R.id.text_4);
        ImageView goodsPicture4 = killView.findViewById(R.id.image4);

        parentLayout.addView(killView);
        // Same type 2 rule as the left panel, applied to componentTwo.
        if (componentTwo.getType() == 2) {
            time.setBackgroundResource(R.drawable.bg_btn_red);

            kill_image_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_kill_panel_special));
        } else {
            time.setBackgroundResource(R.drawable.bg_btn_orange);
            kill_image_layout.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_kill_panel));
        }

        ImageLoaderHelper.loadImageWithPlaceholder(kill_back, componentTwo.getTitle_pic(),
                R.mipmap.def_img);

        killView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url1 = ApiUrls.COMPONENT_LIST_URL.replace("&id=1",
                        "&id=" + componentTwo.getMore_target());
                KillActivity.launch(getActivity(), url1, componentTwo.getTitle());
            }
        });

        startCountDown(time, componentTwo.getCountdown_url());

        CacheLoader.loadWithCache(componentTwo.getList_query_sql_url().replace("#{distid}",
                AppConfig.getInstance().getDistId() + ""), new DataCallback() {

            @Override
            public void onData(final String json) {
                if (getActivity() == null) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson parser = new Gson();
                            if (JsonUtils.isStatusOk(json) == false) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(json);

                            TimeKill[] dataArray = parser.fromJson(
                                    jsonObject.getString("data"), TimeKill[].class);
                            DialogUtils.setPriceText(goodsText1,
                                    StringUtils.formatPrice(dataArray[0].getPrice()),
                                    14, true, true);
                            ImageLoaderHelper.loadImageWithPlaceholder(goodsPicture1,
                                    dataArray[0].getPics(), 0);
                            DialogUtils.setPriceText(goodsText2,
                                    StringUtils.formatPrice(dataArray[1].getPrice()),
                                    14, true, true);
                            ImageLoaderHelper.loadImageWithPlaceholder(goodsPicture2,
                                    dataArray[1].getPics(), 0);
                            DialogUtils.setPriceText(goodsText3,
                                    StringUtils.formatPrice(dataArray[2].getPrice()),
                                    14, true, true);
                            ImageLoaderHelper.loadImageWithPlaceholder(goodsPicture3,
                                    dataArray[2].getPics(), 0);
                            DialogUtils.setPriceText(goodsText4,
                                    StringUtils.formatPrice(dataArray[3].getPrice()),
                                    14, true, true);
                            ImageLoaderHelper.loadImageWithPlaceholder(goodsPicture4,
                                    dataArray[3].getPics(), 0);

                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Adds an empty goods list and its footer at the bottom of the home page. No page is requested
     * here; the first one comes from loadGoods when the scroll listener sees the bottom.
     */
    public final void addLastGoods(LinearLayout parent, LayoutInflater inflater) {
        Log.e("TAG", "lastGoods: " + lineOffset + "-------------" + pageNumber);
        final View root = inflater.inflate(R.layout.layout_list_footer, null);
        moreText = root.findViewById(R.id.text);
        moreText.setText(R.string.list_load_more);
        final View bottomGroup = inflater.inflate(R.layout.layout_list_component, null);
        goodsList = bottomGroup.findViewById(R.id.list);

        // loadGoods casts this adapter and appends to it, so it has to stay a GoodsListAdapter.
        GoodsListAdapter adapter = new GoodsListAdapter(getActivity());
        goodsList.setAdapter(adapter);

        int margin = AppUtils.dp2px(getActivity(), 10);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        params.setMargins(margin, margin, margin, margin);
        bottomGroup.setLayoutParams(params);
        parent.addView(bottomGroup);
        parent.addView(root);
    }

    /**
     * Fetches this page's component list by replacing &id=1 with pageId, so page 7 gives &id=7.
     * ComponentTextCallback continues on the UI thread.
     */
    public final void loadHomeSections(LinearLayout parent, LayoutInflater inflater) {
        String url = ApiUrls.COMPONENT_LIST_URL.replace("&id=1", "&id=" + pageId);
        CacheLoader.loadWithCache(url, new ComponentTextCallback(this, inflater));
    }

    /**
     * Fills the grid with at most the first three entries, each parsed on its own with JsonUtil.
     */
    public final void loadTopGoodsGrid(final NoScrollGridView grid, String url) {
        CacheLoader.loadWithCache(url, new DataCallback() {
            @Override
            public void onData(final String json) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (JsonUtils.isStatusOk(json) == false) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            JSONArray array = new JSONArray(data);
                            List<CommonGoodsEntity> entties = new ArrayList<>();
                            // The bound is recomputed on each pass: 5 entries give 3 and 2 entries
                            // give 2.
                            for (int i = 0; i < (array.length() > 3 ? 3 : array.length()); i++) {
                                entties.add(JsonUtil.fromJson(array.get(i).toString(),
                                        CommonGoodsEntity.class));
                            }

                            CommonGoodsAdapter adapter = new CommonGoodsAdapter(getActivity(), entties);
                            grid.setAdapter(adapter);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a running countdown in text from the first entry of url. An empty url, an empty array,
     * a non-positive time or a parse failure hides the view.
     */
    public final void startCountDown(final TextView text, String url) {
        if (StringUtils.isEmpty(url)) {
            text.setVisibility(View.GONE);
            return;
        }
        CacheLoader.loadWithCache(url, new DataCallback() {

            @Override
            public void onData(final String json) {
                if (!AppUtils.isActivityAlive(getActivity())) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (JsonUtils.isStatusOk(json) == false) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(json);
                            String data = jsonObject.getString("data");
                            JSONArray array = new JSONArray(data);
                            if (array.length() > 0) {
                                ActivityTimeModel timeModel = JsonUtil.fromJson(array.get(0).toString(),
                                        ActivityTimeModel.class);
                                long timeOffset = timeModel.getSec();

                                // sec is the whole seconds remaining. The timer runs sec*1000 ms
                                // in 1 s ticks, and zero or a negative value hides the view.
                                if (timeOffset > 0) {
                                    text.setVisibility(View.VISIBLE);
                                    countDownTimer = new CountDownTimer(timeOffset * 1000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            NumberFormat formatter = new DecimalFormat("00");
                                            // Example: 90061000 ms gives day 1, hour 25 % 24 = 1,
                                            // minute 1501 % 60 = 1 and second 90061 % 60 = 1. Each
                                            // is padded to two digits.
                                            long day = millisUntilFinished / (86400000);
                                            long hour = (millisUntilFinished / (3600000)) % 24;
                                            long minute = (millisUntilFinished / (60000)) % 60;
                                            long second = (millisUntilFinished / 1000) % 60;
                                            text.setText(formatter.format(day) + "天"
                                                    + formatter.format(hour) + ":"
                                                    + formatter.format(minute) + ":"
                                                    + formatter.format(second));
                                        }

                                        @Override
                                        public void onFinish() {
                                            // At the end the text is set to all zeros rather than
                                            // hidden.
                                            text.setText("00天00:00:00");
                                        }
                                    }.start();
                                } else {
                                    text.setVisibility(View.GONE);
                                }
                            } else {
                                text.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Any parse failure hides the time view instead of leaving stale or
                            // empty text.
                            text.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sizes the member card to the full screen width at a 355 to 280 ratio, for example 1080 * 280
     * / 355 = 851 px tall. It loads url as the background only when url is not empty.
     */
    public final void bindMemberCard(View root, String url) {
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        int memberBarHeight = screenWidth * 280 / 355;
        View card_bg =  root.findViewById(R.id.layout_card);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) card_bg.getLayoutParams();
        lp.width = screenWidth;
        lp.height = memberBarHeight;
        card_bg.setLayoutParams(lp);
        if (StringUtils.isEmpty(url) == false) {
            ImageLoaderHelper.loadImage(root.findViewById(R.id.img_bg), url,
                    R.mipmap.def_img);
        }
    }
}
