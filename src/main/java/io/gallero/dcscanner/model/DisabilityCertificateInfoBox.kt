/*
 * Describes one detected box on a certificate: its kind, its subtype, whether it has contents and
 * a confidence for that contents check. The Int constructor decodes numeric codes through two
 * mapping functions. Parcelable support writes both enums by constant name and the Boolean as an
 * Int.
 */
package io.gallero.dcscanner.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds information about a detected info box on a scanned Disability Certificate.
 */
class DisabilityCertificateInfoBox(
  @JvmField val rectType: DCInfoBoxType,
  @JvmField val subType: DCInfoBoxSubtype,
  @JvmField val hasContents: Boolean,
  @JvmField val contentsValidationConfidenceValue: Double
) : Parcelable {

  // Builds the box from the integer codes of its type and subtype
  constructor(rectType: Int, subType: Int, hasContents: Boolean, contentsValidationConfidenceValue: Double):
    this(dcInfoBoxTypeFromInt(rectType), dcInfoBoxSubtypeFromInt(subType), hasContents, contentsValidationConfidenceValue)

  // region Parcelable
  override fun describeContents(): Int = 0

  override fun writeToParcel(p: Parcel, flags: Int) {
    p.writeString(rectType.name)
    p.writeString(subType.name)
    // Writes 1 or 0 here; createFromParcel treats any nonzero Int as true.
    p.writeInt(if (hasContents) 1 else 0)
    p.writeDouble(contentsValidationConfidenceValue)
  }

  companion object {
    @JvmStatic
    private fun dcInfoBoxTypeFromInt(type: Int) = when (type) {
      0 -> DCInfoBoxType.DCRectPatientInfoBox
      1 -> DCInfoBoxType.DCRectCheckbox
      else -> DCInfoBoxType.DCRectCheckbox
    }

    @JvmStatic
    private fun dcInfoBoxSubtypeFromInt(type: Int) = when (type) {
      0 -> DCInfoBoxSubtype.DCBoxUnknown
      1 -> DCInfoBoxSubtype.DCBoxPatientInfo
      2 -> DCInfoBoxSubtype.DCBoxWorkAccident
      3 -> DCInfoBoxSubtype.DCBoxAssignedToAccidentInsuranceDoctor
      4 -> DCInfoBoxSubtype.DCBoxInitialCertificate
      5 -> DCInfoBoxSubtype.DCBoxRenewedCertificate
      6 -> DCInfoBoxSubtype.DCBoxInsuredPayCase
      7 -> DCInfoBoxSubtype.DCBoxFinalCertificate
      8 -> DCInfoBoxSubtype.DCBoxRequiresCare
      9 -> DCInfoBoxSubtype.DCBoxAccident
      else -> DCInfoBoxSubtype.DCBoxUnknown
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<DisabilityCertificateInfoBox> {
      // Reads follow the write order: rect type name, subtype name, flag, confidence. A name that
      // matches no constant makes valueOf throw.
      override fun createFromParcel(p: Parcel) = DisabilityCertificateInfoBox(
        DCInfoBoxType.valueOf(p.readString()!!),
        DCInfoBoxSubtype.valueOf(p.readString()!!),
        p.readInt() != 0, p.readDouble()
      )

      override fun newArray(size: Int): Array<DisabilityCertificateInfoBox?> { return arrayOfNulls(size) }
    }
  }
  // endregion
}
