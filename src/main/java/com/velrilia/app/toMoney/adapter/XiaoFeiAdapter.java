/*
 * Renders transaction rows from DetailBean.DataBean items and sends taps to a detail screen.
 * convert fills the time, icon, rebate amount and description. It shows an arrival tip only when
 * plan_close_time is non-empty, and binds a click on the lin view that passes the row's
 * transaction_id to TradeDetailActivity.start.
 */
package com.velrilia.app.toMoney.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrilia.app.R;
import com.velrilia.app.toMoney.TradeDetailActivity;
import com.velrilia.app.toMoney.entity.DetailBean;

import app.util.TimeUtils;
import app.util.StringUtils;
import app.util.ImageLoaderHelper;

import java.util.ArrayList;

public class XiaoFeiAdapter extends BaseQuickAdapter<DetailBean.DataBean, BaseViewHolder> {

    public XiaoFeiAdapter(int layoutResId, ArrayList<DetailBean.DataBean> data) {
        super(layoutResId, data);
    }

    private void openTradeDetail(DetailBean.DataBean dataBean, View view) {
        // mContext is the context held by BaseQuickAdapter; only the transaction id is passed on
        // to the next screen.
        TradeDetailActivity.start(mContext, dataBean.getTransaction_id());
    }

    @Override
    public void convert(BaseViewHolder helper, DetailBean.DataBean item) {
        helper.setText(R.id.tv_time, TimeUtils.formatTimestamp(item.getCreated()));
        ImageLoaderHelper.loadImage((ImageView) helper.getView(R.id.img), item.getIcon(), R.mipmap.def_img);
        helper.setText(R.id.tv_money, item.getRebate());
        helper.setText(R.id.tv_message, item.getRebate_desc());
        TextView tv_delay_tip = helper.getView(R.id.tv_delay_tip);
        if (StringUtils.isNotEmpty(item.getPlan_close_time())) {
            tv_delay_tip.setVisibility(View.VISIBLE);
            tv_delay_tip.setText("预计到账时间" + item.getPlan_close_time());
        } else {
            // Hiding the tip explicitly matters because rows are recycled: without it, a view that
            // showed a tip for an earlier item would keep showing it.
            tv_delay_tip.setVisibility(View.GONE);
        }
        // setOnClickListener replaces any earlier listener on the recycled view, so each tap acts
        // on the item from the latest bind.
        helper.getView(R.id.lin).setOnClickListener(view -> openTradeDetail(item, view));
    }
}
