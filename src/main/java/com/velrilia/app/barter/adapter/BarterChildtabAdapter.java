/*
 * Draws child category tabs as a row of titled buttons and reports taps to a listener. setData
 * resets every tab's check flag and marks the first one as selected. A tap only calls
 * ChildTabListener with the row position; the highlight moves only when selectTab is called.
 * onBindViewHolder paints checked tabs with barter_btn_bg and white text, and the others with
 * barter_btn_bg_f6 and dark text.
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
import com.velrilia.app.barter.entity.CaregoryTabEntity;

import java.util.ArrayList;
import java.util.List;

public class BarterChildtabAdapter extends RecyclerView.Adapter<BarterChildtabAdapter.ViewHolder> {
    /**
     * Optional; while it is null, onTabClicked ignores taps.
     */
    public ChildTabListener listener;

    public void setTabListener(ChildTabListener listener){
        this.listener = listener;
    }

    public interface ChildTabListener{
        public void onTabSelected(int position);
    }

    private void onTabClicked(int position, View view) {
        if(listener != null){
            listener.onTabSelected(position);
        }
    }

    /**
     * Read by onBindViewHolder and changed by setData and selectTab; each entity's check flag
     * decides how its row is drawn.
     */
    public List<CaregoryTabEntity.ListBean.TabChildEntity> tabs = new ArrayList<>();
    public Context context;

    public BarterChildtabAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both indices must be within tabs, or get throws IndexOutOfBoundsException. The old tab is
     * unchecked after the new one is checked, so selectTab(2, 2) leaves tab 2 unchecked.
     * notifyDataSetChanged redraws every row so both tabs change colour.
     */
    public void selectTab(int position,int old){
        tabs.get(position).setCheck(true);
        tabs.get(old).setCheck(false);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.barter_class_item_tablayout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewHolder.getTitleView(holder).setText(tabs.get(position).getTitle());
        // The lambda captures position at bind time; setData and selectTab both refresh the whole
        // list, so every row is rebound with its current index.
        ViewHolder.getTitleView(holder).setOnClickListener(v -> onTabClicked(position, v));

        if(tabs.get(position).getCheck()){
            ViewHolder.getTitleView(holder).setBackground(context.getResources().getDrawable(R.drawable.barter_btn_bg));
            ViewHolder.getTitleView(holder).setTextColor(context.getResources().getColor(R.color.ffffffff));
        }else{
            ViewHolder.getTitleView(holder).setBackground(context.getResources().getDrawable(R.drawable.barter_btn_bg_f6));
            ViewHolder.getTitleView(holder).setTextColor(context.getResources().getColor(R.color.ff333333));
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    /**
     * The check flags are written on the caller's own entities before they are copied into tabs,
     * so the caller sees the change too. Example: three tabs arrive, all three become false, then
     * index 0 becomes true. Null or empty input clears tabs and shows no rows.
     */
    public void setData(List<CaregoryTabEntity.ListBean.TabChildEntity> list) {
//        默认选中第一项
        if(list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(false);
            }
            list.get(0).setCheck(true);

            tabs.clear();
            tabs.addAll(list);
            this.notifyDataSetChanged();
        }else{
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
