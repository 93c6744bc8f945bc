/*
 * Holds only a post id.
 */
package com.facebook.share;

/** Stand-in for Facebook's sharer (Facebook's sharing is a service outside this project). */
public class a_2 {
    /** A share's result: the id of the post it made. */
    public static class a_3 {
        private final String postId;

        public a_3(String postId) {
            this.postId = postId;
        }
    }
}
