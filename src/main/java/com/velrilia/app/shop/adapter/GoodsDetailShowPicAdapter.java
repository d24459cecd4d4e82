/*
 * Shows product detail image URLs one per row with Universal Image Loader, after dropping entries
 * that end in .mp4. Each ImageView's tag remembers the URL it last displayed, so rebinding a
 * holder to the same URL skips a new load.
 */
package com.velrilia.app.shop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailShowPicAdapter extends RecyclerView.Adapter<GoodsDetailShowPicAdapter.ViewHolder>{

    public List<String> picUrls = new ArrayList<>();
    /**
     * Display options from ImageLoaderHelper.noScaleOptions, shared by every row's load.
     */
    public DisplayImageOptions imageOptions = ImageLoaderHelper.noScaleOptions();

    public GoodsDetailShowPicAdapter(Activity activity, List<String> picUrls) {

        // Removing at i shifts later items left, so i is stepped back to test the item that moved
        // into slot i. For example, [a.jpg, b.mp4, c.mp4, d.jpg] ends as [a.jpg, d.jpg]. The
        // suffix check is case-sensitive, and the caller's own list is edited.
        for (int i = 0; i < picUrls.size(); ++i) {
            if (picUrls.get(i).endsWith(".mp4")) {//去掉商品详情中的mp4文件
                picUrls.remove(i);
                i--;
            }
        }

        this.picUrls = picUrls;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.good_details_imageview,parent,false);
        ViewHolder holder = new ViewHolder(inflate);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only this adapter sets the tag, and always to a URL string, so the cast holds. A new
        // holder, or a recycled holder showing another URL, triggers displayImage and retags.
        if (!StringUtils.isEqual((String) holder.image.getTag(), picUrls.get(position))) {
            ImageLoader.getInstance().displayImage(picUrls.get(position), holder.image, imageOptions);
            holder.image.setTag(picUrls.get(position));
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return picUrls != null ? picUrls.size() : 0;
    }

}
