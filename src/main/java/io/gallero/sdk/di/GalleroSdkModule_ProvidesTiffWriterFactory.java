/*
 * Supplies a TIFFWriter that the module builds around a FileIOProcessor. get resolves the
 * FileIOProcessor through its provider and hands it, with the stored module, to the static
 * providesTiffWriter helper, which checks the result for null.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.tiff.TIFFWriter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesTiffWriterFactory implements Factory<TIFFWriter> {
  private final GalleroSdkModule module;

  /**
   * The same FileIOProcessor type that the storage module's FileIOProcessor factory produces; read
   * on every get call.
   */
  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public GalleroSdkModule_ProvidesTiffWriterFactory(GalleroSdkModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public TIFFWriter get() {
    return providesTiffWriter(module, fileIOProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvidesTiffWriterFactory create(GalleroSdkModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new GalleroSdkModule_ProvidesTiffWriterFactory(module, fileIOProcessorProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static TIFFWriter providesTiffWriter(GalleroSdkModule instance,
      FileIOProcessor fileIOProcessor) {
    TIFFWriter writer = instance.providesTiffWriter(fileIOProcessor);
    // The writer goes through Preconditions.checkNotNull before it is returned.
    Preconditions.checkNotNull(writer);
    return writer;
  }
}
