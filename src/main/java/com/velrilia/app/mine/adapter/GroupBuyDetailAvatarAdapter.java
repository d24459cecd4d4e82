/*
 * Displays one avatar row per GroupBuyAvatarModel in a RecyclerView list supplied through setData.
 * Binding does not read the model; it only styles each row by position. The first item shows its
 * badge and gets a wider left margin than the rest. The Activity given to the constructor is used
 * both for inflating rows and for the margin conversion.
 */
package com.velrilia.app.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.GroupBuyAvatarModel;
import com.velrilia.app.ui.CircleImageView;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyDetailAvatarAdapter extends RecyclerView.Adapter<GroupBuyDetailAvatarAdapter.ViewHolder> {
    public List<GroupBuyAvatarModel> avatars = new ArrayList<>();
    public Activity activity;

    public GroupBuyDetailAvatarAdapter(Activity activity) {
        this.activity = activity;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public ImageView badgeView;

        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatarView);
            badgeView = itemView.findViewById(R.id.badgeView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The cast requires avatarView's parent in item_group_buy_avatar to be a RelativeLayout.
        // The params object is edited in place, so both branches must set the margins and the
        // badge visibility to undo what a recycled holder last showed; the left margin is built
        // from 20 for position 0 and from 10 otherwise.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.avatarView.getLayoutParams();
        if (position == 0) {
            holder.badgeView.setVisibility(View.VISIBLE);
            layoutParams.setMargins(AppUtils.dp2px(activity, 20.0F), AppUtils.dp2px(activity, 4.0F), 0, 0);
        } else {
            holder.badgeView.setVisibility(View.GONE);
            layoutParams.setMargins(AppUtils.dp2px(activity, 10.0F), AppUtils.dp2px(activity, 4.0F), 0, 0);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_group_buy_avatar, parent, false));
    }

    @Override
    public int getItemCount() {
        return avatars != null ? avatars.size() : 0;
    }

    /**
     * Replaces the list by reference; null is accepted because getItemCount then reports 0.
     */
    public void setData(List<GroupBuyAvatarModel> avatars) {
        this.avatars = avatars;
        notifyDataSetChanged();
    }
}
