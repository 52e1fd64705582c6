/*
 * Initialises the licence manager without a licence and installs a licence error handler whose
 * callback records each status and feature code. It checks that an OCR feature check is refused,
 * that the manager is inactive, and that the refusal is reported once as StatusFailureNotSet for
 * OCR.
 */
package io.gallero.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.gallero.sap.EvaluationState;
import io.gallero.sap.SapFeature;
import io.gallero.sap.SapManager;
import io.gallero.sdk.security.SapSingleton;
import io.gallero.sdk.util.log.StubLogger;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkLicenceTest {

  @Test
  public void featureCheckIsRefusedAndReportedWithFeatureAndStatus() {
    List<int[]> reported = new ArrayList<>();
    SapSingleton.initializeSapManager(RuntimeEnvironment.getApplication());
    SapManager sapManager = SapSingleton.getInstance();
    sapManager.setErrorHandler(new SDKLicenseErrorHandlerImpl(
        (status, feature, message) -> reported.add(new int[] {status, feature}), new StubLogger()));

    assertFalse(sapManager.checkFeatureLicense(SapFeature.OCR));
    assertFalse(sapManager.isActive());
    // Runs the tasks queued on the main looper, so a report posted there is delivered before the
    // count is checked.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(1, reported.size());
    assertArrayEquals(new int[] {EvaluationState.StatusFailureNotSet.code, SapFeature.OCR.code},
        reported.get(0));
  }
}
