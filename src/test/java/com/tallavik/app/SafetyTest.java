/*
 * Drives the Safety and Settings pages, reached from Health through More: the device check and its
 * fix buttons, the password check, the report export, the leak and name self-tests, the link
 * check, a lesson quiz, incidents with the isolate switch, and the problem report's mail. Each
 * test builds its screen with section(), presses controls by text or tag, and checks both what is
 * shown and what CyberStore, Settings or the started intents hold. Intents the pages start are
 * read back from the shadow activity, and the report's document is captured through a registered
 * output stream.
 */
package com.tallavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.tallavik.app.shield.Cyber;
import com.tallavik.app.shield.Settings;
import com.tallavik.app.shield.ShieldService;
import com.tallavik.app.ui.CyberStore;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Safety (device check, password check, report, leak test, link check, lessons, incidents) and the problem report. */
@RunWith(RobolectricTestRunner.class)
public class SafetyTest {

    /** Health, then More, then a section of it. */
    static App section(String name) {
        // Taps the More tab by its tag, then the section by its visible name, so callers get the
        // App on that section's page.
        return App.atHealth().tap("nav-More").tap(name);
    }

    @Test
    public void deviceCheckFixPasswordCheckAndReportExport() throws Exception {
        // An installed app runs an accessibility service.
        App.install("com.example.keys", "Keys", 10150, 0);
        // Lists the installed package's service as enabled, so the device check has an
        // accessibility finding tied to the app labelled Keys.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
            android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "com.example.keys/.KeysService");
        App app = section("Safety").tap(R.string.more_device_check);
        // The screen-lock line is formatted from the same string and parts the page uses, so the
        // wait matches it exactly.
        String lock = app.text(R.string.safety6_line, app.text(R.string.safety6_lock), app.text(R.string.safety6_look));
        app.until(lock);
        // The screen-lock finding's fix opens the screen-lock setting.
        app.press(app.text(R.string.fix_lock));
        // The fix button's started intent must carry the system action for setting a new screen
        // lock.
        Intent fix = shadowOf(app.activity).getNextStartedActivity();
        assertEquals("android.app.action.SET_NEW_PASSWORD", fix.getAction());
        // The accessibility finding names the app behind it; its button opens that app's info.
        assertTrue(app.shows(R.string.fix_accessibility) && app.shows(R.string.fix_apps_how));
        // The button text is formatted with the app's label, so it names the app installed above.
        app.press(app.text(R.string.fix_app_info, "Keys"));
        Intent info = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        // The data URI is package: followed by the name of the package owning the enabled service.
        assertEquals("package:com.example.keys", info.getDataString());

        // An empty field is refused; a leaked password is counted, a fresh one is not.
        app.press(app.text(R.string.cyber_pw_go));
        assertFalse(app.shows(app.text(R.string.cyber_pw_clear)));
        app.type(app.text(R.string.cyber_pw_title), "letmein");
        app.press(app.text(R.string.cyber_pw_go));
        // The found message is formatted with the count this password is expected to return; the
        // result arrives later, hence until.
        app.until(app.text(R.string.cyber_pw_found, 7));
        app.type(app.text(R.string.cyber_pw_title), "tallavik-fresh-4417");
        app.press(app.text(R.string.cyber_pw_go));
        app.until(app.text(R.string.cyber_pw_clear));

        // The report goes to the file the picker gives, with the checks in CRLF lines.
        app.press("sec-report");
        Intent pick = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
        Uri doc = Uri.parse("content://documents/report.txt");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shadowOf(app.activity.getContentResolver()).registerOutputStream(doc, out);
        // Hands the picker result back with the registered URI, so the export writes into out.
        shadowOf(app.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(doc));
        app.until(app.text(R.string.export_done));
        String report = out.toString("UTF-8");
        // The report must name the screen-lock check and use CRLF line ends; the whole report is
        // the failure message.
        assertTrue(report, report.contains(app.text(R.string.safety6_lock)) && report.contains("\r\n"));
    }

    @Test
    public void leakTestAndSelfTestGiveTheirVerdicts() {
        App app = section("Safety").tap(R.string.more_leak);
        // No shield session exists, so the leak test must find protection off.
        assertNull(ShieldService.Companion.getSession());
        app.press(app.text(R.string.leak_run));
        app.until(app.text(R.string.leak_some_failed));
        assertTrue(app.shows(R.string.leak_protection_off) && app.shows(R.string.fix_turn_on));
        // The name self-test below it answers the same: protection is off.
        app.press(app.text(R.string.selftest_run), 1);
        // The off verdict must appear twice, once per test, because a single match could come from
        // the leak test alone.
        app.until(a -> app.texts().stream().filter(t -> t.equals(app.text(R.string.leak_protection_off))).count() == 2);
    }

    @Test
    public void linkCheckTellsPlainFromLookalikeAndMalformed() {
        App app = section("Safety").tap(R.string.more_link);
        String field = app.text(R.string.link_placeholder);
        app.type(field, "https://example.org/news").tap(R.string.link_check);
        assertTrue(app.texts().toString(), app.shows(R.string.link_verdict_nothing));
        // The link sits inside a sentence, uses plain http and has a user part before @; the
        // checker must find it and flag both the scheme and the real host.
        app.type(field, "see http://xn--pypal-4ve.com@login.secure.example.net/pay").tap(R.string.link_check);
        assertTrue(app.shows(R.string.link_verdict_careful) && app.shows(R.string.link_not_https));
        // The host named is the part after @, which is where the link actually leads.
        assertTrue(app.shows(app.text(R.string.link_user_part, "login.secure.example.net")));
        app.type(field, "no link here").tap(R.string.link_check);
        // Text with no link gets its own answer, not a verdict.
        assertTrue(app.shows(R.string.link_none));
    }

    @Test
    public void aLessonOpensAndItsQuizScoresRightAndWrong() {
        App app = section("Safety").tap(R.string.cyber_lessons_title);
        // The first lesson the store loads drives the test, so it follows whatever lessons the
        // store holds.
        Cyber.Lesson lesson = CyberStore.INSTANCE.lessons(app.activity).getLessons().get(0);
        app.press(lesson.getTitle());
        assertTrue(app.shows(lesson.getQ()));
        // Any index but the right one: 1 when the right answer is 0, else 0.
        int wrong = lesson.getRight() == 0 ? 1 : 0;
        app.tap("answer-" + wrong);
        // The wrong-answer line quotes the right answer's text.
        assertTrue(app.shows(app.text(R.string.cyber_lesson_wrong, lesson.getAnswers().get(lesson.getRight()))));
        // A wrong answer must not mark the lesson done.
        assertFalse(CyberStore.INSTANCE.done(app.activity).containsKey(lesson.getId()));
        app.tap("answer-" + lesson.getRight());
        assertTrue(app.shows(R.string.cyber_lesson_right));
        // The done map is keyed by lesson id and the done line shows today's ISO date.
        assertTrue(CyberStore.INSTANCE.done(app.activity).containsKey(lesson.getId()));
        assertTrue(app.shows(app.text(R.string.cyber_lesson_done, LocalDate.now().toString())));
    }

    @Test
    public void incidentIsAddedShownDeletedAndIsolateBlocksAll() {
        App app = section("Safety").tap("simple-view");
        app.press(app.text(R.string.cyber_inc_title));
        // An empty report is refused; the chosen kind is saved.
        app.press("inc-save");
        assertTrue(app.shows(R.string.cyber_inc_empty_what));
        assertTrue(CyberStore.INSTANCE.incidents(app.activity).isEmpty());
        app.press(app.text(R.string.cyber_kind_usb));
        app.type(app.text(R.string.cyber_inc_what), "A fake bank link in a text");
        app.press("inc-save");
        assertTrue(app.shows(R.string.cyber_inc_saved) && app.shows("A fake bank link in a text"));
        // The stored kind is the key usb, not the label pressed.
        assertEquals("usb", CyberStore.INSTANCE.incidents(app.activity).get(0).getKind());
        app.press(app.text(R.string.cyber_inc_delete));
        // The first Delete asks; the second, at index 1, confirms in the dialog.
        app.press(app.text(R.string.cyber_inc_delete), 1);
        assertTrue(app.shows(R.string.cyber_inc_none));
        assertTrue(CyberStore.INSTANCE.incidents(app.activity).isEmpty());

        app.press(app.text(R.string.cyber_isolate_on_btn));
        // Isolating takes the button and then the confirm; afterwards block all is on and the
        // newest incident has kind Cyber.ISOLATED.
        app.press(app.text(R.string.cyber_isolate));
        assertTrue(Settings.INSTANCE.blockAll(app.activity));
        assertEquals(Cyber.ISOLATED, CyberStore.INSTANCE.incidents(app.activity).get(0).getKind());
        // Allowing again goes through the admin pass (no lock here, so it lifts at once).
        app.press(app.text(R.string.cyber_isolate_off_btn));
        assertFalse(Settings.INSTANCE.blockAll(app.activity));
    }

    @Test
    public void problemReportBuildsItsMail() {
        App app = section("Settings").tap("simple-view");
        app.press(app.text(R.string.report_title));
        app.type("", "The shield stops at night");
        app.press(app.text(R.string.report_send));
        // The send press starts a SENDTO intent whose mailto address and body are checked below.
        Intent mail = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The whole data string is the failure message when the address does not match.
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:sales@licence.example"));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must begin with the typed text and also contain 1.6.5.
        assertTrue(body, body.startsWith("The shield stops at night") && body.contains("1.6.5"));
    }
}
