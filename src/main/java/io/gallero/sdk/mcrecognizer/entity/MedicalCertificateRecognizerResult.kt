/*
 * Holds the outcome of one medical certificate recognition and carries it across Android component
 * boundaries as a Parcelable. The primary constructor properties form the data-class identity used
 * by equals, hashCode, toString and copy. croppedImage lives outside that identity as a mutable
 * body property, set through the secondary constructor. writeToParcel flattens the fields in a
 * fixed order and Creator.createFromParcel reads them back in the same order, so the two must
 * change together.
 */
package io.gallero.sdk.mcrecognizer.entity

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import io.gallero.mcscanner.model.DateRecord
import io.gallero.mcscanner.model.McFormType
import io.gallero.mcscanner.model.McPatientInfoField
import io.gallero.mcscanner.model.MedicalCertificateInfoBox
import io.gallero.mcscanner.model.MedicalCertificateInsuredPersonType
import io.gallero.mcscanner.model.MedicalCertificateIntention

import java.util.ArrayList

/**
 * Medical certificate result object.
 *
 * @property recognitionSuccessful the given image was recognized as containing an medical certificate
 * @property patientInfoBox detected patient info box on the document
 * @property checkboxes detected checkboxes on the document
 * @property dates detected dates on the document
 * @property patientInfoFields detected patient info on the document
 * @property croppedImage cropped original image. can be null.
 */
data class MedicalCertificateRecognizerResult(
        @JvmField
        val recognitionSuccessful: Boolean,

        @JvmField
        val patientInfoBox: MedicalCertificateInfoBox? = null,

        @JvmField
        val checkboxes: List<MedicalCertificateInfoBox> = listOf(),

        @JvmField
        val dates: List<DateRecord> = listOf(),

        @JvmField
        val intention: MedicalCertificateIntention? = null,

        @JvmField
        val insuredPersonType: MedicalCertificateInsuredPersonType? = null,

        @JvmField
        val patientInfoFields: List<McPatientInfoField> = listOf(),

        @JvmField
        val mcFormType: McFormType = McFormType.Unknown
) : Parcelable {
    /**
     * Declared in the body rather than the primary constructor, so it is left out of equals,
     * hashCode, toString, copy and the parcel. Both copy() and a parcel round trip give a result
     * whose croppedImage is null.
     */
    @JvmField
    var croppedImage: Bitmap? = null

    /**
     * Lists every primary-constructor property and leaves out croppedImage, so printing a result
     * shows no bitmap.
     */
    override fun toString(): String {
        return "MedicalCertificateRecognizerResult(recognitionSuccessful=$recognitionSuccessful, patientInfoBox=$patientInfoBox, checkboxes=$checkboxes, dates=$dates, intention=$intention, insuredPersonType=$insuredPersonType, patientInfoFields=$patientInfoFields, mcFormType=$mcFormType)"
    }

    /**
     * Takes the same parameters as the primary constructor plus a trailing croppedImage. It
     * delegates the rest to the primary constructor and then assigns the bitmap, which is how
     * toPublicResult attaches the image.
     */
    constructor(recognitionSuccessful: Boolean, patientInfoBox: MedicalCertificateInfoBox? = null, checkboxes: List<MedicalCertificateInfoBox> = listOf(), dates: List<DateRecord> = listOf(), intention: MedicalCertificateIntention? = null, insuredPersonType: MedicalCertificateInsuredPersonType? = null, patientInfoFields: List<McPatientInfoField> = listOf(), mcFormType: McFormType = McFormType.Unknown, croppedImage: Bitmap? = null
    ) : this(recognitionSuccessful, patientInfoBox, checkboxes, dates, intention, insuredPersonType, patientInfoFields, mcFormType) {
        this.croppedImage = croppedImage
    }

    class Creator : Parcelable.Creator<MedicalCertificateRecognizerResult> {
        /**
         * Reads values in exactly the order writeToParcel wrote them: the success flag,
         * patientInfoBox, the three counted lists interleaved with the two flagged enums, then
         * mcFormType. Reading one value too many or too few shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): MedicalCertificateRecognizerResult {
            return MedicalCertificateRecognizerResult(
                    recognitionSuccessful = parcel.readInt() != 0,
                    patientInfoBox = parcel.readParcelable(MedicalCertificateRecognizerResult::class.java.classLoader),
                    checkboxes = ArrayList<MedicalCertificateInfoBox>().also {
                        // Each list is read as a count and then that many items; a count of 2
                        // gives two readParcelable calls, and the loop stops when size reaches 0.
                        // Each item is asserted non-null, matching the non-null element type.
                        var size = parcel.readInt()
                        while (size != 0) {
                            it.add(parcel.readParcelable(MedicalCertificateRecognizerResult::class.java.classLoader)!!)
                            size--
                        }
                    },
                    dates = ArrayList<DateRecord>().also {
                        var size = parcel.readInt()
                        while (size != 0) {
                            it.add(parcel.readParcelable(MedicalCertificateRecognizerResult::class.java.classLoader)!!)
                            size--
                        }
                    },
                    intention = if (parcel.readInt() != 0) MedicalCertificateIntention.valueOf(parcel.readString()!!) else null,
                    insuredPersonType = if (parcel.readInt() != 0) MedicalCertificateInsuredPersonType.valueOf(parcel.readString()!!) else null,
                    patientInfoFields = ArrayList<McPatientInfoField>().also {
                        var size = parcel.readInt()
                        while (size != 0) {
                            it.add(parcel.readParcelable(MedicalCertificateRecognizerResult::class.java.classLoader)!!)
                            size--
                        }
                    },
                    mcFormType = McFormType.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Required by Parcelable.Creator to build arrays of this type; every slot starts as null.
         */
        override fun newArray(size: Int): Array<MedicalCertificateRecognizerResult?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicalCertificateRecognizerResult> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (this.recognitionSuccessful) 1 else 0)
        // writeParcelable accepts a null patientInfoBox, and the matching readParcelable in
        // Creator then returns null.
        dest.writeParcelable(this.patientInfoBox, flags)
        // each list is written as its size followed by its items
        dest.writeInt(this.checkboxes.size)
        for (box in this.checkboxes) {
            dest.writeParcelable(box, flags)
        }
        dest.writeInt(this.dates.size)
        for (date in this.dates) {
            dest.writeParcelable(date, flags)
        }
        // A nullable enum is written as 1 followed by its constant name, or as a lone 0 when
        // absent. Creator restores it with valueOf, so renaming a constant makes parcels carrying
        // the old name fail to read.
        if (intention != null) {
            dest.writeInt(1)
            dest.writeString(intention.name)
        } else {
            dest.writeInt(0)
        }
        if (insuredPersonType != null) {
            dest.writeInt(1)
            dest.writeString(insuredPersonType.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(this.patientInfoFields.size)
        for (field in this.patientInfoFields) {
            dest.writeParcelable(field, flags)
        }
        // mcFormType is non-null, so its name is written without a presence flag and read back
        // with valueOf.
        dest.writeString(this.mcFormType.name)
    }

    /**
     * Compares the same eight primary-constructor properties a data class would, so two results
     * that differ only in croppedImage are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MedicalCertificateRecognizerResult) return false

        if (recognitionSuccessful != other.recognitionSuccessful) return false
        if (patientInfoBox != other.patientInfoBox) return false
        if (checkboxes != other.checkboxes) return false
        if (dates != other.dates) return false
        if (intention != other.intention) return false
        if (insuredPersonType != other.insuredPersonType) return false
        if (patientInfoFields != other.patientInfoFields) return false
        if (mcFormType != other.mcFormType) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from 1 or 0 for the success flag and folds in each property with the 31
        // multiplier. It covers the same fields as equals, so equal results hash alike, and a null
        // property contributes 0.
        var result = if (recognitionSuccessful) 1 else 0
        result = 31 * result + (patientInfoBox?.hashCode() ?: 0)
        result = 31 * result + checkboxes.hashCode()
        result = 31 * result + dates.hashCode()
        result = 31 * result + (intention?.hashCode() ?: 0)
        result = 31 * result + (insuredPersonType?.hashCode() ?: 0)
        result = 31 * result + patientInfoFields.hashCode()
        result = 31 * result + mcFormType.hashCode()
        return result
    }
}
