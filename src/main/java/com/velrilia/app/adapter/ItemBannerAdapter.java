/*
 * Shows banner images and turns a tap into navigation based on the banner's more_type text.
 * onBindView loads the image and forwards clicks to handleBannerClick, which reads the type and
 * the url field. Depending on the type, url is either a number or a web address. All launches use
 * the Activity passed to the constructor.
 */
package com.velrilia.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.activites.BannerActivity;
import com.velrilia.app.activites.KillActivity;
import com.velrilia.app.entity.BannerImage;
import com.velrilia.app.home.activity.MemberZoneActivity;
import com.velrilia.app.member.activity.MemberPackActivity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;
import com.velrilia.app.R;
import com.youth.banner.adapter.BannerAdapter;

import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.List;

public class ItemBannerAdapter extends BannerAdapter<BannerImage, ItemBannerAdapter.ItemBannerViewHolder> {
    public Activity activity;
    public ItemBannerAdapter(List<BannerImage> mDatas, Activity activity) {
        super(mDatas);
        this.activity = activity;
    }
    
    @Override
    public void onBindView(ItemBannerViewHolder holder, BannerImage data, int position, int size) {
        // The click handler captures this page's data, so the branch taken depends only on that
        // banner's own fields.
        ImageLoaderHelper.loadImage(holder.imageView, data.getImg(), R.mipmap.def_img);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBannerClick(data, position);
            }
        });
    }
    
    /**
     * An empty type means url must hold a number, so "25" opens that banner page with 25.
     * "item_detail" also parses url as the goods id, and a non-numeric url makes Integer.valueOf
     * throw. "url" opens the address only when it is not empty. Any unknown type does nothing, and
     * position is not read.
     */
    public final void handleBannerClick(BannerImage bannerImage, int position) {
        String type = bannerImage.getMore_type();
        if(StringUtils.isEmpty(type)) {
            BannerActivity.start(activity, Integer.valueOf(bannerImage.getUrl()), bannerImage.getTitle());
        } else if(StringUtils.isEqual(type, "vip_page")) {
            MemberZoneActivity.launch(activity);
        } else if(StringUtils.isEqual(type, "big_gift")) {
            MemberPackActivity.launch(activity);
        } else if(StringUtils.isEqual(type, "item_detail")){
            GoodsDetailActivity.launch(activity,  Integer.valueOf(bannerImage.getUrl()));
        } else if(StringUtils.isEqual(type, "url")) {
            if(!StringUtils.isEmpty(bannerImage.getUrl())) {
                KillActivity.launch(activity,bannerImage.getUrl(), bannerImage.getTitle());
            }
        }
    }
    
    @Override
    public ItemBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page view is a full-size, center-cropped ImageView built in code.
        ImageView imageView = new ImageView(parent.getContext());
        
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
         ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ItemBannerViewHolder(imageView);
    }
    
    /**
     * The holder wraps only the page's ImageView.
     */
    public class ItemBannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        
        public ItemBannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
