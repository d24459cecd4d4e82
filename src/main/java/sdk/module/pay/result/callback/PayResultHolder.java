/*
 * Singleton slot for the last result bundle; each onResult replaces the previous one, and result
 * stays null until the first call.
 */
package sdk.module.pay.result.callback;

import android.os.Bundle;

/**
 * Keeps the result the pay screens ended with, for the app that opened them: payState "0" paid,
 * "1" failed, "2" cancelled.
 */
public class PayResultHolder {

    public static final PayResultHolder instance = new PayResultHolder();

    public Bundle result;

    public static PayResultHolder getInstance() {
        return instance;
    }

    public void onResult(Bundle bundle) {
        result = bundle;
    }
}
