package com.tallavik.mobile;

import go.Seq;

import java.util.Arrays;

/**
 * gomobile proxy for a Go session object. Most calls exchange strings with Go, and refnum names
 * the Go side.
 */
public final class Session implements Seq.Proxy {
    private final int refnum;

    static {
        // Forces Mobile's static initialiser, so the Go library is loaded before any native call
        // here.
        Mobile.touch();
    }

    public Session() {
        this.refnum = __New();
        Seq.trackGoRef(this.refnum, this);
    }

    private static native int __New();

    public final native void allowFor(String str, int i);

    public final native String ask(String str, String str2, String str3);

    public final native long blocked();

    public final native String checkUpdate(String str, long j);

    public final native String checkUpdateSite(String str, String str2, long j);

    public final native String downloadUpdate(String str, String str2);

    public final native String downloadUpdateSite(String str, String str2, String str3);

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Session) {
            Session o = (Session) obj;
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[0]);
    }

    /**
     * Called when this proxy is passed back to Go, so Go holds its own reference count on the
     * object.
     */
    @Override
    public final int incRefnum() {
        Seq.incGoRef(this.refnum, this);
        return this.refnum;
    }

    public final native void networkChanged();

    public final native void recheck();

    public final native String serverStatus();

    public final native void setBoost(boolean z);

    public final native void setDNS(String str, String str2);

    public final native void setHiddenDNS(boolean z);

    public final native void setHolds(String str);

    public final native void setIsolation(boolean z, String str);

    public final native void setRules(String str);

    public final native void setSlowLane(String str, int i);

    public final native void setState(String str, boolean z, boolean z2);

    public final native String speedTest();

    public final native void stop();

    public final native String totals();

    @Override
    public String toString() {
        return "Session{}";
    }

    public final native void tunnelDown();

    public final native String tunnelStatus();

    public final native void tunnelUp(String str);

    public final native String usage();

    /**
     * Wraps a Go reference that already exists, such as the one returned by Mobile.start, rather
     * than creating one.
     */
    public Session(int i) {
        this.refnum = i;
        Seq.trackGoRef(i, this);
    }
}
