// Stand-in for the customer-service chat SDK's UI kit (Hyphenate kefu easeui): a one-line digest
// of a message for notifications.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;

import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

public class CommonUtils {
    public static String getMessageDigest(Message message, Context context) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.body()).getMessage();
            case LOCATION:
                return "[位置] " + ((EMLocationMessageBody) message.body()).getAddress();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            // File and video messages get an empty digest here, unlike the SDK, which names their
            // type.
            default:
                return "";
        }
    }
}
