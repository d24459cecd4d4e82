/*
 * Draws a column of category tabs whose look follows each ListBean's check flag: a checked tab
 * shows its indicator on a white background with dark text, and the others hide it and use the
 * unchecked background with gray text. Clicks do not change any flag here; they pass the tapped
 * index to an OnTabCheckListener. Flags change through switchTab, and the list through setData,
 * each of which redraws every row.
 */
package com.velrilia.app.barter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.barter.entity.CaregoryTabEntity;

import java.util.ArrayList;
import java.util.List;

public class BarterTabAdapter extends RecyclerView.Adapter<BarterTabAdapter.TabViewHolder> {
    public Context context;
    /**
     * The check flags live on these ListBean objects, and the constructor and setData keep the
     * caller's list reference, so whoever holds the same list sees and changes the same state.
     */
    public List<CaregoryTabEntity.ListBean> tabs = new ArrayList<>();
    /**
     * Stays null until setListener is called; while it is null, tab clicks do nothing.
     */
    public OnTabCheckListener listener;

    public BarterTabAdapter(Context context, List<CaregoryTabEntity.ListBean> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_barter_tab, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {

        // Each branch sets indicator visibility, background and text color together, so a recycled
        // row always gets its full style reset instead of keeping the previous tab's look.
        if (tabs.get(position).getCheck()){
            holder.getIndicatorView().setVisibility(View.VISIBLE);
            holder.getContainerLayout().setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.getTitleText().setTextColor(context.getResources().getColor(R.color.text_dark));
        }else {
            holder.getIndicatorView().setVisibility(View.GONE);
            holder.getContainerLayout().setBackgroundColor(context.getResources().getColor(R.color.tab_unchecked_bg));
            holder.getTitleText().setTextColor(context.getResources().getColor(R.color.text_gray));
        }
        // the divider is only shown below the last tab
        if (tabs.size() - 1 == position) {
            // With 4 tabs only position 3 reaches this branch; a single tab at position 0 is both
            // first and last and shows the divider.
            holder.getDividerView().setVisibility(View.VISIBLE);
        } else {
            holder.getDividerView().setVisibility(View.GONE);
        }
        holder.getTitleText().setText(tabs.get(position).getTitle());
        // Each bind installs a new click listener holding this row's position, replacing the one
        // left from the row's previous use.
        holder.getContainerLayout().setOnClickListener((v) -> onTabClick(position, v));
    }

    private void onTabClick(int index , View view){
        if (listener != null)
        {
            listener.check(index);
        }
    }

    public void setListener(OnTabCheckListener listener) {
        this.listener = listener;
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {

        public View indicatorView;
        public LinearLayout containerLayout;
        public TextView titleText;
        public View dividerView;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            this.indicatorView = itemView.findViewById(R.id.indicator_View);
            this.titleText = (TextView) itemView.findViewById(R.id.title_text);
            this.containerLayout = (LinearLayout) itemView.findViewById(R.id.container);
            this.dividerView = itemView.findViewById(R.id.divider_view);
        }

        public View getIndicatorView() {
            return indicatorView;
        }

        public LinearLayout getContainerLayout() {
            return containerLayout;
        }

        public TextView getTitleText() {
            return titleText;
        }

        public View getDividerView() {
            return dividerView;
        }
    }

    /**
     * Sets the flag at fromPosition to true, then the flag at targetPosition to false, and redraws
     * all rows. If both indexes are equal the later write wins and that tab ends unchecked; an
     * index outside the list throws IndexOutOfBoundsException from get.
     */
    public void switchTab(int fromPosition, int targetPosition) {
        this.tabs.get(fromPosition).setCheck(true);
        this.tabs.get(targetPosition).setCheck(false);
        notifyDataSetChanged();
    }

    public interface OnTabCheckListener {
        void check(int index);
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    /**
     * A null argument is ignored and the current tabs stay on screen; otherwise the new list
     * reference is used as is.
     */
    public void setData(List<CaregoryTabEntity.ListBean> caregoryTabEntities) {
        if (caregoryTabEntities != null) {
            this.tabs = caregoryTabEntities;
            notifyDataSetChanged();
        }
    }

}
