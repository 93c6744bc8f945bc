/*
 * The activity is ignored, and a null url throws NullPointerException from toString.
 */
package com.google.android.gms.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for Google Play services' share (a service of the device, not part of this project):
 * its builder makes the share screen's intent, with the text as EXTRA_TEXT and the url as
 * {@link #EXTRA_URL}.
 */
public class a_2 {
    public static final String EXTRA_URL = "url";

    public static class a_3 {
        private final Intent intent = new Intent(Intent.ACTION_SEND);

        public a_3(Activity activity) {
        }

        /** The content type. */
        public a_3 a(String type) {
            intent.setType(type);
            return this;
        }

        /** The text. */
        public a_3 a(CharSequence text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        /** The url. */
        public a_3 a(Uri url) {
            intent.putExtra(EXTRA_URL, url.toString());
            return this;
        }

        public Intent a() {
            return intent;
        }
    }
}
