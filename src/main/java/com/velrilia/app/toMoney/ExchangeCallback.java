/*
 * Receives the withdraw-info preview that requestExchange asks for and turns it into the exchange
 * dialog's figures. Every outcome first reopens the activity's clickEnabled guard. When both the
 * HTTP call and the body status succeed, the money, fee, result, tax and monthly figures go into
 * the dialog, and its confirm button gets an ExchangeClickListener holding this response. A
 * non-success body status shows the server message instead.
 */
package com.velrilia.app.toMoney;

import com.velrilia.app.dialog.WxExchangeDialog;
import com.velrilia.app.toMoney.entity.WithDrwawlBean;

import app.config.AppConfig;
import app.net.RxObserver;
import app.util.DialogUtils;

import retrofit2.Response;

public class ExchangeCallback extends RxObserver<Response<WithDrwawlBean>> {
    public final GoTixianActivity activity;
    public final WxExchangeDialog dialog;
    public final int exchangeType;

    public ExchangeCallback(GoTixianActivity activity, WxExchangeDialog wxExchangeDialog, int exchangeType) {
        this.activity = activity;
        this.dialog = wxExchangeDialog;
        this.exchangeType = exchangeType;
    }

    @Override
    public void onSucceed(Response<WithDrwawlBean> response) {
        activity.clickEnabled = true;
        if (response.isSuccessful()) {
            if (response.body().getStatus() == AppConfig.successCode) {
                // getMoney is a string and is parsed to float only for the dialog, e.g. "10.00"
                // becomes 10.0f, while the confirm listener passes the original string on.
                dialog.setMoneyData(
                        Float.parseFloat(response.body().getData().getMoney()),
                        response.body().getData().getServiceCharge(),
                        response.body().getData().getResultMoney(),
                        response.body().getData().getTaxes(),
                        response.body().getData().getMonth_cash(),
                        exchangeType);
                dialog.mExchangeButton.setOnClickListener(new ExchangeClickListener(this, response));
            } else {
                DialogUtils.showToastText(activity, response.body().getMessage());
            }
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        activity.clickEnabled = true;
    }
}
