/*
 * Tracks, for each app id and each part (a class name from the events), whether a screen or a task
 * was last seen starting or stopping. Screens are set on by types 1 and 2 and off by 23, and tasks
 * are set on by 19 and off by 20. Types 26 and 27 only raise restartAt, and any mark older than
 * restartAt no longer counts. visible and busy answer for one app, while visibleApps and busyApps
 * collect every app that passes. All public methods are synchronized on the instance, so events
 * can be fed and queries made from different threads.
 */
package com.tallavik.app.shield;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import unnamed.DefaultConstructorMarker;
import unnamed.Intrinsics;
import unnamed.Lists;

public final class InUse {
    public static final int PAUSED = 2;
    public static final int RESUMED = 1;
    public static final int SHUTDOWN = 26;
    public static final int STARTUP = 27;
    public static final int STOPPED = 23;
    /**
     * A running task counts as busy only for 12 hours after its start mark.
     */
    public static final long TASK_LIFE_MILLIS = 43200000;
    public static final int TASK_START = 19;
    public static final int TASK_STOP = 20;
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Time of the newest shutdown or startup event; marks stamped before it count as stale.
     */
    private long restartAt;
    /**
     * Maps app id to part to the latest Mark; apps are never removed here, only their marks are
     * replaced.
     */
    private final HashMap<String, HashMap<String, Mark>> screens = new HashMap<>();
    private final HashMap<String, HashMap<String, Mark>> tasks = new HashMap<>();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Records whether the part was last started (on) and at what time.
     */
    public static final class Mark {
        private final long at;
        private final boolean on;

        public Mark(boolean on, long at) {
            this.on = on;
            this.at = at;
        }

        public final long getAt() {
            return this.at;
        }

        public final boolean getOn() {
            return this.on;
        }
    }

    /**
     * Empty app ids are dropped, so events from an unresolved package leave no mark.
     */
    private final void mark(HashMap<String, HashMap<String, Mark>> map, String app, String part, boolean start, long at) {
        if (app.length() == 0) {
            return;
        }
        HashMap inner = map.get(app);
        if (inner == null) {
            inner = new HashMap();
            map.put(app, inner);
        }
        HashMap marks = inner;
        Mark old = (Mark) marks.get(part);
        // Older events never overwrite a newer mark.
        if (old != null && at < old.getAt()) {
            return;
        }
        // A mark with the same timestamp replaces the old one, so of two events at one instant the
        // one fed later wins.
        marks.put(part, new Mark(start, at));
    }

    /**
     * True when any task part of the app is on, not older than restartAt, and younger than 12
     * hours. For example, a task started at 1,000 with restartAt 0 stays busy until now reaches
     * 43,201,000.
     */
    public final synchronized boolean busy(String app, long now) {
        boolean z;
        Intrinsics.checkNotNullParameter(app, "app");
        HashMap campaigns = this.tasks.get(app);
        if (campaigns == null) {
            return false;
        }
        Collection values = campaigns.values();
        if (values == null || values.isEmpty()) {
            return false;
        }
        Iterator it = values.iterator();
        while (true) {
            if (!it.hasNext()) {
                z = false;
                break;
            }
            Mark mark = (Mark) it.next();
            if (mark.getOn() && mark.getAt() >= this.restartAt && now - mark.getAt() < 43200000) {
                z = true;
                break;
            }
        }
        return z;
    }

    /**
     * Calls busy for each tracked app; the nested synchronized call works because Java monitors
     * are reentrant.
     */
    public final synchronized Set<String> busyApps(long now) {
        Set keys;
        HashMap map = this.tasks;
        keys = map.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
        Iterable apps = (Iterable) keys;
        Collection found = new ArrayList();
        for (Object element : apps) {
            Object obj = element;
            String it = (String) obj;
            Intrinsics.checkNotNull(it);
            if (busy(it, now)) {
                found.add(obj);
            }
        }
        return Lists.toSet(found);
    }

    public final synchronized void event(String app, String part, int type, long at) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(part, "part");
        switch (type) {
            case 1:
            case 2:
                mark(this.screens, app, part, true, at);
                break;
            case 19:
                mark(this.tasks, app, part, true, at);
                break;
            case 20:
                mark(this.tasks, app, part, false, at);
                break;
            case 23:
                mark(this.screens, app, part, false, at);
                break;
            case 26:
            case 27:
                // restartAt only moves forward, so an older restart that is read again cannot
                // bring stale marks back.
                if (at >= this.restartAt) {
                    this.restartAt = at;
                    break;
                }
                break;
        }
    }

    /**
     * Works like busy but with no age limit: an on screen mark stays visible until an off mark or
     * a newer restart.
     */
    public final synchronized boolean visible(String app) {
        boolean z;
        Intrinsics.checkNotNullParameter(app, "app");
        HashMap panes = this.screens.get(app);
        if (panes == null) {
            return false;
        }
        Collection values = panes.values();
        if (values == null || values.isEmpty()) {
            return false;
        }
        Iterator it = values.iterator();
        while (true) {
            if (!it.hasNext()) {
                z = false;
                break;
            }
            Mark mark = (Mark) it.next();
            if (mark.getOn() && mark.getAt() >= this.restartAt) {
                z = true;
                break;
            }
        }
        return z;
    }

    public final synchronized Set<String> visibleApps() {
        Set keys;
        HashMap map = this.screens;
        keys = map.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
        Iterable apps = (Iterable) keys;
        Collection found = new ArrayList();
        for (Object element : apps) {
            Object obj = element;
            String it = (String) obj;
            Intrinsics.checkNotNull(it);
            if (visible(it)) {
                found.add(obj);
            }
        }
        return Lists.toSet(found);
    }
}
