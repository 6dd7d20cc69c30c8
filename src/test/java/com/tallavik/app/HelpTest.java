/*
 * Tests open the manual, help, notices and privacy pages and take the expected words from the
 * app's own manual.json asset and notices resource, so they follow the content rather than fixed
 * text. settings() goes from Health through More and Settings and taps simple-view, and the manual
 * tests find chapters by id-based tags. The privacy test first checks the page for a phone outside
 * any fleet, then sets Vpn's private current flow by reflection to put the phone in a fleet and
 * checks that the page adds what the admin sees.
 */
package com.tallavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.tallavik.app.rules.Manual;
import com.tallavik.app.shield.Settings;
import com.tallavik.app.vpn.Vpn;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The manual and help pages, the open-source notices, what the admin sees. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    private static App settings() {
        // Each tap returns the App, so a test chains from Settings to its page.
        return App.atHealth().tap("nav-More").tap(R.string.sec_settings).idle(300).tap("simple-view");
    }

    private static Manual manual(App app) throws Exception {
        // Reads manual.json from the assets as UTF-8 and parses it with Manual.Companion.read; the
        // stream is closed after reading.
        try (InputStream in = app.activity.getAssets().open("manual.json")) {
            return Manual.Companion.read(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void theManualListsItsChaptersAndOpensOne() throws Exception {
        App app = settings().tap(R.string.more_manual);
        Manual.Chapter first = manual(app).getChapters().get(0);
        // The first and last chapter titles both listed shows the list covers the whole manual.
        Manual.Chapter last = manual(app).getChapters().get(manual(app).getChapters().size() - 1);
        assertTrue(app.shows(first.getTitle()));
        assertTrue(app.shows(last.getTitle()));
        app.tap("manual_chapter_" + first.getId());
        assertTrue(app.texts().toString(), app.shows(first.getParts().get(0).getHeading()));
    }

    @Test
    public void helpSearchesItsAnswersAndOpensAManualChapter() throws Exception {
        App app = settings().tap(R.string.more_help);
        // Words in no answer must show the none text before a real chapter title is searched.
        app.type(app.text(R.string.help_search), "no such words anywhere");
        assertTrue(app.shows(R.string.help_none));
        Manual.Chapter first = manual(app).getChapters().get(0);
        app.type(app.text(R.string.help_search), first.getTitle());
        app.tap("help_chapter_" + first.getId());
        assertTrue(app.texts().toString(), app.shows(first.getParts().get(0).getHeading()));
    }

    @Test
    public void theNoticesPageShowsTheNotices() {
        App app = settings().tap(R.string.more_notices);
        // The notices resource's first line must appear among the page's texts.
        String first = new Scanner(app.activity.getResources().openRawResource(R.raw.notices)).nextLine();
        assertTrue(app.texts().toString(), app.texts().toString().contains(first));
    }

    @Test
    public void thePrivacyPageSaysWhatTheAdminSeesAndLinksThePolicy() throws Exception {
        App app = App.atHealth().tap("nav-Privacy").idle(300).tap("simple-view");
        app.tap(app.text(R.string.more_privacy_body));
        assertTrue(app.texts().toString(), app.shows(R.string.privacy_alone));
        // Outside a fleet the page says the phone is alone and lists nothing the admin can do.
        assertFalse(app.shows(R.string.privacy_can_title));
        app.tap(R.string.privacy_policy);
        Intent opened = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(app.text(R.string.privacy_policy_url), String.valueOf(opened.getData()));

        // In a fleet (as an enrolment leaves the phone) the page lists what the admin sees.
        Field current = Vpn.class.getDeclaredField("current");
        current.setAccessible(true);
        @SuppressWarnings("unchecked")
        MutableStateFlow<Vpn.State> state = (MutableStateFlow<Vpn.State>) current.get(null);
        // A new value in the flow updates the page without a real enrolment; the idle lets it
        // show.
        state.setValue(new Vpn.State(true, "phone", false, false, "", Collections.emptyList(), "", ""));
        app.idle(300);
        assertTrue(app.texts().toString(), app.shows(R.string.privacy_sees_title));
        // Which line is expected depends on Settings.personal, so the check holds either way.
        assertTrue(app.shows(Settings.INSTANCE.personal(app.activity) ? R.string.privacy_sees_personal : R.string.privacy_sees_company));
        assertTrue(app.shows(R.string.privacy_can_title));
    }
}
