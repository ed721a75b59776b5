package com.velsara.ads;

import java.util.Set;

/**
 * Checks a position against a block list: a list that is not set blocks nothing.
 */
public class AdBlockChecker {

    public static class holder {
        public static final AdBlockChecker instance = new AdBlockChecker();
    }

    /** Blocked where the list holds the position. */
    public boolean isBlockedAd(Set<String> blockList, String positionId, int adType) {
        return blockList != null && blockList.contains(positionId);
    }

    /** Blocked where the list holds the position for this ad type, as "position/type". */
    public boolean isBlockedSource(Set<String> blockList, String positionId, int adType) {
        return blockList != null && blockList.contains(positionId + "/" + adType);
    }
}
