/*
 * Chooses the Composer for a Document. A name ending in .jpg or .jpeg picks the JPEG path, a
 * pending OCR status picks ocrComposer, and anything else picks the simple path. On both non-OCR
 * paths, a size above zero yields a new DummyComposer instead.
 */
package io.gallero.sdk.process.compose

import io.gallero.sdk.docprocessing.compose.Composer
import io.gallero.sdk.docprocessing.compose.ComposerFactory
import io.gallero.sdk.docprocessing.compose.JpegComposer
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.OcrStatus
import io.gallero.sdk.ocr.process.compose.OcrComposer
import io.gallero.sdk.util.device.DeviceUtils
import java.util.Locale

class P2ComposerFactory(
        private val deviceUtils: DeviceUtils,
        private val ocrComposer: OcrComposer,
        private val simpleComposer: SimpleComposer,
        private val jpegComposer: JpegComposer
) : ComposerFactory {

    /**
     * The extension check ignores case, so "SCAN.JPEG" matches; a null name throws
     * NullPointerException.
     */
    private fun Document.isJpeg() =
            this.name!!.lowercase(Locale.ROOT).let { it.endsWith(".jpg") || it.endsWith(".jpeg") }

    override fun composerForDocument(document: Document): Composer =
            when {
                // This check runs before the OCR status check, so a JPEG document never reaches
                // ocrComposer, even while its OCR is pending.
                document.isJpeg() -> buildJpegOrDummyComposer(document)

                document.ocrStatus.needsOcrComposer() -> ocrComposer

                else -> buildSimpleOrDummyComposer(document)
            }

    private fun buildJpegOrDummyComposer(document: Document): Composer =
            if (document.size > 0) {
                ComposerFactory.DummyComposer()
            } else {
                jpegComposer
            }

    private fun buildSimpleOrDummyComposer(document: Document): Composer =
            if (document.size > 0) {
                ComposerFactory.DummyComposer()
            } else {
                simpleComposer
            }

    /**
     * PENDING_FORCED and PENDING always qualify. PENDING_ON_CHARGER qualifies only while the
     * device is on charger, since && binds tighter than ||.
     */
    private fun OcrStatus.needsOcrComposer() =
            listOf(
                    OcrStatus.PENDING_FORCED,
                    OcrStatus.PENDING
            ).contains(this) || this == OcrStatus.PENDING_ON_CHARGER && deviceUtils.isDeviceOnCharger
}
