/*
 * Callback contract that receives an Android Message passed on by a handler.
 */
package app.handler;

import android.os.Message;

/**
 * handler消息回调
 */
public interface MessageCallback {
    void handleMessage(Message msg);
}
