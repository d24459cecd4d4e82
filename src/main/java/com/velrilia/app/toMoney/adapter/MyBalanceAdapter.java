/*
 * Binds balance records into rows that show an icon, a coloured amount text, a type description
 * and a formatted update time. The divider under the last row is hidden.
 */
package com.velrilia.app.toMoney.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.R;
import com.velrilia.app.toMoney.entity.MyBalanceListEntity;

import app.util.ImageLoaderHelper;
import app.util.StringUtils;
import app.util.TimeUtils;

import java.util.List;

public class MyBalanceAdapter extends BaseQuickAdapter<MyBalanceListEntity.ListBean.DataBean, BaseViewHolder> {
    public MyBalanceAdapter(List<MyBalanceListEntity.ListBean.DataBean> dataBeans) {
        super(R.layout.item_my_balance, dataBeans);
    }

    @Override
    public void convert(BaseViewHolder helper, MyBalanceListEntity.ListBean.DataBean item) {
        ShapeTextView moneyAmont = helper.getView(R.id.money_amont);
        ImageView imageView = helper.getView(R.id.image_view);
        ImageLoaderHelper.loadImage(imageView, item.getIcon(), 0);
        String balance_type = item.getBalance_type();
        // "income" uses the accent colour and "payment" a fixed green; any other type leaves the
        // text colour on the view as it was.
        if (StringUtils.isEqual(balance_type, "income")) {
            moneyAmont.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else if (StringUtils.isEqual(balance_type, "payment")) {
            moneyAmont.setTextColor(Color.parseColor("#0FBB2F"));
        }
        moneyAmont.setText(item.getMoney_desc());
        helper.setText(R.id.tv_balance_type, item.getType_desc());
        helper.setText(R.id.tv_balance_time,TimeUtils.formatTimestamp(item.getUpdateTime()));
        int i = helper.getPosition();
        // The divider is hidden only when the position equals the data size minus one. With five
        // records, position 4 hides it and positions 0 to 3 show it.
        boolean last = i == getData().size() - 1;
        if (last) {
            helper.getView(R.id.view_balance_divider).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_balance_divider).setVisibility(View.VISIBLE);
        }
    }
}
