/*
 * Shows a local goods screen built from the same layout, with a vertical address list, a
 * horizontal row of category tabs and a vertical goods list. bindViews creates the three adapters
 * and the tab listener. initData then requests addresses, categories and an unfiltered goods list,
 * all at once. Each success callback parses the JSON body and hands entities to an adapter through
 * the static accessors. Picking a tab reloads goods for that category, tracked by selectedIndex
 * and categoryId; searches and city lookups reuse the same request-and-fill pattern.
 */
package com.velrilia.app.barter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velrilia.app.R;
import com.velrilia.app.BaseActivity;
import com.velrilia.app.barter.adapter.BarterClasstabAdapter;
import com.velrilia.app.barter.adapter.BarterLocalShopListAdpater;
import com.velrilia.app.barter.adapter.LocalAddressAdapter;
import com.velrilia.app.barter.entity.AddressEntity;
import com.velrilia.app.barter.entity.CityEntity;
import com.velrilia.app.barter.entity.ClassEntity;
import com.velrilia.app.barter.entity.LocalGoodsEntity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalActivity extends BaseActivity {
    @BindView(R.id.txt_basic_bar_title)
    public TextView txtTitle;
    @BindView(R.id.rv_address)
    public RecyclerView mRvAddress;
    @BindView(R.id.rv_tag)
    public RecyclerView mRvTag;
    @BindView(R.id.rv_goods)
    public RecyclerView mRvGoods;
    @BindView(R.id.searchBtu)
    public View btnSearch;
    @BindView(R.id.edSearch)
    public TextView edSearch;

    /**
     * These three adapters are created in bindViews and initClassTab and read by the callbacks, so
     * they must exist before any response arrives.
     */
    public LocalAddressAdapter addressAdapter;
    public BarterLocalShopListAdpater shopListAdapter;
    public BarterClasstabAdapter classTabAdapter;

    /**
     * Id of the tab picked last, set by the tab listener and by setCategoryId.
     */
    public String categoryId;
    /**
     * Position of the checked tab. Starting at 0 matches the "all" tab, which initData inserts
     * already checked, so a first tap on that tab is ignored.
     */
    public int selectedIndex = 0;
    /**
     * Sent as pid together with a category filter; while it stays empty, loadGoods leaves pid out
     * of the request.
     */
    public String parentId = "";
    public static void start(Context context){
        if(context == null) return;
        context.startActivity(new Intent(context, LocalActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.barter_layout;
    }

    @Override
    public void initData() {
        super.initData();
        {
            ApiClient.getInstance().apiService.getLocalAddresses().enqueue(new ResponseCallback() {
                @Override
                public void OnSucceed(String response) {
                    try{
                        // Returns without touching the list unless JsonUtils.isStatusOk accepts
                        // the response.
                        if(!JsonUtils.isStatusOk(response)) return;
                        ArrayList<AddressEntity> addresses = new ArrayList<>();
                        JSONObject object = new JSONObject(response);
                        String data = object.getString("data");
                        JSONArray array = new JSONArray(data);
                        for(int i = 0; i < array.length(); i++){
                            addresses.add(JsonUtil.fromJson(array.get(i).toString(), AddressEntity.class));
                        }
                        // Prepend an "all" entry with id 0
                        AddressEntity entity = new AddressEntity();
                        entity.setId("0");
                        entity.setLabel("全部");
                        // The body's "data" array is shifted down one place, so two fetched
                        // addresses become three rows with the "all" row at index 0.
                        addresses.add(0, entity);
                        getAddressAdapter(LocalActivity.this).setAddresses(addresses);
                    }catch (Exception e){

                    }
                }

                @Override
                public void OnFailed(int retCode, String response) {

                }
            });
        }
        {
            // Fetches the categories that fill the tab row; the body holds them as an array under
            // "data".
            ApiClient.getInstance().apiService.getClassList().enqueue(new ResponseCallback() {
                @Override
                public void OnSucceed(String response) {
                    try{
                        if(!JsonUtils.isStatusOk(response)) return;
                        JSONObject object = new JSONObject(response);
                        String data = object.getString("data");
                        ArrayList<ClassEntity> classEntities = new ArrayList<>();
                        JSONArray array = new JSONArray(data);
                        for(int i = 0; i < array.length(); i++){
                            classEntities.add(JsonUtil.fromJson(array.getString(i), ClassEntity.class));
                        }
                        ClassEntity classEntity = new ClassEntity();
                        // The added "all" tab is checked and placed at index 0 to agree with
                        // selectedIndex starting at 0; for example, four fetched categories give
                        // five tabs, at positions 1 to 4.
                        classEntity.setCheck(true);
                        classEntity.setId("0");
                        classEntity.setTitle("全部");
                        classEntities.add(0, classEntity);
                        getClassTabAdapter(LocalActivity.this).setData(classEntities);
                    }catch (Exception e){

                    }
                }

                @Override
                public void OnFailed(int retCode, String response) {

                }
            });
        }
        // Runs alongside the two requests above with no filter; each response fills its own
        // adapter, so they may land in any order.
        loadGoods("", "");
    }

    @Override
    public void bindViews() {
        super.bindViews();
        txtTitle.setText("本地生活");
        findViewById(R.id.img_basic_bar_back).setOnClickListener(this::onBackClick);
        btnSearch.setOnClickListener(this::onSearchClick);
        mRvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvAddress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addressAdapter = new LocalAddressAdapter(this);
        mRvAddress.setAdapter(addressAdapter);
        shopListAdapter = new BarterLocalShopListAdpater(this);
        mRvGoods.setAdapter(shopListAdapter);
        // Creates the tab adapter that the category callback in initData fills, so it belongs with
        // the other adapter setup.
        initClassTab();
    }
    public final void initClassTab(){
        classTabAdapter = new BarterClasstabAdapter(this);
        classTabAdapter.setTabListener(new BarterClasstabAdapter.ClassTabListener() {
            @Override
            public void onTabSelected(int pos) {
                // Tapping the tab that is already selected returns at once, so no duplicate
                // request is made.
                if(pos == getSelectedIndex(LocalActivity.this)) return;
                categoryId = getClassTabAdapter(LocalActivity.this).tabs.get(pos).getId();
                // selectTab receives the new position and the old one, which selectedIndex still
                // holds because it is updated only at the end; moving that assignment earlier
                // would pass the new position twice.
                getClassTabAdapter(LocalActivity.this).selectTab(pos, getSelectedIndex(LocalActivity.this));
                // The "all" tab is matched by title, not by id, and clears both filters. Any other
                // tab sends its id as category_id, plus parentId when that is non-empty: tapping
                // tab 2 with id "7" and an empty parentId sends only category_id=7.
                if(getClassTabAdapter(LocalActivity.this).tabs.get(pos).getTitle().equals("全部")){
                    loadGoods("", "");
                }else{
                    loadGoods(parentId, getClassTabAdapter(LocalActivity.this).tabs.get(pos).getId());
                }
                selectedIndex = pos;
            }
        });
        mRvTag.setAdapter(classTabAdapter);
    }
    private void onBackClick(View view){
        finish();
    }

    private void onSearchClick(View view){
        searchGoods(edSearch.getText().toString());
    }

    /**
     * Searches by name alone, so neither the selected tab nor parentId narrows the result, and
     * selectedIndex and categoryId stay as they were.
     */
    public void searchGoods(String key){
        HashMap<String, Object> data = new HashMap<>();
        data.put("name", key);
        ApiClient.getInstance().apiService.getLocalGoods(data).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try{
                    if(!JsonUtils.isStatusOk(response)) return;
                    JSONObject object = new JSONObject(response);
                    String data = object.getString("data");
                    JSONObject dataObj = new JSONObject(data);
                    String goods = dataObj.getString("data");
                    JSONArray array = new JSONArray(goods);
                    // An empty result shows a toast yet falls through, so the goods list is
                    // replaced by an empty one.
                    if (array.length() <= 0) {
                        DialogUtils.showToastText(LocalActivity.this, "暂无数据");
                    }
                    ArrayList<LocalGoodsEntity> goodsEntities = new ArrayList<>();
                    for(int i = 0; i < array.length(); i++){
                        goodsEntities.add(JsonUtil.fromJson(array.getString(i), LocalGoodsEntity.class));
                    }
                    getShopListAdapter(LocalActivity.this).setData(goodsEntities);
                }catch (Exception e){

                }
            }

            @Override
            public void OnFailed(int retCode, String response) {

            }
        });
    }

    /**
     * Both arguments must be non-null because equals is called on them; each empty one is left out
     * of the map, so ("", "5") sends only category_id=5 and ("", "") sends an empty map.
     */
    public void loadGoods(String pid, String category_id){
        HashMap<String, Object> data = new HashMap<>();
        if(!pid.equals("")){
            data.put("pid", pid);
        }
        if(!category_id.equals("")){
            data.put("category_id", category_id);
        }
        ApiClient.getInstance().apiService.getLocalGoods(data).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try{
                    if(!JsonUtils.isStatusOk(response)) return;
                    JSONObject object = new JSONObject(response);
                    String data = object.getString("data");
                    // The outer "data" holds an object whose own "data" is the goods array;
                    // getString yields it as text, which is parsed again.
                    JSONObject dataObj = new JSONObject(data);
                    String goods = dataObj.getString("data");
                    JSONArray array = new JSONArray(goods);
                    if (array.length() <= 0) {
                        DialogUtils.showToastText(LocalActivity.this, "暂无数据");
                    }
                    ArrayList<LocalGoodsEntity> goodsEntities = new ArrayList<>();
                    for(int i = 0; i < array.length(); i++){
                        goodsEntities.add(JsonUtil.fromJson(array.getString(i), LocalGoodsEntity.class));
                    }
                    getShopListAdapter(LocalActivity.this).setData(goodsEntities);
                }catch (Exception e){

                }
            }

            @Override
            public void OnFailed(int retCode, String response) {

            }
        });
    }

    /**
     * Fetches the cities under one address id and hands them to the address adapter for the row
     * that the holder belongs to.
     */
    public void loadCities(LocalAddressAdapter.ViewHolder holder, String pid){
        ApiClient.getInstance().apiService.getLocalCities(pid).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try{
                    if(!JsonUtils.isStatusOk(response)) return;
                    JSONObject object = new JSONObject(response);
                    String data = object.getString("data");
                    JSONArray array = new JSONArray(data);
                    ArrayList<CityEntity> cities = new ArrayList<>();
                    // An empty array skips showCities entirely, so the row keeps whatever it
                    // showed before.
                    if(array.length() > 0){
                        for(int i = 0; i < array.length(); i++){
                            cities.add(JsonUtil.fromJson(array.get(i).toString(), CityEntity.class));
                        }
                        getAddressAdapter(LocalActivity.this).showCities(holder, cities);
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void OnFailed(int retCode, String response) {

            }
        });
    }

    /**
     * The static accessors give the anonymous callbacks and the tab listener the adapters of an
     * explicit activity; each returns null before bindViews runs.
     */
    public static LocalAddressAdapter getAddressAdapter(LocalActivity activity){
        return activity.addressAdapter;
    }
    public static BarterLocalShopListAdpater getShopListAdapter(LocalActivity activity){
        return activity.shopListAdapter;
    }
    public static BarterClasstabAdapter getClassTabAdapter(LocalActivity activity){
        return activity.classTabAdapter;
    }

    public static int getSelectedIndex(LocalActivity activity){
        return activity.selectedIndex;
    }
    /**
     * Stores the value and returns the stored value, as setCategoryId below also does.
     */
    public static int setSelectedIndex(LocalActivity activity, int index){
        activity.selectedIndex = index;
        return activity.selectedIndex;
    }
    public static String setCategoryId(LocalActivity activity, String categoryId){
        activity.categoryId = categoryId;
        return activity.categoryId;
    }
}
