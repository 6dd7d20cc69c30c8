package com.tallavik.app;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** MainActivity started as Android starts it (Robolectric is the host), driven the way a person does. */
public final class App {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    private App(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle(48);
    }

    public static App start() { return new App(new Intent(Intent.ACTION_MAIN)); }

    public static App start(Intent intent) { return new App(intent); }

    /** A first start taken through the welcome and the setup steps to Health. */
    public static App atHealth() {
        App app = start();
        app.tap(app.activity.getString(R.string.welcome_start));
        for (int step = 0; step < 3; step++) app.tap(app.activity.getString(R.string.setup_next));
        return app.tap(app.activity.getString(R.string.welcome_start));
    }

    /** An intent from comma-separated key=value: action, data (a URI), any other key a string extra. */
    public static Intent intent(String spec) {
        Intent intent = new Intent();
        for (String pair : spec.split(",")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if (key.equals("action")) intent.setAction(value);
            else if (key.equals("data")) intent.setData(Uri.parse(value));
            else intent.putExtra(key, value);
        }
        return intent;
    }

    public ComposeView.Scene scene() {
        return ((ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getScene();
    }

    /** Runs the main looper (virtual clock) in frames of 16 ms. */
    public App idle(long ms) {
        for (long t = 0; t < ms; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (!activity.isFinishing()) scene().render();
        }
        return this;
    }

    public App tap(String text) { scene().tap(text); return idle(100); }

    public App tap(int string) { return tap(activity.getString(string)); }

    /** Taps the section's tab in the bottom bar (the last node showing its title; a page may show it too). */
    public App tab(int section) {
        String title = activity.getString(section);
        SemanticsNode last = null;
        for (SemanticsNode n : scene().nodes()) {
            List<AnnotatedString> text = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (text != null && text.stream().anyMatch(t -> t.getText().equals(title))) last = n;
        }
        if (last == null) throw new AssertionError("no tab " + title + " in " + texts());
        last.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        return idle(100);
    }

    /**
     * Clicks through its click action, as accessibility does (on screen or scrolled off), the [nth] clickable node that shows
     * exactly [text] or has it as description or test tag, then those whose text begins with it, then those that hold it (-1:
     * the last exact one, in a dialog over a page that shows it too); with none of those, the clickable node around the text.
     */
    public App press(String text, int nth) {
        List<SemanticsNode> exact = new ArrayList<>(), starts = new ArrayList<>(), holds = new ArrayList<>();
        for (SemanticsNode n : scene().nodes()) {
            if (!n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) continue;
            List<AnnotatedString> shown = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            List<String> said = n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
            String all = scene().textOf(n);
            if (all.equals(text) || shown != null && shown.stream().anyMatch(t -> t.getText().equals(text))
                    || said != null && said.contains(text)
                    || text.equals(n.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getTestTag(), () -> null))) exact.add(n);
            else if (all.startsWith(text)) starts.add(n);
            else if (all.contains(text)) holds.add(n);
        }
        List<SemanticsNode> found = new ArrayList<>(exact);
        if (nth >= 0 || exact.isEmpty()) {
            found.addAll(starts);
            found.addAll(holds);
        }
        int i = nth < 0 ? found.size() + nth : nth;
        if (i >= 0 && i < found.size()) return click(found.get(i));
        if (!found.isEmpty()) throw new AssertionError("no '" + text + "' #" + nth + " in " + texts());
        for (SemanticsNode n = scene().find(text); n != null; n = n.getParent()) {
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) return click(n);
        }
        throw new AssertionError("nothing to press shows '" + text + "'; on screen: " + texts());
    }

    private App click(SemanticsNode node) {
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        return idle(300);
    }

    public App press(String text) { return press(text, 0); }

    public App press(int string) { return press(activity.getString(string), 0); }

    /** Runs the app (virtual time, and real time for work off the main thread) until [what] holds; fails showing the screen if never. */
    public App until(Predicate<App> what) {
        for (int i = 0; i < 400 && !what.test(this); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(32);
        }
        if (!what.test(this)) throw new AssertionError("never got there; on screen: " + texts());
        return this;
    }

    public App until(String text) { return until(a -> a.shows(text)); }

    public App type(String label, String value) { scene().type(label, value); return idle(100); }

    public App back() { activity.getOnBackPressedDispatcher().onBackPressed(); return idle(100); }

    public App send(Intent intent) { controller.newIntent(intent); return idle(100); }

    public List<String> texts() { return scene().texts(); }

    public boolean shows(String text) { return scene().find(text) != null; }

    public boolean shows(int string) { return shows(activity.getString(string)); }

    public String text(int string, Object... args) { return activity.getString(string, args); }

    public File png(String name) { return scene().renderPng(new File("target/screens/" + name + ".png")); }
}
