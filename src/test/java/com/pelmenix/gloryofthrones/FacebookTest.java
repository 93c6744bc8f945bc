/*
 * Drives FacebookTools through login, share, close-session and app-event calls. Each started
 * screen is answered through the activity's result path with e's extras. Each test then checks the
 * lines the engine received, the toasts shown, or the events logged under "AppEventsLogger".
 */
package com.pelmenix.gloryofthrones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.e;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.widget.ShareDialog;
import com.utils.sdk.facebook.FacebookTools;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class FacebookTest extends GameRun {
    /**
     * This is the exact engine line expected after logIn's answer, matched whole, so any change in
     * its fields or spacing fails these tests.
     */
    private static final String REPORT = "FacebookTools.OnGetFacebookUserID(1001, , Ann)";

    @Before
    public void loggedOut() {
        // JUnit runs GameRun's startApp first, so the activity exists here. Closing the session
        // means every test starts with no account.
        FacebookTools.FBcloseSession();
    }

    /** The screen started last, answered by the user with resultCode and these extras. */
    private Intent answer(String action, int resultCode, Intent data) {
        // Pops the oldest screen not yet checked; if nothing was started it is null and getAction
        // fails the test.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, started.getAction());
        // Robolectric finds the request code the screen was started with and calls the activity's
        // onActivityResult, which hands the result to CommonSDK.
        shadowOf(activity).receiveResult(started, resultCode, data);
        return started;
    }

    private void logIn() {
        // These extras make e treat the answer as a successful login: user id 1001 with token
        // "tok".
        answer(LoginButton.ACTION_LOGIN, Activity.RESULT_OK, new Intent()
                .putExtra(e.EXTRA_USER_ID, "1001").putExtra(e.EXTRA_TOKEN, "tok").putExtra(e.EXTRA_NAME, "Ann"));
    }

    @Test
    public void loginReportsTheUserOnceTheLoginScreenAnswers() {
        FacebookTools.loginFacebook(false, false);
        logIn();
        assertTrue(engine().contains(REPORT));

        // The session from the first login is still open, so the second call is expected to start
        // no screen and still report the user, which makes two identical lines.
        FacebookTools.loginFacebook(false, false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, engine().stream().filter(REPORT::equals).count());
    }

    @Test
    public void cancelledLoginReportsNothing() {
        FacebookTools.loginFacebook(false, false);
        // With no data and RESULT_CANCELED, e finds no error and no OK, so it calls onCancel.
        answer(LoginButton.ACTION_LOGIN, Activity.RESULT_CANCELED, null);
        assertFalse(engine().contains(REPORT));
        assertFalse(FacebookTools.HasAvailableFacebookAccount());
    }

    @Test
    public void shareLogsInThenSharesAndReportsSuccess() {
        // The three middle arguments are empty strings; only the link and the last text are
        // checked on the share screen.
        FacebookTools.shareFacebook("https://example.org/game", "", "", "", "Join me");
        logIn();
        // The share screen is expected only after the login screen has been answered, which is why
        // logIn comes first.
        Intent share = answer(ShareDialog.ACTION_SHARE, Activity.RESULT_OK, new Intent().putExtra(e.EXTRA_POST_ID, "p1"));
        assertEquals("https://example.org/game", share.getStringExtra(ShareDialog.EXTRA_LINK));
        assertEquals("Join me", share.getStringExtra(ShareDialog.EXTRA_DESCRIPTION));
        assertTrue(engine().contains("FacebookTools.OnShareFacebookSucc()"));
    }

    @Test
    public void cancelledShareShowsCancel() {
        FacebookTools.shareFacebook("https://example.org/game", "", "", "", "Join me");
        logIn();
        answer(ShareDialog.ACTION_SHARE, Activity.RESULT_CANCELED, null);
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());
        assertFalse(engine().contains("FacebookTools.OnShareFacebookSucc()"));
    }

    @Test
    public void loginErrorIsShown() {
        FacebookTools.loginFacebook(false, false);
        // e checks the error extra before the result code, so even RESULT_OK fails. The toast is
        // FacebookException.toString(), the class name, ": " and the message.
        answer(LoginButton.ACTION_LOGIN, Activity.RESULT_OK, new Intent().putExtra(e.EXTRA_ERROR, "no network"));
        assertEquals("com.facebook.FacebookException: no network", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountFollowsLoginAndCloseSession() {
        assertFalse(FacebookTools.HasAvailableFacebookAccount());
        FacebookTools.loginFacebook(false, false);
        logIn();
        assertTrue(FacebookTools.HasAvailableFacebookAccount());
        FacebookTools.FBcloseSession();
        assertFalse(FacebookTools.HasAvailableFacebookAccount());
    }

    @Test
    public void appEventsAreLoggedWithTheirValuesAndParameters() {
        FacebookTools.FBEventPurchasePeopleSum(4.5f, "EUR");
        FacebookTools.FBEventLevelUp(7);
        FacebookTools.FBEventPurchaseMoneySum(20f, "gold", "sword");
        FacebookTools.FBEventDefine("opened_chest", false, 0f, "chest", "silver");
        FacebookTools.FBEventDefine("won_battle", true, 3f, "map", "north");
        FacebookTools.FBEventPurchase(0.5f);
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppEventsLogger")) {
            events.add(item.msg);
        }
        // Parameters print sorted by key, because the logger copies them into a TreeMap, so
        // fb_content_id comes before fb_currency. Floats widen to double, and 4.5 and 0.5 are
        // exact, whereas 0.1f would print as 0.10000000149011612. FBEventDefine with false is
        // expected to log a null value, and FBEventPurchase to add USD.
        assertEquals(List.of(
                "fb_mobile_purchase 4.5 {fb_currency=EUR}",
                "fb_mobile_level_achieved 7.0 {}",
                "fb_mobile_spent_credits 20.0 {fb_content_id=sword, fb_currency=gold}",
                "opened_chest null {chest=silver}",
                "won_battle 3.0 {map=north}",
                "fb_mobile_purchase 0.5 {fb_currency=USD}"), events);
    }
}
