/*
 * Configures and starts the SDK. Chained setters either record options in instance fields or write
 * them at once to default shared preferences or SdkStorageModule. initialize() then applies the
 * recorded options in a fixed order: it installs the logger and clears a stored license key unless
 * license() was called. Next it loads native libraries, sets up the license manager with its error
 * handler, marks the SDK initialized and launches blob preparation and TensorFlow setup. Both
 * background jobs share one single-thread dispatcher, so they run one after the other off the main
 * thread. Last, detector, processor, OCR, camera and draft extractor settings go into
 * GalleroSdkModule and the license status is returned.
 */
package io.gallero.sdk

import android.app.Application
import android.preference.PreferenceManager
import android.util.Log
import io.gallero.common.util.NativeLogger
import io.gallero.common.util.TensorFlowUtils
import io.gallero.sdk.blob.BlobFactory
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.blob.BlobType
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.ContourDetectorSettings
import io.gallero.sdk.di.GalleroSdkModule
import io.gallero.sdk.di.SdkStorageModule
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor
import io.gallero.sdk.entity.Blob
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorBlobRuntimeException
import io.gallero.sdk.ocr.intelligence.OcrSettings
import io.gallero.sdk.persistence.FileStorageSettings
import io.gallero.sdk.persistence.PageStorageSettings
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.ImageProcessorSettings
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.util.log.DebugLog
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk.util.log.StubLogger
import io.gallero.sdk.util.FileUtils
import io.gallero.sap.LicenseStatus
import io.gallero.sap.SDKLicenseErrorHandler
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builder that stores SDK options, then applies them once in initialize(); setters called after
 * initialize() have no effect on the settings already pushed to GalleroSdkModule.
 */
@Suppress("DEPRECATION")
class GalleroSDKInitializer {

    /**
     * Read by initialize() only when no logger was supplied: true selects DebugLog and false
     * selects StubLogger.
     */
    var useLog = false

    /**
     * When true, initialize() also hands the chosen logger to NativeLogger.
     */
    private var enableNativeLogging = false

    /**
     * Passed to TensorFlowUtils.prepareTensorFlow in initialize(); it stays enabled unless
     * allowXnnpackAcceleration(false) is called first.
     */
    private var allowXnnpackAcceleration = true

    private var allowGpuAcceleration = true

    /**
     * Set only by precompileGpuMlModels(), which assigns the callback in the same call, so the
     * lateinit callback is initialized whenever this flag is true.
     */
    private var precompileGpuMlModels = false

    /**
     * Invoked on the main thread once precompilation has finished.
     */
    private lateinit var precompilingGpuMlModelsCallback: () -> Unit

    /**
     * Turned into ContourDetectorSettings only when initialize() runs.
     */
    private var contourDetectorType = ContourDetector.Type.ML_BASED

    private var imageProcessorType = ImageProcessor.Type.BASE

    /**
     * Stays null unless documentDraftExtractor() was called, and is copied into GalleroSdkModule
     * as it is.
     */
    private var documentDraftExtractor: DocumentDraftExtractor? = null

    /**
     * An explicitly set logger takes priority over useLog in initialize().
     */
    var logger: Logger? = null

    private var licenseErrorHandler: SDKLicenseErrorHandler? = null

    /**
     * Tracks whether license() ran on this instance; when it is false, initialize() removes any
     * license key left in preferences.
     */
    private var licenseSet = false

    /**
     * This flag and the two below are read on the worker thread by PrepareBlobsTask to choose
     * which blob groups to fetch.
     */
    private var prepareOCRLanguagesBlobs: Boolean = false

    private var preparePayFormBlobs: Boolean = false

    private var prepareMRZBlobs: Boolean = false

    private var cameraUiSettings: CameraUiSettings = CameraUiSettings(false)

    private var ocrSettings: OcrSettings = OcrSettings.Builder().build()

    /**
     * Main-dispatcher scope with a SupervisorJob, so one failing launch does not cancel the
     * others; each launch passes singleThreadDispatcher to move work off the main thread.
     */
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    companion object {
        // Shared by all instances; initialize() sets it to true before starting blob and
        // TensorFlow preparation, and nothing here resets it.
        private var initialized = false
        @JvmStatic
        val isInitialized: Boolean
            get() = initialized

        // A single worker thread runs blob preparation and GPU precompilation from every instance
        // one at a time, in launch order.
        private val singleThreadDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    /**
     * Called in initialize() before NativeLogger and the license manager are set up.
     */
    private fun loadNativeLibraries() {
        System.loadLibrary("tflite")
        System.loadLibrary("scanbotsdk")
    }

    /**
     * TensorFlow is configured synchronously with the acceleration flags. When precompilation was
     * requested, the GPU programs are then compiled into the app's code cache directory on the
     * worker thread, and control switches back to the main thread to run the callback.
     */
    private fun prepareTensorFlow(application: Application) {
        TensorFlowUtils.prepareTensorFlow(allowXnnpackAcceleration, allowGpuAcceleration)

        if (precompileGpuMlModels) {
            mainScope.launch(singleThreadDispatcher) {
                val codeCacheDirPath = application.codeCacheDir.absolutePath
                TensorFlowUtils.precompilePrograms(codeCacheDirPath)

                withContext(Dispatchers.Main) {
                    precompilingGpuMlModelsCallback.invoke()
                }
            }
        }
    }

    /**
     * The logger is resolved first, so native logging and the license error handler both receive
     * it. Blob preparation is launched before TensorFlow preparation, so on the shared thread the
     * blob fetch runs before any GPU precompilation.
     */
    fun initialize(application: Application): LicenseStatus {
        // Priority goes to an explicit logger, then DebugLog when useLog is true, and otherwise
        // StubLogger.
        val initializedLogger = logger ?: if (useLog) DebugLog(application) else StubLogger()

        LoggerProvider.setLogger(initializedLogger)

        if (!licenseSet) {
            PreferenceManager.getDefaultSharedPreferences(application).edit()
                .remove("GALLERO_SDK_LICENSE_KEY")
                .apply()
        }

        loadNativeLibraries()

        val logger = LoggerProvider.getLogger()

        if (enableNativeLogging) {
            NativeLogger.setNativeLogger(logger)
        }

        SapSingleton.initializeSapManager(application)

        val sapManager = SapSingleton.getInstance()
        // Wraps the caller's handler, which may be null, together with the logger.
        val sdkLicenseErrorHandler = SDKLicenseErrorHandlerImpl(
            licenseErrorHandler,
            logger
        )

        sapManager.setErrorHandler(sdkLicenseErrorHandler)

        // Set before the license status is read, so isInitialized is already true while the rest
        // of initialize() is still running.
        initialized = true

        prepareBlobs(application)

        prepareTensorFlow(application)

        val licenseStatus = sapManager.licenseStatus

        logger.i("GalleroSDKInitializer", licenseStatus.message)

        // These assignments come after the background jobs are launched, so that work may start
        // before GalleroSdkModule holds the new settings.
        GalleroSdkModule.documentDraftExtractor = documentDraftExtractor
        GalleroSdkModule.ocrSettings = ocrSettings
        GalleroSdkModule.cameraUiSettings = cameraUiSettings

        GalleroSdkModule.contourDetectorSettings = (
            ContourDetectorSettings.Builder()
                .useType(contourDetectorType)
                .build()
        )

        GalleroSdkModule.imageProcessorSettings = (
            ImageProcessorSettings.Builder()
                .useType(imageProcessorType)
                .build()
        )

        return licenseStatus
    }

    /**
     * Writes the key to preferences before initialize() and sets licenseSet, so initialize() keeps
     * the key instead of removing it.
     */
    fun license(application: Application, license: String): GalleroSDKInitializer {
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putString("GALLERO_SDK_LICENSE_KEY", license)
            .apply()

        licenseSet = true

        return this
    }

    /**
     * Stored in preferences at once; initialize() does not touch it.
     */
    fun ocrBlobsPath(application: Application, ocrBlobsPath: String): GalleroSDKInitializer {
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putString("GALLERO_SDK_OCR_BLOBS_PATH", ocrBlobsPath)
            .apply()

        return this
    }

    /**
     * The default callback does nothing; a given callback runs on the main thread after
     * initialize() has finished precompiling.
     */
    fun precompileGpuMlModels(precompilingCallback: () -> Unit = {}): GalleroSDKInitializer {
        precompilingGpuMlModelsCallback = precompilingCallback
        precompileGpuMlModels = true

        return this
    }

    /**
     * Only the directory's path string is stored.
     */
    fun sdkFilesDirectory(application: Application, sdkFilesDirectory: File): GalleroSDKInitializer {
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putString("CUSTOM_SDK_FILES_PATH", sdkFilesDirectory.path)
            .apply()

        return this
    }

    /**
     * Applied to SdkStorageModule right away rather than in initialize(); a custom FileIOProcessor
     * is used only when it is non-null.
     */
    fun useFileEncryption(
        enableFileEncryption: Boolean,
        fileIOProcessor: FileIOProcessor? = null
    ): GalleroSDKInitializer {
        val fileStorageSettingsBuilder = FileStorageSettings.Builder()
            .useFileEncryption(enableFileEncryption)

        if (fileIOProcessor != null) {
            fileStorageSettingsBuilder.useCustomFileIOProcessor(fileIOProcessor)
        }

        val fileStorageSettings = fileStorageSettingsBuilder.build()

        SdkStorageModule.setFileStorageSettings(fileStorageSettings)

        return this
    }

    /**
     * Make logging available for debug purposes.
     *
     */
    fun withLogging(
        useLog: Boolean,
        enableNativeLogging: Boolean = false
    ): GalleroSDKInitializer {
        if (useLog) {
            Log.w(
                "Gallero SDK",
                "Logging enabled in non-debug build, consider switching it off"
            )
        }

        this.useLog = useLog
        this.enableNativeLogging = enableNativeLogging

        // Disabling logging replaces any earlier logger with StubLogger, so a logger() call made
        // before this one is dropped, while one made after it wins.
        if (!useLog) {
            logger = StubLogger()
        }

        return this
    }

    /**
     * initialize() does not wait for this work, so an exception thrown inside, such as
     * ImageProcessorBlobRuntimeException, is not thrown from initialize().
     */
    private fun prepareBlobs(application: Application) {
        mainScope.launch(singleThreadDispatcher) {
            PrepareBlobsTask(application).prepareBlobs()
        }
    }

    /**
     * Takes effect only if set before initialize(), which passes it to TensorFlowUtils.
     */
    fun allowGpuAcceleration(enable: Boolean): GalleroSDKInitializer {
        allowGpuAcceleration = enable

        return this
    }

    fun allowXnnpackAcceleration(enable: Boolean): GalleroSDKInitializer {
        allowXnnpackAcceleration = enable

        return this
    }

    fun contourDetectorType(type: ContourDetector.Type): GalleroSDKInitializer {
        contourDetectorType = type

        return this
    }

    fun documentDraftExtractor(extractor: DocumentDraftExtractor): GalleroSDKInitializer {
        documentDraftExtractor = extractor
        return this
    }

    fun imageProcessorType(type: ImageProcessor.Type): GalleroSDKInitializer {
        imageProcessorType = type
        return this
    }

    /**
     * Wrapped together with the logger in SDKLicenseErrorHandlerImpl when initialize() runs.
     */
    fun licenceErrorHandler(licenseErrorHandler: SDKLicenseErrorHandler): GalleroSDKInitializer {
        this.licenseErrorHandler = licenseErrorHandler
        return this
    }

    fun logger(logger: Logger): GalleroSDKInitializer {
        this.logger = logger
        return this
    }

    fun prepareOCRLanguagesBlobs(prepareOCRLanguagesBlobs: Boolean): GalleroSDKInitializer {
        this.prepareOCRLanguagesBlobs = prepareOCRLanguagesBlobs
        return this
    }

    fun preparePayFormBlobs(preparePayFormBlobs: Boolean): GalleroSDKInitializer {
        this.preparePayFormBlobs = preparePayFormBlobs
        return this
    }

    fun prepareMRZBlobs(prepareMRZBlobs: Boolean): GalleroSDKInitializer {
        this.prepareMRZBlobs = prepareMRZBlobs
        return this
    }

    /**
     * Replaces the settings object with a new one that carries only this flag.
     */
    fun useCameraXRtuUi(enable: Boolean): GalleroSDKInitializer {
        cameraUiSettings = CameraUiSettings(enable)
        return this
    }

    fun useOcrSettings(ocrSettings: OcrSettings): GalleroSDKInitializer {
        this.ocrSettings = ocrSettings
        return this
    }

    /**
     * Applied to SdkStorageModule immediately rather than in initialize().
     */
    fun usePageStorageSettings(pageStorageSettings: PageStorageSettings): GalleroSDKInitializer {
        SdkStorageModule.setPageStorageSettings(pageStorageSettings)

        return this
    }

    /**
     * Inner class, so it reads the outer prepare flags and imageProcessorType when prepareBlobs()
     * runs on the worker thread.
     */
    inner class PrepareBlobsTask(
        val application: Application
    ) {
        /**
         * Groups are fetched in this order: OCR, MRZ, pay form, then image processor models. A
         * failure inside a group is logged and skipped. The ML-based image processor needs its
         * models in assets and throws when they are absent.
         */
        fun prepareBlobs() {
            // A new GalleroSDK instance supplies the blob manager and the blob factory.
            val client = GalleroSDK(application)

            val blobManager = client.createBlobManager()
            val blobFactory = client.createBlobFactory()
            val logger = LoggerProvider.getLogger()

            if (prepareOCRLanguagesBlobs) {
                // OCR language data and the PDF font are fetched as one batch.
                fetchBlobs(
                    listOf(BlobType.OCR_BLOBS, BlobType.PDF_FONT),
                    blobFactory,
                    blobManager,
                    logger
                )
            }

            if (prepareMRZBlobs) {
                fetchBlobs(
                    listOf(BlobType.MRZ_CASCADE, BlobType.MRZ_TRAINEDDATA),
                    blobFactory,
                    blobManager,
                    logger
                )
            }


            if (preparePayFormBlobs) {
                fetchBlobs(
                    listOf(BlobType.BANKS_DATA),
                    blobFactory,
                    blobManager,
                    logger
                )
            }

            // Only the ML-based processor type needs these models; the base type skips this block.
            if (imageProcessorType == ImageProcessor.Type.ML_BASED) {
                if (blobFactory.isAvailableInAssets(BlobType.IMAGE_PROCESSOR_MODELS)) {
                    fetchBlobs(
                        listOf(BlobType.IMAGE_PROCESSOR_MODELS),
                        blobFactory,
                        blobManager,
                        logger
                    )
                } else {
                    // Throwing here also skips cleanupDeprecatedBlobs below.
                    throw
                    ImageProcessorBlobRuntimeException("Could not fetch image processor Model blobs! Please, check that you added dependency on io.gallero:sdk-ml-imageprocessor-assets:VERSION")
                }
            }

            cleanupDeprecatedBlobs(blobManager)
        }

        /**
         * Blobs for every type are collected first. A type whose lookup throws IOException is
         * logged and left out, and the blobs of the remaining types are still fetched.
         */
        private fun fetchBlobs(blobTypes: List<BlobType>, blobFactory: BlobFactory, blobManager: BlobManager, logger: Logger) {
            val allBlobs = mutableListOf<Blob>()
            blobTypes.forEach {
                try {
                    val blobs = blobFactory.getBlobsForType(it)
                    allBlobs.addAll(blobs)
                } catch (e: IOException) {
                    logger.logException(e)
                    logger.e("PrepareBlobsTask", "Could not fetch $it blobs!")
                }
            }
            fetchBlobs(allBlobs, blobManager, logger)
        }

        /**
         * Each blob is fetched on its own; an IOException is logged with the blob's local and
         * remote paths and does not stop the remaining blobs.
         */
        private fun fetchBlobs(blobs: Collection<Blob>, blobManager: BlobManager, logger: Logger) {
            blobs.forEach { blob ->
                try {
                    blobManager.fetch(blob)
                } catch (e: IOException) {
                    logger.logException(e)
                    logger.e("PrepareBlobsTask",
                        "Could not fetch blob! /n " +
                            "Blob local path: ${blob.localPath} /n " +
                            "Blob remote path: ${blob.remotePath}")
                }
            }
        }

        /**
         * Runs on every preparation and deletes model files and folders; the boolean selects
         * directory deletion for the folders.
         */
        private fun cleanupDeprecatedBlobs(blobManager: BlobManager) {
            cleanupBlob({blobManager.documentDetectorModelFile}, false)
            cleanupBlob({blobManager.barcodeBinarizationModelFile}, false)
            cleanupBlob({blobManager.filterPredictionModelFile}, false)
            cleanupBlob({blobManager.barcodeDetectionModelFile}, false)
            cleanupBlob({blobManager.idCardScannerModelsFolderFile}, true)
            cleanupBlob({blobManager.genericTextRecognizerModelsFolderFile}, true)
            cleanupBlob({blobManager.dcModelsFolderFile}, true)
            cleanupBlob({blobManager.blurEstimatorModelFile}, false)
            cleanupBlob({blobManager.checkDigitPredictionModelFile}, false)
        }

        /**
         * The getter is passed as a lambda, so an IOException thrown while resolving the path is
         * caught by the same try as the deletion; exceptions of other types propagate.
         */
        private fun cleanupBlob(blobLazySafeGetter: () -> File, isDirectory: Boolean) {
            try {
                val blobFile = blobLazySafeGetter.invoke()
                if (isDirectory) {
                    FileUtils.deleteDirectory(blobFile)
                } else {
                    FileUtils.deleteFile(blobFile)
                }
            } catch (ignore: IOException) {}
        }
    }
}
