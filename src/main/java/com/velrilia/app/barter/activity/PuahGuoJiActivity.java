package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.velrilia.app.ui.NoScrollGridView;

import butterknife.BindView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

/**
 * Publishing an international barter listing; id names the listing to edit, empty for a new one.
 */
public class PuahGuoJiActivity extends BaseActivity {
    @BindView(R.id.txt_basic_bar_title)
    public TextView txtBarTitle;
    @BindView(2131363889)
    public TextView txtName;
    @BindView(2131363195)
    public TextView txtGoodsAddress;
    @BindView(2131363018)
    public TextView txtCompany;
    @BindView(2131364070)
    public TextView txtUnit;
    @BindView(2131363943)
    public TextView txtPrice;
    @BindView(2131363198)
    public TextView txtShopStandard;
    @BindView(2131363199)
    public TextView txtShopVender;
    @BindView(2131363196)
    public TextView txtShopBrand;
    @BindView(2131363940)
    public TextView txtAwait;
    @BindView(2131363942)
    public TextView txtPsNum;
    @BindView(2131362373)
    public NoScrollGridView gvPicture;
    @BindView(2131364115)
    public ImageView imgVbAgreement;
    @BindView(2131362371)
    public NoScrollGridView gvDetailPic;
    @BindView(2131363197)
    public EditText psDetailAddress;
    @BindView(2131363754)
    public TextView txtBohui;
    public String id;

    public static void start(Context context, String id) {
        if (context == null) return;
        Intent intent = new Intent(context, PuahGuoJiActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_guoji;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        id = getIntent().getStringExtra("id");
        txtBarTitle.setText("发布国际商品");
    }

    public void onClick(View view) {
        if (view.getId() == R.id.img_basic_bar_back) {
            finish();
        }
    }
}
