/*
 * Implements LicensePlateScanner without recognizing anything: scanNv21 returns null for every
 * frame and cleanRecognitionQueue does nothing, while the settings are plain mutable properties
 * that neither call reads.
 */
package io.gallero.sdk.licenseplate

import android.graphics.Rect

class StubLicensePlateScanner : LicensePlateScanner {
    override var minimumNumberOfRequiredFramesWithEqualScanResult: Int = 0
    override var maximumNumberOfAccumulatedFrames: Int = 0
    override var shouldProvideCroppedImage: Boolean = true
    override var scanStrategy: LicensePlateScanStrategy = LicensePlateScanStrategy.LicensePlateML

    override fun scanNv21(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        finderRect: Rect?
    ): LicensePlateScanResult? {
        return null
    }

    override fun cleanRecognitionQueue() {
    }

}
