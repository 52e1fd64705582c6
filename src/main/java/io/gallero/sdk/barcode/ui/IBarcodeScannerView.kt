/*
 * Defines what a barcode scanner view has to provide: three facades, one each for the finder
 * overlay, for preview and detection control and for camera settings, plus the two setup calls for
 * the camera and for detection.
 */
package io.gallero.sdk.barcode.ui

import android.hardware.camera2.CameraAccessException
import io.gallero.sdk.barcode.BarcodeDetectorFrameHandler
import io.gallero.sdk.barcode.GalleroBarcodeDetector
import io.gallero.sdk.ui.camera.CameraUiSettings

interface IBarcodeScannerView {

    val finderViewController: IBarcodeScannerFinderViewController

    val viewController: IBarcodeScannerViewController

    val cameraConfiguration: IBarcodeScannerViewCameraConfiguration

    @Throws(CameraAccessException::class)
    fun initCamera(cameraUiSettings: CameraUiSettings)

    fun initDetectionBehavior(
        barcodeDetector: GalleroBarcodeDetector,
        resultHandler: BarcodeDetectorFrameHandler.ResultHandler?,
        callback: IBarcodeScannerViewCallback?
    )
}
