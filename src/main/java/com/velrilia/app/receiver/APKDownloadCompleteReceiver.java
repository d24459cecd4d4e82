/*
 * Handles the download-complete broadcast for an app update. If the APK file from UpdateManager
 * exists, it posts a notification that opens UpdateApkActivity and then starts installing the APK.
 * Systems at API 26 or higher get a notification on a channel with lights and vibration; older
 * ones get a plain builder notification. Exceptions raised while building either notification are
 * caught and sent to the server as an error log, so installation still goes ahead.
 */
package com.velrilia.app.receiver;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.velrilia.app.setting.activity.UpdateApkActivity;
import com.velrilia.app.R;

import app.net.ApiClient;
import app.net.ResponseCallback;
import app.util.UpdateManager;

import java.io.File;

public class APKDownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // The download id in the intent is not read; the only check is whether the expected APK
        // file exists.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) { // 下载完成

            File apkFile = UpdateManager.getInstance().getApkFile();
            if (!apkFile.exists()) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 26) {
                showChannelNotification(context);
            } else {
                showLegacyNotification(context);
            }

            // Runs even when the notification failed, because both notification methods catch
            // their own exceptions.
            UpdateManager.getInstance().installApk(context, apkFile);

        }
    }

    public final void showLegacyNotification(Context context) {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

            Intent intent = new Intent(context, UpdateApkActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 1, intent, 16);

            Notification notify = builder.setContentTitle(context.getString(R.string.app_name))
                    .setContentText("安装包下载已完成，可点击安装")
                    .setContentIntent(contentIntent).setTicker("下载完成")
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAutoCancel(true).setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.mipmap.icon_logo).build();
            // Both notification paths use id 1, so a newer post replaces an earlier one.
            manager.notify(1, notify);
        } catch (Exception e) {
            reportError("downloadCompleteNotify()", e.getMessage() + "," + e.getLocalizedMessage());
        }
    }

    public final void showChannelNotification(Context mContext) {

        try {
            // Repeats the caller's version check so the channel APIs, which exist only from API
            // 26, are never reached on older systems.
            if (Build.VERSION.SDK_INT >= 26) {
                String CHANNEL_ID = "channel_01";
                int IMPORTANCE = NotificationManager.IMPORTANCE_HIGH;

                // 点击通知跳转到更新页面
                Intent intent1 = new Intent(mContext, UpdateApkActivity.class);
                PendingIntent contentIntent = PendingIntent.getActivity(mContext, 1, intent1, 16);
                NotificationManager mNotificationManager = (NotificationManager)
                        mContext.getSystemService(Context.NOTIFICATION_SERVICE);

                CharSequence name = mContext.getString(R.string.app_name);
                String description = mContext.getString(R.string.app_name);
                // 创建通知渠道id,名称和描述
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, IMPORTANCE);
                // 配置通知渠道的属性
                mChannel.setDescription(description);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 100});
                // The channel id is fixed, so each completion reuses the same channel instead of
                // adding new ones.
                mNotificationManager.createNotificationChannel(mChannel);

                Notification notification = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                        .setContentTitle(mContext.getString(R.string.app_name))
                        .setContentText("安装包下载已完成，可点击安装")
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.icon_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_logo))
                        .setContentIntent(contentIntent)
                        .build();
                // 通过通知管理器来发起通知
                mNotificationManager.notify(1, notification);
            }
        } catch (Exception e) {
            reportError("downloadCompleteNotify()", e.getMessage() + "," + e.getLocalizedMessage());
        }

    }

    /**
     * Sends the method name and message to the server without waiting. Both callbacks are empty,
     * so a failed upload is dropped without notice.
     */
    public final void reportError(String method, String error) {

        ApiClient.getInstance().apiService.uploadErrorLog(method, error).enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int errCode, String errMsg) {

            }

            @Override
            public void OnSucceed(String data) {

            }
        });
    }
}
