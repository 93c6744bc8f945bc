/*
 * e() reports its outcome on the calling thread before it returns, with a null bundle; a listener
 * never given to the builder makes the matching branch throw NullPointerException.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' API client (Play services are a service of the device, not
 * part of this project). e() connects when a player is signed in on the stand-in device
 * (c_2.signIn) and calls onConnected; otherwise it calls onConnectionFailed with a result whose
 * resolution is the sign-in screen ({@link #ACTION_SIGN_IN}).
 */
public class c {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";

    public interface b_2 {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int i);
    }

    public interface c_2 {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    /** Builds a client. */
    public static class a_2 {
        private b_2 connected;
        private c_2 failed;

        public a_2(Context context) {
        }

        public a_2 a(b_2 listener) {
            connected = listener;
            return this;
        }

        public a_2 a(c_2 listener) {
            failed = listener;
            return this;
        }

        /** Adds an API with its options; the stand-in serves every API alike. */
        public a_2 a(Object api, Object options) {
            return this;
        }

        public c b() {
            return new c(connected, failed);
        }
    }

    private final b_2 connectedListener;
    private final c_2 failedListener;
    private boolean connected = false;

    private c(b_2 connectedListener, c_2 failedListener) {
        this.connectedListener = connectedListener;
        this.failedListener = failedListener;
    }

    /** Connects. */
    public void e() {
        if (com.google.android.gms.games.c_2.signedIn()) {
            connected = true;
            connectedListener.onConnected(null);
        } else {
            failedListener.onConnectionFailed(new ConnectionResult(new Intent(ACTION_SIGN_IN)));
        }
    }

    /** Disconnects. */
    public void g() {
        connected = false;
    }

    /** Whether it is connected. */
    public boolean i() {
        return connected;
    }

    /** Whether it is connecting: the stand-in connects at once, so never. */
    public boolean j() {
        return false;
    }
}
