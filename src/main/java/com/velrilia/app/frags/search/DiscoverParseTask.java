package com.velrilia.app.frags.search;

import com.velrilia.app.entity.SearchGoods;

import f.a.a.b.g.j_2;

import h.d.b.k_2;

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
        try {
            if (!j_2.R0(responseJson)) {
                return;
            }
            JSONObject jo = new JSONObject(responseJson);
            String data = jo.getString("data");
            k_2 gson = new k_2();
            SearchGoods[] searchGoods = gson.b(data, SearchGoods[].class);
            for (int i = 0; i < searchGoods.length; i++) {
                loadCallback.parsedTags.add(searchGoods[i].getWord());
            }
            // All parsed words are copied into allTags, so a repeated reply duplicates entries in
            // both lists.
            loadCallback.allTags.addAll(loadCallback.parsedTags);

            loadCallback.tagLayout.setTags(loadCallback.allTags);
            loadCallback.tagLayout.setOnTagClickListener(new DiscoverTagClickListener(this));

        } catch (Exception e) {
        }
    }
}
