/*
 * Supplies a TextRecognition built by the module from a SapManager and a deferred
 * TextRecognizerFactory. get resolves the SapManager right away but wraps the recognizer factory
 * provider in DoubleCheck.lazy, so that dependency is only created if the module or the resulting
 * TextRecognition asks for it.
 */
package io.gallero.sdk.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.ocr.intelligence.TextRecognizerFactory;
import io.gallero.sdk.ocr.process.TextRecognition;

import dagger.internal.Preconditions;

import dagger.Lazy;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesTextRecognitionFactory implements Factory<TextRecognition> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<TextRecognizerFactory> textRecognizerFactoryProvider;

  public GalleroSdkModule_ProvidesTextRecognitionFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider,
      Provider<TextRecognizerFactory> textRecognizerFactoryProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.textRecognizerFactoryProvider = textRecognizerFactoryProvider;
  }

  @Override
  public TextRecognition get() {
    // DoubleCheck.lazy returns a Lazy that calls the provider on its first get and returns the
    // same cached value afterwards; a new Lazy is made on every call here, so the caching is per
    // TextRecognition, not shared across them.
    return providesTextRecognition(module, sapManagerProvider.get(), DoubleCheck.lazy(textRecognizerFactoryProvider));
  }

  public static GalleroSdkModule_ProvidesTextRecognitionFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider,
      Provider<TextRecognizerFactory> textRecognizerFactoryProvider) {
    return new GalleroSdkModule_ProvidesTextRecognitionFactory(module, sapManagerProvider, textRecognizerFactoryProvider);
  }

  /**
   * Takes the Lazy as is; throws NullPointerException if the module returns null.
   */
  public static TextRecognition providesTextRecognition(GalleroSdkModule instance,
      SapManager sapManager, Lazy<TextRecognizerFactory> textRecognizer) {
    TextRecognition textRecognition = instance.providesTextRecognition(sapManager, textRecognizer);
    // The result goes through Preconditions.checkNotNull before being returned.
    Preconditions.checkNotNull(textRecognition);
    return textRecognition;
  }
}
