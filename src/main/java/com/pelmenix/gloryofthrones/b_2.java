package com.pelmenix.gloryofthrones;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The build's settings, read once from assets/config.properties: which integrations run, and the
 * game gateway.
 */
public class b_2 {
    private static Properties settings = null;

    public static String a(String key) {
        if (settings == null) {
            Properties loaded = new Properties();
            try (InputStream in = GameApplication.instance.getAssets().open("config.properties")) {
                loaded.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            settings = loaded;
        }
        return settings.getProperty(key);
    }

    /** Google: the ad id and the Firebase token (GoogleUtils). */
    public static boolean a() {
        return Boolean.parseBoolean(a("Google"));
    }

    /** Yunbu. */
    public static boolean b() {
        return Boolean.parseBoolean(a("Yunbu"));
    }

    /** Adjust. */
    public static boolean c() {
        return Boolean.parseBoolean(a("Adjust"));
    }

    /** Facebook. */
    public static boolean d() {
        return Boolean.parseBoolean(a("Facebook"));
    }

    /** Google Play games (GooglePlusTrack). */
    public static boolean e() {
        return Boolean.parseBoolean(a("GooglePlus"));
    }
}
