/*
 * Binds a list of GroupInfoEntity groups into rows, reusing the ViewHolder and row layout of
 * GroupGoodsDetaiListAdater. Each row shows the group's avatar and one line with the nickname and
 * the number already joined. A tap sends the row's current position to the listener from
 * setListener, if one is set.
 */
package com.velrilia.app.group.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.shop.entity.GroupInfoEntity;

import app.util.ImageLoaderHelper;

import java.util.List;

/**
 * The open groups of a goods on its detail page: leader's avatar and name and how many have
 * joined; tapping a row reports its position to the listener.
 */
public class GroupDetaiListAdater extends RecyclerView.Adapter<GroupGoodsDetaiListAdater.ViewHolder> {
    public Activity activity;
    /**
     * Held by reference, not copied; getItemCount reads its size live, so a caller that changes it
     * must call a notify method.
     */
    public List<GroupInfoEntity> groups;
    public OnGroupItemClickListener listener;

    public GroupDetaiListAdater(Activity activity, List<GroupInfoEntity> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    public void setListener(OnGroupItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GroupGoodsDetaiListAdater.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupGoodsDetaiListAdater.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_group_goods_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupGoodsDetaiListAdater.ViewHolder holder, int position) {
        GroupInfoEntity group = groups.get(position);
        ImageLoaderHelper.loadImage(holder.avatarView, group.getAvatar(), R.mipmap.default_avatar);
        // For example, nickname "abc" with spell_num 3 reads "abc  已拼3人", with two spaces before
        // the count.
        holder.nameText.setText(group.getNickname() + "  已拼" + group.getSpell_num() + "人");
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so it stays right
            // after rows move; it is NO_POSITION (-1) while the row is being removed.
            if (listener != null) listener.onGroupItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public interface OnGroupItemClickListener {
        void onGroupItemClick(int position);
    }
}
