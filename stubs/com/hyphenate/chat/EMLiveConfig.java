// Stand-in for the customer-service chat SDK (Hyphenate kefu): a live-stream configuration. The
// app only names the type in no-op listener defaults; no conference runs here.
package com.hyphenate.chat;

public class EMLiveConfig {
}
