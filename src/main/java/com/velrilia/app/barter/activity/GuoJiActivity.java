/*
 * Shows a screen of international barter goods, with a vertical address list, a horizontal tag
 * list and a vertical goods list sharing one layout. bindViews sets up the lists and creates the
 * address and goods adapters. initData then requests the address list and an unfiltered goods
 * list. Each request is asynchronous: its success callback parses the JSON body and hands the
 * entities to an adapter through the static accessors. Searching and per-address city lookups
 * follow the same pattern, either replacing the goods list or filling one address row.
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
import com.velrilia.app.barter.adapter.BarterGuoJiShopListAdpater;
import com.velrilia.app.barter.adapter.GuoJiAddressAdapter;
import com.velrilia.app.barter.entity.GuojiAddressEntity;
import com.velrilia.app.barter.entity.GuojiGoodsEntity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.DialogUtils;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GuoJiActivity extends BaseActivity {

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
     * Created in bindViews and read by the response callbacks through getAddressAdapter and
     * getGoodsAdapter, so it is null until bindViews has run.
     */
    public GuoJiAddressAdapter addressAdapter;
    public BarterGuoJiShopListAdpater goodsAdapter;

    public String categoryId;
    /**
     * Does nothing for a null context; otherwise it opens this screen with no extras.
     */
    public static void start(Context context){
        if(context == null) return;
        context.startActivity(new Intent(context, GuoJiActivity.class));
    }
    @Override
    public int getLayoutId() {
        return R.layout.barter_layout;
    }

    @Override
    public void initData() {
        super.initData();
        {
            // The response body carries the addresses as a JSON array under "data", one element
            // per GuojiAddressEntity.
            ApiClient.getInstance().apiService.getGuojiAddresses().enqueue(new ResponseCallback() {
                @Override
                public void OnSucceed(String response) {
                    try {
                        // Returns without touching the list unless JsonUtils.isStatusOk accepts
                        // the response.
                        if(!JsonUtils.isStatusOk(response)) return;
                        ArrayList<GuojiAddressEntity> addresses = new ArrayList<>();
                        JSONObject object = new JSONObject(response);
                        String data = object.getString("data");
                        JSONArray array = new JSONArray(data);
                        for(int i = 0; i < array.length(); i++){
                            addresses.add(JsonUtil.fromJson(array.get(i).toString(), GuojiAddressEntity.class));
                        }
                        // Prepend an "all" entry with id 0
                        GuojiAddressEntity entity = new GuojiAddressEntity();
                        entity.setId("0");
                        entity.setTitle("全部");
                        // Inserting at index 0 shifts the fetched entries down, so three fetched
                        // addresses become four rows with the "all" row first.
                        addresses.add(0, entity);
                        getAddressAdapter(GuoJiActivity.this).setAddresses(addresses);
                    }catch (Exception e){

                    }
                }

                @Override
                public void OnFailed(int retCode, String response) {

                }
            });
        }
        // Empty arguments mean no pid key is sent, so the first goods load is unfiltered; it runs
        // alongside the address request, and the two may answer in either order.
        loadGoods("", "");
    }

    @Override
    public void bindViews() {
        super.bindViews();
        txtTitle.setText("国际易货");
        findViewById(R.id.img_basic_bar_back).setOnClickListener(this::onBackClick);
        btnSearch.setOnClickListener(this::onSearchClick);
        // The initData callbacks read the adapter fields directly, so the adapters created below
        // must exist before any response arrives.
        mRvTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvAddress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addressAdapter = new GuoJiAddressAdapter(this);
        mRvAddress.setAdapter(addressAdapter);
        goodsAdapter = new BarterGuoJiShopListAdpater(this);
        mRvGoods.setAdapter(goodsAdapter);
    }

    private void onBackClick(View view){
        finish();
    }

    private void onSearchClick(View view){
        searchGoods(edSearch.getText().toString());
    }

    /**
     * Searches by name alone: the map carries only the key "name", no pid, and the result replaces
     * the whole goods list.
     */
    public void searchGoods(String key){
        HashMap<String, Object> data = new HashMap<>();
        data.put("name", key);
        ApiClient.getInstance().apiService.getGuojiGoods(data).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try{
                    if(!JsonUtils.isStatusOk(response)) return;
                    JSONObject object = new JSONObject(response);
                    // Goods sit one level deeper than addresses. For example,
                    // {"data":{"data":[{…},{…}]}} yields two entities, and getString turns the
                    // inner object back into text for re-parsing.
                    String data = object.getString("data");
                    JSONObject dataObj = new JSONObject(data);
                    String goods = dataObj.getString("data");
                    JSONArray array = new JSONArray(goods);
                    // An empty array shows a toast but does not return, so setData still receives
                    // an empty list and the goods shown before are cleared.
                    if (array.length() <= 0) {
                        DialogUtils.showToastText(GuoJiActivity.this, "暂无数据");
                    }
                    ArrayList<GuojiGoodsEntity> goodsEntities = new ArrayList<>();
                    for(int i = 0; i < array.length(); i++){
                        goodsEntities.add(JsonUtil.fromJson(array.getString(i), GuojiGoodsEntity.class));
                    }
                    getGoodsAdapter(GuoJiActivity.this).setData(goodsEntities);
                }catch (Exception e){

                }
            }

            @Override
            public void OnFailed(int retCode, String response) {

            }
        });
    }

    /**
     * pid must not be null because equals is called on it; an empty pid leaves the key out, so
     * loadGoods("", "") sends an empty map.
     */
    public void loadGoods(String pid, String category_id){
        HashMap<String, Object> data = new HashMap<>();
        if(!pid.equals("")){
            data.put("pid", pid);
        }
        ApiClient.getInstance().apiService.getGuojiGoods(data).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try{
                    if(!JsonUtils.isStatusOk(response)) return;
                    JSONObject object = new JSONObject(response);
                    String data = object.getString("data");
                    JSONObject dataObj = new JSONObject(data);
                    String goods = dataObj.getString("data");
                    JSONArray array = new JSONArray(goods);
                    if (array.length() <= 0) {
                        DialogUtils.showToastText(GuoJiActivity.this, "暂无数据");
                    }
                    ArrayList<GuojiGoodsEntity> goodsEntities = new ArrayList<>();
                    for(int i = 0; i < array.length(); i++){
                        goodsEntities.add(JsonUtil.fromJson(array.getString(i), GuojiGoodsEntity.class));
                    }
                    getGoodsAdapter(GuoJiActivity.this).setData(goodsEntities);
                }catch (Exception e){

                }
            }

            @Override
            public void OnFailed(int retCode, String response) {

            }
        });
    }

    /**
     * Fetches the entries under one parent id and passes them to the address adapter for the given
     * row holder; no "all" entry is added here, and an empty array is passed on as an empty list.
     */
    public void loadCities(GuoJiAddressAdapter.ViewHolder holder, String pid){
        ApiClient.getInstance().apiService.getGuojiCities(pid).enqueue(new ResponseCallback() {
            public ArrayList<GuojiAddressEntity> addresses;
            @Override
            public void OnSucceed(String response) {
                try{
                    if(!JsonUtils.isStatusOk(response)) return;
                    JSONObject object = new JSONObject(response);
                    String data = object.getString("data");
                    JSONArray array = new JSONArray(data);
                    addresses = new ArrayList<>();
                    for(int i = 0; i < array.length(); i++){
                        GuojiAddressEntity entity = JsonUtil.fromJson(array.getString(i), GuojiAddressEntity.class);
                        addresses.add(entity);
                    }
                    ArrayList<String> cities = new ArrayList<>();
                    for(int i = 0; i < addresses.size(); i++){
                        cities.add(addresses.get(i).getTitle());
                    }
                    getAddressAdapter(GuoJiActivity.this).showCities(holder, addresses);
                }catch (Exception e){

                }

            }

            @Override
            public void OnFailed(int retCode, String response) {

            }
        });
    }

    /**
     * The static accessors let the anonymous callbacks reach the adapters of an explicit activity;
     * each returns null before bindViews runs.
     */
    public static GuoJiAddressAdapter getAddressAdapter(GuoJiActivity activity){
        return activity.addressAdapter;
    }
    public static BarterGuoJiShopListAdpater getGoodsAdapter(GuoJiActivity activity){
        return activity.goodsAdapter;
    }
}
