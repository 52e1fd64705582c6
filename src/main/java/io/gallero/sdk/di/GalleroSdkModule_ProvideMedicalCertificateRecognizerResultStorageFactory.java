/*
 * Supplies a ResultStorage<Object> from the module's
 * provideMedicalCertificateRecognizerResultStorage method. It needs no other dependency, so get()
 * only forwards to the static helper.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sdk.ui.result.ResultStorage;

public final class GalleroSdkModule_ProvideMedicalCertificateRecognizerResultStorageFactory implements Factory<ResultStorage<Object>> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideMedicalCertificateRecognizerResultStorageFactory(
      GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public ResultStorage<Object> get() {
    // Nothing is cached here. Each call runs the module method again, so whether callers share one
    // storage is decided by that method.
    return provideMedicalCertificateRecognizerResultStorage(module);
  }

  public static GalleroSdkModule_ProvideMedicalCertificateRecognizerResultStorageFactory create(
      GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideMedicalCertificateRecognizerResultStorageFactory(module);
  }

  public static ResultStorage<Object> provideMedicalCertificateRecognizerResultStorage(
      GalleroSdkModule instance) {
    ResultStorage<Object> storage = instance.provideMedicalCertificateRecognizerResultStorage();
    // A null from the module surfaces as a NullPointerException rather than as a null storage.
    Preconditions.checkNotNullFromProvides(storage);
    return storage;
  }
}
