package com.utils.sdk.google;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.pelmenix.gloryofthrones.AppActivity;
import com.utils.sdk.CommonSDK;
import com.utils.tools.CommonTools;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService
{

    private static final String TAG = "MyFirebaseIIDService";

    /**
     * Called when the InstanceID token is refreshed.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.a().d();
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        // A null token is only logged and is not forwarded.
        if (refreshedToken != null) {
            sendRegistrationToServer(refreshedToken);
        }
    }

    /**
     * Passes the new token to the game on its GL thread.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(final String token) {
        Log.d("FUCK Refresh", "token :   = " + token);

        // The token is not stored in this class. A refresh that arrives while AppActivity.instance or
        // its gameThread is absent is dropped, with no retry.
        if (AppActivity.instance == null || AppActivity.instance.gameThread == null)
            return;

        AppActivity.instance.gameThread.post(new Runnable() {
            @Override
            public void run() {

                CommonTools.RefreshFirebaseToken();

                CommonSDK.SetAdjustToken(token);
            }
        });
    }
}
