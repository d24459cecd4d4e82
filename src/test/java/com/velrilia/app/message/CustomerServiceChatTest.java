/*
 * Drives a logged-out visitor through CustomerServiceHelper.openChatPage into CustomChatActivity
 * and sends a text, checking the chat client's state at each step. openChatAndSend does the work.
 * It waits for the helper to start the chat page and builds that page from the intent, then types
 * and sends through the fragment's views. Finally it reads the latest message of the SERVICE
 * conversation and looks for its text on the laid-out screen. setUp logs the chat client out
 * first, so every test goes through a fresh chat log-in.
 */
package com.velrilia.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.velrilia.app.R;
import com.velrilia.app.message.activity.CustomChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.backend.Backend;
import app.net.ApiClient;
import app.util.CustomerServiceHelper;
import app.util.UserManager;

/**
 * Opening customer service through CustomerServiceHelper.openChatPage without a log-in logs in to
 * the chat as a visitor and opens CustomChatActivity; a text sent there is kept in the
 * conversation with the service account and shown in the chat list.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceChatTest {
    /**
     * The conversation id is passed to openChatPage and also used to look up the sent message, so
     * the two uses must match.
     */
    private static final String SERVICE = "kefu_service";

    @Before
    public void setUp() throws Exception {
        app.config.AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
        // Logging out here means the isLoggedInBefore check later proves that openChatPage logged
        // in by itself.
        ChatClient.getInstance().logout(true, null);
    }

    @After
    public void tearDown() {
        // The chat client is not logged out here. setUp does that instead, so whichever test runs
        // next starts logged out.
        UserManager.getInstance().clearUser();
        Backend.stop();
    }

    @Test
    public void aVisitorOpensTheChatSendsATextAndSeesIt() throws Exception {
        // Precondition: there is no app user, so openChatPage has to take the visitor path.
        assertFalse(UserManager.getInstance().isLoggedIn());

        Message sent = openChatAndSend("请问什么时候发货？");

        // Without a shop log-in the chat log-in is the visitor id the server hands out.
        assertTrue(sent.from(), sent.from().matches("visitor_\\d+_2844"));
    }

    /** Opens the chat as the Me tab's service button does, types the text and taps send. */
    private Message openChatAndSend(String text) throws Exception {
        // A bare Activity is enough to open from, because its shadow records the intent that
        // openChatPage starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putInt("type", 3);
        CustomerServiceHelper.getInstance().openChatPage(activity, extras, SERVICE);

        Intent intent = null;
        // Polls up to 400 times with 25 ms sleeps, so at least 10 seconds. Each pass idles the
        // main looper so that posted callbacks can run and start the page.
        for (int i = 0; i < 400 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(25);
        }
        assertNotNull("the chat page was not opened", intent);
        assertEquals(CustomChatActivity.class.getName(), intent.getComponent().getClassName());
        // The chat log-in must already be done by the time the page has been started.
        assertTrue(ChatClient.getInstance().isLoggedInBefore());

        CustomChatActivity chat = Robolectric.buildActivity(CustomChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's view holds the input and the send button, and it exists once setup and
        // the idle have run.
        View page = chat.chatFragment.getView();
        ((EditText) page.findViewById(R.id.edit_chat_message)).setText(text);
        page.findViewById(R.id.btn_chat_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The latest message of the SERVICE conversation is the one just sent. SUCCESS shows that
        // the send completed within the single idle above.
        Message sent = ChatClient.getInstance().chatManager().getConversation(SERVICE).latestMessage();
        assertEquals(text, ((EMTextMessageBody) sent.body()).getMessage());
        assertEquals(Message.Status.SUCCESS, sent.status());

        // Same phone-sized layout as MemberTestSupport.layOut, so the list rows exist before shows
        // searches them.
        View decor = chat.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        assertTrue("the sent text is not shown", shows(page, text));
        return sent;
    }

    private static boolean shows(View view, String text) {
        // EditText is excluded, so the input box cannot satisfy the search. A text view matches
        // only if its whole text equals the given text.
        if (view instanceof TextView && !(view instanceof EditText)) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // Any other view, and any group with no matching child, gives false.
        return false;
    }
}
