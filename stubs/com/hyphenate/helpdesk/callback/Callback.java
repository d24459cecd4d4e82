// Stand-in for the customer-service chat SDK (Hyphenate kefu): the result callback of log-in,
// log-out and message sending. Written from the app's callers.
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
