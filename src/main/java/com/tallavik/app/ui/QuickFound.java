/*
 * Holds a quick result: an own count and a list of found items.
 */
package com.tallavik.app.ui;

import com.tallavik.app.shield.Clean;

import java.util.List;

final class QuickFound {

    private final long own;
    private final List<Clean.Item> items;

    public QuickFound(long own, List<Clean.Item> items) {
        this.own = own;
        this.items = items;
    }

    public final long getOwn() {
        return this.own;
    }

    /**
     * True when anything at all was found.
     */
    public final boolean getAny() {
        // Example: own 0 with an empty list gives false; own 1 or any item gives true.
        return this.own > 0 || !this.items.isEmpty();
    }

    public final List<Clean.Item> getItems() {
        return this.items;
    }
}
