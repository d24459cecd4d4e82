// Stand-in for the customer-service chat SDK (Hyphenate kefu): the body a Message carries.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
