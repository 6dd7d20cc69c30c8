/*
 * Decides whether an app counts as open in the foreground, so that it can be blocked when it is
 * not. poll reads usage events into an InUse tracker and takes the newest resumed app as front. At
 * most every 3 seconds it also takes the most recently used app from the daily usage stats as
 * frontByStats. idle answers per app from those fields and from lastFront, which keeps an app open
 * for a 30-second grace, polling again when the last poll is at least 300 ms old. Package names
 * become app ids through RuleStore and are cached in ids until forget clears them.
 */
package com.tallavik.app.shield;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.os.Process;

import com.tallavik.app.rules.Helpers;
import com.tallavik.app.rules.Sorter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DefaultConstructorMarker;
import unnamed.Intrinsics;

public final class FrontApp {
    /**
     * How old the last poll may be before idle polls again on its own.
     */
    public static final long FRESH_MILLIS = 300L;
    /**
     * How long after last being seen in front an app still counts as open, in both open and
     * openApps.
     */
    public static final long GRACE_MILLIS = 30000L;
    /**
     * Overlap subtracted from readUntil so that each poll re-reads the last 20 seconds of events;
     * InUse ignores marks older than what it already holds, so the repeats do no harm.
     */
    public static final long LOOK_BACK_MILLIS = 20000L;
    public static final String NOT_OPEN = "Blocked: the app is not open.";
    public static final String SCREEN_OFF = "Blocked: the screen is off.";
    /**
     * Minimum gap between two queryUsageStats calls in poll.
     */
    public static final long STATS_EVERY_MILLIS = 3000L;
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    private final Context context;
    private final UsageStatsManager stats;
    private final PowerManager power;
    private final InUse inUse;
    /**
     * Maps an app id to the last time it was seen in front; this class only adds or refreshes
     * entries and never removes them.
     */
    private final ConcurrentHashMap<String, Long> lastFront;
    private volatile String front;
    private volatile String frontByStats;
    /**
     * Timestamp of the event that set front, so that older events read again in the overlap cannot
     * replace it.
     */
    private volatile long frontAt;
    /**
     * End of the last fully read event window; 0 means nothing has been read yet, so the first
     * poll looks back 12 hours.
     */
    private volatile long readUntil;
    private volatile long statsAt;
    /**
     * True while usage access is granted and the last read did not throw; idle lets every app pass
     * while it is false.
     */
    private volatile boolean working;
    /**
     * Caches package name to app id; a package that cannot be resolved caches "", so it is not
     * looked up again.
     */
    private final ConcurrentHashMap<String, String> ids;
    private volatile long polledAt;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Usage access counts as granted only when the get_usage_stats app op returns mode 0
         * (MODE_ALLOWED) for this uid and package; a missing AppOpsManager counts as not granted.
         */
        public final boolean allowed(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppOpsManager ops = (AppOpsManager) context.getSystemService(AppOpsManager.class);
            if (ops == null) {
                return false;
            }
            if (ops.unsafeCheckOpNoThrow("android:get_usage_stats", Process.myUid(), context.getPackageName()) != 0) {
                return false;
            }
            return true;
        }
    }

    public FrontApp(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(UsageStatsManager.class);
        this.stats = usageStatsManager;
        PowerManager powerManager = (PowerManager) context.getSystemService(PowerManager.class);
        this.power = powerManager;
        InUse inUse = new InUse();
        this.inUse = inUse;
        ConcurrentHashMap<String, Long> lastFront = new ConcurrentHashMap<>();
        this.lastFront = lastFront;
        this.front = "";
        this.frontByStats = "";
        ConcurrentHashMap<String, String> ids = new ConcurrentHashMap<>();
        this.ids = ids;
    }

    /**
     * Resolves the package's uid through PackageManager and RuleStore.appId, and any failure, such
     * as an uninstalled package, gives "". putIfAbsent keeps the first stored value when two
     * threads race, so both callers return the same id.
     */
    private final String idOf(String app) {
        Object id;
        ConcurrentHashMap cache = this.ids;
        Object answer = cache.get(app);
        if (answer == null) {
            String str = "";
            try {
                RuleStore ruleStore = RuleStore.INSTANCE;
                PackageManager packageManager = this.context.getPackageManager();
                Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
                str = ruleStore.appId(packageManager, this.context.getPackageManager().getApplicationInfo(app, 0).uid);
            } catch (Exception e) {
            }
            id = str;
            Object previous = cache.putIfAbsent(app, id);
            answer = previous == null ? id : previous;
        }
        Intrinsics.checkNotNullExpressionValue(answer, "getOrPut(...)");
        return (String) answer;
    }

    /**
     * An app is open when it is front, frontByStats or visible in InUse, or was in front less than
     * 30 seconds ago. For example, an app last seen at 10,000 is still open when checked at 35,000
     * but not at 40,000.
     */
    private final boolean open(String app) {
        if (!Intrinsics.areEqual(app, this.front) && !Intrinsics.areEqual(app, this.frontByStats) && !this.inUse.visible(app)) {
            Long lastAt = this.lastFront.get(app);
            if (lastAt == null) {
                return false;
            }
            if (System.currentTimeMillis() - lastAt.longValue() >= 30000) {
                return false;
            }
        }
        return true;
    }

    /**
     * A missing PowerManager counts as the screen being on.
     */
    private final boolean screenOff() {
        return this.power != null && !this.power.isInteractive();
    }

    /** The companion's allowed, for callers that name the class (Kotlin's companion form). */
    public static boolean allowed(Context context) {
        return Companion.allowed(context);
    }

    public final Set<String> busyApps() {
        return this.inUse.busyApps(System.currentTimeMillis());
    }

    public final void forget() {
        this.ids.clear();
    }

    public final String front() {
        return this.front;
    }

    public final boolean getWorking() {
        return this.working;
    }

    /**
     * Returns "" when the app may pass and a reason text when it should be blocked. Once working
     * is true, messaging, meeting and helper apps and apps with a running task pass; after that a
     * screen that is off blocks, and then an open app passes. Only when none of these decides and
     * the last poll is stale does it poll and check open again.
     */
    public final String idle(String app) {
        Intrinsics.checkNotNullParameter(app, "app");
        if (!this.working) {
            return "";
        }
        if (Sorter.INSTANCE.isMessaging(app)) {
            return "";
        }
        Helpers helpers = Helpers.INSTANCE;
        if (helpers.isMeeting(app) || helpers.isHelper(app)) {
            return "";
        }
        // busy is checked before screenOff, so an app with a live task is not blocked when the
        // screen turns off.
        if (app.length() > 0 && this.inUse.busy(app, System.currentTimeMillis())) {
            return "";
        }
        if (screenOff()) {
            return SCREEN_OFF;
        }
        // An empty app name passes rather than being blocked.
        if (app.length() == 0 || open(app)) {
            return "";
        }
        if (System.currentTimeMillis() - this.polledAt >= FRESH_MILLIS) {
            poll();
            if (!this.working || open(app)) {
                return "";
            }
        }
        // With no front known from either source there is nothing to show the app is hidden, so it
        // passes.
        if (this.front.length() == 0 && this.frontByStats.length() == 0) {
            return "";
        }
        return NOT_OPEN;
    }

    /**
     * Gathers the apps seen in front within the 30-second grace, both current fronts, and every
     * app that InUse holds as visible.
     */
    public final Set<String> openApps() {
        long now = System.currentTimeMillis();
        HashSet out = new HashSet();
        for (Map.Entry entry : this.lastFront.entrySet()) {
            String app = (String) entry.getKey();
            long at = ((Number) entry.getValue()).longValue();
            if (now - at < GRACE_MILLIS) {
                out.add(app);
            }
        }
        if (this.front.length() > 0) {
            out.add(this.front);
        }
        if (this.frontByStats.length() > 0) {
            out.add(this.frontByStats);
        }
        out.addAll(this.inUse.visibleApps());
        return out;
    }

    /**
     * Returns true when front, frontByStats or working changed. Being synchronized keeps two polls
     * from reading overlapping windows into InUse at the same time.
     */
    public final synchronized boolean poll() {
        long wait;
        boolean z;
        boolean wasOn = this.working;
        FrontApp.Companion companion = Companion;
        this.working = companion.allowed(this.context);
        if (this.working && this.stats != null) {
            long now = System.currentTimeMillis();
            this.polledAt = now;
            String f = this.front;
            String fs = this.frontByStats;
            // The previous front is stamped with now before the read, so it stays open for the
            // grace period even if another app has taken over.
            if (f.length() > 0) {
                this.lastFront.put(f, Long.valueOf(now));
            }
            // The first read starts 12 hours back, and later reads start 20 seconds before the
            // previous end; for example, readUntil 100,000 gives a window from 80,000 to now.
            if (this.readUntil == 0) {
                wait = now - 43200000;
            } else {
                wait = this.readUntil - LOOK_BACK_MILLIS;
            }
            try {
                UsageEvents events = this.stats.queryEvents(wait, now);
                UsageEvents.Event event = new UsageEvents.Event();
                while (events.hasNextEvent()) {
                    events.getNextEvent(event);
                    int type = event.getEventType();
                    // Screen and task events are kept per app; shutdown and startup events reset them.
                    if (type != 1 && type != 2 && type != 19 && type != 20 && type != 23) {
                        // Shutdown and startup events carry no app and only move InUse's
                        // restartAt.
                        if (type == 26 || type == 27) {
                            this.inUse.event("", "", event.getEventType(), event.getTimeStamp());
                        }
                    } else {
                        InUse inUse = this.inUse;
                        String packageName = event.getPackageName();
                        if (packageName == null) {
                            packageName = "";
                        }
                        String id = idOf(packageName);
                        String className = event.getClassName();
                        inUse.event(id, className == null ? "" : className, event.getEventType(), event.getTimeStamp());
                    }
                    // Only a resumed event at or after frontAt can replace front, so re-read
                    // events never move it backwards; packages whose id resolves to "" are
                    // skipped.
                    if (event.getEventType() == 1 && event.getTimeStamp() >= this.frontAt) {
                        String packageName2 = event.getPackageName();
                        Intrinsics.checkNotNullExpressionValue(packageName2, "getPackageName(...)");
                        String id2 = idOf(packageName2);
                        if (id2.length() > 0) {
                            this.front = id2;
                            this.frontAt = event.getTimeStamp();
                            this.lastFront.put(id2, Long.valueOf(event.getTimeStamp()));
                        }
                    }
                }
                // readUntil advances only after the whole event list has been read without
                // throwing.
                this.readUntil = now;
                if (now - this.statsAt >= 3000) {
                    this.statsAt = now;
                    // Looks at the last 24 hours of stats and keeps the entry with the largest
                    // lastTimeUsed between 1 and now; on a tie the first entry found is kept.
                    List<UsageStats> list = this.stats.queryUsageStats(0, now - 86400000, now);
                    UsageStats usageStats = null;
                    if (list != null) {
                        List usedRecently = new ArrayList();
                        for (Object element : list) {
                            Object obj = element;
                            UsageStats it = (UsageStats) obj;
                            long last = it.getLastTimeUsed();
                            if (1 <= last && last <= now) {
                                usedRecently.add(obj);
                            }
                        }
                        Iterator iterator = usedRecently.iterator();
                        if (!iterator.hasNext()) {
                            usageStats = null;
                        } else {
                            usageStats = (UsageStats) iterator.next();
                            if (iterator.hasNext()) {
                                long last2 = ((UsageStats) usageStats).getLastTimeUsed();
                                do {
                                    Object next = iterator.next();
                                    long last3 = ((UsageStats) next).getLastTimeUsed();
                                    if (last2 < last3) {
                                        usageStats = (UsageStats) next;
                                        last2 = last3;
                                    }
                                } while (iterator.hasNext());
                            }
                        }
                    }
                    UsageStats it2 = usageStats;
                    String id3 = null;
                    if (it2 != null) {
                        String packageName3 = it2.getPackageName();
                        Intrinsics.checkNotNullExpressionValue(packageName3, "getPackageName(...)");
                        id3 = idOf(packageName3);
                    }
                    // When no entry qualifies, frontByStats is cleared.
                    this.frontByStats = id3 == null ? "" : id3;
                }
                if (this.frontByStats.length() > 0) {
                    this.lastFront.put(this.frontByStats, Long.valueOf(now));
                }
            } catch (RuntimeException e) {
                this.working = false;
            }
            if (this.front.length() > 0) {
                this.lastFront.put(this.front, Long.valueOf(now));
            }
            if (Intrinsics.areEqual(f, this.front) && Intrinsics.areEqual(fs, this.frontByStats) && wasOn == this.working) {
                z = false;
            } else {
                z = true;
            }
            return z;
        }
        // Without usage access or a UsageStatsManager nothing is read, and the result only reports
        // whether working changed.
        return wasOn != this.working;
    }
}
