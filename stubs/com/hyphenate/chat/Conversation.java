// Stand-in for the customer-service chat SDK (Hyphenate kefu): the conversation with one service
// account. It keeps the messages sent and received, in order, and counts the unread ones.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final String conversationId;
    private final OfficialAccount officialAccount;
    /**
     * Messages live only in this list, so removeMessage and markAllMessagesAsRead change nothing
     * stored, unlike the kefu SDK, which also updates its local database.
     */
    private final List<Message> messages = new ArrayList<>();

    Conversation(String conversationId) {
        this.conversationId = conversationId;
        this.officialAccount = new OfficialAccount(conversationId, null);
    }

    synchronized void addMessage(Message message) {
        message.setOfficialAccount(officialAccount);
        message.unread = message.direct() == Message.Direct.RECEIVE;
        messages.add(message);
    }

    public String conversationId() {
        return conversationId;
    }

    public OfficialAccount officialAccount() {
        return officialAccount;
    }

    public synchronized Message latestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }

    synchronized Message getMessage(String messageId) {
        for (Message message : messages) {
            if (message.messageId().equals(messageId)) {
                return message;
            }
        }
        return null;
    }

    public synchronized void removeMessage(String messageId) {
        Message message = getMessage(messageId);
        if (message != null) {
            messages.remove(message);
        }
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (Message message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public int unreadMessagesCount() {
        return getUnreadMsgCount();
    }

    public synchronized void markAllMessagesAsRead() {
        for (Message message : messages) {
            message.unread = false;
        }
    }
}
