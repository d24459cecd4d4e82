/*
 * Implements the search screen, where the text in one edit box decides what the single tag
 * container shows. Empty text shows the history and discover tag sections. Typing replaces them
 * with a suggestion list fetched per change. Submitting, through the editor action, the right-side
 * text, a suggestion or a tag tap, swaps in a result list and fetches goods pages, and reaching
 * the list's end loads more. The fields keyword, pageOffset, clearOnLoad and showHistory carry
 * state between these paths, and every network response is parsed on the UI thread.
 */
package com.velrilia.app.activites;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.entity.Goods;
import com.velrilia.app.entity.ListOf;
import com.velrilia.app.entity.UserTop;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.ui.androidtagview.TagContainerLayout;

import com.google.gson.Gson;
import app.net.ApiUrls;
import app.net.CacheLoader;
import app.net.DataCallback;
import app.ui.adapter.GoodsListAdapter;
import app.ui.adapter.StringAdapter;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchActivity extends Activity implements AbsListView.OnScrollListener {
    /**
     * The one container whose children are swapped between tag sections, the suggestion page, the
     * result page and the no-result view.
     */
    public LinearLayout tagContainer;
    public EditText searchEdit;
    public ProgressDialog loadingDialog;
    public ImageView backButton;
    public TextView rightText;
    public LayoutInflater inflater;

    public View historyView;
    /**
     * Replaced on every addResultPage call, so a search response fills whichever result list
     * exists when it arrives.
     */
    public ListView goodsList;
    /**
     * Replaced on every addSuggestionPage call, so suggestion responses go to the newest list.
     */
    public ListView suggestionList;

    public String historyUrl;
    /**
     * Assigned only inside the showHistory branch of loadTagSections. While it is still null, the
     * discover section is added without loading tags.
     */
    public String discoverUrl;
    /**
     * Mirrors the edit text through the text watcher. reloadKeyword searches with this field, not
     * the box.
     */
    public String keyword;

    /**
     * Sent as the line parameter. It is reset to 0 for a new search and raised by 20 after each
     * non-empty page. Zero also tells the response handler that an empty reply means no results at
     * all.
     */
    public int pageOffset = 0;
    //是否显示搜索历史
    public boolean showHistory = true;
    /**
     * When true, the back button finishes the activity. When false, it only clears the container.
     */
    public boolean clearOnLoad = true;
    /**
     * Tracks whether the discover section's tags are shown. Its corner icon flips it.
     */
    public boolean historyExpanded = true;
    public View discoverView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews looks views up by id, so the content view must be set first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initViews();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Fires only when scrolling stops with the last row visible. For example, with 20 rows and
        // last visible position 19, 19 equals 20 - 1 and the next page loads. Both the result list
        // and the suggestion list register this listener.
        if (i == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
            //加载更多数据
            String key = searchEdit.getText().toString();
            // Passing false skips the loading dialog. pageOffset is not reset, so the request
            // continues from the current offset.
            searchGoods(key, false);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    /**
     * Adds the no-results layout, whose close text ends the activity.
     */
    public final void addCloseView(LinearLayout container, LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.search_result_none, null);
        TextView textView = (TextView) view.findViewById(R.id.txt_search_result_none_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        container.addView(view);
    }

    /**
     * Inflates a fresh result list, sets clearOnLoad from goBack, and registers this activity as
     * the list's scroll listener. The new list starts with no adapter, so the next search response
     * creates one.
     */
    public final void addResultPage(LinearLayout container, LayoutInflater layoutInflater, boolean goBack) {
        View view = layoutInflater.inflate(R.layout.result_page, null);
        if (goBack) {
            clearOnLoad = true;
        } else {
            clearOnLoad = false;
        }
        goodsList = (ListView) view.findViewById(R.id.list_search_result);
        goodsList.setOnScrollListener(this);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = AppUtils.dp2px(this, 5);
        // Applies a 5dp margin on all four sides.
        layoutParams.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(layoutParams);
        container.addView(view);
    }

    /**
     * Same steps as addResultPage, but for suggestionList, with 20dp side margins and no top or
     * bottom margin. The layout uses the same list id as the result page.
     */
    public final void addSuggestionPage(LinearLayout container, LayoutInflater layoutInflater, boolean goBack) {
        View view = layoutInflater.inflate(R.layout.suggestion_page, null);
        if (goBack) {
            clearOnLoad = true;
        } else {
            clearOnLoad = false;
        }
        suggestionList = (ListView) view.findViewById(R.id.list_search_result);
        suggestionList.setOnScrollListener(this);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = AppUtils.dp2px(this, 20);
        layoutParams.setMargins(margin, 0, margin, 0);
        view.setLayoutParams(layoutParams);
        container.addView(view);
    }

    /**
     * Builds the history section or the discover section, depending on the title passed. The
     * history section is built only for a logged-in user. Any other title adds nothing.
     */
    public final void addTagSection(LinearLayout container, LayoutInflater layoutInflater, String url, String title, String footUrl) {
        boolean isHistory = false;
        if (title == "搜索历史") {
            isHistory = true;
        }

        if (isHistory && UserManager.getInstance().isLoggedIn()) {
            historyView = layoutInflater.inflate(R.layout.search_tag_section, null);
            final TagContainerLayout tagContainerLayout = (TagContainerLayout) historyView.findViewById(R.id.section_tags);
            TextView titleText = (TextView) historyView.findViewById(R.id.section_title);
            final ImageView sectionClose = (ImageView) historyView.findViewById(R.id.section_close);
            titleText.setText("搜索历史");
            sectionClose.setImageResource(R.mipmap.icon_history_delete);
            // HistoryTagTask fills this list and hands it to setTags.
            final List<String> stringList = new ArrayList<>();

            sectionClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Swaps the template's fixed user segment for the current user's id, then asks
                    // for confirmation before sending.
                    String clearUrl = ApiUrls.CLEAR_SEARCH_HISTORY_URL.replace("user_id=1&distid=0", "user_id=" + UserManager.getInstance().getUserModel().getUid());
                    showDeleteConfirm(clearUrl);
                }
            });

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = AppUtils.dp2px(this, 20);
            layoutParams.setMargins(margin, AppUtils.dp2px(this, 25), margin, 0);
            historyView.setLayoutParams(layoutParams);

            // With a null url the section is still added, only without tags.
            if (url != null) {
                CacheLoader.loadWithCache(url, new HistoryTagCallback(this, stringList, tagContainerLayout, layoutInflater));
            }
            container.addView(historyView);
        } else if (title == "搜索发现") {
            discoverView = layoutInflater.inflate(R.layout.search_tag_section, null);
            final TagContainerLayout discoverTagContainer = (TagContainerLayout) discoverView.findViewById(R.id.section_tags);
            final List<String> discoverTags = new ArrayList<>();
            final List<String> allTags = new ArrayList<>();
            TextView title2 = (TextView) discoverView.findViewById(R.id.section_title);
            title2.setText("搜索发现");
            // Limits the discover tags to two rows.
            discoverTagContainer.setMaxLines(2);

            final ImageView sectionClose2 = (ImageView) discoverView.findViewById(R.id.section_close);
            sectionClose2.setImageResource(R.mipmap.icon_search_more);
            sectionClose2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap alternates between hiding the tags with the close icon and showing
                    // them with the more icon.
                    if (historyExpanded) {
                        //收起tag标签
                        discoverTagContainer.setVisibility(View.GONE);
                        sectionClose2.setImageResource(R.mipmap.icon_search_close);
                        historyExpanded = false;
                    } else {
                        discoverTagContainer.setVisibility(View.VISIBLE);
                        sectionClose2.setImageResource(R.mipmap.icon_search_more);
                        historyExpanded = true;
                    }
                }
            });

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = AppUtils.dp2px(this, 20);
            // Applies a 20dp margin on all sides, where the history section uses 25dp on top and
            // none at the bottom.
            layoutParams.setMargins(margin, margin, margin, margin);
            discoverView.setLayoutParams(layoutParams);

            if (url != null) {
                CacheLoader.loadWithCache(url, new DiscoverTagCallback(this, discoverTags, allTags, discoverTagContainer, layoutInflater));
            }
            container.addView(discoverView);
        }
    }

    /**
     * Creates the cancelable dialog on first use and shows the same instance on later calls.
     */
    public final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(this, "", "加载中...", false, true);
        }
        loadingDialog.dismiss();
        loadingDialog.show();
    }

    /**
     * On confirm, sends the clear request and hides the history section at once, without waiting
     * for the reply.
     */
    public final void showDeleteConfirm(final String url) {
        DialogUtils.showTwoButtonDialogRes(this, R.string.history_delete, 0, 0, R.string.positive_button, R.string.cancel_string, true, new DialogUtils.ConfirmListener() {
            @Override
            public void onConfirm() {
                sendRequest(url);
                historyView.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Sends the given URL through the cache loader and parses the reply as UserTop entries on the
     * UI thread. Nothing on screen changes from the result, and errors are ignored.
     */
    public final void sendRequest(String deleteUrl) {
        CacheLoader.loadWithCache(deleteUrl, new DataCallback() {
            @Override
            public void onData(String data) {
                SearchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson parser = new Gson();
                            if (!JsonUtils.isStatusOk(data)) {
                                return;
                            }
                            JSONObject rootObj = new JSONObject(data);
                            UserTop[] tops = parser.fromJson(rootObj.getString("data"), UserTop[].class);
                            tops[0].getSuccess().equals("true");
                        } catch (Exception ignored) {

                        }
                    }
                });
            }
        });
    }

    /**
     * Safe to call before showLoading ever ran, because of the null check.
     */
    public final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public final void focusInput(EditText editText) {
        editText.requestFocus();
        // Asks the window to show the soft keyboard along with the focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * With showHistory true, rebuilds both section URLs for the current user, adds the history
     * section then the discover section, and focuses the box. Otherwise it adds only the discover
     * section, using whatever discoverUrl already holds.
     */
    public final void loadTagSections() {
        if (showHistory) {
            // Puts the current user's id in place of the template's fixed user segment. The
            // discover URL below is built the same way.
            historyUrl = ApiUrls.SEARCH_HISTORY_URL.replace("user_id=1&distid=0", "user_id=" + UserManager.getInstance().getUserModel().getUid());
            discoverUrl = ApiUrls.SEARCH_WORD_VIEW_URL.replace("user_id=1&distid=0", "user_id=" + UserManager.getInstance().getUserModel().getUid());
            addTagSection(tagContainer, inflater, historyUrl, "搜索历史", "");
            focusInput(searchEdit);
        }
        addTagSection(tagContainer, inflater, discoverUrl, "搜索发现", "");
    }

    /**
     * inflater and tagContainer are assigned before loadTagSections, because addTagSection reads
     * both.
     */
    public final void initViews() {
        searchEdit = (EditText) findViewById(R.id.edit_search_key);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                // Any editor action, such as the keyboard's enter or search key, starts a search.
                // Returning false leaves default handling in place.
                reloadKeyword();
                return false;
            }
        });
        focusInput(searchEdit);
        backButton = (ImageView) findViewById(R.id.img_basic_bar_back);
        rightText = (TextView) findViewById(R.id.txt_basic_bar_reserve);
        tagContainer = (LinearLayout) findViewById(R.id.tag_container);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        loadTagSections();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clearOnLoad is true after any result or suggestion page was added, so back then
                // closes the screen.
                if (clearOnLoad) {
                    finish();
                } else {
                    focusInput(searchEdit);
                    tagContainer.removeAllViews();
                }
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //搜索
                reloadKeyword();
            }
        });

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change rebuilds the container. Typing "a" then "ab" adds a new suggestion
                // page and sends a request twice. Clearing the box brings the sections back.
                keyword = charSequence.toString();
                if (keyword.length() > 0) {
                    tagContainer.removeAllViews();
                    addSuggestionPage(tagContainer, inflater, true);
                    loadSuggestions(keyword);
                } else {
                    tagContainer.removeAllViews();
                    // Set to true so loadTagSections includes the history section again.
                    showHistory = true;
                    loadTagSections();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        searchEdit.addTextChangedListener(textWatcher);
    }

    public final void loadSuggestions(String word) {
        // Fills the query placeholder with the word and the uid placeholder with the current
        // user's id.
        String suggestUrl = ApiUrls.SEARCH_SUGGEST_URL.replace("${q}", word);
        UserManager.getInstance().isLoggedIn();
        suggestUrl = suggestUrl.replace("#{uid}", String.valueOf(UserManager.getInstance().getUserModel().getUid()));
        CacheLoader.loadWithCache(suggestUrl, new DataCallback() {
            @Override
            public void onData(String data) {
                SearchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Gson parser = new Gson();
                            if (!JsonUtils.isStatusOk(data)) {
                                return;
                            }
                            JSONObject rootObj = new JSONObject(data);
                            ListOf[] suggestions = parser.fromJson(rootObj.getString("data"), ListOf[].class);
                            final List<String> words = new ArrayList<>();
                            for (int i = 0; i < suggestions.length; i++) {
                                words.add(suggestions[i].getText());
                            }
                            // An empty reply leaves the newly added suggestion list with no
                            // adapter.
                            if (words.size() > 0) {
                                StringAdapter adapter = new StringAdapter(SearchActivity.this);
                                adapter.setItems(words);
                                suggestionList.setAdapter(adapter);

                                suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Follows the same flow as a tag tap: setText fires the
                                        // watcher, which sets keyword before reloadKeyword reads
                                        // it.
                                        String word = words.get(position);
                                        searchEdit.setText(word);
                                        searchEdit.setSelection(word.length());
                                        tagContainer.removeAllViews();
                                        addResultPage(tagContainer, inflater, true);
                                        reloadKeyword();
                                        showHistory = false;
                                    }
                                });
                            }
                        } catch (Exception ignored) {

                        }
                    }
                });
            }
        });
    }

    /**
     * Starts a new search for keyword. It returns when keyword is empty. Otherwise it clears
     * focus, replaces the container with a new result page, resets pageOffset to 0 and shows the
     * dialog.
     */
    public final void reloadKeyword() {
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        if (keyword != null) {
            searchEdit.clearFocus();
            tagContainer.removeAllViews();
            addResultPage(tagContainer, inflater, true);
            pageOffset = 0;
            searchGoods(keyword, true);
        }
        // Lets later loadTagSections calls leave out history until the text watcher sets this back
        // to true.
        showHistory = false;
    }

    public void hideKeyboard(EditText edittext) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
    }

    /**
     * Builds the page URL by putting the keyword in place of the template's placeholder, then
     * appending line and user_id. At offset 40 the URL ends in &line=40&user_id= followed by the
     * uid.
     */
    public final void searchGoods(String keywor, boolean showLoading) {
        hideKeyboard(searchEdit);
        String userId = String.valueOf(UserManager.getInstance().getUserModel().getUid());

        //用关键词替换链接模板中的占位词
        String removeSuggest = ApiUrls.SEARCH_RESULT_URL.replace("%E6%89%8B%E6%9C%BA", keywor);
        String lineSuggest = removeSuggest + "&line=" + pageOffset;
        String loadUrl = lineSuggest + "&user_id=" + userId;
        if (showLoading) {
            showLoading();
        }
        CacheLoader.loadWithCache(loadUrl, new DataCallback() {
            @Override
            public void onData(String data) {
                // Dismisses the dialog before any parsing, so it closes even when the reply is
                // rejected.
                dismissLoading();
                SearchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final List<Goods> goodsList = new ArrayList<>();
                        Gson parser = new Gson();
                        try {
                            if (!JsonUtils.isStatusOk(data)) {
                                return;
                            }
                            JSONObject rootObj = new JSONObject(data);
                            Goods[] goodss = parser.fromJson(rootObj.getString("data"), Goods[].class);
                            // An empty page at offset 0 swaps the result page for the close view.
                            // At a later offset nothing is shown, and the offset stays, so
                            // scrolling again asks for the same page.
                            if (goodss == null || goodss.length == 0) {
                                if (pageOffset == 0) {
                                    //显示无结果页面
                                    tagContainer.removeAllViews();
                                    addCloseView(tagContainer, inflater);
                                }
                            } else {
                                for (int i = 0; i < goodss.length; i++) {
                                    goodsList.add(goodss[i]);
                                }
                                // Advances by 20 per non-empty page, whatever the item count: a
                                // page of 7 items still moves the offset from 0 to 20.
                                pageOffset += 20;
                            }
                            // The first page on a new list creates the adapter, and later pages
                            // append to it. This also runs for an empty page.
                            if (SearchActivity.this.goodsList.getAdapter() == null) {
                                GoodsListAdapter adapter = new GoodsListAdapter(SearchActivity.this);
                                adapter.appendGoods(goodsList);
                                SearchActivity.this.goodsList.setAdapter(adapter);
                            } else {
                                ((GoodsListAdapter) SearchActivity.this.goodsList.getAdapter()).appendGoods(goodsList);
                            }
                            // Registered again after each page, with the list of items from this
                            // response.
                            SearchActivity.this.goodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Goods goods = goodsList.get(position);
                                    // Opens the detail screen for the tapped goods' item id.
                                    GoodsDetailActivity.launch(SearchActivity.this, goods.getItem_id());
                                }
                            });
                        } catch (Exception ignored) {

                        }
                    }
                });
            }
        });
    }
}
