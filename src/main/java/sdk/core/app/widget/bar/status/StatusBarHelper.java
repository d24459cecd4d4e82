/*
 * Sets the status bar colour from a colour resource when given an Activity; any other context is
 * silently ignored.
 */
package sdk.core.app.widget.bar.status;

import android.app.Activity;
import android.content.Context;

/**
 * Colours the status bar of a screen.
 */
public class StatusBarHelper {

    public static void setColor(Context context, int colorRes) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setStatusBarColor(context.getResources().getColor(colorRes));
        }
    }
}
