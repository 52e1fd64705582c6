/*
 * Supplies an ImageProcessor from GalleroSdkModule.providesImageProcessor, passing it a
 * BlobManager resolved from its provider on each get() call.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.process.ImageProcessor;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class GalleroSdkModule_ProvidesImageProcessorFactory implements Factory<ImageProcessor> {
  private final GalleroSdkModule module;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_ProvidesImageProcessorFactory(GalleroSdkModule galleroSdkModule,
      Provider<BlobManager> provider) {
    this.module = galleroSdkModule;
    this.blobManagerProvider = provider;
  }

  @Override
  public ImageProcessor get() {
    // A fresh module call happens on every get(), so whether consumers share one ImageProcessor
    // depends on how this factory is wrapped where it is used.
    return providesImageProcessor(this.module, this.blobManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesImageProcessorFactory create(GalleroSdkModule galleroSdkModule,
      Provider<BlobManager> provider) {
    return new GalleroSdkModule_ProvidesImageProcessorFactory(galleroSdkModule, provider);
  }

  /**
   * Static path for callers already holding a BlobManager.
   */
  public static ImageProcessor providesImageProcessor(GalleroSdkModule galleroSdkModule,
      BlobManager blobManager) {
    ImageProcessor imageProcessor = galleroSdkModule.providesImageProcessor(blobManager);
    // Null from the module becomes a NullPointerException here.
    Preconditions.checkNotNull(imageProcessor);
    return imageProcessor;
  }
}
