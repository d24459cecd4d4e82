/*
 * Shows discount entries as one titled chip per row and highlights a single selected row.
 * onBindViewHolder compares each position with selectedPosition to pick the gradient selected look
 * or the plain outlined look. Taps are passed on as positions to the registered
 * DiscountItemClickListener. A tap does not move the highlight by itself; the caller has to pass
 * the new position to setSelectedPosition, which rebinds every row. The backing list is the
 * caller's own list, held by reference, so addItem and any outside change act on the same data.
 */
package com.velrilia.app.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;
import com.velrilia.app.home.entity.DiscountEntity;
import com.velrilia.app.R;

import java.util.ArrayList;

/**
 * 优惠列表适配器
 */
public class DiscountRecycAdapter extends RecyclerView.Adapter<DiscountRecycAdapter.MyViewHoder> {
    public Context context;
    /**
     * 当前被选中的position
     */
    public int selectedPosition = 0;

    public DiscountItemClickListener listener;

    /**
     * Only the position is passed on; when no listener has been set, the tap is simply dropped.
     */
    private void dispatchItemClick(int position, View v) {

        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    public ArrayList<DiscountEntity.DataBean> data;

    public void addItem(DiscountEntity.DataBean entity) {
        data.add(entity);
        // A full refresh rather than an insert notice, so every visible row rebinds, including the
        // highlight.
        notifyDataSetChanged();
    }

    public DiscountRecycAdapter(Context context, ArrayList<DiscountEntity.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override public void onBindViewHolder(MyViewHoder holder, int i) {
        holder.getTitleView(holder).setText(data.get(i).getTitle());
        // Both branches set the start, end and stroke colors because a recycled holder keeps the
        // previous row's colors; passing 0 clears a gradient end or the stroke.
        if (selectedPosition == i) {
            holder.getTitleView(holder).setStartColor(Color.parseColor("#5B6195"));
            holder.getTitleView(holder).setEndColor(Color.parseColor("#1E1E4C"));
            holder.getTitleView(holder).setTextColor(Color.parseColor("#FFE6D5"));
            holder.getTitleView(holder).setStrokeColor(0);
        } else {
            holder.getTitleView(holder).setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.getTitleView(holder).setSolidColor(context.getResources().getColor(R.color.white));
            holder.getTitleView(holder).setStartColor(0);
            holder.getTitleView(holder).setEndColor(0);
            holder.getTitleView(holder).setStrokeColor(Color.parseColor("#FFCCCCCC"));
        }

        // The color setters above take effect once intoBackground and intoTextColor apply them, so
        // these calls must follow both branches.
        holder.getTitleView(holder).intoBackground();
        holder.getTitleView(holder).intoTextColor();
        // The lambda keeps the bind-time index i, so rows must be rebound after items move for the
        // reported position to stay correct.
        holder.getTitleView(holder).setOnClickListener(v -> dispatchItemClick(i, v));
    }

    @Override public int getItemCount() {
        return data.size();
    }

    @Override public MyViewHoder onCreateViewHolder(ViewGroup arg0, int arg1) {
        // Inflating with a null parent means the item root's layout_width and layout_height are
        // not turned into RecyclerView layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.item_discount_recyc, null);
        MyViewHoder holder = new MyViewHoder(v);
        return holder;
    }

    public static class MyViewHoder extends RecyclerView.ViewHolder {
        public ShapeTextView titleView;        public static ShapeTextView getTitleView(MyViewHoder holder) { return holder.titleView; }

        public MyViewHoder(View view) {
            super(view);
            titleView = (ShapeTextView) view.findViewById(R.id.title_view);
        }
    }

    public void setOnItemClickListener(DiscountItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        // Rebinding the whole list repaints both the previously selected row and the newly
        // selected one.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public interface DiscountItemClickListener {
        void onItemClick(int position);
    }
}
