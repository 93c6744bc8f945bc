/*
 * Bridges the game's native code to a Play games client. Public entry points check service
 * availability, append an action code and its arguments to static queues, and call
 * ConnectGameService. The queued actions run in ConnectCallBack, which moves UI work to the
 * activity's UI thread and posts user info back to native code on the game thread. init() has to
 * run first, because InitGoogleSign builds the client that the connect, sign-out and callback
 * paths dereference. All state is static and shared by every caller.
 */
package com.utils.sdk.googleplus;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.a.a_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.c;
import com.google.android.gms.common.b_2;
import com.google.android.gms.games.c_2;
import com.pelmenix.gloryofthrones.AppActivity;

import java.util.ArrayList;

/**
 * Games client wrapper with shared static state. Requests are queued as action codes and run by
 * ConnectCallBack once the client reports a connection, either through onConnected or at once when
 * already connected.
 */
public class GooglePlusTrack
{
    private final static String TAG = "GooglePlusActivity";

    /**
     * Action codes stored in m_clientConnectAction; ConnectCallBack switches on them and silently
     * skips any other value.
     */
    private final static int CLIENT_CONNECT_LOGIN = 1;
    private final static int CLIENT_CONNECT_SAVE_ACHIEVEMENT = 2;
    private final static int CLIENT_CONNECT_ADD_ACHIEVEMENT = 3;
    private final static int CLIENT_CONNECT_SHOW_ACHIEVEMENT = 4;
    private final static int CLIENT_CONNECT_SHOW_LEADERBOARD = 5;
    private final static int CLIENT_CONNECT_UPLOAD_SCORE = 6;

    /**
     * Only REQUEST_CODE_SIGN_IN_GAME_SERVICES is handled in onActivityResult; the other codes are
     * passed to startActivityForResult and make onActivityResult return false.
     */
    static final int REQUEST_CODE_SIGN_IN_GAME_SERVICES = 1051;
    static final int REQUEST_CODE_SHOW_LEADERBOARD = 1052;
    static final int REQUEST_CODE_SHOW_ACHIEVEMENT = 1053;
    static final int REQUEST_CODE_SHARE = 1054;

    /**
     * Implemented in native code; in this class OnGetGooglePlusUserInfo is invoked only through
     * gameThread.post.
     */
    public native static void OnGetGooglePlusUserInfo(String email, String name, String token);
    public native static void OnShareGooglePlusResult(boolean success);

    private native static void initJNI();
    private native static void releaseJNI();

    /**
     * Built by InitGoogleSign with both listeners below attached, and null until then.
     */
    private static c mGoogleApiGameClient = null;
    private static String m_email = null;
    private static String m_userID = null;
    private static String m_userName = null;

    // Actions queued until the games client is connected
    private static ArrayList<Integer> m_clientConnectAction = new ArrayList<Integer>();
    /**
     * The queued actions' arguments, in the order of their actions; each action takes the first of
     * the lists it uses.
     */
    private static ArrayList<String>  m_currentLeaderboardID = new ArrayList<String>();
    /**
     * Example: UploadLeaderboardsScroe("A", 10) then OpenLeaderboardsUI("B") queue actions [6, 5]
     * and IDs ["A", "B"]; ConnectCallBack pops "A" with 10 for the upload, then "B" for the board.
     */
    private static ArrayList<Integer> m_currentLeaderboardScore = new ArrayList<Integer>();
    private static ArrayList<String>  m_currentAchievementID = new ArrayList<String>();
    /**
     * Gets one entry per ADD action only, while m_currentAchievementID gets one per SAVE or ADD
     * action, so their lengths differ but popping in queue order keeps them paired.
     */
    private static ArrayList<Integer> m_currentAchievementPoint = new ArrayList<Integer>();


    /**
     * Keeps repeated onConnectionFailed calls from starting a second resolution while one is
     * pending.
     */
    private static boolean mResolvingConnectionFailure = false;


    public static boolean onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Returns true only for the sign-in request code. On RESULT_OK it calls e() on the client
        // again, the same call ConnectGameService makes when i() and j() are false.
        boolean result = false;
        if (requestCode == REQUEST_CODE_SIGN_IN_GAME_SERVICES)
        {
            Log.d(TAG, "onActivityResult: RC_SIGN_IN, resultCode = " + resultCode);
            // Cleared before the result is checked, so a later failure can start a new resolution
            // whether this one succeeded or not.
            mResolvingConnectionFailure = false;
            if (resultCode == Activity.RESULT_OK)
            {
                Log.d(TAG, "onActivityResult: RC_SIGN_IN (OK)");
                mGoogleApiGameClient.e();
            }
            else
            {
                Log.d(TAG, "onActivityResult: RC_SIGN_IN (Error)");
                // The queue is left untouched here, so its actions run on the next
                // ConnectCallBack.
                BaseGameUtils.showActivityResultError(AppActivity.instance, requestCode,
                        resultCode, "error");
            }
            result = true;
        }
        return result;
    }


    private static c.b_2 ConnectionListenerSuccess = new c.b_2()
    {
        @Override
        public void onConnected(@Nullable Bundle bundle)
        {
            ConnectCallBack();
        }

        @Override
        public void onConnectionSuspended(int i)
        {
            mGoogleApiGameClient.e();
        }
    };

    private static c.c_2 ConnectionListenerFail = new c.c_2()
    {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult)
        {
            if (!mResolvingConnectionFailure)
            {
                mResolvingConnectionFailure = true;
                if (!BaseGameUtils.resolveConnectionFailure(AppActivity.instance, mGoogleApiGameClient, connectionResult,
                        REQUEST_CODE_SIGN_IN_GAME_SERVICES, "R.string.unknown_error"))
                {
                    // False means no resolution was started, so the flag is dropped and the next
                    // failure may try again.
                    mResolvingConnectionFailure = false;
                }
            }
        }
    };


    /**
     * Runs the queue at once when i() is true. Otherwise it calls e() unless j() is true, leaving
     * the queue for onConnected.
     */
    private static void ConnectGameService()
    {
        if (CheckGooglePlayServicesAvailable(false))
        {
            if (!mGoogleApiGameClient.i())
            {
                if (!mGoogleApiGameClient.j())
                {
                    mGoogleApiGameClient.e();
                }
            }
            else
            {
                ConnectCallBack();
            }
        }
    }

    private static void signOut()
    {
        // Does nothing unless the client exists and i() is true; queued actions are not cleared by
        // signing out.
        if (null != mGoogleApiGameClient && mGoogleApiGameClient.i())
        {
            c_2.c(mGoogleApiGameClient);
            mGoogleApiGameClient.g();
        }
    }

    /**
     * Arguments are popped with remove(0) in action order, which is why every entry point adds its
     * arguments right after its action code. A list out of step would pair an action with another
     * action's arguments or throw IndexOutOfBoundsException.
     */
    private static void ConnectCallBack()
    {
        for (int i = 0; i < m_clientConnectAction.size(); ++i)
        {
            switch (m_clientConnectAction.get(i))
            {
                case CLIENT_CONNECT_LOGIN:
                {
                    // With GET_ACCOUNTS granted, user info is read at once with bNeedAuth true. If
                    // that throws, or the permission is missing, the permission is requested on
                    // the UI thread instead, and the login action is dropped when the queue
                    // clears.
                    if (ActivityCompat.checkSelfPermission(AppActivity.instance, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED)
                    {
                        try
                        {
                            GetAccountPermissionCallback(true);
                        }
                        catch (Exception ex)
                        {
                            AppActivity.instance.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppActivity.instance.requestPermission(Manifest.permission.GET_ACCOUNTS);
                                }
                            });
                        }
                    }
                    else
                    {
                        AppActivity.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AppActivity.instance.requestPermission(Manifest.permission.GET_ACCOUNTS);
                            }
                        });
                    }

                }
                break;

                case CLIENT_CONNECT_SAVE_ACHIEVEMENT:
                {
                    c_2.h.a(mGoogleApiGameClient, m_currentAchievementID.remove(0));
                }
                break;


                case CLIENT_CONNECT_ADD_ACHIEVEMENT:
                {
                    c_2.h.a(mGoogleApiGameClient, m_currentAchievementID.remove(0), m_currentAchievementPoint.remove(0));
                }
                break;


                case CLIENT_CONNECT_SHOW_ACHIEVEMENT:
                {
                    // The intent is built and started on the UI thread, so the client field is
                    // read when the runnable runs, not when the action is dequeued.
                    AppActivity.instance.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Intent allKindsOfAchievementIntent = c_2.h.a(mGoogleApiGameClient);
                            AppActivity.instance.startActivityForResult(allKindsOfAchievementIntent, REQUEST_CODE_SHOW_ACHIEVEMENT);
                        }
                    });
                }
                break;


                case CLIENT_CONNECT_SHOW_LEADERBOARD:
                {
                    // The ID is popped now, on this thread, so the entries after it pop the right
                    // items even though the intent is built later on the UI thread.
                    final String leaderboardID = m_currentLeaderboardID.remove(0);
                    AppActivity.instance.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Intent myIntent = c_2.k.a(mGoogleApiGameClient, leaderboardID);
                            AppActivity.instance.startActivityForResult(myIntent, REQUEST_CODE_SHOW_LEADERBOARD);
                        }
                    });
                }
                break;

                case CLIENT_CONNECT_UPLOAD_SCORE:
                {
                    c_2.k.a(mGoogleApiGameClient, m_currentLeaderboardID.remove(0), m_currentLeaderboardScore.remove(0));
                }
                break;


            }
        }
        // Cleared once after the loop, so every action queued before this call runs once; the
        // argument lists are emptied by the pops themselves.
        m_clientConnectAction.clear();
    }


    public static  void OpenAchievementUI()
    {
        if (CheckGooglePlayServicesAvailable(false))
        {
            m_clientConnectAction.add(CLIENT_CONNECT_SHOW_ACHIEVEMENT);
            ConnectGameService();
        }
    }

    public static void CompleteAchievement(String achievementID)
    {
        if (CheckGooglePlayServicesAvailable(false))
        {
            m_clientConnectAction.add(CLIENT_CONNECT_SAVE_ACHIEVEMENT);
            m_currentAchievementID.add(achievementID);
            ConnectGameService();
        }
    }


    public static void IncrementAchievement(String achievementID, int count)
    {
        m_clientConnectAction.add(CLIENT_CONNECT_ADD_ACHIEVEMENT);
        m_currentAchievementID.add(achievementID);
        m_currentAchievementPoint.add(count);
        ConnectGameService();
    }


    public static  void UploadLeaderboardsScroe(String leaderboardsID, int score)
    {
        if (CheckGooglePlayServicesAvailable(false))
        {
            m_clientConnectAction.add(CLIENT_CONNECT_UPLOAD_SCORE);
            m_currentLeaderboardID.add(leaderboardsID);
            m_currentLeaderboardScore.add(score);
            ConnectGameService();
        }
    }


    public static  void OpenLeaderboardsUI(String leaderboardId)
    {
        if (CheckGooglePlayServicesAvailable(false))
        {
            m_clientConnectAction.add(CLIENT_CONNECT_SHOW_LEADERBOARD);
            m_currentLeaderboardID.add(leaderboardId);
            ConnectGameService();
        }
    }


    public static void GooglePlusShare(String title, String url)
    {
        if (CheckGooglePlayServicesAvailable(false))
        {
            // Sharing skips the queue and needs no connection; the REQUEST_CODE_SHARE result is
            // not handled by onActivityResult here.
            Intent intent = new a_2.a_3(AppActivity.instance).a("text/plain").a((CharSequence) title).a(Uri.parse(url)).a();
            AppActivity.instance.startActivityForResult(intent, REQUEST_CODE_SHARE);
        }
    }


    public static void InitGoogleSign()
    {
        // Replacing the client leaves the static queues as they are, so pending actions run on the
        // new client.
        mGoogleApiGameClient = new c.a_2(AppActivity.instance).a(ConnectionListenerSuccess).a(ConnectionListenerFail).a(c_2.d, c_2.c.b()
                .a())
                .b();
    }


    public static void SwitchAccount()
    {
        if (CheckGooglePlayServicesAvailable(false))
        {
            // Signs out and then queues a login, so ConnectGameService runs on the client right
            // after g() was called on it.
            signOut();
            Login();
        }
    }


    public static void Login()
    {
        if (CheckGooglePlayServicesAvailable(false))
        {
            m_clientConnectAction.add(CLIENT_CONNECT_LOGIN);
            ConnectGameService();
        }
    }


    public static void Logout()
    {
        if (CheckGooglePlayServicesAvailable(false))
        {
            signOut();
        }
    }


    public static void init()
    {
        // initJNI runs even when Play services are unavailable; only the client is skipped then.
        initJNI();

        // init google plus sign
        if (CheckGooglePlayServicesAvailable(false))
        {
            InitGoogleSign();
        }
    }

    public static void GetAccountPermissionCallback(boolean bNeedAuth)
    {
        // bNeedAuth chooses the email source: true reads c_2.b, and false reuses the user ID. A
        // null name falls back to the email. The posted runnable reads the static fields only when
        // it runs, so a second call before then changes what the first post delivers.
        m_userName = c_2.p.a(mGoogleApiGameClient).e();
        m_userID = c_2.p.a(mGoogleApiGameClient).b();
        if (bNeedAuth == true)
            m_email = c_2.b(mGoogleApiGameClient);
        else
            m_email = m_userID;

        if (m_userName == null)
        {
            m_userName = m_email;
        }

        AppActivity.instance.gameThread.post(new Runnable()
        {
            @Override
            public void run()
            {
                OnGetGooglePlusUserInfo(m_email, m_userName, m_userID);
            }
        });
    }

    /**
     * Returns false for any status other than ConnectionResult.SUCCESS. With showDialog true, the
     * error dialog is built and shown later through mainHandler, and this method does not wait for
     * it. Every caller in this class passes false.
     */
    public static boolean CheckGooglePlayServicesAvailable(boolean showDialog)
    {

        // check to google play service is ok
        b_2 googleAPI = b_2.a();
        final int result = googleAPI.a(AppActivity.instance);

        boolean available = true;

        if (result != ConnectionResult.SUCCESS)
        {

            if (showDialog == true)
            {
                AppActivity.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // show the Google Play services error dialog
                        Dialog gpd = b_2.a().a(AppActivity.instance, result, 0);
                        // Nothing is shown when no dialog is returned for the status.
                        if (gpd != null)
                        {
                            gpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            });
                            gpd.show();

                        }
                    }
                });
            }
            available = false;
        }

        return available;
    }
}
