/*
 * Runs lists of image operations on a Bitmap, JPEG bytes or an NV21 frame. Each list is serialized
 * to JSON with Gson and handed to a lazily created core processor. Every public process overload
 * funnels into applyOperations. Under one lock it creates the core processor if needed, rejects
 * SENSITIVE_BINARIZATION unless the type is ML_BASED, and settles the CPU flag. dispose clears the
 * core processor under the same lock, and a later call builds a fresh one.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap
import android.graphics.PointF

import com.google.gson.GsonBuilder

import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.core.processor.ImageProcessorConfiguration
import io.gallero.sdk.dispose.Disposable
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorInitialisationException
import io.gallero.sdk.process.adapter.ImageFilterTuneTypeAdapter
import io.gallero.sdk.process.adapter.ImageFilterTypeAdapter
import io.gallero.sdk.process.adapter.PointFAdapter
import io.gallero.sdk.util.log.LoggerProvider

/**
 * Image Processor manages image filters
 *
 * @property type specifies the type of image processor
 */
@Suppress("unused")
class ImageProcessor(val type: Type, blobManager: BlobManager) : Disposable {

    /**
     * Fixed at construction; ML_BASED triggers model setup in init and is the only type allowed to
     * use the SENSITIVE_BINARIZATION filter.
     */
    enum class Type {
        BASE,
        ML_BASED
    }

    /**
     * Holds Int codes for tune kinds as companion constants, numbered 0 through 17 without gaps.
     */
    @Suppress("Unused")
    sealed class FilterTuneType {

        companion object {
            const val IMAGE_TUNE_BRIGHTNESS: Int = 0
            const val IMAGE_TUNE_CONTRAST: Int = 1
            const val IMAGE_TUNE_SATURATION_BALANCE_LOWER_OFFSET: Int = 2
            const val IMAGE_TUNE_SATURATION_BALANCE_UPPER_OFFSET: Int = 3
            const val IMAGE_TUNE_VIBRANCE: Int = 4
            const val IMAGE_TUNE_BLACK_POINT: Int = 5
            const val IMAGE_TUNE_WHITE_POINT: Int = 6
            const val IMAGE_TUNE_SATURATION: Int = 7
            const val IMAGE_TUNE_TINT: Int = 8
            const val IMAGE_TUNE_TEMPERATURE: Int = 9
            const val IMAGE_TUNE_SHADOW: Int = 10
            const val IMAGE_TUNE_HIGHLIGHTS: Int = 11
            const val IMAGE_TUNE_SPECIAL_CONTRAST: Int = 12
            const val IMAGE_TUNE_WHITE_POINT_ZERO_BASED: Int = 13
            const val IMAGE_TUNE_BLACK_POINT_ZERO_BASED: Int = 14
            const val IMAGE_TUNE_CONTRAST_ZERO_BASED: Int = 15
            const val IMAGE_TUNE_COMBINED_WHITE_BLACK_POINT: Int = 16
            const val IMAGE_TUNE_COMBINED_SATURATION_ZERO_BASED: Int = 17
        }
    }

    /**
     * Created on first use inside applyOperations and cleared by dispose; touched only while
     * holding lock.
     */
    private var coreProcessor: io.gallero.sdk.core.processor.ImageProcessor? = null
    /**
     * Serializes processing and disposal, so the core processor is never created twice or cleared
     * during a call.
     */
    private val lock = Any()
    /**
     * Gson with custom adapters for PointF and the filter and tune type classes; every overload
     * uses it to turn the operation list into the JSON string the core processor takes.
     */
    private var adapter = GsonBuilder().run {
        registerTypeAdapter(PointF::class.java, PointFAdapter())
        registerTypeAdapter(ImageFilterTuneType::class.java, ImageFilterTuneTypeAdapter())
        registerTypeAdapter(ImageFilterType::class.java, ImageFilterTypeAdapter())
        create()
    }

    /**
     * BASE processors skip model setup and keep no reference to blobManager.
     */
    init {
        if (type == Type.ML_BASED) {
            ImageProcessorConfiguration.initModelBased(blobManager.imageProcessorModelsFolderFile.absolutePath)
        }
    }

    /**
     * The lambda runs inside the lock, after the sensitive-binarization check and with the final
     * CPU flag.
     */
    fun processBitmap(image: Bitmap, operations: List<Operation>, forceCpu: Boolean = false): Bitmap {
        return applyOperations(operations, forceCpu) { imageProcessor, ops, forceCpuOp ->
            val serializedOperations = adapter.toJson(ops)
            imageProcessor.processBitmap(image, serializedOperations, forceCpuOp)
        }
    }

    fun processJpeg(jpeg: ByteArray, operations: List<Operation>, forceCpu: Boolean = false): Bitmap {
        return applyOperations(operations, forceCpu) { imageProcessor, ops, forceCpuOp ->
            val serializedOperations = adapter.toJson(ops)
            imageProcessor.processJpeg(jpeg, serializedOperations, forceCpuOp)
        }
    }

    /**
     * Width and height travel with the bytes because a raw NV21 buffer carries no dimensions.
     */
    fun processNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        operations: List<Operation>,
        forceCpu: Boolean = false,
    ): Bitmap {
        return applyOperations(operations, forceCpu) { imageProcessor, ops, forceCpuOp ->
            val serializedOperations = adapter.toJson(ops)
            imageProcessor.processNv21(nv21, width, height, serializedOperations, forceCpuOp)
        }
    }

    /**
     * Single-operation overloads wrap the operation in a one-element list and defer to the list
     * overload.
     */
    fun processBitmap(image: Bitmap, operation: Operation, forceCpu: Boolean = false): Bitmap {
        return processBitmap(image, listOf(operation), forceCpu)
    }

    fun processJpeg(jpeg: ByteArray, operation: Operation, forceCpu: Boolean = false): Bitmap {
        return processJpeg(jpeg, listOf(operation), forceCpu)
    }

    fun process(image: Bitmap, operations: List<Operation>, forceCpu: Boolean = false): Bitmap {
        return processBitmap(image, operations, forceCpu)
    }

    fun processNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        operation: Operation,
        forceCpu: Boolean = false,
    ): Bitmap {
        return processNv21(nv21, width, height, listOf(operation), forceCpu)
    }

    /**
     * Example: forceCpu false with [ResizeOperation(1024), RotateOperation(90)] invokes the
     * delegate with forceCPU true, because requiresCpu sees only resize and rotate.
     */
    private fun applyOperations(
        operations: List<Operation>,
        forceCpu: Boolean,
        coreProcessorDelegate: (
            coreProcessor: io.gallero.sdk.core.processor.ImageProcessor,
            operations: List<Operation>,
            forceCPU: Boolean,
        ) -> Bitmap,
    ): Bitmap =
        synchronized(lock) {
            val coreProcessor = coreProcessor ?: io.gallero.sdk.core.processor.ImageProcessor().also {
                coreProcessor = it
            }

            // Checked after the core processor exists but before the delegate runs, so a rejected
            // call serializes nothing yet leaves the processor created.
            if (containsSensitiveBinarization(operations)) {
                val filterType = ImageFilterType.SENSITIVE_BINARIZATION
                val message = filterType.name +
                    " filter available only with ML_BASED image processor. Set the GalleroSDK GalleroSDKInitializer.imageProcessorType to ML_BASED to enable it"
                LoggerProvider.getLogger().e("ImageProcessor", message)
                throw ImageProcessorInitialisationException(message)
            }

            // The caller's flag can only switch CPU on, never off.
            val forceCPU = forceCpu || requiresCpu(operations)
            coreProcessorDelegate.invoke(coreProcessor, operations, forceCPU)
        }

    /**
     * Always false for ML_BASED; otherwise true if any FilterOperation in the list uses
     * SENSITIVE_BINARIZATION.
     */
    private fun containsSensitiveBinarization(operations: List<Operation>) =
        type != Type.ML_BASED &&
            operations
                .any {
                    it is FilterOperation && it.filterType == ImageFilterType.SENSITIVE_BINARIZATION
                }

    /**
     * Only drops the reference; the instance stays usable and the next call creates a new core
     * processor.
     */
    override fun dispose() = synchronized(lock) {
        coreProcessor = null
    }

    // True when every operation is a crop, rotate, resize or an empty filter.
    private fun requiresCpu(operations: List<Operation>): Boolean {
        // An empty list counts as CPU-only, so it always forces CPU.
        if (operations.isEmpty()) {
            return true
        }
        val notCpuOptimized = setOf(OperationType.CROP, OperationType.ROTATE, OperationType.RESIZE)
        operations.forEach {
            if (it.operationType !in notCpuOptimized) {
                // One such operation is enough; e.g. [crop, NONE filter, tune] returns false at
                // the tune.
                if (!(it is FilterOperation && it.filterType == ImageFilterType.NONE)) {
                    return false
                }
            }
        }
        return true
    }

}
