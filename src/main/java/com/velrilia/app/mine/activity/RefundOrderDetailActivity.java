/*
 * Shows the refund details of one order in two passes. start() hands the chosen list entry over
 * through the static orderItem and, as a JSON copy, through the "order_item" extra; onCreate reads
 * the extra only when the static field is empty, and closes the screen when neither gives an
 * entry. initView first fills every view from that entry. Then loadOrderDetail fetches the order
 * from the server, and updateRefundDetails overwrites the same views with the server's values and
 * shows exactly one of three status panels. The contact button still builds its chat request from
 * the list entry, not from the server reply.
 */
package com.velrilia.app.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velrilia.app.R;
import com.velrilia.app.mine.entity.OrderDetailRootModel;
import com.velrilia.app.mine.entity.OrderItemEntity;

import app.net.ApiClient;
import app.net.ResponseCallback;
import app.config.json.JsonUtil;
import app.util.AppUtils;
import app.util.CustomerServiceHelper;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.StringUtils;

import org.json.JSONObject;

public class RefundOrderDetailActivity extends AppCompatActivity {
    // handed over by start() before the activity is launched
    public static  OrderItemEntity orderItem;

    /**
     * Assigned by ButterKnife.bind in onCreate; these fields are null before that call, so nothing
     * may touch them earlier.
     */
    @BindView(R.id.txt_basic_bar_title) public TextView txtTitle;
    /**
     * The three status panels: updateRefundDetails makes exactly one of them visible and hides the
     * other two.
     */
    @BindView(R.id.view_refund_success) public View viewRefundSuccess;
    @BindView(R.id.view_refund_refuse)  public View viewRefundRefuse;
    @BindView(R.id.view_refunding) public View viewRefunding;

    @BindView(R.id.txt_refund_pay_way) public TextView txtPayWay;
    @BindView(R.id.txt_refund_account) public TextView txtRefundAccount;
    @BindView(R.id.img_refund_pic) public ImageView imgPic;
    @BindView(R.id.txt_refund_title) public TextView txtGoodsTitle;
    @BindView(R.id.txt_refund_specs) public TextView txtSpecs;
    @BindView(R.id.txt_refund_unit_price) public TextView txtUnitPrice;
    @BindView(R.id.txt_refund_count) public TextView txtCount;
    @BindView(R.id.txt_refund_order_id) public TextView txtOrderId;
    @BindView(R.id.txt_refund_time) public TextView txtRefundTime;
    @BindView(R.id.txt_refund_reason) public TextView txtRefundReason;
    @BindView(R.id.txt_apply_refund_price) public TextView txtApplyPrice;
    @BindView(R.id.txt_real_refund_price) public TextView txtRefundPrice;

    @BindView(R.id.txt_contact_service) public TextView txtContactService;

    //data
    public
    Gson orderHelper = new Gson();
    /**
     * Assigned only inside a successful detail reply, and updateRefundDetails runs right after the
     * assignment, so that method never sees it unset.
     */
    public  OrderDetailRootModel detailModel;



    /**
     * A null context returns before anything is stored. The entry goes both into the static field
     * and into the intent as JSON, so onCreate can rebuild it from the extra when the static field
     * is null.
     */
    public static void start(Activity context, OrderItemEntity item) {
        if(context==null) return;

        orderItem = item;
        Intent i = new Intent(context, RefundOrderDetailActivity.class);
        i.putExtra("order_item", new Gson().toJson(item));
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_order_detail);
        ButterKnife.bind(this);

        // The static field wins, and the extra is parsed only when that field is null. If the
        // extra is missing too, Gson returns null for a null string and the next check closes the
        // screen.
        if (orderItem == null) {
            orderItem = orderHelper.fromJson(getIntent().getStringExtra("order_item"), OrderItemEntity.class);
        }
        if (orderItem == null) {
            finish();
            return;
        }

        // initView must run before initData: it fills the views from the list entry at once, and
        // the later server reply overwrites them.
        initView();
        initData();
    }

    public final void initView() {
        txtTitle.setText("售后详情");

        ImageLoaderHelper.loadImage(imgPic, orderItem.getPic(), R.mipmap.def_img);
        txtGoodsTitle.setText(orderItem.getItem_name());
        txtSpecs.setText(orderItem.getAttribute_value());
        DialogUtils.setPriceText(txtUnitPrice, StringUtils.formatPrice(orderItem.getPay_fee()), 16, true, true);
        txtCount.setText("x" + orderItem.getNum());

        txtOrderId.setText(""+orderItem.getOrder_id());
        // The entry's creation time is multiplied by 1000L to get milliseconds for formatting; the
        // L suffix makes the product a long.
        String time = AppUtils.formatDate("yyyy-MM-dd HH:mm:ss", orderItem.getRet_create_time() * 1000L);
        txtRefundTime.setText(time);
        txtRefundReason.setText(orderItem.getCancel_reason());
        // Until the detail arrives, the requested amount shows the entry's paid fee;
        // updateRefundDetails later replaces it with the server's refund amount.
        DialogUtils.setPriceText(txtApplyPrice, StringUtils.formatPrice(orderItem.getPay_fee()), 12, true, false);
    }
    public final void initData() { loadOrderDetail(); }


    public final void loadOrderDetail(){
        // The request is keyed by the entry's order id and runs asynchronously; its answer comes
        // back through the ResponseCallback below.
        ApiClient.getInstance().apiService.getOrderDetail(orderItem.getOrder_id()).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int statusCode, String message) {
            }

            @Override
            public void OnSucceed(String response) {
                try{
                // A non-ok status returns before anything is parsed, so the list-entry values from
                // initView stay on screen.
                if(!JsonUtils.isStatusOk(response)){
                    return;
                }
                JSONObject object = new JSONObject(response);
                // The reply's data field is taken as a string and parsed into OrderDetailRootModel
                // before any view is touched.
                String dStr = object.getString("data");
                detailModel = JsonUtil.fromJson(dStr, OrderDetailRootModel.class);
                updateRefundDetails();
                }catch (Exception e) {}
            }
        });

    }

    /**
     * Reads only the first item-info entry. The cancel state picks the panel: CANCEL_SUCCESS shows
     * the success panel with pay way, account and refunded fee; CANCEL_FAILS shows the refused
     * panel; any other value falls through to the in-progress panel.
     */
    public final void updateRefundDetails(){
           //退款成功
           if (StringUtils.isEqual(detailModel.getOrderDetail().getCancel_state(),"CANCEL_SUCCESS")) {
                // Any money type other than "wechat" gets the second label, so only two labels can
                // appear; the account type below follows the same rule.
                if (StringUtils.isEqual(detailModel.getOrderDetail().getRet_money_type(),"wechat")) {
                       txtPayWay.setText("微信");
               } else {
                       txtPayWay.setText("支付宝");
                   }
               if (StringUtils.isEqual(detailModel.getOrderDetail().getRet_money_account_type(),"wechat")) {
                       txtRefundAccount.setText("微信");
               } else {
                       txtRefundAccount.setText("支付宝");
                   }
                   //实际退款
               DialogUtils.setPriceText(txtRefundPrice, StringUtils.formatPrice(detailModel.getOrderDetail().getRefunded_fee()), 24, true, false);

               viewRefundSuccess.setVisibility(View.VISIBLE);
               viewRefundRefuse.setVisibility(View.GONE);
               viewRefunding.setVisibility(View.GONE);
            //2.退款失败(拒绝申请)
           } else if (StringUtils.isEqual(detailModel.getOrderDetail().getCancel_state(),"CANCEL_FAILS")) {

               viewRefundSuccess.setVisibility(View.GONE);
               viewRefundRefuse.setVisibility(View.VISIBLE);
               viewRefunding.setVisibility(View.GONE);
            //3.退款中
           } else {
               viewRefundSuccess.setVisibility(View.GONE);
               viewRefundRefuse.setVisibility(View.GONE);
               viewRefunding.setVisibility(View.VISIBLE);
          }
           // The picture and specs are replaced only when the server supplies them; otherwise the
           // ones from initView remain.
           if(StringUtils.isNotEmpty(detailModel.getItemInfo().get(0).getPic()))
               ImageLoaderHelper.loadImage(imgPic, detailModel.getItemInfo().get(0).getPic(), R.mipmap.def_img);
           txtGoodsTitle.setText(detailModel.getItemInfo().get(0).getItem_name());
           if (detailModel.getItemInfo().get(0).getSpec()!=null)
               txtSpecs.setText(detailModel.getItemInfo().get(0).getSpec().getAttribute_values());
           DialogUtils.setPriceText(txtUnitPrice,StringUtils.formatPrice(detailModel.getItemInfo().get(0).getPrice()), 16, true,true);
           txtCount.setText("x" + detailModel.getItemInfo().get(0).getNum());

           // Unlike initView, this time is shown as the server sends it, with no seconds-to-date
           // conversion.
           txtRefundTime.setText(detailModel.getOrderDetail().getRet_create_time());
           txtRefundReason.setText(detailModel.getOrderDetail().getReason());
           // The requested amount now comes from the detail's refund money instead of the entry's
           // paid fee.
           DialogUtils.setPriceText( txtApplyPrice, StringUtils.formatPrice(detailModel.getOrderDetail().getRet_money()), 12, true,false);
    }


    @OnClick({R.id.img_basic_bar_back, R.id.txt_contact_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_basic_bar_back:

                finish();
                break;
            case R.id.txt_contact_service:
                // The chat request carries type 2, the picture, title, state and order id as
                // strings, plus a JSON copy of the whole entry. All of it comes from orderItem, so
                // it does not reflect the detail reply.
                Bundle info = new Bundle();
                info.putInt("type", 2);
                info.putString( "image", orderItem.getPic());
                info.putString("title", orderItem.getItem_name());
                info.putString("order_details", orderHelper.toJson(orderItem));
                info.putString("status", "" + orderItem.getState());
                info.putString("orderid", "" + orderItem.getOrder_id());

                CustomerServiceHelper.getInstance().openChatPage(this,info, orderItem.getCustomerId());
                break;
        }
    }
}
