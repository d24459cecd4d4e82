/*
 * Shows a plain list of strings and reports the tapped string to an ItemSelectListener. context,
 * list and listener are public fields with no constructor to set them, so callers assign them
 * before use: context is read when rows are inflated, list for the count and each row, and
 * listener on every tap.
 */
package com.velrilia.app.barter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import com.velrilia.app.R;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    public interface ItemSelectListener {
        void onItemSelected(String item);
    }

    public Context context;
    public ArrayList<String> list;

    public ItemSelectListener listener;

    private void onItemClick(int pos, View v) {
        // Passes the string itself, not its index, so two equal strings look the same to the
        // listener.
        listener.onItemSelected(list.get(pos));
    }

    @Override
    public void onBindViewHolder(@NonNull MyAdapter.ViewHolder holder, int position) {
        holder.textView.setText(list.get(position));
        holder.textView.setOnClickListener(v -> onItemClick(position, v));
    }

    @NonNull
    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my, parent, false);
        return new MyAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
        }
    }
}
