package com.tallavik.app.ui;

import unnamed.MutableState;
import unnamed.SnapshotStates;

/**
 * Navigation state shared by the screens.
 */
public final class Nav {

    /**
     * The one shared object.
     */
    public static final Nav INSTANCE = new Nav();

    /**
     * Each state starts empty: target and jump as null, inviteLink and linkText as empty strings,
     * usageAsked as false. Screens share these holders through the getters below, so a write from
     * one screen is seen by all.
     */
    private static final MutableState target = SnapshotStates.create(null);

    private static final MutableState inviteLink = SnapshotStates.create("");

    private static final MutableState linkText = SnapshotStates.create("");

    private static final MutableState jump = SnapshotStates.create(null);

    private static final MutableState usageAsked = SnapshotStates.create(false);

    public static final int $stable = 8;

    private Nav() {
    }

    public final MutableState getInviteLink() {
        return inviteLink;
    }

    public final MutableState getJump() {
        return jump;
    }

    public final MutableState getLinkText() {
        return linkText;
    }

    public final MutableState getTarget() {
        return target;
    }

    public final MutableState getUsageAsked() {
        return usageAsked;
    }

}
