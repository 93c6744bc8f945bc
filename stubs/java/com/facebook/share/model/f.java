/*
 * Holds a link and description; unset builder fields stay null.
 */
package com.facebook.share.model;

import android.net.Uri;

/** Stand-in for Facebook's link content (Facebook's sharing is a service outside this project). */
public class f {
    private final Uri link;
    private final String description;

    private f(Uri link, String description) {
        this.link = link;
        this.description = description;
    }

    public Uri getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    /** Builds the content. */
    public static class a_2 {
        private Uri link;
        private String description;

        public a_2 a(Uri link) {
            this.link = link;
            return this;
        }

        public a_2 f(String description) {
            this.description = description;
            return this;
        }

        public f a() {
            return new f(link, description);
        }
    }
}
