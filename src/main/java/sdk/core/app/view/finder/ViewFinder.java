/*
 * Casts findViewById to the caller's type without a check; a wrong type fails with
 * ClassCastException where the result is assigned.
 */
package sdk.core.app.view.finder;

import android.app.Activity;
import android.view.View;

/**
 * findViewById with the type the caller expects.
 */
public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }
}
