/*
 * Handle holding a GoSide reference number registered with Seq. confirm and profile always throw
 * the error GoSide.unreachable builds, so neither ever returns a result.
 */
package com.tallavik.mobile;

import go.Seq;

import java.util.Arrays;

public final class Enrolment implements Seq.Proxy {
    private final int refnum;

    static {
        Mobile.touch();
    }

    public Enrolment() {
        this.refnum = __New();
        Seq.trackGoRef(this.refnum, this);
    }

    private static int __New() {
        return GoSide.ref();
    }

    public final void close() {
        // Nothing is held open.
    }

    public final void confirm() {
        throw GoSide.unreachable("Cannot reach the server.");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Enrolment) {
            // Every Enrolment equals every other, matching the constant hashCode.
            Enrolment o = (Enrolment) obj;
            return true;
        }
        return false;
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

    public final String profile() {
        throw GoSide.unreachable("Cannot reach the server.");
    }

    @Override
    public String toString() {
        return "Enrolment{}";
    }

    /**
     * Wraps a reference number that already exists and registers it with Seq, instead of asking
     * GoSide for a new one.
     */
    public Enrolment(int i) {
        this.refnum = i;
        Seq.trackGoRef(i, this);
    }
}
