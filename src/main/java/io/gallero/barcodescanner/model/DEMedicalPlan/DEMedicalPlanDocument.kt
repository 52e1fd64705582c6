/*
 * Holds a plan document's header values, patient and doctor blocks and subheadings as one
 * BarCodeFormattedResult tagged with DOCUMENT_FORMAT, and moves it through a Parcel. writeToParcel
 * writes the header values, has the patient and doctor objects write themselves, then writes a
 * subheading count and each subheading. Creator reads that exact sequence and rebuilds the
 * document.
 */
package io.gallero.barcodescanner.model.DEMedicalPlan

import android.os.Parcel
import android.os.Parcelable

import io.gallero.barcodescanner.model.BarCodeFormattedResult

/**
 * Every property has a default, so a document can be built with no arguments: empty strings, zero
 * pages, default patient and doctor objects and no subheadings.
 */
data class DEMedicalPlanDocument(var GUID: String = "",
                                 var currentPage: Int = 0,
                                 var totalNumberOfPages: Int = 0,
                                 var documentVersionNumber: String = "",
                                 var patchVersionNumber: String = "",
                                 var languageCountryCode: String = "",
                                 var patient: DEMedicalPlanPatientInformation = DEMedicalPlanPatientInformation(),
                                 var doctor: DEMedicalPlanDoctorInformation = DEMedicalPlanDoctorInformation(),
                                 var subheadings: List<DEMedicalPlanStandardSubheading> = emptyList()
) : BarCodeFormattedResult(DOCUMENT_FORMAT) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(GUID)
        parcel.writeInt(currentPage)
        parcel.writeInt(totalNumberOfPages)
        parcel.writeString(documentVersionNumber)
        parcel.writeString(patchVersionNumber)
        parcel.writeString(languageCountryCode)
        // The nested objects write into the same parcel, so their data sits between
        // languageCountryCode and the subheading count, and reading must follow the same order.
        patient.writeToParcel(parcel, 0)
        doctor.writeToParcel(parcel, 0)
        parcel.writeInt(subheadings.size)
        subheadings.forEach {
            it.writeToParcel(parcel, 0)
        }

    }

    class Creator : Parcelable.Creator<DEMedicalPlanDocument> {
        override fun createFromParcel(`in`: Parcel): DEMedicalPlanDocument {
            // Reads mirror writeToParcel field by field, so reordering either side would shift
            // every later value; the !! calls throw if a string slot holds null.
            val guid = `in`.readString()!!
            val currentPage = `in`.readInt()
            val totalNumberOfPages = `in`.readInt()
            val documentVersionNumber = `in`.readString()!!
            val patchVersionNumber = `in`.readString()!!
            val languageCountryCode = `in`.readString()!!
            val patient = DEMedicalPlanPatientInformation.CREATOR.createFromParcel(`in`)
            val doctor = DEMedicalPlanDoctorInformation.CREATOR.createFromParcel(`in`)
            // A count of 0 leaves the subheading list empty; a count of 2 reads exactly two
            // subheadings before the document is built.
            var count = `in`.readInt()
            val subheadings = ArrayList<DEMedicalPlanStandardSubheading>(count)
            while (count != 0) {
                subheadings.add(DEMedicalPlanStandardSubheading.CREATOR.createFromParcel(`in`))
                count--
            }
            return DEMedicalPlanDocument(guid, currentPage, totalNumberOfPages, documentVersionNumber,
                    patchVersionNumber, languageCountryCode, patient, doctor, subheadings)
        }

        override fun newArray(size: Int): Array<DEMedicalPlanDocument?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        const val DOCUMENT_FORMAT = "DEMedicalPlan"
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<DEMedicalPlanDocument> = Creator()

    }
}
