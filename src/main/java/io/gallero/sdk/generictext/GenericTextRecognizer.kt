package io.gallero.sdk.generictext

import android.graphics.Rect
import io.gallero.sdk.entity.Language

/**
 * Generic text recognizer configuration and use.
 */
interface GenericTextRecognizer {
    /**
     * Maximal resolution (width x height, in pixels) for which the OCR should be attempted at all.
     */
    var ocrResolutionLimit : Int

    /**
     * If this value is set to false the filtered (by allowed chars) result string must match the
     * pattern completely.
     * If the value is set to true it is enough if a sub string matches the pattern.

     * Default: false
     */
    var matchSubstringForPattern : Boolean

    /**
     * How many frames need to be collected to actually process and return a result.

     * Default: 2
     */
    var minimumNumberOfRequiredFramesWithEqualRecognitionResult : Int

    /**
     * The maximum amount of frames which is collected.

     * Default: 3
     */
    var maximumNumberOfAccumulatedFrames : Int

    /**
     * Optional parameter: the pattern and callback used to validate the scan result.
     */
    fun setValidator(pattern: String? = null, callback: GenericTextValidationCallback? = null)

    /**
     * The languages which should be tried to recognize the text in the image.
     */
    var supportedLanguages : Set<Language>

    /**
     * Allowed symbols of the recognizer.
     * By limiting the list of known signs an improvement in recognition quality is achieved.
     */
    var allowedSymbols : Set<Char>

    /**
     * Selects which filtering the native recognizer applies to the text; default Document.
     */
    var textFilterStrategy : TextFilterStrategy

    /**
     * Set the optional cleaning step to be done on the recognized text.
     */
    fun setCleaner(callback: CleanRecognitionResultCallback? = null)

    /**
     * Deletes all remaining results in the worker queue and also removed all internal results
     */
    fun cleanRecognitionQueue()

    /**
     * Recognizes text in an NV21 frame, optionally limited to [finderRect].
     */
    fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int = 0, finderRect: Rect? = null): GenericTextRecognitionResult?

    interface GenericTextValidationCallback {
        /**
         * 'TRUE' if the result should be considered valid or 'FALSE' if not.
         */
        fun validate(text: String): Boolean
    }

    /**
     * Applied to the recognized text; the returned string replaces it.
     */
    interface CleanRecognitionResultCallback {
        /**
         * The cleaned result String.
         */
        fun process(rawText: String): String
    }
}
