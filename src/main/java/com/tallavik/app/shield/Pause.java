/*
 * Decides whether a pause request is refused, and which reason applies.
 */
package com.tallavik.app.shield;

import unnamed.Enums;
import unnamed.EnumEntries;

public final class Pause {
    public static final int $stable = 0;
    public static final Pause INSTANCE = new Pause();

    public enum Refusal {
        NONE,
        STAFF,
        BLOCK_ALL,
        AT_SEA;

        private static final EnumEntries $ENTRIES = Enums.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    private Pause() {
    }

    /**
     * Checks in a fixed order: staff not allowing a pause comes before block-all, which comes
     * before being at sea, and NONE is returned only when all three permit a pause.
     */
    public static Refusal refusal(boolean staffAllowsPause, boolean staffBlockAll, boolean atSea) {
        return !staffAllowsPause ? Refusal.STAFF : staffBlockAll ? Refusal.BLOCK_ALL : atSea ? Refusal.AT_SEA : Refusal.NONE;
    }
}
