/*
 * Handles the confirm button that ExchangeCallback sets up: it closes the dialog and sends the
 * previewed money from the stored response to the chosen channel, type 1 to requestTixianStatus
 * and any other type to withdrawViaAlipay.
 */
package com.velrilia.app.toMoney;

import android.view.View;

import com.velrilia.app.toMoney.entity.WithDrwawlBean;

import retrofit2.Response;

public class ExchangeClickListener implements View.OnClickListener {
    public final ExchangeCallback callback;
    public final Response response;

    public ExchangeClickListener(ExchangeCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        callback.dialog.dismiss();
        if (callback.exchangeType == 1) {
            callback.activity.requestTixianStatus(((WithDrwawlBean) response.body()).getData().getMoney());
        } else {
            callback.activity.withdrawViaAlipay(((WithDrwawlBean) response.body()).getData().getMoney());
        }
    }
}
