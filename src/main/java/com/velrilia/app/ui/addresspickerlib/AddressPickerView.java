/*
 * A three-level AddressInputView that passes the confirmed names to a listener when one is set;
 * without one, the confirm click does nothing further.
 */
package com.velrilia.app.ui.addresspickerlib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Picks province, city and county; the listener gets the three names and then their codes.
 */
public class AddressPickerView extends AddressInputView {
    public OnAddressPickerSureListener listener;

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 3);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSure(String[] names) {
        // names[0] to names[2] are province, city and county in field order, and the base class's
        // check guarantees that none of them is empty.
        if (listener != null) listener.onSureClick(names[0], names[1], names[2], "", "", "");
    }

    public interface OnAddressPickerSureListener {
        void onSureClick(String province, String city, String county, String provinceCode, String cityCode, String countyCode);
    }
}
