/*
 * Fetches two identifiers on background threads when init() runs and caches them in volatile
 * static fields that the getters can read from any thread. Until a fetch finishes, the getters
 * return an empty string instead of null. Callers that poll right after init() therefore see ""
 * and cannot tell a pending fetch from a failed one.
 */
package com.utils.sdk.google;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pelmenix.gloryofthrones.AppActivity;

public class GoogleUtils
{
    private static volatile String m_googleADID = null;
    private static volatile String m_gcmToken = null;


    // ad
    private static void CheckGoogleADID()
    {
        // getAdvertisingIdInfo blocks and must not run on the main thread, so the lookup runs on
        // its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    AdvertisingIdClient.Info googleAdIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppActivity.instance.getApplicationContext());
                    if (googleAdIdInfo != null)
                    {
                        m_googleADID = googleAdIdInfo.getId();
                    }
                }
                catch (Exception e)
                {
                    // Any exception stores "" here, while a null Info leaves the field null;
                    // GetGoogleADID returns "" in both cases.
                    m_googleADID = "";
                }
            }
        }).start();
    }


    // gcm token
    private static void InitGCMToken()
    {
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                m_gcmToken = FirebaseInstanceId.a().d();
            }
        }).start();
    }


    public static void init()
    {
        CheckGoogleADID();
        InitGCMToken();
    }


    public static String GetGoogleADID()
    {
        if (m_googleADID == null)
            return "";
        return m_googleADID;
    }


    public static String GetGcmToken()
    {
        if (m_gcmToken == null)
            return "";
        return m_gcmToken;
    }
}
