package com.facebook;

/** Stand-in for Facebook's result callback (Facebook's services are outside this project). */
public interface g<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
