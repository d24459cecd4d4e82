/*
 * Shows MyGroupBuyModel entries in a RecyclerView, one item_group_buy row per list element, and
 * forwards row taps to an optional ItemListener. The ViewHolder looks up the cover, title, type,
 * count, tip, stamp and description views once, when the holder is created. Binding reads nothing
 * from the model; it only attaches a click handler to the container that reports the row's
 * position. The list comes from setData and the listener from setItemListener. A null list is
 * treated as empty, and taps do nothing while no listener is set.
 */
package com.velrilia.app.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.MyGroupBuyModel;

import java.util.ArrayList;
import java.util.List;

public class MyGroupBuyAdapter extends RecyclerView.Adapter<MyGroupBuyAdapter.ViewHolder> {
    public Activity activity;
    public List<MyGroupBuyModel> groupBuys = new ArrayList<>();
    public ItemListener listener;

    public MyGroupBuyAdapter(Activity activity) {
        this.activity = activity;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView titleView,typeTextView,reserveNumView, payNumView;
        public View container;
        private RelativeLayout groupNumTip;
        private ImageView stampView;
        private TextView descView;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.group_item_container);
            coverView = itemView.findViewById(R.id.coverView);
            titleView = itemView.findViewById(R.id.titleView);
            typeTextView = itemView.findViewById(R.id.typeTextView);
            reserveNumView = itemView.findViewById(R.id.reserveNum);
            payNumView = itemView.findViewById(R.id.payNum);
            groupNumTip = itemView.findViewById(R.id.groupNumTip);
            stampView = itemView.findViewById(R.id.stampView);
            descView = itemView.findViewById(R.id.groupDescView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The anonymous handler captures the position at bind time but reads listener only when
        // tapped, so a listener set after binding is still used.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(position);
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_group_buy, parent, false));
    }

    public void setItemListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return groupBuys != null ? groupBuys.size() : 0;
    }

    /**
     * Replaces the list by reference and redraws all rows; passing null makes getItemCount return
     * 0.
     */
    public void setData(List<MyGroupBuyModel> groupBuys) {
        this.groupBuys = groupBuys;
        notifyDataSetChanged();
    }

    public interface ItemListener {
        void OnItemClick(int position);
    }
}
