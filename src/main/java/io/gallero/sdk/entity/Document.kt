/*
 * Holds a document's metadata and makes it Parcelable by hand. Identity rests on id alone: equals
 * replaces the data-class default. Two documents with the same id but different names or page
 * counts therefore compare equal and collide in sets. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order, including the presence flag written before the optional
 * language.
 */
package io.gallero.sdk.entity

import android.os.Parcel
import android.os.Parcelable

data class Document(
    @JvmField var id: String = "",
    @JvmField var name: String = "",
    @JvmField var date: Long = 0L,
    @JvmField var pagesCount: Int = 0,
    @JvmField var size: Long = -1L,
    @JvmField var thumbnailUri: String? = null,
    @JvmField var ocrStatus: OcrStatus = OcrStatus.NOT_SCHEDULED,
    @JvmField var language: Language? = null,
    @JvmField var ocrText: String? = null,
    @JvmField var documentType: DocumentType = DocumentType.UNKNOWN): Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Document) return false
        if (id != other.id) return false
        return true
    }


    /**
     * Hashes the id alone, as equals compares it alone.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeLong(date)
        parcel.writeInt(pagesCount)
        parcel.writeLong(size)
        parcel.writeString(thumbnailUri)
        parcel.writeString(ocrStatus.name)
        // Language is nullable, so an int flag (1 or 0) is written before it. Enums travel as
        // their name strings, so renaming a constant makes valueOf on the reading side throw.
        if (language != null) {
            parcel.writeInt(1)
            parcel.writeString(language?.name)
        } else
            parcel.writeInt(0)
        parcel.writeString(ocrText)
        parcel.writeString(documentType.name)
    }

    override fun toString(): String {
        return "Document(id=$id, name=$name, date=$date, pagesCount=$pagesCount, size=$size, thumbnailUri=$thumbnailUri, ocrStatus=$ocrStatus, language=$language, ocrText=$ocrText, documentType=$documentType)"
    }

    companion object CREATOR : Parcelable.Creator<Document> {
        override fun createFromParcel(parcel: Parcel): Document {
            val readId = parcel.readString()!!
            val name = parcel.readString()!!
            val date = parcel.readLong()
            val pagesCount = parcel.readInt()
            val size = parcel.readLong()
            val thumbnailUri = parcel.readString()
            // valueOf throws IllegalArgumentException when the string matches no constant.
            val ocrStatus = OcrStatus.valueOf(parcel.readString()!!)
            val isLanguageAvailable = parcel.readInt()
            // Any nonzero flag means a language name follows, mirroring the 1 or 0 written by
            // writeToParcel.
            val language = if (isLanguageAvailable != 0) Language.valueOf(parcel.readString()!!) else null
            val ocrText = parcel.readString()
            val documentType = DocumentType.valueOf(parcel.readString()!!)
            return Document(readId, name, date, pagesCount, size, thumbnailUri, ocrStatus, language, ocrText, documentType)
        }

        override fun newArray(size: Int): Array<Document?> {
            return arrayOfNulls(size)
        }

    }

}
