/*
 * Formats amount strings to a fixed number of decimals for display.
 */
package sdk.core.app.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts as shown on the pay screens.
 */
public class AmountFormatter {

    /**
     * The amount with {@code scale} decimals, rounded half up ("12.5", 2 gives "12.50"); an empty
     * amount reads as zero.
     */
    public static String format(String amount, int scale) {
        // Surrounding spaces are trimmed; text that is not a number throws NumberFormatException
        // from BigDecimal.
        BigDecimal value = TextUtils.isEmpty(amount) ? BigDecimal.ZERO : new BigDecimal(amount.trim());
        // toPlainString avoids exponent form: at scale 8, "0.00000001" stays as written instead of
        // "1E-8".
        return value.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
