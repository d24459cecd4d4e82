/*
 * Backs a grid of image slots, each a URL string in imageUrls. A non-empty URL is loaded and shown
 * with a delete icon; an empty one is shown as an add slot. Every cell is square, with its side
 * itemSize computed once from the screen width when the adapter is built, sized for three per row.
 * Taps go to the optional ImageGridListener by position: the delete icon to onDeleteImage, and the
 * image to onAddImage for an empty slot or onPreviewImage for a filled one.
 */
package app.barter.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    public Activity activity;
    /**
     * May be null, as the one-argument constructor leaves it; getCount then reports 0.
     */
    public List<String> imageUrls;
    /**
     * Side length in pixels of each square cell.
     */
    public int itemSize;

    public ImageGridListener listener;

    public interface ImageGridListener {
        void onDeleteImage(int position);

        void onAddImage(int position);

        void onPreviewImage(int position);
    }

    public ImageGridAdapter(Activity activity) {
        this.activity = activity;
        // Screen width less twice the 20dp and twice the 10dp conversions, split three ways with
        // integer division. If getScreenSize gives width 1080 and dp2px gives 60 for 20 and 30 for
        // 10, itemSize = (1080 - 120 - 60) / 3 = 300.
        itemSize = (DialogUtils.getScreenSize(activity)[0] - AppUtils.dp2px(activity, 20.0F) * 2 - AppUtils.dp2px(activity, 10.0F) * 2) / 3;
    }

    public ImageGridAdapter(Activity activity, List<String> imageUrls) {
        this(activity);
        this.imageUrls = imageUrls;
    }

    public void setListener(ImageGridListener listener) {
        this.listener = listener;
    }

    public void setImageUrls(List<String> imageUrls) {
        // Stores the list reference, not a copy.
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list instead of calling get; for a non-empty list, position
        // must be in range.
        return imageUrls == null || imageUrls.size() == 0 ? null : imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageGridViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent; the size code below sizes image_root_view, the frame
            // inside the row, whose layout params exist.
            convertView = activity.getLayoutInflater().inflate(R.layout.item_image_grid, null);
            holder = new ImageGridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();
        }
        // The size is reapplied on every bind, recycled cells included, so every cell ends up
        // itemSize by itemSize pixels.
        ViewGroup.LayoutParams layoutParams = ImageGridViewHolder.getRootView(holder).getLayoutParams();
        layoutParams.width = layoutParams.height = itemSize;
        ImageGridViewHolder.getRootView(holder).setLayoutParams(layoutParams);
        // An empty string marks an add slot: the image shows the add-icon drawable through the
        // cross-fade loader with no URL, and both overlay icons are hidden. A filled slot hides
        // the add icon and shows the delete icon.
        if (!StringUtils.isEmpty(imageUrls.get(position))) {
            ImageLoaderHelper.loadImage(ImageGridViewHolder.getImageView(holder), imageUrls.get(position), R.mipmap.ic_add_image);
            ImageGridViewHolder.getAddIcon(holder).setVisibility(View.GONE);
            ImageGridViewHolder.getDeleteIcon(holder).setVisibility(View.VISIBLE);
        } else {
            ImageLoaderHelper.loadImageCrossFade(ImageGridViewHolder.getImageView(holder), "", R.mipmap.ic_add_icon);
            ImageGridViewHolder.getDeleteIcon(holder).setVisibility(View.GONE);
            ImageGridViewHolder.getAddIcon(holder).setVisibility(View.GONE);
        }

        // A new listener is made per bind so it captures the cell's current position. The handler
        // rereads imageUrls at tap time, so the add-or-preview choice follows the list's contents
        // at that moment.
        ImageGridViewHolder.getImageView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (StringUtils.isEmpty(imageUrls.get(position))) {
                        listener.onAddImage(position);
                    } else {
                        listener.onPreviewImage(position);
                    }
                }
            }
        });

        ImageGridViewHolder.getDeleteIcon(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeleteImage(position);
                }
            }
        });
        return convertView;
    }


    /**
     * Caches the frame, image and two overlay icons of one cell; the static getters return them
     * unchanged.
     */
    public static class ImageGridViewHolder {
        public View rootView;
        public ImageView imageView;
        public ImageView deleteIcon;
        public ImageView addIcon;

        public ImageGridViewHolder(View itemView) {
            rootView = itemView.findViewById(R.id.image_root_view);
            imageView = (ImageView) itemView.findViewById(R.id.good_image);
            deleteIcon = (ImageView) itemView.findViewById(R.id.remove_icon);
            addIcon = (ImageView) itemView.findViewById(R.id.add_icon);
        }

        public static View getRootView(ImageGridViewHolder itemView) {
            return itemView.rootView;
        }

        public static ImageView getImageView(ImageGridViewHolder itemView) {
            return itemView.imageView;
        }

        public static ImageView getAddIcon(ImageGridViewHolder itemView) {
            return itemView.addIcon;
        }

        public static ImageView getDeleteIcon(ImageGridViewHolder itemView) {
            return itemView.deleteIcon;
        }
    }
}
