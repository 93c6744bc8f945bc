package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for Facebook's callback manager (Facebook's sign-in and sharing are a service outside
 * this project). The login and share screens answer with these extras: {@link #EXTRA_USER_ID},
 * {@link #EXTRA_TOKEN} and {@link #EXTRA_NAME} on a login, {@link #EXTRA_POST_ID} on a share, and
 * {@link #EXTRA_ERROR} with a message when the screen failed. a(requestCode, resultCode, data)
 * hands a screen's result to the callback registered under that request code.
 */
public class e {
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_POST_ID = "post_id";
    public static final String EXTRA_ERROR = "error";

    public static class a_2 {
        public static e a() {
            return new e();
        }
    }

    /** A registered callback, called with a screen's result. */
    private interface Delivery {
        void deliver(int resultCode, Intent data);
    }

    private final Map<Integer, Delivery> registered = new HashMap<>();

    /** Registers callback for the results under requestCode; success turns an OK result into its own. */
    public <RESULT> void register(int requestCode, g<RESULT> callback, Function<Intent, RESULT> success) {
        registered.put(requestCode, (resultCode, data) -> {
            String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
            if (error != null) {
                callback.onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(success.apply(data));
            } else {
                callback.onCancel();
            }
        });
    }

    /** Hands a result to the callback registered under requestCode; false when there is none. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        Delivery delivery = registered.get(requestCode);
        if (delivery == null) {
            return false;
        }
        delivery.deliver(resultCode, data);
        return true;
    }
}
