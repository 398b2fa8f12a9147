/*
 * Turns each incoming Firebase message that carries a data payload into a system notification,
 * taking its title and body from the payload's "title" and "body" keys. Tapping the notification
 * opens MainHomeActivity. Because the class extends the token-saving service, one service both
 * records new tokens and shows messages. A message with an empty data map produces no
 * notification. On Android 8.0 and later, the "Default" channel is created just before posting.
 */
package com.alvivio.app.pushNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.alvivio.app.MainHomeActivity;
import com.alvivio.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class MyFirebaseMessagingService extends MyFirebaseInstanceIdService {

    static int count;
    public static int displayCount = 0;
    private static final String CHANNEL_ID = "channel_01";
    private static final int NOTIFICATION_ID = 1234;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.e("remoteMessage", "" + remoteMessage);

        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainHomeActivity
        // instance instead of stacking a new copy on top.
        Intent intent = new Intent(this, MainHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int notificationId = new Random().nextInt();

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so a second tap through the
        // same intent does nothing.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Log.e("messaging", "called");
        NotificationCompat.Builder mNotificationBuilder;
        if (remoteMessage.getData().size() > 0) {
            SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MMM-dd HH:mm");
            Date newDate = new Date();
            String formatedDate = postFormater.format(newDate);
            Log.e("data ", "called");
            mNotificationBuilder =
                    new NotificationCompat.Builder(this, "Default")
                            .setSmallIcon(R.drawable.stannslogo)
                            .setContentTitle(remoteMessage.getData().get("title"))
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(remoteMessage.getData().get("body")))
                            .setContentText(remoteMessage.getData().get("body"))
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true);

            NotificationManager notificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist only from API 26. The channel ID here must match the
            // "Default" ID given to the builder. Creating a channel whose ID already exists does
            // not add a duplicate, so repeating this for every message is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("Default",
                        "Default channel",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
            // The fixed ID 0 makes each new message replace the one posted before it, so only the
            // latest stays visible.
            notificationManager.notify(0, mNotificationBuilder.build());

        }

    }

}
