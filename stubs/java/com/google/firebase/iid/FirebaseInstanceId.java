/*
 * The token is a random UUID, made once per process.
 */
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id (the push service is a server outside this project): this
 * install's token is made once at random and kept.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token = null;

    public static FirebaseInstanceId a() {
        return INSTANCE;
    }

    /** This install's token. */
    public synchronized String d() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
