/*
 * Runs one customer-service conversation. It reads the service account from its arguments, shows
 * the conversation's messages in a ListView and sends typed text to that account. While resumed it
 * listens to the chat manager. A message from that account, a status change or a finished send
 * then re-reads the whole conversation on the UI thread. refresh replaces messages rather than
 * editing it, and MessageListAdapter reads that field on every call. A long press keeps the
 * pressed message in contextMenuMessage until onActivityResult acts on the choice.
 */
package com.velrilia.app.message.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.OrderInfo;
import com.velrilia.app.R;
import com.velrilia.app.message.activity.ConsultOrderActivity;
import com.velrilia.app.message.activity.ContextMenuActivity;

import app.config.chat.row.GoodsTrackRow;
import app.config.chat.row.LocationRow;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat with the service account CustomChatActivity passes in its arguments
 * ("extra_service_im_number"): the conversation's messages as rows, a box to send a text, and a
 * button to pick an order (ConsultOrderActivity) that the activity then sends as an order card.
 * Goods track cards show as GoodsTrackRow, locations as LocationRow, order cards and texts as the
 * rows below. A long press opens ContextMenuActivity to copy or delete a message.
 */
public class CustomChatFragment extends Fragment implements ChatManager.MessageListener {

    /**
     * Marks results from ContextMenuActivity, so onActivityResult ignores every other request.
     */
    public static final int REQUEST_CODE_CONTEXT_MENU = 13;

    public String serviceImNumber;
    public Conversation conversation;
    /**
     * Starts empty, so the adapter can count it before the first refresh swaps in the
     * conversation's list.
     */
    public List<Message> messages = new ArrayList<>();
    public ListView listView;
    public EditText inputText;
    public MessageListAdapter adapter;
    /**
     * The message picked by a long press. It is held across the ContextMenuActivity round trip and
     * cleared once its result is handled.
     */
    public Message contextMenuMessage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be given arguments holding this key; with no arguments Bundle,
        // getArguments() returns null and this line throws.
        serviceImNumber = getArguments().getString("extra_service_im_number");
        // Fetched once here and reused by refresh and by delete.
        conversation = ChatClient.getInstance().chatManager().getConversation(serviceImNumber);

        listView = view.findViewById(R.id.list_chat_messages);
        inputText = view.findViewById(R.id.edit_chat_message);
        adapter = new MessageListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes messages directly, which matches the rows because the adapter
                // serves that same list.
                contextMenuMessage = messages.get(position);
                startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class)
                        .putExtra("message", contextMenuMessage), REQUEST_CODE_CONTEXT_MENU);
                // Returning true consumes the press, so no item click follows it.
                return true;
            }
        });
        view.findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage(inputText.getText().toString());
            }
        });
        view.findViewById(R.id.btn_chat_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsultOrderActivity.start(getActivity());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so updates that arrive while paused are
        // not shown until the refresh below re-reads everything.
        ChatClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the add in onResume, so the listener is never left registered while the
        // fragment is paused.
        ChatClient.getInstance().chatManager().removeMessageListener(this);
    }

    public void sendTextMessage(String text) {
        // Null or empty text sends nothing and leaves the box unchanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Message message = Message.createTxtSendMessage(text, serviceImNumber);
        // The list is not redrawn here; that is left to the onMessageSent and
        // onMessageStatusUpdate callbacks, which refresh.
        ChatClient.getInstance().chatManager().sendMessage(message);
        inputText.setText("");
    }

    /**
     * Shows the conversation's messages and marks them read, as they are now seen.
     */
    public void refresh() {
        // Replaces the field, so after the notify below the adapter's getCount and getItem see the
        // new contents.
        messages = conversation.getAllMessages();
        conversation.markAllMessagesAsRead();
        adapter.notifyDataSetChanged();
        // Scrolls to the last row; with 12 messages, this selects index 11.
        listView.setSelection(messages.size() - 1);
    }

    /**
     * Callbacks from the chat manager reach the views only through runOnUiThread.
     */
    public void refreshOnUiThread() {
        Activity activity = getActivity();
        // getActivity is null once the fragment is detached, so a late callback is dropped.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the Runnable runs, because the fragment may have paused
                    // between posting and running.
                    if (isResumed()) {
                        refresh();
                    }
                }
            });
        }
    }

    @Override
    public void onMessage(List<Message> list) {
        // One message from the service account is enough, since refresh re-reads the whole
        // conversation; messages from other senders cause no redraw.
        for (Message message : list) {
            if (TextUtils.equals(message.from(), serviceImNumber)) {
                refreshOnUiThread();
                return;
            }
        }
    }

    @Override
    public void onCmdMessage(List<Message> list) {
    }

    @Override
    public void onMessageStatusUpdate() {
        refreshOnUiThread();
    }

    @Override
    public void onMessageSent() {
        refreshOnUiThread();
    }

    /**
     * ContextMenuActivity answers 1 (RESULT_FIRST_USER) for copy and 2 for delete.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, or a result with no picked message, is ignored, and
        // contextMenuMessage is left as it is.
        if (requestCode != REQUEST_CODE_CONTEXT_MENU || contextMenuMessage == null) {
            return;
        }
        // Copy applies only to text messages, whose body is an EMTextMessageBody. A copy result
        // for any other type also fails the delete check below, so nothing happens.
        if (resultCode == Activity.RESULT_FIRST_USER && contextMenuMessage.getType() == Message.Type.TXT) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null,
                    ((EMTextMessageBody) contextMenuMessage.body()).getMessage()));
        } else if (resultCode == 2) {
            // Removes the message from the conversation by id, then refresh re-reads the
            // conversation so the row disappears.
            conversation.removeMessage(contextMenuMessage.messageId());
            refresh();
        }
        // Cleared after either outcome, so a later result cannot act on this message again.
        contextMenuMessage = null;
    }

    /**
     * Serves rows straight from the outer messages field, so it always shows the list from the
     * latest refresh.
     */
    public class MessageListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id does not follow its message across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is never reused; every call builds a new ChatRow, so each row's layout
            // always matches its message's kind.
            Message message = getItem(position);
            ChatRow row;
            // Checks run in order: a location first, then the track and order ext types, and
            // anything else becomes a TextRow.
            if (message.getType() == Message.Type.LOCATION) {
                row = new LocationRow(getActivity(), message, position, this);
            } else if (MessageHelper.getMessageExtType(message) == MessageHelper.ExtMsgType.TrackMsg) {
                row = new GoodsTrackRow(getActivity(), message, position, this);
            } else if (MessageHelper.getMessageExtType(message) == MessageHelper.ExtMsgType.OrderMsg) {
                row = new OrderRow(getActivity(), message, position, this);
            } else {
                row = new TextRow(getActivity(), message, position, this);
            }
            // Binds this message and its position to the row before it is returned to the list.
            row.setUpView(message, position);
            return row;
        }
    }

    /**
     * A text message in a bubble; a sent one that failed shows the status mark.
     */
    public static class TextRow extends ChatRow {
        public TextView contentView;

        public TextRow(Context context, Message message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        public void onInflatView() {
            // Received and sent messages use different layouts, and both must contain
            // tv_chatcontent for onFindViewById.
            inflater.inflate(message.direct() == Message.Direct.RECEIVE ? R.layout.hd_row_received_message
                    : R.layout.hd_row_sent_message, this);
        }

        @Override
        public void onFindViewById() {
            contentView = (TextView) findViewById(R.id.tv_chatcontent);
        }

        @Override
        public void onBubbleClick() {
        }

        @Override
        public void onSetUpView() {
            // Casts the body to EMTextMessageBody, so this row expects a text message; the text
            // passes through SmileUtils before display.
            contentView.setText(SmileUtils.getSmiledText(context, ((EMTextMessageBody) message.body()).getMessage()));
            if (message.direct() == Message.Direct.SEND) {
                // Only sent messages touch the status mark: FAIL shows it and every other status
                // hides it.
                statusView.setVisibility(message.status() == Message.Status.FAIL ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onUpdateView() {
            // Redraws the whole list through the shared adapter, not just this row.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An order card: the order's goods title and picture, its order number and the price field.
     */
    public static class OrderRow extends ChatRow {
        public TextView title;
        public TextView orderTitle;
        public TextView price;
        public ImageView image;

        public OrderRow(Context context, Message message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        public void onInflatView() {
            // Both layouts must contain the goods_* ids that onFindViewById looks up.
            inflater.inflate(message.direct() == Message.Direct.RECEIVE ? R.layout.hd_row_goods_receive
                    : R.layout.hd_row_goods_sent, this);
        }

        @Override
        public void onFindViewById() {
            // goods_content receives the order's title and goods_title its order title, as set in
            // onSetUpView.
            title = (TextView) findViewById(R.id.goods_content);
            orderTitle = (TextView) findViewById(R.id.goods_title);
            price = (TextView) findViewById(R.id.goods_price);
            image = (ImageView) findViewById(R.id.goods_pic);
        }

        @Override
        public void onBubbleClick() {
        }

        @Override
        public void onSetUpView() {
            OrderInfo order = MessageHelper.getOrderInfo(message);
            title.setText(order.getTitle());
            orderTitle.setText(order.getOrderTitle());
            price.setText(order.getPrice());
            // An empty image URL loads nothing, leaving the image view as the layout defines it.
            if (!TextUtils.isEmpty(order.getImageUrl())) {
                // Glide shows ease_default_image until the picture has loaded.
                Glide.with(context).load(order.getImageUrl()).placeholder(R.drawable.ease_default_image).into(image);
            }
        }

        @Override
        public void onUpdateView() {
            adapter.notifyDataSetChanged();
        }
    }
}
