/*
 * Stand-in for the parts of the Go library behind com.tallavik.mobile that need the outside world:
 * the fleet, enrolment, licence and update servers, which cannot be reached from here, and the
 * packet engine, which moves no packets. Nothing is ever dialled. Each answer is the one the app's
 * callers already handle for an unreachable server: a refusal, "offline", "stopped", or a thrown
 * java.lang.Exception where the Go side would return an error. A licence read always refuses and a
 * PIN reset code never checks out. The engine that Mobile.start hands back keeps the settings it is
 * given, moves no packets (so its per-app counters stay empty unless a test sets what passed), and
 * closes the interface descriptor it owns when stopped.
 */
package com.tallavik.mobile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class GoSide {
    static final String STOPPED = "stopped";
    static final String NO_ANSWER = "{\"ok\":false}";
    static final String OFFLINE =
        "{\"state\":\"offline\",\"why\":\"The update site cannot be reached from this build.\"}";
    static final String LICENCE_REFUSED =
        "{\"ok\":false,\"error\":\"Licence codes cannot be checked in this build.\"}";
    static final String NO_SERVER = "Cannot reach the server. Nothing was changed.";
    static final String NO_SERVERS = "[]";

    private static final AtomicInteger refs = new AtomicInteger();
    private static final Map<Integer, Engine> engines = new ConcurrentHashMap<>();

    private GoSide() {
    }

    /** A fresh refnum, as the Go side gives each object it hands to Java. */
    static int ref() {
        return refs.incrementAndGet();
    }

    /** A request to a server: it is not reached, which Go reports as an error. */
    static RuntimeException unreachable(String words) {
        return GoSide.<RuntimeException>sneaky(new Exception(words));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }

    /** Only the licence issuer can sign a PIN reset code, and it is not here. */
    static boolean resetCodeGood() {
        return false;
    }

    /** Starts an engine on the interface descriptor [fd], which it now owns. */
    static int start(int fd, int mtu, String rules, Host host) {
        int ref = ref();
        engines.put(ref, new Engine(fd, mtu, rules, host));
        return ref;
    }

    static Engine engine(int ref) {
        return engines.computeIfAbsent(ref, r -> new Engine(-1, 0, "", null));
    }

    /** The engine's settings as last given; it filters and counts nothing. */
    static final class Engine {
        final int fd;
        final int mtu;
        final Host host;
        volatile String rules;
        volatile String network = "";
        volatile boolean vpnOn;
        volatile boolean atSea;
        volatile String dns = "";
        volatile String upstream = "";
        volatile boolean isolation;
        volatile String isolationKeep = "";
        volatile boolean hiddenDns;
        volatile boolean boost;
        volatile String holds = "";
        volatile String slowApps = "";
        volatile int slowKbit;
        volatile String tunnel = "";
        /** The per-app byte counters since the start, as usage() reports them. */
        volatile String usage = "{}";
        final Map<String, Integer> allowed = new ConcurrentHashMap<>();
        private boolean stopped;

        Engine(int fd, int mtu, String rules, Host host) {
            this.fd = fd;
            this.mtu = mtu;
            this.rules = rules;
            this.host = host;
        }

        synchronized void stop() {
            if (stopped) return;
            stopped = true;
            tunnel = "";
            if (fd < 0) return;
            try {
                android.os.ParcelFileDescriptor.adoptFd(fd).close();
            } catch (Throwable ignored) {
                // Nothing more can be done with a descriptor that will not close.
            }
        }
    }
}
