/*
 * Copies blobs bundled in the app's assets into local files and gives out the local file for each
 * blob type. forceFetch asks BlobFactory for the blobs of a type and passes each to fetch. fetch
 * skips a blob whose local copy already matches the asset, makes sure the parent directory exists,
 * then streams the asset into the local path. A blob counts as present by comparing local file
 * length with the asset stream's available() count. The getters resolve paths through
 * BlobStoreStrategy; only those built on requireLocalFile check that the file exists.
 */
package io.gallero.sdk.blob

import android.content.res.AssetManager
import android.net.Uri
import io.gallero.sdk.entity.Blob
import io.gallero.sdk.entity.Language
import io.gallero.sdk.exceptions.files.blobManager.BlobsDirectoryException
import io.gallero.sdk.exceptions.files.blobManager.BlobsException
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.EnumSet
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import org.apache.commons.io.IOUtils

class BlobManager(private val blobStoreStrategy: BlobStoreStrategy,
                  private val assetManager: AssetManager,
                  private val blobFactory: BlobFactory) {
    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * Throws BlobsException when the resolved file is missing, whereas the plain getters below
     * return the path whether or not it exists.
     */
    @Throws(BlobsException::class)
    private fun requireLocalFile(type: BlobType): File {
        val file = blobStoreStrategy.getLocalFileFor(type)
        if (!file.exists())
            throw BlobsException("Can't get file for blob type: $type")
        return file
    }

    val barcodeDetectionModelFile: File
        get() = blobStoreStrategy.getLocalFileFor(BlobType.BARCODE_DETECTION_MODEL)

    val barcodeBinarizationModelFile: File
        get() = blobStoreStrategy.getLocalFileFor(BlobType.BARCODE_BINARIZATION_MODEL)

    val documentDetectorModelFile: File
        get() = blobStoreStrategy.getLocalFileFor(BlobType.DOC_DETECTOR_MODEL)

    val banksDataFile: File
        @Throws(BlobsException::class)
        get() = requireLocalFile(BlobType.BANKS_DATA)

    /**
     * Stops at the first blob that is not available; an empty collection yields true.
     */
    @Throws(IOException::class)
    fun allBlobsAvailable(blobs: Collection<Blob>): Boolean {
        for (blob in blobs) {
            if (!isBlobAvailable(blob)) {
                return false
            }
        }
        return true
    }

    /**
     * The asset path comes from parsing remotePath as a Uri and taking its path component.
     */
    @Throws(IOException::class)
    fun fetch(blob: Blob) {
        if (isBlobAvailable(blob)) return

        ensureParentDirectory(blob)
        val blobUri = Uri.parse(blob.remotePath)

        copyFromAssets(blob, blobUri)
    }

    /**
     * Each fetch still skips blobs that are already available, so only missing or size-mismatched
     * copies are written; a folder type yields one blob per asset entry.
     */
    @Throws(IOException::class)
    fun forceFetch(blobType: BlobType) {
        val blobs: Collection<Blob> = blobFactory.getBlobsForType(blobType)
        for (blob in blobs) {
            fetch(blob)
        }
    }

    /**
     * Only plain files at the top level count; subdirectories are skipped. Each file's base name
     * (e.g. "eng.traineddata" gives "eng") is looked up as a tess tag, and names with no match are
     * dropped. The result is empty when the directory cannot be listed.
     */
    fun getAllLanguagesWithAvailableOcrBlobs(): Set<Language> {
        val result: MutableSet<Language> = EnumSet.noneOf(Language::class.java)
        val files: Array<File>? = blobStoreStrategy.getOcrDataDirectory().listFiles()
        if (files != null) {
            for (file in files) {
                if (!file.isDirectory()) {
                    val language: Language? = Language.languageByTessTag(FilenameUtils.getBaseName(file.getName()))
                    if (language != null) {
                        result.add(language)
                    }
                }
            }
        }
        return result
    }

    /**
     * Creates the directory on demand and throws only when it is absent and mkdirs fails.
     */
    val ocrBlobsDirectory: File
        @Throws(BlobsDirectoryException::class)
        get() {
            val directory: File = blobStoreStrategy.getOcrDataDirectory()
            if (!directory.exists() && !directory.mkdirs()) {
                throw BlobsDirectoryException("Can't get OCR blobs directory")
            }
            return directory
        }

    /**
     * Example: a 1024-byte asset and a 1024-byte local file count as available, while a 1000-byte
     * local file does not. Opening the asset throws IOException when remotePath is not in the
     * assets, even if the local file exists.
     */
    @Throws(IOException::class)
    fun isBlobAvailable(blob: Blob): Boolean {
        val destinationFile = File(blob.localPath)
        val inputStream: InputStream = assetManager.open(blob.remotePath)
        try {
            return (destinationFile.exists()
                    && inputStream.available().toLong() == destinationFile.length())
        } finally {
            inputStream.close()
        }
    }

    /**
     * A Uri with no path copies nothing and raises no error; an existing local file is
     * overwritten.
     */
    @Throws(IOException::class)
    private fun copyFromAssets(blob: Blob, blobUri: Uri) {
        val path = blobUri.path
        val `is`: InputStream? = path?.let { assetManager.open(it) }
        `is`?.use { inputStream ->
            FileUtils.openOutputStream(File(blob.localPath)).use { os ->
                IOUtils.copy(inputStream, os)
            }
        }
    }

    @Throws(BlobsDirectoryException::class)
    private fun ensureParentDirectory(blob: Blob) {
        val destinationFile = File(blob.localPath)
        val parentDirectory = destinationFile.getParentFile()
        if (!parentDirectory.exists() && !parentDirectory.mkdirs()) {
            throw BlobsDirectoryException("Can't create destination directory")
        }
    }

    /**
     * Throws BlobsException when the cascade file has not been copied locally.
     */
    @Throws(BlobsException::class)
    fun getMrzCascadeFile(): File {
        return requireLocalFile(BlobType.MRZ_CASCADE)
    }

    val filterPredictionModelFile: File
        get() = blobStoreStrategy.getLocalFileFor(BlobType.FILTER_PREDICTION_MODEL)

    val blurEstimatorModelFile: File
        get() = blobStoreStrategy.getLocalFileFor(BlobType.BLUR_ESTIMATOR_MODEL)

    val checkDigitPredictionModelFile: File
        get() = blobStoreStrategy.getLocalFileFor(BlobType.CHECK_DIGIT_RECOGNITION_MODEL)

    val idCardScannerModelsFolderFile: File
        get() = blobStoreStrategy.getLocalFileFor(BlobType.IDCARD_SCANNER_MODELS)

    val genericTextRecognizerModelsFolderFile: File
        get() = blobStoreStrategy.getLocalFileFor(BlobType.GENERIC_TEXT_RECOGNIZER_MODELS)

    val dcModelsFolderFile: File
        get() = blobStoreStrategy.getLocalFileFor(BlobType.DC_FORM_MODELS)

    val imageProcessorModelsFolderFile: File
        get() = blobStoreStrategy.getLocalFileFor(BlobType.IMAGE_PROCESSOR_MODELS)


}
