/*
 * Supplies PageStorageSettings for injection by delegating to
 * SdkStorageModule.providePageStorageSettings. Both get() and the static
 * providePageStorageSettings end in that same module call, and create binds a new factory to one
 * module.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.PageStorageSettings;

public final class SdkStorageModule_ProvidePageStorageSettingsFactory implements Factory<PageStorageSettings> {
  private final SdkStorageModule module;

  public SdkStorageModule_ProvidePageStorageSettingsFactory(SdkStorageModule module) {
    this.module = module;
  }

  @Override
  public PageStorageSettings get() {
    return providePageStorageSettings(module);
  }

  public static SdkStorageModule_ProvidePageStorageSettingsFactory create(SdkStorageModule module) {
    return new SdkStorageModule_ProvidePageStorageSettingsFactory(module);
  }

  public static PageStorageSettings providePageStorageSettings(SdkStorageModule instance) {
    PageStorageSettings settings = instance.providePageStorageSettings();
    // A null from the module method fails here instead of reaching the caller.
    Preconditions.checkNotNull(settings);
    return settings;
  }
}
