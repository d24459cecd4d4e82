/*
 * Draws category tabs as a row of titled buttons in the same layout the child-tab adapter uses.
 * setData clears every tab's check flag and selects the first. A tap only reports its position to
 * ClassTabListener. The highlight moves only through selectTab, and onBindViewHolder paints the
 * checked tab with barter_btn_bg and white text and every other tab with barter_btn_bg_f6 and dark
 * text.
 */
package com.velrilia.app.barter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.barter.entity.ClassEntity;

import java.util.ArrayList;
import java.util.List;

public class BarterClasstabAdapter extends RecyclerView.Adapter<BarterClasstabAdapter.ViewHolder> {
    /**
     * May stay null; onTabClicked then drops the tap.
     */
    public ClassTabListener listener;

    public void setTabListener(ClassTabListener listener) {
        this.listener = listener;
    }

    public interface ClassTabListener {
        public void onTabSelected(int position);
    }

    private void onTabClicked(int position, View view) {
        if (listener != null) {
            listener.onTabSelected(position);
        }
    }

    /**
     * Read by onBindViewHolder and changed by setData and selectTab; each ClassEntity's check flag
     * decides its colours.
     */
    public List<ClassEntity> tabs = new ArrayList<>();
    public Context context;

    public BarterClasstabAdapter(Context context) {
        this.context = context;
    }

    /**
     * position and old must both be valid indices into tabs. Because old is unchecked last,
     * calling with the same index twice, such as (0, 0), leaves that tab unchecked. A full refresh
     * repaints both rows.
     */
    public void selectTab(int position, int old) {
        tabs.get(position).setCheck(true);
        tabs.get(old).setCheck(false);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.barter_class_item_tablayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewHolder.getTitleView(holder).setText(tabs.get(position).getTitle());
        // The captured position stays correct because every change to tabs ends in
        // notifyDataSetChanged, which rebinds all rows.
        ViewHolder.getTitleView(holder).setOnClickListener(v -> onTabClicked(position, v));

        if (tabs.get(position).getCheck()) {
            ViewHolder.getTitleView(holder).setBackground(context.getResources().getDrawable(R.drawable.barter_btn_bg));
            ViewHolder.getTitleView(holder).setTextColor(context.getResources().getColor(R.color.ffffffff));
        } else {
            ViewHolder.getTitleView(holder).setBackground(context.getResources().getDrawable(R.drawable.barter_btn_bg_f6));
            ViewHolder.getTitleView(holder).setTextColor(context.getResources().getColor(R.color.ff333333));
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    /**
     * The caller's entities get their flags changed in place, then are copied into tabs. Example:
     * with four classes, indices 1 to 3 end false and index 0 ends true. Null or empty input
     * empties tabs.
     */
    public void setData(List<ClassEntity> list) {
//        默认选中第一项
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(false);
            }
            list.get(0).setCheck(true);

            tabs.clear();
            tabs.addAll(list);
            this.notifyDataSetChanged();
        } else {
            tabs.clear();
            this.notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title_view_2);
        }

        public static TextView getTitleView(ViewHolder holder) {
            return holder.titleView;
        }
    }
}
