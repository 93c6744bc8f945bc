/*
 * Wraps the Adjust SDK as static calls from the native side. initAdjust starts the SDK and
 * trackEvent sends a one-off event with optional revenue. NewtrackEvent, AddPartnerParameter and
 * SendTrackEvent build one pending event across calls, and that event is shared in a static field.
 */
package com.utils.sdk.Adjust;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.pelmenix.gloryofthrones.GameApplication;
import com.pelmenix.gloryofthrones.GameConfig;

public class AdjustTrack{
    /**
     * The pending event; it is null until NewtrackEvent runs and again after SendTrackEvent.
     */
    private static AdjustEvent m_curEvent = null;

    public static void onPause()
    {
        Adjust.onPause();

    }
    public static void onResume()
    {
        Adjust.onResume();
    }

    public static void init()
    {
        // Only the native bridge is set up here; the SDK itself starts in initAdjust.
        initJNI();
    }

    public static void initAdjust() {

        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = AdjustConfig.ENVIRONMENT_SANDBOX;
        // Any other gateway value, including null, keeps the sandbox environment.
        if("war_storm_2_android".equals(GameConfig.get("GameGateway")))
        {
            environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        }
        AdjustConfig config = new AdjustConfig(GameApplication.instance, appToken, environment);
        config.setAppSecret(1L, 0L, 0L, 0L, 0L);
        config.setLogLevel(LogLevel.SUPRESS);
        Adjust.onCreate(config);

    }
    private static native void initJNI();
    private static native void releaseJNI();

    public static void trackEvent(String eventToken,String fvalue ) {
        // A null string throws NullPointerException and non-numeric text throws
        // NumberFormatException.
        float value = Float.valueOf(fvalue);
        AdjustEvent event = new AdjustEvent(eventToken);
        // For example, "4.99" attaches 4.99 USD revenue, while "0" or "-2" sends the event with no
        // revenue.
        if (value > 0) {
            event.setRevenue(value, "USD");
        }
        Adjust.trackEvent(event);
    }

    public static void SetAdjustToken(String token) {
        Adjust.setPushToken(token,GameApplication.instance.getApplicationContext());
    }

    public static void NewtrackEvent(final String eventToken)
    {
        // Calling this again before SendTrackEvent replaces the pending event and drops its
        // parameters.
        m_curEvent = new AdjustEvent(eventToken);
    }

    public static void AddPartnerParameter(String config_name, String value)
    {
        if(m_curEvent != null)
        {
            if("appid".equals(config_name)){
                value = "YOUR_APP_ID";
            }
            // Parameters are added as callback parameters, and they are ignored when no event is
            // pending.
            m_curEvent.addCallbackParameter(config_name, value);
        }
    }

    public static void SendTrackEvent()
    {
        if(m_curEvent != null)
        {
            Adjust.trackEvent(m_curEvent);
        }
        // Cleared even when nothing was pending, so every send needs a new NewtrackEvent first.
        m_curEvent = null;
    }
}
