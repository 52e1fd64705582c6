/*
 * Supplies a PassportNfcScanner straight from the module's providesPassportNfcScanner method,
 * which takes no dependencies, so get simply forwards the stored module to the static helper.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sdk.nfcscanner.passport.PassportNfcScanner;

public final class GalleroSdkModule_ProvidesPassportNfcScannerFactory implements Factory<PassportNfcScanner> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvidesPassportNfcScannerFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public PassportNfcScanner get() {
    // Every call runs the module method again; this factory keeps no scanner of its own.
    return providesPassportNfcScanner(module);
  }

  public static GalleroSdkModule_ProvidesPassportNfcScannerFactory create(GalleroSdkModule module) {
    return new GalleroSdkModule_ProvidesPassportNfcScannerFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static PassportNfcScanner providesPassportNfcScanner(GalleroSdkModule instance) {
    PassportNfcScanner scanner = instance.providesPassportNfcScanner();
    // The scanner goes through Preconditions.checkNotNull before it is handed back.
    Preconditions.checkNotNull(scanner);
    return scanner;
  }
}
