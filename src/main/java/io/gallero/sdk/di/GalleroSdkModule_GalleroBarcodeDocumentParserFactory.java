/*
 * Supplies a BarcodeDocumentParser built by the module from a SapManager; get fetches the
 * SapManager from its provider and delegates to the static galleroBarcodeDocumentParser helper
 * together with the stored module.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.document.BarcodeDocumentParser;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_GalleroBarcodeDocumentParserFactory implements Factory<BarcodeDocumentParser> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_GalleroBarcodeDocumentParserFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public BarcodeDocumentParser get() {
    // No result is kept here, so every get call asks the provider again and runs the module method
    // again.
    return galleroBarcodeDocumentParser(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_GalleroBarcodeDocumentParserFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_GalleroBarcodeDocumentParserFactory(module, sapManagerProvider);
  }

  /**
   * A null from the module ends in a NullPointerException from checkNotNull instead of a null
   * return.
   */
  public static BarcodeDocumentParser galleroBarcodeDocumentParser(GalleroSdkModule instance,
      SapManager sapManager) {
    BarcodeDocumentParser parser = instance.galleroBarcodeDocumentParser(sapManager);
    // The parser goes through Preconditions.checkNotNull before being returned.
    Preconditions.checkNotNull(parser);
    return parser;
  }
}
