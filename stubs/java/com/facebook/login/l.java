package com.facebook.login;

import com.facebook.a_2;

/** Stand-in for Facebook's login result (Facebook's sign-in is a service outside this project). */
public class l {
    private final a_2 token;

    public l(a_2 token) {
        this.token = token;
    }
}
