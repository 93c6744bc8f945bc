/*
 * Ignores the context and never throws; Play services' call can throw.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for Google Play services' advertising id (a service of the device, not part of this
 * project): the stand-in device's id is made once at random and kept.
 */
public class AdvertisingIdClient {
    private static String deviceId = null;

    public static synchronized Info getAdvertisingIdInfo(Context context) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
        }
        return new Info(deviceId);
    }

    public static class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
