/*
 * Shows first-level tag tabs. The checked tab gets a visible indicator, a white background and
 * dark text, while the others get an invisible indicator, the unchecked background and gray text.
 * The constructor marks the first entry checked when the list is not empty, setting the flag on
 * the caller's objects. A tap reports its position through TagCheckListener, and moving the check
 * and refreshing is done through the public items list. Only the last row shows its divider.
 */
package com.velrilia.app.supermarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.supermarket.entity.ShopTagEntity;

import java.util.List;

public class ElseTagAdapter extends RecyclerView.Adapter<ElseTagAdapter.TagViewHolder> {

    private Context context;
    /**
     * The same list object the caller passed in, not a copy.
     */
    public List<ShopTagEntity.ListBean> items;
    private TagCheckListener checkListener;

    public ElseTagAdapter(Context context, List<ShopTagEntity.ListBean> items) {
        // Only the first entry's flag is set here; the other entries keep whatever check value
        // they already had.
        if(items.size() > 0){
            items.get(0).setCheck(true);
        }
        this.context = context;
        this.items = items;
    }

    public interface TagCheckListener {
        void check(int position);
    }

    public void setCheckListener(TagCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_else_tag, null);
        return new ElseTagAdapter.TagViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, final int position) {
        // The unchecked branch uses INVISIBLE for the indicator, which keeps its space in the
        // layout, whereas the divider uses GONE, which removes it.
        if (items.get(position).getCheck()) {
            holder.getIndicatorView().setVisibility(View.VISIBLE);
            holder.getContainerView().setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.getTitleView().setTextColor(context.getResources().getColor(R.color.text_dark));
        } else {
            holder.getIndicatorView().setVisibility(View.INVISIBLE);
            holder.getContainerView().setBackgroundColor(context.getResources().getColor(R.color.tab_unchecked_bg));
            holder.getTitleView().setTextColor(context.getResources().getColor(R.color.text_gray));
        }

        // Only the final row's divider is visible; e.g. with 4 tags, only position 3 shows it.
        if (items.size() - 1 == position) {
            holder.getDividerView().setVisibility(View.VISIBLE);
        } else {
            holder.getDividerView().setVisibility(View.GONE);
        }

        holder.getTitleView().setText(items.get(position).getTitle());
        // The whole container is the tap target, not just the title text.
        holder.getContainerView().setOnClickListener(view -> handleClick(position, view));
    }

    private void handleClick(int position, View view) {
        if (checkListener != null) {
            checkListener.check(position);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks up the indicator, title, container and divider once per created row, so binding only
     * restyles them.
     */
    public class TagViewHolder extends RecyclerView.ViewHolder {
        private View indicatorView;
        private LinearLayout containerView;
        private TextView titleView;
        private View dividerView;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            indicatorView = itemView.findViewById(R.id.vw_indicator);
            titleView = itemView.findViewById(R.id.tv_title);
            containerView = itemView.findViewById(R.id.ll_container);
            dividerView = itemView.findViewById(R.id.divider_view);
        }

        public View getIndicatorView() {
            return indicatorView;
        }

        public LinearLayout getContainerView() {
            return containerView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public View getDividerView() {
            return dividerView;
        }
    }

}
