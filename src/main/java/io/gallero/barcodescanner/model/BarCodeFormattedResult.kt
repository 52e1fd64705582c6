package io.gallero.barcodescanner.model

import android.os.Parcelable

/**
 * A barcode's content parsed into a document; [documentFormat] names the document kind (AAMVA,
 * VCard, ...) and each subclass writes its own fields to a parcel.
 */
abstract class BarCodeFormattedResult(val documentFormat: String) : Parcelable {

    /**
     * Zero: the parceled contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0
}
