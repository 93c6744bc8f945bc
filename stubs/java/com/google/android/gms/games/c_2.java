/*
 * All state is static and shared by every client, whose argument is ignored. Steps add up without
 * limit. A later score replaces an earlier one even when it is lower, unlike Play Games, which
 * keeps the best. Signing out keeps the unlocked achievements, steps and scores.
 */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Google Play games (a service of the device, not part of this project). The stand-in
 * device's signed-in player is set by the run's own call, as a user signing in:
 * {@code c_2.signIn(id, name, email)}; c(client) signs out. It keeps the unlocked achievements, the
 * incremented steps and the submitted scores; its screens are intents.
 */
public class c_2 {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    /** The games API, handed to the client's builder. */
    public static final Object d = "games";

    public static final Set<String> unlocked = new HashSet<>();
    public static final Map<String, Integer> steps = new HashMap<>();
    public static final Map<String, Long> scores = new HashMap<>();

    private static p.a_2 player = null;
    private static String email = null;

    public static void signIn(String id, String name, String accountEmail) {
        player = new p.a_2(id, name);
        email = accountEmail;
    }

    public static boolean signedIn() {
        return player != null;
    }

    /** Signs the player out. */
    public static void c(com.google.android.gms.common.api.c client) {
        player = null;
        email = null;
    }

    /** The signed-in account's e-mail. */
    public static String b(com.google.android.gms.common.api.c client) {
        return email;
    }

    /** The games options. */
    public static class c {
        public static a_2 b() {
            return new a_2();
        }

        public static class a_2 {
            public c a() {
                return new c();
            }
        }
    }

    /** Achievements. */
    public static class h {
        /** Unlocks one. */
        public static void a(com.google.android.gms.common.api.c client, String id) {
            unlocked.add(id);
        }

        /** Adds n steps to one. */
        public static void a(com.google.android.gms.common.api.c client, String id, int n) {
            steps.merge(id, n, Integer::sum);
        }

        /** The achievements screen. */
        public static Intent a(com.google.android.gms.common.api.c client) {
            return new Intent(ACTION_SHOW_ACHIEVEMENTS);
        }
    }

    /** Leaderboards. */
    public static class k {
        /** Submits a score. */
        public static void a(com.google.android.gms.common.api.c client, String id, long score) {
            scores.put(id, score);
        }

        /** The leaderboard's screen. */
        public static Intent a(com.google.android.gms.common.api.c client, String id) {
            return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, id);
        }
    }

    /** Players. */
    public static class p {
        /** The signed-in player. */
        public static a_2 a(com.google.android.gms.common.api.c client) {
            return player;
        }

        public static class a_2 {
            private final String id;
            private final String name;

            a_2(String id, String name) {
                this.id = id;
                this.name = name;
            }

            public String b() {
                return id;
            }

            public String e() {
                return name;
            }
        }
    }
}
