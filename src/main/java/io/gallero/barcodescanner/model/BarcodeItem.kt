package io.gallero.barcodescanner.model

import android.graphics.Bitmap
import android.graphics.PointF

/**
 * One barcode found by the native scanner: its text and bytes, its corner points in the frame, its
 * type and, where the content is a known document, the parsed document.
 */
class BarcodeItem(
    @JvmField val rawString: String,
    @JvmField val rawBytes: ByteArray,
    @JvmField val pointsList: List<PointF>,
    @JvmField val type: BarcodeType?,
    @JvmField val formattedResult: BarCodeFormattedResult?,
    @JvmField val image: Bitmap?,
    @JvmField val metadata: Map<BarcodeMetadataKey, String>
)
