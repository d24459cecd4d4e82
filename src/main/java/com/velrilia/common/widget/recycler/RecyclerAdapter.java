/*
 * Generic RecyclerView adapter whose items live in the public dataList. The subclass chooses a
 * layout resource id as the view type. onCreateViewHolder inflates that id and hands the view to
 * the subclass's holder factory, and onBindViewHolder lets each holder bind its own item. add
 * appends items and announces only the inserted range.
 */
package com.velrilia.common.widget.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of data: the view type of an item is the layout id its row
 * inflates, the subclass makes the holder for that row, and each holder binds its own item.
 */
public abstract class RecyclerAdapter<Data> extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder<Data>> {

    public final List<Data> dataList = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // The returned int is later inflated as a layout, so subclasses must return a valid layout
        // resource id, not an arbitrary type number.
        return getItemViewType(position, dataList.get(position));
    }

    /**
     * The layout id of the row for this item.
     */
    public abstract int getItemViewType(int position, Data item);

    @NonNull
    @Override
    public ViewHolder<Data> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so the row's layout params resolve against it.
        View root = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return onCreateViewHolder(root, viewType);
    }

    public abstract ViewHolder<Data> onCreateViewHolder(View root, int viewType);

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<Data> holder, int position) {
        holder.onBind(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void add(Collection<Data> items) {
        if (items != null && items.size() > 0) {
            // With 3 items already shown and 2 added, start is 3 and positions 3–4 are announced;
            // a null or empty collection sends no notification.
            int start = dataList.size();
            dataList.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    /**
     * Called when an item has changed and its holder should show it again.
     */
    public abstract void update(Data item, ViewHolder<Data> holder);

    public static abstract class ViewHolder<Data> extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void onBind(Data data, int position);
    }
}
