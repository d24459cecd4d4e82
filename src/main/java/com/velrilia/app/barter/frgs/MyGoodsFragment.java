/*
 * Shows the user's barter goods for one status tab as a paged list and turns row actions into
 * status requests. initData or a matching broadcast resets page to 0 and calls loadGoods. Its
 * callback hands a non-empty page to appendGoodsPage and anything else to showLoadFailed; both
 * clear the loading flag and then run any reload queued meanwhile. Scrolling to the bottom asks
 * for the next page. On success, delete, refresh and online/offline requests refresh the host
 * activity, and refresh and status changes also broadcast update_home.
 */
package com.velrilia.app.barter.frgs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.velrilia.app.barter.entity.MyGoodsItemEntity;
import com.velrilia.app.ui.NoScrollListView;
import com.velrilia.common.app.Fragment;
import com.velrilia.app.R;

import app.barter.adapter.GoodsAdapter;
import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.ActivityUtils2;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyGoodsFragment extends Fragment {
    public GoodsUpdateReceiver receiver;
    /**
     * Tab selector, expected to be 1 to 5, which loadGoods maps to the server's status string.
     */
    public int status;
    public View emptyView;
    public TextView emptyTextView;
    public NoScrollListView listView;
    /**
     * Mirror of the rows given to the adapter: cleared and refilled on page 0, extended on later
     * pages.
     */
    public List<MyGoodsItemEntity> goodsList = new ArrayList<>();
    public NestedScrollView scrollView;
    /**
     * True while a getMyGoods request is in flight. loadGoods returns early while it is set, so
     * repeated scroll events can't stack requests.
     */
    public boolean loading = false;
    /**
     * Next page index to request. It starts at 0 and rises by one only after a non-empty page is
     * appended.
     */
    public int page = 0;
    /**
     * Set when an update broadcast arrives during a load; the refresh from page 0 runs as soon as
     * that load ends.
     */
    private boolean refreshPending = false;
    public MyGoodsFragment() {
    }

    /**
     * Writes status into the arguments bundle as well as the field, because initArgs reads it back
     * from there.
     */
    public MyGoodsFragment(int status) {
        this.status = status;
        setArguments(new Bundle());
        getArguments().putInt("status", status);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_goods;
    }

    /**
     * 绑定控件
     *
     * @param view 布局
     */
    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        // The receiver is registered on the host activity here and unregistered in onDestroy, so
        // the fragment must be attached to an activity when bindViews runs.
        registerGoodsReceiver();

        emptyView = view.findViewById(R.id.view_empty);
        emptyTextView = view.findViewById(R.id.empty_text_view);
        listView = view.findViewById(R.id.list_view);

        scrollView = view.findViewById(R.id.scroll_view);
        // Loads the next page only when the scroll offset plus the view's inner height exactly
        // equals the child's height. With scrollY 1200, height 800 and no padding, a 2000-tall
        // child counts as the bottom. The loading guard in loadGoods absorbs the repeated events
        // this fires.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // 滑动到底部时加载下一页
                if (scrollView.getScrollY() + scrollView.getHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom() == scrollView.getChildAt(0).getHeight()) {
                    loadGoods();
                }
            }
        });

        GoodsAdapter adapter = new GoodsAdapter(getActivity());
        // GoodsItemListener reads rows from this same adapter's goods list by position, so it must
        // wrap the adapter that is set on the list.
        adapter.setListener(new GoodsItemListener(this, adapter));
        listView.setAdapter(adapter);
    }

    /**
     * A page restored after the screen's refresh comes back through the no-argument constructor,
     * with its arguments.
     */
    @Override
    public void initArgs(Bundle bundle) {
        if (bundle != null) status = bundle.getInt("status");
    }

    @Override
    public void initData() {
        // Reset first so the result replaces any rows rather than being appended to them.
        page = 0;
        loadGoods();
    }

    public final void registerGoodsReceiver() {
        receiver = new GoodsUpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_update_barter_goods_list");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    public final void loadGoods() {
        if (loading) {
            return;
        }
        loading = true;
        String st = "";
        // Status 1 to 5 give ing, trading, done, instock and reject. Any other value sends an
        // empty string.
        switch (status) {
            case 1:
                st = "ing";
                break;
            case 2:
                st = "trading";
                break;
            case 3:
                st = "done";
                break;
            case 4:
                st = "instock";
                break;
            case 5:
                st = "reject";
                break;

        }
        // OnFailed goes through showLoadFailed, so after a network failure loading is cleared and a
        // later scroll or refresh can load again.
        ApiClient.getInstance().apiService.getMyGoods(st, page).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {
                showLoadFailed(code);
            }

            @Override
            public void OnSucceed(String msg) {
                try {
                    if (JsonUtils.isStatusOk(msg)) {
                        JSONObject rootObject = new JSONObject(msg);
                        // data is read as a string and parsed again as an array. Each element is
                        // then converted to MyGoodsItemEntity through JsonUtil.
                        JSONArray jsonArray = new JSONArray(rootObject.getString("data"));
                        List<MyGoodsItemEntity> items = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            items.add(JsonUtil.fromJson(jsonArray.get(i).toString(), MyGoodsItemEntity.class));
                        }
                        // An empty array goes to showLoadFailed rather than appendGoodsPage, so
                        // page does not advance. On page 0 this shows the empty view.
                        if (items.size() > 0) {
                            appendGoodsPage(items);
                        } else {
                            showLoadFailed(-1);
                        }
                    } else {
                        showLoadFailed(-1);
                    }
                } catch (Exception e) {
                    // Any parse or conversion error is handled like a failed load, which still
                    // clears loading.
                    showLoadFailed(-1);
                }
            }
        });
    }

    /**
     * Applies one page: page 0 replaces the adapter's rows and goodsList, later pages append, and
     * then page advances. For example, after the first page page is 1, so the next bottom scroll
     * requests page 1.
     */
    public final void appendGoodsPage(List<MyGoodsItemEntity> goods) {
        int count = goods.size();
        if (count > 0) {
            if (page == 0) {
                goodsList.clear();
                ((GoodsAdapter) listView.getAdapter()).setGoods(goods);
            } else {
                ((GoodsAdapter) listView.getAdapter()).appendGoods(goods);
            }
            goodsList.addAll(goods);
            showEmptyState(false, "");
            page++;
        } else if (count == 0) {
            ((GoodsAdapter) listView.getAdapter()).appendGoods(goods);
            // An empty list leaves page unchanged and shows the empty view only when nothing has
            // been loaded yet.
            if (page == 0) {
                showEmptyState(true, "");
            }
        }
        // loading is cleared before runPendingRefresh; otherwise the queued loadGoods would return
        // at its guard.
        loading = false;
        runPendingRefresh();
    }

    public final void showLoadFailed(int code) {
        loading = false;
        ((GoodsAdapter) listView.getAdapter()).appendGoods(null);
        // Only a failure on the first page hides the list. A failure on a later page leaves the
        // list visible.
        if (page == 0) {
            showEmptyState(true, "");
        }
        runPendingRefresh();
    }

    /**
     * Runs at most one queued reload from page 0, which a broadcast set while the previous load
     * was in flight.
     */
    private void runPendingRefresh() {
        if (refreshPending) {
            refreshPending = false;
            page = 0;
            loadGoods();
        }
    }

    public final void showEmptyState(boolean empty, String emptyText) {
        if (empty) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            // With an empty emptyText the view keeps its current text, and every caller here
            // passes an empty string.
            if (StringUtils.isNotEmpty(emptyText)) {
                emptyTextView.setText(emptyText);
            }
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server to mark the item deleted. On an ok status it shows the server's message and
     * refreshes the host activity; on failure or error nothing is shown.
     */
    public final void deleteItem(long itemId) {
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", itemId);
        params.put("approve_status", "deleted");

        ApiClient.getInstance().apiService.updateGoodsStatus(params).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {

            }

            @Override
            public void OnSucceed(String msg) {
                try {
                    if (JsonUtils.isStatusOk(msg)) {
                        DialogUtils.showToastText(getActivity(), JsonUtils.getMessage(msg));
                        openActivityPage();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Bumps an item. The server's message is shown whether or not the status is ok, but only an ok
     * status refreshes the activity and broadcasts update_home.
     */
    public final void refreshItem(String itemId) {
        ApiClient.getInstance().apiService.refreshGoods(itemId).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {

            }

            @Override
            public void OnSucceed(String msg) {
                try {
                    if (JsonUtils.isStatusOk(msg)) {
                        openActivityPage();
                        sendHomeUpdate();
                    }
                    DialogUtils.showToastText(getActivity(), JsonUtils.getMessage(msg));
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Sends online or offline as approve_status for the item. On ok it shows the message,
     * refreshes the activity and broadcasts update_home.
     */
    public final void setApproveStatus(boolean online, long itemId) {
        Map<String, Object> params = new HashMap<>();
        params.put("item_id", itemId);
        params.put("approve_status", online ? "online" : "offline");
        ApiClient.getInstance().apiService.updateGoodsStatus(params).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String msg) {

            }

            @Override
            public void OnSucceed(String msg) {
                try {
                    if (JsonUtils.isStatusOk(msg)) {
                        DialogUtils.showToastText(getActivity(), JsonUtils.getMessage(msg));
                        openActivityPage();
                        sendHomeUpdate();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * All three item requests call this on success instead of updating the row in place.
     */
    public final void openActivityPage() {
        app.util.ActivityUtils.refreshActivity(getActivity());
    }

    public final void sendHomeUpdate() {
        Intent intent2 = new Intent();
        intent2.setAction("update_home");
        getActivity().sendBroadcast(intent2);
    }

    /**
     * Inner, non-static class, so it reads and resets the fragment's loading, page and
     * refreshPending directly.
     */
    public class GoodsUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast reloads from the first page; while a load is in flight it is
            // queued and runs when that load ends.
            if (StringUtils.equals(intent.getAction(), "action_update_barter_goods_list")) {
                if (loading) {
                    refreshPending = true;
                    return;
                }
                page = 0;
                loadGoods();
            }
        }
    }
}
