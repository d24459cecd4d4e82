/*
 * Shows a list of time labels, drawing the checked one in red and the rest in dark text. The
 * constructor checks the entry at the given position, and setData checks the first entry of a new
 * list. Neither of them clears other flags, so an earlier check stays set unless the caller clears
 * it. A tap on the selection view reports its position through TimeCheckListener.
 */
package com.velrilia.app.supermarket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.supermarket.entity.ExTimeEntity;

import java.util.ArrayList;

public class ExTimeAdapter extends RecyclerView.Adapter<ExTimeAdapter.TimeViewHolder> {

    private Context context;
    /**
     * The initial empty list is replaced by the constructor's argument, and setData swaps in the
     * new list object instead of copying into the old one.
     */
    private ArrayList<ExTimeEntity> times = new ArrayList<>();
    private TimeCheckListener checkListener;

    public ExTimeAdapter(Context context, ArrayList<ExTimeEntity> times, int position) {
        this.context = context;
        this.times = times;
        // position must be valid for times, or get throws IndexOutOfBoundsException.
        times.get(position).setCheck(true);
    }

    public interface TimeCheckListener {
        void check(int position);
    }

    public void setCheckListener(TimeCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @NonNull
    @Override
    public TimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_ex_time, null);
        return new TimeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull TimeViewHolder holder, final int position) {
        holder.getTimeView().setText(times.get(position).getTime());

        if (times.get(position).getCheck()) {
            holder.getTimeView().setTextColor(context.getResources().getColor(R.color.text_red));
        } else {
            holder.getTimeView().setTextColor(context.getResources().getColor(R.color.text_dark));
        }

        // The tap target is im_selected, not the time text.
        holder.getSelectedView().setOnClickListener(view -> handleClick(position, view));
    }

    private void handleClick(int position, View view) {
        if (checkListener != null) {
            checkListener.check(position);
        }
    }


    /**
     * The list needs at least one entry because of get(0); e.g. a list of 3 times with none
     * checked ends up with index 0 drawn in red.
     */
    public void setData(ArrayList<ExTimeEntity> times) {
        this.times = times;
        times.get(0).setCheck(true);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return times.size();
    }


    public class TimeViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private View selectedView;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_ex_time);
            selectedView = itemView.findViewById(R.id.im_selected);
        }

        public TextView getTimeView() {
            return timeView;
        }

        public View getSelectedView() {
            return selectedView;
        }
    }

}
