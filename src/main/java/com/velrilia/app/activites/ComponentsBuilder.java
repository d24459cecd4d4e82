/*
 * Turns the component-list response into views on the UI thread, in two passes over the same
 * parsed array. The first pass maps each entry's ui type, type, column count and group type to a
 * ComponentType, adds a FrameLayout to the callback's layout, tags it with the component id or its
 * list url, inflates the section and starts goods-list loads. The second pass starts the loads for
 * time-kill and triple-image sections. Those later loads find their container with
 * findViewWithTag, so the tags set here must equal the ids and urls the loaders look up.
 */
package com.velrilia.app.activites;

import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.velrilia.app.entity.ComponentMode;
import com.velrilia.app.entity.ComponentType;

import app.net.ComponentTypeMapper;
import app.util.AppConfig;
import app.util.JsonUtils;

import org.json.JSONObject;

/**
 * Runnable posted by ComponentsCallback; the callback supplies the activity, target layout and
 * inflater, and response is the raw text to build from.
 */
public class ComponentsBuilder implements Runnable {
    public final ComponentsCallback callback;
    public final String response;

    public ComponentsBuilder(ComponentsCallback callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // When the status check fails, no container is added and the page stays without
            // components.
            if (!JsonUtils.isStatusOk(response)) {
                return;
            }

            JSONObject responseObj = new JSONObject(response);
            // The data field holds the component array as a JSON string that Gson parses next; a
            // missing field throws, and the catch at the end stops the build.
            String data = responseObj.getString("data");
            Gson gsonParser = new Gson();
            ComponentMode[] components = gsonParser.fromJson(data, ComponentMode[].class);
            // Both arrays are indexed like components, so frameLayouts[i] and componentTypes[i]
            // belong to the same entry.
            FrameLayout[] frameLayouts = new FrameLayout[components.length];
            ComponentType[] componentTypes = new ComponentType[components.length];
            // first pass: create a tagged container view for every component
            for (int i = 0; i < components.length; i++) {
                ComponentMode mode = components[i];
                int uiType = mode.getUi_type();
                int groupType = mode.getType();
                String title = mode.getTitle();
                int colNum = mode.getCol_len();
                int groupSubType = mode.getGroup_type();
                String pics = "";
                // pics is passed empty; the mapped type alone picks the section kind below, and an
                // entry matching none of the four kinds still gets an empty container.
                componentTypes[i] = ComponentTypeMapper.map(uiType, groupType, colNum, groupSubType, pics);
                // Each entry gets its own container appended in array order, so the page shows
                // sections in the order the server sent them.
                frameLayouts[i] = new FrameLayout(callback.activity);
                callback.layout.addView(frameLayouts[i]);

                if (componentTypes[i] == ComponentType.dantu) {
                    int componentId = mode.getComponent_id();
                    // Banner containers are tagged with the boxed component id; findViewWithTag
                    // compares with equals, so an Integer of the same value finds it.
                    frameLayouts[i].setTag(componentId);
                    KillActivity.addBannerSection(callback.activity, frameLayouts[i], callback.inflater, mode);
                } else if (componentTypes[i] == ComponentType.timekillview) {
                    final int componentId = mode.getComponent_id();
                    final String listParams = mode.getList_query_sql_url();
                    final String url = listParams.replace("#{distid}", "" + AppConfig.getInstance().getDistId()).trim();
                    // Tagged with the trimmed list url; TimeKillRowBuilder looks the container up
                    // by the url string its callback carries.
                    frameLayouts[i].setTag(url);
                    KillActivity.addTimeKillSection(callback.activity, frameLayouts[i], callback.inflater);
                } else if (componentTypes[i] == ComponentType.listType2) {
                    final String listParams = mode.getList_query_sql_url();
                    final String url = listParams.replace("#{distid}", "" + AppConfig.getInstance().getDistId()).trim();
                    // TripleRowBinder finds this container by url, and the second pass builds the
                    // same string with the same replace and trim before calling loadTripleSection.
                    frameLayouts[i].setTag(url);
                    final String pic = mode.getMore_pic();
                    final int cId = mode.getComponent_id();
                    final String componentTitle = mode.getTitle();
                    KillActivity.addListWithTitle(callback.activity, frameLayouts[i], callback.inflater, pic, cId, componentTitle);
                } else if (componentTypes[i] == ComponentType.listType1) {
                    final int componentId = mode.getComponent_id();
                    String listUrl = mode.getList_query_sql_url();
                    // loadGoodsRow and loadMoreGoods find this container by the component id
                    // carried in the first goods item of their response.
                    frameLayouts[i].setTag(componentId);
                    KillActivity.addListComponent(callback.activity, frameLayouts[i], callback.inflater);

                    // paged list: remember its url and load the first page
                    if (listUrl.indexOf("&line=#{line}") != -1) {
                        // Only a url containing &line=#{line} is paged. Example: a query ending
                        // &distid=#{distid}&line=#{line}&page=#{page}, with component id 7 and
                        // district 3, becomes ...&page=#{page}&component_id=7&distid=3&line=0, and
                        // the #{page} step below turns it into
                        // ...&page=0&component_id=7&distid=3&line=0.
                        listUrl = listUrl.replace("&distid=#{distid}&line=#{line}", "");
                        listUrl = listUrl + "&component_id=" + componentId + "&distid=" + AppConfig.getInstance().getDistId() + "&line=0";

                        // The url is stored, read back with its page placeholder set to 0 and
                        // stored again; the scroll listener derives every later page from this
                        // stored value.
                        KillActivity.setListUrl(callback.activity, listUrl);
                        String pageUrl = KillActivity.getListUrl(callback.activity).replace("#{page}", 0 + "");

                        KillActivity.setListUrl(callback.activity, pageUrl);
                        // Loads the first page into the list; hasMore and loading keep their
                        // initial true values until a page answer changes them.
                        KillActivity.appendGoodsPage(callback.activity, callback.layout, KillActivity.getListUrl(callback.activity));
                    } else {
                        // Without paging, a single request fills the list with at most max_len
                        // items.
                        final int count = mode.getMax_len();
                        KillActivity.addGoodsRow(callback.activity, callback.layout, listUrl, count);
                    }
                }

                // A footer is added only when the last entry is a goods list, and loadMoreGoods
                // updates the load-more text only when the footer exists.
                if (i == components.length - 1) {
                    if (componentTypes[i] == ComponentType.listType1) {
                        KillActivity.addFooter(callback.activity, callback.layout);
                    }
                }
            }
            // second pass: load the data of the components created above
            for (int i = 0; i < components.length; i++) {
                // Second pass: every container already exists, so the loads started here can find
                // theirs by tag.
                ComponentMode mode = components[i];
                int uiType = mode.getUi_type();
                int groupType = mode.getType();
                int colNum = mode.getCol_len();
                int groupSubType = mode.getGroup_type();
                String pics = "";
                // Mapped again with the same inputs, so the result matches componentTypes[i] from
                // the first pass.
                ComponentType componentType = ComponentTypeMapper.map(uiType, groupType, colNum, groupSubType, pics);

                if (componentType == ComponentType.dantu) {
                    // nothing to do here
                } else if (componentType == ComponentType.timekillview) {
                    final int componentId = mode.getComponent_id();
                    final String listParams = mode.getList_query_sql_url();
                    // Subtitle and title picture go into single activity fields, so with several
                    // time-kill entries the last entry's values remain.
                    KillActivity.setSubtitle(callback.activity, mode.getSubtitle());
                    KillActivity.setTitlePic(callback.activity, mode.getTitle_pic());
                    final int count = mode.getMax_len();
                    final String url = listParams.replace("#{distid}", "" + AppConfig.getInstance().getDistId()).trim();
                    // Starts the grid and countdown load for this section; loadTimeKillRow builds
                    // its request url from mode itself.
                    KillActivity.loadTimeKillSection(callback.activity, callback.layout, url, KillActivity.getTitlePic(callback.activity), mode.getTitle(), count, mode);
                } else if (componentType == ComponentType.listType2) {
                    final String listParams = mode.getList_query_sql_url();
                    final String url = listParams.replace("#{distid}", "" + AppConfig.getInstance().getDistId()).trim();
                    final String pic = mode.getMore_pic();
                    // Fills the three price and image slots of the container tagged with this url.
                    KillActivity.loadTripleSection(callback.activity, callback.layout, url);
                } else if (componentType == ComponentType.listType1) {
                    // nothing to do here
                }
            }
        } catch (Exception e) {
        }
    }
}
