/*
 * Null extras give an empty message; a notification exists only when the body extra is a string,
 * and non-string extras are left out of data.
 */
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's received message (the push service is a server outside this project),
 * read from the extras of the intent that delivers it: {@link #EXTRA_FROM} is the sender,
 * {@link #EXTRA_NOTIFICATION_BODY} the notification's body, and every other string extra is data.
 */
public class a_2 {
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_NOTIFICATION_BODY = "notification_body";

    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final a_3 notification;

    a_2(Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        from = extras.getString(EXTRA_FROM);
        String body = extras.getString(EXTRA_NOTIFICATION_BODY);
        notification = body != null ? new a_3(body) : null;
        for (String key : extras.keySet()) {
            if (!key.equals(EXTRA_FROM) && !key.equals(EXTRA_NOTIFICATION_BODY) && extras.get(key) instanceof String) {
                data.put(key, extras.getString(key));
            }
        }
    }

    /** The sender. */
    public String a() {
        return from;
    }

    /** The data. */
    public Map<String, String> b() {
        return data;
    }

    /** The notification, or null. */
    public a_3 c() {
        return notification;
    }

    public static class a_3 {
        private final String body;

        a_3(String body) {
            this.body = body;
        }

        /** The body. */
        public String a() {
            return body;
        }
    }
}
