/*
 * Lists product attributes as name and value rows. setParams copies the given items into the
 * adapter's own list, so later changes to the caller's list are not seen until setParams is called
 * again. getView recycles rows through a holder stored as the tag and logs, rather than throws,
 * any exception raised while binding.
 */
package app.shop.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.shop.entity.ParamListBean;

import java.util.ArrayList;
import java.util.List;

public class ParamListAdapter extends BaseAdapter {
    public List<ParamListBean> params = new ArrayList<>();
    public Activity activity;

    public ParamListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clears before adding, so repeated calls replace the items rather than append to them. A null
     * argument makes addAll throw after the list has already been emptied.
     */
    public void setParams(List<ParamListBean> params) {
        this.params.clear();
        this.params.addAll(params);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (params == null) return 0;
        return params.size();
    }

    @Override
    public Object getItem(int position) {
        if (params == null) return null;
        return params.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // On any exception the message is logged under the tag "TAG" and the current convertView
        // is returned, which is still null if inflation itself failed.
        try {
            ParamViewHolder viewHolder;

            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_param_list, null);
                viewHolder = new ParamViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ParamViewHolder) convertView.getTag();
            }

            viewHolder.nameView.setText(params.get(position).getAttribute_name());
            viewHolder.valueView.setText(params.get(position).getAttribute_value_name());
        } catch (Exception e) {
            Log.e("TAG", "getView: " + e.getMessage());
        }

        return convertView;
    }

    /**
     * Holds the name and value text views of one inflated row.
     */
    public class ParamViewHolder {
        public TextView nameView;
        public TextView valueView;

        public ParamViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tvName);
            valueView = (TextView) view.findViewById(R.id.tvAttrValue);
        }
    }
}
