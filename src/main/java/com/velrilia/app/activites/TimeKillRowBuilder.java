/*
 * Fills one time-kill section on the UI thread from the response posted by TimeKillRowCallback. It
 * parses the data array, finds the section's container by the callback's url tag, styles the
 * activity's shared time view and icon, and starts the countdown from the mode's countdown url. It
 * then binds up to col_len items to a four-column grid whose taps open goods detail.
 */
package com.velrilia.app.activites;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velrilia.app.R;
import com.velrilia.app.entity.ListOf;
import com.velrilia.app.ui.NoScrollGridView;

import app.util.ImageLoaderHelper;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TimeKillRowBuilder implements Runnable {
    public final TimeKillRowCallback callback;
    public final String response;

    public TimeKillRowBuilder(TimeKillRowCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

            @Override
            public void run() {
                try {
                    final Gson gsonParser = new Gson();
                    if (!JsonUtils.isStatusOk(response)) {
                        return;
                    }

                    JSONObject responseObj = new JSONObject(response);
                    ListOf[] gifts = gsonParser.fromJson(responseObj.getString("data"), ListOf[].class);
                    List<ListOf> list = new ArrayList<>();

                    // The url must equal the tag ComponentsBuilder set on the container; when none
                    // matches, the next call throws into the catch and the section stays empty.
                    View componentView = callback.layout.findViewWithTag(callback.url);
                    NoScrollGridView mGridView = componentView.findViewById(R.id.home_component_time_grid);
                    mGridView.setNumColumns(4);
                    mGridView.setGravity(Gravity.CENTER);

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // These activity fields point at the views of the last time-kill header
                    // inflated.
                    KillActivity.getTimeView(callback.activity).setBackgroundResource(R.drawable.bg_btn_red);
                    KillActivity.getTimeView(callback.activity).setTextColor(Color.WHITE);
                    ImageLoaderHelper.loadImageWithPlaceholder(KillActivity.getTimeIcon(callback.activity), callback.mode.getIcon(), 0);
                    final TextView subtitle = componentView.findViewById(R.id.subtitle);
                    subtitle.setText(callback.mode.getTitle());
                    KillActivity.bindCountdown(callback.activity, KillActivity.getTimeView(callback.activity), callback.mode.getCountdown_url());

                    // show at most col_len items
                    int len = gifts.length > callback.mode.getCol_len() ? callback.mode.getCol_len() : gifts.length;
                    // Example: with col_len 4 and six items len is 4; with three items it is 3.
                    for (int i = 0; i < len; i++) {
                        list.add(gifts[i]);
                    }

                    mGridView.setAdapter(callback.activity.new GoodsGridAdapter(callback.activity, list));
                    // The listener gets the same list as the adapter, so tap positions map to the
                    // shown items.
                    mGridView.setOnItemClickListener(new TimeKillItemClickListener(this, list));
                }
                catch (Exception e) {}
            }
        }
