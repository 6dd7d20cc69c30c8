package com.tallavik.app;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the first launch shows the welcome, and Start leads through the setup steps to Health. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void aFirstLaunchShowsTheWelcomeAndSetupLeadsToHealth() {
        App app = App.start();
        assertTrue(app.shows(R.string.welcome_title));
        app = App.atHealth();
        assertTrue(app.texts().toString(), app.shows(R.string.sec_health));
    }
}
