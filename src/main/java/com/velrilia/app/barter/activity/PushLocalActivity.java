package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.velrilia.app.ui.NoScrollGridView;

import butterknife.BindView;

import com.velrilia.app.BaseActivity;
import com.velrilia.app.R;

/**
 * Publishing a local barter listing; id names the listing to edit, empty for a new one.
 */
public class PushLocalActivity extends BaseActivity {
    @BindView(R.id.txt_basic_bar_title)
    public TextView txtBarTitle;
    @BindView(2131363889)
    public TextView txtName;
    @BindView(2131363943)
    public TextView txtPrice;
    @BindView(2131362373)
    public NoScrollGridView gvPicture;
    @BindView(2131364115)
    public ImageView imgVbAgreement;
    @BindView(2131362371)
    public NoScrollGridView gvDetailPic;
    @BindView(2131363773)
    public TextView txtClass;
    @BindView(2131363723)
    public TextView txtAddress;
    @BindView(2131363817)
    public TextView txtDetailAddress;
    @BindView(2131362490)
    public ImageView imgHread;
    @BindView(2131362525)
    public ImageView imgShiNei;
    @BindView(2131362473)
    public ImageView imgDaTang;
    @BindView(2131362378)
    public NoScrollGridView gvZzPic;
    @BindView(2131363754)
    public TextView txtBohui;
    public String id;

    public static void start(Context context, String id) {
        if (context == null) return;
        Intent intent = new Intent(context, PushLocalActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_local;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        id = getIntent().getStringExtra("id");
        txtBarTitle.setText("发布本地商品");
    }

    public void onClick(View view) {
        if (view.getId() == R.id.img_basic_bar_back) {
            finish();
        }
    }
}
