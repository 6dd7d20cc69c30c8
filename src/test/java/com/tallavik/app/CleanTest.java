/*
 * Exercises the Clean section's pages under Robolectric against files written into the app's cache
 * and into shared storage. The static helpers are shared with CleanSmallerTest: make writes
 * zero-filled files, allFiles grants the all-files app op, space sets the free and total device
 * bytes, oldApp installs a launchable package, and clean opens a page. Each test builds its files
 * and shadow state, drives the UI through App and SeaTest.reach, and then checks the disk,
 * CleanScan's history, folders or plan, started intents, notifications or MediaLibrary.asked.
 */
package com.tallavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import com.tallavik.app.usage.UsageMeter;
import android.app.NotificationManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.storage.StorageManager;
import com.tallavik.app.shield.Clean;
import com.tallavik.app.shield.CleanScan;
import com.tallavik.app.shield.Notices;
import com.tallavik.app.shield.Settings;
import com.tallavik.app.shield.SpaceTrend;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Clean section's pages over files put in the app's and the shared storage. */
@RunWith(RobolectricTestRunner.class)
public class CleanTest {
    /**
     * Creates any missing parent folders and then writes the given number of zero bytes, replacing
     * any existing file. Passing 0 leaves an empty file.
     */
    static File make(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /** All files access, as the person grants it. */
    static void allFiles(Context c) {
        // Sets the op by its string name for this app's uid and package, which is the state the
        // app reads as all files access granted.
        shadowOf(c.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage", Process.myUid(), c.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Opens More, then Clean, waits 500 ms for the scan to settle, taps the page named by the
     * given string id and waits another 300 ms.
     */
    static App clean(App app, int page) {
        return app.tap(R.string.nav_more).tap(R.string.sec_clean).idle(500).tap(page).idle(300);
    }

    static void space(Context c, long free, long total) {
        // Both values are in bytes and apply to the default storage volume, which is the one the
        // app reads for its space figures.
        shadowOf(c.getSystemService(StorageStatsManager.class)).setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, free, total);
    }

    /** An app installed long ago, with a launcher entry, that usage stats never saw. */
    static void oldApp(Context c, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Ninety days in milliseconds is 90 × 86,400,000 = 7,776,000,000. The L suffix keeps this
        // in long arithmetic, since the value is larger than an int can hold.
        info.firstInstallTime = System.currentTimeMillis() - 90L * 86_400_000L;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = pkg;
        shadowOf(c.getPackageManager()).installPackage(info);
        // A MAIN activity with a LAUNCHER filter makes the package look like an app the person can
        // open.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(c.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(c.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** The overview shows the space; the own cache is freed; unused apps ask uninstall; low space warns. */
    @Test
    public void storageOverviewOwnCacheUnusedAppsAndLowSpace() throws Exception {
        App app = App.atHealth();
        Context c = app.activity;
        // 30 GiB free of 64 GiB, so the space ring should show 64 − 30 = 34 GiB in use.
        space(c, 30L << 30, 64L << 30);
        // Grants usage-stats access, so the app can see that the old package was never used.
        shadowOf(c.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), c.getPackageName(), AppOpsManager.MODE_ALLOWED);
        oldApp(c, "com.example.oldgame");
        // 300,000 bytes in the app's own cache make up the amount offered by the quick clean.
        File junk = make(new File(c.getCacheDir(), "img/a.bin"), 300_000);
        // The Clean home: storage as a ring, and the quick clean of the app's own files, recorded.
        app.tap(R.string.nav_more).tap(R.string.sec_clean).idle(500);
        app.until(app.text(R.string.cl_review_own, UsageMeter.pretty(300_000)));
        assertTrue(app.shows(app.text(R.string.cl_space_ring) + ": " + UsageMeter.pretty(34L << 30)));
        SeaTest.reach(app, app.text(R.string.cl_clean_now));
        // Waits until the quick clean has deleted the cache file, and then until the offered
        // amount drops to zero.
        app.until(a -> !junk.exists());
        app.until(app.text(R.string.cl_review_own, UsageMeter.pretty(0)));
        // The only run recorded so far cleaned just the app's own temporary files.
        assertEquals("[OWN_TEMP]", CleanScan.INSTANCE.history(c).get(0).getKinds().toString());

        // Puts the cache file back, so the storage page has something to clean again.
        make(junk, 300_000);
        // A week's readings: 700 MB lost, so 30 GB lasts about 307 days.
        long today = java.time.LocalDate.now().toEpochDay();
        // Readings are written as day:freeBytes pairs joined by ';'. Free space falls by 700 MiB
        // over 7 days, which is 100 MiB a day, and 30 GiB is 30,720 MiB, so 30,720 / 100 gives 307
        // days.
        Settings.INSTANCE.setSpaceTrend(c, (today - 7) + ":" + ((30L << 30) + (700L << 20)) + ";" + today + ":" + (30L << 30));
        app.tap(R.string.more_storage).until(app.text(R.string.storage_free_body, UsageMeter.pretty(30L << 30), UsageMeter.pretty(64L << 30)));
        // The visible texts are used as the failure message, so a mismatch shows what the page
        // actually said.
        assertTrue(app.texts().toString(), app.shows(app.text(R.string.space_trend_filling, UsageMeter.pretty(700L << 20), 307L)));
        assertTrue(app.shows(app.text(R.string.storage_own_body, UsageMeter.pretty(300_000))));
        SeaTest.reach(app, app.text(R.string.storage_own_clean));
        app.until(app.text(R.string.storage_own_body, UsageMeter.pretty(0)));
        assertFalse(junk.exists());

        SeaTest.reach(app.until("com.example.oldgame"), "com.example.oldgame");
        // Tapping the unused app starts an uninstall request for its package, launched for a
        // result.
        Intent asked = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, asked.getAction());
        assertEquals("package:com.example.oldgame", asked.getData().toString());

        NotificationManager notices = c.getSystemService(NotificationManager.class);
        // With 30 GiB free, the daily check posts no low-space notice.
        SpaceTrend.INSTANCE.daily(c, true);
        assertNull(shadowOf(notices).getNotification(Notices.ID_SPACE));
        // Free space drops to 500 MiB and the trend is cleared. The next daily check posts the
        // notice and stores a single new reading.
        space(c, 500L << 20, 64L << 30);
        Settings.INSTANCE.setSpaceTrend(c, "");
        SpaceTrend.INSTANCE.daily(c, true);
        assertNotNull(shadowOf(notices).getNotification(Notices.ID_SPACE));
        assertEquals(1, SpaceTrend.INSTANCE.readings(c).size());
    }

    /** A protected folder is added and skipped; the chosen junk is deleted; history lists the run. */
    @Test
    public void extraCleaningProtectedFoldersAndHistory() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File old = make(new File(root, "Download/old-game.apk"), 40_000);
        // This installer sits inside the folder that is protected below, so the scan should leave
        // it out.
        File kept = make(new File(root, "Download/Kept/keep-me.apk"), 30_000);
        App app = App.atHealth();
        Context c = app.activity;
        allFiles(c);
        clean(app, R.string.more_extra_clean);

        SeaTest.reach(app, app.text(R.string.cl_prot_add));
        ShadowActivity shadow = shadowOf(app.activity);
        // Adding a protected folder opens the system's folder picker.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The returned tree URI names primary:Download/Kept in URL-encoded form, where %3A is ':'
        // and %2F is '/'. The app stores it as the relative path Download/Kept.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload%2FKept")));
        app.idle(100);
        assertEquals("[Download/Kept]", CleanScan.INSTANCE.protectedFolders(c).toString());
        // A file listed before its folder was protected is held back from the clean too.
        Clean.Item early = new Clean.Item(kept.getPath(), kept.getName(), "Download/Kept", 30_000, 0, Clean.Kind.INSTALLERS, false, true, false, false);
        assertEquals(1, CleanScan.INSTANCE.plan(c, Collections.singletonList(early)).getProtectedRows());

        SeaTest.reach(app, app.text(R.string.cl_look));
        // The scan shows the unprotected installer only.
        app.until("old-game.apk");
        assertFalse(app.shows("keep-me.apk"));
        SeaTest.reach(app, "old-game.apk");
        SeaTest.reach(app, "clean-review");
        app.until(app.text(android.R.string.ok)).tap(android.R.string.ok);
        // The selected installer is deleted, while the protected one is left on disk.
        app.until(a -> !old.exists());
        assertTrue(kept.exists());
        app.until(a -> !CleanScan.INSTANCE.history(c).isEmpty());

        // Returns to the Clean home, switches view and opens the history, which names the
        // installers kind from the run.
        app.back().tap("simple-view").tap(R.string.more_clean_history);
        app.until(app.text(R.string.cl_kind_installers));
        assertEquals(1, CleanScan.INSTANCE.history(c).size());
    }

    /** Media clean (open in the trial) finds chat media and removes the chosen files. */
    @Test
    public void mediaCleanFindsChatMedia() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // A file inside a chat app's media folder under Android/media, which the chat scan is
        // expected to find.
        File photo = make(new File(root, "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/IMG-0001.jpg"), 25_000);
        App app = App.atHealth();
        Context c = app.activity;
        allFiles(c);
        clean(app, R.string.more_media_clean);
        SeaTest.reach(app, app.text(R.string.cl_chat_scan));
        app.until("IMG-0001.jpg");
        SeaTest.reach(app, "clean-review");
        app.until(app.text(android.R.string.ok)).tap(android.R.string.ok);
        app.until(a -> !photo.exists());
        app.until(a -> !CleanScan.INSTANCE.history(c).isEmpty());
        // The recorded run lists only the chat-media kind.
        assertEquals("[CHAT_MEDIA]", CleanScan.INSTANCE.history(c).get(0).getKinds().toString());
    }

    /** Media clean finds two identical photos in the media index and asks the bin for the extra copy. */
    @Test
    public void mediaCleanFindsDuplicatePhotos() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File first = make(new File(root, "DCIM/Camera/IMG_0002.jpg"), 25_000);
        // The two files have the same size and the same zero bytes, so they have identical content
        // in two folders.
        File second = make(new File(root, "Pictures/Copies/IMG_0002.jpg"), 25_000);
        MediaLibrary.rows.clear();
        MediaLibrary.asked.clear();
        // Index ids 1 and 2 match the content URIs registered just below.
        MediaLibrary.rows.add(new Object[] {1L, first.getPath(), "image/jpeg", 10, 10, false});
        MediaLibrary.rows.add(new Object[] {2L, second.getPath(), "image/jpeg", 10, 10, false});
        Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);
        App app = App.atHealth();
        Context c = app.activity;
        allFiles(c);
        // The media provider's file reading, as the resolver hands it on.
        for (File f : new File[] {first, second}) {
            // Each file's content URI uses its row id, so reading through the resolver returns
            // that file's bytes.
            Uri uri = Uri.parse("content://media/external/images/media/" + (f == first ? 1 : 2));
            // Each read opens a fresh stream. The IOException is wrapped because the supplier
            // cannot throw checked exceptions.
            shadowOf(c.getContentResolver()).registerInputStreamSupplier(uri, () -> {
                try {
                    return new FileInputStream(f);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            });
        }
        clean(app, R.string.more_media_clean);
        SeaTest.reach(app, app.text(R.string.cl_dupes_scan));
        // The extra copy is listed by its folder and size; here that is the one in
        // Pictures/Copies.
        app.until("Pictures/Copies/, " + UsageMeter.pretty(25_000));
        SeaTest.reach(app, "clean-review");
        app.until(app.text(android.R.string.ok)).tap(android.R.string.ok);
        ShadowActivity shadow = shadowOf(app.activity);
        // Waits up to 5 s of idle time for the trash request to be launched.
        for (int i = 0; i < 200 && shadow.getLastIntentSenderRequest() == null; i++) app.idle(25);
        // Only the second copy, id 2, is sent to the bin, and the camera original stays in place.
        assertEquals("[create_trash_request content://media/external/images/media/2]", MediaLibrary.asked.toString());
    }

    /** The extra-cleaning buttons show their words: all files access, then clear caches and its question. */
    @Test
    public void allFilesAndClearCachesButtonsShowTheirWords() {
        App app = App.atHealth();
        // A new phone has not given all files access (Robolectric's default gives it).
        shadowOf(app.activity.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage", Process.myUid(), app.activity.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // Presses the all-files button and answers "yes" to the question it raises.
        clean(app, R.string.more_extra_clean).press(app.text(R.string.cl_all_button)).answer("yes");
        app.press(app.text(R.string.cl_advanced_body));
        // Pressing the clear-caches button first opens a confirmation question rather than
        // clearing anything.
        app.until(app.text(R.string.cl_all_caches_go)).press(app.text(R.string.cl_all_caches_go));
        assertTrue(app.shows(R.string.cl_all_caches_ask_body));
        // Cancel closes the question without going ahead.
        app.press(app.text(R.string.cancel));
        assertFalse(app.shows(R.string.cl_all_caches_ask_body));
        // Pressing the button again and then confirming from the question closes the question.
        app.press(app.text(R.string.cl_all_caches_go)).press(app.text(R.string.cl_all_caches_go), -1);
        assertFalse(app.shows(R.string.cl_all_caches_ask_body));
    }
}
