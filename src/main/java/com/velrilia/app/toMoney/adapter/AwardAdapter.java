/*
 * Draws a vertical timeline of task rows from the items list. Each row's connector lines and node
 * icon depend on where the row sits in the list, and its background image depends on the item's
 * status string. onCreateViewHolder inflates a row and caches its views in ViewHolder, and
 * onBindViewHolder reads them back through the static accessors. Items are shown in list order,
 * and the row count is the list size.
 */
package com.velrilia.app.toMoney.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.toMoney.entity.TaskListEntity;
import com.velrilia.app.R;

import app.util.StringUtils;

import java.util.ArrayList;

public class AwardAdapter extends RecyclerView.Adapter {
    public final Context context;

    public AwardAdapter(Context context) {
        this.context = context;
    }

    /**
     * Rows to show, read by both getItemCount and onBindViewHolder; an empty list gives no rows.
     */
    public ArrayList<TaskListEntity.ListBean> items = new ArrayList<TaskListEntity.ListBean>();
    @Override
    public int getItemCount() {

        return items.size() ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int postion) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The first row drops its top connector and shows the progress_accomplish icon; every
        // other row shows the connector and hides the icon. With three items, row 0 has no top
        // line and rows 1 and 2 do.
        if (postion == 0) {
            ViewHolder.getTopLine(viewHolder).setVisibility(View.GONE);
            ViewHolder.getNodeIcon(viewHolder).setVisibility(View.VISIBLE);
            ViewHolder.getNodeIcon(viewHolder).setImageResource(R.mipmap.progress_accomplish);
        } else {
            ViewHolder.getTopLine(viewHolder).setVisibility(View.VISIBLE);
            ViewHolder.getNodeIcon(viewHolder).setVisibility(View.GONE);
        }


        // Only the last row hides its bottom connector, so with three items row 2 ends the line.
        if (items.size() - 1 == postion) {
            ViewHolder.getBottomLine(viewHolder).setVisibility(View.GONE);
        }
        String status = items.get(postion).getStatus();

        // Status "-1" picks the undone background and "0" the pending one, and both hide the
        // status icon; any other value falls through to the complete background and shows the
        // icon.
        if (StringUtils.isEqual(status, "-1")) {
            ViewHolder.getStatusBackground(viewHolder).setBackgroundResource(R.mipmap.member_tasks_undone);
            ViewHolder.getStatusIcon(viewHolder).setVisibility(View.GONE);
        } else if(StringUtils.isEqual(status,"0")){
            ViewHolder.getStatusBackground(viewHolder).setBackgroundResource(R.mipmap.member_tasks_pending);
            ViewHolder.getStatusIcon(viewHolder).setVisibility(View.GONE);
        }else {
            ViewHolder.getStatusBackground(viewHolder).setBackgroundResource(R.mipmap.member_tasks_complete);
            ViewHolder.getStatusIcon(viewHolder).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_award, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView statusIcon;
        public final View bottomLine;
        public final ImageView statusBackground;
        public final ImageView nodeIcon;
        public final View topLine;

        /**
         * Looks each child view up by id once, when the row is created, so binding does no
         * lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            statusBackground = itemView.findViewById(R.id.status_background);
            statusIcon = itemView.findViewById(R.id.status_icon);
            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            TextView tvSubTitle = itemView.findViewById(R.id.tv_sub_title);
            TextView tvDate = itemView.findViewById(R.id.tv_date);
            nodeIcon = itemView.findViewById(R.id.node_icon);
            View animate = itemView.findViewById(R.id.animate);
            View lightAnimator = itemView.findViewById(R.id.light_animator);
            ImageView rightIcon = itemView.findViewById(R.id.right_icon);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            topLine = itemView.findViewById(R.id.top_line);
        }

        /**
         * Each static accessor returns one cached view of the given holder.
         */
        public static View getTopLine(ViewHolder viewHolder) {
            return viewHolder.topLine;
        }

        public static ImageView getNodeIcon(ViewHolder viewHolder) {
            return viewHolder.nodeIcon;
        }

        public static View getBottomLine(ViewHolder viewHolder) {
            return viewHolder.bottomLine;
        }

        public static ImageView getStatusBackground(ViewHolder viewHolder) {
            return viewHolder.statusBackground;
        }

        public static ImageView getStatusIcon(ViewHolder viewHolder) {
            return viewHolder.statusIcon;
        }
    }
}
