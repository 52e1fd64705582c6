/*
 * Holds one page's state: id, detected polygon and status, filter, image size limit, tune
 * operations, filter order and image source. The page moves between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and Creator reads them back in that same
 * order. All properties are val, so a changed page is a new instance.
 */
package io.gallero.sdk.persistence

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.TuneOperation
import java.io.Serializable
import java.util.UUID

data class Page(
        val pageId: String = UUID.randomUUID().toString(),
        val polygon: List<PointF> = emptyList(),
        val detectionStatus: DetectionResult = DetectionResult.OK,
        val filter: ImageFilterType = ImageFilterType.NONE,
        val documentImageSizeLimit: Size = Size(),
        val tunes: List<TuneOperation> = emptyList(),
        val filterOrder: Int = 0,
        val pageImageSource: PageImageSource = PageImageSource.UNDEFINED
) : Parcelable, Serializable {

    /**
     * The shorter constructors give omitted fields the primary defaults: Size(), no tunes,
     * filterOrder 0 and source UNDEFINED.
     */
    constructor(
            pageId: String = UUID.randomUUID().toString(),
            polygon: List<PointF> = emptyList(),
            detectionStatus: DetectionResult = DetectionResult.OK
    ) : this(pageId, polygon, detectionStatus, ImageFilterType.NONE, Size())

    constructor(
            pageId: String = UUID.randomUUID().toString(),
            polygon: List<PointF> = emptyList(),
            detectionStatus: DetectionResult = DetectionResult.OK,
            filter: ImageFilterType
    ) : this(pageId, polygon, detectionStatus, filter, Size())

    constructor(
            pageId: String = UUID.randomUUID().toString(),
            polygon: List<PointF> = emptyList(),
            detectionStatus: DetectionResult = DetectionResult.OK,
            filter: ImageFilterType,
            documentImageSizeLimit: Size
    ) : this(pageId, polygon, detectionStatus, filter, documentImageSizeLimit, emptyList(), 0)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists are written as a count followed by each element, and enums by name. This order must
     * match createFromParcel field by field, or later reads return the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageId)
        parcel.writeInt(polygon.size)
        polygon.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeString(detectionStatus.name)
        parcel.writeString(filter.name)
        parcel.writeSerializable(documentImageSizeLimit)
        parcel.writeInt(tunes.size)
        tunes.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(filterOrder)
        parcel.writeString(pageImageSource.name)
    }

    class Creator : Parcelable.Creator<Page> {
        /**
         * Reads fields in writeToParcel's order, so a four-point polygon is a count of 4 followed
         * by four readParcelable calls. enumValueOf throws for an unknown name, and each !! throws
         * if the parcel yields null.
         */
        override fun createFromParcel(parcel: Parcel) = Page(
                pageId = parcel.readString()!!,
                polygon = (0 until parcel.readInt()).map { parcel.readParcelable<PointF>(Page::class.java.classLoader)!! },
                detectionStatus = enumValueOf(parcel.readString()!!),
                filter = enumValueOf(parcel.readString()!!),
                documentImageSizeLimit = parcel.readSerializable()!! as Page.Size,
                tunes = (0 until parcel.readInt()).map { parcel.readParcelable<TuneOperation>(Page::class.java.classLoader)!! },
                filterOrder = parcel.readInt(),
                pageImageSource = enumValueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<Page>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Page> = Creator()
    }

    /**
     * Both dimensions default to Int.MAX_VALUE. Being Serializable lets writeToParcel store this
     * with writeSerializable.
     */
    data class Size(
            val width: Int = Int.MAX_VALUE,
            val height: Int = Int.MAX_VALUE
    ) : Serializable
}
