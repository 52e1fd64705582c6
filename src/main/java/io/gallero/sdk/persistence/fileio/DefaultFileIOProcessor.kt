/*
 * Gives plain, unencrypted file access: raw copies, whole-file byte reads and writes, bitmap
 * decode and encode, and bare streams. Byte reads, copies and image reads check that the source
 * exists and throw SourceFileDoesNotExistException when it does not. The stream openers leave a
 * missing file to the FileInputStream constructor's FileNotFoundException. Every write first
 * deletes whatever sits at the destination path. The File overload of readImage passes through the
 * Uri overload, so both share one existence check.
 */
package io.gallero.sdk.persistence.fileio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class DefaultFileIOProcessor(val context: Context) : FileIOProcessor {

    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * Always false here, so bytes go to and come from disk exactly as given.
     */
    override fun getUseEncryption(): Boolean = false

    @Throws(SourceFileDoesNotExistException::class)
    override fun copyRaw(source: File, destination: File) {
        // copyTo is called with overwrite left false, so an existing destination makes it throw
        // FileAlreadyExistsException instead of replacing it.
        if (source.exists()) {
            source.copyTo(destination)
        } else {
            throw SourceFileDoesNotExistException()
        }
    }

    override fun read(source: File): ByteArray {
        // Checks run in order: a missing path throws SourceFileDoesNotExistException, then a
        // directory or an unreadable file throws IOException.
        if (source.exists()) {
            if (source.isDirectory) {
                throw IOException("File '$source' exists but is a directory")
            }
            if (!source.canRead()) {
                throw IOException("File '$source' cannot be read")
            }
            return FileInputStream(source).use {
                val fileLength = source.length()
                // A positive length sizes the buffer exactly, for example 2048 bytes for a
                // 2048-byte file. A reported length of 0 falls back to readBytes, which reads
                // until the stream ends.
                if (fileLength > 0) {
                    // reads exactly the file length, fails if the stream ends earlier
                    ByteArray(fileLength.toInt()).also { bytes -> DataInputStream(it).readFully(bytes) }
                } else {
                    it.readBytes()
                }
            }
        } else {
            throw SourceFileDoesNotExistException()
        }
    }

    @Throws(IOException::class)
    override fun write(byteArray: ByteArray, destination: File) {
        // deleteRecursively also clears a directory at this path, so outputStream can open it as a
        // plain file.
        if (destination.exists()) destination.deleteRecursively()
        // use closes the stream even when the write throws.
        destination.outputStream().use {
            it.write(byteArray, 0, byteArray.size)
        }
    }

    @Throws(SourceFileDoesNotExistException::class)
    override fun readImage(source: File, options: BitmapFactory.Options?): Bitmap? {
        // Wrapping the file in a file Uri reuses the Uri overload and its existence check.
        return readImage(Uri.fromFile(source), options)
    }

    @Throws(FileNotFoundException::class)
    override fun writeImage(bitmap: Bitmap,
                            compressFormat: Bitmap.CompressFormat,
                            quality: Int,
                            destination: File) {

        // Same clearing of the destination as in write.
        if (destination.exists()) destination.deleteRecursively()
        val stream = FileOutputStream(destination)
        try {
            // quality follows Bitmap.compress, which takes 0 to 100 and ignores it for lossless
            // formats such as PNG.
            bitmap.compress(compressFormat, quality, stream)
        } finally {
            try {
                stream.close()
            } catch (ignored: IOException) {
                // a failed close is not reported
            }
        }
    }

    @Throws(SourceFileDoesNotExistException::class)
    override fun readImage(sourceUri: Uri, options: BitmapFactory.Options?): Bitmap? {
        // Existence is tested on the Uri's path, which is the same path that is handed to
        // decodeFile.
        val sourceFile = File(sourceUri.path)
        if (sourceFile.exists()) {
            // decodeFile returns null for a file that exists but cannot be decoded, and always
            // with inJustDecodeBounds.
            return BitmapFactory.decodeFile(sourceUri.path, options)
        } else {
            throw SourceFileDoesNotExistException()
        }
    }

    @Throws(FileNotFoundException::class)
    override fun openFileInputStream(sourceFile: File): InputStream {
        // A missing file surfaces here as FileNotFoundException, not
        // SourceFileDoesNotExistException.
        return FileInputStream(sourceFile)
    }

    @Throws(FileNotFoundException::class)
    override fun openFileOutputStream(destinationFile: File): OutputStream {
        // FileOutputStream truncates an existing file at this path rather than appending.
        return FileOutputStream(destinationFile)
    }
}
