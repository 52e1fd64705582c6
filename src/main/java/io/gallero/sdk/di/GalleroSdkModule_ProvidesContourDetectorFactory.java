/*
 * Supplies a ContourDetector from GalleroSdkModule.providesContourDetector. That method takes no
 * dependencies, so this factory holds only the module and calls it on each get().
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sdk.core.contourdetector.ContourDetector;

public final class GalleroSdkModule_ProvidesContourDetectorFactory implements Factory<ContourDetector> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvidesContourDetectorFactory(GalleroSdkModule galleroSdkModule) {
    this.module = galleroSdkModule;
  }

  @Override
  public ContourDetector get() {
    return providesContourDetector(this.module);
  }

  public static GalleroSdkModule_ProvidesContourDetectorFactory create(
      GalleroSdkModule galleroSdkModule) {
    return new GalleroSdkModule_ProvidesContourDetectorFactory(galleroSdkModule);
  }

  /**
   * Callable with just the module, bypassing a factory instance.
   */
  public static ContourDetector providesContourDetector(GalleroSdkModule galleroSdkModule) {
    ContourDetector contourDetector = galleroSdkModule.providesContourDetector();
    // A null detector from the module throws NullPointerException here instead of being injected.
    Preconditions.checkNotNull(contourDetector);
    return contourDetector;
  }
}
