/*
 * Stores one barcode field as an optional type and a text value, and passes it through Parcels.
 * Reading uses the same order as writing: a presence flag, then the type name if the flag is set,
 * then the value.
 */
package io.gallero.barcodescanner.model.DisabilityCertificate

import android.os.Parcel
import android.os.Parcelable

data class DisabilityCertificateDocumentField(var type: DisabilityCertificateDocumentFieldType? = null,
                               var value: String = ""): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val type = this.type
        // A 1 or 0 flag comes before the optional name, so a null type survives the round trip. No
        // placeholder name is written for it.
        if (type != null) {
            parcel.writeInt(1)
            // Only the enum constant's name is stored. On reading, valueOf throws if the name
            // matches no constant.
            parcel.writeString(type.name)
        } else {
            parcel.writeInt(0)
        }
        // The value is written last in every case, after the flag and any name.
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisabilityCertificateDocumentField> =
            object : Parcelable.Creator<DisabilityCertificateDocumentField> {
                override fun createFromParcel(parcel: Parcel): DisabilityCertificateDocumentField {
                    // Reading must follow the same order as writeToParcel. The type name is read
                    // only when the flag is nonzero.
                    return DisabilityCertificateDocumentField(
                        if (parcel.readInt() != 0) DisabilityCertificateDocumentFieldType.valueOf(parcel.readString()!!) else null,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<DisabilityCertificateDocumentField?> {
                    return arrayOfNulls<DisabilityCertificateDocumentField?>(size)
                }
            }
    }
}
