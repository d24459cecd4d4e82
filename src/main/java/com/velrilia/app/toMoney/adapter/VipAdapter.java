/*
 * Binds user records into rows with nickname, masked mobile, bind time, avatar, level icon, total
 * spending and promoter badge, using fixed fallbacks when fields are empty.
 */
package com.velrilia.app.toMoney.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrilia.app.toMoney.entity.IsBuyBean;
import com.velrilia.app.R;

import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<IsBuyBean.DataBeanX.DataBean, BaseViewHolder> {


    public VipAdapter(int layoutResId, List<IsBuyBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, IsBuyBean.DataBeanX.DataBean item) {
        // An empty nickname falls back to a fixed placeholder name.
        if (!StringUtils.isEmpty(item.getNickname())) {
            helper.setText(R.id.tv_vip_nickname, item.getNickname());
        } else {
            helper.setText(R.id.tv_vip_nickname, "2844用户");
        }

        if (!StringUtils.isEmpty(item.getMobile())) {
            // A mobile starting with "111" is shown as not bound, the same as an empty one; any
            // other number is masked through StringUtils.
            if (item.getMobile().startsWith("111")) {
                helper.setText(R.id.tv_vip_mobile, "未绑定手机号");
            } else {
                helper.setText(R.id.tv_vip_mobile, StringUtils.maskPhone(item.getMobile()));
            }

        } else {
            helper.setText(R.id.tv_vip_mobile, "未绑定手机号");
        }

        // Plain string concatenation, so a null bind time shows as the text "null".
        helper.setText(R.id.tv_vip_bind_time, "绑定时间: " + item.getBindTime());
        ImageLoaderHelper.loadImage((ImageView) helper.getView(R.id.iv_vip_avatar), item.getAvatar(), R.mipmap.avatar);
        ImageView levelIcon = helper.getView(R.id.level_icon);

        // Levels 1 and 2 show their icon; any other level hides it, so a recycled row loses a
        // previous icon.
        if (item.getLevel() == 1) {
            levelIcon.setVisibility(View.VISIBLE);
            levelIcon.setImageResource(R.mipmap.vip_one);
        } else if (item.getLevel() == 2) {
            levelIcon.setVisibility(View.VISIBLE);
            levelIcon.setImageResource(R.mipmap.vip_two);
        } else {
            levelIcon.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_vip_total_fee, "总消费金额: " + item.getSumTotalFee() + "元");

        // The promoter badge appears only when popularize_level is 2.
        if (item.getPopularize_level() == 2) {
            helper.getView(R.id.iv_vip_promoter).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_vip_promoter).setVisibility(View.GONE);
        }

    }
}
