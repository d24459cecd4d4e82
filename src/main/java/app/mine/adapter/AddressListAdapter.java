/*
 * Binds a list of address entities to list rows, each showing a name, a formatted phone, a
 * one-line full address, a default-address checkbox, and edit and delete actions. The activity is
 * set at construction, an optional AddressActionListener through setListener, and the data through
 * setAddresses, which replaces the list reference and refreshes. getView reuses recycled rows
 * through AddressViewHolder and restyles the checkbox from each entity's is_def flag. It wires the
 * three actions to the listener with the row's position, so the listener must look the entity up
 * in the same list the adapter holds.
 */
package app.mine.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velrilia.app.R;
import com.velrilia.app.mine.entity.AddrItemEntity;

import app.util.StringUtils;

import java.util.List;

/**
 * 地址列表Adapter
 */
public class AddressListAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Held by reference as given; null is allowed and makes the adapter report zero rows.
     */
    public List<AddrItemEntity> addresses;
    /**
     * Optional; while null, rows are drawn but no click or check callbacks are attached.
     */
    public AddressActionListener listener;

    public AddressListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setListener(AddressActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list rather than appending, then asks the list view to redraw.
     */
    public void setAddresses(List<AddrItemEntity> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (addresses == null)
            return 0;
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list returns null; with a non-null list, an out-of-range position throws from
        // List.get.
        if (addresses == null) {
            return null;
        } else {
            return addresses.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row index, not the address, when
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressViewHolder viewHolder;

        // A new row is inflated and its child views cached once; a recycled row carries its holder
        // in its tag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_address, null);
            viewHolder = new AddressViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AddressViewHolder) convertView.getTag();
        }
        AddressViewHolder.getNameText(viewHolder).setText(addresses.get(position).getUsername());
        AddressViewHolder.getPhoneText(viewHolder).setText(StringUtils.formatPhone(addresses.get(position).getTelephone()));
        // Parts are joined with no separator, and the street is skipped when StringUtils.isEmpty
        // reports it empty: province "A", city "B", county "C", an empty street and detail "D"
        // give "ABCD".
        AddressViewHolder.getAddressText(viewHolder).setText(addresses.get(position).getProvince()
                + addresses.get(position).getCity()
                + addresses.get(position).getCounty()
                + (StringUtils.isEmpty(addresses.get(position).getStreet()) ? "" : addresses.get(position).getStreet())
                + addresses.get(position).getAdrdetail());

        // 是否默认地址
        if (addresses.get(position).getIs_def() == 1) {
            // 默认地址
            AddressViewHolder.getDefaultCheckBox(viewHolder).setText(R.string.default_address_list_head);
            AddressViewHolder.getDefaultCheckBox(viewHolder)
                    .setTextColor(activity.getResources().getColor(R.color.tab_txt_blue_selector));
            AddressViewHolder.getDefaultCheckBox(viewHolder).setButtonDrawable(R.mipmap.icon_default_on);
        } else {
            // Non-default rows get the plain label, normal text color and off icon; both branches
            // set all three, so a recycled row never keeps the other style.
            AddressViewHolder.getDefaultCheckBox(viewHolder).setText(R.string.default_address_list);
            AddressViewHolder.getDefaultCheckBox(viewHolder)
                    .setTextColor(activity.getResources().getColor(R.color.text_color_normal));
            AddressViewHolder.getDefaultCheckBox(viewHolder).setButtonDrawable(R.mipmap.icon_default_off);
        }

        // The old listener is removed before setChecked; otherwise checking a recycled row would
        // fire the previous row's callback and report a change for the wrong position.
        AddressViewHolder.getDefaultCheckBox(viewHolder).setOnCheckedChangeListener(null);
        // The checked state mirrors is_def == 1, matching the text and icon chosen above.
        AddressViewHolder.getDefaultCheckBox(viewHolder).setChecked(addresses.get(position).getIs_def() == 1);

        if (listener != null) {
            AddressViewHolder.getEditText(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEditClick(position);
                }
            });

            AddressViewHolder.getDeleteText(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteClick(position);
                }
            });

            // This is attached only after setChecked, so the state set above does not reach the
            // listener; only later check changes call onDefaultChanged with the new value.
            AddressViewHolder.getDefaultCheckBox(viewHolder).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listener.onDefaultChanged(position, isChecked);
                }
            });
        }

        return convertView;
    }

    /**
     * 处理器接口
     */
    public interface AddressActionListener {

        /**
         * 设置默认地址
         * @param position
         * @param isDefault
         */
        void onDefaultChanged(int position, boolean isDefault);

        /**
         * 地址编辑
         * @param position
         */
        void onEditClick(int position);

        /**
         * 地址删除
         * @param position
         */
        void onDeleteClick(int position);
    }

    /**
     * 地址显示列表ViewHolder
     */
    public static class AddressViewHolder {

        public TextView nameText;
        public TextView phoneText;
        public TextView addressText;

        public TextView editText;
        public TextView deleteText;
        public CheckBox defaultCheckBox;

        /**
         * Looks up the six child views once per inflated row, so later binds skip the findViewById
         * calls.
         */
        public AddressViewHolder(View view) {

            nameText = (TextView) view.findViewById(R.id.txt_name);
            phoneText = (TextView) view.findViewById(R.id.txt_phone);
            addressText = (TextView) view.findViewById(R.id.txt_address);

            editText = (TextView) view.findViewById(R.id.txt_edit);
            deleteText = (TextView) view.findViewById(R.id.txt_delete);
            defaultCheckBox = (CheckBox) view.findViewById(R.id.checkbox_default);
        }

        public static TextView getNameText(AddressViewHolder holder) {
            return holder.nameText;
        }

        public static TextView getPhoneText(AddressViewHolder holder) {
            return holder.phoneText;
        }

        public static TextView getAddressText(AddressViewHolder holder) {
            return holder.addressText;
        }

        public static CheckBox getDefaultCheckBox(AddressViewHolder holder) {
            return holder.defaultCheckBox;
        }

        public static TextView getEditText(AddressViewHolder holder) {
            return holder.editText;
        }

        public static TextView getDeleteText(AddressViewHolder holder) {
            return holder.deleteText;
        }
    }
}
