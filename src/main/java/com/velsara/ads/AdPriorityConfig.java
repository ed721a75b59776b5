package com.velsara.ads;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The priority of the float ad's config: a share in percent for each key.
 */
public class AdPriorityConfig {
    private final Random random = new Random();
    public String configId;
    public String priorityKey;
    public final Map<String, Integer> priorityMap = new HashMap<>();

    /** Allowed in about share percent of the calls. */
    public boolean isPriorityAllowed(int share) {
        return random.nextInt(100) < share;
    }
}
