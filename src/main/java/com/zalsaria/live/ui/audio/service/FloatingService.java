/*
 * Runs as a foreground service so that a floating view can be shown or hidden on request. onCreate
 * creates a high-importance notification channel on Android 8 and later, then enters the
 * foreground with a notification. onStartCommand reads the intent's action extra and forwards it
 * to the float view controller. For show the service is passed as the context, and hide is passed
 * without one. Other actions and a null intent change nothing. Binding is not supported.
 */
package com.zalsaria.live.ui.audio.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.zalsaria.live.R;
import com.zalsaria.live.ui.audio.floatview.FloatViewController;

public class FloatingService extends Service {

    private String channelId = "channelId";
    private String channelName = "channelName";
    private Context context;
    private NotificationManager notificationManager;

    public FloatingService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        initForeground();
    }

    private Notification buildNotification() {
        Notification.Builder builder = new Notification.Builder(FloatingService.this);
        builder.setSmallIcon(R.drawable.ic_small_launcher);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        return builder.build();
    }

    private void initForeground() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before startForeground on Android 8 and later, and
            // buildNotification sets the same channel id on the notification.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // Notification id 1 is the only one this service posts. Calling startForeground in
        // onCreate puts the service in the foreground as soon as it is created.
        startForeground(1, buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getStringExtra("action");
            if ("show".equals(action)) {
                FloatViewController.getInstance().show(context);
            } else if ("hide".equals(action)) {
                FloatViewController.getInstance().hide();
            }
        }
        // The start mode is whatever the base Service returns by default.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
