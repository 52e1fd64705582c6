// Stand-in for the SDK's native contour-detection engine, which can't be had: a Robolectric
// shadow of io.gallero.sdk.core.contourdetector.ContourDetector whose native constructor hands
// out a non-zero handle, so the detector can be built; it detects nothing (every other native
// keeps Robolectric's empty answer).
package shadows;

import io.gallero.sdk.core.contourdetector.ContourDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ContourDetector.class)
public class ShadowContourDetector {

  private static long handles;

  @Implementation
  protected long ctor(boolean mlBased) {
    return ++handles;
  }
}
