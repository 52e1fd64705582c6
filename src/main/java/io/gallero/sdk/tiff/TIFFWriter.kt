/*
 * Produces TIFF data through NativeTIFFWriter and writes it with fileIOProcessor. Encrypted source
 * files are first decoded to bitmaps and sent through the image path; plain files go to the native
 * writer by path. The two Boolean methods catch IOException, log it and return false, while the
 * byte-returning overload lets it propagate. A null result from the native writer is reported as
 * the license not covering TIFF.
 */
package io.gallero.sdk.tiff

import android.graphics.Bitmap
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.tiff.model.TIFFImageWriterParameters
import io.gallero.sdk.tiff.model.toNative
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.tiffwriter.NativeTIFFWriter
import java.io.File
import java.io.IOException

class TIFFWriter(val fileIOProcessor: FileIOProcessor) {

    private val nativeWriter = NativeTIFFWriter()
    private val logger = LoggerProvider.logger

    fun writeTIFFFromFiles(sourceFiles: List<File>,
                           sourceFilesEncrypted: Boolean,
                           targetFile: File,
                           parameters: TIFFImageWriterParameters
    ): Boolean {
        return try {
            // Encrypted sources are decoded with readImage instead of being passed by path. A
            // single null image throws IOException, which the catch below turns into false.
            if (sourceFilesEncrypted) {
                val bitmaps: Array<Bitmap?> = sourceFiles.map {
                    file ->
                    fileIOProcessor
                            .readImage(file) ?: throw IOException("TIFF generation failed! One of the source images files not found.")
                }.toTypedArray()

                writeTIFFFromImages(bitmaps, targetFile, parameters)
            } else {
                val data = nativeWriter
                        .writeTIFFFromFiles(sourceFiles, parameters.toNative())
                if (data == null) {
                    throw IOException("TIFF generation failed! Initialized SDK license doesn't support TIFF generation feature.")
                } else {
                    fileIOProcessor.write(data, targetFile)
                }
                true
            }
        } catch (exception: IOException) {
            logger.logException(exception)
            false
        }
    }

    fun writeTIFFFromImages(images: Array<Bitmap?>, targetFile: File, parameters: TIFFImageWriterParameters): Boolean {
        return try {
            val data = nativeWriter
                    .writeTIFFFromImages(images, parameters.toNative())
            if (data == null) {
                throw IOException("TIFF generation failed! Initialized SDK license doesn't support TIFF generation feature.")
            } else {
                fileIOProcessor.write(data, targetFile)
            }
            true
        } catch (exception: IOException) {
            logger.logException(exception)
            false
        }
    }

    /**
     * Returns the encoded bytes without writing any file, and throws instead of returning false.
     */
    @Throws(IOException::class)
    fun writeTIFFFromImages(images: Array<Bitmap?>, parameters: TIFFImageWriterParameters): ByteArray {
        val bytes = nativeWriter
                .writeTIFFFromImages(images, parameters.toNative())
        if (bytes == null) {
            throw IOException("TIFF generation failed! Initialized SDK license doesn't support TIFF generation feature.")
        } else {
            return bytes
        }
    }
}
