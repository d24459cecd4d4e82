/*
 * Keeps its own copy of the suggested keywords and shows each entity's text in the platform's
 * one-line list item. setItems replaces the whole copy and refreshes the view; getCount and
 * getView read only that copy.
 */
package app.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrilia.app.home.entity.SearchRecommendKeywordsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The keywords suggested while typing a search, one line each; null clears the list.
 */
public class SearchKeywordAdapter extends BaseAdapter {
    public Activity activity;
    /**
     * Starts empty and is never reassigned, so it is never null; setItems copies into it rather
     * than keeping the caller's list.
     */
    public List<SearchRecommendKeywordsEntity> items = new ArrayList<>();

    public SearchKeywordAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(List<SearchRecommendKeywordsEntity> items) {
        // Clearing before adding makes a new search's suggestions replace the old ones instead of
        // being appended to them.
        this.items.clear();
        if (items != null) this.items.addAll(items);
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
        if (convertView == null) {
            // The platform layout simple_list_item_1 has a single TextView with id text1, which
            // the next line fills.
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position).getText());
        return convertView;
    }
}
