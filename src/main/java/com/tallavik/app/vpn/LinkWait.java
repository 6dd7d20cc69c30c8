/*
 * Chooses which status message to show while a link is not up yet. The checks run in a fixed
 * priority: linked, then sign-in needed, then no network, and only then the time waited.
 */
package com.tallavik.app.vpn;

import unnamed.EntryList;
import unnamed.EntryLists;

public final class LinkWait {

    public static final LinkWait INSTANCE = new LinkWait();
    public static final int $stable = 0;
    public static final long PATIENCE_MILLIS = 30000;

    public enum Words {
        None,
        SignIn,
        NoNetwork,
        SlowLink,
        NoAnswer;

        private static final EntryList $ENTRIES = EntryLists.of(values());

        public static EntryList getEntries() {
            return $ENTRIES;
        }
    }

    private LinkWait() {
    }

    public static Words words(boolean linked, boolean needsSignIn, boolean hasNetwork, long waitedMillis) {
        if (linked) {
            return Words.None;
        }
        if (needsSignIn) {
            return Words.SignIn;
        }
        if (!hasNetwork) {
            return Words.NoNetwork;
        }
        // PATIENCE_MILLIS is the boundary: 29999 ms gives SlowLink, and exactly 30000 gives
        // NoAnswer.
        return waitedMillis < PATIENCE_MILLIS ? Words.SlowLink : Words.NoAnswer;
    }
}
