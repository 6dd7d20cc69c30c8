package com.tallavik.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.Manifest;
import android.os.Environment;
import android.provider.MediaStore;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.VpnService;
import android.os.PowerManager;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.IntentSenderRequest;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVpnService;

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
     * Clicks through its click action, as accessibility does (on screen or scrolled off), the [nth] enabled clickable node that shows
     * exactly [text] or has it as description or test tag, then those whose text begins with it, then those that hold it (-1:
     * the last exact one, in a dialog over a page that shows it too); with none of those, the clickable node around the text.
     */
    public App press(String text, int nth) {
        List<SemanticsNode> exact = new ArrayList<>(), starts = new ArrayList<>(), holds = new ArrayList<>();
        for (SemanticsNode n : scene().nodes()) {
            if (!n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                    || n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) continue;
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
            if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                if (n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) break;
                return click(n);
            }
        }
        throw new AssertionError("nothing enabled to press shows '" + text + "'; on screen: " + texts());
    }

    /** Clicks the enabled switch or checkbox in the row (same parent, same height) of the [nth] node showing [text]. */
    public App toggle(String text, int nth) {
        List<SemanticsNode> rows = new ArrayList<>();
        for (SemanticsNode n : scene().nodes()) if (scene().textOf(n).contains(text)) rows.add(n);
        int i = nth < 0 ? rows.size() + nth : nth;
        if (i < 0 || i >= rows.size()) throw new AssertionError("no '" + text + "' #" + nth + " in " + texts());
        SemanticsNode row = rows.get(i);
        List<SemanticsNode> near = new ArrayList<>(List.of(row));
        if (row.getParent() != null) near.addAll(row.getParent().getChildren());
        for (SemanticsNode n : near) {
            if (n.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())
                    && n.getBoundsInRoot().getTop() < row.getBoundsInRoot().getBottom()
                    && n.getBoundsInRoot().getBottom() > row.getBoundsInRoot().getTop()) {
                if (n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) throw new AssertionError("the switch by '" + text + "' is disabled");
                return click(n);
            }
        }
        throw new AssertionError("no switch or checkbox by '" + text + "'; on screen: " + texts());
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

    /** Back, as the phone sends it: to an open dialog first, else to the activity. */
    public App back() {
        if (!scene().back()) activity.getOnBackPressedDispatcher().onBackPressed();
        return idle(100);
    }

    public App send(Intent intent) { controller.newIntent(intent); return idle(100); }

    public List<String> texts() { return scene().texts(); }

    public boolean shows(String text) { return scene().find(text) != null; }

    public boolean shows(int string) { return shows(activity.getString(string)); }

    public String text(int string, Object... args) { return activity.getString(string, args); }

    public File png(String name) { return scene().renderPng(new File("target/screens/" + name + ".png")); }

    // The host's part: what Android does beside the app after each step.

    private final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /** What the app opened and waits on, newest last: permission requests, activities for a result, bin requests, special-access screens. */
    private final Deque<Object> asks = new ArrayDeque<>();
    private final Map<String, Notification> shown = new HashMap<>();
    private Object lastSender;
    /** The file a picker was answered with, named once the app has written it. */
    private File document;
    private int startId;

    /** The running service of [type], or null. */
    @SuppressWarnings("unchecked")
    public <T extends Service> T running(Class<T> type) {
        ServiceController<? extends Service> service = services.get(type);
        return service == null ? null : (T) service.get();
    }

    /**
     * Runs each service the app asked to start (created once, then each start command) and destroys the stopped ones;
     * hands intents for MainActivity to the running activity and notes the activities opened elsewhere and what waits on
     * an answer; returns those, and each notification newly shown, as lines to print.
     */
    public List<String> host() {
        List<String> said = new ArrayList<>();
        ShadowApplication system = shadowOf(activity.getApplication());
        ShadowActivity screen = shadowOf(activity);
        for (int round = 0; round < 10; round++) {
            boolean busy = false;
            for (Intent stop; (stop = system.getNextStoppedService()) != null; busy = true) stopService(stop.getComponent().getClassName());
            for (Intent start; (start = system.getNextStartedService()) != null; busy = true) {
                try {
                    Class<? extends Service> type = Class.forName(start.getComponent().getClassName()).asSubclass(Service.class);
                    ServiceController<? extends Service> service = services.get(type);
                    if (service == null) services.put(type, service = Robolectric.buildService(type, start).create());
                    service.withIntent(start).startCommand(0, ++startId);
                } catch (ClassNotFoundException e) {
                    said.add("(host has no service " + start + ")");
                }
            }
            for (ServiceController<? extends Service> service : new ArrayList<>(services.values())) {
                if (shadowOf(service.get()).isStoppedBySelf()) {
                    stopService(service.get().getClass().getName());
                    busy = true;
                }
            }
            List<Intent> forResult = new ArrayList<>();
            for (IntentForResult wait; (wait = screen.getNextStartedActivityForResult()) != null; ) {
                asks.add(wait);
                forResult.add(wait.intent);
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(wait.intent.getAction())) {
                    said.add("(host asks for " + String.join(", ", wait.intent.getStringArrayExtra(PERMISSION_NAMES)) + ")");
                }
            }
            for (Intent open; (open = system.getNextStartedActivity()) != null; busy = true) {
                if (open.getComponent() != null && open.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    controller.newIntent(open);
                    continue;
                }
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(open.getAction())) continue; // asked above
                said.add("(host opens " + open + ")");
                Intent o = open;
                if (open.getAction() != null && SPECIAL.contains(open.getAction()) && forResult.stream().noneMatch(o::filterEquals)) asks.add(open);
            }
            IntentSenderRequest sender = screen.getLastIntentSenderRequest();
            if (sender != null && sender != lastSender) {
                asks.add(lastSender = sender);
                said.add("(host asks to confirm " + sender.intentSender + ")");
            }
            NotificationManager notices = activity.getSystemService(NotificationManager.class);
            Set<String> active = new HashSet<>();
            for (StatusBarNotification n : notices.getActiveNotifications()) {
                String key = n.getTag() + "/" + n.getId();
                active.add(key);
                if (shown.put(key, n.getNotification()) != n.getNotification()) said.add("(notice) " + words(n.getNotification()));
            }
            shown.keySet().retainAll(active);
            if (document != null && document.length() > 0) {
                said.add("(host document " + document + ": " + document.length() + " bytes)");
                document = null;
            }
            if (!busy) break;
            ShadowLooper.idleMainLooper();
        }
        return said;
    }

    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    private static final Set<String> SPECIAL = Set.of(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS,
            android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
            android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION,
            android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
            android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);

    private void stopService(String name) {
        for (Class<?> type : new ArrayList<>(services.keySet())) {
            if (type.getName().equals(name)) services.remove(type).destroy();
        }
    }

    private static String words(Notification n) {
        StringBuilder line = new StringBuilder().append(n.extras.getCharSequence(Notification.EXTRA_TITLE, ""))
                .append(" | ").append(n.extras.getCharSequence(Notification.EXTRA_TEXT, ""));
        if (n.actions != null) for (Notification.Action a : n.actions) line.append(" [").append(a.title).append(']');
        return line.toString();
    }

    /**
     * Answers what the app opened last and waits on: "yes" grants a permission, gives RESULT_OK (with "yes=URI" that URI as
     * the result's data) or grants the special access of a settings screen; "no" refuses or gives RESULT_CANCELED.
     */
    public App answer(String how) {
        host();
        if (asks.isEmpty()) throw new AssertionError("nothing waits for an answer; on screen: " + texts());
        boolean yes = how.startsWith("yes");
        Intent data = how.startsWith("yes=") ? new Intent().setData(Uri.parse(how.substring(4))) : null;
        if (data != null && "file".equals(data.getData().getScheme())) {
            // The picker's document: a file under the run's folder, read and written as the document provider would.
            File file = new File(data.getData().getPath());
            file.getParentFile().mkdirs();
            shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(data.getData(), io(() -> new FileOutputStream(file)));
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(data.getData(), io(() -> new FileInputStream(file)));
            document = file;
        }
        int result = yes ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        Object ask = asks.removeLast();
        if (ask instanceof IntentForResult r && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(r.intent.getAction())) {
            // The system's permission screen answers the request it was started for.
            String[] names = r.intent.getStringArrayExtra(PERMISSION_NAMES);
            int[] grants = new int[names.length];
            Arrays.fill(grants, yes ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (yes) shadowOf(activity.getApplication()).grantPermissions(names);
            shadowOf(activity).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra(PERMISSION_NAMES, names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grants));
        } else if (ask instanceof IntentSenderRequest s) {
            shadowOf(activity).callOnActivityResult(s.requestCode, result, null);
        } else {
            Intent asked = ask instanceof IntentForResult r ? r.intent : (Intent) ask;
            if (yes) grant(asked);
            controller.pause();
            if (ask instanceof IntentForResult) shadowOf(activity).receiveResult(asked, result, data);
            controller.resume();
        }
        return idle(100);
    }

    /** The special access a settings screen (or the VPN consent) gives, as the person grants it there. */
    private void grant(Intent asked) {
        String me = activity.getPackageName(), action = asked.getAction();
        if (asked.filterEquals(VpnService.prepare(activity))) ShadowVpnService.setPrepareResult(null); // consent is kept
        AppOpsManager ops = activity.getSystemService(AppOpsManager.class);
        if (android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS.equals(action)) {
            shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), me, AppOpsManager.MODE_ALLOWED);
        } else if (action != null && action.contains("ALL_FILES_ACCESS")) {
            shadowOf(ops).setMode("android:manage_external_storage", Process.myUid(), me, AppOpsManager.MODE_ALLOWED);
        } else if (action != null && action.contains("IGNORE_BATTERY_OPTIMIZATION")) {
            shadowOf(activity.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(me, true);
        }
    }

    /** An app with the internet permission granted, under its own uid, installed [days] ago. */
    public static void install(String pkg, String label, int uid, int days) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = System.currentTimeMillis() - days * 86_400_000L;
        info.requestedPermissions = new String[] {Manifest.permission.INTERNET};
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(pm).installPackage(info);
        shadowOf(pm).setPackagesForUid(uid, pkg);
        // A launcher entry: suggestions only offer apps that can be opened.
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = pkg;
        main.activityInfo.name = pkg + ".Main";
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), main);
    }

    private int nextUid = 10200;

    /** The phone installs [pkg] labelled [label] (with INTERNET) and the system tells the apps. */
    public App install(String pkg, String label) {
        int uid = nextUid++;
        install(pkg, label, uid, 0);
        return broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)).putExtra(Intent.EXTRA_UID, uid));
    }

    public App uninstall(String pkg) {
        shadowOf(activity.getPackageManager()).deletePackage(pkg);
        return broadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
    }

    /** The system sends [intent] as a broadcast. */
    public App broadcast(Intent intent) {
        activity.sendBroadcast(intent);
        return idle(100);
    }

    /**
     * A file of [bytes] zero bytes (so files of one size are alike): [path] under the shared storage, or under the app's cache
     * for cache/...; pictures and videos are listed in the media index as the media scanner lists them.
     */
    public App file(String path, int bytes) throws IOException {
        File file = path.startsWith("cache/") ? new File(activity.getCacheDir(), path.substring(6))
                : new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null && file.getName().matches("(?i).*\\.(mp4|mkv|3gp|webm|mov)")) type = "video/mp4";
        if (!path.startsWith("cache/") && type != null && (type.startsWith("image/") || type.startsWith("video/"))) {
            if (MediaLibrary.rows.isEmpty()) Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);
            long id = MediaLibrary.rows.size() + 1;
            boolean video = type.startsWith("video/");
            MediaLibrary.rows.add(new Object[] {id, file.getPath(), type, 10, 10, video});
            Uri uri = Uri.parse("content://media/external/" + (video ? "video" : "images") + "/media/" + id);
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, io(() -> new FileInputStream(file)));
        }
        return idle(100);
    }

    private interface Opener<T> {
        T open() throws IOException;
    }

    private static <T> Supplier<T> io(Opener<T> opener) {
        return () -> {
            try {
                return opener.open();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        };
    }

    /** Taps the action titled [text] of a shown notification, else the notification whose title or text holds it. */
    public App notice(String text) throws PendingIntent.CanceledException {
        host();
        NotificationManager notices = activity.getSystemService(NotificationManager.class);
        StatusBarNotification[] all = notices.getActiveNotifications();
        for (StatusBarNotification n : all) {
            if (n.getNotification().actions == null) continue;
            for (Notification.Action a : n.getNotification().actions) {
                if (text.contentEquals(a.title)) {
                    a.actionIntent.send();
                    return idle(100);
                }
            }
        }
        for (StatusBarNotification n : all) {
            if (words(n.getNotification()).contains(text)) {
                n.getNotification().contentIntent.send();
                if ((n.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) notices.cancel(n.getTag(), n.getId());
                return idle(100);
            }
        }
        throw new AssertionError("no notice shows '" + text + "'");
    }
}
