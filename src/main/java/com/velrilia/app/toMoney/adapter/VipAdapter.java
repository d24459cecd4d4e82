package com.velrilia.app.toMoney.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrilia.app.toMoney.entity.IsBuyBean;

import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<IsBuyBean.DataBeanX.DataBean, BaseViewHolder> {


    public VipAdapter(int layoutResId, List<IsBuyBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, IsBuyBean.DataBeanX.DataBean item) {
        // An empty nickname falls back to the fixed label "2844用户".
        if (!StringUtils.isEmpty(item.getNickname())) {
            helper.setText(2131364149, item.getNickname());
        } else {
            helper.setText(2131364149, "2844用户");
        }

        if (!StringUtils.isEmpty(item.getMobile())) {
            // Numbers starting with "111" are shown as unbound, the same as an empty number;
            // others are shown masked.
            if (item.getMobile().startsWith("111")) {
                helper.setText(2131364150, "未绑定手机号");
            } else {
                helper.setText(2131364150, StringUtils.maskPhone(item.getMobile()));
            }

        } else {
            helper.setText(2131364150, "未绑定手机号");
        }

        helper.setText(2131364152, "绑定时间: " + item.getBindTime());
        ImageLoaderHelper.loadImage((ImageView) helper.getView(2131364146), item.getAvatar(), 2131623940);
        ImageView levelIcon = helper.getView(2131364154);

        // Level 1 and level 2 each show their own icon; any other level hides it.
        if (item.getLevel() == 1) {
            levelIcon.setVisibility(View.VISIBLE);
            levelIcon.setImageResource(2131624337);
        } else if (item.getLevel() == 2) {
            levelIcon.setVisibility(View.VISIBLE);
            levelIcon.setImageResource(2131624339);
        } else {
            levelIcon.setVisibility(View.GONE);
        }
        helper.setText(2131364148, "总消费金额: " + item.getSumTotalFee() + "元");

        // The view is shown only when popularize_level is 2 and hidden otherwise, which resets
        // recycled rows.
        if (item.getPopularize_level() == 2) {
            helper.getView(2131364151).setVisibility(View.VISIBLE);
        } else {
            helper.getView(2131364151).setVisibility(View.GONE);
        }

    }
}
