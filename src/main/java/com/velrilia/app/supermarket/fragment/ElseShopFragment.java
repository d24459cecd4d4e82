/*
 * Shows one shop's goods under a two-level category picker, with a cart summary bar and a search
 * overlay, and keeps the displayed quantities in step with the server cart. The shop comes from
 * the constructor or from the arguments in initArgs. bindViews builds the adapters and wires their
 * callbacks, and initData then selects the first category and loads the goods and the cart, using
 * subTagAdapter from bindViews. getList and getSearch each fetch items and then re-read the cart
 * to fill in select_num before updating their adapter. getCart totals the cart and calls
 * getCart(boolean) to style the settlement button. parentCategoryId, categoryId and searchKey hold
 * the current selection, which every refresh callback reuses.
 */
package com.velrilia.app.supermarket.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.supermarket.activity.ElseShopListActivity;
import com.velrilia.app.supermarket.activity.OrderSettlementActivity;
import com.velrilia.app.supermarket.adapter.ElseShopListAdapter;
import com.velrilia.app.supermarket.adapter.ElseTag2Adapter;
import com.velrilia.app.supermarket.adapter.ElseTagAdapter;
import com.velrilia.app.supermarket.adapter.SearchAdapter;
import com.velrilia.app.supermarket.entity.ElseShopListEntity;
import com.velrilia.app.supermarket.entity.SearchEntity;
import com.velrilia.app.supermarket.entity.ShopCartListEntity;
import com.velrilia.app.supermarket.entity.ShopTagEntity;
import com.velrilia.app.ui.ShopingCartDialog;
import com.velrilia.common.app.Fragment;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.StringUtils;
import app.util.JsonUtils;
import app.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ElseShopFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the search results; it is shown only when the latest successful search returned at
     * least one item.
     */
    public RecyclerView searchRecycler;
    //商品分类
    public RecyclerView tagRecycler;

    /**
     * This one list is reused for every search: it is cleared on each successful response,
     * refilled, and then passed to getSearchList.
     */
    public ArrayList<SearchEntity> searchList = new ArrayList<>();
    /**
     * getList clears and refills this list on each successful response, and the same instance is
     * handed to goodsAdapter through getCartList.
     */
    public ArrayList<ElseShopListEntity> goodsList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.supermarket_fragment_else;
    }

    public RecyclerView goodsRecycler;
    /**
     * Supplies the shop id, category tree, delivery price and shop details used by nearly every
     * method, so it must be set before bindViews, which dereferences it directly.
     */
    public ShopTagEntity shopEntity;

    public LinearLayout buyLayout;
    public LinearLayout toBuyLayout;
    public TextView priceText;
    public TextView cartCountText;
    public ImageView cartImage;
    public RecyclerView subTagRecycler;
    public ElseShopListAdapter goodsAdapter;
    public ElseTag2Adapter subTagAdapter;
    public ShopingCartDialog cartDialog;
    /**
     * getCart recomputes both totals from the server cart. totalPrice is compared with the shop's
     * delivery price to decide whether settlement is allowed.
     */
    public int totalPrice = 0;
    public int totalNum = 0;
    /**
     * This is the last search query, re-run when the cart dialog reports a change.
     */
    public String searchKey = "";
    /**
     * These hold the current top-level and sub-category selection, sent as strings to
     * getGoodsList. Both stay 0 until initData or a tag click sets them.
     */
    public int parentCategoryId;
    public int categoryId;
    public ElseTagAdapter tagAdapter;
    public TextView settlementText;
    public LinearLayout searchLayout;
    public SearchAdapter searchAdapter;
    public LinearLayout noDataLayout;

    public ElseShopFragment() {
    }

    /**
     * Only this constructor sets shopEntity; a page restored through the no-argument one takes it
     * from its arguments.
     */
    public ElseShopFragment(ShopTagEntity shopEntity) {
        this.shopEntity = shopEntity;
        // Stores the entity under the "shop" key, which is the same key initArgs reads back.
        setArguments(new Bundle());
        getArguments().putSerializable("shop", shopEntity);
    }

    @Override
    public void initArgs(Bundle bundle) {
        // A null bundle leaves shopEntity as it is.
        if (bundle != null) shopEntity = (ShopTagEntity) bundle.getSerializable("shop");
    }

    @Override
    public void bindViews(View rootView) {
        super.bindViews(rootView);
        tagRecycler = rootView.findViewById(R.id.tag_rv);
        subTagRecycler = rootView.findViewById(R.id.tag_rv2);
        goodsRecycler = rootView.findViewById(R.id.right_rv);
        cartImage = rootView.findViewById(R.id.cart_iv);
        cartCountText = rootView.findViewById(R.id.cart_tv);
        priceText = rootView.findViewById(R.id.price_tv);
        toBuyLayout = rootView.findViewById(R.id.to_buy_ll);
        buyLayout = rootView.findViewById(R.id.buy_ll);
        settlementText = rootView.findViewById(R.id.to_settlement);
        searchRecycler = rootView.findViewById(R.id.search_rv);
        searchLayout = rootView.findViewById(R.id.no_lay_ll);

        cartImage.setOnClickListener(this);
        //结算
        settlementText.setOnClickListener(this);
        noDataLayout = rootView.findViewById(R.id.no_data_ll);


        searchRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        tagRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        subTagRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // The dialog is created once per fragment instance and then reused.
        if (cartDialog == null) {
            cartDialog = new ShopingCartDialog(getActivity(), shopEntity.getShop_id());
        }
        // A change made in the cart dialog refreshes the goods for the current category, the cart
        // totals and the search results for the last query.
        cartDialog.setChangeMonitor(new ShopingCartDialog.ChangeMonitor() {
            @Override
            public void change() {
                getList(shopEntity.getShop_id(), parentCategoryId + "", categoryId + "");
                getCart();
                getSearch(searchKey);
            }
        });


        searchAdapter = new SearchAdapter(getContext(), shopEntity.getShop_id());
        // A quantity change in the search results refreshes the totals and the category goods
        // list, but it does not re-run the search.
        searchAdapter.setChangeMonitor(new ShopingCartDialog.ChangeMonitor() {
            @Override
            public void change() {
                getCart();
                getList(shopEntity.getShop_id(), parentCategoryId + "", categoryId + "");
            }
        });
        searchRecycler.setAdapter(searchAdapter);

        //搜索
        ((ElseShopListActivity) getActivity()).setListener(new ElseShopListActivity.SearchListener() {
            @Override
            public void onSearchCleared() {
                searchLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSearch(String value) {
                searchKey = value;
                // The overlay is shown before the response arrives, and getSearch then picks
                // either the result list or the no-data view.
                searchLayout.setVisibility(View.VISIBLE);
                getSearch(searchKey);

            }
        });

        subTagAdapter = new ElseTag2Adapter(getContext());
        subTagAdapter.setClickListener(new ElseTag2Adapter.TagClickListener() {
            @Override
            public void onTagClick(int position) {
                // Clicking the sub-tag that is already checked does nothing. Otherwise the checks
                // are made exclusive, and the goods are reloaded under whichever top-level tag is
                // checked. Any exception, such as a bad position, is swallowed and nothing is
                // reloaded.
                try {
                    if (subTagAdapter.items.get(position).getCheck2()) {
                        return;
                    }

                    for (int i = 0; i < subTagAdapter.items.size(); i++) {
                        if (subTagAdapter.items.get(i).getCheck2()) {
                            subTagAdapter.items.get(i).setCheck2(false);
                        }
                    }
                    subTagAdapter.items.get(position).setCheck2(true);
                    subTagAdapter.notifyDataSetChanged();
                    for (int i = 0; i < tagAdapter.items.size(); i++) {
                        if (tagAdapter.items.get(i).getCheck()) {
                            parentCategoryId = tagAdapter.items.get(i).getCategory_id();
                            categoryId = subTagAdapter.items.get(position).getCategory_id();
                            getList(shopEntity.getShop_id(), parentCategoryId + "", categoryId + "");
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        subTagRecycler.setAdapter(subTagAdapter);


        // The top-level tags come straight from the shop's category list, whose first entry
        // initData treats as the initial selection.
        tagAdapter = new ElseTagAdapter(getContext(), shopEntity.getList());

        goodsAdapter = new ElseShopListAdapter(getContext(), new ArrayList<ElseShopListEntity>());
        // Both buttons send the row's new absolute quantity, not a delta. For example, with
        // select_num 2, onAddNum sends 3 and onSubNum sends 1; at 0, onSubNum returns early, so no
        // negative quantity is sent.
        goodsAdapter.setNumListener(new ElseShopListAdapter.ElseShopNumListener() {
            @Override
            public void onAddNum(int position) {
                setShop(position, goodsAdapter.items.get(position).getSelect_num() + 1, goodsAdapter.items.get(position).getItem_id());
            }

            @Override
            public void onSubNum(int position) {
                if (goodsAdapter.items.get(position).getSelect_num() == 0) {
                    return;
                }
                setShop(position, goodsAdapter.items.get(position).getSelect_num() - 1, goodsAdapter.items.get(position).getItem_id());
            }
        });
        goodsRecycler.setAdapter(goodsAdapter);

        tagRecycler.setAdapter(tagAdapter);
        tagAdapter.setCheckListener(new ElseTagAdapter.TagCheckListener() {
            @Override
            public void check(int position) {
                try {
                    // Re-selecting the checked tag is ignored. Otherwise the tag is checked
                    // exclusively, its sub-categories are loaded into the second row, and the
                    // first sub-category becomes the current one.
                    if (tagAdapter.items.get(position).getCheck()) {
                        return;
                    }
                    for (int i = 0; i < tagAdapter.items.size(); i++) {
                        if (tagAdapter.items.get(i).getCheck()) {
                            tagAdapter.items.get(i).setCheck(false);
                        }
                    }
                    tagAdapter.items.get(position).setCheck(true);
                    tagAdapter.notifyDataSetChanged();

                    subTagAdapter.setData(tagAdapter.items.get(position).getList());


                    parentCategoryId = tagAdapter.items.get(position).getCategory_id();
                    // If the tag has no sub-categories, get(0) throws and the catch below swallows
                    // it. parentCategoryId is then already updated, but categoryId and the goods
                    // list keep their previous values.
                    categoryId = tagAdapter.items.get(position).getList().get(0).getCategory_id();
                    getList(shopEntity.getShop_id(), parentCategoryId + "", categoryId + "");
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void initData() {
        // A shop with no categories loads nothing here, not even the cart totals.
        if (shopEntity.getList().size() > 0) {

            parentCategoryId = shopEntity.getList().get(0).getCategory_id();
            List<ShopTagEntity.ListBean.ListBean2> list2 = shopEntity.getList().get(0).getList();
            // The goods list is loaded only when the first category has at least one subcategory.
            if (list2.size() > 0) {
                categoryId = list2.get(0).getCategory_id();

                getList(shopEntity.getShop_id(), parentCategoryId + "", categoryId + "");
            }

            // The sub-tag row is filled even when list2 is empty, so it clears in that case.
            subTagAdapter.setData(list2);
            getCart();

        }
    }


    /**
     * 商品列表
     *
     * @param shop_id
     */
    public final void getList(int shop_id, String parent_id, String category_id) {
        // Failed calls and unsuccessful or unparsable responses leave the goods shown unchanged.
        // Entries that JsonUtil turns into null are skipped.
        ApiClient.getInstance().apiService.getGoodsList(shop_id, parent_id, category_id).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    if (!JsonUtils.isSuccess(response)) return;
                    String data = new JSONObject(response).getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    goodsList.clear();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {

                            ElseShopListEntity info = JsonUtil.fromJson(jsonArray.get(i).toString(), ElseShopListEntity.class);
                            if (info != null) {
                                goodsList.add(info);
                            }
                        }
                    }
                    // The adapter is updated only after getCartList has merged the cart quantities
                    // into these rows.
                    getCartList(goodsList);
                } catch (Exception e) {
                    return;
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cart_iv:
                cartDialog.requestShopCartList();
                break;
            case R.id.to_settlement:
                // With a zero delivery price and an empty cart, a toast is shown. In every other
                // case, settlement opens only when totalPrice reaches the delivery price. For
                // example, delivery price 2000 with total 1500 does nothing, delivery price 0 with
                // total 500 opens settlement, and delivery price 1000 with total 0 does nothing
                // and shows no toast.
                if (shopEntity.getDelivery_price() == 0 && totalPrice == 0) {
                    DialogUtils.showToast(getContext(), "至少选择一件商品");
                } else {
                    if (totalPrice >= shopEntity.getDelivery_price()) {
                        OrderSettlementActivity.start(getContext(), shopEntity.getShop_id(), shopEntity.getName(), shopEntity.getAddress(), shopEntity.getPay_delivery());
                    }
                }
                break;
        }
    }

    @SuppressLint("StringFormatMatches")
    public final void getCart(boolean bools) {

        if (bools) {
            settlementText.setBackground(getContext().getResources().getDrawable(R.drawable.r_active_bg));
            settlementText.setTextColor(getResources().getColor(R.color.colorOneRed));
            settlementText.setText("去结算");
        } else {
            settlementText.setBackground(getContext().getResources().getDrawable(R.drawable.r_gray_two_bg));
            settlementText.setTextColor(Color.parseColor("#AAAAAA"));

            String soPrice = StringUtils.formatPrice(shopEntity.getDelivery_price() - totalPrice);
            DialogUtils.setPriceWithPrefix(settlementText, "差", soPrice, 12, true, false);


        }

        // The price bar is shown only while the cart has a positive total; otherwise the
        // empty-cart layout takes its place.
        if (totalPrice > 0) {
            cartImage.setImageResource(R.mipmap.car_red);
            DialogUtils.setPriceText(priceText, StringUtils.formatPrice(totalPrice), 14, true, false);
            buyLayout.setVisibility(View.VISIBLE);
            toBuyLayout.setVisibility(View.GONE);
        } else {
            cartImage.setImageResource(R.mipmap.car_gray);
            buyLayout.setVisibility(View.GONE);
            toBuyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty result shows the no-data view and hides the list without touching searchAdapter, so
     * the hidden adapter keeps its previous rows. A non-empty result goes through getSearchList so
     * the cart counts are merged in first.
     */
    public void getSearch(String key) {

        ApiClient.getInstance().apiService.searchGoods(shopEntity.getShop_id(), key).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    if (!JsonUtils.isSuccess(response)) return;
                    searchList.clear();
                    String data = new JSONObject(response).getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    if (jsonArray.length() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        searchRecycler.setVisibility(View.VISIBLE);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            SearchEntity info = JsonUtil.fromJson(jsonArray.getString(i), SearchEntity.class);
                            searchList.add(info);
                        }
                        getSearchList(searchList);
                    } else {
                        noDataLayout.setVisibility(View.VISIBLE);
                        searchRecycler.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });

    }

    /**
     * Fetches the cart and rebuilds totalNum and totalPrice from it. For example, lines of 2 × 300
     * and 1 × 500 give a totalNum of 3 and a totalPrice of 1100. It then updates the count badge
     * and the settlement styling. An unsuccessful response leaves the previous totals and views as
     * they are.
     */
    public void getCart() {

        ApiClient.getInstance().apiService.getShopCartList(shopEntity.getShop_id() + "").enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    if (!JsonUtils.isSuccess(response)) return;

                    String data = new JSONObject(response).getString("data");
                    JSONArray jsonArray = new JSONArray(data);
                    // The totals are reset before summing so that repeated refreshes do not add on
                    // top of earlier totals.
                    totalNum = 0;
                    totalPrice = 0;

                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {

                            ShopCartListEntity info = JsonUtil.fromJson(jsonArray.get(i).toString(), ShopCartListEntity.class);

                            int num = info.getGoods_num();
                            int price = info.getPrice();

                            totalNum = totalNum + num;
                            totalPrice = totalPrice + num * price;

                        }
                    }

                    // The badge is hidden when the cart holds no items.
                    if (totalNum > 0) {
                        cartCountText.setVisibility(View.VISIBLE);
                        cartCountText.setText(String.valueOf(totalNum));
                    } else {
                        cartCountText.setVisibility(View.GONE);
                    }

                    if (totalPrice >= shopEntity.getDelivery_price()) {
                        getCart(true);
                    } else {
                        getCart(false);
                    }



                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });

    }

    /**
     * For each cart line, this sets select_num on every goods row whose item_id equals the line's
     * sku_id. Rows not found in the cart keep whatever select_num the goods response gave them.
     */
    public void getCartList(ArrayList<ElseShopListEntity> items) {

        ApiClient.getInstance().apiService.getShopCartList(shopEntity.getShop_id() + "").enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    if (!JsonUtils.isSuccess(response)) return;

                    String data = new JSONObject(response).getString("data");
                    JSONArray jsonArray = new JSONArray(data);

                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {

                            ShopCartListEntity info = JsonUtil.fromJson(jsonArray.get(i).toString(), ShopCartListEntity.class);
                            for (int j = 0; j < items.size(); j++) {
                                if (info.getSku_id() == items.get(j).getItem_id()) {
                                    items.get(j).setSelect_num(info.getGoods_num());
                                }
                            }
                        }
                    }
                    // The adapter receives the list only after the merge, and only on a successful
                    // response.
                    goodsAdapter.setData(items);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }

    /**
     * This does the same cart-quantity merge as getCartList, but for search results, and then
     * fills searchAdapter.
     */
    public void getSearchList(ArrayList<SearchEntity> items) {

        ApiClient.getInstance().apiService.getShopCartList(shopEntity.getShop_id() + "").enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    if (!JsonUtils.isSuccess(response)) return;

                    String data = new JSONObject(response).getString("data");
                    JSONArray jsonArray = new JSONArray(data);

                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {

                            ShopCartListEntity info = JsonUtil.fromJson(jsonArray.get(i).toString(), ShopCartListEntity.class);
                            for (int j = 0; j < items.size(); j++) {
                                if (info.getSku_id() == items.get(j).getItem_id()) {
                                    items.get(j).setSelect_num(info.getGoods_num());
                                }
                            }
                        }
                    }
                    searchAdapter.setData(items);
                } catch (Exception e) {
                }
            }

            @Override
            public void OnFailed(int code, String message) {
            }
        });
    }

    /**
     * Sends the row's new absolute quantity to the server. On success, only that row is updated
     * locally and the totals are refreshed; the search results are not refreshed here.
     */
    public void setShop(int position, int goods_num, int goods_id) {
        ApiClient.getInstance().apiService.updateCartNum(goods_num, goods_id, shopEntity.getShop_id()).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String response) {
                try {
                    if (!JsonUtils.isSuccess(response)) {
                        // When the server rejects the update, its message is shown and the row
                        // keeps its old quantity.
                        DialogUtils.showToast(getContext(), JsonUtils.getMessage(response));
                        return;
                    }

                    goodsAdapter.updateSelectNum(position, goods_num);
                    getCart();

                } catch (Exception e) {
                    // A parse or update error after a successful call is reported with the
                    // exception's message appended.
                    DialogUtils.showToast(getContext(), "网络出小差了~~~" + e.getMessage());
                }
            }

            @Override
            public void OnFailed(int code, String message) {
                DialogUtils.showToast(getContext(), "网络出小差了~~~");
            }
        });
    }

}
