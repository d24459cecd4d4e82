/*
 * Binds shop banner items of two kinds through BaseMultiItemQuickAdapter, which picks each row's
 * layout from the item's type. Type 2 shows a cover image loaded with Glide. Type 1 sets up a
 * JzvdStd video player with the cover as its poster and starts playback as soon as the row is
 * bound. Any other type binds nothing.
 */
package com.velrilia.app.barter.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrilia.app.R;

import app.lib.common.shop.model.BannerItem;

import java.util.List;

public class ShopBannerAdapter extends BaseMultiItemQuickAdapter<BannerItem, BaseViewHolder> {

    public ShopBannerAdapter(List<BannerItem> list) {
        super(list);

        // item type 1: video, item type 2: image
        addItemType(1, R.layout.item_shop_banner_2);
        addItemType(2, R.layout.item_shop_banner);
    }

    @Override
    public void convert(BaseViewHolder helper, BannerItem item) {
        switch (item.getItemType()) {
            case 2:
                ImageView imageView = helper.getView(R.id.image);
                // Skips the memory cache but keeps all data on disk, so each bind reads the image
                // from disk or, the first time, from the network.
                Glide.with(mContext)
                        .load(item.getCoverUrl())
                        .autoClone()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                break;
            case 1:
                JzvdStd videoView = helper.getView(R.id.videoPlayer);
                // Concatenating with "" hands setUp the URL's text form; the title argument is
                // empty.
                videoView.setUp("" + item.getVideoUrl(), "", 0);

                Glide.with(mContext).load(item.getCoverUrl())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .autoClone()
                        .into(videoView.posterImageView);

                // This is a static setting on Jzvd, set again on every video bind.
                Jzvd.setVideoImageDisplayType(1);
                // Playback starts during binding, so a video row starts playing each time it is
                // bound.
                videoView.startVideo();
                break;
            default:
                break;
        }
    }
}
