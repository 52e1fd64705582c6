package io.gallero.sdk.barcode.entity

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import io.gallero.barcodescanner.model.BarCodeFormattedResult

/**
 * Single scanned barcode/QR code item.
 *
 * @property [barcodeFormat] barcode format
 * @property [formattedResult] optional formatted parsed barcode document
 * @property [formattedData] optional formatted text barcode data
 * @property [text] contains text representation of scanned barcode
 * @property [image] nullable barcode image
 * @property [metadata] Optional metadata fields
 * @property [resultPoints] list of the points describing the location of the scanned barcode
 * @property [rawBytes] raw byte representation of the `text`.
 * @property [numBits] total number of bits inside the [rawBytes] array.
 */
class BarcodeItem(
    val text: String,
    val rawBytes: ByteArray,
    val numBits: Int,
    var resultPoints: Array<ResultPoint> = emptyArray(),
    val barcodeFormat: BarcodeFormat,
    val formattedResult: BarCodeFormattedResult? = null,
    val formattedData: BarcodeFormattedData? = null,
    val metadata: Map<BarcodeMetadataKey, String>
) : Parcelable {

    /**
     * Set outside the primary constructor and never written to the parcel, so a copy rebuilt from
     * a parcel always has a null image.
     */
    var image: Bitmap? = null

    constructor(
        text: String,
        rawBytes: ByteArray,
        numBits: Int,
        resultPoints: Array<ResultPoint> = emptyArray(),
        barcodeFormat: BarcodeFormat,
        barcodeDocumentFormat: BarCodeFormattedResult? = null,
        formattedData: BarcodeFormattedData? = null,
        image: Bitmap? = null,
        metadata: Map<BarcodeMetadataKey, String>
    ) : this(text, rawBytes, numBits, resultPoints, barcodeFormat, barcodeDocumentFormat, formattedData, metadata) {
        // The primary constructor has no image parameter, so the bitmap is assigned only after
        // delegation.
        this.image = image
    }

    /**
     * Create [BarcodeItem] instance with given parameters.
     *
     * [numBits] will be set automatically to 8 times size of the [rawBytes] array respectively.
     *
     * @param [text] contains text representation of scanned barcode
     * @param [rawBytes] raw byte representation of the [text].
     * @param [resultPoints] resultPoints list of the points describing the location of the scanned barcode
     * @param [format] barcode format
     * @param [documentFormat] optional formatted parsed barcode document
     * @param [formattedData] optional formatted data
     * @param [image] nullable barcode image
     * @param [metadata] Optional metadata fields
     */
    constructor(
        text: String,
        rawBytes: ByteArray,
        resultPoints: Array<ResultPoint>,
        format: BarcodeFormat,
        documentFormat: BarCodeFormattedResult? = null,
        formattedData: BarcodeFormattedData? = null,
        image: Bitmap? = null,
        metadata: Map<BarcodeMetadataKey, String>
    ) : this(
        text = text,
        rawBytes = rawBytes,
        numBits = rawBytes.size * Byte.SIZE_BITS,
        resultPoints = resultPoints,
        barcodeFormat = format,
        barcodeDocumentFormat = documentFormat,
        formattedData = formattedData,
        image = image,
        metadata = metadata
    )

    /**
     * Create [BarcodeItem] instance with given parameters.
     *
     * [numBits] will be set automatically to 8 times size of the [rawBytes] array respectively.
     *
     * @param [text] contains text representation of scanned barcode
     * @param [rawBytes] raw byte representation of the [text].
     * @param [resultPoints] resultPoints list of the points describing the location of the scanned barcode
     * @param [barcodeFormat] barcode format
     * @param [formattedResult] optional formatted parsed barcode document
     * @param [formattedData] optional formatted data
     * @param [metadata] Optional metadata fields
     */
    constructor(
        text: String,
        rawBytes: ByteArray,
        resultPoints: Array<ResultPoint>,
        barcodeFormat: BarcodeFormat,
        formattedResult: BarCodeFormattedResult?,
        formattedData: BarcodeFormattedData?,
        metadata: Map<BarcodeMetadataKey, String>
    ) : this(
        text = text,
        rawBytes = rawBytes,
        numBits = rawBytes.size * Byte.SIZE_BITS,
        resultPoints = resultPoints,
        barcodeFormat = barcodeFormat,
        formattedResult = formattedResult,
        formattedData = formattedData,
        metadata = metadata
    )

    /**
     * Create [BarcodeItem] instance with given parameters.
     *
     * [numBits] will be set automatically to 8 times size of the [rawBytes] array respectively.
     *
     * @param [text] contains text representation of scanned barcode
     * @param [rawBytes] raw byte representation of the [text].
     * @param [resultPoints] resultPoints list of the points describing the location of the scanned barcode
     * @param [barcodeFormat] barcode format
     * @param [formattedResult] optional formatted parsed barcode document
     * @param [metadata] Optional metadata fields
     */
    constructor(
        text: String,
        rawBytes: ByteArray,
        resultPoints: Array<ResultPoint>,
        barcodeFormat: BarcodeFormat,
        formattedResult: BarCodeFormattedResult?,
        metadata: Map<BarcodeMetadataKey, String>
    ) : this(
        text = text,
        rawBytes = rawBytes,
        numBits = rawBytes.size * Byte.SIZE_BITS,
        resultPoints = resultPoints,
        barcodeFormat = barcodeFormat,
        formattedResult = formattedResult,
        metadata = metadata
    )

    /**
     * Create [BarcodeItem] instance with given parameters.
     *
     * [numBits] will be set automatically to 8 times size of the [rawBytes] array respectively.
     *
     * @param [text] contains text representation of scanned barcode
     * @param [rawBytes] raw byte representation of the [text].
     * @param [resultPoints] resultPoints list of the points describing the location of the scanned barcode
     * @param [barcodeFormat] barcode format
     * @param [metadata] Optional metadata fields
     */
    constructor(
        text: String,
        rawBytes: ByteArray,
        resultPoints: Array<ResultPoint>,
        barcodeFormat: BarcodeFormat,
        metadata: Map<BarcodeMetadataKey, String>
    ) : this(
        text = text,
        rawBytes = rawBytes,
        numBits = rawBytes.size * Byte.SIZE_BITS,
        resultPoints = resultPoints,
        barcodeFormat = barcodeFormat,
        metadata = metadata
    )

    /**
     * Create copy of the given [BarcodeItem] with new [formattedData].
     *
     * @param [item] given [BarcodeItem]
     * @param [formattedData] new formatted data
     */
    constructor(item: BarcodeItem, formattedData: BarcodeFormattedData? = null) : this(
        text = item.text,
        rawBytes = item.rawBytes,
        numBits = item.numBits,
        resultPoints = item.resultPoints,
        barcodeFormat = item.barcodeFormat,
        barcodeDocumentFormat = item.formattedResult,
        formattedData = formattedData,
        image = item.image,
        metadata = item.metadata
    )

    /**
     * Appends newPoints after the existing points; an empty current array is replaced by newPoints
     * itself rather than copied.
     */
    fun addResultPoints(newPoints: Array<ResultPoint>) {
        if (this.resultPoints.isEmpty()) {
            this.resultPoints = newPoints
        } else if (newPoints.isNotEmpty()) {
            // Every slot is filled by the two copies, e.g. 2 existing points plus 3 new ones fill
            // indices 0..1 and 2..4, so requireNoNulls does not throw.
            val target = arrayOfNulls<ResultPoint>(this.resultPoints.size + newPoints.size)
            System.arraycopy(this.resultPoints, 0, target, 0, this.resultPoints.size)
            System.arraycopy(newPoints, 0, target, this.resultPoints.size, newPoints.size)
            this.resultPoints = target.requireNoNulls()
        }
    }

    /**
     * @return String containing the result text plus any [BarcodeMetadataKey.UpcEanExtension]
     */
    fun getTextWithExtension(): String {
        // The extension is joined with a single space, e.g. text "012345678905" with extension
        // "12" gives "012345678905 12".
        if (metadata.containsKey(BarcodeMetadataKey.UpcEanExtension)) {
            val extension = metadata[BarcodeMetadataKey.UpcEanExtension]
            return "$text $extension"
        } else {
            return text
        }
    }

    /**
     * Writes text, bytes, bit count, point count and points, format name, formatted result, a 1/0
     * flag plus formatted data, then the metadata count and pairs; createFromParcel reads in
     * exactly this order, so changing one side requires changing the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeByteArray(rawBytes)
        parcel.writeInt(numBits)
        parcel.writeInt(resultPoints.size)
        for (resultPointsItem in resultPoints) {
            resultPointsItem.writeToParcel(parcel, 0)
        }
        // Stored by enum name, so renaming a BarcodeFormat constant breaks reading parcels that
        // hold the old name.
        parcel.writeString(barcodeFormat.name)
        parcel.writeParcelable(formattedResult, flags)
        // The 1/0 flag tells the reader whether formatted data follows, because the nested type is
        // written without a null marker.
        formattedData?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(metadata.size)
        metadata.entries.forEach {
            // Keys are written by enum name and restored with valueOf, so each key must keep its
            // name.
            parcel.writeString(it.key.name)
            parcel.writeString(it.value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BarcodeItem> {
        /**
         * Named arguments are evaluated in the order written, which keeps every read aligned with
         * the write order.
         */
        override fun createFromParcel(parcel: Parcel): BarcodeItem {
            return BarcodeItem(
                text = parcel.readString()!!,
                rawBytes = parcel.createByteArray()!!,
                numBits = parcel.readInt(),
                resultPoints = Array(parcel.readInt()) { ResultPoint.CREATOR.createFromParcel(parcel) },
                barcodeFormat = BarcodeFormat.valueOf(parcel.readString()!!),
                formattedResult = parcel.readParcelable(BarcodeItem::class.java.classLoader),
                formattedData = if (parcel.readInt() != 0) BarcodeFormattedData.CREATOR.createFromParcel(
                    parcel
                ) else null,
                metadata = mutableMapOf<BarcodeMetadataKey, String>().let {
                    // The count comes first so repeat reads exactly that many key/value pairs.
                    val metadataSize = parcel.readInt()
                    repeat(metadataSize) {_ ->
                        it[BarcodeMetadataKey.valueOf(parcel.readString()!!)] = parcel.readString()!!
                    }
                    it
                }
            )
        }

        override fun newArray(size: Int): Array<BarcodeItem?> {
            return arrayOfNulls(size)
        }
    }

}
