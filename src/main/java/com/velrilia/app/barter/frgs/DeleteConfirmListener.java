/*
 * Deletion confirm callback: on confirm it takes the id of the adapter item at the stored position
 * and passes it to the fragment's deleteItem. The position is looked up only at that moment.
 * Cancel does nothing.
 */
package com.velrilia.app.barter.frgs;

import app.util.DialogUtils;

public class DeleteConfirmListener implements DialogUtils.ConfirmListener {
    public final GoodsItemListener listener;
    public final int position;

    public DeleteConfirmListener(GoodsItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        listener.fragment.deleteItem(listener.adapter.goods.get(position).getId());
    }

    @Override
    public void onCancel() {

    }
}
