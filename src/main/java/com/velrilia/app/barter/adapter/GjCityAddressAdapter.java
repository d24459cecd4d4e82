/*
 * Lists the cities of one region as tappable titles inside a GuoJiActivity and keeps the last
 * tapped title red. A tap first fires the optional CityChangeListener, then turns the previous
 * holder's title dark and the tapped one red, asks the host activity to load goods for that city
 * id, and stores the id as the host's categoryId.
 */
package com.velrilia.app.barter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.barter.activity.GuoJiActivity;
import com.velrilia.app.barter.entity.GuojiAddressEntity;
import com.velrilia.app.R;

import java.util.ArrayList;

public class GjCityAddressAdapter extends RecyclerView.Adapter<GjCityAddressAdapter.ViewHolder> {

    public Context context;
    public ArrayList<GuojiAddressEntity> cities = new ArrayList<>();
    /**
     * Holder whose title is red right now; null until the first tap, so that tap has no earlier
     * title to reset.
     */
    public ViewHolder lastSelectedViewHolder;
    public CityChangeListener cityListener;



    public void setCityListener(CityChangeListener listener) {
        this.cityListener = listener;
    }

    public GjCityAddressAdapter(Context ctx, ArrayList<GuojiAddressEntity> data) {
        this.context = ctx;
        this.cities = data;
    }

    private void onCityClick(ViewHolder holder, int position, View v) {
        // The adapter's context must be a GuoJiActivity, since the cast throws ClassCastException
        // for any other context on the first tap.
        GuoJiActivity host = (GuoJiActivity) context;

        if (cityListener != null) {
            // Fires before the highlight moves; GuoJiAddressAdapter.showCities sets this to turn
            // its selected region title dark.
            cityListener.onSelected();
        }

        if (lastSelectedViewHolder != null) {
            lastSelectedViewHolder.titleView.setTextColor(host.getResources().getColor(R.color.text_dark));
        }

        holder.titleView.setTextColor(host.getResources().getColor(R.color.main_red));
        lastSelectedViewHolder = holder;
        // Goods load with the city id and an empty second argument; categoryId is set to the same
        // id after the request is made.
        host.loadGoods(cities.get(position).getId(), "");
        host.categoryId = cities.get(position).getId();
    }


    @Override
    public void onBindViewHolder(@NonNull GjCityAddressAdapter.ViewHolder holder, int position) {
        holder.titleView.setText(cities.get(position).getTitle());
        holder.titleView.setOnClickListener(v -> onCityClick(holder, position, v));
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @NonNull
    @Override
    public GjCityAddressAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gj_city_address, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_title);
            RecyclerView list = itemView.findViewById(R.id.list);
        }
    }

    /**
     * Callback with no arguments, fired on each city tap before the city highlight changes.
     */
    public interface CityChangeListener {
        void onSelected();
    }
}
