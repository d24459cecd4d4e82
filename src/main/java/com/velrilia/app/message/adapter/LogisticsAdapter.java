/*
 * Binds logistics entries, showing the status, an icon loaded from a remote address, a description
 * and a time. The whole item view is registered for child clicks, so the owner's item-child-click
 * listener receives taps on it.
 */
package com.velrilia.app.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.util.DateUtils;
import com.velrilia.app.R;
import com.velrilia.app.message.bean.LogisticsBean;

import com.bumptech.glide.Glide;

import java.util.Date;
import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsBean.DataBean,BaseViewHolder> {
    public LogisticsAdapter(int layoutResId, List<LogisticsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LogisticsBean.DataBean item) {
        helper.setText(R.id.tv_status,item.getStatus());
        // load the logistics icon from its url
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv_logistics_icon));
        helper.setText(R.id.tv_logistics_details,item.getDesc());
        // getTime is treated as epoch milliseconds and formatted by the chat SDK's DateUtils.
        helper.setText(R.id.tv_logistics_time,DateUtils.getTimestampString(new Date(item.getTime())));
        helper.addOnClickListener(R.id.logistics_item);
    }

}
