package io.gallero.sdk.persistence.fileio

import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * This interface provide basic file IO operations like read, write, open stream.
 */
interface BaseFileIOProcessor {

    /**
     * Returns true if encryption is enabled in file operations.
     */
    fun getUseEncryption(): Boolean

    /**
     * Copy input file to the output file without encryption.
     */
    @Throws(SourceFileDoesNotExistException::class)
    fun copyRaw(source: File, destination: File)

    /**
     * Read the specified file.
     */
    fun read(source: File): ByteArray

    /**
     * Write file byte array to specified file.
     */
    @Throws(IOException::class)
    fun write(byteArray: ByteArray, destination: File)

    /**
     * Open [InputStream] for specified file.
     */
    @Throws(FileNotFoundException::class)
    fun openFileInputStream(sourceFile: File): InputStream

    /**
     * Open [OutputStream] for specified file.
     */
    @Throws(FileNotFoundException::class)
    fun openFileOutputStream(destinationFile: File): OutputStream
}
