/*
 * Produces a GenericTextRecognizer by passing a SapManager and a BlobManager, both read from
 * Providers, to the module's provideGenericTextScanner. Each get call resolves both managers again
 * and asks the module for a new recognizer. A null result is rejected with a NullPointerException.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.generictext.GenericTextRecognizer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideGenericTextScannerFactory implements Factory<GenericTextRecognizer> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvideGenericTextScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public GenericTextRecognizer get() {
    // SapManager is requested first and BlobManager second; a failure in the first Provider leaves
    // the second unread.
    return provideGenericTextScanner(module, sapManagerProvider.get(), blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideGenericTextScannerFactory create(
      GalleroSdkModule module, Provider<SapManager> sapManagerProvider,
      Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_ProvideGenericTextScannerFactory(module, sapManagerProvider, blobManagerProvider);
  }

  public static GenericTextRecognizer provideGenericTextScanner(GalleroSdkModule instance,
      SapManager sapManager, BlobManager blobManager) {
    GenericTextRecognizer recognizer = instance.provideGenericTextScanner(sapManager, blobManager);
    // Ensures callers never receive a null GenericTextRecognizer.
    Preconditions.checkNotNull(recognizer);
    return recognizer;
  }
}
