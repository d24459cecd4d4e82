/*
 * Shows goods-detail media as full-size pages, using a VideoView for URLs ending in "mp4" and an
 * ImageView for anything else. The public context and urls fields must be set before the adapter
 * is used, because getItemCount reads urls and onCreateViewHolder builds views from context.
 * getItemViewType picks the type, onCreateViewHolder builds the matching bare view, and
 * onBindViewHolder casts the holder back using the same test.
 */
package com.velrilia.app.barter.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoaderHelper;

import java.util.List;
import com.velrilia.app.R;

public class BarterGoodsDetailBannerAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<String> urls;


    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The suffix test is case-sensitive and does not look for a dot: "a.MP4" gives 1, while
        // "clipmp4" gives 0.
        if(urls.get(position).endsWith("mp4")){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Repeats the type test so the cast matches the holder that onCreateViewHolder built for
        // this type.
        if(getItemViewType(position) == 0){
            DetailVideoHolder holder1 = (DetailVideoHolder) holder;
            holder1.videoView.setVideoPath(urls.get(position));
            Log.e("banner","onBindViewHolder: "+urls.get(position));
            // Playback starts on every bind of a video page, not when the page becomes visible.
            holder1.videoView.start();
        }else{
            DetailImageHolder holder1 = (DetailImageHolder) holder;
            ImageLoaderHelper.loadImage(holder1.imageView,urls.get(position),R.mipmap.def_img);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 0){
            VideoView videoView = new VideoView(context);
            // Each page fills the whole pager, the same as the image pages below.
            videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            return new DetailVideoHolder(videoView);
        }else{
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            return new DetailImageHolder(imageView);
        }
    }

    public class DetailVideoHolder extends RecyclerView.ViewHolder{
        public VideoView videoView;
        public DetailVideoHolder(@NonNull VideoView itemView) {
            super(itemView);
            this.videoView = itemView;
        }
    }
    public class DetailImageHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;
        public DetailImageHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
