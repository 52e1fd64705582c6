// Stand-in for the SDK's native licence engine (the natives of io.gallero.sap.SapManager), which
// can't be had: a Robolectric shadow that installs no key and refuses every licence and feature.
package shadows;

import io.gallero.sap.EvaluationState;
import io.gallero.sap.SDKLicenseErrorHandler;
import io.gallero.sap.SapManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SapManager.class)
public class ShadowSapManager {

  @Implementation
  protected boolean active() {
    return false;
  }

  @Implementation
  protected void install(Object o, byte[] key) {}

  @Implementation
  protected boolean enabled(int feature) {
    return false;
  }

  @Implementation
  protected void setLicenseFailureHandler(SDKLicenseErrorHandler errorHandler) {}

  @Implementation
  protected int getStatusOfLicense() {
    return EvaluationState.StatusFailureNotSet.code;
  }

  @Implementation
  protected String getLicenseErrorMessage() {
    return "No valid license: the license engine is not available";
  }

  @Implementation
  protected long getLicenseExpiration() {
    return 0;
  }
}
