/*
 * Wraps a native text recognizer. Kotlin-side settings, validator and cleaner are kept as fields,
 * and after every change they are packed into one native configuration object that replaces the
 * previous one. Frames go to the native side through scanNv21, and its result is turned into a
 * Kotlin result with word boxes shifted into full-image coordinates. The constructor needs the OCR
 * blob directory. Nothing sends a configuration to the native side until a setter, setValidator or
 * setCleaner runs, so the defaults here take effect only from then on.
 */
package io.gallero.sdk.generictext

import android.graphics.Rect
import io.gallero.generictext.NativeGenericTextCleanerCallback
import io.gallero.generictext.NativeGenericTextRecognizer
import io.gallero.generictext.NativeGenericTextRecognizerConfig
import io.gallero.generictext.NativeGenericTextValidationCallback
import io.gallero.generictext.NativeTextFilterStrategy
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.entity.Language
import io.gallero.sdk.exceptions.ocr.OcrBlobRuntimeException
import java.io.IOException

class DefaultGenericTextRecognizer(blobManager: BlobManager) : GenericTextRecognizer {
    private val nativeRecognizer: NativeGenericTextRecognizer

    init {
        // An IOException while resolving the OCR blob directory becomes OcrBlobRuntimeException,
        // so construction fails instead of building a recognizer without trained data.
        val tessDataPath = try {
            blobManager.ocrBlobsDirectory.path
        } catch (e: IOException) {
            throw OcrBlobRuntimeException("OCR trained data is not available.")
        }
        nativeRecognizer = NativeGenericTextRecognizer(tessDataPath)
    }

    /**
     * Every setter stores the value and then rebuilds the whole configuration, so changing several
     * properties calls the native setConfiguration once per change.
     */
    override var ocrResolutionLimit: Int = 0
        set(value) {
            field = value
            applyConfiguration()
        }

    override var matchSubstringForPattern: Boolean = false
        set(value) {
            field = value
            applyConfiguration()
        }

    override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 2
        set(value) {
            field = value
            applyConfiguration()
        }

    override var maximumNumberOfAccumulatedFrames: Int = 3
        set(value) {
            field = value
            applyConfiguration()
        }

    override var supportedLanguages: Set<Language> = setOf(Language.ENG)
        set(value) {
            field = value
            applyConfiguration()
        }

    override var allowedSymbols: Set<Char> = emptySet()
        set(value) {
            field = value
            applyConfiguration()
        }

    override var textFilterStrategy: TextFilterStrategy = TextFilterStrategy.Document
        set(value) {
            field = value
            applyConfiguration()
        }

    private var validationPattern: String? = null
    private var validationCallback: GenericTextRecognizer.GenericTextValidationCallback? = null
    private var cleanerCallback: GenericTextRecognizer.CleanRecognitionResultCallback? = null

    private fun applyConfiguration() {
        // Symbols are concatenated without a separator and language tags are joined with '+'. For
        // example, allowed symbols 'A' and '1' give "A1", and two languages give "tag1+tag2"; the
        // order follows set iteration.
        val allowedSymbolsStr = allowedSymbols.joinToString(separator = "")
        val supportedLanguagesStr = supportedLanguages.joinToString(separator = "+") {
            it.ocrBlobLanguageTag
        }
        val nativeFilterStrategy = toNativeFilterStrategy(textFilterStrategy)

        // Unset Kotlin callbacks stay null. Set ones are wrapped in native callback interfaces
        // that forward each call, so the native side reaches the callback objects held at this
        // moment.
        val nativeValidationCallback = validationCallback?.let { callback ->
            object : NativeGenericTextValidationCallback {
                override fun validate(rawText: String): Boolean {
                    return callback.validate(rawText)
                }
            }
        }
        val nativeCleanerCallback = cleanerCallback?.let { callback ->
            object : NativeGenericTextCleanerCallback {
                override fun process(rawText: String): String {
                    return callback.process(rawText)
                }
            }
        }

        // Arguments are positional, so their order must match the native config constructor.
        val conf = NativeGenericTextRecognizerConfig(
            minimumNumberOfRequiredFramesWithEqualRecognitionResult,
            maximumNumberOfAccumulatedFrames,
            ocrResolutionLimit,
            matchSubstringForPattern,
            allowedSymbolsStr,
            supportedLanguagesStr,
            validationPattern,
            nativeFilterStrategy.nativeId,
            nativeValidationCallback,
            nativeCleanerCallback,
        )

        nativeRecognizer.setConfiguration(conf)
    }

    override fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): GenericTextRecognitionResult? {
        val result = nativeRecognizer.scanNv21(nv21, width, height, orientation, finderRect)

        // Word boxes are relative to the finder rect; shift them into image coordinates.
        val finderRectOrImageRect = finderRect ?: android.graphics.Rect(0, 0, width, height)

        // A null native result gives null. Otherwise each box is offset by the finder rect's
        // top-left corner, or by 0 when no finder rect was given. With finder left 100 and top 50,
        // a box (10, 20, 60, 40) becomes (110, 70, 160, 90).
        return result?.let {
            GenericTextRecognitionResult(
                it.rawString,
                it.confidenceValue,
                it.listOfWords.map { box ->
                    GenericTextWordBox(box.text, box.confidenceValue,
                        box.rect.let { rect ->
                            val offsetX = finderRectOrImageRect.left
                            val offsetY = finderRectOrImageRect.top
                            Rect(rect.left + offsetX, rect.top + offsetY, rect.right + offsetX, rect.bottom + offsetY)
                        }
                    )
                },
                it.validationSuccessful
            )
        }
    }

    override fun cleanRecognitionQueue() {
        nativeRecognizer.cleanRecognitionQueue()
    }

    /**
     * Pattern and callback are replaced together, so calling with no arguments clears both.
     */
    override fun setValidator(pattern: String?, callback: GenericTextRecognizer.GenericTextValidationCallback?) {
        validationPattern = pattern
        validationCallback = callback
        applyConfiguration()
    }

    override fun setCleaner(callback: GenericTextRecognizer.CleanRecognitionResultCallback?) {
        cleanerCallback = callback
        applyConfiguration()
    }

    private fun toNativeFilterStrategy(strategy: TextFilterStrategy): NativeTextFilterStrategy {
        // The when is an expression over the enum, so a new TextFilterStrategy value fails to
        // compile until it is mapped here.
        return when(strategy) {
            TextFilterStrategy.Document -> NativeTextFilterStrategy.Document
            TextFilterStrategy.LicensePlateClassic -> NativeTextFilterStrategy.LicensePlateClassic
            TextFilterStrategy.LicensePlateML -> NativeTextFilterStrategy.LicensePlateML
            TextFilterStrategy.LcdDotMatrixDisplay -> NativeTextFilterStrategy.LcdDotMatrixDisplay
        }
    }
}
