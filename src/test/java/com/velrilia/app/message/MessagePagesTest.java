/*
 * Runs through MeTab's static helpers for user 10001. setUp waits for the app config's customer id
 * before tapping btn_customer_service, then sends two texts, so each test starts with a
 * two-message conversation. The first test routes MainActivity to main_message, checks the chat
 * row, the latest system notice and the logistics summary, then opens SystemActivity and
 * LogisticsActivity. The second test copies and deletes messages through ContextMenuActivity and
 * feeds the menu's result back to the chat by hand.
 */
package com.velrilia.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.ChatClient;
import com.velrilia.app.MainActivity;
import com.velrilia.app.R;
import com.velrilia.app.frags.main.MeTab;
import com.velrilia.app.frags.main.MessageFragment;
import com.velrilia.app.message.activity.ContextMenuActivity;
import com.velrilia.app.message.activity.CustomChatActivity;
import com.velrilia.app.message.activity.LogisticsActivity;
import com.velrilia.app.message.activity.SystemActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.backend.Backend;
import app.util.AppConfig;

/**
 * Job 3: the message page (main_message) lists the chat with customer service, the latest system
 * notice and the logistics notices; its rows open SystemActivity and LogisticsActivity. In the
 * chat a long press opens ContextMenuActivity, which copies or deletes a message.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagePagesTest {
    /**
     * Set in setUp and shared by both tests. chat is built from the intent the service button
     * started.
     */
    private MainActivity main;
    private CustomChatActivity chat;

    @Before
    public void setUp() throws Exception {
        // The chat client is logged out so that the chat log-in happens afresh for 10001.
        ChatClient.getInstance().logout(true, null);
        main = MeTab.open(10001, "tok-10001-a7c3e9");
        // The tap waits for a non-empty customer id, because the chat page is opened for that id.
        MeTab.waitFor(() -> AppConfig.getInstance().getConfig() != null
                && !AppConfig.getInstance().getConfig().getCustomerId().isEmpty());
        chat = Robolectric.buildActivity(CustomChatActivity.class,
                MeTab.click(main, R.id.btn_customer_service)).setup().get();
        // The first text becomes row 0 and the second row 1, positions the long-press test relies
        // on.
        send("我想查一下物流");
        send("谢谢");
    }

    @After
    public void tearDown() {
        MeTab.finish();
    }

    @Test
    public void theMessagePageListsTheChatTheSystemNoticesAndTheLogistics() throws Exception {
        // MainActivity.start is called for main_message, and the intent it started is delivered
        // back through onNewIntent because the activity is already running.
        MainActivity.start(main, "main_message");
        main.onNewIntent(MeTab.next(main));
        MeTab.waitFor(() -> true);
        MessageFragment page = (MessageFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Layout runs inside the condition, so rows are measured again on every poll as data
        // arrives. The wait ends once there is one chat row and both notice texts are filled.
        MeTab.waitFor(() -> {
            MeTab.layout(main);
            return page.recyclerView.getChildCount() == 1 && page.logisticsContent.getText().length() > 0
                    && page.systemContent.getText().length() > 0;
        });
        assertTrue(shows(page.recyclerView, "谢谢"));
        assertEquals("坚果节开始啦", page.systemContent.getText().toString());
        assertEquals("快件已到达【杭州西湖营业点】，快递员正在派送", page.logisticsContent.getText().toString());
        // The count of 4 matches the four logistics entries that LogisticsActivity is expected to
        // load below.
        assertEquals("4", page.logisticsCount.getText().toString());

        page.systemLayout.performClick();
        SystemActivity system = MeTab.startNext(main, SystemActivity.class);
        MeTab.waitFor(() -> system.adapter.getData().size() == 2);
        MeTab.layout(system);
        assertTrue(shows(system.recyclerView, "新人礼包已发放到您的账户"));

        page.logisticsLayout.performClick();
        LogisticsActivity logistics = MeTab.startNext(main, LogisticsActivity.class);
        // The wait also needs no unread logistics orders left on the backend, so opening this page
        // must mark all of them read.
        MeTab.waitFor(() -> logistics.adapter.getData().size() == 4 && unreadLogistics() == 0);
        MeTab.layout(logistics);
        assertTrue(shows(logistics.mChatRecyclerView, "派送中"));
    }

    @Test
    public void aLongPressCopiesOrDeletesAMessage() throws Exception {
        ListView list = chat.chatFragment.listView;
        // Row 0 is copied, and the clipboard must then hold the first sent text.
        pressAndChoose(list, 0, "copy");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我想查一下物流", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Row 1 is deleted, so the conversation keeps 1 of its 2 messages and only the first text
        // stays listed.
        pressAndChoose(list, 1, "delete");
        assertEquals(1, ChatClient.getInstance().chatManager().getConversation(chat.serviceImNumber).getAllMessages().size());
        MeTab.layout(chat);
        assertTrue(shows(list, "我想查一下物流"));
        assertTrue(!shows(list, "谢谢"));
    }

    /** Long-presses a message row, taps the menu's item with that onClick, hands the result back. */
    private void pressAndChoose(ListView list, int position, String item) throws Exception {
        MeTab.layout(chat);
        // The listener is called directly, with the position also passed as the id. getChildAt
        // needs the layout just above, or it returns null.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        // The chat opens the menu for a result, and that request intent is taken from the shadow
        // to build the menu.
        Intent request = shadowOf(chat).getNextStartedActivityForResult().intent;
        ContextMenuActivity menu = Robolectric.buildActivity(ContextMenuActivity.class, request).setup().get();
        // The menu's items are the children of the content view's first child: index 0 copies and
        // index 1 deletes.
        ViewGroup items = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        items.getChildAt("copy".equals(item) ? 0 : 1).performClick();
        assertTrue(menu.isFinishing());
        // The two activities were built separately, so the menu's result code is handed back to
        // the chat by hand, with no data.
        shadowOf(chat).receiveResult(request, shadowOf(menu).getResultCode(), null);
        MeTab.waitFor(() -> true);
    }

    private void send(String text) throws Exception {
        View view = chat.chatFragment.getView();
        ((EditText) view.findViewById(R.id.edit_chat_message)).setText(text);
        view.findViewById(R.id.btn_chat_send).performClick();
        MeTab.waitFor(() -> true);
    }

    /**
     * Counts 10001's orders that carry a non-empty delivery object but no logistics_read key.
     */
    private static int unreadLogistics() {
        int unread = 0;
        for (JsonElement e : Backend.snapshot("orders")) {
            JsonObject order = e.getAsJsonObject();
            // Orders without a delivery object, or with an empty one, are skipped, and so is any
            // order that has logistics_read at all.
            if (order.get("user_id").getAsLong() == 10001 && order.has("delivery") && order.get("delivery").isJsonObject()
                    && order.getAsJsonObject("delivery").size() > 0 && !order.has("logistics_read")) {
                unread++;
            }
        }
        return unread;
    }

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
