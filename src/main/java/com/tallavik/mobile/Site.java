/*
 * Handle holding a GoSide reference number registered with Seq; the update and server-list calls
 * ignore their arguments and return fixed GoSide results. Mobile.newSite, newOwnerSite and
 * newPhoneSite build sites through the int constructor.
 */
package com.tallavik.mobile;

import go.Seq;

import java.util.Arrays;

public final class Site implements Seq.Proxy {
    private final int refnum;

    static {
        Mobile.touch();
    }

    public Site(String str) {
        // The site string is passed on, but __NewSite ignores it, so each site only gets a fresh
        // reference.
        this.refnum = __NewSite(str);
        Seq.trackGoRef(this.refnum, this);
    }

    private static int __NewSite(String str) {
        return GoSide.ref();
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
    public boolean equals(Object obj) {
        // Every Site equals every other, as hashCode is constant.
        if (obj != null && obj instanceof Site) {
            Site o = (Site) obj;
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

    public final String servers(String str, long j) {
        return GoSide.NO_SERVERS;
    }

    @Override
    public String toString() {
        return "Site{}";
    }

    public Site(int i) {
        this.refnum = i;
        Seq.trackGoRef(i, this);
    }
}
