/*
 * Shows key/value spec pairs, one DetailEntity.SpeclistBean per row, in two text views. setItems
 * copies the given entries into the adapter's own list and redraws, and getView reuses rows
 * through a SpecViewHolder kept as the view tag.
 */
package app.barter.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrilia.app.barter.entity.DetailEntity;

import java.util.ArrayList;
import java.util.List;

public class SpecAdapter extends BaseAdapter {

    public Activity activity;

    /**
     * Owned by the adapter: setItems refills this same list object rather than swapping in the
     * caller's.
     */
    public List<DetailEntity.SpeclistBean> items = new ArrayList<>();

    public SpecAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clears and refills the existing list, so later changes to the caller's list do not reach the
     * adapter. A null argument makes addAll throw after the list has already been cleared.
     */
    public void setItems(List<DetailEntity.SpeclistBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecViewHolder holder = null;
        // Any exception while inflating or binding is caught and logged with its message under the
        // tag "TAG". The method then returns convertView as it stands, which is null if inflation
        // itself failed.
        try {
            if (convertView == null) {
                // Inflated with no parent, so the layout's root is built without layout params
                // from the list.
                convertView = activity.getLayoutInflater().inflate(R.layout.item_spec, null);
                holder = new SpecViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SpecViewHolder) convertView.getTag();
            }
            SpecViewHolder.getKeyText(holder).setText(items.get(position).getKey());
            SpecViewHolder.getValueText(holder).setText(items.get(position).getValue());
        } catch (Exception e) {
            Log.e("TAG", "getView: " + e.getMessage());
        }
        return convertView;
    }

    /**
     * Holds the key and value views of one row; the static getters return them unchanged.
     */
    public static class SpecViewHolder {
        public TextView keyText;
        public TextView valueText;

        public SpecViewHolder(View itemView) {
            keyText = (TextView) itemView.findViewById(R.id.spec_key);
            valueText = (TextView) itemView.findViewById(R.id.spec_value);
        }

        public static TextView getKeyText(SpecViewHolder itemView) {
            return itemView.keyText;
        }

        public static TextView getValueText(SpecViewHolder itemView) {
            return itemView.valueText;
        }
    }

}
