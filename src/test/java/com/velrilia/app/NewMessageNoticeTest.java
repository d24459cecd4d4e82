/*
 * Checks that a chat message from the customer-service account becomes a system notification while
 * the app is in front. It also checks that the conversation's unread count shows on the message
 * page and clears once the chat is opened. Before each test the chat client is logged out and
 * MainActivity is opened as a logged-in user through MeTab. The setup then waits until the app
 * config carries a customer id and runs CustomChatActivity once through its whole lifecycle. The
 * second test marks the process as cached first, so the same message must be counted but not
 * notified.
 */
package com.velrilia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.ChatClient;
import com.velrilia.app.frags.main.MeTab;
import com.velrilia.app.frags.main.MessageFragment;
import com.velrilia.app.message.activity.CustomChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.util.AppConfig;

/**
 * Job 2: while the app is in front, MainActivity's message listener hands a new service message to
 * the notifier; the message page shows the conversation's unread count until it is read.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMessageNoticeTest {
    /**
     * Activity opened in setUp and shared by both tests and the helpers below.
     */
    private MainActivity main;
    /**
     * Customer-service account id taken from the app config. Messages are received from this
     * account, and the notification text and the unread count are keyed by it.
     */
    private String service;

    @Before
    public void setUp() throws Exception {
        // Logging out first means each test starts from a logged-out chat client.
        ChatClient.getInstance().logout(true, null);
        main = MeTab.open(10001, "tok-10001-a7c3e9");
        // The wait ends only when the config is loaded and its customer id is non-empty, because
        // the id is read on the next line.
        MeTab.waitFor(() -> AppConfig.getInstance().getConfig() != null
                && !AppConfig.getInstance().getConfig().getCustomerId().isEmpty());
        service = AppConfig.getInstance().getConfig().getCustomerId();
        // The user has talked to customer service before (the chat logs in), then went back.
        Intent intent = MeTab.click(main, R.id.btn_customer_service);
        // The chat activity goes through setup, pause, stop and destroy in order, leaving it as
        // the back button would.
        Robolectric.buildActivity(CustomChatActivity.class, intent).setup().pause().stop().destroy();
    }

    @After
    public void tearDown() {
        MeTab.finish();
    }

    @Test
    public void aServiceAnswerIsNotifiedAndCountedUnreadUntilTheChatIsOpened() throws Exception {
        ChatClient.getInstance().chatManager().receiveTextMessage(service, "您的订单已发货");
        // Waiting on an always-true condition only lets queued work settle before the notification
        // is read.
        MeTab.waitFor(() -> true);

        // Takes the first active notification, which this single message is expected to have
        // produced.
        Notification notice = notifications().getActiveNotifications()[0].getNotification();
        assertEquals(service + ": 您的订单已发货", notice.extras.getString(NotificationCompat.EXTRA_TEXT));
        // Tapping it opens the chat with that service account.
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(CustomChatActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(service, tap.getStringExtra("extra_service_im_number"));

        // The message page (main_message) lists the conversation with its unread count.
        MessageFragment page = openMessagePage();
        RecyclerView list = page.recyclerView;
        // Exactly one row is expected: the single conversation with the service account.
        MeTab.waitFor(() -> list.getChildCount() == 1);
        TextView badge = list.getChildAt(0).findViewById(R.id.tvhlv_unreadmsg);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        // Opening it reads the message; back on the page the count is gone.
        list.getChildAt(0).findViewById(R.id.recycleritem_conversation_historylist).performClick();
        // The row click queues the chat intent. Building and destroying that activity plays the
        // user opening the chat and leaving it.
        Intent chat = MeTab.next(main);
        Robolectric.buildActivity(CustomChatActivity.class, chat).setup().pause().stop().destroy();
        // The page is refreshed and laid out again by hand before the row is read a second time,
        // so the badge reflects the read state.
        page.refreshData();
        MeTab.layout(main);
        MeTab.waitFor(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, ((TextView) list.getChildAt(0).findViewById(R.id.tvhlv_unreadmsg)).getVisibility());
        assertEquals(0, ChatClient.getInstance().chatManager().getConversation(service).getUnreadMsgCount());
    }

    @Test
    public void noNoticeWhileTheAppIsInTheBackground() throws Exception {
        // Reporting the app's only process as cached means the app no longer counts as in front.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = main.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));

        ChatClient.getInstance().chatManager().receiveTextMessage(service, "您的订单已发货");
        MeTab.waitFor(() -> true);

        assertEquals(0, notifications().getActiveNotifications().length);
        // The message is still stored and unread; only the notification is skipped.
        assertEquals(1, ChatClient.getInstance().chatManager().getConversation(service).getUnreadMsgCount());
    }

    private NotificationManager notifications() {
        return (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Opens the message tab the way a new intent would. MainActivity.start queues an intent
     * carrying the page name, and that intent is fed back through onNewIntent. The window is then
     * laid out so the fragment's list has views.
     */
    private MessageFragment openMessagePage() throws Exception {
        MainActivity.start(main, "main_message");
        Intent intent = MeTab.next(main);
        main.onNewIntent(intent);
        MeTab.waitFor(() -> true);
        MeTab.layout(main);
        // The fragment is looked up in android.R.id.content and must be resumed before its list is
        // read.
        MessageFragment page = (MessageFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(page.isResumed());
        return page;
    }
}
