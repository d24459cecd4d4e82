/*
 * Binds a list of product comments into RecyclerView rows. Each row shows the author's avatar and
 * name, the time, optional spec text and body, praise and reply counts, up to six pictures and a
 * nested list of replies. The host fills the list through setData and receives taps through
 * OnCommentClickListener. A tap on a reply inside the nested InnerListSubCommentAdapter is
 * reported as onCommentClick for the parent row. After a praise toggle the host calls
 * updatePraise, which edits the shared model list and redraws every row.
 */
package com.velrilia.app.shop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.shop.entity.GoodsDetailCommentModel;
import app.shop.adapter.ImageGridAdapter;
import com.velrilia.app.ui.NoScrollGridView;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailAdapter extends RecyclerView.Adapter<CommentDetailAdapter.ViewHolder> {
    /**
     * Every callback receives the adapter position of the row. onCommentClick covers the reply
     * area, the reply count and any nested reply; onPraiseClick covers the praise count;
     * OnItemClick covers the whole row.
     */
    public interface OnCommentClickListener {
        void onCommentClick(int pos);
        void onPraiseClick(int pos);
        void OnItemClick(int pos);
    }

    /**
     * Every bind reads this list. setData replaces the reference with the caller's list, so
     * updatePraise changes those same model objects.
     */
    public List<GoodsDetailCommentModel> comments = new ArrayList<>();
    /**
     * Context for the picture grid adapters, the nested reply list's layout manager and the reply
     * total string resource.
     */
    public Activity activity;
    public OnCommentClickListener listener;

    public CommentDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        View infater = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_detail_item, parent, false);
        ViewHolder holder = new ViewHolder(infater);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nickname;
        public TextView createdTime;
        public TextView specDesc;
        public TextView contentText;
        public TextView praiseCount;
        public NoScrollGridView picGrid;

        public View subCommentContainer;
        public RecyclerView subCommentList;
        public TextView subCommentCount;
        public TextView subCount;

        public View itemLayout; // 整个评论的item

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.comment_container);

            avatar = itemView.findViewById(R.id.avatar);
            nickname = itemView.findViewById(R.id.nickname);
            createdTime = itemView.findViewById(R.id.created_time);
            specDesc = itemView.findViewById(R.id.spec_desc);
            contentText = itemView.findViewById(R.id.comment_text);
            praiseCount = itemView.findViewById(R.id.praise_count);
            subCount = itemView.findViewById(R.id.sub_count);
            picGrid = itemView.findViewById(R.id.pic_grid);

            subCommentContainer = itemView.findViewById(R.id.sub_comment_container);
            subCommentList = itemView.findViewById(R.id.sub_comment_list);
            subCommentCount = itemView.findViewById(R.id.sub_comment_count);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // defavatar is passed as the fallback image for the avatar.
        ImageLoaderHelper.loadImage(holder.avatar, comments.get(position).getHeadimgurl(), R.mipmap.defavatar);

        holder.nickname.setText(StringUtils.nullToEmpty(comments.get(position).getNickname()));
        holder.createdTime.setText(comments.get(position).getCreated());
        // The spec and body views each set their visibility in both branches, because a recycled
        // holder may still hold the other state from an earlier row.
        if (StringUtils.isEmpty(comments.get(position).getItem_spec_desc())) {
            holder.specDesc.setVisibility(View.GONE);
        } else {
            holder.specDesc.setVisibility(View.VISIBLE);
            holder.specDesc.setText(comments.get(position).getItem_spec_desc());
        }

        if (StringUtils.isEmpty(comments.get(position).getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(comments.get(position).getContent());
        }

        int drawable;
        // Praise and reply counts both go through StringUtils.formatCount before display.
        holder.praiseCount.setText(StringUtils.formatCount(comments.get(position).getPraise_num()));
        holder.subCount.setText(StringUtils.formatCount(comments.get(position).getSub_num()));
        // The icon depends on the praise state and goes in the right-hand slot of the count's
        // compound drawables.
        if (comments.get(position).isPraise()) {
            drawable = R.mipmap.comment_praised;
        } else {
            drawable = R.mipmap.comment_praise;
        }
        holder.praiseCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);



        // rate_pic is a comma-separated string of picture URLs, and only the first six are shown.
        // For example, eight URLs give count 6 and a six-entry list.
        int maxPicCount = 6;
        if ( !StringUtils.isEmpty(comments.get(position).getRate_pic()) ) {
            String[] pics = comments.get(position).getRate_pic().split(",");
            if ( pics != null && pics.length > 0) {
                int count = pics.length > maxPicCount ? maxPicCount : pics.length;
                List<String> list = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    list.add(pics[i]);
                }
                ImageGridAdapter imageGridAdapter = new ImageGridAdapter(activity,list);
                holder.picGrid.setAdapter(imageGridAdapter);
            }
        } else {
            // Setting a fresh adapter when there are no pictures replaces the grid adapter a
            // recycled row kept from an earlier comment.
            ImageGridAdapter imageGridAdapter = new ImageGridAdapter(activity, null);
            holder.picGrid.setAdapter(imageGridAdapter);
        }

        // 加载回复列表
        if (comments.get(position).getSubCommentList() != null && comments.get(position).getSubCommentList().size() != 0) {
            // The reply block is shown only for a non-null, non-empty reply list. A new layout
            // manager and a new InnerListSubCommentAdapter are built on each bind.
            holder.subCommentContainer.setVisibility(View.VISIBLE);

            holder.subCommentList.setLayoutManager(new LinearLayoutManager(activity));
            InnerListSubCommentAdapter adapter = new InnerListSubCommentAdapter(activity, comments.get(position).getSubCommentList());
            // A tap on any nested reply reports the parent row's position, not the reply's index.
            adapter.setListener(new InnerListSubCommentAdapter.OnSubCommentClickListener() {
                @Override
                public void OnItemClick(int pos) {
                    if (listener != null) listener.onCommentClick(position);
                }
            });
            holder.subCommentList.setAdapter(adapter);

            // The total comes from sub_num, not from the size of the reply list. It is filled into
            // the comment_sub_comment_total format string.
            holder.subCommentCount.setText(String.format(activity.getResources().getString(R.string.comment_sub_comment_total),StringUtils.formatCount(comments.get(position).getSub_num())));
        } else {
            holder.subCommentContainer.setVisibility(View.GONE);
        }

        // These listeners capture the position passed to this bind. Each checks for a listener at
        // tap time, so one set after binding still works.
        holder.subCommentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCommentClick(position);
            }
        });
        holder.subCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCommentClick(position);
            }
        });
        holder.praiseCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPraiseClick(position);
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.OnItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null guard is needed because setData stores whatever list it is given, including null.
        return comments != null ? comments.size() : 0;
    }

    /**
     * Replaces the whole list and redraws all rows. Passing null leaves the adapter showing
     * nothing.
     */
    public void setData(List<GoodsDetailCommentModel> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void setListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Changes the cached count by one and stores the flag as 1 or 0 in the model, then redraws
     * every row. For example, 12 with isPraise true becomes 13. pos must be a valid index into
     * comments.
     */
    public void updatePraise(int pos, boolean isPraise) {
        int praiseCount = comments.get(pos).getPraise_num();
        if( isPraise) {
            praiseCount++;
        } else {
            praiseCount--;
        }

        comments.get(pos).setPraise_num(praiseCount);
        comments.get(pos).setIs_praise( isPraise ? 1 : 0);

        notifyDataSetChanged();
    }


}
