/*
 * Reads a category page's component list on the UI thread and adds its sections to the fragment. A
 * ui_type 7, type 9 entry gives a category grid, and component 27 gives a paged recommend grid.
 * The paging template stored in the fragment is what the scroll listener later fills with line and
 * page.
 */
package com.velrilia.app.frags.item;

import com.velrilia.app.entity.Text;

import app.util.AppConfig;
import app.util.JsonUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

public class TextParseTask implements Runnable {
    public final String json;
    public final ComponentTextCallback callback;

    public TextParseTask(ComponentTextCallback cb, String json) {
        this.callback = cb;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            if (JsonUtils.isStatusOk(json) == false) {
                return;
            }

            JSONObject jsonObject = new JSONObject(json);
            String dataString = jsonObject.getString("data");
            Gson parser = new Gson();
            Text[] data = parser.fromJson(dataString, Text[].class);

            String listString = null;
            String recommendString = null;
            // Entries that match neither rule are ignored. Type 7 entries with type 0 or 1 fall
            // into empty branches.
            for (int i = 0; i < data.length; i++) {
                Text item = data[i];
                int type = item.getUi_type();
                int type2 = item.getType();
                int pageid = item.getComponent_id();

                if (pageid == 27) {
                    ItemHomeFragment fragment = callback.fragment;
                    fragment.listUrlTemplate = data[i].getList_query_sql_url() + "&component_id=" + pageid;
                    fragment.listUrlTemplate = fragment.listUrlTemplate
                            .replace("#{distid}", AppConfig.getInstance().getDistId() + "");
                    fragment.listUrlTemplate = fragment.listUrlTemplate
                            .replace("#{cateid}", fragment.cateId + "");
                    recommendString = fragment.listUrlTemplate
                            .replace("#{line}", fragment.lineOffset + "")
                            .replace("#{page}", fragment.pageNumber + "");

                } else if (type == 7) {
                    if (type2 == 0) {

                    } else if (type2 == 1) {

                    } else if (type2 == 9) {
                        listString = data[i].getList_query_sql_url();
                    }
                }
            }

            // If several entries match, the last one wins. The category grid is added before the
            // recommend grid, which fixes their order in contentLayout.
            if (listString != null) {
                callback.fragment.addCategoryGrid(callback.fragment.contentLayout,
                        callback.inflater, callback.fragment.cateId, listString);
            }
            if (recommendString != null) {
                callback.fragment.addRecommendGrid(callback.fragment.contentLayout,
                        callback.inflater, callback.fragment.cateId, recommendString);
            }

        } catch (Exception e) {
        }
    }
}
