/*
 * Shows the items of one gift-pack group, lets the user tick items, keeps running price totals for
 * the ticked ones, and opens the order page once the total reaches the group's threshold. The
 * group arrives through the static selectedGroup set by start, and initView reads it before
 * loadGiftPacks fetches the items for that group's activity id. Ticking a row updates the matching
 * entry in giftPacks through the adapter's listener, and refreshPrices then re-sums all selected
 * entries. The pay button runs checkPayable and, if it passes, sends one combined goods item plus
 * the list of selected item ids to the order page.
 */
package com.velrilia.app.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.member.entity.MemberGiftPackEntity;
import com.velrilia.app.member.entity.MemberGiftPackGroupEntity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.shop.activity.PlaceOrderActivity;
import com.velrilia.app.shop.entity.GoodsinfoBean;
import com.velrilia.app.shop.entity.PayOrderModel;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.member.adapter.GiftPackAdapter;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberSelectGiftPackActivity extends AppCompatActivity {

    /**
     * loadGiftPacks clears and refills this same list and hands it to the adapter, and the check
     * and row-click listeners index it by row position.
     */
    public List<MemberGiftPackEntity> giftPacks = new ArrayList<>();

    /**
     * 当前绑定的礼包分类
     */
    public static MemberGiftPackGroupEntity selectedGroup;

    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;
    @BindView(R.id.listview_gift_pack)
    public ListView listviewGiftPack;
    @BindView(R.id.view_alert)
    public View viewAlert;
    @BindView(R.id.txt_alert)
    public TextView txtAlert;
    @BindView(R.id.txt_already_discount)
    public TextView txtAlreadyDiscount;
    @BindView(R.id.txt_final_price)
    public TextView txtFinalPrice;
    @BindView(R.id.txt_pay)
    public TextView txtPay;

    /**
     * 当前免费的最大数
     */
    public int freeCount;

    /**
     * 已选产品的市场价总和
     */
    public int totalMarketPrice;
    /**
     * 已选产品的礼包价格总和
     */
    public int totalPrice;

    /**
     * A null activity returns without launching. The group goes into the static selectedGroup
     * rather than the Intent, and initView dereferences it, so this field has to be set before the
     * screen is created.
     */
    public static void start(Activity activity, MemberGiftPackGroupEntity info) {
        if (activity == null) {
            return;
        }

        selectedGroup = info;
        Intent intent = new Intent(activity, MemberSelectGiftPackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_select_gift_pack);
        ButterKnife.bind(this);
        // initView has to run first because the success callback in loadGiftPacks reads the
        // adapter back from the ListView, and initView is what installs it.
        initView();
        initData();
    }

    public final void initData() {
        loadGiftPacks();
    }

    public final void initView() {
        txtTitle.setText(selectedGroup.getTitle());
        // Nothing is selected yet, so both totals are still zero here.
        DialogUtils.setPriceText(txtFinalPrice, StringUtils.formatPrice(totalPrice), 15, true, true);
        txtAlreadyDiscount.setText(String.format(getResources().getString(R.string.member_gift_pack_already_discount),
                StringUtils.formatPrice(totalMarketPrice - totalPrice)));
        // total_free becomes the threshold that checkPayable compares the selected total against,
        // and the alert text shows this same number.
        freeCount = selectedGroup.getTotal_free();
        txtAlert.setText(String.format(getResources().getString(R.string.member_gift_pack_alert), "" + freeCount));

        GiftPackAdapter adapter = new GiftPackAdapter(this);
        adapter.setListener(new GiftPackAdapter.OnGiftCheckListener() {
            @Override
            public void onGiftChecked(int position, boolean isChecked) {
                // Any tick change hides the alert, so it only comes back on the next failed pay
                // attempt.
                setAlertVisible(false);
                // The row position indexes giftPacks directly, which relies on the adapter rows
                // being in the same order as the list passed to setGifts.
                giftPacks.get(position).setIs_select(isChecked);
                // The totals are rebuilt from every entry's flag rather than adjusted by this one
                // item.
                refreshPrices();
            }
        });
        listviewGiftPack.setAdapter(adapter);
        // Tapping a row opens that item's goods detail, which is separate from toggling its check.
        listviewGiftPack.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转商品详情
                GoodsDetailActivity.launch(MemberSelectGiftPackActivity.this, giftPacks.get(position).getItem_id());
            }
        });
    }

    /**
     * 检测是否可以支付
     *
     * @return true 可以支付，false 不可支付
     */
    public final boolean checkPayable() {
        // totalPrice is integer-divided by 100, so any remainder is dropped before the comparison.
        // For example, 29950 gives 299 and fails against a freeCount of 300, while 30000 gives 300
        // and passes.
        if (totalPrice / 100 < freeCount) {
            setAlertVisible(true);
            return false;
        } else {
            setAlertVisible(false);
            return true;
        }
    }

    public final void loadGiftPacks() {
        // The request key plus the group's activity id select which items come back. enqueue runs
        // the call asynchronously, and the callback below rebuilds the list.
        ApiClient.getInstance().apiService
                .getBigGroupItems("data.list.big_group_items", selectedGroup.getActivity_id())
                .enqueue(new ResponseCallback() {
                    @Override
                    public void OnSucceed(String result) {
                        try {
                            // A non-OK status returns before clearing, so the previous items and
                            // totals stay.
                            if (!JsonUtils.isStatusOk(result)) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(result);
                            String data = jsonObject.getString("data");
                            JSONArray list = new JSONArray(data);
                            // The list is cleared only after the data array has parsed. An
                            // exception inside the loop lands in the catch before setGifts is
                            // reached.
                            giftPacks.clear();
                            for (int i = 0; i < list.length(); i++) {
                                MemberGiftPackEntity item = JsonUtil.fromJson(list.get(i).toString(), MemberGiftPackEntity.class);
                                giftPacks.add(item);
                            }

                            // The adapter is read back from the ListView rather than kept in a
                            // field.
                            GiftPackAdapter adapter = (GiftPackAdapter) listviewGiftPack.getAdapter();
                            adapter.setGifts(giftPacks);
                        } catch (Exception e) {
                        }
                    }

                    // A failed request leaves the list and totals as they were.
                    @Override
                    public void OnFailed(int responseCode, String errorMsg) {
                    }
                });
    }

    /**
     * INVISIBLE rather than GONE keeps the alert's space in the layout, so showing it does not
     * shift the views around it.
     */
    public final void setAlertVisible(boolean visible) {
        if (visible) {
            viewAlert.setVisibility(View.VISIBLE);
        } else {
            viewAlert.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 同步更新总数据
     */
    public final void refreshPrices() {
        // Both sums restart at zero so each call reflects only the currently selected entries.
        totalMarketPrice = 0;
        totalPrice = 0;
        for (int i = 0; i < giftPacks.size(); i++) {
            if (giftPacks.get(i).isSelected()) {
                // For example, two selected items with market prices 500 and 400 and prices 300
                // and 250 give totals of 900 and 550, and the shown saving is 350.
                totalMarketPrice += giftPacks.get(i).getMarket_price();
                totalPrice += giftPacks.get(i).getPrice();
            }
        }

        DialogUtils.setPriceText(txtFinalPrice, StringUtils.formatPrice(totalPrice), 15, true, true);
        txtAlreadyDiscount.setText(String.format(getResources().getString(R.string.member_gift_pack_already_discount),
                StringUtils.formatPrice(totalMarketPrice - totalPrice)));
    }

    /**
     * Back and pay share this handler, which dispatches on the clicked view's id.
     */
    @OnClick({R.id.img_basic_bar_back, R.id.txt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.txt_pay:
                // On failure checkPayable has already shown the alert, so nothing more happens
                // here.
                if (checkPayable()) {
                    // 组装订单信息并跳转下单页
                    List<String> pics = new ArrayList<>();
                    pics.add(selectedGroup.getIcon());

                    // The order is a single goods entry titled and pictured after the group and
                    // priced at the selected total.
                    GoodsinfoBean goodsinfo = new GoodsinfoBean();
                    goodsinfo.setPrice(totalPrice);
                    goodsinfo.setItem_name(selectedGroup.getTitle());
                    goodsinfo.setPics(pics);
                    goodsinfo.setStore(1);

                    PayOrderModel model = new PayOrderModel();
                    model.goodsInfo = goodsinfo;
                    // One unit with zero delivery cost, and selectSpecs and kaquanList are left
                    // null.
                    model.goods_count = 1;
                    model.deliveryCost = 0;
                    model.selectSpecs = null;
                    model.kaquanList = null;
                    // The selected item ids go to the order page separately, in list order,
                    // alongside the combined model.
                    ArrayList<Integer> selectedItems = new ArrayList<>();
                    for (int i = 0; i < giftPacks.size(); i++) {
                        if (giftPacks.get(i).isSelected()) {
                            selectedItems.add(giftPacks.get(i).getItem_id());
                        }
                    }
                    PlaceOrderActivity.launch(MemberSelectGiftPackActivity.this, model, selectedItems);
                }
                break;
        }
    }
}
