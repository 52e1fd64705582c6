// Stand-in for the SDK's native image-processing engine, which can't be had: a Robolectric shadow
// of io.gallero.sdk.core.processor.ImageProcessor whose native constructor hands out a non-zero
// handle, so the processor can be built; it processes nothing (every other native keeps
// Robolectric's empty answer).
package shadows;

import io.gallero.sdk.core.processor.ImageProcessor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ImageProcessor.class)
public class ShadowImageProcessor {

  private static long handles;

  @Implementation
  protected long ctor() {
    return ++handles;
  }
}
