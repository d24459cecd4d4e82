/*
 * Draws a vertical tracking timeline, one row per trace entry, with a status, a message and a
 * time, joined by line segments above and below each row. setTraces replaces the list and
 * refreshes. getView chooses each row's look from its position and from the previous entry. The
 * connector segments depend on whether the row is first or last, and the status label is hidden
 * when it repeats the previous status or is empty.
 */
package app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.DeliveryInfoBean;

import app.util.StringUtils;

import java.util.List;

/**
 * 物流追践列表Adapter
 */
public class LogisticsTraceAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Null until setTraces is called; entries are shown in list order, so index 0 is the top of
     * the timeline.
     */
    public List<DeliveryInfoBean> traces;

    public LogisticsTraceAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setTraces(List<DeliveryInfoBean> traces) {
        this.traces = traces;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (traces == null)
            return 0;
        return traces.size();
    }

    @Override
    public Object getItem(int position) {
        if (traces == null) {
            return null;
        } else {
            return traces.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TraceViewHolder viewHolder;

        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_logistics_detail, null);
            viewHolder = new TraceViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TraceViewHolder) convertView.getTag();
        }

        // The first row hides its top segment and the last row hides its bottom one, so the line
        // runs only between rows, and a single entry hides both. INVISIBLE, not GONE, keeps each
        // row's layout the same size.
        if (position == 0) {
            TraceViewHolder.getLineTop(viewHolder).setVisibility(View.INVISIBLE);
        } else {
            TraceViewHolder.getLineTop(viewHolder).setVisibility(View.VISIBLE);
        }

        if (position == traces.size() - 1) {
            TraceViewHolder.getLineBottom(viewHolder).setVisibility(View.INVISIBLE);
        } else {
            TraceViewHolder.getLineBottom(viewHolder).setVisibility(View.VISIBLE);
        }

        TraceViewHolder.getStatusText(viewHolder).setText(traces.get(position).getStatus());
        // 状态与上一条相同则隐藏
        if (position > 0 && StringUtils.isEqual(traces.get(position).getStatus(),
                traces.get(position - 1).getStatus())) {
            // Statuses "A", "A", "B" show A on row 0, nothing on row 1 and B on row 2.
            TraceViewHolder.getStatusText(viewHolder).setVisibility(View.GONE);
        } else {
            TraceViewHolder.getStatusText(viewHolder).setVisibility(View.VISIBLE);
        }

        // This runs after the repeat check, so an empty status is hidden even when it differs from
        // the previous one, overriding the VISIBLE set above.
        if (StringUtils.isEmpty(traces.get(position).getStatus())) {
            TraceViewHolder.getStatusText(viewHolder).setVisibility(View.GONE);
        }

        TraceViewHolder.getContextText(viewHolder).setText(traces.get(position).getContext());
        TraceViewHolder.getTimeText(viewHolder).setText(traces.get(position).getFtime());

        return convertView;
    }

    /**
     * 物流轨迹ViewHolder
     */
    public static class TraceViewHolder {

        public View lineTop;
        public View lineBottom;

        public TextView statusText;
        public TextView contextText;
        public TextView timeText;

        /**
         * Caches both connector segments and the three text views once per inflated row.
         */
        public TraceViewHolder(View view) {
            lineTop = view.findViewById(R.id.view_vline1);
            lineBottom = view.findViewById(R.id.view_vline2);

            ImageView dotImage = (ImageView) view.findViewById(R.id.img_point);

            statusText = (TextView) view.findViewById(R.id.txt_status);
            contextText = (TextView) view.findViewById(com.hyphenate.helpdesk.R.id.txt_detail);
            timeText = (TextView) view.findViewById(R.id.txt_time);
        }

        public static View getLineTop(TraceViewHolder holder) {
            return holder.lineTop;
        }

        public static View getLineBottom(TraceViewHolder holder) {
            return holder.lineBottom;
        }

        public static TextView getStatusText(TraceViewHolder holder) {
            return holder.statusText;
        }

        public static TextView getContextText(TraceViewHolder holder) {
            return holder.contextText;
        }

        public static TextView getTimeText(TraceViewHolder holder) {
            return holder.timeText;
        }
    }
}
