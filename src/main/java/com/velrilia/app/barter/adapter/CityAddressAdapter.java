/*
 * Shows top-level cities. When one is tapped, it highlights it, fetches its sub cities from the
 * server and shows them in a nested list inside the tapped row, while telling the hosting
 * LocalActivity to load goods for that city. The tap path runs onCityClick, then loadSubCities,
 * whose success callback calls setupSubList to attach a CityAddress2Adapter. The two adapters
 * share highlight state through OnCitySelectListener, so a tap in the nested list resets this
 * adapter's selectedHolder to dark text. The context must be a LocalActivity, because every tap
 * casts it.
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
import com.velrilia.app.barter.entity.CityEntity;

import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityAddressAdapter extends RecyclerView.Adapter<CityAddressAdapter.ViewHolder> {
    public Context context;
    public ArrayList<CityEntity> cities = new ArrayList<>();
    public OnCitySelectListener listener;
    /**
     * The holder of the last tapped top-level row, read both here and by the nested list's
     * listener; it is null until the first tap in this list.
     */
    public ViewHolder selectedHolder;

    public CityAddressAdapter(Context context, ArrayList<CityEntity> cityEntities) {
        this.context = context;
        this.cities = cityEntities;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_address, parent, false);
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
        // The cast comes first, so a context that is not a LocalActivity throws ClassCastException
        // before any listener call, color change or request.
        LocalActivity parentActivity = (LocalActivity) context;
        if (listener != null){
            listener.onSelectionChanged();
        }
        if (selectedHolder != null) {
            selectedHolder.getLabelText().setTextColor(parentActivity.getResources().getColor(R.color.text_dark));
        }
        viewHolder.getLabelText().setTextColor(parentActivity.getResources().getColor(R.color.main_red));
        selectedHolder = viewHolder;
        // The sub city request is only queued here; the nested list is built later inside
        // OnSucceed, while this method goes on to call loadGoods right away.
        loadSubCities(viewHolder, cities.get(position).getId(), position);
        parentActivity.loadGoods(cities.get(position).getId(),"");
        parentActivity.parentId = cities.get(position).getId();
    }

    public final void loadSubCities(ViewHolder holder, String cityId, int position) {
        ApiClient.getInstance().apiService.getLocalCities(cityId).enqueue(new ResponseCallback() {
            @Override
            public void OnSucceed(String rtn) {
                try {
                    // Stops without changes when JsonUtils.isSuccess rejects the body; the data
                    // field is read as a string and then parsed again, so it must hold JSON array
                    // text.
                    if (!JsonUtils.isSuccess(rtn)) return;
                    JSONObject jsonObject = new JSONObject(rtn);
                    String resultString = jsonObject.getString("data");
                    JSONArray jsonArray = new JSONArray(resultString);
                    ArrayList<CityEntity> children = new ArrayList<>();
                    // An empty array skips setupSubList, leaving the row's nested list in whatever
                    // state it already had.
                    if (jsonArray.length() > 0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            // Each element is turned back into text and mapped onto CityEntity by
                            // JsonUtil.fromJson; one element that fails to parse throws, and the
                            // catch below drops the whole batch.
                            CityEntity child = JsonUtil.fromJson(jsonArray.get(j).toString(), CityEntity.class);
                            children.add(child);
                        }
                        setupSubList(holder, children);
                    }

                } catch (Exception ex) {
                }
            }

            @Override
            public void OnFailed(int type, String msg) {

            }
        });
    }

    /**
     * Builds a fresh nested adapter on every call and makes the nested list visible. The listener
     * reads selectedHolder when it fires, not when it is created, so it resets whichever top-level
     * row was tapped last.
     */
    public final void setupSubList(ViewHolder holder, ArrayList<CityEntity> easyResultEntities) {
        holder.subList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        CityAddress2Adapter secondaryAdapter = new CityAddress2Adapter(context, easyResultEntities);
        holder.subList.setVisibility(View.VISIBLE);

        // picking a sub city resets the highlight of the selected parent city
        secondaryAdapter.setListener(new OnCitySelectListener() {
            @Override
            public void onSelectionChanged() {
                selectedHolder.getLabelText().setTextColor(context.getResources().getColor(R.color.text_dark));
            }
        });

        holder.subList.setAdapter(secondaryAdapter);


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView labelText;
        public final RecyclerView subList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            labelText = (TextView) itemView.findViewById(R.id.name);
            subList = (RecyclerView) itemView.findViewById(R.id.sub_list);
        }

        public TextView getLabelText() {
            return labelText;
        }

        public RecyclerView getSubList() {
            return subList;
        }
    }

    /**
     * Shared by both city adapters: a callback with no arguments, fired at the start of a tap
     * before any highlight changes.
     */
    public interface OnCitySelectListener {
        void onSelectionChanged();
    }

    public void setListener(OnCitySelectListener listener) {
        this.listener = listener;
    }
}
