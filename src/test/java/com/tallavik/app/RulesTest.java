/*
 * Drives the rules screen of a started app through Robolectric: exporting the rule book to a
 * picked document and parsing it back, importing a changed book after a confirmation, applying a
 * preset and restoring the earlier book from history, and a member phone's refused edit and
 * unblock ask. Each test starts from apps() and compares results against book(), the live rule
 * book read through AppsTest. pick() answers the document picker that an Export or Import press
 * opened. The third test overwrites shared static VPN state through reflection and resets it in a
 * finally block.
 */
package com.tallavik.app;

import static com.tallavik.app.AppsTest.apps;
import static com.tallavik.app.AppsTest.book;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.tallavik.app.rules.Net;
import com.tallavik.app.rules.RuleBook;
import com.tallavik.app.rules.Rules;
import com.tallavik.app.vpn.Vpn;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules file, presets and history, and a fleet member's unblock ask. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /** Answers the document picker the page opened with [uri]. */
    static void pick(App app, Uri uri) {
        // Consumes the next start-for-result the shadow activity recorded, so pick must come right
        // after the press that opened the picker.
        Intent asked = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        // Returns RESULT_OK with the URI as data, which is why each caller registers a stream for
        // that URI on the shadow resolver before calling pick.
        shadowOf(app.activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(uri));
        // Gives the page 800 ms to read or write the document and redraw before the caller checks
        // the outcome.
        app.idle(800);
    }

    @Test
    public void theRulesFileExportsImportsAndRefusesRulesTheCoreRejects() throws Exception {
        App app = apps();
        app.press(app.text(R.string.more_rules));
        Uri out = Uri.parse("content://docs/rules.json");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Whatever the export writes to this URI lands in memory, where the test can parse it.
        shadowOf(app.activity.getContentResolver()).registerOutputStream(out, written);
        app.press(app.text(R.string.export));
        pick(app, out);
        app.until(app.text(R.string.rules_exported));
        // The bytes are parsed with the app's own parser, so equality with book() checks a full
        // round trip and not the text layout.
        RuleBook exported = RuleBook.Companion.parse(written.toString("UTF-8"));
        assertEquals(book(), exported);

        // The same rules with Social blocked are imported; the groups of the apps are kept.
        JSONObject changed = new JSONObject(exported.setGroup("social", false, true).toJson());
        Uri in = Uri.parse("content://docs/changed.json");
        // The changed book is served as UTF-8 bytes from this URI, which the import reads after
        // the pick.
        shadowOf(app.activity.getContentResolver()).registerInputStream(in, new ByteArrayInputStream(changed.toString().getBytes("UTF-8")));
        app.press(app.text(R.string.import_file));
        pick(app, in);
        // Import stops at a confirmation whose text starts this way; the rule book is checked only
        // after confirming.
        app.until("Import rules for");
        app.press(app.text(R.string.rules_import_confirm));
        // Waits on the live book, not the screen, until the package is no longer allowed on Wi-Fi,
        // the Social block the changed file carried.
        app.until(a -> !book().allowed("com.whatsapp", Net.WIFI));
        assertTrue(app.shows(R.string.rules_imported));
        assertFalse(book().allowed("com.whatsapp", Net.WIFI));

        // A cap under a key that is neither an app nor a group: the core's error is shown, nothing changes.
        changed.put("caps", new JSONObject().put("bogus", new JSONObject().put("mb", 5).put("period", "day")));
        Uri bad = Uri.parse("content://docs/bad.json");
        // The bad file reuses the changed book with one extra caps entry, so that entry is the
        // only cause of rejection.
        shadowOf(app.activity.getContentResolver()).registerInputStream(bad, new ByteArrayInputStream(changed.toString().getBytes("UTF-8")));
        app.press(app.text(R.string.import_file));
        pick(app, bad);
        app.until("Import rules for");
        app.press(app.text(R.string.rules_import_confirm));
        // The core's exact error wording is awaited, so any change to that text fails this test.
        app.until("A cap is set for \"bogus\", which is neither an app nor a group.");
        // Caps stay empty, showing the rejected import left the earlier book in place.
        assertTrue(book().getCaps().isEmpty());
    }

    @Test
    public void aPresetAppliesAndHistoryRestoresTheRulesBeforeIt() {
        App app = apps();
        app.press(app.text(R.string.more_rules));
        // RuleBook equality against this snapshot is what both waits below test.
        RuleBook before = book();
        app.press(app.text(R.string.preset_strict));
        app.press(app.text(R.string.preset_confirm));
        // Polls until the preset changes the book; the following assertNotEquals fails if the
        // preset left the rules as they were.
        app.until(a -> !before.equals(book()));
        assertNotEquals(before, book());
        // A short idle lets the history list show its new entry before the Open button is looked
        // up.
        app.idle(300);
        // The history entry's Open (the Open preset comes first).
        app.press(app.text(R.string.open), 1);
        app.press(app.text(R.string.history_restore));
        // Restoring must bring back a book equal to the snapshot, not merely one that differs from
        // the preset's.
        app.until(a -> before.equals(book()));
        assertEquals(before, book());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFleetMemberAsksTheAdminToUnblockAndHearsTheServerIsOutOfReach() throws Exception {
        App app = apps();
        // Gives the package a block, so the member has something to ask the admin to lift.
        Rules.INSTANCE.change(app.activity, "", b -> b.setApp("com.whatsapp", false));
        // This phone is now a member under another admin (as an enrolment leaves it): it can't edit.
        Field current = Vpn.class.getDeclaredField("current");
        current.setAccessible(true);
        MutableStateFlow<Vpn.State> state = (MutableStateFlow<Vpn.State>) current.get(null);
        state.setValue(new Vpn.State(true, "phone", false, false, "", Collections.emptyList(), "", ""));
        try {
            app.idle(300);
            app.press("Social media");
            // A change is refused with the staff line.
            RuleBook before = book();
            // Pressing the Wi-Fi switch must leave the book equal and show the staff note instead.
            app.press("net-Wi-Fi");
            assertTrue(before.equals(book()) && app.shows(R.string.staff_rules_note));
            app.press(app.text(R.string.ask_admin)).idle(600);
            // No server is reachable in the test, so this failure line is the expected answer; the
            // on-screen texts serve as the failure message.
            assertTrue(app.texts().toString(), app.shows("Cannot reach the server. The admin was not asked."));
        } finally {
            // The flow is static and outlives this test, so the default state is restored even
            // when an assertion fails.
            state.setValue(new Vpn.State());
        }
    }
}
