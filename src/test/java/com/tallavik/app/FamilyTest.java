package com.tallavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** Family: quiet and study plans, resting sites, the web filter, the agreement page and Together. */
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

    /** Waits (virtual and real time) until the rules book answers [test]; the edits are saved off the main thread. */
    static RuleBook book(App app, java.util.function.Predicate<RuleBook> test) {
        try {
            app.until(a -> Rules.INSTANCE.getBook().getValue() != null && test.test(Rules.INSTANCE.getBook().getValue()));
        } catch (AssertionError e) {
            throw new AssertionError("the rules never got there: " + Rules.INSTANCE.getBook().getValue(), e);
        }
        return Rules.INSTANCE.getBook().getValue();
    }

    static App family(App app, int page) {
        app.tap(R.string.sec_family).idle(300);
        return app.press(page).idle(300);
    }

    @Test
    public void aQuietPlanIsMadeWithTimesSitesAndALimit() throws Exception {
        App app = family(App.atHealth(), R.string.more_quiet);
        app.press(R.string.wizard_who_me_body);
        app.press(R.string.wizard_next);
        app.press("22:00");
        // The days are named, and an end equal to the start is refused.
        assertTrue(app.texts().toString(), app.shows(R.string.quiet_time_days) && app.shows(R.string.day_7));
        app.type("From", "07:00").type("To", "07:00").press("Save");
        assertTrue(app.texts().toString(), app.shows(R.string.quiet_time_bad));
        app.type("From", "00:00").type("To", "23:59");
        app.press("Save");
        app.press(R.string.wizard_next);
        app.press(R.string.wizard_next);
        app.press(R.string.wizard_finish);
        Quiet q = book(app, b -> b.getQuiet() != null).getQuiet();
        assertTrue(q.getOn());
        assertEquals(0, q.getWindows().get(0).getFrom());
        assertEquals(23 * 60 + 59, q.getWindows().get(0).getTo());
        assertTrue(app.texts().toString(), app.shows(R.string.quiet_times));

        // A resting site from the catalog and one typed.
        app.press("Change");
        app.press("TikTok");
        app.press(R.string.done);
        // The typed site is added to the plan as the page shows it: wait until the chosen one is saved and shown.
        book(app, b -> b.getQuiet().getSites().contains("tiktok"));
        app.idle(300);
        app.type(app.activity.getString(R.string.sites_own_hint), "Example.com");
        app.press(R.string.sites_add);
        book(app, b -> b.getQuiet().getSites().contains("tiktok") && b.getQuiet().getSites().contains("example.com"));

        // The daily limit.
        app.type("Minutes a day", "30");
        app.press("Set");
        book(app, b -> b.getQuiet().getLimitMin() == 30);
        assertTrue(app.texts().toString(), app.shows(app.text(R.string.quiet_limit_now, 30, 0)));
    }

    @Test
    public void studyTimeIsPlannedAndTheFamilyFiltersReachTheRules() throws Exception {
        App app = family(App.atHealth(), R.string.more_study);
        app.press(R.string.wizard_who_us_body);
        app.press(R.string.wizard_next);
        app.press(R.string.wizard_next);
        app.press(R.string.wizard_next);
        app.press(R.string.wizard_finish);
        Quiet study = book(app, b -> b.getStudy() != null).getStudy();
        // Study time is kept as the page plans it, switched on, without a limit (RuleBook.setStudy).
        assertTrue(study.getOn());
        assertEquals(0, study.getLimitMin());
        assertEquals(17 * 60, study.getWindows().get(0).getFrom());
        assertEquals(5, study.getWindows().get(0).getDays().size());
        assertTrue(study.getGroups().contains("games"));

        app.back();
        app.press(R.string.filter_title);
        app.press(R.string.filter_adult);
        app.press(R.string.filter_safe);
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
        app.press("simple-view");
        app.press(R.string.more_agreed);
        assertTrue(app.texts().toString(), app.shows(R.string.pin_title));
        assertTrue(app.shows(R.string.together_title));
        // The core stand-in enrols no phone, so Together says what it needs.
        assertTrue(app.shows(R.string.together_needs));
    }

    static String clock(LocalTime t) { return String.format("%02d:%02d", t.getHour(), t.getMinute()); }

    /** With protection on, the service puts the plans in force, and Home offers the extra period and a break. */
    @Test
    @Config(shadows = ShadowVpnBuilder.class)
    public void withProtectionOnQuietTimeHoldsAndTheExtraPeriodAndAStudyBreakAreTaken() throws Exception {
        App app = family(App.atHealth(), R.string.more_quiet);
        app.press(R.string.wizard_who_me_body);
        app.press(R.string.wizard_next);
        app.press("22:00");
        LocalTime now = LocalTime.now();
        // A window around now that stays inside today (one that began yesterday counts on yesterday's day).
        LocalTime from = now.getHour() == 0 ? LocalTime.MIDNIGHT : now.minusHours(1);
        LocalTime to = now.getHour() == 23 ? LocalTime.of(23, 59) : now.plusHours(1);
        app.type("From", clock(from)).type("To", clock(to));
        app.press("Save");
        app.press(R.string.wizard_next);
        app.press(R.string.wizard_next);
        app.press(R.string.wizard_finish);
        RuleBook b = book(app, r -> r.getQuiet() != null);
        // Study time at the quiet plan's times (every day), switched off; the study page's switch turns it on.
        JSONObject json = new JSONObject(b.toJson());
        json.put("study", new JSONObject(json.getJSONObject("quiet").toString()).put("on", false));
        assertEquals("", Rules.INSTANCE.adopt(app.activity, RuleBook.Companion.parse(json.toString()), "admin"));
        app.back();
        app.press(R.string.more_study);
        app.press(b.getQuiet().getName());
        book(app, r -> r.getStudy().getOn());

        ShadowVpnService.setPrepareResult(null);
        ServiceController<ShieldService> service = Robolectric.buildService(ShieldService.class,
            new Intent(app.activity, ShieldService.class).setAction(ShieldService.ACTION_START)).create().startCommand(0, 1);
        try {
            app.until(a -> Modes.INSTANCE.getState().getValue().getQuietUntil() > 0
                && Modes.INSTANCE.getState().getValue().getStudyUntil() > 0);
            app.until(a -> a.texts().toString().contains("Quiet until"));
            app.tap(R.string.sec_health).idle(300);
            app.press(R.string.quiet_banner_extra_button);
            assertTrue(app.texts().toString(), app.shows(R.string.quiet_extra_started));
            app.until(a -> a.texts().toString().contains("Extra quiet time until"));
            app.press(R.string.study_banner_break_button);
            app.until(a -> a.texts().toString().contains("Break until"));
            assertEquals(1, Settings.INSTANCE.studyBreaks(app.activity));
        } finally {
            service.destroy();
            ShadowVpnService.reset();
            // The state a stopped shield leaves lives as long as the process.
            ShieldState.INSTANCE.set(ShieldState.Status.Off, "");
            Modes.INSTANCE.reset();
        }
    }

    /** The service counts the covered app in front; once the daily limit is spent the engine is told, and Home says so. */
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
            app.until(a -> a.shows(R.string.quiet_banner_spent));
            assertTrue(Engines.holds(session), Engines.holds(session).contains("\"quietSpent\":true"));
        } finally {
            service.destroy();
            ShadowVpnService.reset();
            ShieldState.INSTANCE.set(ShieldState.Status.Off, "");
            Modes.INSTANCE.reset();
        }
    }
}
