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
import java.util.List;
import java.util.concurrent.TimeUnit;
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

    public App type(String label, String value) { scene().type(label, value); return idle(100); }

    public App back() { activity.getOnBackPressedDispatcher().onBackPressed(); return idle(100); }

    public App send(Intent intent) { controller.newIntent(intent); return idle(100); }

    public List<String> texts() { return scene().texts(); }

    public boolean shows(String text) { return scene().find(text) != null; }

    public boolean shows(int string) { return shows(activity.getString(string)); }

    public String text(int string, Object... args) { return activity.getString(string, args); }

    public File png(String name) { return scene().renderPng(new File("target/screens/" + name + ".png")); }
}
