package io.gallero.sdk.licenseplate

import android.graphics.Rect

interface LicensePlateScanner {

    /**
     * Returns null when no plate is recognized. The finder rect is optional and, if given, is
     * passed to the scanner with the frame.
     */
    fun scanNv21(nv21: ByteArray, width: Int, height: Int, orientation: Int = 0, finderRect: Rect? = null): LicensePlateScanResult?

    /**
     * The minimum number of recognition results with equal recognized license plate that are required to
     * generate a successful scanning result. Default is 2.
     */
    var minimumNumberOfRequiredFramesWithEqualScanResult: Int
    /**
     * The maximum count of latest scanned frame that will be kept in memory. Default is 3.
     */
    var maximumNumberOfAccumulatedFrames: Int
    /**
     * Turn on or off providing of the image of the cropped license plate. Default is ON.
     */
    var shouldProvideCroppedImage: Boolean
    /**
     * Current scan strategy
     */
    var scanStrategy: LicensePlateScanStrategy

    /**
     * Clears the queue of scanned frames.
     */
    fun cleanRecognitionQueue()
}
