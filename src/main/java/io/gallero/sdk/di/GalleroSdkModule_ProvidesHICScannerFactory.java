/*
 * Supplies a HealthInsuranceCardScanner through GalleroSdkModule.providesHICScanner, giving it a
 * SapManager and a BlobManager resolved from their providers. Both are fetched on every get()
 * call, SapManager first. A null scanner from the module is rejected before it reaches any
 * consumer.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GalleroSdkModule_ProvidesHICScannerFactory implements Factory<HealthInsuranceCardScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvidesHICScannerFactory(GalleroSdkModule galleroSdkModule,
      Provider<SapManager> provider, Provider<BlobManager> provider2) {
    this.module = galleroSdkModule;
    this.sapManagerProvider = provider;
    this.blobManagerProvider = provider2;
  }

  @Override
  public HealthInsuranceCardScanner get() {
    // Each call resolves both providers and invokes the module again; nothing is reused here
    // between calls.
    return providesHICScanner(this.module, this.sapManagerProvider.get(), this.blobManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same argument order.
   */
  public static GalleroSdkModule_ProvidesHICScannerFactory create(GalleroSdkModule galleroSdkModule,
      Provider<SapManager> provider, Provider<BlobManager> provider2) {
    return new GalleroSdkModule_ProvidesHICScannerFactory(galleroSdkModule, provider, provider2);
  }

  public static HealthInsuranceCardScanner providesHICScanner(GalleroSdkModule galleroSdkModule,
      SapManager sapManager, BlobManager blobManager) {
    HealthInsuranceCardScanner healthInsuranceCardScanner = galleroSdkModule.providesHICScanner(sapManager, blobManager);
    // Throws NullPointerException if the module yields null.
    Preconditions.checkNotNull(healthInsuranceCardScanner);
    return healthInsuranceCardScanner;
  }
}
