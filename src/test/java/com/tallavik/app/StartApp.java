package com.tallavik.app;

import android.content.Intent;
import com.tallavik.app.shield.ShadowVpnBuilder;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: launches MainActivity the way Android does (Robolectric is the host), then runs the steps a
 * person would and prints the texts on screen after each, with a PNG in target/screens/. After each step the
 * host does its part (App.host): runs the services the app asked for, hands MainActivity its intents, and
 * prints the activities opened elsewhere, what waits on an answer and each notice shown.
 *
 * <pre>
 * mvn -q test -Dtest=StartApp -Dintent='action=android.intent.action.SEND,android.intent.extra.TEXT=hello' \
 *     -Dsteps='tap:Start;type:PIN=1234;back;wait:500;intent:open=review'
 * </pre>
 * Steps, separated by ';': {@code tap:TEXT} (text, part of a text, content description or test tag),
 * {@code press:TEXT[#N]}, {@code toggle:TEXT[#N]}, {@code until:TEXT}, {@code type:LABEL=VALUE}, {@code back},
 * {@code wait:MS} (virtual and real time), {@code intent:SPEC} (a new intent), {@code answer:yes|no|yes=URI}, {@code broadcast:SPEC},
 * {@code notice:TEXT}, {@code install:PACKAGE=LABEL}, {@code uninstall:PACKAGE}, {@code file:PATH=BYTES}, and the
 * phone's own steps in {@link Phone}.
 * An intent SPEC is comma-separated {@code key=value}: {@code action}, {@code data} (a URI), any other key is a
 * string extra.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class StartApp {
    private int shot;

    @Test
    public void start() throws Exception {
        String launch = System.getProperty("intent", "");
        App app = App.start(launch.isEmpty() ? new Intent(Intent.ACTION_MAIN) : App.intent(launch));
        show(app, "start");
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            int colon = step.indexOf(':');
            String verb = colon < 0 ? step : step.substring(0, colon);
            String arg = colon < 0 ? "" : step.substring(colon + 1);
            int eq = arg.indexOf('=');
            switch (verb) {
                case "tap": app.tap(arg); break;
                case "press": app.press(text(arg), nth(arg)); break;
                case "toggle": app.toggle(text(arg), nth(arg)); break;
                case "until": app.until(arg); break;
                case "type": app.type(arg.substring(0, eq), arg.substring(eq + 1)); break;
                case "back": app.back(); break;
                case "wait": Thread.sleep(Long.parseLong(arg)); app.idle(Long.parseLong(arg)); break;
                case "intent": app.send(App.intent(arg)); break;
                case "answer": app.answer(arg); break;
                case "broadcast": app.broadcast(App.intent(arg)); break;
                case "notice": app.notice(arg); break;
                case "install": app.install(arg.substring(0, eq), arg.substring(eq + 1)); break;
                case "uninstall": app.uninstall(arg); break;
                case "file": app.file(arg.substring(0, eq), Integer.parseInt(arg.substring(eq + 1))); break;
                default: if (!Phone.step(app, verb, arg)) throw new IllegalArgumentException("unknown step '" + step + "'");
            }
            show(app, step);
        }
    }

    /** TEXT of TEXT#N. */
    private static String text(String arg) {
        return arg.matches(".*#-?\\d+") ? arg.substring(0, arg.lastIndexOf('#')) : arg;
    }

    /** N of TEXT#N (0 the first, -1 the last), else 0. */
    private static int nth(String arg) {
        return arg.matches(".*#-?\\d+") ? Integer.parseInt(arg.substring(arg.lastIndexOf('#') + 1)) : 0;
    }

    private void show(App app, String step) {
        List<String> host = app.host();
        Phone.catchUp(app);
        app.idle(100);
        host.addAll(app.host());
        System.out.println("== " + step + (app.activity.isFinishing() ? " (activity finished)" : ""));
        for (String line : host) System.out.println("   " + line);
        if (app.activity.isFinishing()) return;
        for (String text : app.texts()) System.out.println("   " + text);
        File png = app.png(String.format("%02d", shot++) + "-" + step.replaceAll("[^A-Za-z0-9]+", "_"));
        System.out.println("   -> " + png);
    }
}
