/*
 * Lists the products returned for one card id in a grid that loads more items as the user scrolls
 * to the bottom. The card id comes from the launch intent. The scroll listener set up in initView
 * calls loadCoupons at the bottom edge, and each successful response appends to the grid adapter
 * and moves offset forward. isLoading keeps one request in flight, and offset decides both the
 * next page and whether an empty result may replace the grid.
 */
package com.velrilia.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.shop.entity.GoodsDetailRecommedModel;
import com.velrilia.app.ui.NoScrollGridView;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.shop.adapter.RecommendGoodsAdapter;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class CouponGoodsActivity extends AppCompatActivity {

    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;
    @BindView(R.id.sv_root)
    public NestedScrollView svRoot;
    @BindView(R.id.gv_goods)
    public NoScrollGridView gvGoods;
    @BindView(R.id.view_empty)
    public View viewEmpty;
    @BindView(R.id.view_loading)
    public View viewLoading;
    @BindView(R.id.img_to_top)
    public ImageView imgToTop;


    /**
     * Card id sent with every page request; 0 when the intent carries none.
     */
    public int cardId = 0;
    /**
     * Item offset of the next page. It starts at 0 and grows by 20 after each non-empty page, so
     * requests go out with 0, 20, 40 and so on.
     */
    public int offset = 0;
    /**
     * Set before a request is sent and cleared in every callback, so repeated scroll events at the
     * bottom do not start overlapping requests.
     */
    private boolean isLoading = false;
    public static void start(Activity context, int cardId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CouponGoodsActivity.class);
        intent.putExtra("extra_card_id", cardId);

        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_goods);
        // Binding must come before initView, which uses the bound fields, and cardId must be read
        // before initData sends the first request.
        ButterKnife.bind(this);
        cardId = getIntent().getIntExtra("extra_card_id", 0);
        initView();
        initData();
    }

    public final void initData() {
        loadCoupons();
    }

    public final void initView() {
        txtTitle.setText("商品");
        // Looked up by id rather than a bound field.
        ImageView imgBack = (ImageView) findViewById(R.id.img_back);
        ImageLoaderHelper.loadResource(imgBack, R.mipmap.ic_back);

        // Index 1 of the size array is taken as the screen height. The back-to-top button appears
        // once the scroll passes one screen, for example scrollY 2000 against a height of 1920.
        final int screenHeight = DialogUtils.getScreenSize(this)[1];
        svRoot.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > screenHeight) {
                    imgToTop.setVisibility(View.VISIBLE);
                } else {
                    imgToTop.setVisibility(View.GONE);
                }
                // reached the bottom: load the next page
                if (svRoot.getScrollY() + svRoot.getHeight() - svRoot.getPaddingTop() -
                        svRoot.getPaddingBottom() == svRoot.getChildAt(0).getHeight()) {
                    // With child height 3000, view height 1000 and no padding, scrollY 2000 passes
                    // the test. The isLoading check in loadCoupons drops repeated calls while a
                    // page is still loading.
                    loadCoupons();
                }
            }
        });

        RecommendGoodsAdapter adapter = new RecommendGoodsAdapter(this);
        gvGoods.setAdapter(adapter);
        gvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the grid's adapter at the clicked position, and its item id
                // opens the product detail screen.
                GoodsDetailRecommedModel model = (GoodsDetailRecommedModel) gvGoods.getAdapter().getItem(position);
                GoodsDetailActivity.launch(CouponGoodsActivity.this, model.getItem_id());
            }
        });
    }

    public final void loadCoupons() {
        if (isLoading) return;
        isLoading = true;
        // The loading view is shown only for the first page; later pages load behind the existing
        // grid.
        if (offset == 0) {
            viewLoading.setVisibility(View.VISIBLE);
        }

        ApiClient.getInstance().apiService.getCouponProducts(
                "get_coupon_products",
                cardId,
                offset
        ).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String content) {
                // The flag is cleared before parsing, so a parse error does not block further
                // paging.
                isLoading = false;
                viewLoading.setVisibility(View.GONE);
                try {
                    if (!JsonUtils.isStatusOk(content)) {
                        setEmptyState(true);
                        return;
                    }

                    List<GoodsDetailRecommedModel> list = new ArrayList<>();
                    JSONObject jsonsObject = new JSONObject(content);
                    // The data field is read as a string and parsed again as a JSON array, with
                    // one product model per element.
                    String rankListData = jsonsObject.getString("data");
                    JSONArray jsonArray = new JSONArray(rankListData);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        GoodsDetailRecommedModel model = JsonUtil.fromJson(jsonArray.get(i).toString(), GoodsDetailRecommedModel.class);
                        list.add(model);
                    }

                    if (list.size() > 0) {
                        RecommendGoodsAdapter adapter = (RecommendGoodsAdapter) gvGoods.getAdapter();
                        adapter.addGoods(list);
                        setEmptyState(false);

                        // Offset moves only when items arrived. An empty page leaves it unchanged,
                        // so the next scroll asks for the same position again.
                        offset += 20;
                    } else {
                        setEmptyState(true);
                    }
                } catch (Exception e) {
                    // Any parse or mapping error is treated like an empty result.
                    setEmptyState(true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // With no network OnFailed is not called, so the next scroll may ask again.
                isLoading = false;
                super.onFailure(call, throwable);
            }

            @Override
            public void OnFailed(int code, String message) {
                isLoading = false;
                viewLoading.setVisibility(View.GONE);
                setEmptyState(true);
            }
        });
    }

    public final void setEmptyState(boolean isEmpty) {
        // Example: an empty or failed first page swaps the scroll area for the empty view. The
        // same result at offset 20 returns early and keeps the loaded goods on screen.
        if (isEmpty) {
            // offset等于0时,显示EmptyView,查到更多的数据时不显示
            if (offset != 0) return;
            viewEmpty.setVisibility(View.VISIBLE);
            svRoot.setVisibility(View.GONE);
        } else {
            // A non-empty page restores the scroll area, undoing an earlier empty state.
            viewEmpty.setVisibility(View.GONE);
            svRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.img_basic_bar_back, R.id.img_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.img_to_top:
                // The button is hidden at once rather than waiting for the scroll listener to see
                // a position within one screen.
                svRoot.smoothScrollTo(0, 0);
                imgToTop.setVisibility(View.GONE);
                break;
        }
    }
}
