package com.android.gs.mi;

/**
 * Told of each step of an ad: 1 shown, 2 closed, 3 failed, 4 clicked, and so on.
 */
public interface AdCallback {
    void result(int code);
}
