/*
 * Shows a full-width, top-aligned dialog offering a gift pack, with a background image chosen by
 * the shop-keeper flag passed in. The constructor stores the date and flag, then initViews
 * inflates the layout, fills the list with one fixed BackBean, sizes the window and finally calls
 * initData to apply the date, background and click handlers. Tapping the route button hides the
 * background view and shows the bottom view. List item clicks open goods details, while child
 * clicks and the share row open a share sheet.
 */
package com.velrilia.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.R;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.toMoney.adapter.ShopkeeperAdapter;
import com.velrilia.app.toMoney.entity.BackBean;
import app.util.DensityUtils;
import app.util.StringUtils;

import java.util.ArrayList;

/**
 * 礼包弹窗，背景随店主状态切换
 */
public class PacksIskeeperDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String mDate;
    private int mIsShopKeeper;
    private ShapeTextView mDateTxt;
    private RecyclerView mRecyclerView;
    private ShopkeeperAdapter mShopkeeperAdapter;
    private RelativeLayout mIskeepBackground;
    private ShapeLinearLayout mBottomView;
    private ShapeImageView mPacksRouteButton;


    public PacksIskeeperDialog(@NonNull Context context, String date, int isShopKeeper) {
        super(context, R.style.Theme_AppCompat_Dialog_Alert_fullscreen);
        mContext = context;
        mIsShopKeeper = isShopKeeper;
        mDate = date;
        // Comes last in the constructor so that initData, reached from initViews, already sees
        // mDate and mIsShopKeeper.
        initViews();
    }

    private void initData() {
        // When StringUtils.isEmpty reports the date empty, the text view keeps whatever text the
        // layout gave it.
        if (!StringUtils.isEmpty(mDate)) {
            mDateTxt.setText(mDate);
        }
        // Only the value 2 selects the iskeeper background; every other value, 0 or negative
        // included, gets the to-money one.
        if (mIsShopKeeper != 2) {
            mIskeepBackground.setBackground(mContext.getResources().getDrawable(R.drawable.packs_route_to_moneybg));
        } else {
            mIskeepBackground.setBackground(mContext.getResources().getDrawable(R.drawable.packs_route_to_iskeeper));
        }
        mPacksRouteButton.setOnClickListener((view) -> {
            mIskeepBackground.setVisibility(View.GONE);
            mBottomView.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
        // An empty listener still makes the view clickable, so taps on it are consumed rather than
        // passed to views behind it.
        mIskeepBackground.setOnClickListener(v -> {
        });
    }

    private void initRcyclerViewList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(getContext(), 10.0f)));
        // recyclerClick sets a listener on mShopkeeperAdapter, so it has to run after this
        // assignment.
        mShopkeeperAdapter = new ShopkeeperAdapter(mContext, new ArrayList<>());
        mRecyclerView.setAdapter(mShopkeeperAdapter);
        recyclerClick();
        ArrayList<BackBean> items = new ArrayList<>();
        items.add(new BackBean("", "中老年健康组合优惠包", "夏日防暑降温,健康送好礼", "￥499", "电商价格764.5元", 1));
        mShopkeeperAdapter.addItems(items);
    }

    private void initViews() {
        setContentView(R.layout.pacs_iskeeper_dialog_apply);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mIskeepBackground = findViewById(R.id.iskeep_background);
        mBottomView = findViewById(R.id.bottom_view);
        mDateTxt = findViewById(R.id.dialog_packsiskeeper_tandyue);
        mPacksRouteButton = findViewById(R.id.dialog_packs_route_button__iskeeper);
        ShapeTextView price = findViewById(R.id.dialog_packsiskeeper_number_price);
        mRecyclerView = findViewById(R.id.packsiskeeper_recyclerview);
        initRcyclerViewList();

        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.ttj_fee_layout).setOnClickListener(this);
        findViewById(R.id.rl_share).setOnClickListener(this);
        price.setText("152");

        Window window = getWindow();
        // Clearing the decor padding and forcing MATCH_PARENT width let the content reach both
        // screen edges, and TOP gravity pins it to the top.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
        // Must follow the findViewById calls above, since initData dereferences mDateTxt,
        // mIskeepBackground, mPacksRouteButton and mBottomView.
        initData();
    }

    private void recyclerClick() {
        mShopkeeperAdapter.setListener(new ShopkeeperAdapter.ItemListener() {
            @Override
            public void onChildClickListener(BackBean items) {
                shareDialog();
            }

            @Override
            public void onOnClickListener(int pisition) {
                // The position from the adapter goes straight through as the argument for the
                // goods detail screen.
                GoodsDetailActivity.launch(mContext, pisition);
            }
        });
    }

    private void shareDialog() {
        ShareDialog shareDialog = new ShareDialog(mContext, 1);
        shareDialog.show();
        // Listeners are set after show(); setOnClickListener replaces whatever listener the view
        // held, and both share buttons simply close the sheet.
        shareDialog.wxShareFriend.setOnClickListener(v -> {
            shareDialog.dismiss();
        });
        shareDialog.wxShareMoment.setOnClickListener(v -> {
            shareDialog.dismiss();
        });
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; tv_confirm closes the dialog and rl_share opens the same
        // share sheet as a list child click.
        switch (v.getId()) {
            case R.id.tv_confirm:
                dismiss();
                break;
            case R.id.rl_share:
                shareDialog();
                break;
        }
    }

    /**
     * Adds space above every row but the first, so with three rows the gaps fall between rows 0
     * and 1 and between rows 1 and 2, and nothing sits above row 0.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) != 0) {
                outRect.top = space;
            }
        }
    }
}
