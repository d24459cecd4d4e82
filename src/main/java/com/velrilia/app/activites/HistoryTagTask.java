/*
 * Parses a search-history response on the UI thread and fills the history tag layout with each
 * returned word. An empty array hides the whole history section instead. A non-OK status returns
 * early, and a parse error skips the remaining steps.
 */
package com.velrilia.app.activites;

import android.view.View;

import com.velrilia.app.entity.SearchGoods;

import com.google.gson.Gson;
import app.util.JsonUtils;

import org.json.JSONObject;

class  HistoryTagTask implements Runnable {
    final  HistoryTagCallback callback;
    final String data;

    HistoryTagTask(HistoryTagCallback callback, String data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            Gson parser = new Gson();
            if (!JsonUtils.isStatusOk(data)) {
                return;
            }
            JSONObject rootObj = new JSONObject(data);
            String data1 = rootObj.getString("data");
            SearchGoods[] tops = parser.fromJson(data1, SearchGoods[].class);
            // With zero entries only the section's visibility changes. setTags below still runs
            // with the list as it was.
            if (tops.length == 0) {
                callback.activity.historyView.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < tops.length; i++) {
                    callback.tags.add(tops[i].getWord());
                }
            }

            // The same list object that the activity created for this section is handed to the
            // layout.
            callback.tagLayout.setTags(callback.tags);
            // The listener keeps this task to reach the activity and inflater.
            callback.tagLayout.setOnTagClickListener(new HistoryTagClickListener(this));
        } catch (Exception ignored) {

        }
    }
}
