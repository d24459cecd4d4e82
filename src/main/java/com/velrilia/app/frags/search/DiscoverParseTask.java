/*
 * Parses a response on the UI thread and fills the section's tag layout. A bad status returns
 * early. Otherwise each item's word goes into parsedTags, all of parsedTags is appended to
 * allTags, and the tags and a click listener are installed.
 */
package com.velrilia.app.frags.search;

import com.velrilia.app.entity.SearchGoods;

import app.util.JsonUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

public class DiscoverParseTask implements Runnable {
    public final DiscoverLoadCallback loadCallback;
    public final String responseJson;

    public DiscoverParseTask(DiscoverLoadCallback loadCallback, String responseJson) {
        this.loadCallback = loadCallback;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        // Any exception, such as a missing data key, is swallowed, and the layout stays as it was
        // if the exception comes before setTags.
        try {
            if (!JsonUtils.isStatusOk(responseJson)) {
                return;
            }
            JSONObject jo = new JSONObject(responseJson);
            String data = jo.getString("data");
            Gson gson = new Gson();
            SearchGoods[] searchGoods = gson.fromJson(data, SearchGoods[].class);
            for (int i = 0; i < searchGoods.length; i++) {
                // Neither list is cleared here, so a second response on the same callback appends
                // its words again; two items give parsedTags two words and allTags those same two.
                loadCallback.parsedTags.add(searchGoods[i].getWord());
            }
            loadCallback.allTags.addAll(loadCallback.parsedTags);

            loadCallback.tagLayout.setTags(loadCallback.allTags);
            loadCallback.tagLayout.setOnTagClickListener(new DiscoverTagClickListener(this));

        } catch (Exception e) {
        }
    }
}
