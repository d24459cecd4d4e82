// Stand-in for the customer-service chat SDK (Hyphenate kefu): the IM message listener. The app
// only names the type in no-op defaults; its chat listener is ChatManager.MessageListener.
package com.hyphenate;

public interface EMMessageListener {
}
