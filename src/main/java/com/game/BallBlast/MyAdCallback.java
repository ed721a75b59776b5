package com.game.BallBlast;

/**
 * The game's answer to a reward ad.
 */
public interface MyAdCallback {
    void onFailed();

    void onSuccess();
}
