package io.gallero.sdk.persistence.fileio

/**
 * File IO of the SDK: plain file operations together with image reading and writing.
 */
interface FileIOProcessor : BaseFileIOProcessor, ImageFileIOProcessor
