/*
 * Shows a single row that holds a vertical nested list backed by a fresh TaskAdapter.
 */
package com.velrilia.app.toMoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.velrilia.app.R;

public class HorizontalAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate the row and to build the inner layout manager and TaskAdapter, so it must be
     * set before the RecyclerView asks for rows.
     */
    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int postion) {
        NestedListViewHolder viewHolder = (NestedListViewHolder) holder;
        // Each bind installs a new layout manager and a new TaskAdapter, so rebinding the row
        // rebuilds its inner list from scratch.
        NestedListViewHolder.getRecyclerView(viewHolder).setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        TaskAdapter adapter = new TaskAdapter(context);
        NestedListViewHolder.getRecyclerView(viewHolder).setAdapter(adapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_horizontal, parent, false);
        return new NestedListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever data exists.
        return 1;
    }

    public static class NestedListViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView = null;

        public NestedListViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view_3);
        }

        public static RecyclerView getRecyclerView(NestedListViewHolder viewHolder) {
            return viewHolder.recyclerView;
        }
    }
}
