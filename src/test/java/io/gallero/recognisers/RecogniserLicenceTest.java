/*
 * Initialises the licence manager with the test application and no licence. It then gives an MRZ
 * frame handler one frame, using a scanner whose every recognise and parse method only records
 * that it was called. The test expects handleFrame to return false, no scanner method to run, and
 * exactly one Failure to reach the result handler.
 */
package io.gallero.recognisers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.gallero.mrzscanner.model.MRZRecognitionResult;
import io.gallero.sdk.camera.FrameHandler;
import io.gallero.sdk.camera.FrameHandlerResult;
import io.gallero.sdk.mrzscanner.MRZScanner;
import io.gallero.sdk.mrzscanner.MRZScannerFrameHandler;
import io.gallero.sdk.security.SapSingleton;

/** Without a licence a recogniser's frame handler reports the licence error and scans nothing. */
@RunWith(RobolectricTestRunner.class)
public class RecogniserLicenceTest {

    @Test
    public void refusedLicenceReportsErrorAndSkipsTheScan() {
        SapSingleton.initializeSapManager(RuntimeEnvironment.getApplication());
        List<String> scans = new ArrayList<>();
        // Each method records the input kind it would scan, so any call, whatever the frame
        // format, shows up in scans.
        MRZScanner scanner = new MRZScanner() {
            public MRZRecognitionResult recognizeMRZJPEG(byte[] i, int w, int h, int o) { scans.add("jpeg"); return null; }
            public MRZRecognitionResult recognizeMRZ(byte[] n, int w, int h, int o) { scans.add("nv21"); return null; }
            public MRZRecognitionResult recognizeMRZJPEGWithFinderOverlay(byte[] i, int w, int h, int o, Rect r, boolean d) { scans.add("jpeg"); return null; }
            public MRZRecognitionResult recognizeMRZWithFinderOverlay(byte[] n, int w, int h, int o, Rect r, boolean d) { scans.add("nv21"); return null; }
            public MRZRecognitionResult recognizeMRZBitmap(Bitmap b, int o) { scans.add("bitmap"); return null; }
            public MRZRecognitionResult recognizeMRZBGR(byte[] b, int w, int h, int o) { scans.add("bgr"); return null; }
            public MRZRecognitionResult parseString(String s) { scans.add("parse"); return null; }
        };
        List<FrameHandlerResult<?, ?>> results = new ArrayList<>();
        MRZScannerFrameHandler handler = new MRZScannerFrameHandler(scanner);
        handler.addResultHandler(result -> { results.add(result); return false; });

        // 6 bytes is 2 * 2 * 3 / 2, the size of a 2 by 2 frame in a 4:2:0 layout such as NV21.
        assertFalse(handler.handleFrame(new FrameHandler.Frame(new byte[6], 2, 2, 0, null, null, 0, 0)));

        // The licence check comes before recognition, so the refused licence stops the frame
        // before the scanner is called.
        assertTrue(scans.isEmpty());
        // Exactly one result is reported for the one frame, and it is the licence failure rather
        // than a scan result.
        assertEquals(1, results.size());
        assertTrue(results.get(0) instanceof FrameHandlerResult.Failure);
    }
}
