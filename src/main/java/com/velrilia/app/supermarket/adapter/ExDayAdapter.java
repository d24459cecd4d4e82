/*
 * Shows a list of day labels from ExPressTimeEntity rows, using the item_else_tag layout and the
 * same checked and unchecked styling as the tag tabs, but with day_unchecked_bg for unchecked
 * rows. The constructor checks the first day. A tap reports its position through DayCheckListener.
 * The adapter has no method to replace the list or change a flag, so any change must be made on
 * the caller's list objects and followed by a refresh.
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
import com.velrilia.app.supermarket.entity.ExPressTimeEntity;

import java.util.List;

public class ExDayAdapter extends RecyclerView.Adapter<ExDayAdapter.DayViewHolder> {

    private Context context;
    /**
     * Private, but it is the caller's list object, so the caller's own reference is the way to
     * change rows or flags.
     */
    private List<ExPressTimeEntity> days;
    private DayCheckListener checkListener;

    public ExDayAdapter(Context context, List<ExPressTimeEntity> days) {
        // get(0) runs without a size check, so the list must hold at least one day or the
        // constructor throws IndexOutOfBoundsException.
        days.get(0).setCheck(true);
        this.context = context;
        this.days = days;
    }

    public interface DayCheckListener {
        void check(int position);
    }

    public void setCheckListener(DayCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses item_else_tag, so the holder looks up the same ids as the tag tabs, and tv_title
        // shows the day text.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_else_tag, null);
        return new DayViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, final int position) {
        // Both branches set all three properties, since recycled holders keep the styling of their
        // previous row.
        if(days.get(position).getCheck()){
            holder.getIndicatorView().setVisibility(View.VISIBLE);
            holder.getContainerView().setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.getDayView().setTextColor(context.getResources().getColor(R.color.text_dark));
        }else{
            holder.getIndicatorView().setVisibility(View.INVISIBLE);
            holder.getContainerView().setBackgroundColor(context.getResources().getColor(R.color.day_unchecked_bg));
            holder.getDayView().setTextColor(context.getResources().getColor(R.color.text_gray));
        }

        // Only the last day shows its divider; e.g. with 3 days, only position 2.
        if (days.size() - 1 == position) {
            holder.getDividerView().setVisibility(View.VISIBLE);
        } else {
            holder.getDividerView().setVisibility(View.GONE);
        }

        holder.getDayView().setText(days.get(position).getDay());
        holder.getContainerView().setOnClickListener(view -> handleClick(position, view));
    }

    private void handleClick(int position, View view) {
        if(checkListener != null){
            checkListener.check(position);
        }
    }


    @Override
    public int getItemCount() {
        return days.size();
    }


    /**
     * Maps the tag layout's ids to day fields once per created row.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder {
        private View indicatorView;
        private LinearLayout containerView;
        private TextView dayView;
        private View dividerView;

        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            indicatorView = itemView.findViewById(R.id.vw_indicator);
            dayView = itemView.findViewById(R.id.tv_title);
            containerView = itemView.findViewById(R.id.ll_container);
            dividerView = itemView.findViewById(R.id.divider_view);
        }

        public View getIndicatorView() {
            return indicatorView;
        }

        public LinearLayout getContainerView() {
            return containerView;
        }

        public TextView getDayView() {
            return dayView;
        }

        public View getDividerView() {
            return dividerView;
        }
    }

}
