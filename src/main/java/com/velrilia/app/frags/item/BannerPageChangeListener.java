/*
 * Keeps the blurred background behind the banner in step with the visible page. When a page is
 * selected, its image is loaded through Glide, blurred and put into the ImageView held by the
 * parse task's callback.
 */
package com.velrilia.app.frags.item;

import com.velrilia.app.entity.BannerImage;
import com.velrilia.app.R;
import com.youth.banner.listener.OnPageChangeListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.List;

public class BannerPageChangeListener implements OnPageChangeListener {

    public final BannerParseTask parseTask;
    public final List<BannerImage> images;

    public BannerPageChangeListener(BannerParseTask parseTask, List<BannerImage> data) {
        this.parseTask = parseTask;
        this.images = data;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Uses the same blur radius, disk cache, fallback and error image as the first load in
        // BannerParseTask, so changing pages changes only the picture.
        for (int i = 0; i < images.size(); i++) {
            com.bumptech.glide.Glide.with(parseTask.callback.fragment.getContext())
                    .load(images.get(position).getImg())
                    .fallback(R.mipmap.def_img)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(50)))
                    .error(R.mipmap.def_img)
                    .into(parseTask.callback.imageView);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
