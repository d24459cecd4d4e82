/*
 * Shows the user's spendable balance and a paged list of balance records. The balance comes from
 * the cached user in UserManager, and the records come from getBalanceList. bindViews builds the
 * adapter, footer and scroll listener; initData requests the first page, and each scroll to the
 * bottom requests the next. The loading flag lets only one request run at a time. A non-empty page
 * is appended and goes through handleItemsLoaded; every other outcome goes through
 * applyFooterState. The callbacks touch adapter and footerText, so bindViews must have created
 * them before a response arrives.
 */
package com.velrilia.app.toMoney;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.R;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.MainActivity;
import com.velrilia.app.toMoney.adapter.MyBalanceAdapter;
import com.velrilia.app.toMoney.entity.MyBalanceListEntity;

import app.config.AppConfig;
import app.net.ApiClient;
import app.net.RxObserver;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MyBalanceActivity extends BaseActivity {
    @BindView(R.id.img_basic_bar_back)
    public ImageView mImgBack;    //头部布局
    @BindView(R.id.txt_basic_bar_title)
    public TextView mTxtTitle;
    @BindView(R.id.balance_can_txt)
    public ShapeTextView mBalanceCanTxt;    //可用消费金
    @BindView(R.id.balance_go_button)
    public ShapeTextView mBalanceGoButton;    //去消费按钮
    @BindView(R.id.balance_recyclerView)
    public RecyclerView mBalanceRecyclerView;    //recyclerView
    @BindView(R.id.balance_title_show)
    public ShapeTextView mBalanceTitleShow;    //我的消费金两个字
    @BindView(R.id.no_list)
    public LinearLayout mNoList;    //暂时没有记录两个字
    public TextView footerText;
    public View footerView;
    /**
     * Page number sent with the next request, starting at 1. It grows by one only after a page
     * returns at least one item, so an empty or failed response causes the same page to be asked
     * for again.
     */
    public int pageIndex = 1;
    /**
     * Set by loadData before the request and cleared in each of the three callbacks; while it is
     * true, further loadData calls return at once.
     */
    private boolean loading;
    /**
     * Read once from the cached user detail when views are bound; loadData never refreshes it.
     */
    public int balance;
    public MyBalanceAdapter adapter;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;

    /**
     * 启动页面
     **/
    public static void start(Context context) {
        if (context == null) return;

        Intent intent = new Intent(context, MyBalanceActivity.class);
        // NEW_TASK lets a non-Activity context start the screen; CLEAR_TOP removes any activities
        // above an existing instance in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_balance;
    }

    @Override
    public void initData() {
        super.initData();

        loadData();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        mTxtTitle.setText("消费金");
        // The shown balance is the value cached in UserManager, not one taken from the list
        // response.
        balance = UserManager.getInstance().getUserModel().getUserDetail().getBalance();
        mBalanceCanTxt.setText(StringUtils.formatMoney(balance));
        // Inflated with a null parent, so the footer root gets default layout params once it is
        // attached.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_moblie_recharge_label,null);
        footerText = footerView.findViewById(R.id.list_load_footer);
        adapter = new MyBalanceAdapter(new ArrayList<>());
        mBalanceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(mBalanceRecyclerView);
        List list = new ArrayList<>();
        adapter.addFooterView(footerView);
        adapter.addData(list);
        // 滑动到底部时加载下一页
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // True only when visible height minus vertical padding, added to the scroll
                    // offset, exactly equals the content height. Each bottom hit asks for a request,
                    // but a second one is skipped while the first is pending.
                    if (nestedScrollView.getScrollY() + nestedScrollView.getHeight() -
                            nestedScrollView.getPaddingTop() - nestedScrollView.getPaddingBottom() ==
                            nestedScrollView.getChildAt(0).getHeight()) {
                        loadData();
                    }
                });
    }
    @OnClick({R.id.img_basic_bar_back, R.id.balance_go_button})
    public void onClicked(View view) {
        switch (view.getId()){
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.balance_go_button:
                goHome();
                break;
        }
    }
    public final void goHome() {
        // Leaves this screen by opening MainActivity with the key "main_home".
        MainActivity.start(this, "main_home");
    }

    /**
     * Used for failed, non-success or empty responses. It sets the footer text to list_no_data but
     * does not change the footer's visibility. The empty view appears only on page 1, so a failure
     * on page 3 keeps the rows already loaded on screen.
     */
    public final void applyFooterState(final int count) {
        footerText.setText(R.string.list_no_data);
        if (pageIndex == 1) {
            toggleEmptyView(true, "");
        }
    }

    /**
     * count is the size of the page just added, while the visibility test uses the adapter's
     * running total. For example, a first page of 5 rows gives a total of 5, so the footer is
     * hidden and pageIndex becomes 2. A second page of 10 rows gives 15, so the footer shows
     * list_end_of_data and pageIndex becomes 3.
     */
    public final void handleItemsLoaded(final int count) {
        // 显示页脚
        if (adapter.getData().size() > 7) {
            footerText.setVisibility(View.VISIBLE);
            // A page shorter than 10 rows is shown with the list_no_data text.
            if (count < 10) {
                footerText.setText(R.string.list_no_data);
            } else {
                footerText.setText(R.string.list_end_of_data);
            }
        } else {
            footerText.setVisibility(View.GONE);
        }

        if (count > 0) {
            toggleEmptyView(false, "");
            // The page advances only here, after rows have been added.
            pageIndex += 1;
        } else if (count == 0 && pageIndex == 1) {
            toggleEmptyView(true, "");
        }
    }

    public final void loadData() {
        if (loading) return;
        loading = true;
        // The request runs on the IO scheduler and is observed on the main thread, so every
        // callback may update views directly.
        ApiClient.getInstance().apiService.getBalanceList(pageIndex).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<Response<MyBalanceListEntity>>() {
            @Override
            public void onError(Throwable e) {
                // Offline, onError only shows a toast, so the next scroll may ask again.
                loading = false;
                super.onError(e);
            }

            @Override
            public void onFailed(Throwable e) {
                // Clears the flag and shows the same footer and empty state as an empty page.
                loading = false;
                applyFooterState(-1);
            }

            @Override
            public void onSucceed(Response<MyBalanceListEntity> response) {
                // Cleared first so that each path below, including the early return, allows the
                // next scroll to request again.
                loading = false;
                if (response.isSuccessful()) {
                    // Status 4001 logs the user out, shows the token_expired toast and returns
                    // without touching the list or footer.
                    if (response.body().getStatus() == 4001) {
                        UserManager.getInstance().logout();
                        DialogUtils.showToastRes(app.util.AppConfig.getInstance().getContext(), R.string.token_expired);
                        return;
                    }
                    if (response.body().getStatus() == AppConfig.successCode) {
                        // The go button's label is replaced by the server's ccp_msg on every
                        // successful page.
                        mBalanceGoButton.setText(response.body().getList().getCcp_msg());
                        if(response.body().getList().getData() !=null && response.body().getList().getData().size()>0){
                            adapter.addData(response.body().getList().getData());
                            adapter.notifyDataSetChanged();
                            // Passes this page's row count, not the total.
                            handleItemsLoaded(response.body().getList().getData() .size());
                        }else {
                            applyFooterState(-1);
                        }
                    } else {
                        applyFooterState(-1);
                    }
                } else {
                    applyFooterState(-1);
                }
            }
        });
    }

    // 切换空视图
    public final void toggleEmptyView(boolean isEmpty, String message) {
        // Shows either the list or the no-record placeholder, never both.
        if (isEmpty) {
            mBalanceRecyclerView.setVisibility(View.GONE);
            mNoList.setVisibility(View.VISIBLE);
        } else {
            mBalanceRecyclerView.setVisibility(View.VISIBLE);
            mNoList.setVisibility(View.GONE);
        }
    }
}
