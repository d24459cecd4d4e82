/*
 * Shows the shipping details for one order: order number, receiver phone and address, courier
 * number, the goods, a trace of logistics steps and a grid of recommended products. onCreate reads
 * the order and delivery ids from the intent. initData then picks one of two sources: the delivery
 * detail when a delivery id is present, otherwise the order detail. Each source has its own bind
 * method that fills the same views from a differently shaped model, and recommendations load in a
 * separate request alongside. The copy buttons read whichever detail model has arrived.
 */
package com.velrilia.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.DeliveryDetailModel;
import com.velrilia.app.mine.entity.OrderDetailRootModel;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.shop.entity.GoodsDetailRecommedModel;
import com.velrilia.app.ui.NoScrollGridView;
import com.velrilia.app.ui.NoScrollListView;

import app.config.json.JsonUtil;
import app.mine.adapter.ItemListAdapter;
import app.mine.adapter.LogisticsTraceAdapter;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.shop.adapter.RecommendGoodsAdapter;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;
import app.util.UserManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliveryDetailActivity extends AppCompatActivity {

    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;
    @BindView(R.id.txt_order_num)
    public TextView txtOrderNum;
    @BindView(R.id.txt_customer_phone)
    public TextView txtCustomerPhone;
    @BindView(R.id.txt_customer_address)
    public TextView txtCustomerAddress;
    @BindView(R.id.view_courier)
    public View viewCourier;
    @BindView(R.id.txt_courier)
    public TextView txtCourier;
    @BindView(R.id.txt_contact_courier)
    public TextView txtContactCourier;
    @BindView(R.id.list_view_goods)
    public NoScrollListView listViewGoods;
    @BindView(R.id.view_express_number)
    public View viewExpressNumber;
    @BindView(R.id.txt_express_num)
    public TextView txtExpressNum;
    @BindView(R.id.txt_copy_express_num)
    public TextView txtCopyExpressNum;
    @BindView(R.id.list_view_delivery_detail)
    public NoScrollListView listViewDeliveryDetail;
    @BindView(R.id.txt_copy_order_num)
    public TextView txtCopyOrderNum;
    @BindView(R.id.txt_change_address)
    public TextView txtChangeAddress;
    @BindView(R.id.gridview_recommend)
    public NoScrollGridView gridViewRecommend;

    /**
     * Filled only by the delivery-detail request; stays null when the order-detail path is taken
     * or that request fails.
     */
    public DeliveryDetailModel deliveryDetail;
    /**
     * Filled only by the order-detail request, which is the source used when no positive delivery
     * id is given.
     */
    public OrderDetailRootModel orderDetail;

    public long orderId;
    public long deliveryId;
    /**
     * Reused across loads; it is cleared before each refill and handed to the grid adapter.
     */
    public ArrayList<GoodsDetailRecommedModel> recommendGoods = new ArrayList<GoodsDetailRecommedModel>();

    public static void start(Context context, long orderId, long deliveryId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, DeliveryDetailActivity.class);
        intent.putExtra("extra_key_order_id", orderId);
        intent.putExtra("extra_key_delivery_id", deliveryId);
        // NEW_TASK lets a context that is not an activity start the screen. CLEAR_TOP brings an
        // existing instance forward and closes the activities above it in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_detail);
        ButterKnife.bind(this);
        // A missing extra reads as 0, which sends initData down the order-detail path.
        orderId = getIntent().getLongExtra("extra_key_order_id", 0);
        deliveryId = getIntent().getLongExtra("extra_key_delivery_id", 0);
        initView();
        initData();
    }

    public final void initData() {
        // Example: a deliveryId of 0 or below loads the order detail, while 57 loads the delivery
        // detail for that order.
        if (deliveryId > 0) {
            loadDeliveryDetail();
        } else {
            loadOrderDetail();
        }

        // Runs whichever detail path was taken. The responses may arrive in any order, since each
        // one fills different views.
        loadRecommendGoods();
    }

    public final void initView() {
        txtTitle.setText("物流详情");

        // The adapters start empty and are filled by the bind methods and the recommendation
        // callback once responses arrive. A grid click casts the adapter's item back to a product
        // model to open its detail screen.
        ItemListAdapter adapterGoods = new ItemListAdapter(this);
        listViewGoods.setAdapter(adapterGoods);

        LogisticsTraceAdapter adapterDel = new LogisticsTraceAdapter(this);
        listViewDeliveryDetail.setAdapter(adapterDel);

        RecommendGoodsAdapter recommendAdapter = new RecommendGoodsAdapter(this);
        gridViewRecommend.setAdapter(recommendAdapter);
        gridViewRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsDetailRecommedModel model = (GoodsDetailRecommedModel) gridViewRecommend.getAdapter()
                        .getItem(position);
                GoodsDetailActivity.launch(DeliveryDetailActivity.this, model.getItem_id());
            }
        });
    }

    /**
     * Copies under a fixed label and confirms with a toast.
     */
    public final void copyToClipboard(String code) {
        AppUtils.copyToClipboard(this, "label", code);
        DialogUtils.showToastText(this, "已复制到剪贴板");
    }

    public final void loadDeliveryDetail() {
        ApiClient.getInstance().apiService.getDeliveryDetail(orderId,deliveryId
        ).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String content) {
                try {
                    // A non-OK status shows the server's message as a toast. Parse errors and
                    // failures below leave the screen unfilled without any notice.
                    if (!JsonUtils.isStatusOk(content)) {
                        DialogUtils.showToastText(DeliveryDetailActivity.this, JsonUtils.getMessage(content));
                        return;
                    }

                    JSONObject jsonsObject = new JSONObject(content);
                    String rankListData = jsonsObject.getString("data");
                    // The data field is mapped to the delivery model and bound at once, so the
                    // views are touched only after a successful parse.
                    deliveryDetail = JsonUtil.fromJson(rankListData, DeliveryDetailModel.class);
                    bindDeliveryViews();
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {

            }
        });
    }

    public final void loadRecommendGoods() {
        ApiClient.getInstance().apiService.getHotGoods(
                "my.hot.goods.list",
                0,
                UserManager.getInstance().getUserModel().getUid()
        ).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String content) {
                try {
                    if (!JsonUtils.isStatusOk(content)) {
                        return;
                    }

                    JSONObject jsonsObject = new JSONObject(content);
                    String rankListData = jsonsObject.getString("data");
                    JSONArray jsonArray = new JSONArray(rankListData);
                    // Clearing first keeps a repeated load from doubling the list.
                    recommendGoods.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        GoodsDetailRecommedModel model = JsonUtil.fromJson(jsonArray.get(i).toString(), GoodsDetailRecommedModel.class);
                        recommendGoods.add(model);
                    }
                    ((RecommendGoodsAdapter) gridViewRecommend.getAdapter()).setGoods(recommendGoods);

                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.img_basic_bar_back, R.id.txt_copy_express_num, R.id.txt_copy_order_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:
                finish();
                break;
            case R.id.txt_copy_express_num:
                // without a delivery detail, the code comes from the order detail
                if (deliveryDetail != null && deliveryDetail.getKuaidiInfo() != null
                        && StringUtils.isNotEmpty(deliveryDetail.getKuaidiInfo().getCode())) {
                    copyToClipboard(deliveryDetail.getKuaidiInfo().getCode());
                } else if (orderDetail != null && orderDetail.getOrderDetail() != null
                        && orderDetail.getOrderDetail().getDelivery() != null) {
                    copyToClipboard(orderDetail.getOrderDetail().getDelivery().getDelivery_code());
                }

                // When neither source has a code, nothing is copied and no toast appears.
                break;
            case R.id.txt_copy_order_num:
                // Joining with an empty string turns the long id into its decimal text; 12345
                // becomes "12345".
                copyToClipboard(orderId + "");
                break;
        }
    }

    public final void loadOrderDetail() {
        ApiClient.getInstance().apiService.getOrderDetail(orderId).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String content) {
                try {
                    // Unlike the delivery path, a non-OK status here ends without a message.
                    if (!JsonUtils.isStatusOk(content)) {
                        return;
                    }

                    JSONObject jsonsObject = new JSONObject(content);
                    String rankListData = jsonsObject.getString("data");
                    orderDetail = JsonUtil.fromJson(rankListData, OrderDetailRootModel.class);
                    bindOrderViews();
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {

            }
        });
    }

    public final void bindDeliveryViews() {
        // The order number comes from the id in the intent, not from the response.
        txtOrderNum.setText(String.format(getResources().getString(R.string.order_number), orderId + ""));
        // 用户信息
        txtCustomerPhone.setText(String.format(getResources().getString(R.string.customer_phone), StringUtils.formatPhone(deliveryDetail.getAddressInfo().getPhone())));
        // The four parts are joined with no separator, since the empty strings add nothing:
        // province A, city B, area C and street D read "ABCD".
        String address = deliveryDetail.getAddressInfo().getProvince() + "" +
                deliveryDetail.getAddressInfo().getCity() + "" +
                deliveryDetail.getAddressInfo().getArea() + "" +
                deliveryDetail.getAddressInfo().getStreet();
        txtCustomerAddress.setText(String.format(getResources().getString(R.string.customer_address), address));

        // The courier row shows only when the courier info exists and both its company and its
        // code are non-empty; otherwise it is hidden.
        if (deliveryDetail.getKuaidiInfo() != null
                && StringUtils.isNotEmpty(deliveryDetail.getKuaidiInfo().getCompany())
                && StringUtils.isNotEmpty(deliveryDetail.getKuaidiInfo().getCode())) {
            txtExpressNum.setText(String.format(getResources().getString(R.string.express_number),
                    deliveryDetail.getKuaidiInfo().getCompany(), deliveryDetail.getKuaidiInfo().getCode()));
            viewExpressNumber.setVisibility(View.VISIBLE);
        } else {
            viewExpressNumber.setVisibility(View.GONE);
        }

        ((ItemListAdapter) listViewGoods.getAdapter()).setItems(deliveryDetail.getItemList());
        ((LogisticsTraceAdapter) listViewDeliveryDetail.getAdapter()).setTraces(deliveryDetail.getEcsp_order_logistics());
    }

    public final void bindOrderViews() {
        // Fills the same views as bindDeliveryViews, but from the order model's receiver fields
        // and its delivery block instead of the delivery model.
        txtOrderNum.setText(String.format(getResources().getString(R.string.order_number), orderId + ""));
        // 用户信息

        txtCustomerPhone.setText(String.format(getResources().getString(R.string.customer_phone), StringUtils.formatPhone(orderDetail.getAddress().getReceiver_mobile())));
        String address = orderDetail.getAddress().getReceiver_state() + "" +
                orderDetail.getAddress().getReceiver_city() + "" +
                orderDetail.getAddress().getReceiver_district() + "" +
                orderDetail.getAddress().getReceiver_address();
        txtCustomerAddress.setText(String.format(getResources().getString(R.string.customer_address), address));

        // Here the courier row depends on the delivery block's company name and code, both of
        // which must be non-empty.
        if (orderDetail.getOrderDetail().getDelivery() != null
                && StringUtils.isNotEmpty(orderDetail.getOrderDetail().getDelivery().getDelivery_corp_name())
                && StringUtils.isNotEmpty(orderDetail.getOrderDetail().getDelivery().getDelivery_code())) {
            viewExpressNumber.setVisibility(View.VISIBLE);
            txtExpressNum.setText(String.format(getResources().getString(R.string.express_number),
                    orderDetail.getOrderDetail().getDelivery().getDelivery_corp_name(),
                    orderDetail.getOrderDetail().getDelivery().getDelivery_code()));
        } else {
            viewExpressNumber.setVisibility(View.GONE);
        }

        ((ItemListAdapter) listViewGoods.getAdapter()).setItems(orderDetail.getItemInfo());
        ((LogisticsTraceAdapter) listViewDeliveryDetail.getAdapter()).setTraces(orderDetail.getOrderDetail().getDelivery().getDeliveryInfo());
    }
}
