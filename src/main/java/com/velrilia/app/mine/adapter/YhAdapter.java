/*
 * Binds YhListEntity items to rows through BaseQuickAdapter, which takes its layout id and initial
 * data from the constructor.
 */
package com.velrilia.app.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrilia.app.R;
import com.velrilia.app.mine.entity.YhListEntity;

import app.util.ImageLoaderHelper;

import java.util.List;

public class YhAdapter extends BaseQuickAdapter<YhListEntity, BaseViewHolder> {
    public YhAdapter(int layoutResId, @Nullable List<YhListEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, YhListEntity item) {
        // The layout passed in must contain TvTime, ImaIcon, TvAmount and TvTitle. The icon goes
        // to ImageLoaderHelper with R.drawable.temp_logo passed alongside it.
        helper.setText(R.id.TvTime ,item.getCreate_time());
        ImageLoaderHelper.loadImage((ImageView) helper.getView(R.id.ImaIcon),item.getIcon(),R.drawable.temp_logo);
        helper.setText(R.id.TvAmount ,item.getAmount_desc());
        helper.setText(R.id.TvTitle ,item.getName());
    }
}
