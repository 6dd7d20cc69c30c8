package com.tallavik.mobile;

import go.Seq;

/**
 * Static entry points into the Go library, and the class cannot be instantiated.
 */
public abstract class Mobile {
    /**
     * Names of the downloadable file and its JSON note for each build, kept in pairs.
     */
    public static final String SiteFileAndroid = "eagle-shield.apk";
    public static final String SiteFileOwner = "eagle-shield-owner.apk";
    public static final String SiteFileWindows = "eagle-shield-setup.exe";
    public static final String SiteNoteAndroid = "update-android.json";
    public static final String SiteNoteOwner = "update-owner.json";
    public static final String SiteNoteWindows = "update-windows.json";

    private static native void _init();

    public static native String askOnce(String str, String str2, String str3, String str4, Protector protector);

    public static native String checkInvite(String str);

    public static native String checkRules(String str);

    public static native String dataPlan(String str);

    public static native String defaultRules();

    public static native String deviceCode(String str);

    public static native boolean hasOtherKey(String str);

    public static native String joinServer(String str, String str2, String str3, Way way);

    public static native boolean keyChangeDue(String str, long j);

    public static native String keySettled(String str);

    public static native String licenceRead(String str, String str2, long j);

    public static native String licenceReadOn(String str, String str2, long j, String str3);

    public static native Desk newDesk(String str);

    public static native String newDeviceKey();

    public static native Site newOwnerSite(String str, Way way);

    public static native Site newPhoneSite(String str, Way way);

    public static native String newProfileKey();

    public static native Site newSite(String str);

    public static native boolean orderFaster(String str, String str2);

    public static native String pinResetAsk();

    public static native boolean pinResetCheck(String str, String str2, String str3, String str4);

    public static native String pinResetShow(String str);

    public static native String probeServer(String str, String str2, Protector protector);

    public static native String profilePublicKey(String str);

    public static native String readServers(String str, String str2);

    public static native String signText(String str, String str2);

    public static native double speedDial(long j);

    public static native String speedLine(long j, long j2);

    public static native String speedRate(long j);

    public static native Session start(int i, int i2, String str, Host host);

    public static native Enrolment startEnrol(String str, String str2, String str3, String str4, Protector protector);

    public static native String swapKeys(String str, long j);

    public static native String takeNextKey(String str, String str2);

    public static native boolean verifyText(String str, String str2, String str3);

    static {
        // Order matters here. Seq.touch loads the gomobile runtime first, then _init sets up this
        // package; no native method works before both.
        Seq.touch();
        _init();
    }

    /**
     * Stands for a Host implemented in Go, so Java can call it like a local one.
     */
    public static final class proxyHost implements Seq.Proxy, Host {
        private final int refnum;

        @Override
        public final native void flow(String str, String str2, String str3, int i, String str4, long j2, long j3);

        @Override
        public final native String idle(String str);

        /**
         * Go counts each reference handed back to it. Each proxy here keeps that count through its
         * refnum.
         */
        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }

        @Override
        public final native String owner(int i, String str, int i2, String str2, int i3);

        @Override
        public final native boolean protect(int i);

        public proxyHost(int i) {
            this.refnum = i;
            Seq.trackGoRef(i, this);
        }
    }

    /**
     * Stands for a Protector implemented in Go.
     */
    public static final class proxyProtector implements Seq.Proxy, Protector {
        private final int refnum;

        @Override
        public final native boolean protect(int i);

        public proxyProtector(int i) {
            this.refnum = i;
            Seq.trackGoRef(i, this);
        }

        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }
    }

    /**
     * Stands for a Way implemented in Go, covering both lookup and protect.
     */
    public static final class proxyWay implements Seq.Proxy, Way {
        private final int refnum;

        @Override
        public final native String lookup(String str);

        @Override
        public final native boolean protect(int i);

        public proxyWay(int i) {
            this.refnum = i;
            Seq.trackGoRef(i, this);
        }

        @Override
        public final int incRefnum() {
            Seq.incGoRef(this.refnum, this);
            return this.refnum;
        }
    }

    private Mobile() {
    }

    /**
     * Has no body. A call only forces the static block above to run, once per class load.
     */
    public static void touch() {
    }
}
