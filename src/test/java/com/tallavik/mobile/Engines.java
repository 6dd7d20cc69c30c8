package com.tallavik.mobile;

/** For tests and the start's phone: what a running session's engine was last told, and what the phone's apps do through it. */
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

    /** [app] moves [up] and [down] bytes through the session's tunnel. */
    public static void passed(Session session, String app, long up, long down) {
        of(session).passed(app, up, down);
    }

    /** [app] tries [host]; the engine stops it or lets it through and tells the host. */
    public static void tries(Session session, String app, String host) {
        of(session).tries(app, host);
    }

    public static Integer allowed(Session session, String app) {
        return of(session).allowed.get(app);
    }
}
