/*
 * Runs a timer while the service is alive. The timer asks AppInitializer to check the location,
 * first 7 seconds after creation and then once per configured interval. The service cannot be
 * bound and only works while started. Destroying it cancels the timer.
 */
package com.velrilia.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.util.AppConfig;
import app.util.AppInitializer;
import app.util2.LogHelper;

import java.util.Timer;
import java.util.TimerTask;

public class LocationService extends Service {

    public Timer timer;

    public final void startTimer() {

        LogHelper.debug("zhq --- ", "LocationService , startTimer");

        // interval is configured in seconds; defaults to one hour
        final int locationInterval = AppConfig.getInstance().getConfig().getLocation_interval();
        // For example, an interval of 300 gives 300000 ms; 0 or a negative value gives 3600000 ms.
        long period = locationInterval > 0 ? locationInterval * 1000 : 60 * 60 * 1000;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogHelper.debug("zhq --- ", "LocationService , Timer, run check");
                AppInitializer.getInstance().checkLocation(LocationService.this);
            }
        }, 7000, period);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Stops all future runs, and clearing the field makes a second destroy harmless.
            timer.cancel();
            timer = null;
        }
    }
}
