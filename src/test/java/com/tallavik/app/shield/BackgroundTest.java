/*
 * Exercises the app's background side under Robolectric: boot and update broadcasts, the heavy-use
 * and hold rules, the usage counters and database, the timed notices, and the lock. Posted notices
 * are read straight from the shadow NotificationManager through notice, title and opens, which
 * give the notice, its title text, and the EXTRA_OPEN string its tap intent carries. Live keeps
 * state across calls, so the test that uses it resets it first. The VPN shadow is reset after each
 * test so that a prepare result never carries over.
 */
package com.tallavik.app.shield;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import com.tallavik.app.App;
import com.tallavik.app.R;
import com.tallavik.app.rules.Cap;
import com.tallavik.app.rules.Holds;
import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.rules.Rules;
import com.tallavik.app.usage.Bytes;
import com.tallavik.app.usage.Live;
import com.tallavik.app.usage.UsageDb;
import com.tallavik.app.usage.UsageMeter;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVpnService;

/** The receivers and the notices that come without the app on screen; the rules of caps and usage counting. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    /**
     * 2^20 bytes; the byte amounts below are written in these units.
     */
    private static final long MB = 1_048_576L;
    private final Application context = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        ShadowVpnService.reset();
    }

    /**
     * Looks up a posted notice by id and returns null when none with that id is showing.
     */
    private Notification notice(int id) {
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(id);
    }

    /**
     * Null-safe, so a missing notice fails an equals check instead of throwing.
     */
    private static String title(Notification n) {
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    /**
     * Tells which page a notice opens: the EXTRA_OPEN string of the intent saved inside its
     * content PendingIntent.
     */
    private static String opens(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent().getStringExtra(Notices.EXTRA_OPEN);
    }

    @Test
    public void afterABootProtectionComesBackOrTheUserIsAsked() {
        Settings.INSTANCE.setProtectionWanted(context, true);
        // A null prepare result means VPN consent is held, so the boot broadcast can start the
        // shield service with ACTION_START.
        ShadowVpnService.setPrepareResult(null);
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(ShieldService.ACTION_START, shadowOf(context).getNextStartedService().getAction());

        // A non-null prepare result means consent must be asked for again. The package-replaced
        // broadcast then starts no service, posts the stopped notice asking for the user, and sets
        // the after-update flag.
        ShadowVpnService.setPrepareResult(new Intent());
        context.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(context).getNextStartedService());
        assertEquals(context.getString(R.string.needs_you), title(notice(Notices.ID_STOPPED)));
        assertTrue(Settings.INSTANCE.afterUpdate(context));
    }

    // The heavy-use rule, once an hour per app; a threshold of 0 is off.
    @Test
    public void heavyUseFiresOncePerHourPastTheThreshold() {
        // Live keeps its counts between calls, so it is reset before this sequence.
        Live.INSTANCE.reset();
        Map<String, Bytes> burst = Collections.singletonMap("com.example.video", new Bytes(0, 60 * MB));
        long at = 1_000_000L;
        // With a 100 MB threshold, the first 60 MB stays under it. Another 60 MB five seconds
        // later makes 120 MB and fires once with that total. A third 60 MB at +10 s stays silent
        // because an hour has not passed. 200 MB an hour later fires again, and a threshold of 0
        // stays silent even at 500 MB.
        assertTrue(Live.INSTANCE.add(at, burst, 100 * MB).isEmpty());
        List<Pair<String, Long>> fired = Live.INSTANCE.add(at + 5000, burst, 100 * MB);
        assertEquals(Collections.singletonList(new Pair<>("com.example.video", 120 * MB)), fired);
        assertTrue(Live.INSTANCE.add(at + 10_000, burst, 100 * MB).isEmpty());
        assertEquals(1, Live.INSTANCE.add(at + Live.HOUR + 20_000, Map.of("com.example.video", new Bytes(0, 200 * MB)), 100 * MB).size());
        assertTrue(Live.INSTANCE.add(at + 2 * Live.HOUR + 40_000, Map.of("com.example.other", new Bytes(0, 500 * MB)), 0).isEmpty());
    }

    // A spent cap holds the app, a boost lifts the hold but still reports the cap,
    // block-all outlasts a pause, and updaters wait on a metered link.
    @Test
    public void holdsFollowCapsBoostsBlockAllAndMeteredLinks() {
        // Video goes into the video group with Cap(10, false), and the Play Store package into
        // system. Usage of 11 MB then puts video past its cap.
        RuleBook book = Rules.INSTANCE.load(context).moveApp("com.example.video", "video")
            .setAppCap("com.example.video", new Cap(10, false)).moveApp("com.android.vending", "system");
        Map<String, Long> used = Map.of("com.example.video", 11 * MB);
        Holds.Result capped = Holds.INSTANCE.compute(input(book, used, false, false, false));
        assertTrue(capped.getJson(), capped.getJson().contains("\"com.example.video\":\"" + Holds.APP_CAP + "\""));
        // The burst flag lifts the app-cap hold, yet video is still listed among the capped apps.
        Holds.Result boosted = Holds.INSTANCE.compute(input(book, used, true, false, false));
        assertFalse(boosted.getJson().contains(Holds.APP_CAP));
        assertEquals(Set.of("com.example.video"), boosted.getCappedApps());
        // The pause-under-block-all flag alone gives an only-list holding just "-". With metered
        // updates and no usage, the Play Store package is held as METERED.
        assertTrue(Holds.INSTANCE.compute(input(book, used, false, true, false)).getJson().contains("\"only\":[\"-\"]"));
        assertTrue(Holds.INSTANCE.compute(input(book, Map.of(), false, false, true)).getJson()
            .contains("\"com.android.vending\":\"" + Holds.METERED + "\""));
    }

    /**
     * Builds the twenty-argument input with every other field empty, false or 0. meteredUpdates
     * fills the fifth and ninth slots, burst the eleventh, and pausedUnderBlockAll the twelfth and
     * nineteenth.
     */
    private static Holds.Input input(RuleBook book, Map<String, Long> used, boolean burst, boolean pausedUnderBlockAll, boolean meteredUpdates) {
        return new Holds.Input(book, Set.of(), Set.of(), "", meteredUpdates, false, false, Set.of(), meteredUpdates, false,
            burst, pausedUnderBlockAll, used, Map.of(), 0, false, false, false, pausedUnderBlockAll, false);
    }

    // The engine's running counters become deltas, which add up per day and network.
    @Test
    public void usageCountersBecomeDeltasInTheDatabase() {
        UsageMeter meter = new UsageMeter();
        // The first reading has nothing before it, so the delta is the reading itself: up 100,
        // down 1000.
        Map<String, Bytes> first = meter.delta(UsageMeter.parse("{\"com.example.mail\":{\"up\":100,\"down\":1000}}"));
        assertEquals(Map.of("com.example.mail", new Bytes(100, 1000)), first);
        // The second reading rises to up 150 with down unchanged, which gives 50 and 0. The quiet
        // app, still at zero, is left out of the delta entirely.
        Map<String, Bytes> second = meter.delta(UsageMeter.parse(
            "{\"com.example.mail\":{\"up\":150,\"down\":1000},\"com.example.quiet\":{\"up\":0,\"down\":0}}"));
        assertEquals(Map.of("com.example.mail", new Bytes(50, 0)), second);
        // A restarted engine counts from zero again: a reading below the last is taken as it is.
        assertEquals(new Bytes(10, 20), meter.delta(UsageMeter.parse("{\"com.example.mail\":{\"up\":10,\"down\":20}}")).get("com.example.mail"));
        UsageDb db = UsageDb.Companion.get(context);
        int day = UsageDb.Companion.dayNumber(LocalDate.now());
        // The first delta goes to Wi-Fi and the second to mobile on the same day. Mail therefore
        // totals 100 + 1000 = 1100 on Wi-Fi and 50 + 0 = 50 on mobile.
        db.add(day, UsageDb.WIFI, first);
        db.add(day, UsageDb.MOBILE, second);
        UsageDb.Split split = db.totals(day, day).get("com.example.mail");
        assertEquals(1100L, split.getWifi().getTotal());
        assertEquals(50L, split.getMobile().getTotal());
    }

    // Unusual use and the week's report inside the trial; the trial's end once it is spent.
    @Test
    public void theBackgroundNoticesPostWhenTheirTimeComes() {
        long today = LocalDate.now().toEpochDay();
        // The last weekly report was eight days ago, so a new one is due. The 150 MB on mobile
        // today gives the unusual-use check something to report.
        Settings.INSTANCE.setWeeklySent(context, today - 8);
        UsageDb.Companion.get(context).add(UsageDb.Companion.dayNumber(LocalDate.now()), UsageDb.MOBILE,
            Map.of("com.example.stream", new Bytes(0, 150 * MB)));
        // One block is recorded before the tick, so today's entry in the per-day blocked tally
        // reaches at least 1.
        Extras.INSTANCE.blockedOne();
        Extras.INSTANCE.tick(context);
        // Unusual-use notices use a per-app id: 2,000,000 plus the low 16 bits of the package
        // name's hash code.
        Notification unusual = notice(2_000_000 + ("com.example.stream".hashCode() & 0xFFFF));
        assertTrue(title(unusual).startsWith(context.getString(R.string.unusual_notice)));
        assertTrue(title(notice(Notices.ID_WEEK)).startsWith(context.getString(R.string.week_notice)));
        assertEquals(today, Settings.INSTANCE.weeklySent(context));
        assertTrue(Settings.INSTANCE.blockedByDay(context).get(UsageDb.Companion.dayNumber(LocalDate.now())) >= 1L);
        // The trial is not yet spent, so no trial notice has been posted.
        assertNull(notice(Notices.ID_TRIAL));

        // Fourteen days of trial spent; the next minute's check tells it once.
        Settings.INSTANCE.setTrialUsed(context, 15 * 86_400_000L, System.currentTimeMillis());
        // 15 × 86,400,000 ms on the line above records fifteen days of trial as used. The
        // unusual-use check stamp is reset to 0 before the second tick.
        Settings.INSTANCE.setUnusualChecked(context, 0);
        Extras.INSTANCE.tick(context);
        assertEquals(context.getString(R.string.trial_ended_title), title(notice(Notices.ID_TRIAL)));
        // Each background notice opens its own page: the licence for the trial end, usage for
        // unusual use, and the week for the report.
        assertEquals(Notices.OPEN_LICENCE, opens(notice(Notices.ID_TRIAL)));
        assertEquals(Notices.OPEN_USAGE, opens(unusual));
        assertEquals(Notices.OPEN_WEEK, opens(notice(Notices.ID_WEEK)));
    }

    @Test
    public void theLockClosesWhenTheScreenGoesOffAndWhenTheAppIsFinished() {
        // With the lock on, phonePassed opens it. A screen-off broadcast must close it, and once
        // it has been opened again, finishing and destroying the activity must close it too.
        Settings.INSTANCE.setLock(context, true);
        Lock.INSTANCE.phonePassed(context);
        App app = App.start();
        assertTrue(Lock.INSTANCE.open(context));
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling lets the broadcast reach its receiver before the lock is checked.
        app.idle(100);
        assertFalse(Lock.INSTANCE.open(context));

        Lock.INSTANCE.phonePassed(context);
        app.activity.finish();
        app.controller.pause().stop().destroy();
        assertFalse(Lock.INSTANCE.open(context));
    }
}
