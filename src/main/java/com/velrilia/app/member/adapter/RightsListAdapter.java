/*
 * Lists rights videos in a RecyclerView. Each row shows a cover, title, digest and learner count,
 * and a tap opens MemberVideoActivity with that entry's link. setItems swaps the backing list and
 * rebinds every row, and the Context kept from construction is the one used to start the activity.
 */
package com.velrilia.app.member.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.member.activity.MemberVideoActivity;
import com.velrilia.app.member.entity.RightsListEntity;

import app.util.ImageLoaderHelper;

import java.util.ArrayList;

public class RightsListAdapter extends RecyclerView.Adapter<RightsListAdapter.ViewHolder> {
    /**
     * getItemCount reads this list without a null check, so setItems needs a non-null list.
     */
    public ArrayList<RightsListEntity.DataBean> items = new ArrayList<>();
    public final Context context;

    public RightsListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<RightsListEntity.DataBean> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_adapter_rights_list, viewGroup, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {
        ImageLoaderHelper.loadImage(holder.coverView, items.get(i).getCover(), 0);
        holder.titleView.setText(items.get(i).getTitle());
        holder.digestView.setText(items.get(i).getDigest());

        // The count is joined to a fixed suffix, e.g. a total of 120 reads "120人已学习"; the
        // SetTextI18n warning for this concatenation is suppressed.
        holder.learnCountView.setText(items.get(i).getTotal() + "人已学习");
        // The lambda captures the index of this bind; the entry itself is looked up only when the
        // tap happens.
        holder.rootView.setOnClickListener(v -> openVideo(i, v));
    }


    private void openVideo(int i, View v) {
        // Reads the link from the list current at click time, so after setItems a tap uses the new
        // entry at that index.
        MemberVideoActivity.start(context, items.get(i).getLink());
    }


    @Override
    public int getItemCount() {
        // Fails if setItems was given null, since there is no null guard here.
        return items.size();
    }

    /**
     * Declared as an inner class rather than a static one, so each holder keeps a reference to its
     * adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView coverView;
        public TextView titleView, digestView, learnCountView;

        public ViewHolder(@NonNull final View view) {
            super(view);


            coverView = view.findViewById(R.id.rights_cover);
            titleView = view.findViewById(R.id.rights_title);
            digestView = view.findViewById(R.id.rights_digest);
            rootView = view.findViewById(R.id.root_view);
            learnCountView = view.findViewById(R.id.learn_count);
        }
    }
}
