/*
 * Carries one recognition outcome: the recognized fields, a detection status and an optional debug
 * image. Native code uses the secondary constructor, which takes an Int status code and the image.
 * When parceled, the field count is written first, then each field, then the status name.
 * debugImage is not written, so a copy read back from a Parcel always has a null debugImage.
 */
package io.gallero.hicscanner.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class HealthInsuranceCardRecognitionResult(val fields: List<HealthInsuranceCardField>,
                                                val status: HealthInsuranceCardDetectionStatus) : Parcelable {

  /**
   * Declared in the body rather than the primary constructor, so equals, hashCode, copy and
   * toString ignore it.
   */
  var debugImage: Bitmap? = null

  constructor(fields: List<HealthInsuranceCardField>,
              status: Int,
              debugImage: Bitmap?): this(fields, healthInsuranceCardDetectionStatusFromInt(status)) {
    this.debugImage = debugImage
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(fields.size)
    fields.forEach { it.writeToParcel(dest, 0) }
    dest.writeString(status.name)
  }
  override fun describeContents() = 0

  class Creator : Parcelable.Creator<HealthInsuranceCardRecognitionResult> {
    override fun createFromParcel(parcel: Parcel): HealthInsuranceCardRecognitionResult {
      // count is the number of fields written first. For example, 2 makes the loop read two fields
      // before reading the status string.
      var count = parcel.readInt()
      return HealthInsuranceCardRecognitionResult(ArrayList<HealthInsuranceCardField>(count).apply {
        while (count != 0) {
          add(HealthInsuranceCardField.CREATOR.createFromParcel(parcel))
          count--
        }
      }, HealthInsuranceCardDetectionStatus.valueOf(parcel.readString()!!))
    }
    override fun newArray(size: Int): Array<HealthInsuranceCardRecognitionResult?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<HealthInsuranceCardRecognitionResult> = Creator()

    @JvmStatic
    private fun healthInsuranceCardDetectionStatusFromInt(statusCode: Int) = when (statusCode) {
      0 -> HealthInsuranceCardDetectionStatus.SUCCESS
      1 -> HealthInsuranceCardDetectionStatus.FAILED_DETECTION
      2 -> HealthInsuranceCardDetectionStatus.INCOMPLETE_VALIDATION
      else -> HealthInsuranceCardDetectionStatus.FAILED_DETECTION
    }
  }
}
