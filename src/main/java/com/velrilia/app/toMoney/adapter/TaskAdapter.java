/*
 * Shows exactly two rows, each holding a horizontal nested list: row 0 holds an AwardAdapter
 * timeline and row 1 a ProgressAdapter with ten steps and none reached. getItemViewType maps the
 * position to view type 1 or 2, and onCreateViewHolder picks the layout and holder from that type.
 * onBindViewHolder casts back using the holder's type, so all three methods must keep the same
 * mapping.
 */
package com.velrilia.app.toMoney.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.velrilia.app.R;

public class TaskAdapter extends RecyclerView.Adapter {

    public Context context;

    public TaskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int postion) {
        // Each bind makes a new horizontal layout manager and a new inner adapter, so rebinding a
        // row rebuilds its nested list.
        if (viewHolder.getItemViewType() == 1) {
            AwardViewHolder awardViewHolder = (AwardViewHolder) viewHolder;
            AwardViewHolder.getRecyclerView(awardViewHolder);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            AwardViewHolder.getRecyclerView(awardViewHolder).setLayoutManager(layoutManager);
            AwardAdapter awardAdapter = new AwardAdapter(context);
            AwardViewHolder.getRecyclerView(awardViewHolder).setAdapter(awardAdapter);
        } else {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) viewHolder;
            ProgressViewHolder.getRecyclerView(progressViewHolder);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            ProgressViewHolder.getRecyclerView(progressViewHolder).setLayoutManager(layoutManager);
            // Ten steps with currentIndex -1, so ProgressAdapter draws every step as not reached.
            ProgressAdapter progressAdapter = new ProgressAdapter(context, 10, -1);
            ProgressViewHolder.getRecyclerView(progressViewHolder).setAdapter(progressAdapter);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_task_2, null);
            return new AwardViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_task, null);
            return new ProgressViewHolder(view);
        }

    }

    @Override
    public int getItemCount() {
        // Fixed at two rows, independent of any data.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 1, the award row; every other position is type 2, the progress row.
        if (position == 0) {
            return 1;
        }
        return 2;
    }


    /**
     * Holder for the type-1 row, caching its inner RecyclerView.
     */
    public static class AwardViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public AwardViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view_6);
        }

        public static RecyclerView getRecyclerView(AwardViewHolder viewHolder) {
            return viewHolder.recyclerView;
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view_2);
        }

        public static RecyclerView getRecyclerView(ProgressViewHolder viewHolder) {
            return viewHolder.recyclerView;
        }
    }

    /**
     * Inner, non-static class, so an instance needs an enclosing TaskAdapter.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Right-hand offset in pixels for the first item; it starts at 0, so nothing is added
         * until it is set.
         */
        public int spacing;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // only the first item gets a right-hand spacing

            int position = parent.getChildPosition(view);
            if (position == 0) {
                outRect.right = spacing;
            }

        }
    }
}
