/*
 * Starts the Firebase token and message services directly with Robolectric and checks what reaches
 * the engine, Adjust's stored push token and the notification manager. It also checks whether the
 * activity was paused when a message came in.
 */
package com.pelmenix.gloryofthrones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import com.adjust.sdk.SharedPreferencesManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.a_2;
import com.utils.sdk.CommonSDK;
import com.utils.sdk.google.MyFirebaseInstanceIDService;
import com.utils.sdk.google.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class FirebaseTest extends GameRun {
    private List<Notification> deliver(Intent message) {
        // create() then startCommand() runs the service's onStartCommand with the message intent.
        // The returned list holds every notification posted so far in the test, not only this one.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        return shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private static String text(Notification notification) {
        // String.valueOf turns missing text into "null", so the comparison fails instead of
        // throwing.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void tokenRefreshReachesTheEngineAndAdjust() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        assertTrue(engine().contains("CommonTools.RefreshFirebaseToken()"));
        // The test expects Adjust's saved push token to equal FirebaseInstanceId.a().d().
        assertEquals(FirebaseInstanceId.a().d(), SharedPreferencesManager.getDefaultInstance(activity).getPushToken());
    }

    @Test
    public void tokenRefreshWithoutTheGameIsDropped() {
        // With no activity published, the refresh is expected to leave no engine line.
        AppActivity.instance = null;
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        assertFalse(engine().contains("CommonTools.RefreshFirebaseToken()"));
    }

    @Test
    public void messagesAreNotifiedOnlyWhileTheGameIsInTheBackground() {
        // Right after start the activity is resumed, so inBackground is false and no notification
        // is expected.
        assertTrue(deliver(new Intent().putExtra("msg", "Your army is ready")).isEmpty());

        controller.pause();
        Notification data = deliver(new Intent().putExtra("msg", "Your army is ready")).get(0);
        assertEquals("Glory of Thrones", String.valueOf(data.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Your army is ready", text(data));
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, data.sound);
    }

    @Test
    public void messageWithoutDataUsesTheNotificationBodyOrTheFallback() {
        controller.pause();
        // The message has no "msg" extra, so the notification body is expected as the text.
        assertEquals("The siege is over", text(deliver(new Intent()
                .putExtra(a_2.EXTRA_FROM, "server").putExtra(a_2.EXTRA_NOTIFICATION_BODY, "The siege is over")).get(0)));
        List<Notification> all = deliver(new Intent().putExtra(a_2.EXTRA_FROM, "server"));
        // The list also holds the earlier notification, hence anyMatch. With neither extra, the
        // text is expected to be the fixed "why".
        assertTrue(all.stream().anyMatch(n -> text(n).equals("why")));
    }

    @Test
    public void gcmTokenComesOnceTheLookupIsDone() throws InterruptedException {
        // The lookup finishes off the test thread, so this polls up to 100 times with 20 ms
        // pauses, about 2 seconds, and stops as soon as the token is non-empty.
        for (int i = 0; i < 100 && CommonSDK.GetGcmToken().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(FirebaseInstanceId.a().d(), CommonSDK.GetGcmToken());
    }
}
