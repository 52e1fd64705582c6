/*
 * Supplies OcrSettings straight from the module's provideOcrSettings method. That method takes no
 * arguments, so the factory holds only the module.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sdk.ocr.intelligence.OcrSettings;

public final class GalleroSdkModule_ProvideOcrSettingsFactory implements Factory<OcrSettings> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideOcrSettingsFactory(GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public OcrSettings get() {
    return provideOcrSettings(module);
  }

  public static GalleroSdkModule_ProvideOcrSettingsFactory create(GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideOcrSettingsFactory(module);
  }

  public static OcrSettings provideOcrSettings(GalleroSdkModule instance) {
    OcrSettings ocrSettings = instance.provideOcrSettings();
    // A null from the module becomes a NullPointerException. Each get() calls the module again.
    Preconditions.checkNotNullFromProvides(ocrSettings);
    return ocrSettings;
  }
}
