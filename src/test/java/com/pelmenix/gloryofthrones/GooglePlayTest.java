/*
 * Drives GooglePlusTrack through sign-in, sign-out, achievements, leaderboards and sharing. It
 * answers each started screen through the activity and checks request codes, engine lines, alerts
 * and the values recorded in c_2.
 */
package com.pelmenix.gloryofthrones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.a.a_2;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.api.c;
import com.google.android.gms.common.b_2;
import com.google.android.gms.games.c_2;
import com.utils.sdk.CommonSDK;
import com.utils.sdk.googleplus.GooglePlusTrack;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class GooglePlayTest extends GameRun {
    /**
     * This is the engine line expected after a successful sign-in with GET_ACCOUNTS granted.
     */
    private static final String REPORT = "GooglePlusTrack.OnGetGooglePlusUserInfo(ann@example.org, Ann, p1)";

    @Before
    public void nobodySignedIn() {
        // Static state carries over between tests in one run, so each test starts from
        // b_2.installed true, c_2.c(null) and GET_ACCOUNTS granted.
        b_2.installed = true;
        c_2.c(null);
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
    }

    /** The screen started last: checks its action and request code. */
    private ShadowActivity.IntentForResult started(String action, int requestCode) {
        // Pops the next screen started for a result; if none was started, the field access throws
        // and the test fails.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /** Login with nobody signed in: the user signs in on the sign-in screen. */
    private void signIn() {
        GooglePlusTrack.Login();
        // The sign-in screen is expected under request code 1051.
        ShadowActivity.IntentForResult screen = started(c.ACTION_SIGN_IN, 1051);
        // The account is set before the OK result is delivered, so the result handling finds it
        // signed in.
        c_2.signIn("p1", "Ann", "ann@example.org");
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void loginSignsInAndReportsThePlayer() {
        signIn();
        assertTrue(engine().contains(REPORT));
    }

    @Test
    public void loginWithoutAccountPermissionAsksForItAndReportsTheIdWhenDenied() {
        // With GET_ACCOUNTS denied, Login is expected to request that permission after signing in.
        shadowOf((Application) activity.getApplicationContext()).denyPermissions(Manifest.permission.GET_ACCOUNTS);
        signIn();
        assertEquals(Manifest.permission.GET_ACCOUNTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 matches AppActivity's REQUEST_CODE_PERMISSION. The denial reaches
        // GP_GetAccountPermissionCallback(false), and the report is expected to carry p1 as its
        // first field where REPORT has the e-mail.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.GET_ACCOUNTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(engine().contains("GooglePlusTrack.OnGetGooglePlusUserInfo(p1, Ann, p1)"));
    }

    @Test
    public void cancelledSignInShowsTheError() {
        GooglePlusTrack.Login();
        // A cancelled sign-in is expected to show an alert and report nothing.
        shadowOf(activity).receiveResult(started(c.ACTION_SIGN_IN, 1051).intent, Activity.RESULT_CANCELED, null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(engine().contains(REPORT));
    }

    @Test
    public void logoutAndSwitchAccountSignOut() {
        signIn();
        GooglePlusTrack.Logout();
        assertFalse(c_2.signedIn());
        signIn();
        GooglePlusTrack.SwitchAccount();
        assertFalse(c_2.signedIn());
        // SwitchAccount is expected to start a new sign-in screen under 1051, which is answered
        // here as cancelled.
        shadowOf(activity).receiveResult(started(c.ACTION_SIGN_IN, 1051).intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void achievementsAndLeaderboardsReachPlayGames() {
        signIn();
        GooglePlusTrack.CompleteAchievement("first_win");
        GooglePlusTrack.IncrementAchievement("hundred_wins", 3);
        // The expected record is 4200 under "power", stored as a Long.
        GooglePlusTrack.UploadLeaderboardsScroe("power", 4200);
        assertTrue(c_2.unlocked.contains("first_win"));
        assertEquals(Integer.valueOf(3), c_2.steps.get("hundred_wins"));
        assertEquals(Long.valueOf(4200), c_2.scores.get("power"));

        GooglePlusTrack.OpenAchievementUI();
        // The achievements screen is expected under 1053 and the leaderboard screen under 1052
        // with the board id as an extra.
        started(c_2.ACTION_SHOW_ACHIEVEMENTS, 1053);
        GooglePlusTrack.OpenLeaderboardsUI("power");
        assertEquals("power", started(c_2.ACTION_SHOW_LEADERBOARD, 1052).intent.getStringExtra(c_2.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void achievementsQueuedBeforeTheConnectionKeepTheirOwnIds() {
        // Before any connection, the first call starts the sign-in screen and the second arrives
        // while it is still open; after the OK result, both ids are expected to be unlocked.
        GooglePlusTrack.CompleteAchievement("queued_first");
        ShadowActivity.IntentForResult screen = started(c.ACTION_SIGN_IN, 1051);
        GooglePlusTrack.CompleteAchievement("queued_second");
        c_2.signIn("p1", "Ann", "ann@example.org");
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null);
        assertTrue(c_2.unlocked.contains("queued_first"));
        assertTrue(c_2.unlocked.contains("queued_second"));
    }

    @Test
    public void withoutPlayServicesOnlyIncrementsWaitForTheNextConnection() {
        // With b_2.installed false, the completion is expected to be lost but the increment of 2
        // to be kept and applied at the next sign-in.
        b_2.installed = false;
        GooglePlusTrack.CompleteAchievement("queued_win");
        GooglePlusTrack.IncrementAchievement("queued_steps", 2);
        b_2.installed = true;
        signIn();
        assertFalse(c_2.unlocked.contains("queued_win"));
        assertEquals(Integer.valueOf(2), c_2.steps.get("queued_steps"));
    }

    @Test
    public void shareStartsTheShareScreenWithTitleAndUrl() {
        GooglePlusTrack.GooglePlusShare("My castle", "https://example.org/castle");
        // Sharing is expected under 1054, with the title in EXTRA_TEXT and the link in
        // a_2.EXTRA_URL.
        Intent share = started(Intent.ACTION_SEND, 1054).intent;
        assertEquals("My castle", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("https://example.org/castle", share.getStringExtra(a_2.EXTRA_URL));
    }

    @Test
    public void advertisingIdComesOnceTheLookupIsDone() throws InterruptedException {
        String id = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
        // This polls up to 100 times at 20 ms, about 2 seconds, since the lookup completes off the
        // test thread.
        for (int i = 0; i < 100 && CommonSDK.GetGoogleADID().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(id, CommonSDK.GetGoogleADID());
    }
}
