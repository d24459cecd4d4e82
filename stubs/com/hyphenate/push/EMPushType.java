// Stand-in for the customer-service chat SDK's push support (Hyphenate): the push service in use.
package com.hyphenate.push;

public enum EMPushType {
    NORMAL, OPPOPUSH
}
