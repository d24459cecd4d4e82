/*
 * Displays replies as full rows with avatar, nickname, time and content, and has no click
 * handling. The host fills it through setData, which swaps in the given list and redraws. Until
 * then the list is the empty one created with the field.
 */
package com.velrilia.app.shop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.shop.entity.SubCommentModel;
import app.util.ImageLoaderHelper;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SubCommentAdapter extends RecyclerView.Adapter<SubCommentAdapter.ViewHolder> {

    public List<SubCommentModel> comments = new ArrayList<>();

    public SubCommentAdapter(Activity activity) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nickname;
        public TextView createdTime;
        public TextView content;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            nickname = itemView.findViewById(R.id.nickname);
            createdTime = itemView.findViewById(R.id.created_time);
            content = itemView.findViewById(R.id.comment_text);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_comment_detail_item, parent, false);
        ViewHolder holder = new ViewHolder(inflater);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // defavatar is passed as the fallback avatar.
        ImageLoaderHelper.loadImage(holder.avatar, comments.get(position).getHeadimgurl(), R.mipmap.defavatar);

        // A null nickname becomes an empty string. Time and content are set as they come.
        holder.nickname.setText(StringUtils.nullToEmpty(comments.get(position).getNickname()));
        holder.createdTime.setText(comments.get(position).getCreated());
        holder.content.setText(comments.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setData was given null.
        return comments != null ? comments.size() : 0;
    }

    /**
     * Replaces the list by reference, with no copy, and redraws all rows.
     */
    public void setData(List<SubCommentModel> data) {
        comments = data;
        notifyDataSetChanged();
    }
}
