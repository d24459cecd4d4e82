/*
 * Shows banner entries as full-size images in the youth banner carousel and turns a tap on one
 * into navigation. onCreateHolder builds a bare ImageView for each page. onBindView loads the
 * entry's icon into it and hooks a click to openBanner, which picks the target screen from the
 * entry's type_id and launches it from the Activity given to the constructor.
 */
package com.velrilia.app.barter.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.barter.activity.BarterDetailActivity;
import com.velrilia.app.barter.activity.BarterShopActivity;
import com.velrilia.app.barter.activity.LocalActivity;
import com.velrilia.app.barter.entity.YhHomeBannerEntity;
import com.velrilia.app.R;
import com.youth.banner.adapter.BannerAdapter;

import app.util.ImageLoaderHelper;

import java.util.List;

public class BarterBannerAdapter extends BannerAdapter<YhHomeBannerEntity, BarterBannerAdapter.BannerImageHolder> {

    /**
     * Every launch in openBanner starts from this Activity, so it must be the one hosting the
     * banner.
     */
    public Activity activity;

    public BarterBannerAdapter(List<YhHomeBannerEntity> datas,Activity activity) {
        super(datas);
        this.activity = activity;
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //按图片宽高比调整ImageView边界
        imageView.setAdjustViewBounds(true);
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageHolder holder, final YhHomeBannerEntity data, final int position, int size) {
        // R.mipmap.def_img is passed to loadImage along with the icon URL, the same default
        // resource the goods lists use for pictures.
        ImageLoaderHelper.loadImage(holder.imageView,data.getIcon(), R.mipmap.def_img);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data and position are final captures, and each bind sets a new listener, so a
                // reused page always opens the entry it currently shows.
                openBanner(data,position);
            }
        });
    }

    /**
     * Compares type_id as text. "2" opens a shop with mode 0 and the entry id, "3" opens goods
     * details by id, and "4" opens local exchange. "1" and any other value do nothing.
     */
    public final void openBanner(YhHomeBannerEntity data, int position) {
        String type = data.getType_id();
        if(type.equals("1")){

        }else if(type.equals("2")){
//            打开店铺
            BarterShopActivity.launch(activity,0,data.getId());
        }else if(type.equals("3")){
//            打开商品
            BarterDetailActivity.launch(activity,data.getId());
        }else if(type.equals("4")){
//            打开本地交换
            LocalActivity.start(activity);
        }
    }

    /**
     * The holder's root view is the ImageView itself, as created in onCreateHolder, so imageView
     * and itemView are one object.
     */
    public class BannerImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerImageHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
