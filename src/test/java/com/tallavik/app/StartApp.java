package com.tallavik.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: launches MainActivity the way Android does (Robolectric is the host), then runs the steps a
 * person would and prints the texts on screen after each, with a PNG in target/screens/.
 *
 * <pre>
 * mvn -q test -Dtest=StartApp -Dintent='action=android.intent.action.SEND,android.intent.extra.TEXT=hello' \
 *     -Dsteps='tap:Start;type:PIN=1234;back;wait:500;intent:open=review'
 * </pre>
 * Steps, separated by ';': {@code tap:TEXT} (text, part of a text, content description or test tag),
 * {@code type:LABEL=VALUE}, {@code back}, {@code wait:MS}, {@code intent:SPEC} (a new intent).
 * An intent SPEC is comma-separated {@code key=value}: {@code action}, {@code data} (a URI), any other key is a
 * string extra.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private int shot;

    @Test
    public void start() throws Exception {
        Class<? extends Activity> main;
        try {
            main = Class.forName("com.tallavik.app.MainActivity").asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("MainActivity is not in the build yet (see the README: files kept out of the build)");
        }
        String launch = System.getProperty("intent", "");
        Intent intent = launch.isEmpty() ? new Intent(Intent.ACTION_MAIN) : intentOf(launch);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(main, intent).setup();
        Activity activity = controller.get();
        show(activity, "start");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            int colon = step.indexOf(':');
            String verb = colon < 0 ? step : step.substring(0, colon);
            String arg = colon < 0 ? "" : step.substring(colon + 1);
            switch (verb) {
                case "tap": scene(activity).tap(arg); break;
                case "type": {
                    int eq = arg.indexOf('=');
                    scene(activity).type(arg.substring(0, eq), arg.substring(eq + 1));
                    break;
                }
                case "back": activity.onBackPressed(); break;
                case "wait": idle(activity, Long.parseLong(arg)); break;
                case "intent": controller.newIntent(intentOf(arg)); break;
                default: throw new IllegalArgumentException("unknown step '" + step + "'");
            }
            idle(activity, 100);
            show(activity, step);
        }
    }

    private static Intent intentOf(String spec) {
        return App.intent(spec);
    }

    private static ComposeView.Scene scene(Activity activity) {
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (!(content instanceof ComposeView)) throw new AssertionError("no ComposeView on screen: " + content);
        return ((ComposeView) content).getScene();
    }

    /** Runs the main looper (virtual clock) in frames of 16 ms. */
    private static void idle(Activity activity, long ms) {
        for (long t = 0; t < ms; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (!activity.isFinishing()) scene(activity).render();
        }
    }

    private void show(Activity activity, String step) {
        System.out.println("== " + step + (activity.isFinishing() ? " (activity finished)" : ""));
        if (activity.isFinishing()) return;
        ComposeView.Scene scene = scene(activity);
        idle(activity, 48);
        for (String text : scene.texts()) System.out.println("   " + text);
        File png = new File("target/screens/" + String.format("%02d", shot++) + "-"
                + step.replaceAll("[^A-Za-z0-9]+", "_") + ".png");
        scene.renderPng(png);
        System.out.println("   -> " + png);
    }
}
