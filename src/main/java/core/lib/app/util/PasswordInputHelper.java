/*
 * Forwards every edit of an EditText to a listener as the field's full current text. attach adds a
 * TextWatcher that reads the listener field at each change, so setListener may be called before or
 * after attach.
 */
package core.lib.app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches a pay-password field and reports its text to the listener after every change, so the
 * caller can fill its digit boxes.
 */
public class PasswordInputHelper {

    public interface OnPasswordListener {
        void onComplete(String psd);
    }

    private OnPasswordListener listener;

    public void setListener(OnPasswordListener listener) {
        this.listener = listener;
    }

    public void attach(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes are ignored while no listener is set; onComplete fires after every
                // change, not only when the password is full.
                if (listener != null) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }
}
