package io.gallero.genericdocument.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A recognized generic document.
 *
 * @property type The document type.
 * @property fields A list of the document's fields.
 * @property children A list of child documents.
 * @property confidence Document recognition confidence.
 * @property confidenceWeight Weight of the recognition confidence.
 */
data class GenericDocument(
    val type: Type,
    val fields: List<Field>,
    val children: List<GenericDocument>,
    val confidence: Float,
    val confidenceWeight: Float,
) : Parcelable {

    /**
     * The reader expects exactly this order: type, field count and fields, child count and
     * children, then the two floats.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        type.writeToParcel(this, 0)
        // Lists are written as their size followed by the elements
        writeInt(fields.size)
        for (field in fields) {
            field.writeToParcel(this, 0)
        }
        writeInt(children.size)
        for (child in children) {
            // Children are written recursively with this same method, so a nested document carries
            // its whole subtree inline.
            child.writeToParcel(this, 0)
        }
        writeFloat(confidence)
        writeFloat(confidenceWeight)
    }

    override fun describeContents() = 0

    data class Type(
        val name: String,
        val fullName: String,
        val normalizedName: String,
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(name)
            writeString(fullName)
            writeString(normalizedName)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel): Type = Type(
                name = parcel.readString()!!,
                fullName = parcel.readString()!!,
                normalizedName = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Type> = Creator()
        }
    }

    /**
     * Retrieves the first [Field] whose type name matches [name], falling back
     * to the first field whose common type name matches.
     */
    fun fieldByTypeName(name: String): Field? = fields.find { it.type.name == name }
        ?: fields.find { it.type.commonType?.name == name }

    /**
     * Retrieves all instances of [Field] with a specific type name.
     */
    fun fieldsByTypeName(name: String): List<Field> = fields.filter { it.type.name == name }

    /**
     * Retrieves a child document with a specific type name, if it exists.
     */
    fun childByDocumentType(name: String): GenericDocument? =
        children.find { it.type.name == name }

    class Creator : Parcelable.Creator<GenericDocument> {
        /**
         * A size written by writeToParcel is never negative; a negative count would make ArrayList
         * throw before the loop.
         */
        override fun createFromParcel(parcel: Parcel): GenericDocument {
            val type = Type.CREATOR.createFromParcel(parcel)
            var fieldCount = parcel.readInt()
            val fields = ArrayList<Field>(fieldCount)
            // Counts down to zero, so a count of 0 yields an empty list and reads nothing from the
            // parcel.
            while (fieldCount != 0) {
                fields.add(Field.CREATOR.createFromParcel(parcel))
                fieldCount--
            }
            var childCount = parcel.readInt()
            val children = ArrayList<GenericDocument>(childCount)
            while (childCount != 0) {
                // Recurses through CREATOR so each child consumes exactly the bytes its own
                // writeToParcel produced.
                children.add(CREATOR.createFromParcel(parcel))
                childCount--
            }
            // The floats come last, after every nested child, so their position depends on the
            // whole subtree having been read.
            val confidence = parcel.readFloat()
            val confidenceWeight = parcel.readFloat()
            return GenericDocument(type, fields, children, confidence, confidenceWeight)
        }

        override fun newArray(size: Int): Array<GenericDocument?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericDocument> = Creator()
    }
}
