// Stand-in for the customer-service chat SDK's UI kit (Hyphenate kefu easeui): turns message text
// into styled text for display. No emoji images come with this stand-in, so the text is kept as
// it is.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.text.Spannable;

public class SmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
    }
}
