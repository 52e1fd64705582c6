/*
 * Creates the scan platform view with id 7 through the platform_views channel, as the Dart side
 * does, and then drives it over its own channel. Each test checks the view's fields directly: the
 * camera, the contour detector, the polygon and hint views, and the auto-snapping controller.
 * initGallero runs with no licence before the view is created, so licence-bound features stay off.
 * Work the view posts to the main looper only runs after an explicit idle, so each test idles
 * before checking results that depend on it.
 */
package com.rydoo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.scan.DocumentScanView;

import io.gallero.sdk.camera.FrameHandlerResult;
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler;
import io.gallero.sdk.core.contourdetector.DetectionResult;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

/** The "rydooscanbot" platform view, created and driven as the Dart side does. */
@RunWith(RobolectricTestRunner.class)
public class ScanViewTest {
    private static final String CHANNEL = "rydooscanbot";

    private MainActivity activity;
    private DocumentScanView view;

    @Before
    public void createView() {
        activity = Robolectric.setupActivity(MainActivity.class);
        Dart.call(activity, "com.rydoo.gallero", "initGallero", null);
        Map<String, Object> create = new HashMap<>();
        create.put("id", 7);
        create.put("viewType", CHANNEL);
        // The create reply echoes the id, and the same id then looks the view up in the engine's
        // controller.
        assertEquals(7, Dart.call(activity, "flutter/platform_views", "create", create));
        view = (DocumentScanView) activity.getFlutterEngine().getPlatformViewsController().getPlatformViewById(7);
    }

    @Test
    public void opensWithCameraPreviewDetectorAndPolygon() {
        // A non-empty list of picture sizes shows the camera opened under Robolectric.
        assertFalse(view.cameraView.getSupportedPictureSizes().isEmpty());
        // assertSame proves the handler attached to the camera is the very instance the view
        // keeps, not a second detector.
        assertSame(view.contourDetectorFrameHandler, view.cameraView.getAttachedFrameHandler(ContourDetectorFrameHandler.class));
        assertTrue(view.contourDetectorFrameHandler.isEnabled());
        assertEquals(View.VISIBLE, view.polygonView.getVisibility());
        assertEquals(View.VISIBLE, view.hintView.getVisibility());
    }

    @Test
    public void togglesSwitchSnappingDetectorAndOverlays() {
        // A null reply means success with no value, as distinct from NO_REPLY or NOT_IMPLEMENTED.
        assertNull(Dart.call(activity, CHANNEL, "toggleAutoCrop", false));
        assertFalse(view.contourDetectorFrameHandler.isEnabled());
        assertEquals(View.GONE, view.polygonView.getVisibility());
        assertEquals(View.GONE, view.hintView.getVisibility());

        // Turning auto-capture on re-enables the detector and the hint while auto-crop stays off,
        // so auto-capture brings the detector back with it.
        Dart.call(activity, CHANNEL, "toggleAutoCapture", true);
        assertTrue(view.autoSnappingController.isEnabled());
        assertTrue(view.contourDetectorFrameHandler.isEnabled());
        assertEquals(View.VISIBLE, view.hintView.getVisibility());

        // A null argument turns auto-capture off. The polygon stays hidden because auto-crop is
        // still off from the first call.
        Dart.call(activity, CHANNEL, "toggleAutoCapture", null);
        assertFalse(view.autoSnappingController.isEnabled());
        assertEquals(View.GONE, view.polygonView.getVisibility());
    }

    @Test
    public void flashAndCaptureStayOffWithoutLicence() {
        // With no licence, flash stays off and takePhoto saves nothing.
        Dart.call(activity, CHANNEL, "toggleFlash", true);
        assertFalse(view.cameraView.isFlashEnabled());
        Dart.call(activity, CHANNEL, "takePhoto", null);
        // Posted capture work has to run before the folder is checked, or the check would pass
        // trivially.
        shadowOf(Looper.getMainLooper()).idle();
        // The folder may never have been created, so a missing folder counts the same as an empty
        // one.
        assertFalse(docScanFolder().exists() && docScanFolder().list().length > 0);
    }

    @Test
    public void savedPageGoesToDocScanTheGalleryAndDart() {
        Map<String, Object> toDart = new HashMap<>();
        // This handler receives the calls the view makes towards Dart, storing each method name
        // with its arguments.
        Dart.channel(activity, CHANNEL).setMethodCallHandler((call, result) -> toDart.put(call.method, call.arguments));
        Dart.call(activity, CHANNEL, "toggleAutoCrop", false);
        Dart.call(activity, CHANNEL, "saveToGallery", true);

        // Three bytes go straight into the save path, which skips the camera entirely.
        DocumentScanView.processAndSaveImage(view, new byte[] {1, 2, 3}, 90, activity);
        shadowOf(Looper.getMainLooper()).idle();

        String[] saved = docScanFolder().list();
        // Exactly one file shows each saved page produces a single original.
        assertEquals(1, saved.length);
        String original = new File(docScanFolder(), saved[0]).getPath();
        Map<String, String> paths = new HashMap<>();
        paths.put("original", original);
        // With auto-crop off there is no cropped image, so that path is sent as an empty string.
        paths.put("cropped", "");
        // The map holds a single entry, so "callback-native" was the only call sent to Dart.
        assertEquals(Collections.singletonMap("callback-native", paths), toDart);
        // The gallery copy is inserted under Pictures with the same file name as the DocScan
        // original.
        ContentValues inserted = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved[0], inserted.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals(Environment.DIRECTORY_PICTURES, inserted.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        ShadowContentResolver.UpdateStatement update = shadowOf(activity.getContentResolver()).getUpdateStatements().get(0);
        // The follow-up update sets IS_PENDING to 0, which publishes the MediaStore entry once its
        // contents are written.
        assertEquals(0, (int) update.getContentValues().getAsInteger(MediaStore.MediaColumns.IS_PENDING));
    }

    @Test
    public void hintsUseTheTranslationsAtMostEvery400Ms() {
        Map<String, String> texts = new HashMap<>();
        texts.put("okButTooSmall", "Näher ran");
        // Translations override hint texts by key. Here only the too-small hint is replaced.
        Dart.call(activity, CHANNEL, "translations", texts);
        view.handle(detected(DetectionResult.OK_BUT_TOO_SMALL));
        // This second result arrives within the 400 ms window and is dropped, so the first hint's
        // translated text remains.
        view.handle(detected(DetectionResult.ERROR_NOTHING_DETECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Näher ran", view.hintView.getText().toString());

        // null clears the translations, so the built-in texts apply again.
        Dart.call(activity, CHANNEL, "translations", null);
        // A zero timestamp makes the last hint look long past, so the next result is shown at
        // once.
        view.setTimestamp(0);
        view.handle(detected(DetectionResult.ERROR_NOTHING_DETECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Document", view.hintView.getText().toString());
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        // "zoom" is not among the handled methods.
        assertEquals(Dart.NOT_IMPLEMENTED, Dart.call(activity, CHANNEL, "zoom", 2));
    }

    private File docScanFolder() {
        // The DocScan folder sits under the app's external DCIM/Camera directory.
        return activity.getExternalFilesDir(Environment.DIRECTORY_DCIM + "/Camera/DocScan/");
    }

    private static FrameHandlerResult<ContourDetectorFrameHandler.DetectedFrame, io.gallero.sdk.SdkLicenseError> detected(DetectionResult status) {
        // The result is a successful frame carrying the given status, no polygon points and a
        // 640x480 frame size.
        return new FrameHandlerResult.Success<>(new ContourDetectorFrameHandler.DetectedFrame(status, Collections.emptyList(), 0, 640, 480));
    }
}
