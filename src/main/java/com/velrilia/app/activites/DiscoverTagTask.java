/*
 * Parses a discover-tag response on the UI thread. If the status check passes, the "data" field is
 * read as a SearchGoods array and each word is appended to the callback's tag list. The combined
 * list is pushed to the tag layout and a click listener is attached. A bad status returns early; a
 * parse error skips the remaining steps.
 */
package com.velrilia.app.activites;

import com.velrilia.app.entity.SearchGoods;

import com.google.gson.Gson;
import app.util.JsonUtils;

import org.json.JSONObject;

class DiscoverTagTask implements Runnable {
    final  DiscoverTagCallback callback;
    final String data;

    DiscoverTagTask(DiscoverTagCallback callback, String data) {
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
            for (int i = 0; i < tops.length; i++) {
                callback.tags.add(tops[i].getWord());
            }
            // allTags is the list given to the layout, so it receives every collected word.
            callback.allTags.addAll(callback.tags);
            callback.tagLayout.setTags(callback.allTags);
            // The listener keeps this task so it can reach the activity and inflater through
            // callback.
            callback.tagLayout.setOnTagClickListener(new DiscoverTagClickListener(this));
        } catch (Exception ignored) {

        }
    }
}
