/*
 * Supplies an ImageFileIOProcessor that the storage module builds from a FileIOProcessor. get
 * resolves the FileIOProcessor through its provider and passes it, with the stored module, to the
 * static provideImageFileIOProcessor helper, which rejects a null result. The ImageFileIOProcessor
 * is in turn an input of the PageStorageProcessor factory.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkStorageModule_ProvideImageFileIOProcessorFactory implements Factory<ImageFileIOProcessor> {
  private final SdkStorageModule module;

  /**
   * Read only inside get, once per call.
   */
  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public SdkStorageModule_ProvideImageFileIOProcessorFactory(SdkStorageModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public ImageFileIOProcessor get() {
    return provideImageFileIOProcessor(module, fileIOProcessorProvider.get());
  }

  public static SdkStorageModule_ProvideImageFileIOProcessorFactory create(SdkStorageModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new SdkStorageModule_ProvideImageFileIOProcessorFactory(module, fileIOProcessorProvider);
  }

  /**
   * Usable directly when a FileIOProcessor is already at hand; throws NullPointerException if the
   * module returns null.
   */
  public static ImageFileIOProcessor provideImageFileIOProcessor(SdkStorageModule instance,
      FileIOProcessor fileIOProcessor) {
    ImageFileIOProcessor imageFileIOProcessor = instance.provideImageFileIOProcessor(fileIOProcessor);
    // The result goes through Preconditions.checkNotNull before being returned.
    Preconditions.checkNotNull(imageFileIOProcessor);
    return imageFileIOProcessor;
  }
}
