package com.tallavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tallavik.app.look.Look;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import kotlin.jvm.functions.Function2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Look page's choices change the running app and survive a restart. */
@RunWith(RobolectricTestRunner.class)
public class LookTest {
    /** How light the page's background is, 0 (black) to 255 (white). */
    private static int background(App app, String name) throws Exception {
        BufferedImage image = ImageIO.read(app.png(name));
        int rgb = image.getRGB(4, image.getHeight() / 2);
        return ((rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255)) / 3;
    }

    /** Scrolls every scrolling container on screen to its end, as a swipe up would. */
    private static App scrollDown(App app) {
        for (SemanticsNode node : app.scene().nodes()) {
            AccessibilityAction<Function2<Float, Float, Boolean>> scroll =
                    SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getScrollBy());
            if (scroll != null) scroll.getAction().invoke(0f, 5000f);
        }
        return app.idle(100);
    }

    private static float height(App app, int string) {
        return app.scene().find(app.activity.getString(string)).getBoundsInRoot().getHeight();
    }

    @Test
    public void darkModeThemeAndSizeChangeTheAppAndSurviveARestart() throws Exception {
        App app = App.atHealth();
        app.tap("nav-More").tap(R.string.sec_settings).idle(300).tap("simple-view").tap(R.string.more_look).idle(500);
        assertTrue(background(app, "look-light") > 160);

        app.tap("look-mode-dark");
        assertTrue(background(app, "look-dark") < 90);
        // Inside the trial the premium themes are open.
        assertFalse(app.shows(R.string.look_premium_locked));
        app.tap("look-theme-violet");
        float before = height(scrollDown(app), R.string.look_size_body);
        app.tap("look-scale-120");
        assertTrue(height(scrollDown(app), R.string.look_size_body) > before);
        Look.Choice chosen = Look.INSTANCE.getChoice().getValue();
        assertEquals(Look.DARK, chosen.getMode());
        assertEquals("violet", chosen.getTheme());
        assertEquals(120, chosen.getScale());

        app.controller.pause().stop().destroy();
        Look.INSTANCE.getChoice().setValue(new Look.Choice());
        App again = App.start();
        assertEquals(chosen, Look.INSTANCE.getChoice().getValue());
        assertTrue(background(again, "look-restart") < 90);
    }
}
