/*
 * Shows each MoneyBean's money text in a row and reports taps on the row's layout to an optional
 * OnItemClickListener, passing the row's adapter position. The listener field is read when the tap
 * happens, so it can be set after the rows are bound.
 */
package com.velrilia.app.toMoney.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrilia.app.toMoney.entity.MoneyBean;
import com.velrilia.app.R;

import java.util.List;

public class AliPAdapter extends BaseQuickAdapter<MoneyBean, BaseViewHolder> {
    public AliPAdapter(int layoutResId, List<MoneyBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MoneyBean item) {
        helper.setText(R.id.tv_account_money, item.getMoney());
        helper.getView(R.id.layout_account_item).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(helper.getAdapterPosition());
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
