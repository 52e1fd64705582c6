/*
 * Supplies a PageProcessor assembled by the module from a PageFileStorage, a ContourDetector and
 * an ImageProcessor. Each get call resolves all three providers and hands them, with the stored
 * module, to the static providesPageProcessor helper. The SdkStorageModule page file storage
 * factory in this package builds the PageFileStorage type from a PageStorageProcessor, a
 * PageStorage and a FileIOProcessor.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.docprocessing.PageProcessor;
import io.gallero.sdk.persistence.PageFileStorage;
import io.gallero.sdk.process.ImageProcessor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesPageProcessorFactory implements Factory<PageProcessor> {
  private final GalleroSdkModule module;

  /**
   * The three providers are only read inside get, so none of the dependencies is built when the
   * factory is constructed.
   */
  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<ContourDetector> contourDetectorProvider;

  private final Provider<ImageProcessor> imageProcessorProvider;

  public GalleroSdkModule_ProvidesPageProcessorFactory(GalleroSdkModule module,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<ContourDetector> contourDetectorProvider,
      Provider<ImageProcessor> imageProcessorProvider) {
    this.module = module;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.contourDetectorProvider = contourDetectorProvider;
    this.imageProcessorProvider = imageProcessorProvider;
  }

  @Override
  public PageProcessor get() {
    // Java evaluates these arguments left to right, so the page file storage is resolved before
    // the contour detector and the image processor.
    return providesPageProcessor(module, pageFileStorageProvider.get(), contourDetectorProvider.get(), imageProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvidesPageProcessorFactory create(GalleroSdkModule module,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<ContourDetector> contourDetectorProvider,
      Provider<ImageProcessor> imageProcessorProvider) {
    return new GalleroSdkModule_ProvidesPageProcessorFactory(module, pageFileStorageProvider, contourDetectorProvider, imageProcessorProvider);
  }

  /**
   * Throws NullPointerException from checkNotNull if the module returns null.
   */
  public static PageProcessor providesPageProcessor(GalleroSdkModule instance,
      PageFileStorage pageFileStorage, ContourDetector contourDetector,
      ImageProcessor imageProcessor) {
    PageProcessor pageProcessor = instance.providesPageProcessor(pageFileStorage, contourDetector, imageProcessor);
    // The result goes through Preconditions.checkNotNull before it is returned.
    Preconditions.checkNotNull(pageProcessor);
    return pageProcessor;
  }
}
