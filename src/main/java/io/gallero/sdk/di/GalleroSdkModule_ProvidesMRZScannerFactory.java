/*
 * Supplies an MRZScanner through GalleroSdkModule.providesMRZScanner, built from a SapManager and
 * a BlobManager that get() resolves from their providers on each call. The static method performs
 * the same module call and null check for callers that already hold both dependencies.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.mrzscanner.MRZScanner;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GalleroSdkModule_ProvidesMRZScannerFactory implements Factory<MRZScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  /**
   * Keeps the providers unresolved until get().
   */
  public GalleroSdkModule_ProvidesMRZScannerFactory(GalleroSdkModule galleroSdkModule,
      Provider<SapManager> provider, Provider<BlobManager> provider2) {
    this.module = galleroSdkModule;
    this.sapManagerProvider = provider;
    this.blobManagerProvider = provider2;
  }

  @Override
  public MRZScanner get() {
    // SapManager is resolved before BlobManager because Java evaluates arguments left to right.
    return providesMRZScanner(this.module, this.sapManagerProvider.get(), this.blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesMRZScannerFactory create(GalleroSdkModule galleroSdkModule,
      Provider<SapManager> provider, Provider<BlobManager> provider2) {
    return new GalleroSdkModule_ProvidesMRZScannerFactory(galleroSdkModule, provider, provider2);
  }

  public static MRZScanner providesMRZScanner(GalleroSdkModule galleroSdkModule,
      SapManager sapManager, BlobManager blobManager) {
    MRZScanner mrzScanner = galleroSdkModule.providesMRZScanner(sapManager, blobManager);
    // A null scanner from the module throws NullPointerException here.
    Preconditions.checkNotNull(mrzScanner);
    return mrzScanner;
  }
}
