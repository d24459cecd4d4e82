// Stand-in for the customer-service chat SDK's UI kit (Hyphenate kefu easeui): posts a status-bar
// notification for new chat messages, with the title, text, icon and launch intent the app's
// provider gives (or plain ones when it gives none).
package com.hyphenate.helpdesk.easeui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Notifier {

    public interface NotificationInfoProvider {
        String getDisplayedText(Message message);

        String getLatestText(Message message, int fromUsersNum, int messageNum);

        String getTitle(Message message);

        int getSmallIcon(Message message);

        Intent getLaunchIntent(Message message);
    }

    private static final String CHANNEL_ID = "customer_service_messages";
    private static final int NOTIFICATION_ID = 1300;

    private final Context context;
    private NotificationInfoProvider provider;

    Notifier(Context context) {
        this.context = context;
    }

    public void setNotificationInfoProvider(NotificationInfoProvider provider) {
        this.provider = provider;
    }

    /**
     * Only the status-bar notification is posted here, unlike the SDK's notifier, which also
     * vibrates and plays a tone for new messages.
     */
    public synchronized void onNewMesg(List<Message> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        Message message = messages.get(messages.size() - 1);
        Set<String> fromUsers = new HashSet<>();
        for (Message m : messages) {
            fromUsers.add(m.from());
        }

        String ticker = provider == null ? null : provider.getDisplayedText(message);
        if (ticker == null) {
            ticker = message.from() + ": " + CommonUtils.getMessageDigest(message, context);
        }
        String text = provider == null ? null : provider.getLatestText(message, fromUsers.size(), messages.size());
        if (text == null) {
            text = ticker;
        }
        String title = provider == null ? null : provider.getTitle(message);
        if (title == null) {
            title = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        }
        int icon = provider == null ? 0 : provider.getSmallIcon(message);
        if (icon == 0) {
            icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                    : android.R.drawable.stat_notify_chat;
        }
        Intent intent = provider == null ? null : provider.getLaunchIntent(message);
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setWhen(message.messageTime())
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
