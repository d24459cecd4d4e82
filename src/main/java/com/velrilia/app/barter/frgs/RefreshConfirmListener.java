/*
 * Confirm callback for the refresh-count dialog. On confirm it takes the id of the adapter item at
 * the stored position at that moment and calls the fragment's refreshItem with it as a string.
 * Cancel does nothing.
 */
package com.velrilia.app.barter.frgs;

import app.util.DialogUtils;

public class RefreshConfirmListener implements DialogUtils.ConfirmListener {
    public final GoodsItemListener listener;
    public final int position;

    public RefreshConfirmListener(GoodsItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        listener.fragment.refreshItem("" + listener.adapter.goods.get(position).getId());
    }

    @Override
    public void onCancel() {

    }
}
