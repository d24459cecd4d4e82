/*
 * Binds product-detail comments to list rows, each showing the commenter's avatar, display name,
 * text and a nested grid of the comment's pictures. setComments replaces the whole list and
 * triggers a redraw. getView reuses inflated rows through a holder stored as the view tag, then
 * builds a fresh ImageGridAdapter for the picture grid on every bind. The picture string is a
 * comma-separated list, cut to at most six entries before it reaches the grid.
 */
package app.shop.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.shop.entity.GoodsDetailCommentModel;
import com.velrilia.app.ui.CircleImageView;
import com.velrilia.app.ui.NoScrollGridView;

import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
    public Activity activity;
    public List<GoodsDetailCommentModel> comments;

    public CommentListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * after the next notifyDataSetChanged. A null list gives a count of zero.
     */
    public void setComments(List<GoodsDetailCommentModel> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (comments == null) return 0;
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        if (comments == null) return null;
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder;

        // A new row is inflated only when the list has none to reuse; the holder kept in the tag
        // saves repeated findViewById lookups on recycled rows.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_comment_list, null);
            viewHolder = new CommentViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }

        ImageLoaderHelper.loadImage(viewHolder.avatar, comments.get(position).getHeadimgurl(), R.mipmap.avatar);
        viewHolder.nickname.setText(StringUtils.toDisplayText(comments.get(position).getNickname()));
        viewHolder.content.setText(comments.get(position).getContent());
        // For example, "a.jpg,b.jpg" becomes two grid cells, and a string of eight URLs is cut to
        // its first six.
        if (!StringUtils.isEmpty(comments.get(position).getRate_pic())) {
            String[] pic = comments.get(position).getRate_pic().split(",");
            if (pic != null) {
                if (pic.length > 0) {
                    List<String> pictures = new ArrayList<>();
                    // show at most six pictures
                    int count = pic.length > 6 ? 6 : pic.length;
                    for (int i = 0; i < count; i++) {
                        pictures.add(pic[i]);
                    }

                    ImageGridAdapter pictureAdapter = new ImageGridAdapter(activity, pictures);
                    viewHolder.pictureGrid.setAdapter(pictureAdapter);
                }
            }
        } else {
            // A null list gives the grid a count of zero, which clears pictures left from the
            // comment this recycled row last showed.
            ImageGridAdapter pictureAdapter = new ImageGridAdapter(activity, null);
            viewHolder.pictureGrid.setAdapter(pictureAdapter);
        }

        return convertView;
    }

    /**
     * Caches the four child views of one inflated comment row; it is created once per inflated
     * view and reused through the view tag.
     */
    public class CommentViewHolder {
        public CircleImageView avatar;
        public TextView nickname;
        public TextView content;
        public NoScrollGridView pictureGrid;

        public CommentViewHolder(View view) {
            avatar = (CircleImageView) view.findViewById(R.id.imgcomment_list_item_avatar);
            nickname = (TextView) view.findViewById(R.id.tname);
            content = (TextView) view.findViewById(R.id.tcontent);
            pictureGrid = (NoScrollGridView) view.findViewById(R.id.commentPicGridview);
        }
    }
}
