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

    public static Integer allowed(Session session, String app) {
        return of(session).allowed.get(app);
    }
}
