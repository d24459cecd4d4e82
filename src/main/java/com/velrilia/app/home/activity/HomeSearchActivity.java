/*
 * Runs the search screen, which has three states: idle (recent and discovery tags), live keyword
 * suggestions, and paged goods results. Typing, tag taps, suggestion taps, the Enter key and the
 * search button all lead to setViewState and submitSearch. Those start asynchronous ApiClient
 * requests whose callbacks fill the tag containers, the suggestion list or the results adapter.
 * Paging state is shared by the request and display methods: pageOffset, mSearchEnded and the
 * enabled flag of txtSearch, which marks a result request in flight. onBackPressed steps viewState
 * down one state at a time before leaving the screen.
 */
package com.velrilia.app.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.home.adapter.SingleColumnGoodsAdapter;
import app.home.adapter.SearchKeywordAdapter;
import com.velrilia.app.home.entity.CommonGoodsEntity;
import com.velrilia.app.home.entity.SearchRecommendKeywordsEntity;
import com.velrilia.app.home.entity.SearchTagEntity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.ui.androidtagview.TagContainerLayout;
import com.velrilia.app.ui.androidtagview.TagView;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeSearchActivity extends AppCompatActivity {

    //defines
    //界面状态
    static final int VIEW_STATE_SEARCH = 0;
    /**
     * State codes are ordered so that onBackPressed can step back by decrementing: 2 returns to 1,
     * and 1 returns to 0.
     */
    static final int VIEW_STATE_RECOMMEND_KEYWORDS = 1;
    static final int VIEW_STATE_SEARCH_RESULT = 2;

    //fields
    public int searchType = 0;
    /**
     * Starts at the idle state, but setViewState is not called on creation, so the layout's
     * initial visibility applies until the first state change.
     */
    public int viewState = VIEW_STATE_SEARCH;
    /**
     * Item offset of the next result page, always a multiple of 20: 0 before the first page, then
     * 20, 40 and so on as showSearchResults adds 20 per non-empty page.
     */
    public int pageOffset = 0;
    /**
     * Set once the last result page has been shown, so scrolling to the bottom stops requesting
     * more. Cleared by submitSearch.
     */
    private boolean mSearchEnded = false;

    //views
    @BindView(R.id.edit_keyword)
    public EditText mEditKeyword;
    @BindView(R.id.img_clear)
    public ImageView mImgClear;
    @BindView(R.id.sv_default)
    public NestedScrollView mSvDefault;
    @BindView(R.id.fl_default)
    public FrameLayout mFlDefault;
    @BindView(R.id.view_recommend_keywords)
    public View mViewRecommendKeywords;
    @BindView(R.id.view_search_result)
    public View mViewSearchResult;
    @BindView(R.id.sv_search_result)
    public NestedScrollView mSvSearchResult;
    @BindView(R.id.view_empty)
    public View mViewEmpty;
    @BindView(R.id.view_search_history)
    public View mViewSearchHistory;
    @BindView(R.id.tag_search_history)
    public TagContainerLayout mTagSearchHistory;
    @BindView(R.id.tag_search_discovery)
    public TagContainerLayout mTagSearchDiscovery;
    @BindView(R.id.img_show_discovery)
    public ImageView mImgShowDiscovery;
    @BindView(R.id.lv_recommend_keywords)
    public ListView mLvRecommendKeywords;
    @BindView(R.id.rv_search_result)
    public RecyclerView mRvSearchResult;
    @BindView(R.id.txt_search)
    public TextView txtSearch;

    //callbacks
    public TagView.OnTagClickListener tagClickListener = new TagView.OnTagClickListener() {
        @Override
        public void onTagClick(int position, String text) {
            // The same listener serves both the history and the discovery containers; only a plain
            // tap acts, and the other gestures are ignored.
            fillKeywordAndSearch(text);
        }

        @Override
        public void onTagLongClick(int position, String text) {
        }

        @Override
        public void onTagCrossClick(int position) {
        }

        @Override
        public void onSelectedTagDrag(int position, String tagText) {
        }
    };

    //static methods
    public static void startSearch(Activity parent, int searchType) {
        // With a null parent, nothing is launched.
        if (parent == null)
            return;

        Intent intent = new Intent(parent, HomeSearchActivity.class);
        // onCreate reads this same key back with a default of 0.
        intent.putExtra("extra_key_search_type", searchType);
        parent.startActivity(intent);
    }

    /**
     * 清空推荐关键词
     */
    public final void clearRecommendKeywords() {
        ((SearchKeywordAdapter) mLvRecommendKeywords.getAdapter()).setItems(null);
    }

    /**
     * 显示历史搜索记录
     */
    public final void showSearchHistory(boolean show) {
        if(show){
            mViewSearchHistory.setVisibility(View.VISIBLE);
        } else {
            mViewSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 设置界面状态
     */
    public final void setViewState(int state) {
        // The field is updated before the views change, so callees such as loadRecommendKeywords
        // may overwrite it by re-entering this method.
        viewState = state;

        switch (state) {
            case VIEW_STATE_RECOMMEND_KEYWORDS:
                mViewRecommendKeywords.setVisibility(View.VISIBLE);
                mViewSearchResult.setVisibility(View.GONE);

                // With an empty keyword this calls setViewState(VIEW_STATE_SEARCH), so viewState
                // ends at 0 rather than 1.
                loadRecommendKeywords();
                break;
            case VIEW_STATE_SEARCH_RESULT:
                mViewSearchResult.setVisibility(View.VISIBLE);
                // The results scroller and the empty view stay hidden until showSearchResults or
                // showSearchEnd decides which one to show.
                mSvSearchResult.setVisibility(View.GONE);
                mViewEmpty.setVisibility(View.GONE);
                break;
            case VIEW_STATE_SEARCH:
            default:
                mViewRecommendKeywords.setVisibility(View.GONE);
                // Suggestions are cleared here so an old list is not shown again the next time the
                // suggestion panel appears.
                clearRecommendKeywords();
                mViewSearchResult.setVisibility(View.GONE);

                // History is reloaded from the server each time the idle state is entered, so it
                // reflects searches made since the last load.
                loadSearchHistory();
                break;
        }
    }

    /**
     * 显示/隐藏发现的关键词
     */
    public final void toggleDiscovery() {
        // Tapping the arrow flips the discovery tags between shown and hidden, and the arrow icon
        // changes direction to match.
        if(mTagSearchDiscovery.getVisibility() == View.VISIBLE) {
            mTagSearchDiscovery.setVisibility(View.GONE);
            mImgShowDiscovery.setImageResource(R.drawable.arrow_triangle_down);
        } else {
            mTagSearchDiscovery.setVisibility(View.VISIBLE);
            mImgShowDiscovery.setImageResource(R.drawable.arrow_triangle_up);
        }
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        //加载历史记录
        loadSearchHistory();

        //加载发现更多
        loadDiscoveryTags();
    }

    /**
     * 初始化视图
     */
    public final void initView() {
        //空白区域
        mFlDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty area outside the search content closes the screen.
                finish();
            }
        });

        //搜索输入框
        mEditKeyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The search is triggered only on the key-up half of Enter, so one key press
                // submits once, not twice.
                if (event != null && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        submitSearch();
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still receives
                // its default handling.
                return false;
            }
        });
        mEditKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    // Each text change, including one caused by setText, switches to the
                    // suggestion state. Clearing the box to "" therefore ends in the idle state,
                    // by way of loadRecommendKeywords.
                    mImgClear.setVisibility(View.VISIBLE);
                } else {
                    mImgClear.setVisibility(View.GONE);
                }

                //更改为输入联想界面
                setViewState(VIEW_STATE_RECOMMEND_KEYWORDS);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //最近搜索标签
        mTagSearchHistory.setOnTagClickListener(tagClickListener);

        //发现标签
        mTagSearchDiscovery.setOnTagClickListener(tagClickListener);

        //输入联想词
        SearchKeywordAdapter adapter = new SearchKeywordAdapter(this);
        mLvRecommendKeywords.setAdapter(adapter);
        mLvRecommendKeywords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds the suggestion entities set by loadRecommendKeywords, so the
                // position maps straight to one of them.
                SearchRecommendKeywordsEntity entity = (SearchRecommendKeywordsEntity) adapter.getItem(position);
                String keyword = entity.getText();

                //点击后将文字填充到关键字输入框并搜索
                fillKeywordAndSearch(keyword);
            }
        });

        //搜索结果
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        // Ten dp is converted to pixels, and that gap is put above every result row.
        mRvSearchResult.addItemDecoration(new SpacesItemDecoration(DensityUtils.dpToPx(this, 10.0F)));
        SingleColumnGoodsAdapter searchResultAdapter = new SingleColumnGoodsAdapter(this);
        // A tapped result opens its goods detail page by the entity's item id.
        searchResultAdapter.setListener(new SingleColumnGoodsAdapter.SingleColumnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                CommonGoodsEntity entity = searchResultAdapter.getItem(position);
                int itemId = entity.getItem_id();
                GoodsDetailActivity.launch(HomeSearchActivity.this, itemId);
            }
        });
        mRvSearchResult.setAdapter(searchResultAdapter);
        mSvSearchResult.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view's single child holds the whole result list, and its height is
                // the content height used in the bottom check.
                View contentView = mSvSearchResult.getChildAt(0);
                // The bottom is reached when scrollY + visible height minus vertical padding
                // equals the content height. Example: 1200 + 800 - 0 - 0 == 2000. A page request
                // is fired only when no request is pending and the last page has not been shown.
                if(txtSearch.isEnabled() && !mSearchEnded &&
                        (mSvSearchResult.getScrollY() + mSvSearchResult.getHeight() -
                        mSvSearchResult.getPaddingTop() - mSvSearchResult.getPaddingBottom()) == contentView.getHeight()){
                    //到达底部,请求更多数据

                    loadSearchResults();
                }
            }
        });
    }

    /**
     * 按后退键的回调
     */
    @Override
    public void onBackPressed() {
        // From results (2) this goes back to suggestions (1) and reloads them for the current
        // text; from suggestions it goes back to idle (0). Only in the idle state does Back close
        // the screen.
        if (viewState > 0) {
            --viewState;
            setViewState(viewState);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        // Binding must come before initView, because initView uses the bound fields straight away.
        ButterKnife.bind(this);

        Intent extra = getIntent();
        // Falls back to 0 when the screen was not started through startSearch.
        searchType = extra.getIntExtra("extra_key_search_type", 0);

        // initView installs the suggestion and result adapters that the later load and clear
        // methods cast and use, so it must run before anything loads data.
        initView();
        initData();
    }

    @OnClick({R.id.back, R.id.txt_search, R.id.img_clear_history, R.id.img_show_discovery, R.id.img_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.onBackPressed();
                break;
            case R.id.txt_search:
                try{
                    // Any exception thrown while starting a search is shown to the user as a short
                    // toast message instead of crashing the screen.
                    this.submitSearch();
                } catch (Exception e) {
                    DialogUtils.showToastText(this, "搜索失败,请稍后重试");
                }
                break;
            case R.id.img_clear_history:
                clearSearchHistory();
                break;
            case R.id.img_show_discovery:
                toggleDiscovery();
                break;
            case R.id.img_clear:
                // Clearing the text fires the TextWatcher, which hides the clear icon and returns
                // to the idle state.
                mEditKeyword.setText("");
                break;
        }
    }

    //load and set data
    //加载最近搜索历史记录
    public final void loadSearchHistory() {
        // The response's "data" field is read as a string and parsed as a JSON array, with one
        // search-word object per element. A status that is not OK, a parse error, a network
        // failure or an empty array hides the history section.
        ApiClient.getInstance().apiService
                .getSearchHistory("my.search.word.hist",
                        UserManager.getInstance().getUserModel().getUid())
                .enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                if (JsonUtils.isStatusOk(response)) {
                    try {
                        List<String> tags = new ArrayList<>();

                        JSONObject responseObject = new JSONObject(response);
                        String data = responseObject.getString("data");
                        JSONArray searchHistory = new JSONArray(data);
                        for (int i = 0; i < searchHistory.length(); i++) {
                            String expression = searchHistory.get(i).toString();
                            SearchTagEntity entity = JsonUtil.fromJson(expression, SearchTagEntity.class);
                            tags.add(entity.getWord());
                        }

                        // Tags are replaced only when at least one word came back; otherwise the
                        // section is hidden and keeps its previous tags.
                        if(tags.size() > 0){
                            mTagSearchHistory.setTags(tags);
                            showSearchHistory(true);
                        } else {
                            showSearchHistory(false);
                        }
                    } catch (Exception e) {
                        showSearchHistory(false);
                    }
                } else {
                    showSearchHistory(false);
                }
            }

            @Override
            public void OnFailed(int errCode, String errMsg) {
                showSearchHistory(false);
            }
        });
    }

    //清空最近搜索历史
    public final void clearSearchHistory() {
        //立即效果
        showSearchHistory(false);

        // The history section is hidden before the server replies, and both callbacks ignore the
        // result. If the delete fails, the next loadSearchHistory shows the old words again.
        ApiClient.getInstance().apiService
                .deleteSearchHistory("delete.all.my.search.word.hist",
                        UserManager.getInstance().getUserModel().getUid())
                .enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {

            }

            @Override
            public void OnFailed(int errCode, String errMsg) {

            }
        });
    }

    //加载发现更多标签
    public final void loadDiscoveryTags() {
        // Parsing works the same way as for history, but failures are silent and an empty list
        // leaves the discovery tags as they were.
        ApiClient.getInstance().apiService
                .getSearchWords("search.word.view",
                        UserManager.getInstance().getUserModel().getUid())
                .enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                if (JsonUtils.isStatusOk(response)) {
                    try {
                        List<String> tags = new ArrayList<>();

                        JSONObject responseObject = new JSONObject(response);
                        String data = responseObject.getString("data");
                        JSONArray searchHistory = new JSONArray(data);
                        for (int i = 0; i < searchHistory.length(); i++) {
                            String expression = searchHistory.get(i).toString();
                            SearchTagEntity entity = JsonUtil.fromJson(expression, SearchTagEntity.class);
                            tags.add(entity.getWord());
                        }

                        // When the reply has no words, the existing discovery tags are kept.
                        if(tags.size() > 0){
                            mTagSearchDiscovery.setTags(tags);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void OnFailed(int errCode, String errMsg) {
            }
        });
    }

    //加载输入联想词
    public final void loadRecommendKeywords() {
        //先获取关键字
        final String keyword = getKeyword();
        if (StringUtils.isEmpty(keyword)) {
            setViewState(VIEW_STATE_SEARCH);
            return;
        }

        // Suggestions are requested for the trimmed keyword. Every error path clears the list
        // instead of keeping suggestions for older text.
        ApiClient.getInstance().apiService
                .getAutocompleteKeywords("data.search.autocomplete.keywords",
                        UserManager.getInstance().getUserModel().getUid(), keyword)
                .enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                if (JsonUtils.isStatusOk(response)) {
                    try {
                        List<SearchRecommendKeywordsEntity> keywords = new ArrayList<>();

                        JSONObject responseObject = new JSONObject(response);
                        String data = responseObject.getString("data");
                        JSONArray suggest = new JSONArray(data);
                        for (int i = 0; i < suggest.length(); i++) {
                            String expression = suggest.get(i).toString();
                            SearchRecommendKeywordsEntity entity = JsonUtil.fromJson(expression, SearchRecommendKeywordsEntity.class);
                            keywords.add(entity);
                        }

                        //是否是同一条数据
                        String currentKeyword = getKeyword();
                        //没有联想词, 显示空
                        if (keywords.size() == 0) {
                            // An empty suggestion list clears the view, so no suggestions remain
                            // from earlier text.
                            clearRecommendKeywords();
                        } else {
                            //不能出现当前关键字和清除文本后的关键字不一致的情况
                            if (keywords.size() > 0 && StringUtils.isSame(keywords.get(0).getN(), currentKeyword)) {
                                ((SearchKeywordAdapter) mLvRecommendKeywords.getAdapter()).setItems(keywords);
                            }
                        }
                    } catch (Exception e) {
                        clearRecommendKeywords();
                    }
                } else {
                    clearRecommendKeywords();
                }
            }

            @Override
            public void OnFailed(int errCode, String errMsg) {
                clearRecommendKeywords();
            }
        });
    }

    //加载搜索结果
    public final void loadSearchResults() {
        //先获取关键字
        final String keyword = getKeyword();
        if (StringUtils.isEmpty(keyword)) {
            return;
        }

        // Disabling the button marks a request as in flight: the scroll listener will not page,
        // and the button cannot be tapped. Each callback path re-enables it through
        // showSearchResults or showSearchEnd.
        txtSearch.setEnabled(false);
        // The page index is derived from the offset: offset 40 gives page 2. Both values are sent
        // with the request.
        int page = pageOffset / 20;
        ApiClient.getInstance().apiService
                .searchGoods("data.list.component_search_res", searchType, keyword, pageOffset, page)
                .enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                if (JsonUtils.isStatusOk(response)) {
                    try {
                        List<CommonGoodsEntity> goods = new ArrayList<>();

                        JSONObject responseObject = new JSONObject(response);
                        String data = responseObject.getString("data");
                        JSONArray suggest = new JSONArray(data);
                        for (int i = 0; i < suggest.length(); i++) {
                            String expression = suggest.get(i).toString();
                            CommonGoodsEntity entity = JsonUtil.fromJson(expression, CommonGoodsEntity.class);
                            goods.add(entity);
                        }

                        // A non-empty page is shown; an empty page, a bad status, a parse error or
                        // a network failure all go to showSearchEnd.
                        if(goods.size() > 0) {
                            showSearchResults(goods);
                        } else {
                            showSearchEnd();
                        }
                    } catch (Exception e) {
                        showSearchEnd();
                    }
                } else {
                    showSearchEnd();
                }
            }

            @Override
            public void OnFailed(int errCode, String errMsg) {
                showSearchEnd();
            }
        });
    }

    //UI update and event operations
    //将内容填充到搜索栏中并搜索
    public final void fillKeywordAndSearch(String keyword) {
        // setText fires the TextWatcher, which briefly enters the suggestion state and starts a
        // suggestion request. submitSearch then switches to results.
        mEditKeyword.setText(keyword);
        mEditKeyword.setSelection(keyword.length());

        // The cursor is placed at the end of the filled text before the search is submitted.
        submitSearch();
    }

    /**
     * 开始搜索
     */
    public final void submitSearch() {
        DialogUtils.hideSoftInput(this, mEditKeyword);
        // The keyboard is hidden even when the keyword is empty and nothing is searched.
        if (StringUtils.isEmpty(getKeyword())) {
            return;
        }

        int startPage = 0;
        // A new search always restarts at offset 0 and clears the end flag, so showSearchResults
        // replaces the list instead of appending to it.
        setViewState(VIEW_STATE_SEARCH_RESULT);
        pageOffset = startPage;
        mSearchEnded = false;
        loadSearchResults();
    }

    /**
     * 读取文本框中的值
     */
    public final String getKeyword() {
        // Surrounding whitespace is trimmed, so a box holding only spaces counts as empty in every
        // caller.
        String keyword = mEditKeyword.getText().toString().trim();
        return keyword;
    }

    public final void showSearchResults(List<CommonGoodsEntity> goods) {
        SingleColumnGoodsAdapter adapter = (SingleColumnGoodsAdapter) mRvSearchResult.getAdapter();
        String footText;
        // A page with fewer than 20 items is taken as the last one. Example: 20 items, then 7
        // items sets mSearchEnded with offset 40. A last page of exactly 20 is detected only when
        // the next request returns nothing.
        if(goods.size() < 20){
            footText = "~ 已经到底了哦 ~";
            mSearchEnded = true;
        } else {
            footText = "~ 努力加载中 ~";
        }

        // Offset 0 means a fresh search, so the list is replaced and scrolled to the top; later
        // pages are appended.
        if(pageOffset == 0) {
            adapter.setGoods(goods, footText);

            mSvSearchResult.scrollTo(0, 0);
        } else {
            adapter.addGoods(goods, footText);
        }

        // The offset advances by 20 after every non-empty page, even a short final one.
        pageOffset += 20;
        mSvSearchResult.setVisibility(View.VISIBLE);
        mViewEmpty.setVisibility(View.GONE);
        // The button is re-enabled, which also lets the scroll listener request the next page.
        txtSearch.setEnabled(true);
    }

    /**
     * Called for an empty page and for any failure. In both cases the end footer is appended, and
     * the offset and mSearchEnded are left as they were.
     */
    public final void showSearchEnd() {
        //显示结束内容
        SingleColumnGoodsAdapter adapter = (SingleColumnGoodsAdapter) mRvSearchResult.getAdapter();
        //显示已经到底了哦
        adapter.addGoods(null, "~ 已经到底了哦 ~");

        //如果没有搜索到内容,显示空
        if(pageOffset == 0) {
            // Nothing was found on the first page, so the empty view replaces the results
            // scroller.
            mSvSearchResult.setVisibility(View.GONE);
            mViewEmpty.setVisibility(View.VISIBLE);
        }
        // Clears the in-flight marker, so reaching the bottom again sends another request for the
        // same offset.
        txtSearch.setEnabled(true);
    }

    /**
     * Adds a fixed top gap to every row of the results list, the first row included.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;
        public SpacesItemDecoration(int space) {
            this.spacing = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Only the top inset is set, so the left, right and bottom insets stay 0.
            outRect.top = spacing;
        }

    }
}
