/*
 * Shows regions for LocalActivity, each row with a label and a hidden nested city list filled by
 * CityAddressAdapter. The first bound row becomes the selected red row only if its label is 全部. A
 * tap collapses the last expanded city list, turns the previous selection dark and the tapped
 * label red, then asks the activity for that region's cities, which arrive in showCities, and for
 * its goods, and records the id as the activity's parentId.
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
import com.velrilia.app.barter.activity.LocalActivity;
import com.velrilia.app.barter.entity.AddressEntity;
import com.velrilia.app.barter.entity.CityEntity;

import java.util.ArrayList;

public class LocalAddressAdapter extends RecyclerView.Adapter<LocalAddressAdapter.ViewHolder> {

    public Context context;
    public ArrayList<AddressEntity> addresses = new ArrayList<>();

    public LocalAddressAdapter(Context ctx) {
        this.context = ctx;
    }

    private void onItemClick(ViewHolder holder, int position, View v) {
        // Null until showCities has expanded a row; afterwards it is the row whose city list is
        // visible.
        if (expandedViewHolder != null) {
            expandedViewHolder.cityList.setVisibility(View.GONE);
        }

        selectedViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_dark));

        LocalActivity activity = (LocalActivity) context;
        // Red marks the tapped region; the listener given to the nested city adapter in showCities
        // turns whichever holder is selected dark again.
        holder.nameView.setTextColor(activity.getResources().getColor(R.color.main_red));


        selectedViewHolder = holder;

        // The holder is handed to the activity so it can pass it back to showCities with the
        // loaded cities.
        activity.loadCities(holder, addresses.get(position).getId());
        // The 全部 row asks for goods with an empty id; every other row passes its own id, and
        // parentId below gets the row's id in both cases.
        if (holder.nameView.getText().toString().equals("全部")) {
            activity.loadGoods("", "");
        } else {
            activity.loadGoods(addresses.get(position).getId(), "");
        }

        activity.parentId = addresses.get(position).getId();
    }

    /**
     * expandedViewHolder is the row whose city list is open, selectedViewHolder the row drawn red;
     * the two can differ after a city tap.
     */
    public ViewHolder expandedViewHolder, selectedViewHolder;

    /**
     * -1 until the first bind, then 10000, a value whose only job is to stop the initial-selection
     * branch from running again.
     */
    public int selectedPosition = -1;

    @Override
    public void onBindViewHolder(@NonNull LocalAddressAdapter.ViewHolder holder, int position) {
        // the initial selection is taken from the first bound item only
        if (selectedPosition == -1) {
            // Unlike GuoJiAddressAdapter, both the red color and selectedViewHolder depend on the
            // first label being 全部.
            if (addresses.get(position).getLabel().contentEquals("全部")) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.main_red));
                selectedViewHolder = holder;
            }
            selectedPosition = 10000;
        }

        holder.nameView.setText(addresses.get(position).getLabel());
        holder.nameView.setOnClickListener(v -> onItemClick(holder, position, v));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @NonNull
    @Override
    public LocalAddressAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as GuoJiAddressAdapter, which provides txt_title and city_list.
        View view = LayoutInflater.from(context).inflate(R.layout.item_guo_ji_address, parent, false);

        return new ViewHolder(view);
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

    public void setAddresses(ArrayList<AddressEntity> data) {
        // The old list object is emptied before the field switches to data, so a caller still
        // holding it sees it cleared.
        this.addresses.clear();
        this.addresses = data;
        notifyDataSetChanged();
    }

    public void showCities(ViewHolder holder, ArrayList<CityEntity> cities) {
        expandedViewHolder = holder;

        holder.cityList.setVisibility(View.VISIBLE);
        holder.cityList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Each expand sets a fresh layout manager and adapter; the listener turns the region
        // highlight dark when the city adapter fires it.
        CityAddressAdapter adapter = new CityAddressAdapter(context, cities);
        adapter.setListener(() -> selectedViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_dark)));
        holder.cityList.setAdapter(adapter);
    }

}
