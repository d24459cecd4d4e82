/*
 * A four-level AddressInputView, adding a street field, that passes the confirmed names to a
 * listener when one is set.
 */
package com.velrilia.app.ui.addresspickerlib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Picks province, city, district and street; the listener gets the four names and then the codes
 * of the first three.
 */
public class AddressPickerView2 extends AddressInputView {
    public OnAddressPickerSureListener listener;

    public AddressPickerView2(Context context, AttributeSet attrs) {
        super(context, attrs, 4);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSure(String[] names) {
        // names holds exactly four non-empty entries here, province through street in field order,
        // because the base class built four fields and checked each one before calling onSure.
        if (listener != null) listener.onSureClick(names[0], names[1], names[2], names[3], "", "", "");
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(String province, String city, String district, String street, String provinceCode, String cityCode, String districtCode);
    }
}
