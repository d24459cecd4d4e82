/*
 * Shows second-level tag titles, drawing the checked entry with the checked background and red
 * text and the others with the unchecked background and gray text. setData clears the check flag
 * on every entry and then checks the first, so a fresh list starts with exactly one selection at
 * position 0. A tap only reports its position through TagClickListener. Moving the highlight needs
 * the check2 flags in items to be changed and the list refreshed.
 */
package com.velrilia.app.supermarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.supermarket.entity.ShopTagEntity;
import com.velrilia.app.R;

import java.util.ArrayList;
import java.util.List;

public class ElseTag2Adapter extends RecyclerView.Adapter<ElseTag2Adapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty and is public; setData refills this same list object, and each bind reads
     * getCheck2 from it.
     */
    public List<ShopTagEntity.ListBean.ListBean2> items = new ArrayList<>();
    private TagClickListener clickListener;

    public ElseTag2Adapter(Context context) {
        this.context = context;
    }


    public interface TagClickListener {
        void onTagClick(int position);
    }


    public void setClickListener(TagClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_else_tag2, null);
        return new ElseTag2Adapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.getTitleView().setText(items.get(position).getTitle());
        // The tap target is the title view, and the position is captured when the row is bound.
        holder.getTitleView().setOnClickListener(view -> handleClick(position, view));

        // Both branches set the background and the color, since a recycled holder keeps the look
        // of its previous row.
        if (items.get(position).getCheck2()) {
            holder.getTitleView().setBackground(context.getResources().getDrawable(R.drawable.bg_tag_checked));
            holder.getTitleView().setTextColor(context.getResources().getColor(R.color.text_red));
        } else {
            holder.getTitleView().setBackground(context.getResources().getDrawable(R.drawable.bg_tag_unchecked));
            holder.getTitleView().setTextColor(context.getResources().getColor(R.color.text_gray));
        }
    }

    private void handleClick(int position, View view) {
        if (clickListener != null) {
            clickListener.onTagClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setData(List<ShopTagEntity.ListBean.ListBean2> list) {
        // A null or empty list clears the display and returns early, before list.get(0) is
        // reached.
        if (null == list || list.size() <= 0) {
            items.clear();
            notifyDataSetChanged();
            return;
        }

        // Resets every flag and then checks index 0, writing on the caller's objects, which items
        // then shares; e.g. with three tags where the third was checked, afterwards only the first
        // is.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck2(false);
        }
        list.get(0).setCheck2(true);

        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_view_2);
        }

        public TextView getTitleView() {
            return titleView;
        }
    }

}
