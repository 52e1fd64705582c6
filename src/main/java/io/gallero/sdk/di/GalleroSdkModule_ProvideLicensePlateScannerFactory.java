/*
 * Produces a LicensePlateScanner from a SapManager and a BlobManager, both read from Providers and
 * handed to the module's provideLicensePlateScanner. Each get call resolves both managers afresh
 * and asks the module for a new scanner, since nothing is cached here. A null scanner is rejected
 * with a NullPointerException.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.licenseplate.LicensePlateScanner;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideLicensePlateScannerFactory implements Factory<LicensePlateScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvideLicensePlateScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public LicensePlateScanner get() {
    // SapManager is resolved before BlobManager; if the first Provider throws, the second is never
    // queried.
    return provideLicensePlateScanner(module, sapManagerProvider.get(), blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideLicensePlateScannerFactory create(
      GalleroSdkModule module, Provider<SapManager> sapManagerProvider,
      Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvideLicensePlateScannerFactory(module, sapManagerProvider, blobManagerProvider);
  }

  public static LicensePlateScanner provideLicensePlateScanner(GalleroSdkModule instance,
      SapManager sapManager, BlobManager blobManager) {
    LicensePlateScanner scanner = instance.provideLicensePlateScanner(sapManager, blobManager);
    // A null scanner from the module fails here instead of reaching the injection site.
    Preconditions.checkNotNull(scanner);
    return scanner;
  }
}
