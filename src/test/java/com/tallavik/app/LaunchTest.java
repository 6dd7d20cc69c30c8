package com.tallavik.app;

import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the first launch shows the welcome. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void aFirstLaunchShowsTheWelcome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ComposeView view = (ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(view.getScene().find(activity.getString(R.string.welcome_title)));
    }
}
