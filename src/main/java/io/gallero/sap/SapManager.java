package io.gallero.sap;

import android.content.Context;
import android.text.TextUtils;

import io.gallero.sdk.SDKLicenseErrorHandlerImpl;

import java.nio.charset.Charset;
import java.util.Date;

import io.gallero.sap.EvaluationState;
import io.gallero.sap.LicenseStatus;
import io.gallero.sap.SapFeature;

public class SapManager {

  public SDKLicenseErrorHandler errorHandler;

  private native boolean active();

  private native void install(Object o, byte[] key);

  private native boolean enabled(int feature);

  private native void setLicenseFailureHandler(SDKLicenseErrorHandler errorHandler);

  private native int getStatusOfLicense();

  private native String getLicenseErrorMessage();

  private native long getLicenseExpiration();

  public SapManager() {
    this.errorHandler = new NoOpLicenseErrorHandler();
  }

  public final LicenseStatus getLicenseStatus() {
    int code = getStatusOfLicense();
    long expirationTimestamp = getLicenseExpiration();
    String errorMessage = getLicenseErrorMessage();
    EvaluationState evaluationState = EvaluationState.StatusOkay;
    evaluationState = EvaluationState.Companion.fromCode(code);
    if (expirationTimestamp != 0 &&
            evaluationState != EvaluationState.StatusFailureCorrupted &&
            evaluationState != EvaluationState.StatusFailureAppIDMismatch &&
            evaluationState != EvaluationState.StatusFailureNotSet) {
      Date expirationDate = new Date(expirationTimestamp * 1000);
    }

    return new LicenseStatus(evaluationState, errorMessage);
  }

  public final boolean isFeatureAvailable(SapFeature sapFeature) {
    LicenseStatus status = getLicenseStatus();
    return isFeatureLicensed(sapFeature, status);
  }

  public final boolean isActive() {
    return active();
  }

  public final boolean isFeatureLicensed(SapFeature sapFeature, LicenseStatus status) {
    EvaluationState evaluationState = status.evaluationState;
    boolean licenseValid = evaluationState == EvaluationState.StatusOkay ||
            evaluationState == EvaluationState.StatusTrial;
    boolean available = licenseValid && (
            sapFeature == SapFeature.NoSdkFeature ||
                    enabled(sapFeature.code)
    );
    return available;
  }

  public final Boolean checkFeatureLicense(SapFeature sapFeature) {
    LicenseStatus status = getLicenseStatus();
    Boolean licenseActive = isFeatureLicensed(sapFeature, status);
    if(!licenseActive) {
      EvaluationState evaluationState = status.evaluationState;
      String errorMessage = status.message;
      errorHandler.handle(evaluationState.code, sapFeature.code, errorMessage);
    }
    return licenseActive;
  }

  public final boolean checkFeature(SapFeature sapFeature) {
    return checkFeatureLicense(sapFeature);
  }

  public final void setLicenseKey(Context context, String licenseKey) {
    if (!TextUtils.isEmpty(licenseKey)) {
      // The key is handed to the native side as a null-terminated ASCII string
      byte[] bytes = (licenseKey + "\u0000").getBytes(Charset.forName("ASCII"));
      this.install(context, bytes);
    }

    this.setLicenseFailureHandler(this.errorHandler);
  }

  public final void setErrorHandler(SDKLicenseErrorHandlerImpl errorHandler) {
    this.errorHandler = errorHandler;
    this.setLicenseFailureHandler(errorHandler);
  }
}
