package com.velrilia.app.message.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.util.DateUtils;
import com.velrilia.app.R;

import com.bumptech.glide.Glide;

import java.util.Date;

/**
 * Conversation list built on BaseQuickAdapter; mirrors AlternateMessageAdapter's row binding.
 */
public class MessageAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, Conversation item) {
        // Hidden for zero so recycled rows drop an old count.
        if (item.getUnreadMsgCount() > 0) {
            helper.getView(R.id.tvhlv_unreadmsg).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvhlv_unreadmsg, item.getUnreadMsgCount() + "");
        } else {
            helper.getView(R.id.tvhlv_unreadmsg).setVisibility(View.GONE);
        }
        Message latestMessage = item.latestMessage();
        if (latestMessage != null) {
            // Only text, location and image set a preview; other types keep the recycled row's
            // text.
            if (latestMessage.getType() == Message.Type.TXT) {
                helper.setText(R.id.tvhlv_issessage, SmileUtils.getSmiledText(mContext, getPreviewText(latestMessage)));
            } else if (latestMessage.getType() == Message.Type.LOCATION) {

                helper.setText(R.id.tvhlv_issessage, "[位置]");
            } else if (latestMessage.getType() == Message.Type.IMAGE) {
                helper.setText(R.id.tvhlv_issessage, "[图片]");
            }
            // The fixed service name goes into the view whose id ends in timestamp.
            helper.setText(R.id.tvhlv_timestamp, "示例官方客服");
            helper.setText(R.id.tv_msg_time, DateUtils.getTimestampString(new Date(latestMessage.messageTime())));
        }
        // load the customer service avatar
        Glide.with(mContext).load(R.mipmap.ic_service_avatar).into((ImageView) helper.getView(R.id.imv_avatar));
        helper.addOnClickListener(helper.getPosition());
    }

    /**
     * Tagged extension messages get a bracketed label; untagged ones must carry a text body, or
     * the cast fails.
     */
    public String getPreviewText(Message message) {
        switch (MessageHelper.getMessageExtType(message)) {
            case OrderMsg:
                return "[订单]";
            case FormMsg:
            case ToCustomServiceMsg:
                return "[消息]";
            case CustomEmojiMsg:
                return "[表情]";
            case TrackMsg:
                return "[商品]";
            default:
                return ((EMTextMessageBody) message.body()).getMessage();
        }
    }

    /**
     * Starts with no data; rows must be supplied later.
     */
    protected MessageAdapter() {
        super(null);
    }
}
