/*
 * Handle object whose only state is a reference number from GoSide.ref, registered with Seq so it
 * can be counted and tracked. The update, ask and speed-test calls ignore their arguments. They
 * return fixed GoSide results or, for ask, always throw what GoSide.unreachable builds.
 */
package com.tallavik.mobile;

import go.Seq;

import java.util.Arrays;

public final class Desk implements Seq.Proxy {
    private final int refnum;

    static {
        // Runs Mobile's static setup before the first Desk is used.
        Mobile.touch();
    }

    public Desk(String str) {
        this.refnum = __NewDesk(str);
        Seq.trackGoRef(this.refnum, this);
    }

    private static int __NewDesk(String str) {
        return GoSide.ref();
    }

    @Override
    public boolean equals(Object obj) {
        // Any two Desk objects are equal, and hashCode below is the same for all of them, so the
        // two stay consistent.
        if (obj != null && obj instanceof Desk) {
            Desk o = (Desk) obj;
            return true;
        }
        return false;
    }

    public final String ask(String str, String str2, String str3) {
        throw GoSide.unreachable("Cannot reach the server.");
    }

    public final String checkUpdate(String str, long j) {
        return GoSide.OFFLINE;
    }

    public final String downloadNewer(String str, String str2, long j) {
        return GoSide.STOPPED;
    }

    public final String downloadUpdate(String str, String str2) {
        return GoSide.STOPPED;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[0]);
    }

    @Override
    public final int incRefnum() {
        Seq.incGoRef(this.refnum, this);
        return this.refnum;
    }

    public final String speedTest() {
        return GoSide.NO_ANSWER;
    }

    @Override
    public String toString() {
        return "Desk{}";
    }

    public Desk(int i) {
        this.refnum = i;
        Seq.trackGoRef(i, this);
    }
}
