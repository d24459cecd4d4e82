/*
 * Shows goods images as banner pages. Tapping a page opens that good's detail screen, or reports
 * the tap through an optional callback when the page has no goods attached. Images load through
 * the image loader singleton with the helper's no-scale options, and each page is stretched to
 * fill. Each entry's object field carries the goods id when there is one.
 */
package com.velrilia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.entity.ImageBean;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import app.util.ImageLoaderHelper;

import java.util.List;

public class NewItemBannerAdapter extends BannerAdapter<ImageBean, NewItemBannerAdapter.NewItemBannerViewHolder> {
    public ItemClickCallback callback;
    public Context context;
    public NewItemBannerAdapter(List<ImageBean> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }
    
    @Override
    public void onBindView(NewItemBannerViewHolder holder, ImageBean data, int position, int size) {
        // The image loader is called directly rather than through ImageLoaderHelper.loadImage,
        // using the helper's no-scale display options.
        ImageLoader.getInstance().displayImage(data.getImage(), holder.imageView, ImageLoaderHelper.noScaleOptions());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read again from mDatas at click time. Any exception, such as an
                // object that is not an Integer, makes the tap do nothing.
                try {
                    // A non-null object is cast to Integer and used as the goods id. A null object
                    // goes to the callback, and the tap is ignored if no callback is set.
                    if(mDatas.get(position).getObject() != null) {
                        GoodsDetailActivity.launch(context, (Integer)mDatas.get(position).getObject());
                    } else {
                        if(callback != null) {
                            callback.onEmptyItemClick();
                        }
                    }
                } catch (Exception e) {
            
                }
            }
        });
    }
    
    @Override
    public NewItemBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
         ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to the page bounds, ignoring its aspect ratio, unlike the
        // center crop used by the other banners.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new NewItemBannerViewHolder(imageView);
    }
    
    public class NewItemBannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        
        public NewItemBannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
    
    /**
     * Notified when a page without attached goods is tapped, so the owner can choose what to do.
     */
    public interface ItemClickCallback {
        public void onEmptyItemClick();
    }
}
