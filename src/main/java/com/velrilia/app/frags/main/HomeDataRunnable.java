/*
 * Parses the component-list response on the UI thread and builds the home header and category tabs
 * from it. The data array of a success response becomes ComponentMode entries in order. If there
 * is at least one entry, the placeholder is hidden, and the header container is replaced first
 * when the callback asks for it. Each entry is then matched on its ui_type, type and group_type to
 * add either the location header, message button and search bar, or the tab strip. A failed
 * response or any thrown exception shows the placeholder instead.
 */
package com.velrilia.app.frags.main;

import com.velrilia.app.entity.ComponentMode;

import com.google.gson.Gson;
import app.config.json.JsonUtil;
import app.util.JsonUtils;
import app.util.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeDataRunnable implements Runnable {
    public final HomeDataCallback callback;
    public final String response;

    public HomeDataRunnable(HomeDataCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            Gson gson = new Gson();
            if (JsonUtils.isSuccess(response)) {
                JSONObject obj = new JSONObject(response);
                String data = obj.getString("data");
                List<ComponentMode> componentModes = new ArrayList<>();
                // The data field holds the array as a JSON string, so it is parsed a second time
                // here.
                JSONArray array = new JSONArray(data);
                for (int i = 0; i < array.length(); i++) {
                    ComponentMode itemModuleData = JsonUtil.fromJson(array.get(i).toString(), ComponentMode.class);
                    componentModes.add(itemModuleData);
                }
                // An empty array leaves the placeholder and the header as they are. The rebuild
                // happens before the loop so views from an earlier load are not stacked under the
                // new ones.
                if (componentModes.size() > 0) {
                    HomeFragment.setPlaceholderVisible(callback.fragment, false);
                    if (callback.rebuildStatusBar) {
                        HomeFragment.rebuildStatusBar(callback.fragment);
                    }
                }
                for (int i = 0; i < componentModes.size(); i++) {
                    ComponentMode module = componentModes.get(i);
                    int type = module.getUi_type();
                    int type2 = module.getType();
                    int groupType = module.getGroup_type();
                    if (type == 9) {
                        if (groupType == 1) {
                            // The location header and the message button go in before the search
                            // bar, because the search bar's layout rules refer to ids inside those
                            // two views.
                            HomeFragment.addLocationHeaderStatic(callback.fragment, HomeFragment.getInflater(callback.fragment), callback.fragment.mRlTop, i);
                            String bgUrl = "";
                            if (componentModes.get(i).getComponent_three() != null) {
                                bgUrl = componentModes.get(i).getComponent_three().getBg_pic();
                            }
                            HomeFragment.addBannerViewStatic(callback.fragment, HomeFragment.getInflater(callback.fragment), callback.fragment.mRlTop, 0, bgUrl);
                            String hint = "";
                            if (module.getComponent_one() != null) {
                                hint = module.getComponent_one().getPrompt();
                            }
                            HomeFragment.addSearchBarStatic(callback.fragment, HomeFragment.getInflater(callback.fragment), callback.fragment.mRlTop, hint);

                        }
                    } else if (type == 8 && type2 == 6) {
                        String url = componentModes.get(i).getList_query_sql_url();
                        // Fills the #{distid} token with the current district id, so district 42
                        // turns a query ending in distid=#{distid} into distid=42. A null URL
                        // throws here, and the catch then shows the placeholder.
                        url = url.replace("#{distid}", "" + LocationUtils.getInstance().getDistId());
                        HomeFragment.addTabsStatic(callback.fragment, HomeFragment.getInflater(callback.fragment), callback.fragment.mRlTop, url, componentModes);
                    }
                }
            } else {
                HomeFragment.setPlaceholderVisible(callback.fragment, true);
            }
        } catch (Exception e) {
            HomeFragment.setPlaceholderVisible(callback.fragment, true);
        }
    }
}
