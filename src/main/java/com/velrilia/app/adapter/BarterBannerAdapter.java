/*
 * Shows barter images as banner pages and opens a barter screen when one is tapped. The library
 * passes each page's image entry to onBindView. That method loads the picture and sets a click
 * handler. The handler reads the public context field, so callers must assign it before any page
 * can be tapped.
 */
package com.velrilia.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.barter.activity.BarterActivity;
import com.velrilia.app.barter.activity.BarterDetailActivity;
import com.velrilia.app.entity.BarterImageEntity;
import com.velrilia.app.R;
import com.youth.banner.adapter.BannerAdapter;

import app.util.ImageLoaderHelper;

public class BarterBannerAdapter extends BannerAdapter<BarterImageEntity.IconUrlBean, BarterBannerAdapter.BarterBannerViewHolder> {
    public Context context;
    @Override
    public void onBindView(BarterBannerViewHolder holder, BarterImageEntity.IconUrlBean data, int position, int size) {
        ImageLoaderHelper.loadImage(holder.imageView, data.getUrl(), R.mipmap.def_img);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of 0 opens the barter list with an empty string argument. Any other id
                // opens that entry's detail screen with the id as text, so 17 is passed as "17".
                if(data.getId() == 0) {
                    BarterActivity.start(context, "");
                } else {
                    BarterDetailActivity.launch(context, data.getId()+"");
                }
            }
        });
    }
    
    @Override
    public BarterBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Each page is a bare ImageView that fills the banner and is center-cropped, so no layout
        // is inflated.
        ImageView imageView = new ImageView(parent.getContext());
        
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
         ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BarterBannerViewHolder(imageView);
    }
    
    /**
     * The constructor is protected and starts with a null data list. Only subclasses or classes in
     * this package can create the adapter, and data must be given to the banner afterwards.
     */
    protected BarterBannerAdapter() {
        super(null);
    }
    
    /**
     * The holder only wraps the page's ImageView, so binding can reach it without a view lookup.
     */
    public class BarterBannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        
        public BarterBannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
