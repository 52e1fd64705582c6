/*
 * Implements GenericTextRecognizer with no behaviour. Every property setter discards its value,
 * and every getter returns a fixed empty, zero, false or Document value. scanNv21 always returns
 * null, and the remaining methods do nothing.
 */
package io.gallero.sdk.generictext

import android.graphics.Rect
import io.gallero.sdk.entity.Language

internal class StubGenericTextRecognizer : GenericTextRecognizer {
    override var allowedSymbols: Set<Char>
        get() = emptySet()
        set(value) {
            // noop
        }

    override var supportedLanguages: Set<Language>
        get() = emptySet()
        set(value) {
            // noop
        }

    override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int
        get() = 0
        set(value) {
            // noop
        }

    override var maximumNumberOfAccumulatedFrames: Int
        get() = 0
        set(value) {
            // noop
        }

    override var ocrResolutionLimit: Int
        get() = 0
        set(value) {
            // noop
        }

    /**
     * Reads back Document even after another strategy is assigned, because the setter keeps
     * nothing.
     */
    override var textFilterStrategy: TextFilterStrategy
        get() = TextFilterStrategy.Document
        set(value) {
            // noop
        }

    override var matchSubstringForPattern: Boolean
        get() = false
        set(value) {
            // noop
        }

    override fun scanNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect?
    ): GenericTextRecognitionResult? {
        // A null result makes GenericTextRecognizerFrameHandler notify no result handlers for the
        // frame and return true.
        return null
    }

    override fun cleanRecognitionQueue() {
        // noop
    }

    override fun setValidator(
        validator: String?,
        callback: GenericTextRecognizer.GenericTextValidationCallback?) {
        // noop
    }

    override fun setCleaner(callback: GenericTextRecognizer.CleanRecognitionResultCallback?) {
        // noop
    }
}
