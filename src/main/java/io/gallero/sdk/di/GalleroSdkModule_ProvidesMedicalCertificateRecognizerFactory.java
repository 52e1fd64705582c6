/*
 * Supplies a MedicalCertificateRecognizer through
 * GalleroSdkModule.providesMedicalCertificateRecognizer, giving it a SapManager and a BlobManager
 * resolved from their providers. As in the scanner factories, get() fetches both dependencies and
 * calls the module on every invocation. The result must be non-null.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.mcrecognizer.MedicalCertificateRecognizer;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GalleroSdkModule_ProvidesMedicalCertificateRecognizerFactory implements Factory<MedicalCertificateRecognizer> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  /**
   * Stores the module and both providers without calling them, so constructing the factory creates
   * neither dependency.
   */
  public GalleroSdkModule_ProvidesMedicalCertificateRecognizerFactory(
      GalleroSdkModule galleroSdkModule, Provider<SapManager> provider,
      Provider<BlobManager> provider2) {
    this.module = galleroSdkModule;
    this.sapManagerProvider = provider;
    this.blobManagerProvider = provider2;
  }

  @Override
  public MedicalCertificateRecognizer get() {
    // Resolves SapManager, then BlobManager, then builds the recognizer; an exception from either
    // provider stops creation.
    return providesMedicalCertificateRecognizer(this.module, this.sapManagerProvider.get(), this.blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesMedicalCertificateRecognizerFactory create(
      GalleroSdkModule galleroSdkModule, Provider<SapManager> provider,
      Provider<BlobManager> provider2) {
    return new GalleroSdkModule_ProvidesMedicalCertificateRecognizerFactory(galleroSdkModule, provider, provider2);
  }

  public static MedicalCertificateRecognizer providesMedicalCertificateRecognizer(
      GalleroSdkModule galleroSdkModule, SapManager sapManager, BlobManager blobManager) {
    MedicalCertificateRecognizer medicalCertificateRecognizer = galleroSdkModule.providesMedicalCertificateRecognizer(sapManager, blobManager);
    // Rejects a null recognizer with NullPointerException before it is returned.
    Preconditions.checkNotNull(medicalCertificateRecognizer);
    return medicalCertificateRecognizer;
  }
}
