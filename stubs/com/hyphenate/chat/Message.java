// Stand-in for the customer-service chat SDK (Hyphenate kefu): one chat message with its type,
// direction, status, body and extension attributes (order and track cards, visitor info,
// service events). Written from the app's callers.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.model.Content;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Message implements Parcelable {

    public enum Type {
        TXT, IMAGE, LOCATION, VOICE, CMD
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    private String messageId = UUID.randomUUID().toString();
    private Type type;
    private EMMessageBody body;
    private Direct direct;
    private Status status = Status.CREATE;
    private String from;
    private String to;
    private long messageTime = System.currentTimeMillis();
    private final JSONObject attributes = new JSONObject();
    private boolean needToScore;
    private OfficialAccount officialAccount;
    private Callback statusCallback;
    /** Set for a received message until its conversation is read. */
    boolean unread;

    Message(Type type, EMMessageBody body, Direct direct) {
        this.type = type;
        this.body = body;
        this.direct = direct;
    }

    public static Message createTxtSendMessage(String content, String to) {
        Message message = new Message(Type.TXT, new EMTextMessageBody(content), Direct.SEND);
        message.to = to;
        return message;
    }

    /** Puts a card or visitor-info content into the message's extension attributes. */
    public void addContent(Content content) {
        try {
            JSONObject parent = attributes.optJSONObject(content.parentName());
            if (parent == null) {
                parent = new JSONObject();
                attributes.put(content.parentName(), parent);
            }
            parent.put(content.name(), content.getContent());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The extension attribute of that name, or null when the message has none. */
    public JSONObject getJSONObjectAttribute(String name) {
        return attributes.optJSONObject(name);
    }

    public void setMessageStatusCallback(Callback callback) {
        this.statusCallback = callback;
    }

    /**
     * The status callback fires while the status is set, on the sending thread, and a failure
     * always reports code 1 with the same text, whereas the kefu SDK reports from its own thread
     * with the actual error.
     */
    void setStatus(Status status) {
        this.status = status;
        Callback callback = statusCallback;
        if (callback == null) {
            return;
        }
        if (status == Status.SUCCESS) {
            callback.onSuccess();
        } else if (status == Status.FAIL) {
            callback.onError(1, "not logged in");
        } else if (status == Status.INPROGRESS) {
            callback.onProgress(0, null);
        }
    }

    void setFrom(String from) {
        this.from = from;
    }

    void setTo(String to) {
        this.to = to;
    }

    void setOfficialAccount(OfficialAccount officialAccount) {
        this.officialAccount = officialAccount;
    }

    /** The conversation the message belongs to: the other side of the chat. */
    String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public EMMessageBody body() {
        return body;
    }

    public String messageId() {
        return messageId;
    }

    public String from() {
        return from;
    }

    public long messageTime() {
        return messageTime;
    }

    public boolean isNeedToScore() {
        return needToScore;
    }

    public void setIsNeedToScore(boolean needToScore) {
        this.needToScore = needToScore;
    }

    public OfficialAccount getOfficialAccount() {
        return officialAccount;
    }

    @Override
    public String toString() {
        String text = body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage()
                : body instanceof EMCmdMessageBody ? ((EMCmdMessageBody) body).action()
                : body instanceof EMLocationMessageBody ? ((EMLocationMessageBody) body).getAddress() : "";
        return "msg{from:" + from + ", to:" + to + ", type:" + type + ", direct:" + direct
                + ", status:" + status + ", body:" + text + ", ext:" + attributes + "}";
    }

    // A message travels in an intent as its conversation and id; the receiving side finds the
    // kept message again in the chat manager.
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationId());
        dest.writeString(messageId);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            String conversationId = source.readString();
            String id = source.readString();
            return ChatClient.getInstance().chatManager().getConversation(conversationId).getMessage(id);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
