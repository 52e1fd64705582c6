/*
 * Supplies a GalleroBarcodeDetector to the dependency graph by passing a SapManager to the
 * module's galleroBarcodeDetector method. get resolves the SapManager from its provider and hands
 * it, with the stored module, to the static helper, which callers holding both objects can also
 * use directly.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.GalleroBarcodeDetector;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for GalleroBarcodeDetector, built from the SapManager provider.
 */
public final class GalleroSdkModule_GalleroBarcodeDetectorFactory implements Factory<GalleroBarcodeDetector> {
  private final GalleroSdkModule module;

  /**
   * Kept as a provider so the SapManager is looked up on each get call rather than once at
   * construction.
   */
  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_GalleroBarcodeDetectorFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public GalleroBarcodeDetector get() {
    return galleroBarcodeDetector(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_GalleroBarcodeDetectorFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_GalleroBarcodeDetectorFactory(module, sapManagerProvider);
  }

  /**
   * If the module returns null, checkNotNull throws NullPointerException, so this method never
   * returns null.
   */
  public static GalleroBarcodeDetector galleroBarcodeDetector(GalleroSdkModule instance,
      SapManager sapManager) {
    GalleroBarcodeDetector detector = instance.galleroBarcodeDetector(sapManager);
    // The detector goes through Preconditions.checkNotNull before being returned.
    Preconditions.checkNotNull(detector);
    return detector;
  }
}
