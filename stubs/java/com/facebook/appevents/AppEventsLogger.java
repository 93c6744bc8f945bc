package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Facebook's app events (Facebook's app events are a service outside this project):
 * each event is logged to android.util.Log under the tag "AppEventsLogger" as
 * "name value {parameters}".
 */
public class AppEventsLogger {
    public static final String TAG = "AppEventsLogger";

    public static AppEventsLogger a(Context context) {
        return new AppEventsLogger();
    }

    public void a(String eventName, double valueToSum, Bundle parameters) {
        log(eventName, valueToSum, parameters);
    }

    public void a(String eventName, double valueToSum) {
        log(eventName, valueToSum, null);
    }

    public void a(String eventName, Bundle parameters) {
        log(eventName, null, parameters);
    }

    /** A purchase. */
    public void a(BigDecimal amount, Currency currency) {
        Bundle parameters = new Bundle();
        parameters.putString("fb_currency", currency.getCurrencyCode());
        log("fb_mobile_purchase", amount, parameters);
    }

    private void log(String eventName, Object value, Bundle parameters) {
        Map<String, Object> sorted = new TreeMap<>();
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                sorted.put(key, parameters.get(key));
            }
        }
        // Only writes to the Android log, unlike Facebook's logger, which queues each event and
        // sends it to Facebook's servers.
        Log.i(TAG, eventName + " " + value + " " + sorted);
    }
}
