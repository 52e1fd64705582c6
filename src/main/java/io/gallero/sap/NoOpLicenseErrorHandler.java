/*
 * Implements the license error handler callback by ignoring every reported failure.
 */
package io.gallero.sap;

public final class NoOpLicenseErrorHandler implements SDKLicenseErrorHandler {

  @Override
  public final void handle(int evaluationState, int sapFeature, String errorMessage) {}
}
