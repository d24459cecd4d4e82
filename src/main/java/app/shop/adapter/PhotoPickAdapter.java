/*
 * Backs a photo and video picker grid. A filled entry shows a thumbnail and a delete button, and
 * an empty-string entry shows the add-picture icon. getCount caps the grid at six cells, getView
 * sizes each cell square from the width computed in the constructor, and taps are reported by
 * position to an OnPhotoActionListener instead of being handled here. The caller owns the list and
 * decides where the empty add entry sits.
 */
package app.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velrilia.app.R;

import com.bumptech.glide.RequestManager;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.List;

public class PhotoPickAdapter extends BaseAdapter {
    public Activity activity;
    public OnPhotoActionListener listener;
    public List<String> photos;
    public int itemSize;

    public PhotoPickAdapter(Activity activity) {
        // Worked example, assuming a density of 3: a 1080 px screen gives (1080 - 60*2 - 30*2) / 3
        // = 300 px per cell.
        this.activity = activity;
        // three columns: screen width minus margins and spacing
        itemSize = (DialogUtils.getScreenSize(activity)[0]
                - AppUtils.dp2px(activity, 20.0F) * 2
                - AppUtils.dp2px(activity, 10.0F) * 2) / 3;
    }

    public PhotoPickAdapter(Activity activity, List<String> photos) {
        this(activity);
        this.photos = photos;
    }

    /**
     * Loads the frame four seconds (4,000,000 microseconds) into the video as a center-cropped
     * thumbnail with def_img as placeholder. The options become defaults on the RequestManager for
     * this context.
     */
    public final void loadVideoThumb(ImageView imageView, String videoUrl, Context context) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestManager req = com.bumptech.glide.Glide.with(context);
        req.setDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().frame(4000000L).centerCrop().placeholder(R.mipmap.def_img));
        req.load(videoUrl).into(imageView);
    }


    public void setListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list by reference, so entries added or removed there show after the next
     * notify.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (photos == null) return 0;

        // at most six cells are shown
        return photos.size() < 6 ? photos.size() : 6;
    }

    @Override
    public Object getItem(int position) {
        if (photos == null || photos.size() == 0) return null;

        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoViewHolder viewHolder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_photo_pick, null);
            viewHolder = new PhotoViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder) convertView.getTag();
        }

        // The frame is resized, not the image, so the image fills a square frame of itemSize.
        ViewGroup.LayoutParams params = viewHolder.frame.getLayoutParams();
        params.height = params.width = itemSize;
        viewHolder.frame.setLayoutParams(params);

        // For example, the list ["a.jpg", "b.mp4", ""] shows an image, then a video thumbnail with
        // its icon, then the add cell; only the first two get the delete button.
        if (!StringUtils.isEmpty(photos.get(position))) {
            if (photos.get(position).endsWith("mp4")) {
                loadVideoThumb(viewHolder.photoView, photos.get(position), activity);
                viewHolder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                ImageLoaderHelper.loadImage(viewHolder.photoView, photos.get(position), R.mipmap.def_img);
                viewHolder.videoIcon.setVisibility(View.GONE);
            }
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            // an empty entry is the add-photo cell
            ImageLoaderHelper.loadImageCrossFade(viewHolder.photoView, "", R.mipmap.icon_add_pic);
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.videoIcon.setVisibility(View.GONE);
        }

        // Uses the same empty test as the binding above: an empty entry requests an add, any other
        // a preview. The listener is rebuilt on each bind so its position matches the recycled
        // view.
        viewHolder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (StringUtils.isEmpty(photos.get(position))) {
                        listener.onAddPhoto(position);
                    } else {
                        listener.onPreviewPhoto(position);
                    }
                }
            }
        });

        // The delete button is hidden on the add cell, so a delete can only be requested for a
        // filled entry.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeletePhoto(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Every callback receives the adapter position, which is also the index into the caller's
     * list.
     */
    public interface OnPhotoActionListener {
        void onDeletePhoto(int position);

        void onAddPhoto(int position);

        void onPreviewPhoto(int position);
    }

    public class PhotoViewHolder {
        public View frame;
        public ImageView photoView;
        public ImageView deleteButton;
        public ImageView videoIcon;

        public PhotoViewHolder(View view) {
            frame = view.findViewById(R.id.frame);
            photoView = (ImageView) view.findViewById(R.id.image);
            deleteButton = (ImageView) view.findViewById(R.id.deleteButton);
            videoIcon = (ImageView) view.findViewById(R.id.ratio);
        }
    }
}
