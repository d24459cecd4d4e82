/*
 * Feeds a list of image URLs to a banner carousel. Each page is a full-size, center-cropped
 * ImageView that loads its picture. Tapping a page opens PictureViewerActivity with the complete
 * URL list and the tapped index, so the viewer can page through every banner image from there.
 */
package com.velrilia.app.shop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.activites.PictureViewerActivity;
import app.util.ImageLoaderHelper;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GoodsDetailBannerAdapter  extends BannerAdapter<String, GoodsDetailBannerAdapter.BannerViewHolder> {

    /**
     * Context used to start the picture viewer when a page is tapped.
     */
    public Context context;
    public GoodsDetailBannerAdapter(Context context, List<String> images) {
        super(images);
        this.context = context;
    }
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page view is built in code rather than inflated from a layout.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }
    @Override
    public void onBindView(BannerViewHolder holder, String data, final int position, int size) {
        // goods_default_pic is passed as the fallback picture for each page.
        ImageLoaderHelper.loadImage(holder.imageView, data, R.mipmap.goods_default_pic);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mDatas is the list handed to super in the constructor, so the viewer
                        // gets every banner image, not only the tapped one.
                        PictureViewerActivity.launchWithImages(context, mDatas, position);
                    }
                });
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }


}
