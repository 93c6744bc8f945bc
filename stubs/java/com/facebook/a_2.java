package com.facebook;

/** Stand-in for Facebook's access token (Facebook's sign-in is a service outside this project). */
public class a_2 {
    private static a_2 current = null;

    private final String token;
    private final String userId;

    public a_2(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    /** The current token, or null. */
    public static a_2 a() {
        return current;
    }

    public static void a(a_2 token) {
        current = token;
    }

    /** Ends what is left of the session: the current profile. */
    public static void d() {
        n.a((n) null);
    }

    /** The token's text. */
    public String g() {
        return token;
    }

    /** The user id. */
    public String l() {
        return userId;
    }
}
