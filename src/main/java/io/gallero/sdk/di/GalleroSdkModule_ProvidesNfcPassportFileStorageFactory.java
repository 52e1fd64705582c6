/*
 * Supplies an NfcPassportFileStorage built by the module from the Android Application. get
 * resolves the Application through its provider and passes it to the static
 * providesNfcPassportFileStorage helper, which calls the module and rejects a null result.
 */
package io.gallero.sdk.di;

import android.app.Application;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sdk.persistence.NfcPassportFileStorage;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesNfcPassportFileStorageFactory implements Factory<NfcPassportFileStorage> {
  private final GalleroSdkModule module;

  /**
   * The only input; the storage is built from the Application obtained here on each get call.
   */
  private final Provider<Application> applicationProvider;

  public GalleroSdkModule_ProvidesNfcPassportFileStorageFactory(GalleroSdkModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NfcPassportFileStorage get() {
    return providesNfcPassportFileStorage(module, applicationProvider.get());
  }

  public static GalleroSdkModule_ProvidesNfcPassportFileStorageFactory create(
      GalleroSdkModule module, Provider<Application> applicationProvider) {
    return new GalleroSdkModule_ProvidesNfcPassportFileStorageFactory(module, applicationProvider);
  }

  /**
   * Usable without a factory instance; a null from the module raises NullPointerException.
   */
  public static NfcPassportFileStorage providesNfcPassportFileStorage(GalleroSdkModule instance,
      Application application) {
    NfcPassportFileStorage storage = instance.providesNfcPassportFileStorage(application);
    // The storage goes through Preconditions.checkNotNull before it is returned.
    Preconditions.checkNotNull(storage);
    return storage;
  }
}
