/*
 * Holds one date found on a certificate: the date text, what the date refers to, and two
 * confidence scores. It can be parceled between Android components. The second constructor builds
 * it from an integer type code. The two confidence scores are var, so they can be changed after
 * construction.
 */
package io.gallero.mcscanner.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class DateRecord(@JvmField val dateString: String,
                 @JvmField val type: DateRecordType,
                 @JvmField var recognitionConfidenceValue: Double,
                 @JvmField var validationConfidenceValue: Double): Parcelable{
    /**
     * Lets callers pass the type as an integer code; for example, 3 becomes
     * DateRecordDocumentDate.
     */
    constructor(dateString: String,
                dateRecordType: Int,
                recognitionConfidenceValue: Double,
                validationConfidenceValue: Double):
            this(dateString, dateRecordTypeFromInt(dateRecordType), recognitionConfidenceValue,
                validationConfidenceValue)

    companion object {
        @JvmStatic
        private fun dateRecordTypeFromInt(value: Int): DateRecordType = when(value) {
            0 -> DateRecordType.DateRecordIncapableOfWorkSince
            1 -> DateRecordType.DateRecordIncapableOfWorkUntil
            2 -> DateRecordType.DateRecordDiagnosedOn
            3 -> DateRecordType.DateRecordDocumentDate
            4 -> DateRecordType.DateRecordBirthDate
            5 -> DateRecordType.DateRecordChildNeedsCareFrom
            6 -> DateRecordType.DateRecordChildNeedsCareUntil
            else -> DateRecordType.DateRecordUndefined
        }
    }
}
