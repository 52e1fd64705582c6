/*
 * Supplies OpticalCharacterRecognizer instances by handing a context, SapManager, TextRecognition
 * and BlobManager to the module's ocrRecogniser method. It can be used either as a Provider via
 * create and get, or through the static ocrRecogniser method with ready-made arguments, as the
 * component does.
 */
package io.gallero.sdk.di;

import android.content.Context;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.ocr.OpticalCharacterRecognizer;
import io.gallero.sdk.ocr.process.TextRecognition;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_OcrRecogniserFactory implements Factory<OpticalCharacterRecognizer> {
  private final GalleroSdkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<TextRecognition> textRecognitionProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_OcrRecogniserFactory(GalleroSdkModule module,
      Provider<Context> contextProvider, Provider<SapManager> sapManagerProvider,
      Provider<TextRecognition> textRecognitionProvider,
      Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sapManagerProvider = sapManagerProvider;
    this.textRecognitionProvider = textRecognitionProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public OpticalCharacterRecognizer get() {
    // Pulls a value from every provider on each call and caches nothing, so caching depends
    // entirely on the providers it was given.
    return ocrRecogniser(module, contextProvider.get(), sapManagerProvider.get(), textRecognitionProvider.get(), blobManagerProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get is called.
   */
  public static GalleroSdkModule_OcrRecogniserFactory create(GalleroSdkModule module,
      Provider<Context> contextProvider, Provider<SapManager> sapManagerProvider,
      Provider<TextRecognition> textRecognitionProvider,
      Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_OcrRecogniserFactory(module, contextProvider, sapManagerProvider, textRecognitionProvider, blobManagerProvider);
  }

  public static OpticalCharacterRecognizer ocrRecogniser(GalleroSdkModule instance,
      Context context, SapManager sapManager, TextRecognition textRecognition,
      BlobManager blobManager) {
    OpticalCharacterRecognizer recognizer = instance.ocrRecogniser(context, sapManager, textRecognition, blobManager);
    // Throws a NullPointerException if the module method returned null, so callers never receive a
    // null recognizer.
    Preconditions.checkNotNullFromProvides(recognizer);
    return recognizer;
  }
}
