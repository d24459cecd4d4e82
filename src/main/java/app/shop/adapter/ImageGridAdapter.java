/*
 * Fills a grid with square thumbnails for a list of image and video URLs and opens the item that
 * is tapped. The constructor computes one cell width from the screen width, and getView applies it
 * to each image so the cells are square. URLs ending in mp4 get a video frame through Glide in
 * loadMedia and a visible video icon, and a tap opens them in the web view activity. Other URLs
 * load through ImageLoaderHelper and open in the picture viewer. CommentListAdapter creates one of
 * these for each comment row.
 */
package app.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrilia.app.R;
import com.velrilia.app.activites.PictureViewerActivity;
import com.velrilia.app.activites.TTWebViewActivity;

import com.bumptech.glide.RequestManager;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    public Activity activity;
    public int itemWidth;
    public List<String> pictures;

    public ImageGridAdapter(Activity activity) {
        // Worked example, assuming dp2px scales by a density of 3: a 1080 px screen gives (1080 -
        // 45*2 - 18*2) / 3 = 318 px per cell, and integer division drops any remainder.
        this.activity = activity;
        // three columns: screen width minus margins and spacing
        itemWidth = (DialogUtils.getScreenSize(activity)[0]
                - AppUtils.dp2px(activity, 15.0F) * 2
                - AppUtils.dp2px(activity, 6.0F) * 2) / 3;

    }

    /**
     * Keeps the given list reference; null is accepted and shows an empty grid.
     */
    public ImageGridAdapter(Activity activity, List<String> pictures) {
        this(activity);
        this.pictures = pictures;
    }

    /**
     * Loads a frame of a video URL as a center-cropped thumbnail through the Glide request, with a
     * placeholder resource.
     */
    public final void loadMedia(ImageView imageView, String imagePath, Context context) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestManager req = com.bumptech.glide.Glide.with(context);
        // frame(4000000L) asks Glide for the frame at 4,000,000 microseconds, four seconds into
        // the video. The options are set as defaults on the RequestManager for this context, so
        // they also apply to its later loads.
        req.setDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().frame(4000000L).centerCrop().placeholder(R.mipmap.def_img));
        req.load(imagePath).into(imageView);
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (pictures == null) return 0;

        return pictures.size();
    }

    @Override
    public Object getItem(int position) {
        if (pictures == null) return null;

        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageGridViewHolder viewHolder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_image_grid_picture, null);
            viewHolder = new ImageGridViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImageGridViewHolder) convertView.getTag();
        }

        // Applied on every bind, including to recycled views, so each cell is itemWidth by
        // itemWidth.
        ViewGroup.LayoutParams params = viewHolder.image.getLayoutParams();
        params.height = params.width = itemWidth;
        viewHolder.image.setLayoutParams(params);

        // A plain suffix test, so "clip.mp4" is treated as video, while "clip.MP4" or a URL with a
        // query after mp4 is not.
        if (pictures.get(position).endsWith("mp4")) {
            loadMedia(viewHolder.image, pictures.get(position), activity);
            viewHolder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            ImageLoaderHelper.loadImage(viewHolder.image, pictures.get(position), R.mipmap.def_img);
            viewHolder.videoIcon.setVisibility(View.GONE);
        }

        // Set on each bind so the handler reads the URL for the position this view now shows.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pictures.get(position).endsWith("mp4")) {
                    TTWebViewActivity.start(activity, "评论", pictures.get(position));
                } else {
                    PictureViewerActivity.launchWithImage(activity, pictures.get(position));
                }
            }
        });
        return convertView;
    }

    /**
     * The result of the frame lookup is discarded; only the image and the video-icon view are
     * kept.
     */
    public class ImageGridViewHolder {
        public ImageView image;
        public ImageView videoIcon;

        public ImageGridViewHolder(View view) {
            view.findViewById(R.id.frame);
            image = (ImageView) view.findViewById(R.id.imageView);
            videoIcon = (ImageView) view.findViewById(R.id.ratio);
        }
    }
}
