/*
 * Session handle whose reference number also keys GoSide.engine: the setters write fields on that
 * engine, and allowFor, stop, totals and usage hand off to it. The server and update queries
 * ignore their arguments and return fixed GoSide values or throw. Mobile.start builds sessions
 * through the int constructor, while the no-argument one asks GoSide.start for a reference with no
 * host.
 */
package com.tallavik.mobile;

import go.Seq;

import java.util.Arrays;

public final class Session implements Seq.Proxy {
    private final int refnum;

    static {
        Mobile.touch();
    }

    public Session() {
        this.refnum = __New();
        Seq.trackGoRef(this.refnum, this);
    }

    private static int __New() {
        return GoSide.start(-1, 0, "", null);
    }

    public final void allowFor(String str, int i) {
        GoSide.engine(refnum).allowFor(str, i);
    }

    public final String ask(String str, String str2, String str3) {
        throw GoSide.unreachable("Cannot reach the server.");
    }

    /**
     * Always 0; no count of blocked items is kept here.
     */
    public final long blocked() {
        return 0;
    }

    public final String checkUpdate(String str, long j) {
        return GoSide.OFFLINE;
    }

    public final String checkUpdateSite(String str, String str2, long j) {
        return GoSide.OFFLINE;
    }

    public final String downloadUpdate(String str, String str2) {
        return GoSide.STOPPED;
    }

    public final String downloadUpdateSite(String str, String str2, String str3) {
        return GoSide.STOPPED;
    }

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

    @Override
    public final int incRefnum() {
        Seq.incGoRef(this.refnum, this);
        return this.refnum;
    }

    public final void networkChanged() {
        // Nothing is routed, so a new network changes nothing.
    }

    public final void recheck() {
        // Nothing is held, so there is nothing to look at again.
    }

    public final String serverStatus() {
        return GoSide.NO_ANSWER;
    }

    public final void setBoost(boolean z) {
        // Each setter replaces its engine fields at once, with nothing batched, so setters
        // touching different fields may run in any order.
        GoSide.engine(refnum).boost = z;
    }

    public final void setDNS(String str, String str2) {
        GoSide.Engine e = GoSide.engine(refnum);
        e.dns = str;
        e.upstream = str2;
    }

    public final void setHiddenDNS(boolean z) {
        GoSide.engine(refnum).hiddenDns = z;
    }

    public final void setHolds(String str) {
        GoSide.engine(refnum).holds = str;
    }

    public final void setIsolation(boolean z, String str) {
        GoSide.Engine e = GoSide.engine(refnum);
        e.isolation = z;
        e.isolationKeep = str;
    }

    public final void setRules(String str) {
        GoSide.engine(refnum).rules = str;
    }

    public final void setSlowLane(String str, int i) {
        GoSide.Engine e = GoSide.engine(refnum);
        e.slowApps = str;
        e.slowKbit = i;
    }

    public final void setState(String str, boolean z, boolean z2) {
        GoSide.Engine e = GoSide.engine(refnum);
        // The first flag lands in vpnOn and the second in atSea; swapping them at a call site
        // silently sets the other field.
        e.network = str;
        e.vpnOn = z;
        e.atSea = z2;
    }

    public final String speedTest() {
        return GoSide.NO_ANSWER;
    }

    public final void stop() {
        GoSide.engine(refnum).stop();
    }

    public final String totals() {
        // totals and usage return whatever text the engine builds; nothing is parsed here.
        return GoSide.engine(refnum).totals();
    }

    @Override
    public String toString() {
        return "Session{}";
    }

    public final void tunnelDown() {
        GoSide.engine(refnum).tunnel = "";
    }

    /**
     * Always reports not up, whatever tunnelUp or tunnelDown last set.
     */
    public final String tunnelStatus() {
        return "{\"up\":false}";
    }

    public final void tunnelUp(String str) {
        GoSide.engine(refnum).tunnel = str;
    }

    public final String usage() {
        return GoSide.engine(refnum).usage();
    }

    public Session(int i) {
        this.refnum = i;
        Seq.trackGoRef(i, this);
    }
}
