/*
 * Drives the SDK channel as the Dart side would and checks what it leaves behind: the stored
 * licence key, the engine's licence state, and the PDF path and file. Each test clears the SDK
 * component and starts a new activity first, so no state carries over from an earlier test.
 */
package com.rydoo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import io.gallero.sap.EvaluationState;
import io.gallero.sap.SDKLicenseErrorHandler;
import io.gallero.sap.SapFeature;
import io.gallero.sap.SapManager;
import io.gallero.sdk.GalleroSDK;
import io.gallero.sdk.security.SapSingleton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK's channel "com.rydoo.gallero" as MainActivity registers it: initGallero and createPdf. */
@RunWith(RobolectricTestRunner.class)
public class GalleroChannelTest {
    private static final String CHANNEL = "com.rydoo.gallero";

    private MainActivity activity;

    @Before
    public void setUp() {
        // The graph is process-wide: each test builds its own on its own Application.
        GalleroSDK.Companion.setSdkComponent(null);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void initGalleroStoresTheLicenceAndReadsItsStatusFromTheEngine() {
        // true here means initialisation ran, not that the licence is valid; the licence state is
        // checked below.
        assertEquals(true, Dart.call(activity, CHANNEL, "initGallero", "part1\npart2"));

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The line break in the argument is stored as the JVM's line separator, so the expected
        // value is built with System.lineSeparator() instead of "\n".
        assertEquals("part1" + System.lineSeparator() + "part2", preferences.getString("GALLERO_SDK_LICENSE_KEY", null));
        // A new GalleroSDK reads the stored key, so its licence info shows how the engine judged
        // that text.
        GalleroSDK sdk = new GalleroSDK(activity);
        // This dummy text is reported as StatusFailureNotSet and leaves the licence inactive, even
        // though the channel replied true.
        assertEquals(EvaluationState.StatusFailureNotSet, sdk.getLicenseInfo().evaluationState);
        assertFalse(sdk.isLicenseActive());
    }

    @Test
    public void initGalleroWithoutLicenceTriesAnEmptyOne() {
        // A null argument is still accepted; it is stored as an empty key.
        assertEquals(true, Dart.call(activity, CHANNEL, "initGallero", null));

        assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("GALLERO_SDK_LICENSE_KEY", null));
    }

    @Test
    @Config(application = BrokenStorageApplication.class)
    public void initGalleroRepliesFalseWhenInitialisationThrows() {
        assertEquals(false, Dart.call(activity, CHANNEL, "initGallero", "licence"));
    }

    @Test
    public void createPdfIsRefusedByTheLicenceAndWritesNoPdf() throws Exception {
        // createPdf needs the SDK set up first, so initGallero runs with a licence the engine does
        // not accept.
        Dart.call(activity, CHANNEL, "initGallero", "licence");
        File image = new File(activity.getFilesDir(), "page.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 40x60 JPEG on disk serves as the single page.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SapManager sapManager = SapSingleton.getInstance();
        SDKLicenseErrorHandler sdkHandler = sapManager.errorHandler;
        List<Integer> refused = new ArrayList<>();
        // The wrapper records each refused feature code and still calls the SDK's own handler, so
        // refusals behave as they would without the test.
        sapManager.errorHandler = (status, feature, message) -> {
            refused.add(feature);
            sdkHandler.handle(status, feature, message);
        };

        String path = (String) Dart.call(activity, CHANNEL, "createPdf", Collections.singletonList(image.getPath()));

        // A path under the files directory with the "sampleapp-" prefix comes back even though the
        // feature is refused.
        assertTrue(path, path.startsWith(activity.getFilesDir().getAbsolutePath() + "/sampleapp-"));
        assertTrue(refused.contains(SapFeature.PDFCreation.code));
        // File.length() is 0 both for an empty file and for no file, so this holds either way.
        assertEquals(0, new File(path).length());

        // Clearing the list ties the next assertion to the null-argument call alone.
        refused.clear();
        // A null page list still yields a path and still triggers the same refusal.
        String emptyListPath = (String) Dart.call(activity, CHANNEL, "createPdf", null);
        assertTrue(emptyListPath.startsWith(activity.getFilesDir().getAbsolutePath()));
        assertTrue(refused.contains(SapFeature.PDFCreation.code));
    }

    /** An app whose preferences storage fails, as on a broken device. */
    public static class BrokenStorageApplication extends Application {
        @Override
        public SharedPreferences getSharedPreferences(String name, int mode) {
            throw new IllegalStateException("storage unavailable");
        }
    }
}
