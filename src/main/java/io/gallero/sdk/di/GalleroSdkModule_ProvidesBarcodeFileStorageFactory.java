/*
 * Supplies BarcodeFileStorage by passing the Android Application to the module's
 * providesBarcodeFileStorage method. get() resolves the application each time, and the static
 * helper rejects a null result.
 */
package io.gallero.sdk.di;

import android.app.Application;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sdk.persistence.BarcodeFileStorage;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesBarcodeFileStorageFactory implements Factory<BarcodeFileStorage> {
  private final GalleroSdkModule module;

  /**
   * This is the only dependency besides the module. It is read from its provider on each get().
   */
  private final Provider<Application> applicationProvider;

  public GalleroSdkModule_ProvidesBarcodeFileStorageFactory(GalleroSdkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BarcodeFileStorage get() {
    return providesBarcodeFileStorage(module, applicationProvider.get());
  }

  public static GalleroSdkModule_ProvidesBarcodeFileStorageFactory create(GalleroSdkModule module,
      Provider<Application> applicationProvider) {
    return new GalleroSdkModule_ProvidesBarcodeFileStorageFactory(module, applicationProvider);
  }

  public static BarcodeFileStorage providesBarcodeFileStorage(GalleroSdkModule instance,
      Application application) {
    BarcodeFileStorage storage = instance.providesBarcodeFileStorage(application);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(storage);
    return storage;
  }
}
