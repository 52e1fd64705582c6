/*
 * IdScanResult holds one recognition outcome: a status, a document type, recognized fields, MRZ
 * fields and check digits, and an optional cropped bitmap. It is made Parcelable by hand.
 * writeToParcel writes these values in a fixed order, and Creator.createFromParcel must read them
 * back in exactly that order. Field has its own writer and Creator, and the outer result calls
 * them directly for each entry.
 */
package io.gallero.sdk.idcardscanner

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import io.gallero.mrzscanner.model.MRZCheckDigit
import io.gallero.mrzscanner.model.MRZField

/**
 * Id Card scan result
 */
data class IdScanResult(val status: RecognitionStatus,
                        val documentType: DocumentType,
                        val fields: List<Field>,
                        val mrzFields: List<MRZField>,
                        val mrzCheckDigits: List<MRZCheckDigit>,
                        val croppedImage: Bitmap?): Parcelable {

    /**
     * Constants for document type
     */
    enum class DocumentType {
        /**
         * German Id back
         */
        DeIdBack,

        /**
         * German Id front
         */
        DeIdFront,

        /**
         * German passport
         */
        DePassport,

        /**
         * Not recognized
         */
        Junk;

        /**
         * DEFAULT_TYPES holds every document type except Junk. It lists them in a different order
         * from their declaration.
         */
        companion object {
            @JvmStatic
            val DEFAULT_TYPES = listOf(DocumentType.DeIdFront, DocumentType.DeIdBack, DocumentType.DePassport)
        }
    }

    /**
     * Status of the scan
     */
    enum class RecognitionStatus {
        Success,
        SuccessFound,
        ErrorNothingFound,
        ErrorBadCrop,
        ErrorTooBlurry;
    }

    /**
     * Recognition field result
     */
    data class Field(val type: Type,
                     val visualSource: Bitmap,
                     val text: String?,
                     val textConfidence: Float) : Parcelable {

        /**
         * Type of recognition field
         */
        enum class Type {
            Invalid,
            ID,
            Surname,
            MaidenName,
            GivenNames,
            BirthDate,
            Nationality,
            Birthplace,
            ExpiryDate,
            PIN,
            EyeColor,
            Height,
            IssueDate,
            IssuingAuthority,
            Address,
            Pseudonym,
            MRZ,
            PassportType,
            CountryCode,
            Gender,
            Signature,
            Photo
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout: type name, bitmap, nullable text, confidence. Field.Creator.createFromParcel
         * reads the same sequence, so both methods must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Enums are stored by name, so renaming a constant makes Type.valueOf throw
            // IllegalArgumentException for parcels written before the rename.
            parcel.writeString(type.name)
            visualSource.writeToParcel(parcel, 0)
            parcel.writeString(text)
            parcel.writeFloat(textConfidence)
        }

        class Creator : Parcelable.Creator<IdScanResult.Field> {

            override fun createFromParcel(parcel: Parcel): IdScanResult.Field {
                return IdScanResult.Field(
                    Type.valueOf(parcel.readString()!!),
                    Bitmap.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<IdScanResult.Field?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IdScanResult.Field> = Creator()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: status, documentType, field count and fields, MRZ field count and entries,
     * check-digit count and entries, image flag, and the image if present. For example, one field,
     * no MRZ data and no image write the ints 1, 0, 0, 0 around the single field's data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status.name)
        parcel.writeString(documentType.name)
        parcel.writeInt(fields.size)
        // Fields are written inline without class information, so the reader must call
        // Field.CREATOR directly rather than readParcelable.
        fields.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(mrzFields.size)
        // writeParcelable records the class name, which is why the reader passes a class loader to
        // readParcelable.
        mrzFields.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(mrzCheckDigits.size)
        mrzCheckDigits.forEach { parcel.writeParcelable(it, flags) }
        // The 1/0 marker tells the reader whether bitmap data follows.
        if (croppedImage != null)  {
            parcel.writeInt(1)
            croppedImage.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator: Parcelable.Creator<IdScanResult> {
        override fun createFromParcel(parcel: Parcel): IdScanResult {
            val status: RecognitionStatus = RecognitionStatus.valueOf(parcel.readString()!!)
            val documentType: DocumentType = DocumentType.valueOf(parcel.readString()!!)
            val fields = mutableListOf<IdScanResult.Field>()
            var fieldsCount = parcel.readInt()
            // Counting down means a count of zero or below reads nothing.
            while (fieldsCount > 0) {
                fields.add(IdScanResult.Field.CREATOR.createFromParcel(parcel))
                fieldsCount--
            }
            val mrzFields = mutableListOf<MRZField>()
            var mrzFieldsCount = parcel.readInt()
            while (mrzFieldsCount > 0) {
                // The !! throws if an entry comes back null.
                mrzFields.add(parcel.readParcelable<MRZField>(IdScanResult::class.java.classLoader)!!)
                mrzFieldsCount--
            }
            val mrzCheckDigits = mutableListOf<MRZCheckDigit>()
            var mrzCheckDigitsCount = parcel.readInt()
            while (mrzCheckDigitsCount > 0) {
                mrzCheckDigits.add(parcel.readParcelable<MRZCheckDigit>(IdScanResult::class.java.classLoader)!!)
                mrzCheckDigitsCount--
            }

            // Any nonzero marker counts as present, not just 1.
            val hasImages = (parcel.readInt() != 0)
            var croppedImage: Bitmap? = null
            if (hasImages) {
                croppedImage = Bitmap.CREATOR.createFromParcel(parcel)
            }
            return IdScanResult(status, documentType, fields, mrzFields, mrzCheckDigits, croppedImage)
        }

        override fun newArray(size: Int): Array<IdScanResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdScanResult> = Creator()
    }
}
