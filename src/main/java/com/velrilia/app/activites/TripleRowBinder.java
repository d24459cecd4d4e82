/*
 * Binds a three-image row on the UI thread: a non-null response that passes the status check is
 * parsed into GoodsTv items, and the first three fill price and image slots 1 to 3 of the
 * container tagged with the callback's url.
 */
package com.velrilia.app.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velrilia.app.R;
import com.velrilia.app.entity.GoodsTv;

import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.JsonUtils;
import app.util.StringUtils;

import org.json.JSONObject;

public class TripleRowBinder implements Runnable { public final TripleRowCallback callback;
    public final String response;

    public TripleRowBinder(TripleRowCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

            @Override
            public void run() {
                final Gson gsonParser = new Gson();
                // A null response changes nothing.
                if (null != response) {
                    try {
                        if (!JsonUtils.isStatusOk(response)) {
                            return;
                        }

                        JSONObject responseObj = new JSONObject(response);

                        GoodsTv[] tvGoods = gsonParser.fromJson(responseObj.getString("data"), GoodsTv[].class);

                        View componentView = callback.layout.findViewWithTag(callback.url);
                        GoodsTv gift = null;

                        // Slots are filled in order; with fewer than three items the index access
                        // throws, the catch ends the binding, and slots already set keep their
                        // content.
                        gift = tvGoods[0];
                        TextView price = componentView.findViewById(R.id.price1);
                        ImageView imgTvLeft = componentView.findViewById(R.id.img1);
                        String amt = StringUtils.formatPrice(gift.getPrice());
                        // Prices are formatted by StringUtils and shown at size 16, larger than
                        // the 14 used in time-kill grid cells.
                        DialogUtils.setPriceText(price, amt, 16, true, true);
                        ImageLoaderHelper.loadImageWithPlaceholder(imgTvLeft, gift.getPics(), 0);

                        gift = tvGoods[1];
                        TextView price2 = componentView.findViewById(R.id.price2);
                        ImageView imgTvMiddle = componentView.findViewById(R.id.img2);
                        amt = StringUtils.formatPrice(gift.getPrice());
                        DialogUtils.setPriceText(price2, amt, 16, true, true);
                        ImageLoaderHelper.loadImageWithPlaceholder(imgTvMiddle, gift.getPics(), 0);

                        gift = tvGoods[2];
                        TextView price3 = componentView.findViewById(R.id.price3);
                        ImageView imgTvRight = componentView.findViewById(R.id.img3);
                        amt = StringUtils.formatPrice(gift.getPrice());
                        DialogUtils.setPriceText(price3, amt, 16, true, true);
                        ImageLoaderHelper.loadImageWithPlaceholder(imgTvRight, gift.getPics(), 0);
                    } catch (Exception e) {
                    }
                }
            }
        }
