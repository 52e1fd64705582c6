package io.gallero.sdk.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.gallero.multipleobjectsscanner.StubMultipleObjectsDetector;
import io.gallero.sap.SapManager;
import io.gallero.sdk.SdkLicenseError;
import io.gallero.sdk.camera.FrameHandler;
import io.gallero.sdk.camera.FrameHandlerResult;
import io.gallero.sdk.generictext.GenericTextRecognizerFrameHandler;
import io.gallero.sdk.generictext.StubGenericTextRecognizer;
import io.gallero.sdk.licenseplate.LicensePlateScannerFrameHandler;
import io.gallero.sdk.licenseplate.StubLicensePlateScanner;
import io.gallero.sdk.multipleobjects.MultipleObjectsFrameHandler;
import io.gallero.sdk.payformscanner.PayFormScannerFrameHandler;
import io.gallero.sdk.payformscanner.StubPayFormScanner;
import io.gallero.sdk.security.SapSingleton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live text scanners (generic text, licence plate, pay form, multiple objects) on a refused licence. */
@RunWith(RobolectricTestRunner.class)
public class TextFrameHandlersTest {

  @Test
  public void withoutLicenceEachHandlerReportsTheLicenceErrorAndLeavesTheFrame() {
    SapSingleton.initializeSapManager(RuntimeEnvironment.getApplication());
    SapManager sapManager = SapSingleton.getInstance();
    FrameHandler.Frame frame = new FrameHandler.Frame(new byte[6], 2, 2, 0, null, null, 0, 0);
    List<FrameHandlerResult<?, ?>> results = new ArrayList<>();

    GenericTextRecognizerFrameHandler text =
        new GenericTextRecognizerFrameHandler(new StubGenericTextRecognizer());
    text.addResultHandler(result -> results.add(result));
    LicensePlateScannerFrameHandler plate =
        new LicensePlateScannerFrameHandler(new StubLicensePlateScanner());
    plate.addResultHandler(result -> results.add(result));
    PayFormScannerFrameHandler payForm = new PayFormScannerFrameHandler(new StubPayFormScanner(null));
    payForm.addResultHandler(result -> results.add(result));
    MultipleObjectsFrameHandler objects =
        new MultipleObjectsFrameHandler(new StubMultipleObjectsDetector());
    objects.addResultHandler(result -> results.add(result));

    assertFalse(text.handleFrame(frame));
    assertFalse(plate.handleFrame(frame));
    assertFalse(payForm.handleFrame(frame));
    assertFalse(objects.handleFrame(frame));

    assertEquals(4, results.size());
    for (FrameHandlerResult<?, ?> result : results) {
      assertTrue(result instanceof FrameHandlerResult.Failure);
      SdkLicenseError error = (SdkLicenseError) ((FrameHandlerResult.Failure<?, ?>) result).getError();
      assertEquals(sapManager.getLicenseStatus().message, error.getErrorMessage());
    }
  }

  @Test
  public void disabledHandlerLeavesTheFrameUntouched() {
    SapSingleton.initializeSapManager(RuntimeEnvironment.getApplication());
    List<FrameHandlerResult<?, ?>> results = new ArrayList<>();
    MultipleObjectsFrameHandler objects =
        new MultipleObjectsFrameHandler(new StubMultipleObjectsDetector());
    objects.addResultHandler(result -> results.add(result));
    objects.setEnabled(false);

    assertFalse(objects.handleFrame(new FrameHandler.Frame(new byte[6], 2, 2, 0, null, null, 0, 0)));
    assertTrue(results.isEmpty());
  }
}
