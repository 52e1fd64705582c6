package io.gallero.sdk.persistence.fileio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import java.io.File
import java.io.FileNotFoundException

/**
 * This interface provide basic image IO operation like read, write.
 */
interface ImageFileIOProcessor {

    /**
     * Read the specified file and returns as [Bitmap], or null when it cannot be decoded.
     */
    @Throws(SourceFileDoesNotExistException::class)
    fun readImage(source: File, options: BitmapFactory.Options? = null): Bitmap?

    /**
     * Read the specified uri and returns as [Bitmap], or null when it cannot be decoded.
     */
    @Throws(SourceFileDoesNotExistException::class)
    fun readImage(sourceUri: Uri, options: BitmapFactory.Options? = null): Bitmap?

    /**
     * Write bitmap to a specified file.
     */
    @Throws(FileNotFoundException::class)
    fun writeImage(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int, destination: File)

}
