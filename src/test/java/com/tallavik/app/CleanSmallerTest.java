/*
 * Drives the Smaller page under Robolectric over a fake media index. deepPng writes a noisy PNG
 * with 16 bits per channel. shrinkToBin seeds three index rows, selects every toggleable item and
 * starts the run, stopping once the app has asked the media store to bin the original. Each test
 * then answers that request with OK or cancel through the shadow activity and checks the new WebP
 * file, the original and the ShrinkWork record. shrinkToBin has to run first in each test because
 * it clears and refills the MediaLibrary lists that the tests share.
 */
package com.tallavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import com.tallavik.app.shield.ShrinkWork;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import javax.imageio.ImageIO;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Smaller page over the phone's media index. */
@RunWith(RobolectricTestRunner.class)
public class CleanSmallerTest {
    /** A picture saved by an editor at 16 bits a channel: lossless WebP keeps 8, so it gets smaller. */
    static File deepPng(File file, int w, int h) throws Exception {
        // Three 16-bit sRGB channels, no alpha, stored as unsigned shorts, so ImageIO writes a
        // 48-bit-per-pixel PNG.
        ComponentColorModel model = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB), new int[] {16, 16, 16},
                false, false, Transparency.OPAQUE, DataBuffer.TYPE_USHORT);
        WritableRaster raster = model.createCompatibleWritableRaster(w, h);
        // A fixed seed gives the same noise on every run, so the size comparison is repeatable.
        // Noise over the full 0..65535 range barely compresses, so 300x250 pixels keep close to
        // 75,000 × 6 = 450,000 bytes of samples.
        Random noise = new Random(7);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) for (int b = 0; b < 3; b++) raster.setSample(x, y, b, noise.nextInt(65536));
        // The parent folders are created first, because ImageIO cannot write into a folder that
        // does not exist.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(model, raster, false, null), "png", file);
        return file;
    }

    /** Starts a run on the Smaller page over a deep PNG, a JPEG photo and a video, up to the bin question. */
    static App shrinkToBin(File picture) throws Exception {
        File root = Environment.getExternalStorageDirectory();
        deepPng(picture, 300, 250);
        Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        File photo = new File(root, "DCIM/Camera/IMG_0001.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // 6 << 20 is 6,291,456 zero bytes; the video only needs to exist at a plausible size.
        File video = CleanTest.make(new File(root, "DCIM/Camera/VID_0001.mp4"), 6 << 20);
        // rows and asked are static and outlive a test, so they are emptied before the new rows go
        // in.
        MediaLibrary.rows.clear();
        MediaLibrary.asked.clear();
        MediaLibrary.rows.add(new Object[] {1L, picture.getPath(), "image/png", 300, 250, false});
        MediaLibrary.rows.add(new Object[] {2L, photo.getPath(), "image/jpeg", 640, 480, false});
        MediaLibrary.rows.add(new Object[] {3L, video.getPath(), "video/mp4", 1920, 1080, true});
        // Registers MediaLibrary under the media store authority, so the app's resolver queries
        // and trash requests reach it.
        Robolectric.setupContentProvider(MediaLibrary.class, MediaStore.AUTHORITY);

        App app = App.atHealth();
        Context c = app.activity;
        CleanTest.allFiles(c);
        app.tap(R.string.nav_more).tap(R.string.sec_clean).idle(500);
        // If the Clean home does not already show the Smaller title, the "simple-view" switch
        // changes the layout.
        if (!app.shows(R.string.sm_title)) app.tap("simple-view");
        SeaTest.reach(app, app.text(R.string.sm_title));
        SeaTest.reach(app, app.text(R.string.sm_look));
        // Only scan.png is offered; the next two checks confirm that the JPEG photo and the video
        // are left out.
        app.until("scan.png");
        assertFalse(app.shows("IMG_0001.jpg"));
        assertFalse(app.shows("VID_0001.mp4"));
        // Runs the click action of every node that has a toggleable state, selecting each offered
        // item through semantics rather than by screen position. The action is cast to Function0
        // because its callback is a Kotlin lambda.
        for (SemanticsNode n : app.scene().nodes()) {
            if (n.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) {
                ((Function0<?>) n.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
            }
        }
        SeaTest.reach(app.idle(100), "smaller-review");
        app.tap("smaller-go");

        ShadowActivity shadow = shadowOf(app.activity);
        // Polls for up to 200 × 25 ms = 5 s of idle time, stopping once the activity has launched
        // an intent-sender request, which is the bin question.
        for (int i = 0; i < 200 && shadow.getLastIntentSenderRequest() == null; i++) app.idle(25);
        // Exactly one trash request was made, for the PNG's id 1; the photo and the video were
        // never offered.
        assertEquals("[create_trash_request content://media/external/images/media/1]", MediaLibrary.asked.toString());
        return app;
    }

    /** A picture is made smaller and the bin's answer finishes the run; a phone without the
     *  HEVC encoder offers neither its JPEG photos (no HEIF writer) nor its videos, and does not crash. */
    @Test
    public void aPictureIsMadeSmallerAndTheRunIsKept() throws Exception {
        File picture = new File(Environment.getExternalStorageDirectory(), "Pictures/Edited/scan.png");
        App app = shrinkToBin(picture);
        File made = new File(picture.getParent(), "scan.webp");
        // The WebP file has to be at most 90% of the PNG: for a 450,000-byte PNG that means
        // 405,000 bytes or less. Multiplying both sides avoids rounding in integer division.
        assertTrue(made.exists() && made.length() * 10 <= picture.length() * 9);
        ShadowActivity shadow = shadowOf(app.activity);
        // Answers the bin question with the same request code it was asked with, as the system
        // would.
        shadow.callOnActivityResult(shadow.getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, null);
        app.until(app.text(R.string.sm_done_title, 1));
        assertEquals(1, ShrinkWork.INSTANCE.record(app.activity).size());
        assertTrue(made.exists());
    }

    /** The bin refused, the run is undone: the new file goes, the original stays, nothing is recorded. */
    @Test
    public void aRefusedBinUndoesTheRun() throws Exception {
        File picture = new File(Environment.getExternalStorageDirectory(), "Pictures/Edited/scan.png");
        App app = shrinkToBin(picture);
        File made = new File(picture.getParent(), "scan.webp");
        assertTrue(made.exists());
        ShadowActivity shadow = shadowOf(app.activity);
        // A cancelled answer is treated as a refusal of the bin request.
        shadow.callOnActivityResult(shadow.getLastIntentSenderRequest().requestCode, Activity.RESULT_CANCELED, null);
        app.until(app.text(R.string.sm_done_refused));
        // The refusal rolls the run back, so the new file is deleted and the original is kept.
        assertFalse(made.exists());
        assertTrue(picture.exists());
        assertEquals(0, ShrinkWork.INSTANCE.record(app.activity).size());
    }
}
