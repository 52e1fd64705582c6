/*
 * Holds the scanner settings. @JvmField exposes each one as a plain Java field without a getter,
 * and the ML strategy and cropped images are on by default.
 */
package io.gallero.licenseplate

data class NativeLicensePlateScannerConfig(
        @JvmField val minimumNumberOfRequiredFramesWithEqualScanResult: Int,
        @JvmField val maximumNumberOfAccumulatedFrames: Int,
        @JvmField val scannerStrategy: Int = NativeLicensePlateScanStrategy.LicensePlateML.nativeId,
        @JvmField val shouldProvideCroppedImage: Boolean = true
)
