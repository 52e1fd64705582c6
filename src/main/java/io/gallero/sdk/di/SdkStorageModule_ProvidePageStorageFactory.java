/*
 * Supplies the PageStorage that the storage module builds from PageStorageSettings. get resolves
 * the settings and passes them to the static providePageStorage helper; the resulting PageStorage
 * is an input of both the PageStorageProcessor and PageFileStorage factories in this package.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sdk.persistence.PageStorage;
import io.gallero.sdk.persistence.PageStorageSettings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkStorageModule_ProvidePageStorageFactory implements Factory<PageStorage> {
  private final SdkStorageModule module;

  /**
   * The same settings type that the DraftPageStorage factory consumes; read on each get call.
   */
  private final Provider<PageStorageSettings> pageStorageSettingsProvider;

  public SdkStorageModule_ProvidePageStorageFactory(SdkStorageModule module,
      Provider<PageStorageSettings> pageStorageSettingsProvider) {
    this.module = module;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
  }

  @Override
  public PageStorage get() {
    // Each call runs the module method again; this factory holds no storage.
    return providePageStorage(module, pageStorageSettingsProvider.get());
  }

  public static SdkStorageModule_ProvidePageStorageFactory create(SdkStorageModule module,
      Provider<PageStorageSettings> pageStorageSettingsProvider) {
    return new SdkStorageModule_ProvidePageStorageFactory(module, pageStorageSettingsProvider);
  }

  public static PageStorage providePageStorage(SdkStorageModule instance,
      PageStorageSettings pageStorageSettings) {
    // The storage goes through Preconditions.checkNotNull before being returned.
    PageStorage storage = instance.providePageStorage(pageStorageSettings);
    Preconditions.checkNotNull(storage);
    return storage;
  }
}
