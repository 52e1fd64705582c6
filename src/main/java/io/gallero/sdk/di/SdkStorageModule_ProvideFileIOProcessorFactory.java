/*
 * Supplies a FileIOProcessor from the storage module's provideFileIOProcessor method, which needs
 * no inputs. In this package the image file IO processor, page file storage and TIFF writer
 * factories all take a FileIOProcessor provider.
 */
package io.gallero.sdk.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;

public final class SdkStorageModule_ProvideFileIOProcessorFactory implements Factory<FileIOProcessor> {
  private final SdkStorageModule module;

  public SdkStorageModule_ProvideFileIOProcessorFactory(SdkStorageModule module) {
    this.module = module;
  }

  @Override
  public FileIOProcessor get() {
    // Runs the module method on every call; no instance is kept here.
    return provideFileIOProcessor(module);
  }

  public static SdkStorageModule_ProvideFileIOProcessorFactory create(SdkStorageModule module) {
    return new SdkStorageModule_ProvideFileIOProcessorFactory(module);
  }

  public static FileIOProcessor provideFileIOProcessor(SdkStorageModule instance) {
    // The result goes through Preconditions.checkNotNull before being returned.
    FileIOProcessor processor = instance.provideFileIOProcessor();
    Preconditions.checkNotNull(processor);
    return processor;
  }
}
