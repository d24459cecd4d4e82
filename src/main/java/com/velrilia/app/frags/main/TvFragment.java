/*
 * Shows a horizontally scrolling list of the items from TvItemsProvider. Each cell is given a
 * minimum width of a third of the list's width. The adapter is an anonymous RecyclerAdapter that
 * uses one layout for every item, and its items are added before it is set on the RecyclerView.
 */
package com.velrilia.app.frags.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.tv.TvItemsProvider;
import com.velrilia.common.widget.recycler.RecyclerAdapter;

public class TvFragment extends com.velrilia.common.app.Fragment {
    public RecyclerView recyclerView;
    public RecyclerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tv;
    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        (adapter = new RecyclerAdapter() {
            @Override
            public int getItemViewType(int position, Object item) {
                // Every position returns the same layout id, so the list has a single view type.
                return R.layout.item_tv_img;
            }

            @Override
            public RecyclerAdapter.ViewHolder onCreateViewHolder(View view, int viewType) {
                // Uses the RecyclerView's width at the moment a holder is made. At 1080 px each
                // cell gets a minimum of 360 px, so about three cells fit across. If the list has
                // not been laid out yet, its width is 0 and the minimum is 0 too.
                float screenWidth = recyclerView.getWidth();
                float width = screenWidth / 3;

                TvItemHolder holder = new TvItemHolder(view);
                holder.itemLayout.setMinimumWidth(Math.round(width));
                return new TvItemHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public void update(Object item, RecyclerAdapter.ViewHolder holder) {

            }
        }).add(TvItemsProvider.getItems());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    public class TvItemHolder extends RecyclerAdapter.ViewHolder<String> {
        public LinearLayout itemLayout;

        public TvItemHolder(@NonNull View view) {
            super(view);
            itemLayout = view.findViewById(R.id.layout_item);
        }

        @Override
        public void onBind(String data, int position) {

        }
    }
}
