/*
 * Empty defaults for two EMMessageListener callbacks about group read receipts; both ignore the
 * listener and any list passed in.
 */
package app.callback;

import com.hyphenate.EMMessageListener;

import java.util.List;

public final class MessageListenerDefaults {

    public static void onGroupMessageRead(EMMessageListener listener, List list) {
        // Default: no-op
    }

    public static void onReadAckForGroupMessageUpdated(EMMessageListener listener) {
        // Default: no-op
    }
}
