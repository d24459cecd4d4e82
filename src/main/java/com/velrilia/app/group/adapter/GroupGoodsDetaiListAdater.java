/*
 * Binds a list of GroupGoodsListEntity rows, each showing the leader's avatar and nickname in
 * item_group_goods_detail. Its ViewHolder is shared with GroupDetaiListAdater, which inflates the
 * same layout. The ids looked up in ViewHolder must therefore stay in that layout for both
 * adapters. A tap reports the row's position to the listener from setOnGoodsItemClickListener.
 */
package com.velrilia.app.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.group.entity.GroupGoodsListEntity;
import com.velrilia.app.ui.CircleImageView;

import app.util.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * The open groups of one goods: the leader's avatar and name per row; tapping a row reports its
 * position to the listener.
 */
public class GroupGoodsDetaiListAdater extends RecyclerView.Adapter<GroupGoodsDetaiListAdater.ViewHolder> {
    public Context context;
    /**
     * Kept by reference; getItemCount and onBindViewHolder read it live, so any change to it needs
     * a notify call.
     */
    public ArrayList<GroupGoodsListEntity> goods;
    public OnGoodsItemClickListener listener;

    public GroupGoodsDetaiListAdater(Context context, ArrayList<GroupGoodsListEntity> goods) {
        this.context = context;
        this.goods = goods;
    }

    public void setOnGoodsItemClickListener(OnGoodsItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_goods_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GroupGoodsListEntity item = goods.get(position);
        ImageLoaderHelper.loadImage(holder.avatarView, item.getAvatar(), R.mipmap.default_avatar);
        holder.nameText.setText(item.getNickname());
        // A new listener is set on every bind because holders are recycled across rows. The
        // position is read at tap time, so it matches the row shown then.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onGoodsItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /**
     * Finds the avatar and name views once per inflated row, so each bind only sets their content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView nameText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_group_avatar);
            nameText = itemView.findViewById(R.id.tv_group_nickname);
        }
    }

    public interface OnGoodsItemClickListener {
        void onGoodsItemClick(int position);
    }
}
