/*
 * Maps a string key to an AppGroup by scanning AppGroup.getEntries() in iteration order and
 * returning the first entry whose getKey() equals the key.
 */
package com.tallavik.app.ui;

import java.util.Iterator;

import unnamed.Intrinsics;

public final class DestinationsKt {
    public static final AppGroup groupFor(String key) {
        Object next;
        Intrinsics.checkNotNullParameter(key, "key");
        Iterator it = AppGroup.getEntries().iterator();
        while (true) {
            // If the loop runs out of entries, next is left null, so a key that matches no entry's
            // getKey() ends up as Other.
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            // Breaking on the first match means that if two groups share a key, the earlier entry
            // in iteration order wins.
            if (Intrinsics.areEqual(((AppGroup) next).getKey(), key)) {
                break;
            }
        }
        AppGroup appGroup = (AppGroup) next;
        // Unknown keys fall back to the Other group
        return appGroup == null ? AppGroup.Other : appGroup;
    }
}
