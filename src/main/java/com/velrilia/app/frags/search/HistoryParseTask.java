/*
 * Parses a history response on the UI thread. A bad status returns early, and an empty result
 * hides the fragment's history section. Otherwise each item's word is appended to the shared tag
 * list, and then the tags and a click listener are set.
 */
package com.velrilia.app.frags.search;

import android.view.View;

import com.velrilia.app.entity.SearchGoods;

import app.util.JsonUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

public class HistoryParseTask implements Runnable{
    public final HistoryLoadCallback loadCallback;
    public final String responseJson;

    public HistoryParseTask(HistoryLoadCallback loadCallback, String responseJson) {

        this.loadCallback = loadCallback;
        this.responseJson = responseJson;
    }

    @Override
    public void run() {
        // Exceptions are swallowed, so a malformed response leaves the section untouched.
        try {
            if(!JsonUtils.isStatusOk(responseJson)){
                return;
            }
            JSONObject jo = new JSONObject(responseJson);
            String data = jo.getString("data");
            Gson gson = new Gson();
            SearchGoods[] searchGoods = gson.fromJson(data, SearchGoods[].class);
            // With zero items the tag list is left as it was, but setTags and the listener below
            // still run.
            if(searchGoods.length==0){
                loadCallback.fragment.sectionView.setVisibility(View.GONE);
            }else {
                for (int i = 0; i < searchGoods.length; i++) {
                    loadCallback.tags.add(searchGoods[i].getWord());
                }
            }
            loadCallback.tagLayout.setTags(loadCallback.tags);
            loadCallback.tagLayout.setOnTagClickListener(new HistoryTagClickListener(this));

        } catch (Exception e) {
        }

    }
}
