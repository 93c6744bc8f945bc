/*
 * A click starts an activity for result from the context, which must be an Activity; the lambda
 * given to register sets the current token and profile from the result's extras.
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.facebook.a_2;
import com.facebook.e;
import com.facebook.g;
import com.facebook.login.l;
import com.facebook.n;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Facebook's login button (Facebook's sign-in is a service outside this project): a
 * click starts the login screen ({@link #ACTION_LOGIN}, with the read permissions) for result from
 * the activity it was made with; an OK result sets the current token and profile.
 */
public class LoginButton extends Button {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final int REQUEST_CODE = 3001;

    private List<String> readPermissions = new ArrayList<>();

    public LoginButton(Context context) {
        super(context);
        setText("Log in");
        setOnClickListener(view -> ((Activity) getContext()).startActivityForResult(
                new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(readPermissions)),
                REQUEST_CODE));
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions = permissions;
    }

    /** Registers the login callback with the callback manager. */
    public void a(e callbackManager, g<l> callback) {
        callbackManager.register(REQUEST_CODE, callback, data -> {
            a_2 token = new a_2(data.getStringExtra(e.EXTRA_TOKEN), data.getStringExtra(e.EXTRA_USER_ID));
            a_2.a(token);
            n.a(new n(data.getStringExtra(e.EXTRA_NAME)));
            return new l(token);
        });
    }
}
