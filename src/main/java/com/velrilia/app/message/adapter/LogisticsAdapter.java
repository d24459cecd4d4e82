package com.velrilia.app.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.util.DateUtils;
import com.velrilia.app.R;
import com.velrilia.app.message.bean.LogisticsBean;

import e.d.a.b_2;

import java.util.Date;
import java.util.List;

/**
 * Lists logistics tracking steps, each with status, icon, description and time.
 */
public class LogisticsAdapter extends BaseQuickAdapter<LogisticsBean.DataBean,BaseViewHolder> {
    public LogisticsAdapter(int layoutResId, List<LogisticsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LogisticsBean.DataBean item) {
        helper.k(R.id.tv_status,item.getStatus());
        // load the logistics icon from its url
        b_2.u(mContext).t(item.getImg()).u0((ImageView) helper.getView(R.id.iv_logistics_icon));
        helper.k(R.id.tv_logistics_details,item.getDesc());
        // The item's time is taken as epoch milliseconds, as Date requires.
        helper.k(R.id.tv_logistics_time,DateUtils.getTimestampString(new Date(item.getTime())));
        // Registers the row container for clicks.
        helper.c(R.id.logistics_item);
    }

}
