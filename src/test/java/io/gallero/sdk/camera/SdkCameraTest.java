/*
 * Before each test, an edge-based contour detector frame handler is attached to a camera view,
 * with the licence manager initialised and no licence set. The tests then check that a preview
 * frame reaches the result handlers as a Failure, that out-of-range settings throw, and how the
 * two auto-snap predicates answer a sequence of inputs.
 */
package io.gallero.sdk.camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.PointF;

import io.gallero.sdk.autosnapping.ContourDetectionStatusAutoSnappingPredicate;
import io.gallero.sdk.autosnapping.PolygonCloseAutoSnappingPredicate;
import io.gallero.sdk.contourdetector.ContourDetectorFrameHandler;
import io.gallero.sdk.contourdetector.DocumentAutoSnappingController;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.core.contourdetector.DetectionResult;
import io.gallero.sdk.exceptions.camera.CameraConfigurationException;
import io.gallero.sdk.security.SapSingleton;
import io.gallero.sdk.ui.PolygonView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkCameraTest {

  private Application context;
  private GalleroCameraView cameraView;
  private ContourDetectorFrameHandler frameHandler;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    SapSingleton.initializeSapManager(context);
    cameraView = new GalleroCameraView(context);
    frameHandler = ContourDetectorFrameHandler.attach(cameraView,
        new ContourDetector(ContourDetector.Type.EDGE_BASED));
  }

  @Test
  public void previewFrameWithoutLicenceReachesEveryResultHandlerAsFailure() throws Exception {
    // Wired as the document scanner view wires it: polygon view first, then the view's own handler.
    PolygonView polygonView = new PolygonView(context);
    frameHandler.addResultHandler(polygonView.contourDetectorResultHandler);
    DocumentAutoSnappingController.attach(cameraView, frameHandler);
    AtomicReference<Object> got = new AtomicReference<>();
    CountDownLatch handled = new CountDownLatch(1);
    frameHandler.addResultHandler(result -> {
      got.set(result);
      handled.countDown();
      return false;
    });
    // Attaching a second detector to the same view gives back the existing handler, so the result
    // handlers added above stay in place.
    assertSame(frameHandler, ContourDetectorFrameHandler.attach(cameraView,
        new ContourDetector(ContourDetector.Type.EDGE_BASED)));

    cameraView.onResume();
    // 6 * 4 * 3 / 2 = 36 bytes fits a 6 by 4 frame in a 4:2:0 layout; offer returning true means
    // the preview buffer took it.
    assertTrue(cameraView.getPreviewBuffer().offer(
        new FrameHandler.Frame(new byte[6 * 4 * 3 / 2], 6, 4, 90, null, null, 0, 0)));

    // The latch allows the frame to be handled on another thread, and the test waits up to 5
    // seconds for the last-added handler to see it.
    assertTrue(handled.await(5, TimeUnit.SECONDS));
    assertTrue(got.get() instanceof FrameHandlerResult.Failure);
    cameraView.onPause();
  }

  @Test
  public void invalidSettingsAreRejected() {
    try {
      // 100.5 as angle score and -1.0 as size score both fall outside what the setters accept, and
      // each throws IllegalArgumentException.
      frameHandler.setAcceptedAngleScore(100.5);
      fail();
    } catch (IllegalArgumentException expected) {
    }
    try {
      frameHandler.setAcceptedSizeScore(-1.0);
      fail();
    } catch (IllegalArgumentException expected) {
    }
    try {
      // A zoom range whose first value is above its second is refused with
      // CameraConfigurationException.
      cameraView.setOpticalZoomRange(new ZoomRange(0.8f, 0.2f));
      fail();
    } catch (CameraConfigurationException expected) {
    }
  }

  @Test
  public void autoSnapNeedsThreeOkFramesInARowAndAStillPolygon() {
    ContourDetectionStatusAutoSnappingPredicate status = new ContourDetectionStatusAutoSnappingPredicate();
    assertFalse(status.checkState(DetectionResult.OK));
    assertFalse(status.checkState(DetectionResult.OK));
    // A frame that is only OK_BUT_TOO_SMALL resets the run. The two OK frames before it do not
    // count, and only the third OK after it gives true.
    assertFalse(status.checkState(DetectionResult.OK_BUT_TOO_SMALL));
    assertFalse(status.checkState(DetectionResult.OK));
    assertFalse(status.checkState(DetectionResult.OK));
    assertTrue(status.checkState(DetectionResult.OK));

    PolygonCloseAutoSnappingPredicate still = new PolygonCloseAutoSnappingPredicate();
    List<PointF> square = Arrays.asList(new PointF(0.1f, 0.1f), new PointF(0.9f, 0.1f),
        new PointF(0.9f, 0.9f), new PointF(0.1f, 0.9f));
    List<PointF> moved = Arrays.asList(new PointF(0.3f, 0.1f), new PointF(0.9f, 0.1f),
        new PointF(0.9f, 0.9f), new PointF(0.1f, 0.9f));
    // The first polygon already passes, and the same polygon passes again.
    assertTrue(still.checkState(square));
    assertTrue(still.checkState(square));
    // Moving one corner from x 0.1 to 0.3, a shift of 0.2, is enough to fail.
    assertFalse(still.checkState(moved));
  }
}
