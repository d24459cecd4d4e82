/*
 * Handler bound to a given looper that forwards each message to a replaceable callback.
 */
package sdk.core.app.widget.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.handler.MessageCallback;

/**
 * A Handler whose messages go to the callback set last.
 */
public class MainHandler extends Handler {

    public MessageCallback callback;

    public MainHandler(Looper looper) {
        super(looper);
    }

    public void setCallback(MessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive while no callback is set are dropped, not kept for a later
        // callback.
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
