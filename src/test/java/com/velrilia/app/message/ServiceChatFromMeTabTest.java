/*
 * Runs two chat flows for the logged-in seed user 10001 through the MeTab helpers. In the first,
 * the Me tab's service button starts CustomChatActivity, a typed text is sent, and an order picked
 * in ConsultOrderActivity comes back as an order card. In the second, the goods page's service
 * button opens the chat with a track card, and a received reply is checked. Results are checked
 * both in the chat client's conversation and in the chat fragment's views. setUp logs the chat
 * client out so no session carries over between tests. tearDown ends everything through
 * MeTab.finish.
 */
package com.velrilia.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.MeTab;
import com.velrilia.app.message.activity.ConsultOrderActivity;
import com.velrilia.app.message.activity.CustomChatActivity;
import com.velrilia.app.shop.activity.GoodsDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppConfig;

/**
 * Job 1: a logged-in user opens customer service from the Me tab's service button, sends a text
 * and sees it; then picks an order in ConsultOrderActivity and the order card shows as a row. The
 * goods page's service button sends the goods as a track card, and a card that the service sends
 * back shows as a received row.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceChatFromMeTabTest {

    @Before
    public void setUp() {
        // The logout runs before each test, so each chat starts from a logged-out client.
        ChatClient.getInstance().logout(true, null);
    }

    @After
    public void tearDown() {
        MeTab.finish();
    }

    @Test
    public void theMeTabOpensTheChatWhereATextAndAnOrderCardAreSent() throws Exception {
        MainActivity main = MeTab.open(10001, "tok-10001-a7c3e9");
        // The customer id arrives with the app config from the server. The test waits until it is
        // present and non-empty, because it keys the service conversation.
        MeTab.waitFor(() -> AppConfig.getInstance().getConfig() != null
                && AppConfig.getInstance().getConfig().getCustomerId() != null
                && !AppConfig.getInstance().getConfig().getCustomerId().isEmpty());
        String service = AppConfig.getInstance().getConfig().getCustomerId();

        // MeTab.click taps the view in the Me tab's fragment and returns the intent that tap
        // starts.
        Intent intent = MeTab.click(main, R.id.btn_customer_service);
        assertEquals(CustomChatActivity.class.getName(), intent.getComponent().getClassName());
        CustomChatActivity chat = Robolectric.buildActivity(CustomChatActivity.class, intent).setup().get();
        MeTab.waitFor(() -> true);
        View page = chat.chatFragment.getView();
        ((EditText) page.findViewById(R.id.edit_chat_message)).setText("订单什么时候发货？");
        page.findViewById(R.id.btn_chat_send).performClick();
        // Laying out gives the message list its rows before shows searches them.
        MeTab.layout(chat);
        MeTab.waitFor(() -> true);
        assertTrue(shows(page, "订单什么时候发货？"));
        // The latest message of the conversation with the service id is the text just sent. It is
        // checked for its sender and for SUCCESS.
        Message text = ChatClient.getInstance().chatManager().getConversation(service).latestMessage();
        assertEquals("10001_2844", text.from());
        assertEquals(Message.Status.SUCCESS, text.status());

        // The chat's order button: pick the user's order, its card is sent and shown as a row.
        page.findViewById(R.id.btn_chat_order).performClick();
        ConsultOrderActivity orders = MeTab.startNext(chat, ConsultOrderActivity.class);
        MeTab.waitFor(() -> orders.adapter.getData().size() > 0);
        // The first order's id is kept to match the order card's text later.
        long orderId = orders.adapter.getData().get(0).getOrder_id();
        // onItemClick is called directly with no view at position 0, as a tap on the first row
        // would do. The activity then finishes, returning to the chat.
        orders.onItemClick(orders.adapter, null, 0);
        assertTrue(orders.isFinishing());
        MeTab.layout(chat);
        MeTab.waitFor(() -> true);
        Message card = ChatClient.getInstance().chatManager().getConversation(service).latestMessage();
        // The latest message must now carry the order extension type, not plain text.
        assertEquals(MessageHelper.ExtMsgType.OrderMsg, MessageHelper.getMessageExtType(card));
        assertTrue(shows(page, "订单号:" + orderId));
    }

    @Test
    public void theGoodsPageServiceButtonSendsTheGoodsAsATrackCard() throws Exception {
        MainActivity main = MeTab.open(10001, "tok-10001-a7c3e9");
        // launch starts the goods page for goods 1001 from main, and startNext builds it from that
        // intent.
        GoodsDetailActivity.launch(main, 1001);
        GoodsDetailActivity goods = MeTab.startNext(main, GoodsDetailActivity.class);
        MeTab.waitFor(() -> goods.goodsDetail != null);

        goods.btnService.performClick();
        CustomChatActivity chat = MeTab.startNext(goods, CustomChatActivity.class);
        MeTab.layout(chat);
        MeTab.waitFor(() -> true);
        // This chat is keyed by the activity's serviceImNumber, not by the config's customer id.
        Message card = ChatClient.getInstance().chatManager().getConversation(chat.serviceImNumber).latestMessage();
        assertEquals(MessageHelper.ExtMsgType.TrackMsg, MessageHelper.getMessageExtType(card));
        assertTrue(shows(chat.chatFragment.getView(), goods.goodsDetail.getGoodsinfo().getItem_name()));

        // The service sends a goods card back: it shows as a received card with its text.
        Message back = ChatClient.getInstance().chatManager().receiveTextMessage(chat.serviceImNumber, "这款今天有货");
        back.addContent(MessageHelper.getVisitorTrack(card));
        MeTab.layout(chat);
        MeTab.waitFor(() -> true);
        assertTrue(shows(chat.chatFragment.getView(), "这款今天有货"));
    }

    /**
     * The result of the first TextView reached is returned at once, with no visibility check. An
     * EditText gives false, so typed text in the input box never matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText)) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
