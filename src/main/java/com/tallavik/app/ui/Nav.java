/*
 * Holds shared navigation values as public static fields on one instance. Each field starts from a
 * given value (null, empty text or false). The getters return those same static fields, so reading
 * through INSTANCE or directly gives the same holder.
 */
package com.tallavik.app.ui;

import kotlin.Pair;
import unnamed.dx2;
import unnamed.rj1;

/**
 * Navigation state shared by the screens.
 */
public final class Nav {

    /**
     * The one shared object.
     */
    public static final Nav INSTANCE = new Nav();

    public static final rj1<MoreTarget> target = dx2.e(null);

    public static final rj1<String> inviteLink = dx2.e("");

    public static final rj1<String> linkText = dx2.e("");

    /**
     * Pairs a Section with a String and starts as null.
     */
    public static final rj1<Pair<Section, String>> jump = dx2.e(null);

    public static final rj1<Boolean> usageAsked = dx2.e(false);

    public static final int $stable = 8;

    private Nav() {
    }

    public final rj1<String> getInviteLink() {
        return inviteLink;
    }

    public final rj1<Pair<Section, String>> getJump() {
        return jump;
    }

    public final rj1<String> getLinkText() {
        return linkText;
    }

    public final rj1<MoreTarget> getTarget() {
        return target;
    }

    public final rj1<Boolean> getUsageAsked() {
        return usageAsked;
    }

}
