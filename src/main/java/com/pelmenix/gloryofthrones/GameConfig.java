/*
 * Reads assets/config.properties on the first lookup and answers every later one from memory. The
 * isXEnabled methods turn single keys into flags.
 */
package com.pelmenix.gloryofthrones;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The build's settings, read once from assets/config.properties: which integrations run, and the
 * game gateway.
 */
public class GameConfig {
    /**
     * Stays null until the first get and then holds the loaded settings for the life of the
     * process.
     */
    private static Properties settings = null;

    public static String get(String key) {
        if (settings == null) {
            Properties loaded = new Properties();
            // Needs GameApplication.instance set before the first call; on a read failure whatever
            // loaded is kept and the file is never tried again.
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
    public static boolean isGoogleEnabled() {
        // parseBoolean gives true only for "true" in any case: "TRUE" is true, while "yes" or a
        // missing key is false.
        return Boolean.parseBoolean(get("Google"));
    }

    /** Yunbu. */
    public static boolean isYunbuEnabled() {
        return Boolean.parseBoolean(get("Yunbu"));
    }

    /** Adjust. */
    public static boolean isAdjustEnabled() {
        return Boolean.parseBoolean(get("Adjust"));
    }

    /** Facebook. */
    public static boolean isFacebookEnabled() {
        return Boolean.parseBoolean(get("Facebook"));
    }

    /** Google Play games (GooglePlusTrack). */
    public static boolean isGooglePlusEnabled() {
        return Boolean.parseBoolean(get("GooglePlus"));
    }
}
