/*
 * Routes each row action from the goods adapter to the owning fragment. Every callback looks up
 * the item at the given position in adapter.goods and passes its id on. Delete always goes through
 * a confirm dialog first. Refresh goes through a number dialog only when the item has a positive
 * refresh count. Online, offline and edit act at once.
 */
package com.velrilia.app.barter.frgs;

import com.velrilia.app.barter.activity.PuahGuoJiActivity;
import com.velrilia.app.barter.activity.PushLocalActivity;
import com.velrilia.app.barter.activity.PushShopActivity;

import app.barter.adapter.GoodsAdapter;
import app.util.DialogUtils;

public class GoodsItemListener implements GoodsAdapter.GoodsActionListener {
    public final MyGoodsFragment fragment;
    public final GoodsAdapter adapter;

    public GoodsItemListener(MyGoodsFragment fragment, GoodsAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onDelete(int position) {
        DialogUtils.showConfirmDialog(fragment.getContext(), "删除", new DeleteConfirmListener(this, position));
    }

    @Override
    public void onOnline(int position) {
        fragment.setApproveStatus(true, adapter.goods.get(position).getId());
    }

    @Override
    public void onEdit(int position) {
        String zone_id = adapter.goods.get(position).getZone_id();
        // Zone id "5" opens PushLocalActivity and "4" opens PuahGuoJiActivity. Every other zone
        // falls through to PushShopActivity, and each one is given the item id as a string.
        if (zone_id.equals("5")) {
            PushLocalActivity.start(fragment.getContext(), "" + adapter.goods.get(position).getId());
        } else if (zone_id.equals("4")) {
            PuahGuoJiActivity.start(fragment.getContext(), "" + adapter.goods.get(position).getId());
        } else {
            PushShopActivity.start(fragment.getContext(), "" + adapter.goods.get(position).getId());
        }
    }

    @Override
    public void onRefresh(int position) {
        // A refresh count of 0 or less refreshes directly. A count of, say, 3 is shown in the
        // number dialog first, and the refresh runs only on confirm.
        if (adapter.goods.get(position).getRefresh_num() <= 0) {
            fragment.refreshItem("" + adapter.goods.get(position).getId());
        } else {
            DialogUtils.showNumberDialog(fragment.getContext(), adapter.goods.get(position).getRefresh_num(), new RefreshConfirmListener(this, position));
        }
    }

    @Override
    public void onOffline(int position) {
        fragment.setApproveStatus(false, adapter.goods.get(position).getId());
    }
}
