/*
 * Represents a parsed AAMVA document: header strings, a declared entry count and a list of
 * subfiles, each holding its own fields. It is written to a Parcel as five strings, the entry
 * count, the subfile count and then each subfile in turn, and CREATOR reads that same sequence
 * back, so both sides must change together.
 */
package io.gallero.barcodescanner.model.aamva

import android.os.Parcel
import android.os.Parcelable
import io.gallero.barcodescanner.model.BarCodeFormattedResult

data class AAMVADocument(
    var headerRawString: String = "",
    var fileType: String = "",
    var issuerIdentificationNumber: String = "",
    var AAMVAVersionNumber: String = "",
    var jurisdictionVersionNumber: String = "",
    var numberOfEntries: Int = 0,
    var subfiles: List<AAMVADocumentSubfile> = listOf()
) : BarCodeFormattedResult(DOCUMENT_FORMAT) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(headerRawString)
        parcel.writeString(fileType)
        parcel.writeString(issuerIdentificationNumber)
        parcel.writeString(AAMVAVersionNumber)
        parcel.writeString(jurisdictionVersionNumber)
        // numberOfEntries is stored as given and is never compared with subfiles.size, which is
        // written next and is the count the reader uses to rebuild the list.
        parcel.writeInt(numberOfEntries)
        parcel.writeInt(subfiles.size)
        subfiles.forEach { it.writeToParcel(parcel, 0) }
    }

    companion object {
        const val DOCUMENT_FORMAT: String = "AAMVA"

        @JvmField
        val CREATOR: Parcelable.Creator<AAMVADocument> = object : Parcelable.Creator<AAMVADocument> {
            override fun createFromParcel(parcel: Parcel): AAMVADocument {
                return AAMVADocument(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    List(parcel.readInt()) { AAMVADocumentSubfile.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<AAMVADocument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
