/*
 * Lists customer-service chat conversations in a RecyclerView, one row per Conversation, showing
 * the unread count, a preview of the latest message, its time and a fixed avatar. onBindViewHolder
 * looks up each row's conversation through ChatClient, may reveal the host's tab bar, then hands
 * display to bindConversation, which uses getPreviewText for text messages. Tapping a row hides
 * the tab bar and opens the chat page for that conversation's id. The context is cast to both
 * MainActivity and Activity, so it must be a MainActivity or the casts throw ClassCastException.
 */
package com.velrilia.app.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.util.DateUtils;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;

import app.util.CustomerServiceHelper;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlternateMessageAdapter extends RecyclerView.Adapter<AlternateMessageAdapter.ViewHolder> {
    /**
     * Used for inflation, Glide loading and smiley text, and as the host activity for tab-bar and
     * navigation calls.
     */
    public Context context;
    /**
     * Backing list for getItemCount and binding; addConversations appends to it in place, so it
     * must be mutable.
     */
    public List<Conversation> conversations;

    public AlternateMessageAdapter(Context context, ArrayList<Conversation> conversations) {
        this.context = context;
        this.conversations = conversations;
    }

    /**
     * Null or empty input returns early without a refresh; otherwise the items are appended and
     * the whole list redraws through notifyDataSetChanged.
     */
    public void addConversations(List<Conversation> conversations){
        if (conversations == null || conversations.size()<=0){
            return;
        }
        this.conversations.addAll(conversations);
        notifyDataSetChanged();
    }

    /**
     * Extension types for orders, forms, customer-service messages, custom emoji and tracked goods
     * each get a fixed bracketed label. Any other message falls through to its raw body text,
     * which needs the body to be an EMTextMessageBody, so bindConversation calls this only for TXT
     * messages.
     */
    public String getPreviewText(Message message) {
        switch (MessageHelper.getMessageExtType(message)) {
            case OrderMsg:
                return "[订单]";
            case FormMsg:
            case ToCustomServiceMsg:
                return "["+"消息"+"]";
            case CustomEmojiMsg:
                return "[表情]";
            case TrackMsg:
                return "[商品]";
            default:
                return ((EMTextMessageBody)message.body()).getMessage();
        }
    }

    public final void bindConversation(@NonNull ViewHolder holder, Conversation conversation) {
        // A count of 3 shows the badge with the text "3"; zero hides it with GONE so it takes no
        // layout space.
        if (conversation.getUnreadMsgCount() > 0) {
            holder.getUnreadBadge().setVisibility(View.VISIBLE);
            holder.getUnreadBadge().setText(conversation.getUnreadMsgCount() + "");
        } else {
            holder.getUnreadBadge().setVisibility(View.GONE);
        }
        // When there is no latest message, the preview, name and time views are not set here.
        Message latestMessage = conversation.latestMessage();
        if (latestMessage != null) {
            if (latestMessage.getType() == Message.Type.TXT) {
                // SmileUtils turns emoji codes in the preview text into rendered smiley spans.
                holder.getMessageText().setText(SmileUtils.getSmiledText(context, getPreviewText(latestMessage)));
            } else if (latestMessage.getType() == Message.Type.LOCATION) {

                holder.getMessageText().setText("[位置]");
            } else if (latestMessage.getType() == Message.Type.IMAGE) {
                holder.getMessageText().setText("[图片]");
            }
            holder.getNameText().setText("示例官方客服");
            // messageTime is epoch milliseconds, wrapped in a Date and turned into display text by
            // the chat SDK's DateUtils.
            holder.getTimeText().setText(DateUtils.getTimestampString(new Date(latestMessage.messageTime())));
        }
        // load the customer service avatar
        Glide.with(context).load(R.mipmap.ic_service_avatar).into(holder.getAvatar());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The row's own Conversation supplies only the id; the unread count comes from the
        // conversation that the ChatClient chat manager returns for that id.
        Conversation conversation = ChatClient.getInstance().chatManager().getConversation(conversations.get(position).conversationId());
        int unreadCount = conversation.unreadMessagesCount();
        // Any unread message makes the tab bar visible; a zero count leaves its visibility as it
        // was.
        if (unreadCount>0){
            ((MainActivity) context).setTabBarVisible(true);
        }
        bindConversation(holder, conversations.get(position));
        // setOnClickListener replaces the listener left from the view's previous row, so each
        // recycled row opens only its current conversation.
        holder.getItemLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).setTabBarVisible(false);
                Conversation conversation = conversations.get(position);
                Bundle bundle = new Bundle();
                // The bundle carries type 0 into CustomerServiceHelper.openChatPage together with
                // the conversation id.
                bundle.putInt("type", 0);
                CustomerServiceHelper.getInstance().openChatPage((Activity) context, bundle, conversation.conversationId());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated without a parent, and the holder caches its child views once
        // so later binds only set values.
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_alternate_message_contentview, null);
        ViewHolder viewHolder = new ViewHolder(contentView);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /**
     * Caches the row's child views by resource id so binding avoids repeated findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView unreadBadge;
        public TextView messageText;
        public TextView nameText;
        public TextView timeText;
        public ImageView avatar;
        public RelativeLayout itemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            unreadBadge = itemView.findViewById(R.id.tvhlv_unreadmsg);
            nameText = itemView.findViewById(R.id.tvhlv_timestamp);
            messageText = itemView.findViewById(R.id.tvhlv_issessage);
            avatar = itemView.findViewById(R.id.imv_avatar);
            timeText = itemView.findViewById(R.id.tv_msg_time);
            itemLayout = itemView.findViewById(R.id.recycleritem_conversation_historylist);
        }

        public TextView getUnreadBadge() {
            return unreadBadge;
        }

        public TextView getMessageText() {
            return messageText;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getTimeText() {
            return timeText;
        }

        public ImageView getAvatar() {
            return avatar;
        }

        public RelativeLayout getItemLayout() {
            return itemLayout;
        }
    }
}
