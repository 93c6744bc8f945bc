package com.utils.sdk.google;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.pelmenix.gloryofthrones.AppActivity;

import org.devio.takephoto.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(com.google.firebase.messaging.a_2 remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.a());

        // Check if message contains a data payload.
        if (remoteMessage.b().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.b());
        }

        // Only show a notification when there is no activity or its inBackground flag is set.
        if (AppActivity.instance == null || AppActivity.instance.inBackground)
        {
            // A data payload takes precedence over c(). If the data has no "msg" key, get returns
            // null and the notification shows no body text.
            if (remoteMessage.b().size() > 0) {

                sendNotification(remoteMessage.b().get("msg"));
            }
            else if (remoteMessage.c() != null){
                sendNotification(remoteMessage.c().a());
            }
            else
            {
                // Fallback body for a message with neither data nor c().
                sendNotification("why");
            }
        }
    }


    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody)
    {
        // Milliseconds since boot, cast to int, serve as both request code and notification id.
        // Each notification gets its own PendingIntent and does not replace the one before. Two
        // messages in the same millisecond share an id, so the second replaces the first. The cast
        // wraps after 2^31 ms, about 24.8 days of uptime.
        int nid = (int) SystemClock.elapsedRealtime();

        Intent intent = new Intent(this, AppActivity.class);

        // If AppActivity is already in the task, the activities above it are finished instead of a
        // new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, nid /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(com.pelmenix.gloryofthrones.R.drawable.icon)
                .setContentTitle(getText(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(nid /* ID of notification */, notificationBuilder.build());
    }
}
