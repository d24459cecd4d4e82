// Stand-in for the customer-service chat SDK (Hyphenate kefu): the message store and router. It
// keeps a conversation per service account for the logged-in user, keeps what is sent, and tells
// the registered listeners of sent and received messages. No service answers: messages come in
// only through receiveTextMessage, the way in for the service side.
package com.hyphenate.chat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }

    private final ChatClient client;
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Held in memory only, so every conversation and message is lost when the process ends,
     * whereas the kefu SDK keeps them in a local database.
     */
    private final Map<String, Hashtable<String, Conversation>> conversationsByUser = new HashMap<>();

    ChatManager(ChatClient client) {
        this.client = client;
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    private synchronized Hashtable<String, Conversation> conversations() {
        String user = client.currentUser();
        String key = user == null ? "" : user;
        Hashtable<String, Conversation> conversations = conversationsByUser.get(key);
        if (conversations == null) {
            conversations = new Hashtable<>();
            conversationsByUser.put(key, conversations);
        }
        return conversations;
    }

    public Hashtable<String, Conversation> getAllConversations() {
        return new Hashtable<>(conversations());
    }

    /** The conversation with that service account; an empty one is opened the first time. */
    public synchronized Conversation getConversation(String conversationId) {
        Hashtable<String, Conversation> conversations = conversations();
        Conversation conversation = conversations.get(conversationId);
        if (conversation == null) {
            conversation = new Conversation(conversationId);
            conversations.put(conversationId, conversation);
        }
        return conversation;
    }

    /** Keeps the message in its conversation; it is sent when a user is logged in, else fails. */
    public void sendMessage(Message message) {
        // Everything here happens on the caller's thread before this returns: the status becomes
        // SUCCESS when someone is logged in, else FAIL, and listeners are told at once, whereas
        // the kefu SDK sends over the network and reports later.
        message.setFrom(client.currentUser());
        if (message.getType() != Message.Type.CMD) {
            getConversation(message.conversationId()).addMessage(message);
        }
        message.setStatus(Message.Status.INPROGRESS);
        boolean sent = client.isLoggedInBefore();
        message.setStatus(sent ? Message.Status.SUCCESS : Message.Status.FAIL);
        for (MessageListener listener : listeners) {
            if (sent) {
                listener.onMessageSent();
            }
            listener.onMessageStatusUpdate();
        }
    }

    /** A text message from a service account to the logged-in user arrives. */
    public Message receiveTextMessage(String from, String text) {
        Message message = new Message(Message.Type.TXT, new EMTextMessageBody(text), Message.Direct.RECEIVE);
        message.setFrom(from);
        message.setTo(client.currentUser());
        message.setStatus(Message.Status.SUCCESS);
        getConversation(from).addMessage(message);
        List<Message> messages = Collections.singletonList(message);
        for (MessageListener listener : listeners) {
            listener.onMessage(messages);
        }
        return message;
    }
}
