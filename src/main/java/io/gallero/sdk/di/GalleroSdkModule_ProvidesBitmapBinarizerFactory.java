/*
 * Supplies the OcrPdfRenderer.BitmapBinarizer type from an ImageProcessorBitmapBinarizer, which is
 * passed to the module's providesBitmapBinarizer method. get() resolves the concrete binarizer on
 * each call, and the static helper enforces a non-null result.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sdk.intelligence.ImageProcessorBitmapBinarizer;
import io.gallero.sdk.ocr.intelligence.OcrPdfRenderer;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesBitmapBinarizerFactory implements Factory<OcrPdfRenderer.BitmapBinarizer> {
  private final GalleroSdkModule module;

  /**
   * The concrete binarizer. How the module turns it into the nested OcrPdfRenderer type is decided
   * in the module method.
   */
  private final Provider<ImageProcessorBitmapBinarizer> imageProcessorBitmapBinarizerProvider;

  public GalleroSdkModule_ProvidesBitmapBinarizerFactory(GalleroSdkModule module,
      Provider<ImageProcessorBitmapBinarizer> imageProcessorBitmapBinarizerProvider) {
    this.module = module;
    this.imageProcessorBitmapBinarizerProvider = imageProcessorBitmapBinarizerProvider;
  }

  @Override
  public OcrPdfRenderer.BitmapBinarizer get() {
    // The concrete binarizer is resolved before the module runs, so a failure in its provider
    // means no BitmapBinarizer is produced.
    return providesBitmapBinarizer(module, imageProcessorBitmapBinarizerProvider.get());
  }

  public static GalleroSdkModule_ProvidesBitmapBinarizerFactory create(GalleroSdkModule module,
      Provider<ImageProcessorBitmapBinarizer> imageProcessorBitmapBinarizerProvider) {
    return new GalleroSdkModule_ProvidesBitmapBinarizerFactory(module, imageProcessorBitmapBinarizerProvider);
  }

  public static OcrPdfRenderer.BitmapBinarizer providesBitmapBinarizer(GalleroSdkModule instance,
      ImageProcessorBitmapBinarizer imageProcessorBitmapBinarizer) {
    OcrPdfRenderer.BitmapBinarizer bitmapBinarizer = instance.providesBitmapBinarizer(imageProcessorBitmapBinarizer);
    // A null from the module becomes a NullPointerException.
    Preconditions.checkNotNullFromProvides(bitmapBinarizer);
    return bitmapBinarizer;
  }
}
