/*
 * Text watcher that adds a leading 0 before a bare dot, drops a leading 0 before a longer integer
 * part, and trims fractional digits beyond two.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalInputWatcher implements TextWatcher {
    public DecimalInputWatcher(EditText e) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String temp = editable.toString();
        // 找到小数点的位置
        int posDot = temp.indexOf(".");
        if (posDot < 0) {
            return;
        }
        if (temp.startsWith(".") && posDot == 0) {
            editable.insert(0, "0");
            return;
        }
        //如果第一位是0，那么就把0去掉
        if (temp.startsWith("0") && temp.length() > 1 && (posDot == -1 || posDot > 1)) {
            editable.delete(0, 1);
            return;
        }
        // 如果超过两位小数，则把超过两位的部分清除
        if (temp.length() - posDot - 1 > 2) {
            editable.delete(posDot + 3, posDot + 4);
        }
    }
}
