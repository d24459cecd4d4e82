/*
 * Binds MoneyBean items to list rows through BaseQuickAdapter, writing each item's getMoney() text
 * into the row's textView13.
 */
package com.velrilia.app.toMoney.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrilia.app.R;
import com.velrilia.app.toMoney.entity.MoneyBean;

import java.util.List;

public class WxAdapter extends BaseQuickAdapter<MoneyBean, BaseViewHolder> {

    public WxAdapter(int layoutResId, List<MoneyBean> data) {
        super(layoutResId, data);

    }

    @Override
    public void convert(BaseViewHolder helper, MoneyBean moneyEntity) {
        // Runs each time the library binds a row, so a recycled view gets its text rewritten for
        // the new item.
        helper.setText(R.id.textView13, moneyEntity.getMoney());
        helper.addOnClickListener(helper.getAdapterPosition());
    }
}
