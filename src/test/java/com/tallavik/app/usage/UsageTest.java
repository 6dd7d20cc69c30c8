package com.tallavik.app.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.os.Process;
import android.content.Intent;
import android.net.Uri;
import com.tallavik.app.App;
import com.tallavik.app.R;
import com.tallavik.app.shield.ShieldState;
import com.tallavik.app.ui.Nav;
import java.io.ByteArrayOutputStream;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Usage totals per period, screen time access, the connection log, the CSV export and the week. */
@RunWith(RobolectricTestRunner.class)
public class UsageTest {
    /** usage.db and the links are process state: the rows put here age out and the link is dropped. */
    @After
    public void dropTheRows() {
        UsageDb.Companion.get(RuntimeEnvironment.getApplication()).tidy(LocalDate.now().plusDays(401), Long.MAX_VALUE / 2);
        ((unnamed.gk2) Nav.target).j(null);
    }

    @Test
    public void usageScreenLogExportAndWeek() throws Exception {
        App app = App.atHealth();
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        UsageDb db = UsageDb.Companion.get(app.activity);
        db.add(UsageDb.Companion.dayNumber(today), UsageDb.WIFI, Collections.singletonMap("com.example.chat", new Bytes(1000, 3_000_000)));
        db.add(UsageDb.Companion.dayNumber(today), UsageDb.MOBILE, Collections.singletonMap("com.example.chat", new Bytes(0, 1_000_000)));
        db.add(UsageDb.Companion.dayNumber(monday), UsageDb.WIFI, Collections.singletonMap("com.example.maps", new Bytes(0, 2_000_000)));
        long now = System.currentTimeMillis();
        db.log(Arrays.asList(
            new ShieldState.FlowRecord("com.example.chat", "Wi-Fi", "chat.example.org", 1, "", 10, 20, now - 1000),
            new ShieldState.FlowRecord("com.example.chat", "Wi-Fi", "ads.example.net", 0, "Blocked by rule", 0, 0, now)));

        // A new phone has not granted usage access (Robolectric's default allows it).
        shadowOf(app.activity.getSystemService(AppOpsManager.class)).setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.activity.getPackageName(), AppOpsManager.MODE_DEFAULT);

        // Today's totals per app, then the week's.
        app.tap("More").tap(R.string.sec_activity);
        app.until("com.example.chat");
        assertEquals(today.equals(monday), app.shows("com.example.maps"));
        app.press(app.text(R.string.period_week), -1);
        app.until("com.example.maps");
        // The week chart names its busiest day: today, or Monday when today is Monday.
        boolean isMonday = today.equals(monday);
        app.until(app.text(R.string.usage_days_line, UsageMeter.pretty(isMonday ? 6_001_000L : 3_000_500L),
            UsageMeter.pretty(isMonday ? 6_001_000L : 4_001_000L), today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH)));
        app.press(app.text(R.string.period_today), -1);

        // Without usage access the screen-time card asks for it and opens its settings.
        app.press(app.text(R.string.screen_time_access), -1);
        Intent started;
        do started = shadowOf(app.activity).getNextStartedActivity();
        while (started != null && !android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS.equals(started.getAction()));
        assertNotNull("usage access settings opened", started);
        // Once granted, the card tells that nothing has been on screen yet today.
        shadowOf(app.activity.getSystemService(AppOpsManager.class)).setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        app.until(app.text(R.string.screen_time_none));

        // The export writes the 30 days to the chosen document.
        app.press(app.text(R.string.usage_export), -1);
        ShadowActivity.IntentForResult asked = shadowOf(app.activity).getNextStartedActivityForResult();
        Uri document = Uri.parse("content://documents.example/usage.csv");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(app.activity.getContentResolver()).registerOutputStream(document, out);
        shadowOf(app.activity).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(document));
        app.until(app.text(R.string.export_done));
        List<String> lines = Arrays.asList(out.toString("UTF-8").split("\r\n"));
        assertEquals("Date,App,Group,Wi-Fi MB,Mobile data MB,Total MB", lines.get(0));
        assertEquals(lines.toString(), 4, lines.size());
        assertTrue(lines.toString(), lines.contains(today + ",com.example.chat,Other,2.86,0.95,3.82"));

        // An app's connection log lists its flows with their verdicts.
        app.press("com.example.chat");
        app.until("ads.example.net");
        assertTrue(app.shows("chat.example.org"));
        assertTrue(app.shows(R.string.log_allowed));
        assertTrue(app.shows("Blocked by rule"));
        // Stopped only, then clearing the app's log.
        app.tap("log-blocked");
        assertFalse(app.texts().toString(), app.shows(R.string.log_allowed));
        assertTrue(app.shows("Blocked by rule"));
        app.tap("log-clear");
        app.press(app.text(R.string.log_clear), -1);
        app.until(app.text(R.string.log_empty));
        assertTrue(db.loggedApps().isEmpty());
        app.back();
        assertFalse(app.shows(R.string.log_empty));

        // The week summary (open=week, the weekly notice) shows the week's data.
        app.send(App.intent("open=week"));
        app.until("com.example.maps");
        assertTrue(app.texts().toString(), app.shows(UsageMeter.pretty(6_001_000L)));
    }
}
