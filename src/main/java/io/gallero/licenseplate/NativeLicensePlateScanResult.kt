/*
 * Holds the outcome of one plate scan: the country code, plate text, raw recognized string,
 * confidence, validation flag and an optional cropped bitmap.
 */
package io.gallero.licenseplate

import android.graphics.Bitmap

data class NativeLicensePlateScanResult(val countryCode: String,
                                        val licensePlate: String,
                                        val rawString: String,
                                        val confidenceValue: Double,
                                        val validationSuccessful: Boolean,
                                        val croppedImage: Bitmap?) {
}
