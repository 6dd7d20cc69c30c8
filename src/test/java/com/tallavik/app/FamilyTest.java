package com.tallavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import com.tallavik.app.rules.Quiet;
import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.rules.Rules;
import com.tallavik.app.shield.Licence;
import com.tallavik.app.shield.Lock;
import com.tallavik.app.shield.Modes;
import com.tallavik.app.shield.Settings;
import com.tallavik.app.shield.ShadowVpnBuilder;
import com.tallavik.app.shield.ShieldService;
import com.tallavik.app.shield.ShieldState;
import com.tallavik.app.ui.Nav;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import com.tallavik.mobile.Engines;
import com.tallavik.mobile.Session;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import kotlin.jvm.functions.Function0;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowVpnService;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

/** Family (jobs 55-62): quiet and study plans, resting sites, the web filter, the agreement page and Together. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {
    /** Links and the lock's open time live as long as the process; each test starts as a new one does. */
    @Before
    @After
    public void freshProcess() {
        Nav.target.setValue(null);
        Nav.jump.setValue(null);
        Lock.INSTANCE.close();
        Lock.INSTANCE.getWasReset().setValue(false);
    }

    /** Clicks the clickable node showing [text] (its text or its description), on screen or scrolled off. */
    static App press(App app, String text) {
        for (boolean exact : new boolean[] {true, false}) {
            for (SemanticsNode n : app.scene().nodes()) {
                AccessibilityAction<Function0<Boolean>> click = n.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
                if (click == null || click.getAction() == null) continue;
                List<String> said = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
                String shown = app.scene().textOf(n);
                String tag = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null);
                if ((exact ? shown.equals(text) : shown.contains(text)) || (said != null && said.contains(text)) || text.equals(tag)) {
                    click.getAction().invoke();
                    return app.idle(200);
                }
            }
        }
        throw new AssertionError("nothing to press shows '" + text + "'; on screen: " + app.texts());
    }

    static App press(App app, int string) { return press(app, app.activity.getString(string)); }

    /** Waits (virtual and real time) until the rules book answers [test]; the edits are saved off the main thread. */
    static RuleBook book(App app, java.util.function.Predicate<RuleBook> test) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            RuleBook b = Rules.INSTANCE.getBook().getValue();
            if (b != null && test.test(b)) return b;
            Thread.sleep(20);
            app.idle(32);
        }
        throw new AssertionError("the rules never got there: " + Rules.INSTANCE.getBook().getValue());
    }

    static App family(App app, int page) {
        app.tap(R.string.sec_family).idle(300);
        return press(app, page).idle(300);
    }

    @Test
    public void aQuietPlanIsMadeWithTimesSitesAndALimit() throws Exception {
        App app = family(App.atHealth(), R.string.more_quiet);
        press(app, R.string.wizard_who_me_body);
        press(app, R.string.wizard_next);
        press(app, "22:00");
        app.type("From", "00:00").type("To", "23:59");
        press(app, "Save");
        press(app, R.string.wizard_next);
        press(app, R.string.wizard_next);
        press(app, R.string.wizard_finish);
        Quiet q = book(app, b -> b.getQuiet() != null).getQuiet();
        assertTrue(q.getOn());
        assertEquals(0, q.getWindows().get(0).getFrom());
        assertEquals(23 * 60 + 59, q.getWindows().get(0).getTo());
        assertTrue(app.texts().toString(), app.shows(R.string.quiet_times));

        // A resting site from the catalog and one typed.
        press(app, "Change");
        press(app, "TikTok");
        press(app, R.string.done);
        app.type(app.activity.getString(R.string.sites_own_hint), "Example.com");
        press(app, R.string.sites_add);
        book(app, b -> b.getQuiet().getSites().contains("tiktok") && b.getQuiet().getSites().contains("example.com"));

        // The daily limit.
        app.type("Minutes a day", "30");
        press(app, "Set");
        book(app, b -> b.getQuiet().getLimitMin() == 30);
        assertTrue(app.texts().toString(), app.shows(app.text(R.string.quiet_limit_now, 30, 0)));
    }

    @Test
    public void studyTimeIsPlannedAndTheFamilyFiltersReachTheRules() throws Exception {
        App app = family(App.atHealth(), R.string.more_study);
        press(app, R.string.wizard_who_us_body);
        press(app, R.string.wizard_next);
        press(app, R.string.wizard_next);
        press(app, R.string.wizard_next);
        press(app, R.string.wizard_finish);
        Quiet study = book(app, b -> b.getStudy() != null).getStudy();
        // Study time is kept switched off and without a limit (RuleBook.setStudy).
        assertEquals(0, study.getLimitMin());
        assertEquals(17 * 60, study.getWindows().get(0).getFrom());
        assertEquals(5, study.getWindows().get(0).getDays().size());
        assertTrue(study.getGroups().contains("games"));

        app.back();
        press(app, R.string.filter_title);
        press(app, R.string.filter_adult);
        press(app, R.string.filter_safe);
        RuleBook b = book(app, r -> r.getFamily() != null && r.getFamily().getAdult() && r.getFamily().getSafeSearch());
        // Inside the trial the engine gets the family pack as set.
        assertTrue(Licence.INSTANCE.enforced(b).getFamily().getSafeSearch());
        assertTrue(app.texts().toString(), app.shows(R.string.filter_saved));
        app.back();
        assertTrue(app.texts().toString(), app.shows(app.text(R.string.filter_adult) + ", " + app.text(R.string.filter_safe)));
    }

    @Test
    public void theAgreedPageShowsThePinAndTogetherAsTheCoreAnswers() {
        App app = App.atHealth().tap(R.string.sec_family).idle(300);
        press(app, "simple-view");
        press(app, R.string.more_agreed);
        assertTrue(app.texts().toString(), app.shows(R.string.pin_title));
        assertTrue(app.shows(R.string.together_title));
        // The core stand-in enrols no phone, so Together says what it needs.
        assertTrue(app.shows(R.string.together_needs));
    }

    static String clock(LocalTime t) { return String.format("%02d:%02d", t.getHour(), t.getMinute()); }

    /** Jobs 57 and 59: with protection on, the service puts the plans in force, and Home offers the extra period and a break. */
    @Test
    @Config(shadows = ShadowVpnBuilder.class)
    public void withProtectionOnQuietTimeHoldsAndTheExtraPeriodAndAStudyBreakAreTaken() throws Exception {
        App app = family(App.atHealth(), R.string.more_quiet);
        press(app, R.string.wizard_who_me_body);
        press(app, R.string.wizard_next);
        press(app, "22:00");
        LocalTime now = LocalTime.now();
        // A window around now that stays inside today (one that began yesterday counts on yesterday's day).
        LocalTime from = now.getHour() == 0 ? LocalTime.MIDNIGHT : now.minusHours(1);
        LocalTime to = now.getHour() == 23 ? LocalTime.of(23, 59) : now.plusHours(1);
        app.type("From", clock(from)).type("To", clock(to));
        press(app, "Save");
        press(app, R.string.wizard_next);
        press(app, R.string.wizard_next);
        press(app, R.string.wizard_finish);
        RuleBook b = book(app, r -> r.getQuiet() != null);
        // Study time in force as an admin's rules put it (the page keeps it switched off).
        JSONObject json = new JSONObject(b.toJson());
        json.put("study", new JSONObject(json.getJSONObject("quiet").toString()).put("on", true));
        assertEquals("", Rules.INSTANCE.adopt(app.activity, RuleBook.Companion.parse(json.toString()), "admin"));

        ShadowVpnService.setPrepareResult(null);
        ServiceController<ShieldService> service = Robolectric.buildService(ShieldService.class,
            new Intent(app.activity, ShieldService.class).setAction(ShieldService.ACTION_START)).create().startCommand(0, 1);
        try {
            LockTest.until(app, a -> Modes.INSTANCE.getState().getValue().getQuietUntil() > 0
                && Modes.INSTANCE.getState().getValue().getStudyUntil() > 0);
            LockTest.until(app, a -> a.texts().toString().contains("Quiet until"));
            app.tap(R.string.sec_health).idle(300);
            press(app, R.string.quiet_banner_extra_button);
            assertTrue(app.texts().toString(), app.shows(R.string.quiet_extra_started));
            LockTest.until(app, a -> a.texts().toString().contains("Extra quiet time until"));
            press(app, R.string.study_banner_break_button);
            LockTest.until(app, a -> a.texts().toString().contains("Break until"));
            assertEquals(1, Settings.INSTANCE.studyBreaks(app.activity));
        } finally {
            service.destroy();
            ShadowVpnService.reset();
            // The state a stopped shield leaves lives as long as the process.
            ShieldState.INSTANCE.set(ShieldState.Status.Off, "");
            Modes.INSTANCE.reset();
        }
    }

    /** Job 57: the service counts the covered app in front; once the daily limit is spent the engine is told, and Home says so. */
    @Test
    @Config(shadows = ShadowVpnBuilder.class)
    public void aSpentDailyLimitHoldsTheQuietGroups() throws Exception {
        App app = App.atHealth();
        LocalTime now = LocalTime.now();
        int from = (now.getHour() + 2) % 24 * 60;
        JSONObject json = new JSONObject(Rules.INSTANCE.getBook().getValue().toJson()).put("quiet", new JSONObject(
            "{on:true,limitMin:1,groups:['games'],apps:['com.example.game'],windows:[{from:" + from + ",to:" + (from + 60) % 1440 + ",days:[1,2,3,4,5,6,7]}]}"));
        assertEquals("", Rules.INSTANCE.adopt(app.activity, RuleBook.Companion.parse(json.toString()), "plan"));
        // Today's use so far is 2 s short of the minute; the game in front spends the rest.
        Settings.INSTANCE.setQuietUsed(app.activity, LocalDate.now().toEpochDay(), 58_000L);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.uid = 10130;
        shadowOf(app.activity.getPackageManager()).installPackage(info);
        shadowOf(app.activity.getPackageManager()).setPackagesForUid(10130, info.packageName);
        shadowOf(app.activity.getSystemService(AppOpsManager.class)).setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app.activity.getSystemService(UsageStatsManager.class)).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
            .setPackage(info.packageName).setTimeStamp(System.currentTimeMillis() - 1000).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());

        ShadowVpnService.setPrepareResult(null);
        ServiceController<ShieldService> service = Robolectric.buildService(ShieldService.class,
            new Intent(app.activity, ShieldService.class).setAction(ShieldService.ACTION_START)).create().startCommand(0, 1);
        try {
            Session session = ShieldService.Companion.getSession();
            assertTrue(Engines.rules(session).contains("\"groups\":[\"games\"]"));
            LockTest.until(app, a -> a.shows(R.string.quiet_banner_spent));
            assertTrue(Engines.holds(session), Engines.holds(session).contains("\"quietSpent\":true"));
        } finally {
            service.destroy();
            ShadowVpnService.reset();
            ShieldState.INSTANCE.set(ShieldState.Status.Off, "");
            Modes.INSTANCE.reset();
        }
    }
}
