/*
 * Supplies a PayFormScanner that the module builds from a SapManager and a BlobManager. get
 * resolves both providers and delegates to the static providesPayFormScanner helper, which callers
 * holding both objects can invoke without a factory.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.payformscanner.PayFormScanner;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesPayFormScannerFactory implements Factory<PayFormScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  /**
   * Paired with the SapManager provider; both are read on every get call, never at construction.
   */
  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvidesPayFormScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public PayFormScanner get() {
    // Argument order fixes provider order: the SapManager is resolved before the BlobManager.
    return providesPayFormScanner(module, sapManagerProvider.get(), blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesPayFormScannerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvidesPayFormScannerFactory(module, sapManagerProvider, blobManagerProvider);
  }

  /**
   * Calls the module once and throws NullPointerException rather than returning null.
   */
  public static PayFormScanner providesPayFormScanner(GalleroSdkModule instance,
      SapManager sapManager, BlobManager blobManager) {
    PayFormScanner scanner = instance.providesPayFormScanner(sapManager, blobManager);
    // The module's result goes through Preconditions.checkNotNull before being returned.
    Preconditions.checkNotNull(scanner);
    return scanner;
  }
}
