/*
 * Feeds an endlessly scrolling RecyclerView from a short list of text-and-avatar entries.
 * getItemCount reports Integer.MAX_VALUE, and each bind maps its position back into the list with
 * a modulo, so the entries repeat in order.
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
import com.velrilia.app.group.entity.MakeGroupDetailEntity;
import com.velrilia.app.ui.CircleImageView;

import app.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class MakeGroupAutoPollAdapter extends RecyclerView.Adapter<MakeGroupAutoPollAdapter.PollViewHolder> {


    public Context context;

    /**
     * The field initializer runs before this body, so the list passed in replaces the empty
     * default; a null argument leaves spellTexts null.
     */
    public MakeGroupAutoPollAdapter(Context context, List<MakeGroupDetailEntity.GroupDataBean.SpellTextBean> spellTexts) {
        this.context = context;
        this.spellTexts = spellTexts;
    }

    public List<MakeGroupDetailEntity.GroupDataBean.SpellTextBean> spellTexts = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull MakeGroupAutoPollAdapter.PollViewHolder holder, int position) {
        // With 3 entries, position 7 shows entry 1; the list must be non-empty when a row binds,
        // since the modulo divides by its size.
        holder.spellText.setText(spellTexts.get(position % spellTexts.size()).getText());
        // 头像
        ImageLoaderHelper.loadImage(holder.avatarImage, spellTexts.get(position % spellTexts.size()).getAvatar(), R.drawable.default_avatar);

    }

    @Override
    public MakeGroupAutoPollAdapter.PollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建 RecyclerView 项的布局视图
        View itemView = LayoutInflater.from(context).inflate(R.layout.listitem_group_poll_real, parent, false);
        // 返回自定义的 PollViewHolder 对象
        return new MakeGroupAutoPollAdapter.PollViewHolder(itemView);

    }

    @Override
    public int getItemCount() {
        // 这里是关键，返回 Integer.MAX_VALUE 以实现无限循环
        return Integer.MAX_VALUE;
    }

    public class PollViewHolder extends RecyclerView.ViewHolder {

        public TextView spellText;

        public CircleImageView avatarImage;

        public PollViewHolder(View itemView) {
            super(itemView);
            spellText = itemView.findViewById(R.id.spell_text);
            avatarImage = itemView.findViewById(R.id.avatar_image);
        }
    }
}
