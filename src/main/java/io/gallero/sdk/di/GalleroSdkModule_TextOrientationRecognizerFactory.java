/*
 * Supplies a TextOrientationScanner produced by the module's textOrientationRecognizer method from
 * a SapManager and a BlobManager. get resolves the SapManager, then the BlobManager, and passes
 * both with the stored module to the static textOrientationRecognizer helper; the same pair of
 * inputs also feeds the pay form scanner factory.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.textorientation.TextOrientationScanner;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_TextOrientationRecognizerFactory implements Factory<TextOrientationScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  /**
   * Both providers stay unresolved until get is called.
   */
  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_TextOrientationRecognizerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public TextOrientationScanner get() {
    return textOrientationRecognizer(module, sapManagerProvider.get(), blobManagerProvider.get());
  }

  public static GalleroSdkModule_TextOrientationRecognizerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider, Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_TextOrientationRecognizerFactory(module, sapManagerProvider, blobManagerProvider);
  }

  /**
   * Callable without a factory when both managers are at hand; throws NullPointerException if the
   * module returns null.
   */
  public static TextOrientationScanner textOrientationRecognizer(GalleroSdkModule instance,
      SapManager sapManager, BlobManager blobManager) {
    TextOrientationScanner scanner = instance.textOrientationRecognizer(sapManager, blobManager);
    // The scanner goes through Preconditions.checkNotNull before being returned.
    Preconditions.checkNotNull(scanner);
    return scanner;
  }
}
