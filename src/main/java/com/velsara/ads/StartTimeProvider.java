package com.velsara.ads;

import java.util.function.LongConsumer;

/**
 * Keeps on the controller the time at which the game went on.
 */
public class StartTimeProvider {
    public static final LongConsumer startTimeCallback = time -> AdController.instance.startTime = time;
}
