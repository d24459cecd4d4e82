// Stand-in for the customer-service chat SDK (Hyphenate kefu): the client. It holds the log-in of
// a user or visitor (any name with a password is taken; there is no account server) and the chat
// manager with that user's conversations, kept in memory. Written from the app's callers.
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {

    public static class Options {
        private String appkey;
        private String tenantId;
        private String appVersion;
        private boolean consoleLog;
        private boolean agentInputState;
        private boolean visitorWaitCount;
        private boolean messagePredict;

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setConsoleLog(boolean consoleLog) {
            this.consoleLog = consoleLog;
        }

        public Options showAgentInputState() {
            agentInputState = true;
            return this;
        }

        public Options showVisitorWaitCount() {
            visitorWaitCount = true;
            return this;
        }

        public Options showMessagePredict() {
            messagePredict = true;
            return this;
        }
    }

    private static final ChatClient instance = new ChatClient();

    private final ChatManager chatManager = new ChatManager(this);
    private final CallManager callManager = new CallManager();
    private Context context;
    private Options options;
    /**
     * Kept in memory only, so isLoggedInBefore is false after a restart, unlike the kefu SDK,
     * which remembers the last log-in.
     */
    private volatile String currentUser;

    public static ChatClient getInstance() {
        return instance;
    }

    public synchronized boolean init(Context context, Options options) {
        if (context == null || options == null || TextUtils.isEmpty(options.appkey)) {
            return false;
        }
        // Options are only stored here and nothing reads them, whereas the kefu SDK sets itself up
        // with that app key.
        this.context = context.getApplicationContext();
        this.options = options;
        return true;
    }

    public void login(String userName, String password, Callback callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.onError(101, "user name or password is empty");
            return;
        }
        // The callback runs at once on the calling thread, before login returns; the kefu SDK
        // checks with its server and answers later.
        currentUser = userName;
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, Callback callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    String currentUser() {
        return currentUser;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public CallManager callManager() {
        return callManager;
    }
}
