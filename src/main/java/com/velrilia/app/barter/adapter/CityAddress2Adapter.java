/*
 * Lists second-level cities under a selected parent city. A tap notifies the parent-level listener
 * first, moves the red highlight from the previously tapped row to the tapped one, then asks the
 * hosting LocalActivity to load goods for that city and records the city id as its parentId. The
 * context must be a LocalActivity, since the click handler casts it.
 */
package com.velrilia.app.barter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.barter.activity.LocalActivity;
import com.velrilia.app.barter.entity.CityEntity;

import java.util.ArrayList;

public class CityAddress2Adapter extends RecyclerView.Adapter<CityAddress2Adapter.ViewHolder> {
    public Context context;
    public ArrayList<CityEntity> cities = new ArrayList<>();
    public CityAddressAdapter.OnCitySelectListener listener;
    /**
     * Remembers the holder, not the position, of the last tapped row so its text can go back to
     * dark on the next tap; null until the first tap.
     */
    public ViewHolder selectedHolder;

    public CityAddress2Adapter(Context context, ArrayList<CityEntity> cityEntities) {
        this.context = context;
        this.cities = cityEntities;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_address2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.getLabelText().setText(cities.get(position).getLabel());
        holder.getLabelText().setOnClickListener((v) -> onCityClick(holder, position, v));
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    private void onCityClick(ViewHolder viewHolder, int position, View v) {
        // Runs before this list's own highlight changes; the listener that CityAddressAdapter
        // installs uses it to turn the parent row's label back to dark text.
        if (listener != null){
            listener.onSelectionChanged();
        }
        if (selectedHolder != null) {
            selectedHolder.getLabelText().setTextColor(context.getResources().getColor(R.color.text_dark));
        }
        viewHolder.getLabelText().setTextColor(context.getResources().getColor(R.color.main_red));
        selectedHolder = viewHolder;
        LocalActivity parentActivity = (LocalActivity) context;
        // loadGoods gets an empty second argument, and parentId is written only after the load
        // request has been issued.
        parentActivity.loadGoods(cities.get(position).getId(),"");
        parentActivity.parentId = cities.get(position).getId();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView labelText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            labelText = (TextView) itemView.findViewById(R.id.name);
            RecyclerView subList = (RecyclerView) itemView.findViewById(R.id.sub_list);
        }

        public TextView getLabelText() {
            return labelText;
        }
    }

    public void setListener(CityAddressAdapter.OnCitySelectListener listener) {
        this.listener = listener;
    }
}
