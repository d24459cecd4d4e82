/*
 * Shows the merchant's barter summary and routes its buttons to other screens. initData fetches
 * the summary, parses data into MyDataEntity and passes it to showData, which keeps it in data and
 * fills each section that is present. onViewClicked maps each tapped view to a screen and, for
 * goods and orders, a tab index. The QR code and publishing use the loaded data. The scanner is
 * started with request code 1, and its result string reaches PayActivity through onActivityResult.
 */
package com.velrilia.app.barter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.QRCodeScanActivity;
import com.velrilia.app.R;
import com.velrilia.app.barter.entity.MyDataEntity;
import com.velrilia.app.ui.CircleImageView;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;

import org.json.JSONObject;

/**
 * The barter merchant's own page: shop name, logo and address, goods counts by state and barter
 * orders by state, from exchange/my_barter. The goods buttons open MyGoodsActivity on their tab,
 * the order buttons MyOrderActivity on theirs; the other entries open the favourites, the pay
 * password, the shop's QR code, the scan to pay a shop and publishing.
 */
public class MyDataActivity extends BaseActivity {
    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTBaritle;
    @BindView(R.id.img_hread)
    public CircleImageView imgHread;
    @BindView(R.id.txt_name)
    public TextView txtName;
    @BindView(R.id.txt_address)
    public TextView txtAddress;
    @BindView(R.id.btn_all_mine)
    public View btnAllMine;
    @BindView(R.id.btn_audit)
    public View btnAudit;
    @BindView(R.id.txt_auditr_num)
    public TextView txtAuditrNum;
    @BindView(R.id.btn_trade)
    public View btnTrade;
    @BindView(R.id.txt_trader_num)
    public TextView txtTraderNum;
    @BindView(R.id.btn_sell)
    public View btnSell;
    @BindView(R.id.txt_sellr_num)
    public TextView txtSellrNum;
    @BindView(R.id.btn_down)
    public View btnDown;
    @BindView(R.id.txt_downr_num)
    public TextView txtDownrNum;
    @BindView(R.id.btn_red_wait_pay)
    public View btnRedWaitPay;
    @BindView(R.id.txt_wait_pay_r_num)
    public TextView txtWaitPayRNum;
    @BindView(R.id.btn_red_audit)
    public View btnRedAudit;
    @BindView(R.id.txt_red_audit_r_num)
    public TextView txtRedAuditRNum;
    @BindView(R.id.btn_red_ing)
    public View btnRedIng;
    @BindView(R.id.txt_red_ing_r_num)
    public TextView txtRedIngRNum;
    @BindView(R.id.btn_red_ok)
    public View btnRedOk;
    @BindView(R.id.txt_red_ok_r_num)
    public TextView txtRedOkRNum;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    /**
     * Null until the summary loads; the QR code and publishing branches check it before use.
     */
    public MyDataEntity data;

    public static void launch(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, MyDataActivity.class));
    }

    /**
     * Same as launch, under the name other screens call.
     */
    public static void start(Activity activity) {
        launch(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_barter_my_data;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        txtTBaritle.setText("我的易货");
    }

    @Override
    public void initData() {
        super.initData();
        ApiClient.getInstance().apiService.getMyData().enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    // A non-ok status or a parse error leaves every view as laid out and data
                    // null.
                    if (!JsonUtils.isStatusOk(result)) return;
                    MyDataEntity entity = JsonUtil.fromJson(new JSONObject(result).getString("data"), MyDataEntity.class);
                    showData(entity);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }

    public final void showData(MyDataEntity entity) {
        data = entity;
        // Each section is null-checked on its own, so a reply without, say, my_order still fills
        // the shop and goods parts.
        if (entity.getShop_info() != null) {
            txtName.setText(entity.getShop_info().getShop_name());
            txtAddress.setText(entity.getShop_info().getAddress());
            ImageLoaderHelper.loadImage(imgHread, entity.getShop_info().getLogo_url(), R.mipmap.default_avatar);
        }
        if (entity.getMy_goods() != null) {
            // Counts are shown as plain decimal strings: ing, sucess, already and reject feed the
            // four goods badges in that order.
            txtAuditrNum.setText(String.valueOf(entity.getMy_goods().getIng()));
            txtTraderNum.setText(String.valueOf(entity.getMy_goods().getSucess()));
            txtSellrNum.setText(String.valueOf(entity.getMy_goods().getAlready()));
            txtDownrNum.setText(String.valueOf(entity.getMy_goods().getReject()));
        }
        if (entity.getMy_order() != null) {
            // notpay, audit, payed and done feed the four order badges; the tapped badge later
            // opens a different tab, as onViewClicked shows.
            txtWaitPayRNum.setText(String.valueOf(entity.getMy_order().getNotpay()));
            txtRedAuditRNum.setText(String.valueOf(entity.getMy_order().getAudit()));
            txtRedIngRNum.setText(String.valueOf(entity.getMy_order().getPayed()));
            txtRedOkRNum.setText(String.valueOf(entity.getMy_order().getDone()));
        }
    }

    /**
     * Views are matched by id or by bound field, and the first matching branch wins. Goods entries
     * open tabs 0 to 5 and order entries open tabs 0, 1, 2, 3 and 5. A view that matches nothing
     * does nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_basic_bar_back) {
            finish();
        } else if (view == btnAllMine) {
            MyGoodsActivity.start(this, 0);
        } else if (view == btnAudit) {
            MyGoodsActivity.start(this, 1);
        } else if (view == btnTrade) {
            MyGoodsActivity.start(this, 2);
        } else if (view == btnSell) {
            MyGoodsActivity.start(this, 3);
        } else if (view == btnDown) {
            MyGoodsActivity.start(this, 4);
        } else if (view.getId() == R.id.my_data_click_00ed) {
            MyGoodsActivity.start(this, 5);
        } else if (view.getId() == R.id.my_data_click_0795) {
            MyOrderActivity.start(this, 0);
        } else if (view == btnRedWaitPay) {
            MyOrderActivity.start(this, 1);
        } else if (view == btnRedIng) {
            MyOrderActivity.start(this, 2);
        } else if (view == btnRedOk) {
            MyOrderActivity.start(this, 3);
        } else if (view == btnRedAudit) {
            // The audit badge opens tab 5; tab 4 of the order screen is never opened from this
            // page.
            MyOrderActivity.start(this, 5);
        } else if (view.getId() == R.id.my_data_click_0100) {
            AttentionActivity.start(this, 0);
        } else if (view.getId() == R.id.my_data_click_00ff) {
            AttentionActivity.start(this, 1);
        } else if (view.getId() == R.id.my_data_click_00fc) {
            SettingPwdActivity.start(this);
        } else if (view.getId() == R.id.txt_basic_bar_reserve && data != null && data.getShop_info() != null) {
            QrCodeActivity.start(this, String.valueOf(data.getShop_info().getId()));
        } else if (view.getId() == R.id.my_data_click_00fb) {
            // scan a shop's code to pay it
            startActivityForResult(new Intent(this, QRCodeScanActivity.class), 1);
        } else if (view.getId() == R.id.img_to_issue) {
            // Publishing opens only when the loaded shop's is_shop equals 2. Before the load, or
            // with any other value, a toast shows instead.
            if (data != null && data.getShop_info() != null && data.getShop_info().getIs_shop() == 2) {
                SendTypeActivity.start(this);
            } else {
                DialogUtils.showToastText(this, "请先入驻易货商家");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // All three conditions must hold: request code 1, the scanner's result code 1023 and a
        // non-null intent. The "result" extra goes to PayActivity as received.
        if (requestCode == 1 && resultCode == 1023 && intent != null) {
            PayActivity.start(this, intent.getStringExtra("result"));
        }
    }
}
