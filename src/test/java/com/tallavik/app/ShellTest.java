/*
 * Drives the app's shell through Robolectric with the App helper: each test starts the app, taps
 * by test tag or string resource, and checks which texts are on screen. Nav.target and Nav.jump
 * are cleared after each test, so one test's navigation never carries into the next. Most checks
 * pass the full list of screen texts as their failure message, so a failing run shows what was on
 * screen.
 */
package com.tallavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.tallavik.app.shield.Settings;
import com.tallavik.app.ui.Nav;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What's new, the bottom bar and More menu, tiles and back, simple view, search, quick help. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /** Links are app-wide state; none may reach the next test. */
    @After
    @SuppressWarnings("unchecked")
    public void dropLinks() {
        ((MutableStateFlow<Object>) (Object) Nav.target).setValue(null);
        ((MutableStateFlow<Object>) (Object) Nav.jump).setValue(null);
    }

    @Test
    public void whatsNewShowsOnceAfterAnUpdate() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.INSTANCE.setWelcomed(context, true);
        // Storing 1.6.4 as the seen version while the title below names 1.6.5 makes this start
        // count as the first after an update.
        Settings.INSTANCE.setSeenVersion(context, "1.6.4");
        App app = App.start();
        String title = app.text(R.string.news_title, "1.6.5");
        assertTrue(app.texts().toString(), app.shows(title));
        // Dismissing must hide the notice and store 1.6.5 as seen, so a second start finds nothing
        // new to show.
        app.tap("news-ok");
        assertFalse(app.shows(title));
        assertEquals("1.6.5", Settings.INSTANCE.seenVersion(context));
        assertFalse(App.start().shows(title));
    }

    @Test
    public void barMenuTilesSimpleViewAndBackMoveBetweenPages() {
        App app = App.atHealth();
        app.tap("nav-Family");
        assertTrue(app.texts().toString(), app.shows(R.string.more_quiet));
        // Opens More and then its Settings section. Simple view starts on here, since one tap on
        // its switch below leaves it off.
        app.tap("nav-More").tap(R.string.sec_settings);
        // Simple view hides Look, Manual, Report and Notices, and says so.
        assertTrue(app.texts().toString(), app.shows(app.activity.getResources().getQuantityString(R.plurals.simple_more, 4, 4)));
        assertFalse(app.shows(R.string.more_notices));
        app.tap("simple-view");
        assertTrue(app.shows(R.string.more_notices));
        assertFalse(Settings.INSTANCE.simpleView(app.activity));
        app.tap(R.string.more_help);
        assertTrue(app.texts().toString(), app.shows(R.string.help_intro));
        // Three backs retrace the path: help returns to Settings with Notices showing, Settings
        // returns to the More list, and More returns to the page before it, where More's subtitle
        // is gone.
        app.back();
        assertTrue(app.shows(R.string.more_notices));
        app.back();
        assertTrue(app.shows(R.string.more_sub));
        app.back();
        assertTrue(app.texts().toString(), app.shows(R.string.more_check));
        assertFalse(app.shows(R.string.more_sub));
    }

    @Test
    public void searchFindsAPageInAnotherSectionAndOpensIt() {
        App app = App.atHealth();
        app.tap(app.text(R.string.more_search));
        // The query goes into the field found by its hint. The result to tap is the entry labelled
        // as lying in the Settings section.
        app.type(app.text(R.string.more_search_hint), "notices");
        app.tap(app.text(R.string.more_search_in, app.text(R.string.sec_settings)));
        // Only the first line of the raw notices text is compared, which is enough to show that
        // the Notices page opened.
        String notices = new java.util.Scanner(app.activity.getResources().openRawResource(R.raw.notices)).nextLine();
        assertTrue(app.texts().toString(), app.texts().toString().contains(notices));
    }

    @Test
    public void quickHelpShowsThePageLinesAndOpensItsChapter() {
        App app = App.atHealth();
        app.tap(R.string.quick_help);
        // The lines come from the qh_health array. After the chapter opens, the first line must be
        // gone, which shows that the quick help sheet closed.
        String[] lines = app.activity.getResources().getStringArray(R.array.qh_health);
        assertTrue(app.texts().toString(), app.texts().toString().contains(lines[0]));
        app.tap(R.string.quick_help_more);
        assertTrue(app.texts().toString(), app.shows("Getting started"));
        assertFalse(app.texts().toString().contains(lines[0]));
    }
}
