/*
 * Supplies one ResultStorage<Object> for check recognizer results from the module's
 * provideCheckRecognizerResultStorage, with no dependencies. Each get calls the module method
 * anew, and a null result triggers a NullPointerException.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sdk.ui.result.ResultStorage;

public final class GalleroSdkModule_ProvideCheckRecognizerResultStorageFactory implements Factory<ResultStorage<Object>> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideCheckRecognizerResultStorageFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public ResultStorage<Object> get() {
    return provideCheckRecognizerResultStorage(module);
  }

  public static GalleroSdkModule_ProvideCheckRecognizerResultStorageFactory create(
      GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideCheckRecognizerResultStorageFactory(module);
  }

  public static ResultStorage<Object> provideCheckRecognizerResultStorage(GalleroSdkModule instance) {
    // The module method takes no arguments, so the module's own state alone determines the storage
    // returned.
    ResultStorage<Object> storage = instance.provideCheckRecognizerResultStorage();
    Preconditions.checkNotNull(storage);
    return storage;
  }
}
