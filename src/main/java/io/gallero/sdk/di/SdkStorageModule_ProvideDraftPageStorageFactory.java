/*
 * Supplies a DraftPageStorage that the storage module builds from PageStorageSettings. get
 * resolves the settings through the provider and passes them to the static provideDraftPageStorage
 * helper. The PageStorage factory in this package takes the same settings type, and both storages
 * are inputs of the PageStorageProcessor factory.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sdk.persistence.DraftPageStorage;
import io.gallero.sdk.persistence.PageStorageSettings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkStorageModule_ProvideDraftPageStorageFactory implements Factory<DraftPageStorage> {
  private final SdkStorageModule module;

  /**
   * Settings are read on every get call, not captured at construction.
   */
  private final Provider<PageStorageSettings> pageStorageSettingsProvider;

  public SdkStorageModule_ProvideDraftPageStorageFactory(SdkStorageModule module,
      Provider<PageStorageSettings> pageStorageSettingsProvider) {
    this.module = module;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
  }

  @Override
  public DraftPageStorage get() {
    return provideDraftPageStorage(module, pageStorageSettingsProvider.get());
  }

  public static SdkStorageModule_ProvideDraftPageStorageFactory create(SdkStorageModule module,
      Provider<PageStorageSettings> pageStorageSettingsProvider) {
    return new SdkStorageModule_ProvideDraftPageStorageFactory(module, pageStorageSettingsProvider);
  }

  /**
   * Throws NullPointerException if the module yields null.
   */
  public static DraftPageStorage provideDraftPageStorage(SdkStorageModule instance,
      PageStorageSettings pageStorageSettings) {
    DraftPageStorage storage = instance.provideDraftPageStorage(pageStorageSettings);
    // The storage goes through Preconditions.checkNotNull before it is returned.
    Preconditions.checkNotNull(storage);
    return storage;
  }
}
