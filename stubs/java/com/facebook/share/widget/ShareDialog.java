/*
 * Showing starts an activity for result with code 3002; a null link is sent as the string "null",
 * because String.valueOf formats it.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.e;
import com.facebook.g;
import com.facebook.share.a_2;
import com.facebook.share.model.f;

/**
 * Stand-in for Facebook's share dialog (Facebook's sharing is a service outside this project):
 * a(content) starts the share screen ({@link #ACTION_SHARE}, with the link and description) for
 * result; it shows link content only.
 */
public class ShareDialog {
    public static final String ACTION_SHARE = "com.facebook.SHARE";
    public static final String EXTRA_LINK = "link";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final int REQUEST_CODE = 3002;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /** Whether content of this kind can be shown. */
    public static boolean a(Class<?> contentType) {
        return f.class.isAssignableFrom(contentType);
    }

    /** Registers the share callback with the callback manager. */
    public void a(e callbackManager, g<a_2.a_3> callback) {
        callbackManager.register(REQUEST_CODE, callback, data -> new a_2.a_3(data.getStringExtra(e.EXTRA_POST_ID)));
    }

    /** Shows the share screen for the content. */
    public void a(f content) {
        activity.startActivityForResult(new Intent(ACTION_SHARE)
                .putExtra(EXTRA_LINK, String.valueOf(content.getLink()))
                .putExtra(EXTRA_DESCRIPTION, content.getDescription()), REQUEST_CODE);
    }
}
