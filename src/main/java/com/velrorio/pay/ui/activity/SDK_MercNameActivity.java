/*
 * Shows one merchant name taken from the extras under mercCnm, and the title-bar back button only
 * closes the screen. The request callbacks are left empty because this screen sends no requests.
 */
package com.velrorio.pay.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.velrorio.pay.R;
import com.velrorio.pay.ui.base.CommonBaseActivity;

import app.sdk.net.ResponseData;

import org.json.JSONObject;

public class SDK_MercNameActivity extends CommonBaseActivity {

    public TextView mercNameView;

    @Override
    public void onSuccess(String tag, JSONObject response, String msg) {

    }

    @Override
    public void onError(String tag, ResponseData error, String msg) {

    }

    @Override
    public void onHandlerMessage(Message msg) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_merc_name);

        mercNameView = (TextView) findView(R.id.tv_mercName);
    }

    @Override
    public void initData() {
        // Bundle.getString returns null when mercCnm is absent, and the TextView then shows no
        // text.
        String mercCnm = extras.getString("mercCnm");

        mercNameView.setText(mercCnm);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initTitle() {
        setTitle("商户名称");

        findView(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
