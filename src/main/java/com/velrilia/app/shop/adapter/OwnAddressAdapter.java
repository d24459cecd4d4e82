/*
 * Lists saved addresses and marks one as selected by swapping the status and edit icons and the
 * text colour. selectedPosition starts at 0, so the first row is highlighted before any choice. A
 * tap only reports its position through OnAddressClickListener. The highlight moves only when the
 * host then calls setSelectedPosition, which redraws every row. addAddresses appends to whatever
 * is already listed.
 */
package com.velrilia.app.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrilia.app.R;
import com.velrilia.app.shop.entity.OwnAddressEntity;

import java.util.ArrayList;

/**
 * Declared on the raw adapter type, so holders arrive as RecyclerView.ViewHolder and
 * onBindViewHolder casts them to AddressViewHolder.
 */
public class OwnAddressAdapter extends RecyclerView.Adapter {

    public interface  OnAddressClickListener {
        void onAddressSelected(int position);
    }

    public ArrayList<OwnAddressEntity> addresses = new ArrayList<>();
    public Context context;
    public OnAddressClickListener listener;
    /**
     * Index of the highlighted row. It is not checked against the list size, so a value past the
     * end highlights no row.
     */
    public int selectedPosition = 0;

    public OwnAddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * The view argument is ignored; only the position reaches the listener.
     */
    private void onAddressClick(int position, View view) {
        if (listener != null) {
            listener.onAddressSelected(position);
        }
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder {

        public ImageView statusIcon;
        public ImageView editIcon;
        public TextView addressText;
        public View container;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            statusIcon = itemView.findViewById(R.id.select_status);
            editIcon = itemView.findViewById(R.id.edit_icon);
            addressText = itemView.findViewById(R.id.address);
            container = itemView.findViewById(R.id.address_container);
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        // The brief address and point address are joined directly, with no separator between them.
        addressViewHolder.addressText.setText(addresses.get(position).getBrief_address() + addresses.get(position).getPoint_address());
        // Both branches set the icons and the colour, so a recycled row never keeps another row's
        // selected look.
        if (selectedPosition == position) {
            addressViewHolder.statusIcon.setImageResource(R.mipmap.icon_list_selected);
            addressViewHolder.editIcon.setImageResource(R.mipmap.ic_edit_active_24dp);
            addressViewHolder.addressText.setTextColor(context.getResources().getColor(R.color.tab_text_selected));
        } else {
            addressViewHolder.statusIcon.setImageResource(R.mipmap.icon_list_normal);
            addressViewHolder.editIcon.setImageResource(R.mipmap.ic_edit_normal_24dp);
            addressViewHolder.addressText.setTextColor(context.getResources().getColor(R.color.text_address));
        }

        addressViewHolder.container.setOnClickListener((view) -> onAddressClick(position, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates through the context given to the constructor rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.own_address_item_layout,null);
        return new AddressViewHolder(view);
    }

    /**
     * Appends without clearing or removing duplicates, then redraws all rows. data must not be
     * null, because addAll throws on null.
     */
    public void addAddresses(ArrayList<OwnAddressEntity> data) {
        addresses.addAll(data);
        notifyDataSetChanged();
    }

    public void setListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the highlight and redraws every row, so the old and new selections both update.
     */
    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }
}
