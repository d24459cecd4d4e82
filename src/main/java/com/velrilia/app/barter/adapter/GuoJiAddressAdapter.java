/*
 * Shows top-level regions for GuoJiActivity, each row holding a title and a hidden nested city
 * list. The first bound holder becomes the initial selection and is drawn red if its title is 全部.
 * A tap collapses the last expanded city list, moves the red highlight and asks the activity for
 * that region's cities and goods. The cities come back through showCities into a nested
 * GjCityAddressAdapter, whose listener turns selectedViewHolder dark when a city is tapped.
 */
package com.velrilia.app.barter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.barter.activity.GuoJiActivity;
import com.velrilia.app.barter.entity.GuojiAddressEntity;

import java.util.ArrayList;

public class GuoJiAddressAdapter extends RecyclerView.Adapter<GuoJiAddressAdapter.ViewHolder> {

    public Context context;
    public ArrayList<GuojiAddressEntity> addresses = new ArrayList<>();
    public ViewHolder lastExpandViewHolder;
    /**
     * -1 means nothing bound yet; the first bind sets it to 10000 so the initial-selection branch
     * runs just once.
     */
    public int lastPosition = -1;

    public GuoJiAddressAdapter(Context ctx) {
        this.context = ctx;
    }

    private void onItemClick(ViewHolder holder, int position, View v) {
        // Only the holder last passed to showCities is collapsed; before any expand it is null and
        // this step is skipped.
        if (lastExpandViewHolder != null) {
            lastExpandViewHolder.cityList.setVisibility(View.GONE);
        }
        selectedViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_dark));
        holder.nameView.setTextColor(context.getResources().getColor(R.color.main_red));
        selectedViewHolder = holder;

        GuoJiActivity activity = (GuoJiActivity) context;
        // The holder goes to the activity so it can hand it back to showCities together with the
        // cities it loaded.
        activity.loadCities(holder, addresses.get(position).getId());
        // A row titled 全部 loads goods with an empty id instead of its own; categoryId below still
        // takes the row's id.
        if (holder.nameView.getText().toString().equals("全部")) {
            activity.loadGoods("", "");
        } else {
            activity.loadGoods(addresses.get(position).getId(), "");
        }

        activity.categoryId = addresses.get(position).getId();
    }

    @Override
    public void onBindViewHolder(@NonNull GuoJiAddressAdapter.ViewHolder holder, int position) {
        // the initial selection is taken from the first bound item only
        if (lastPosition == -1) {
            // contentEquals compares the title's characters with 全部; only a match draws the first
            // row red, but that holder becomes selectedViewHolder either way.
            if (addresses.get(position).getTitle().contentEquals("全部")) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.main_red));
            }
            selectedViewHolder = holder;
            lastPosition = 10000;
        }

        holder.nameView.setText(addresses.get(position).getTitle());
        holder.nameView.setOnClickListener(v -> onItemClick(holder, position, v));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @NonNull
    @Override
    public GuoJiAddressAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_guo_ji_address, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holder whose region title is red; set by the first bind and by onItemClick, and turned dark
     * by the listener each nested city adapter receives.
     */
    public ViewHolder selectedViewHolder;

    public void showCities(ViewHolder holder, ArrayList<GuojiAddressEntity> cities) {
        lastExpandViewHolder = holder;

        holder.cityList.setVisibility(View.VISIBLE);
        // Each expand sets a new layout manager and a new adapter, replacing whatever the nested
        // list held from an earlier tap.
        holder.cityList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        GjCityAddressAdapter adapter = new GjCityAddressAdapter(context, cities);
        adapter.setCityListener(() -> selectedViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_dark)));
        holder.cityList.setAdapter(adapter);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final RecyclerView cityList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.txt_title);
            RecyclerView list = itemView.findViewById(R.id.list);
            cityList = itemView.findViewById(R.id.city_list);
        }
    }

    public void setAddresses(ArrayList<GuojiAddressEntity> data) {
        // clear empties the old list object before the field is pointed at data, so a caller still
        // holding the old list sees it emptied.
        addresses.clear();
        this.addresses = data;
        notifyDataSetChanged();
    }
}
