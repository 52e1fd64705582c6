/*
 * Supplies one ResultStorage<Object> for generic document results from the module's
 * provideGenericDocumentResultStorage, with no dependencies. Each get calls the module method
 * again, and a null result raises a NullPointerException.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sdk.ui.result.ResultStorage;

public final class GalleroSdkModule_ProvideGenericDocumentResultStorageFactory implements Factory<ResultStorage<Object>> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideGenericDocumentResultStorageFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public ResultStorage<Object> get() {
    return provideGenericDocumentResultStorage(module);
  }

  public static GalleroSdkModule_ProvideGenericDocumentResultStorageFactory create(
      GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideGenericDocumentResultStorageFactory(module);
  }

  public static ResultStorage<Object> provideGenericDocumentResultStorage(
      GalleroSdkModule instance) {
    // With no arguments, the storage returned depends only on the module's own state.
    ResultStorage<Object> storage = instance.provideGenericDocumentResultStorage();
    Preconditions.checkNotNull(storage);
    return storage;
  }
}
