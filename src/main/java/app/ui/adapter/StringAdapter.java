/*
 * Shows a list of strings, one per row in the item_text layout's title view; setItems replaces the
 * list and refreshes. Recycled rows reuse the TextHolder kept in the view's tag, so the title view
 * is looked up once per inflated row.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrilia.app.R;

import java.util.ArrayList;
import java.util.List;

public class StringAdapter extends BaseAdapter {

    public Activity activity;
    public List<String> items = new ArrayList<>();

    public StringAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(List<String> items) {
        // The caller's list is held directly, not copied.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextHolder holder;

        if (convertView == null) {
            // Inflating against the parent without attaching keeps the row's XML layout
            // parameters.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_text, parent, false);
            holder = new TextHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TextHolder) convertView.getTag();
        }

        // Each string is set as given; rows have no click handling.
        holder.title.setText(items.get(position));

        return convertView;
    }

    public class TextHolder {
        public TextView title;

        public TextHolder(View itemView) {
            this.title = itemView.findViewById(R.id.title);
        }
    }
}
