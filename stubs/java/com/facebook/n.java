/*
 * The current profile is a static field, null until set.
 */
package com.facebook;

/** Stand-in for Facebook's profile (Facebook's sign-in is a service outside this project). */
public class n {
    private static n current = null;

    private final String name;

    public n(String name) {
        this.name = name;
    }

    /** The current profile, or null. */
    public static n a() {
        return current;
    }

    public static void a(n profile) {
        current = profile;
    }

    /** The name. */
    public String c() {
        return name;
    }
}
