/*
 * Binds system-notice rows from SystemBean.DataBean items into the fixed item_system layout:
 * parent title, title, content, formatted time and an image.
 */
package com.velrilia.app.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrilia.app.R;
import com.velrilia.app.message.bean.SystemBean;

import app.util.ImageLoaderHelper;
import app.util.TimeUtils;

import java.util.ArrayList;

public class SystemAdapter extends BaseQuickAdapter<SystemBean.DataBean,BaseViewHolder> {
    public SystemAdapter( ArrayList<SystemBean.DataBean> datas) {
        // The layout is fixed here, so callers pass only the data list, which becomes the
        // adapter's backing list.
        super(R.layout.item_system,datas);
    }

    @Override
    public void convert(BaseViewHolder helper, SystemBean.DataBean item) {
        // Registering tv_diver_line for child clicks sends taps on that view to the owner's
        // item-child-click listener.
        helper.addOnClickListener(R.id.tv_diver_line);
        helper.setText(R.id.tvSiyNew,item.getPrentTitle());
        helper.setText(R.id.tv_user_name,item.getTitle());
        helper.setText(R.id.tv_details,item.getContent());
        helper.setText(R.id.tv_time,TimeUtils.formatTimestamp(item.getTime()));
        ImageLoaderHelper.loadImage(((ImageView) helper.getView(R.id.iv_head)), item.getImg(), R.mipmap.ic_default_image);
    }

}
