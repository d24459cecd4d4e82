/*
 * Lists the replies under one comment as "nickname：content" rows inside CommentDetailAdapter's
 * nested RecyclerView. The only interaction is a row tap. It is reported through
 * OnSubCommentClickListener with the reply's position, and CommentDetailAdapter maps it to its own
 * onCommentClick for the parent row.
 */
package com.velrilia.app.shop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.shop.entity.SubCommentModel;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InnerListSubCommentAdapter extends RecyclerView.Adapter<InnerListSubCommentAdapter.ViewHolder> {
    public interface OnSubCommentClickListener {
        void OnItemClick(int pos);
    }

    /**
     * Holds the list passed to the constructor by reference. getItemCount treats null as empty.
     */
    public List<SubCommentModel> subComments = new ArrayList<>();
    public OnSubCommentClickListener listener;

    public InnerListSubCommentAdapter(Activity activity, List<SubCommentModel> subComments) {
        // The Activity argument is not stored. Only the reply list is kept.
        this.subComments = subComments;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View itemLayout;
        public TextView nickname;
        public TextView content;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.comment_container);
            nickname = itemView.findViewById(R.id.nickname);
            content = itemView.findViewById(R.id.content);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflater = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_comment_item, parent, false);
        ViewHolder holder = new ViewHolder(inflater);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A full-width colon is appended to the name. A null nickname becomes an empty string, so
        // the row shows just the colon.
        holder.nickname.setText(StringUtils.nullToEmpty(subComments.get(position).getNickname()) + "：");
        holder.content.setText(subComments.get(position).getContent());

        // The listener is read when the tap happens, so one set after binding still receives taps.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the reply list is null.
        return subComments != null ? subComments.size() : 0;
    }

    public void setListener(OnSubCommentClickListener listener) {
        this.listener = listener;
    }
}
