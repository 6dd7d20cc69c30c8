package com.tallavik.mobile;

/** For tests: what a running session's engine was last told (the stand-in keeps it). */
public final class Engines {
    private Engines() {
    }

    private static GoSide.Engine of(Session session) {
        return GoSide.engine(session.incRefnum());
    }

    public static String rules(Session session) {
        return of(session).rules;
    }

    public static String holds(Session session) {
        return of(session).holds;
    }

    public static String network(Session session) {
        return of(session).network;
    }

    public static boolean hiddenDns(Session session) {
        return of(session).hiddenDns;
    }

    public static boolean isolation(Session session) {
        return of(session).isolation;
    }

    public static boolean atSea(Session session) {
        return of(session).atSea;
    }

    /** Sets the engine's per-app counters ({app: {up, down}}), as traffic that passed would. */
    public static void count(Session session, String usage) {
        of(session).usage = usage;
    }

    public static Integer allowed(Session session, String app) {
        return of(session).allowed.get(app);
    }
}
