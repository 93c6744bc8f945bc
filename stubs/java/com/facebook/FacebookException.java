package com.facebook;

/** Stand-in for Facebook's error (Facebook's sign-in, sharing and app events are a service outside this project). */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
