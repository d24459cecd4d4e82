/*
 * Opens goods detail for the tapped cell of a time-kill grid; the position indexes the same list
 * given to the grid's adapter, so cell and item line up, and the activity comes from the builder's
 * callback.
 */
package com.velrilia.app.activites;

import android.view.View;
import android.widget.AdapterView;

import com.velrilia.app.entity.ListOf;
import com.velrilia.app.shop.activity.GoodsDetailActivity;

import java.util.List;

public class TimeKillItemClickListener implements AdapterView.OnItemClickListener {
    public final TimeKillRowBuilder builder;
    public final List<ListOf> items;

    public TimeKillItemClickListener(TimeKillRowBuilder builder, List<ListOf> items) {
        this.builder = builder;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListOf g = items.get(position);
        GoodsDetailActivity.launch(builder.callback.activity, g.getItem_id());
    }
}
