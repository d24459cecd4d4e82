// Stand-in for the customer-service chat SDK (Hyphenate kefu): reads what a message carries in its
// extension attributes (card type, order and track cards, agent, service events).
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;

import org.json.JSONObject;

public class MessageHelper {

    /**
     * The kinds of card a message can be. Only order and track cards are made here; the other
     * kinds come from a service side, which does not exist here.
     */
    public enum ExtMsgType {
        GeneralMsg, OrderMsg, TrackMsg, FormMsg, ToCustomServiceMsg, CustomEmojiMsg
    }

    private static JSONObject child(Message message, String parentName, String name) {
        JSONObject parent = message.getJSONObjectAttribute(parentName);
        return parent == null ? null : parent.optJSONObject(name);
    }

    public static ExtMsgType getMessageExtType(Message message) {
        if (child(message, "msgtype", "order") != null) {
            return ExtMsgType.OrderMsg;
        }
        if (child(message, "msgtype", "track") != null) {
            return ExtMsgType.TrackMsg;
        }
        return ExtMsgType.GeneralMsg;
    }

    /** True for a service event (ticket or comment changes) rather than a chat message. */
    public static boolean isNotificationMessage(Message message) {
        return child(message, "weichat", "event") != null;
    }

    /** The invitation to rate the service arrives as a message from the same service account. */
    public static void createInviteCommentMsg(Message message, String content) {
        ChatClient.getInstance().chatManager().receiveTextMessage(message.from(), content);
    }

    public static AgentInfo getAgentInfo(Message message) {
        JSONObject agent = child(message, "weichat", "agent");
        return agent == null ? null : new AgentInfo(agent);
    }

    public static VisitorTrack getVisitorTrack(Message message) {
        JSONObject track = child(message, "msgtype", "track");
        return track == null ? null : new VisitorTrack(track);
    }

    public static OrderInfo getOrderInfo(Message message) {
        JSONObject order = child(message, "msgtype", "order");
        return order == null ? null : new OrderInfo(order);
    }
}
