/*
 * Shows the shopping cart of one shop as a full-width dialog anchored to the bottom of the screen.
 * requestShopCartList fetches the cart, rebuilds the item list and total count, and shows the
 * dialog itself only when the total is above zero, so callers open it through that request. The
 * adapter's plus and minus buttons send a new quantity through requestShopCartUpdate, and the
 * clear button calls requestShopCartClear. After either request succeeds, the cart list is fetched
 * again and the optional ChangeMonitor is told.
 */
package com.velrilia.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.supermarket.adapter.ShopingCartAdapter;
import com.velrilia.app.supermarket.entity.ShopCartListEntity;

import app.config.json.JsonUtil;
import app.net.ResponseCallback;
import app.net.ApiClient;
import app.util.DialogUtils;
import app.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车的弹窗
 */
public class ShopingCartDialog extends Dialog implements View.OnClickListener {
    private View mViewRoot;
    private TextView txtScShopNum;
    private View layoutSc;
    private RecyclerView scRv;
    private ShopingCartAdapter shopingCartAdapter;
    private List<ShopCartListEntity> datas = new ArrayList<>();
    /**
     * Sent as a string to the clear and list requests, but as an int to the update request.
     */
    private final int mShopId;

    /**
     * Sum of goods_num over all items from the last list reply; it decides whether the dialog
     * shows.
     */
    private int goodsNum = 0;

    private Activity mContext;

    public ShopingCartDialog(Activity context, int shopId) {
        super(context, R.style.CartDialogTheme);
        mContext = context;
        this.mShopId = shopId;
        init(mContext);
    }

    private void closeDialog(View view) {
        this.dismiss();
    }

    private void onClearClick(View view) {
        requestShopCartClear();
    }

    /**
     * 初始化
     */
    private void init(Activity context) {
        Window window = getWindow();
        // A window feature must be requested before setContentView below, or the window rejects
        // it.
        window.requestFeature(1);

        mViewRoot = LayoutInflater.from(context).inflate(R.layout.shoppingcart_dialog_shoppingcart, null);
        setContentView(mViewRoot);
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow
                .getAttributes();
        // The dialog fills the screen width, sizes its height to its content and slides from the
        // bottom.
        lp.windowAnimations = R.style.DialogAnimation_list;
        // 设置窗口的大小
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);

        scRv = mViewRoot.findViewById(R.id.sc_rv);
        txtScShopNum = mViewRoot.findViewById(R.id.txt_sc_shop_num);
        scRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; requestShopCartList later fills it through setData.
        shopingCartAdapter = new ShopingCartAdapter(getContext(), new ArrayList<ShopCartListEntity>());
        scRv.setAdapter(shopingCartAdapter);

        mViewRoot.findViewById(R.id.iv_b).setOnClickListener(view -> closeDialog(view));
        mViewRoot.findViewById(R.id.txt_sc_clear).setOnClickListener(view -> onClearClick(view));

        //增加/减少数量
        shopingCartAdapter.setNumListener(new ShopingCartAdapter.CartNumListener() {
            @Override
            public void onAddNum(int i) {
                // Asks the server for the current quantity plus one; the adapter row changes only
                // once the refreshed list arrives.
                requestShopCartUpdate(shopingCartAdapter.items.get(i).getGoods_num() + 1, shopingCartAdapter.items.get(i).getSku_id());
            }

            @Override
            public void onSubNum(int i) {
                // Stops at zero so a negative quantity is never sent; from 1, the request sends 0.
                if (shopingCartAdapter.items.get(i).getGoods_num() == 0) {
                    return;
                }
                requestShopCartUpdate(shopingCartAdapter.items.get(i).getGoods_num() - 1, shopingCartAdapter.items.get(i).getSku_id());
            }
        });
    }


    public void requestShopCartClear() {
        ApiClient.getInstance().apiService.shopCartClear(
                mShopId+"").enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    // A reply with a failed status shows the server's message as a toast and
                    // leaves the cart and dialog unchanged.
                    if (!JsonUtils.isStatusOk(result)) {
                        DialogUtils.showToastText(mContext, JsonUtils.getMessage(result));
                        return;
                    }
                    // The refresh runs asynchronously, so dismiss runs first; if the new list is
                    // empty, goodsNum stays 0 and show is not called again.
                    requestShopCartList(); //刷新购物车
                    if (mChangeMonitor != null) {
                        mChangeMonitor.change();
                    }
                    dismiss();
                } catch (Exception ex) {
                }
            }

            @Override
            public void OnFailed(int type, String error) {
            }

        });
    }

    public void requestShopCartList() {
        ApiClient.getInstance().apiService.getShopCartList(
                mShopId+"").enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) return;
                    // Both are reset before parsing so repeated refreshes do not add up old items
                    // or counts.
                    datas.clear();
                    goodsNum = 0;
                    org.json.JSONObject json = new org.json.JSONObject(result);
                    String dataStr = json.getString("data");
                    JSONArray jsonArray = new JSONArray(dataStr);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ShopCartListEntity cart =
                                    JsonUtil.fromJson(jsonArray.get(i).toString(), ShopCartListEntity.class);
                            datas.add(cart);
                            // Two rows with quantities 2 and 3 give a goodsNum of 5.
                            goodsNum = goodsNum + cart.getGoods_num();
                        }
                    }
                    shopingCartAdapter.setData(datas); //构造好数据并赋值。
                    txtScShopNum.setText(String.format(mContext.getResources().getString(R.string.sc_shop_num), goodsNum));
                    // An empty cart never opens the dialog, and an open dialog stays open.
                    if (goodsNum > 0) {
                        show();
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void OnFailed(int type, String error) {
            }

        });
    }

    /**
     * Sends the absolute new quantity for one SKU rather than a change, then refreshes on success.
     */
    public void requestShopCartUpdate(int goodsnum, int skuid) {
        ApiClient.getInstance().apiService.updateCartNum(
                goodsnum,
                skuid,
                mShopId
        ).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String result) {
                try {
                    if (!JsonUtils.isStatusOk(result)) {
                        return;
                    }
                    requestShopCartList(); //刷新购物车
                    if (mChangeMonitor != null) {
                        mChangeMonitor.change();
                    }
                } catch (Exception ex) {
                }
            }

            @Override
            public void OnFailed(int type, String error) {
            }

        });
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Optional listener, null-checked before use; it fires after each successful update or clear.
     */
    private ChangeMonitor mChangeMonitor;

    public void setChangeMonitor(ChangeMonitor mChangeMonitor) {
        this.mChangeMonitor = mChangeMonitor;
    }

    public interface ChangeMonitor {
        void change();
    }
}
