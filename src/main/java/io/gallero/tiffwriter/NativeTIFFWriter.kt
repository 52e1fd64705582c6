/*
 * Wraps one native TIFF writer handle. The constructor creates the handle, every write call passes
 * it to native code along with the source paths or bitmaps and a parameters object, and finalize
 * deletes it. File inputs are turned into path strings on the Kotlin side. Each input kind can
 * either be written to a target file, returning a Boolean, or be returned as a TIFF byte array.
 */
package io.gallero.tiffwriter

import android.graphics.Bitmap
import io.gallero.tiffwriter.model.TIFFWriterParameters
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class NativeTIFFWriter {

    // native pointer to NativeTIFWriter
    private val writerPointer: Long

    /**
     * Flips to true on the first finalize call, so the native delete runs at most once, even if
     * finalize is called again or from several threads.
     */
    private val released = AtomicBoolean(false)

    init {
        writerPointer = ctor()
    }

    fun writeTIFFFromFiles(sourceFiles: List<File>, targetFile: File, parameters: TIFFWriterParameters): Boolean {

        // Keeps the list order, and only each File's path string crosses into native code.
        val filePaths = sourceFiles.map { file -> file.path }.toTypedArray()
        return writeTIFFFromFilePaths(writerPointer, filePaths, targetFile.path, parameters)
    }


    fun writeTIFFFromFiles(sourceFiles: List<File>, parameters: TIFFWriterParameters): ByteArray {

        val filePaths = sourceFiles.map { file -> file.path }.toTypedArray()
        return writeTIFFFromFilePathsToBuffer(writerPointer, filePaths, parameters)
    }

    fun writeTIFFFromImages(images: Array<Bitmap>, targetFile: File, parameters: TIFFWriterParameters): Boolean {
        return writeTIFF(writerPointer, images, targetFile.path, parameters)
    }

    fun writeTIFFFromImages(images: Array<Bitmap?>, parameters: TIFFWriterParameters): ByteArray {
        return writeTIFFToBuffer(writerPointer, images, parameters)
    }

    /**
     * Writing after it hands native code a freed pointer.
     */
    fun finalize() {
        // delete native pointer
        if (released.compareAndSet(false, true)) {
            dtor(writerPointer)
        }
    }

    //-- Native Methods

    // create new TIFWriter Object, returns a pointer in C/C++
    private external fun ctor(): Long

    // delete TIFWriter Object
    private external fun dtor(nativePtr: Long)

    // writing
    private external fun writeTIFFFromFilePaths(nativePtr: Long, sourceFilePaths: Array<String>, targetFilePath: String, parameters: TIFFWriterParameters): Boolean

    private external fun writeTIFFFromFilePathsToBuffer(nativePtr: Long, sourceFilePaths: Array<String>, parameters: TIFFWriterParameters): ByteArray

    private external fun writeTIFF(nativePtr: Long, bitmaps: Array<Bitmap>, targetFilePath: String, parameters: TIFFWriterParameters): Boolean

    private external fun writeTIFFToBuffer(nativePtr: Long, bitmaps: Array<Bitmap?>, parameters: TIFFWriterParameters): ByteArray
}
