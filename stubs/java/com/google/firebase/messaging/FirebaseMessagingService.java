/*
 * Every start, whatever the intent, delivers one message, then stops itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's messaging service (the push service is a server outside this project):
 * the push service delivers a message by starting it with an intent, whose extras a_2 reads, and
 * each start calls onMessageReceived.
 */
public class FirebaseMessagingService extends Service {
    public void onMessageReceived(a_2 message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onMessageReceived(new a_2(intent));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
