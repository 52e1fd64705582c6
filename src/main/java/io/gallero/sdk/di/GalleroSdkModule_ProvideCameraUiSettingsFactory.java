/*
 * Supplies CameraUiSettings straight from the module's provideCameraUiSettings, which takes no
 * dependencies. Each get call invokes the module method again, and a null result is rejected with
 * a NullPointerException.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sdk.ui.camera.CameraUiSettings;

public final class GalleroSdkModule_ProvideCameraUiSettingsFactory implements Factory<CameraUiSettings> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideCameraUiSettingsFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public CameraUiSettings get() {
    return provideCameraUiSettings(module);
  }

  public static GalleroSdkModule_ProvideCameraUiSettingsFactory create(
      GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideCameraUiSettingsFactory(module);
  }

  /**
   * get delegates to this static form, which can also be called without a factory instance.
   */
  public static CameraUiSettings provideCameraUiSettings(GalleroSdkModule instance) {
    CameraUiSettings settings = instance.provideCameraUiSettings();
    Preconditions.checkNotNull(settings);
    return settings;
  }
}
