package com.game.BallBlast;

/**
 * The ad manager's answer to a reward ad.
 */
public interface MiAdCallback {
    void onFailed();

    void onSuccess();
}
